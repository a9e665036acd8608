// Stand-in for the analytics SDK (its process and servers can't be had here): each call writes one
// log line with what it was given; nothing is sent.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class YandexMetrica {
    private static final String TAG = "YandexMetrica";

    public static void activate(Context context, YandexMetricaConfig config) {
        Log.i(TAG, "activate " + config.apiKey);
    }

    public static void enableActivityAutoTracking(Application application) {
        Log.i(TAG, "enableActivityAutoTracking " + application.getPackageName());
    }

    public static void reportEvent(String event) {
        Log.i(TAG, "reportEvent " + event);
    }
}
