// Stand-in for Google Mobile Ads' AdSize (the SDK isn't served here).
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
