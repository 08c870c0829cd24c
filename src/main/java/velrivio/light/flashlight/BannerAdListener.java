/*
 * Ties a banner ad listener to one MyActivity, which it keeps in a final field visible within the
 * package.
 */
package velrivio.light.flashlight;

import com.google.android.gms.ads.AdListener;

/**
 * Listener of the bottom banner; it keeps the SDK's default callbacks.
 */
class BannerAdListener extends AdListener {
    final MyActivity activity;

    BannerAdListener(final MyActivity activity) {
        this.activity = activity;
    }
}
