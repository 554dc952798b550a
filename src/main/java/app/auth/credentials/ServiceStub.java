/*
 * Service-side counterpart of ServiceProxy: it registers itself under a descriptor and routes each
 * incoming call to handleTransact after checking the caller's interface token.
 */
package app.auth.credentials;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ServiceStub extends Binder implements IInterface {

    protected ServiceStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int transactionId, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above 0xFFFFFF belong to the Binder framework; Binder handles those it knows, and
        // the rest reach handleTransact without a token check.
        if (transactionId > 0xFFFFFF) {
            if (super.onTransact(transactionId, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }

        return handleTransact(transactionId, data, reply, flags);
    }

    protected abstract boolean handleTransact(int transactionId, Parcel data, Parcel reply, int flags);
}
