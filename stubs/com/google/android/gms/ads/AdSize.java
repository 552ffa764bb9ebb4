/*
 * Stand-in for Google's ads SDK (not on Maven Central): the banner size.
 */
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Holds no dimensions.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
