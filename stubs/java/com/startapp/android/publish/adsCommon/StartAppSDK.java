// Stand-in for StartApp's SDK entry point (the SDK isn't served here): logs the init it is given.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
        Log.i("StartApp", "init " + appId + " returnAds " + returnAds);
    }
}
