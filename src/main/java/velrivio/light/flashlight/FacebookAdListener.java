package velrivio.light.flashlight;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Only onAdLoaded acts; errors are ignored and trigger no retry.
 */
class FacebookAdListener implements InterstitialAdListener {
    final MyActivity activity;

    FacebookAdListener(final MyActivity activity) {
        this.activity = activity;
    }

    // Callback for when an interstitial ad is displayed.
    public void onInterstitialDisplayed(final Ad ad) {

    }

    // Callback for when an interstitial ad is dismissed.
    public void onInterstitialDismissed(final Ad ad) {

    }

    // Callback for when an ad error occurs.
    public void onError(final Ad ad, final AdError adError) {
    }

    // Callback for when an interstitial ad is loaded and ready to be displayed.
    public void onAdLoaded(final Ad ad) {
        // Shows the ad as soon as any load completes, including the load started in onCreate.
        this.activity.facebookInterstitial.show();
    }

    // Callback for when an ad is clicked.
    public void onAdClicked(final Ad ad) {
    }

    public void onLoggingImpression(final Ad ad) {
    }
}
