/*
 * Client-side binder proxy that turns each interface call into one transaction on the wrapped
 * IBinder, under the descriptor handed to the base class. Each method takes a fresh data parcel
 * from obtainData and sends it with a fixed transaction code through transactForReply. It then
 * reads the result from the reply parcel and recycles the reply before returning.
 */
package ads.identifier.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends BaseBinderProxy implements IAdvertisingIdService
{
    AdvertisingIdServiceProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }
    
    @Override
    public final boolean isAdTrackingLimited() throws RemoteException {
        final Parcel reply = this.transactForReply(6, this.obtainData());
        final boolean limited = ParcelHelper.readBoolean(reply);
        // The value is read before recycle because a recycled parcel goes back to a pool and must
        // not be read afterwards; the other two methods keep the same order.
        reply.recycle();
        return limited;
    }
    
    @Override
    public final String getId() throws RemoteException {
        final Parcel reply = this.transactForReply(1, this.obtainData());
        final String id = reply.readString();
        reply.recycle();
        return id;
    }
    
    @Override
    public final boolean setAdTrackingLimited(final boolean limited) throws RemoteException {
        final Parcel data = this.obtainData();
        ParcelHelper.writeBoolean(data, limited);
        final Parcel reply = this.transactForReply(2, data);
        final boolean result = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return result;
    }
}
