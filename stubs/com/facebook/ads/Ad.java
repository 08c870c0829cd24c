// Stand-in for the Facebook Audience Network SDK's Ad (the SDK is not rebuilt here).
package com.facebook.ads;

public interface Ad {
}
