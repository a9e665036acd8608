// Stand-in for Google Mobile Ads' InterstitialAd (the SDK isn't served here): logs what it is asked
// for; no ad is ever loaded, so isLoaded() is false and no listener is called.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
        Log.i("AdMob", "interstitial loadAd " + adUnitId);
    }

    /**
     * Always false here, unlike the SDK after a load.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
        Log.i("AdMob", "interstitial show " + adUnitId);
    }
}
