/*
 * Stand-in for Google's ads SDK (not on Maven Central): told when an ad loads, which never happens.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
