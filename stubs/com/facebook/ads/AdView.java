// Stand-in for the Facebook Audience Network SDK's banner AdView (the SDK is not rebuilt here).
package com.facebook.ads;

import android.util.Log;

/**
 * A plain object in this stub, not a view as in the SDK.
 */
public class AdView {
    public void destroy() {
        Log.i("FacebookAdView", "destroy");
    }
}
