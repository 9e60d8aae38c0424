// Stand-in for Audience Network's native ad renderer: an empty view, as no ad ever loads here.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    public static View render(Context context, NativeAd nativeAd) {
        return new View(context);
    }
}
