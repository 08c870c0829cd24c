// Stand-in for Google Mobile Ads' banner AdView (the SDK is not rebuilt here): an empty view whose
// loadAd answers onAdLoaded on the main thread after the call.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private static final String TAG = "AdMobBanner";
    private AdListener listener;

    public AdView(final Context context) {
        super(context);
    }

    public AdView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(final AdSize size) {
        Log.i(TAG, "size set");
    }

    public void setAdListener(final AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final AdRequest request) {
        // Always succeeds in this stub. The SDK's loadAd throws IllegalStateException unless the
        // ad size and ad unit ID are set.
        Log.i(TAG, "load");
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i(TAG, "loaded");
            if (this.listener != null) {
                this.listener.onAdLoaded();
            }
        });
    }

    public void destroy() {
        Log.i(TAG, "destroy");
        this.listener = null;
    }
}
