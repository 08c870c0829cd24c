// Stand-in for Google Mobile Ads' AdSize (the SDK is not rebuilt here).
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize("320x50");
    private final String name;

    private AdSize(final String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
