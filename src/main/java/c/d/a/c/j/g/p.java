/*
 * Handles the remote camera-move notification by asking the map for its current camera position
 * and storing the target on MapsActivity as latLng, the value the idle handler in n later
 * geocodes.
 */
package c.d.a.c.j.g;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.Objects;

import c.d.a.c.j.GoogleMap;
import store.logastech.logas.logas.activity.MapsActivity;

public abstract class p extends c.d.a.c.h.k.b_2 implements IOnCameraMoveListener {
    public p() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener");
    }

    @Override
    public final boolean j(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        // The camera moved: remember its current target
        MapsActivity.CameraMoveCallback activity = (MapsActivity.CameraMoveCallback) ((c.d.a.c.j.m) this).c;
        GoogleMap googleMap = activity.activity.googleMap;
        // A missing map throws here, and with no catch in this method the exception leaves it
        // before the reply is written.
        Objects.requireNonNull(googleMap);
        CameraPosition cameraPosition;
        try {
            cameraPosition = googleMap.a.getCameraPosition();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        activity.activity.latLng = cameraPosition.target;
        reply.writeNoException();
        return true;
    }
}
