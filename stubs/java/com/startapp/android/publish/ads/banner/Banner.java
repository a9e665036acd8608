// Stand-in for StartApp's Banner (the SDK isn't served here): a plain, empty layout (no height
// without an ad); no ad is delivered, so its listener is never called.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    /**
     * The listener is ignored here, unlike StartApp.
     */
    public Banner(Context context, BannerListener listener) {
        super(context);
    }
}
