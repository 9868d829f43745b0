/*
 * Forwards IMapFragmentDelegate calls to a remote map fragment over Binder. Each method builds a
 * request parcel from l(), writes wrapper objects with c_2.b and bundles or options with c_2.a,
 * then sends a fixed transaction code. The calls with no arguments send codes 5 through 9, 15 and
 * 16 with an empty request. onCreateView and x0 use j(...) to read a reply and recycle it
 * afterwards.
 */
package c.d.a.c.j.g;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import c.d.a.c.f.IObjectWrapper;

public final class m extends c.d.a.c.h.k.a_2 implements IMapFragmentDelegate {

    public m(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
    }


    @Override
    public final void onInflate(IObjectWrapper iObjectWrapper, GoogleMapOptions googleMapOptions, Bundle bundle) throws RemoteException {
        Parcel obtainParcel = l();
        c.d.a.c.h.k.c_2.b(obtainParcel, iObjectWrapper);
        // Parcel contents are read back in the order they were written, so wrapper, options and
        // bundle must stay in this sequence.
        c.d.a.c.h.k.c_2.a(obtainParcel, googleMapOptions);
        c.d.a.c.h.k.c_2.a(obtainParcel, bundle);
        o(2, obtainParcel);
    }

    @Override
    public final IObjectWrapper onCreateView(IObjectWrapper iObjectWrapper, IObjectWrapper iObjectWrapper2, Bundle bundle) throws RemoteException {
        Parcel obtainParcel = l();
        c.d.a.c.h.k.c_2.b(obtainParcel, iObjectWrapper);
        c.d.a.c.h.k.c_2.b(obtainParcel, iObjectWrapper2);
        c.d.a.c.h.k.c_2.a(obtainParcel, bundle);
        Parcel transactWithResult = j(4, obtainParcel);
        // Stub.asInterface turns the returned binder into an IObjectWrapper, giving either the
        // local object or a proxy.
        IObjectWrapper viewWrapper = IObjectWrapper.Stub.asInterface(transactWithResult.readStrongBinder());
        transactWithResult.recycle();
        return viewWrapper;
    }

    @Override
    public final void B0(Bundle bundle) throws RemoteException {
        Parcel obtainParcel = l();
        c.d.a.c.h.k.c_2.a(obtainParcel, bundle);
        o(3, obtainParcel);
    }

    @Override
    public final void Q() throws RemoteException {
        o(5, l());
    }

    @Override
    public final void i0() throws RemoteException {
        o(6, l());
    }

    @Override
    public final void j0() throws RemoteException {
        o(7, l());
    }

    @Override
    public final void n() throws RemoteException {
        o(8, l());
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        o(9, l());
    }

    @Override
    public final void x0(Bundle bundle) throws RemoteException {
        Parcel obtainParcel = l();
        c.d.a.c.h.k.c_2.a(obtainParcel, bundle);
        Parcel transactWithResult = j(10, obtainParcel);
        // The remote side hands the bundle back filled in
        if (transactWithResult.readInt() != 0) {
            // The bundle the caller passed in receives the data in place, so it must not be null
            // when the flag is set.
            bundle.readFromParcel(transactWithResult);
        }
        transactWithResult.recycle();
    }

    @Override
    public final void p(e_2 callback) throws RemoteException {
        Parcel obtainParcel = l();
        c.d.a.c.h.k.c_2.b(obtainParcel, callback);
        o(12, obtainParcel);
    }

    @Override
    public final void m() throws RemoteException {
        o(15, l());
    }

    @Override
    public final void k() throws RemoteException {
        o(16, l());
    }
}
