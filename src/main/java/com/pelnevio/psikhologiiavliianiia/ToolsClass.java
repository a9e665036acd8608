/*
 * Static helpers shared by the activities and loaders: a blocking HTTP GET that returns the
 * response body as a string, a connectivity check, and a Base64 decoder for the encoded strings in
 * ConstantClass.
 */
package com.pelnevio.psikhologiiavliianiia;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ToolsClass {

    /**
     * This call blocks, so it must run off the main thread, as ContentClass does from
     * doInBackground. It returns null for any non-200 status or any exception. It reads the body
     * one byte at a time and decodes it with the platform default charset.
     */
    public static String getUrlContent(String cURL) {

        String response = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(cURL);
            urlConnection = (HttpURLConnection) url.openConnection();
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = urlConnection.getInputStream();
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                int n = 0;
                while (-1 != (n = in.read())) {
                    buffer.write(n);
                }
                byte[] byteArray = buffer.toByteArray();
                response = new String(byteArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Disconnecting in finally releases the connection whether the read succeeded or
            // threw.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return response;
    }

    public static boolean isInternet(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null)
            return false;
        // Returns true as soon as any network reports CONNECTED. A missing manager or a null array
        // gives false.
        NetworkInfo[] networkInfos = manager.getAllNetworkInfo();
        if (networkInfos != null)
            for (int i = 0; i < networkInfos.length; i++) {
                if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        return false;
    }


    /**
     * Base64.decode throws on malformed input. That exception is caught here, so callers receive
     * null instead.
     */
    public static String decode(String decodeString) {
        try {
            byte[] data = Base64.decode(decodeString, Base64.DEFAULT);
            return new String(data);
        }catch (Exception e) {
            e.printStackTrace();

            return null;
        }

    }
}
