/*
 * Sends IGoogleMapDelegate calls across a Binder. Each method takes a request parcel from the
 * inherited l(), writes its arguments with the c_2 helpers, and passes it with a fixed transaction
 * code to o(...) when no result is needed, or to j(...), which returns a reply parcel. Methods
 * that read a reply recycle it before returning. Changing a code sends the call to a different
 * remote method.
 */
package c.d.a.c.j.g;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

import c.d.a.c.f.IObjectWrapper;

public final class l extends c.d.a.c.h.k.a_2 implements IGoogleMapDelegate {

    /**
     * The descriptor names the remote interface this proxy talks to.
     */
    public l(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }


    @Override
    public final void setOnCameraIdleListener(IOnCameraIdleListener cameraIdleListener) throws RemoteException {
        Parcel obtainParcel = l();
        c.d.a.c.h.k.c_2.b(obtainParcel, cameraIdleListener);
        o(99, obtainParcel);
    }

    @Override
    public final void s0(IOnCameraMoveListener cameraMoveListener) throws RemoteException {
        Parcel obtainParcel = l();
        c.d.a.c.h.k.c_2.b(obtainParcel, cameraMoveListener);
        o(97, obtainParcel);
    }

    @Override
    public final void g0(boolean enabled) throws RemoteException {
        Parcel obtainParcel = l();
        int ignored = c.d.a.c.h.k.c_2.a;
        // A boolean travels as an int, 1 for true and 0 for false.
        obtainParcel.writeInt(enabled ? 1 : 0);
        o(22, obtainParcel);
    }

    @Override
    public final void clear() throws RemoteException {
        o(14, l());
    }

    @Override
    public final IUiSettingsDelegate getUiSettings() throws RemoteException {
        IUiSettingsDelegate iUiSettingsDelegate;
        // Code 25 returns a binder in the reply, and a null binder gives a null settings delegate.
        Parcel transactWithResult = j(25, l());
        IBinder readStrongBinder = transactWithResult.readStrongBinder();
        if (readStrongBinder == null) {
            iUiSettingsDelegate = null;
        } else {
            // When the binder lives in this process, queryLocalInterface returns the object itself
            // and no proxy is made; otherwise g_2 wraps the binder for remote calls.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
            if (queryLocalInterface instanceof IUiSettingsDelegate) {
                iUiSettingsDelegate = (IUiSettingsDelegate) queryLocalInterface;
            } else {
                iUiSettingsDelegate = new g_2(readStrongBinder);
            }
        }
        transactWithResult.recycle();
        return iUiSettingsDelegate;
    }

    @Override
    public final void V(IObjectWrapper objectWrapper) throws RemoteException {
        Parcel obtainParcel = l();
        c.d.a.c.h.k.c_2.b(obtainParcel, objectWrapper);
        o(4, obtainParcel);
    }

    @Override
    public final void X(IObjectWrapper objectWrapper) throws RemoteException {
        Parcel obtainParcel = l();
        c.d.a.c.h.k.c_2.b(obtainParcel, objectWrapper);
        o(5, obtainParcel);
    }

    @Override
    public final CameraPosition getCameraPosition() throws RemoteException {
        Parcel transactWithResult = j(1, l());
        Parcelable.Creator<CameraPosition> creator = CameraPosition.CREATOR;
        int ignored = c.d.a.c.h.k.c_2.a;
        // A leading int of 0 marks a null position; any other value means CameraPosition.CREATOR
        // reads the fields that follow.
        CameraPosition cameraPosition = (CameraPosition) (transactWithResult.readInt() == 0 ? null : creator.createFromParcel(transactWithResult));
        transactWithResult.recycle();
        return cameraPosition;
    }
}
