package m2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for Play services' Binder stub base: it attaches the interface descriptor, checks it on
 * each call and hands the call to {@code g}, which answers whether it handled the code.
 */
public abstract class b_2 extends Binder implements IInterface {
    // The int the library passes is not used here.
    protected b_2(String descriptor, int unused) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > 0xFFFFFF) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return g(code, data, reply);
    }

    public abstract boolean g(int code, Parcel data, Parcel reply);
}
