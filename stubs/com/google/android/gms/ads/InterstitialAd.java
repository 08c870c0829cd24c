// Stand-in for Google Mobile Ads' InterstitialAd (the SDK is not rebuilt here): loadAd is loading
// until its answer arrives on the main thread, then loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {
    private static final String TAG = "AdMobInterstitial";
    private String adUnitId;
    private AdListener listener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(final Context context) {
    }

    public void setAdUnitId(final String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(final AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public void loadAd(final AdRequest request) {
        // Always succeeds in this stub, even with no ad unit ID, where the SDK's loadAd throws
        // IllegalStateException.
        Log.i(TAG, "load " + this.adUnitId);
        this.loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            this.loading = false;
            this.loaded = true;
            Log.i(TAG, "loaded " + this.adUnitId);
            if (this.listener != null) {
                this.listener.onAdLoaded();
            }
        });
    }
}
