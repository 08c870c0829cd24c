// Stand-in for Google Mobile Ads' AdListener (the SDK is not rebuilt here): callbacks that do
// nothing unless overridden.
package com.google.android.gms.ads;

/**
 * Lacks the SDK's other callbacks, such as onAdFailedToLoad.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
