// Stand-in for the advertising-ID service's side of the binder (the service is not rebuilt here):
// it checks the interface token and answers the proxy's codes 1 (the ID), 6 (the limit-ad-tracking
// flag) and 2 (stores the flag it is sent, replies true). Its ID is a random UUID of its own.
package ads.identifier.binder;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.util.UUID;

public class AdvertisingIdService extends Binder
{
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    final String id = UUID.randomUUID().toString();
    private boolean limited;

    @Override
    protected boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags)
            throws RemoteException {
        if (code != 1 && code != 2 && code != 6) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        if (code == 2) {
            this.limited = ParcelHelper.readBoolean(data);
        }
        Log.i("AdvertisingIdService", "code " + code + ", limited " + this.limited);
        reply.writeNoException();
        if (code == 1) {
            reply.writeString(this.id);
        } else {
            ParcelHelper.writeBoolean(reply, code == 2 || this.limited);
        }
        return true;
    }
}
