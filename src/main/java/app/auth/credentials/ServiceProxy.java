/*
 * Base for client-side binder proxies. Subclasses get a request parcel already stamped with the
 * interface descriptor, fill it, and pass it to transact. transact sends the call synchronously
 * and rethrows any exception the service wrote into the reply.
 */
package app.auth.credentials;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ServiceProxy implements IInterface {

    private final IBinder remote;
    private final String descriptor;

    protected ServiceProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    protected final Parcel obtainParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * Recycles the input parcel as well, so callers must not reuse it afterwards.
     */
    protected final void transact(int transactionId, Parcel input) throws RemoteException {
        Parcel output = Parcel.obtain();

        try {
            remote.transact(transactionId, input, output, 0);
            output.readException();
        } finally {
            input.recycle();
            output.recycle();
        }
    }
}
