/*
 * Interstitial listener that requests a new ad after one is closed, unless the interstitial is
 * already loading or holds a loaded ad, so repeated closes do not send extra requests.
 */
package velrivio.light.flashlight;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class ReloadingAdListener extends AdListener {
    final MyActivity activity;

    ReloadingAdListener(final MyActivity activity) {
        this.activity = activity;
    }

    public void onAdClosed() {
        Boolean isAdLoading = this.activity.admobInterstitial.isLoading();
        Boolean isAdLoaded = this.activity.admobInterstitial.isLoaded();
        if (!isAdLoading && !isAdLoaded) {
            // Load the next interstitial.
            final AdRequest adRequest = new AdRequest.Builder().build();
            this.activity.admobInterstitial.loadAd(adRequest);
        }
    }

    public void onAdOpened() {
        super.onAdOpened();
    }
}
