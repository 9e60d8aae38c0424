// Stand-in for Audience Network's native ad: ad services are not rebuilt here, so it never loads
// and its listener is never called.
package com.facebook.ads;

import android.content.Context;

public class NativeAd {
    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
    }

    public void loadAd() {
    }
}
