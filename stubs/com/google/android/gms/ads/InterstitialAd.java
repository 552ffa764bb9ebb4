/*
 * Stand-in for Google's ads SDK (not on Maven Central): a fullscreen ad that loads nothing, so it
 * is never loaded and never shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Always false; no ad loads.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
