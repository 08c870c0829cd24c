/*
 * Runs the advertising-ID proxy against an in-process AdvertisingIdService binder under
 * Robolectric. It checks that the ID string comes back unchanged, and that the tracking flag
 * written through the proxy is the one read back, both when it is set and when it is cleared.
 */
package ads.identifier.binder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdServiceProxyTest {
    @Test
    public void readsIdAndSetsTrackingFlagThroughBinder() throws Exception {
        final AdvertisingIdService service = new AdvertisingIdService();
        final AdvertisingIdServiceProxy proxy = new AdvertisingIdServiceProxy(service);

        assertEquals(service.id, proxy.getId());
        assertTrue(proxy.setAdTrackingLimited(true));
        assertTrue(proxy.isAdTrackingLimited());
        proxy.setAdTrackingLimited(false);
        assertFalse(proxy.isAdTrackingLimited());
    }
}
