// Stand-in for Google Mobile Ads' banner AdView (the SDK isn't served here): a plain, empty layout
// (no height without an ad) that logs the load it is asked for; nothing is fetched and no listener
// is called.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The size is ignored here; the real AdView needs one before loading.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
        Log.i("AdMob", "banner loadAd " + adUnitId + " test devices " + adRequest.testDevices);
    }
}
