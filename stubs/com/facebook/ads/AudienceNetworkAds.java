// Stand-in for the Facebook Audience Network SDK's entry point (the SDK is not rebuilt here).
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(final Context context) {
        // Only logs in this stub, where the SDK initializes itself.
        Log.i("AudienceNetworkAds", "initialize " + context.getPackageName());
    }
}
