/*
 * Gives binder client proxies one way to call a remote service. obtainData starts a request parcel
 * with the interface descriptor, and the subclass appends its arguments. transactForReply then
 * sends the parcel, rethrows any exception the service wrote and returns the reply, which the
 * caller reads and recycles.
 */
package ads.identifier.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of the client proxies: writes the interface token and transacts with the remote binder.
 */
public class BaseBinderProxy implements IInterface
{
    private final IBinder remote;
    private final String descriptor;

    protected BaseBinderProxy(final IBinder remote, final String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    /**
     * A new data parcel that starts with the interface token.
     */
    protected final Parcel obtainData() {
        final Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    /**
     * Sends the call and recycles data; an exception the service wrote is thrown here. The caller
     * recycles the reply.
     */
    protected final Parcel transactForReply(final int code, final Parcel data) throws RemoteException {
        final Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes the call two-way, so transact returns only once the reply has been
            // filled.
            this.remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
        }
        return reply;
    }
}
