/*
 * Binder interface for reading an advertising ID and for reading or setting the limit-ad-tracking
 * flag; any call may throw RemoteException.
 */
package ads.identifier.binder;

import android.os.IInterface;
import android.os.RemoteException;

public interface IAdvertisingIdService extends IInterface
{
    String getId() throws RemoteException;
    
    boolean isAdTrackingLimited() throws RemoteException;
    
    boolean setAdTrackingLimited(final boolean limited) throws RemoteException;
}
