/*
 * Keeps the app's ad objects in static fields and drives two ad networks, AdMob and StartApp, from
 * the flags and unit IDs in ConstantClass. loadAdsInter prepares interstitials, and
 * bannerSmallLoad adds banners to a given layout. showAdsInter, called on back presses, shows
 * interstitials only when ConstantClass.counterInter has reached interInterval. Both loading
 * methods do nothing unless ConstantClass.ads is true and each network's own flag and non-empty ID
 * are set, so ContentClass must have filled those values first.
 */
package com.pelnevio.psikhologiiavliianiia;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class Adv {
    /**
     * Every load call replaces these static instances, so the most recently created ad is the one
     * showAdsInter later uses.
     */
    public static StartAppAd adsStartApp;
    public static AdView adView;
    public static InterstitialAd interAdmob;


    /**
     * When ContentClass has not yet parsed the server settings, ads is still false and this
     * returns at once. ContentClass calls this method again after parsing.
     */
    public static void loadAdsInter(Context context){
        if (ConstantClass.ads){

            if (ConstantClass.adsAdmob==true){
                if (ConstantClass.admobInterbanner!=null && !ConstantClass.admobInterbanner.equals("")){
                    interAdmob = new InterstitialAd(context);
                    interAdmob.setAdUnitId(ConstantClass.admobInterbanner);

                    AdRequest adRequest = new AdRequest.Builder().build();
                    interAdmob.loadAd(adRequest);
                    // After an AdMob interstitial is closed, a fresh request is issued so that the
                    // next showAdsInter can find a loaded ad.
                    interAdmob.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            AdRequest adRequest = new AdRequest.Builder().build();
                            interAdmob.loadAd(adRequest);
                        }
                    });
                }
            }

            if (ConstantClass.adsStartApp==true){
                if (ConstantClass.idStartApp!=null && !ConstantClass.idStartApp.equals("")){
                    // The SDK is initialised with the server-supplied app ID before the StartAppAd
                    // is created and preloaded.
                    StartAppSDK.init(context, ConstantClass.idStartApp, true);
                    adsStartApp = new StartAppAd(context);
                    adsStartApp.loadAd();
                }
            }
        }
    }

    /**
     * With both networks enabled, both banners are appended to the same layout, AdMob first. Each
     * call adds new views, so repeated calls stack banners.
     */
    public static void bannerSmallLoad(Context context, LinearLayout linearLayout){
        if (ConstantClass.ads){
            if (ConstantClass.adsAdmob==true){
                if (ConstantClass.admobIdbanner!=null&& !ConstantClass.admobIdbanner.equals("")){
                    adView = new AdView(context);
                    adView.setAdSize(AdSize.SMART_BANNER);
                    adView.setAdUnitId(ConstantClass.admobIdbanner);
                    linearLayout.addView(adView);

                    // Requests tagged with these device IDs receive test ads on those devices.
                    AdRequest adRequest = new AdRequest.Builder()
                            .addTestDevice("9F24D85B52DC7B619B56B1D13FFA64DE")
                            .addTestDevice("2BDA60DF3775FE30088246B20A878420")
                            .build();

                    adView.loadAd(adRequest);
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // The banner becomes visible only once an ad has arrived and is hidden
                            // again when loading fails.
                            adView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            adView.setVisibility(View.GONE);
                        }
                    });

                }
            }


            if (ConstantClass.adsStartApp==true){
                if (ConstantClass.idStartApp!=null && !ConstantClass.idStartApp.equals("")){

                    Banner banner = new Banner(context, new BannerListener() {
                        @Override
                        public void onReceiveAd(View view) {
                            view.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFailedToReceiveAd(View view) {
                            view.setVisibility(View.GONE);
                        }

                        @Override
                        public void onClick(View view) {

                        }
                    });
                    linearLayout.addView(banner);
                }
            }
        }
    }

    public static void showAdsInter(){
        // Example with interInterval 3 and counterInter starting at 1: the first call raises the
        // counter to 2, the second raises it to 3, and the third shows the ads and resets the
        // counter to 1. Ads therefore appear on every third call. With interInterval 1, every call
        // shows them.
        if (ConstantClass.counterInter==ConstantClass.interInterval){

            // AdMob is shown only when its ad has loaded. StartApp is shown without that check and
            // is immediately reloaded for the next time. When both networks are enabled, both may
            // be shown.
            if (ConstantClass.adsAdmob==true&&interAdmob!=null&&interAdmob.isLoaded()){
                interAdmob.show();
            }

            if (ConstantClass.adsStartApp==true&&adsStartApp!=null){
                adsStartApp.showAd();
                adsStartApp.loadAd();
            }

            // The counter resets even when neither network actually displayed an ad.
            ConstantClass.counterInter =1;

        }else {
            ConstantClass.counterInter++;
        }
    }

}
