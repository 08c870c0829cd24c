// Stand-in for the Facebook Audience Network SDK's InterstitialAd (the SDK is not rebuilt here):
// loadAd readies a plain ad and answers onAdLoaded on the main thread a second after the call, as
// over a network; the ad stays loaded until destroy and counts as invalidated an hour after it
// loaded.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

public class InterstitialAd implements Ad {
    private static final String TAG = "FacebookInterstitial";
    private static final long LOAD_MILLIS = 1000;
    private static final long VALID_MILLIS = 60 * 60 * 1000;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;
    private long loadedAt;

    public InterstitialAd(final Context context, final String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(final InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.i(TAG, "load " + this.placementId);
        // Never fails in this stub, while the SDK can answer with onError.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            this.loaded = true;
            this.loadedAt = SystemClock.elapsedRealtime();
            Log.i(TAG, "loaded " + this.placementId);
            if (this.listener != null) {
                this.listener.onAdLoaded(this);
            }
        }, LOAD_MILLIS);
    }

    public boolean isAdLoaded() {
        return this.loaded;
    }

    public boolean isAdInvalidated() {
        return this.loaded && SystemClock.elapsedRealtime() - this.loadedAt > VALID_MILLIS;
    }

    public boolean show() {
        if (!this.loaded) {
            return false;
        }
        // Only onInterstitialDisplayed fires in this stub. The SDK also reports
        // onLoggingImpression, and onInterstitialDismissed when the user closes the ad.
        Log.i(TAG, "show " + this.placementId);
        if (this.listener != null) {
            this.listener.onInterstitialDisplayed(this);
        }
        return true;
    }

    public void destroy() {
        Log.i(TAG, "destroy " + this.placementId);
        this.loaded = false;
        this.listener = null;
    }
}
