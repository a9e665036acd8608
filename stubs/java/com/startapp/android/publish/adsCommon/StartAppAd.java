// Stand-in for StartApp's interstitial StartAppAd (the SDK isn't served here): logs what it is
// asked for; nothing is fetched or shown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public void loadAd() {
        Log.i("StartApp", "loadAd");
    }

    public void showAd() {
        Log.i("StartApp", "showAd");
    }
}
