/*
 * Holds process-wide mutable settings: ad and bonus flags, ad IDs, URLs and the interstitial
 * counter. These stay off or unset until ContentClass overwrites them from the server response. It
 * also holds encoded endpoint strings that callers pass through ToolsClass.decode.
 */
package com.pelnevio.psikhologiiavliianiia;

public class ConstantClass {

    public static boolean ads = false;
    public static boolean bonus =false;
    public static boolean adsStartApp = false;
    public static boolean adsAdmob = false;

    public static String idStartApp;
    public static String admobIdbanner;
    public static String admobInterbanner;
    /**
     * interInterval is replaced by the server's inter_count. counterInter is advanced and reset by
     * Adv.showAdsInter.
     */
    public static int interInterval = 1;
    public static int counterInter = 1;
    public static String language;

    public static String urlBonus;
    public static String urlDeveloper;

    //Метрика
    public static String metricaKey ="YOUR_METRICA_API_KEY";

    //Мои данные
    public static String adminka ="aHR0cDovL29rcHVzaC5ydS9hcGtiYXphLw==";
    public static String urlContent = "aHR0cDovL29rcHVzaC5ydS9hcGtiYXphL2FwaS9nZXRfY2F0ZWdvcnlfcG9zdHM/aWQ9NjA=";
    public static String urlRandomApps ="api/get_apps";
}
