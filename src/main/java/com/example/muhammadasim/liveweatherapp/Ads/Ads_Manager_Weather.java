/*
 * Wraps the AdMob and Facebook ad SDKs behind one lazily created instance. Banners and native ads
 * load and then place themselves into the caller's container as soon as the SDK answers.
 * Interstitials are built and loaded into static fields by one call (loadAdmobInterstitialAds or
 * SetContext) and shown later by another, so each load must come before its show. Every load call
 * creates a new ad object, which replaces the previous one in its static field.
 */
package com.example.muhammadasim.liveweatherapp.Ads;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.muhammadasim.liveweatherapp.R;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Loads and shows the banner, interstitial and native ads of both networks. A show is only
 * called once its ad has loaded.
 */
public class Ads_Manager_Weather {

    private static final String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
    private static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
    private static final String ADMOB_NATIVE_ID = "YOUR_ADMOB_NATIVE_ID";
    private static final String FACEBOOK_INTERSTITIAL_ID = "YOUR_FACEBOOK_INTERSTITIAL_ID";
    private static final String FACEBOOK_NATIVE_ID = "YOUR_FACEBOOK_NATIVE_ID";

    /**
     * Has no instance fields; the interstitials live in the static fields below, so every caller
     * sees the same ones.
     */
    private static Ads_Manager_Weather instance;
    public static InterstitialAd mInterstitialAd;
    public static com.facebook.ads.InterstitialAd facebook_intersialAd;

    public static Ads_Manager_Weather getInstance() {
        if (instance == null) {
            instance = new Ads_Manager_Weather();
        }
        return instance;
    }

    /**
     * Starts loading the Facebook interstitial.
     */
    public void SetContext(Context context) {
        // Replaces any earlier Facebook interstitial, which can then no longer be shown.
        facebook_intersialAd = new com.facebook.ads.InterstitialAd(context, FACEBOOK_INTERSTITIAL_ID);
        facebook_intersialAd.loadAd();
    }

    public void Admob(Activity activity, RelativeLayout container, AdView adView) {
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(ADMOB_BANNER_ID);
        // The view is added before loading, so the container holds the AdView at once, even while
        // the request is still pending.
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void loadAdmobInterstitialAds(Context context) {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(ADMOB_INTERSTITIAL_ID);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the ad from the latest loadAdmobInterstitialAds call.
     */
    public void ShowAdmobInterstitalAds(Context context) {
        mInterstitialAd.show();
    }

    public void ShowFacebookInterstitalAds(Activity activity) {
        facebook_intersialAd.show();
    }

    /**
     * When a native ad loads, the given layout shows it in the frame.
     */
    public void Load_Admob_Native(final Context context, final FrameLayout frameLayout, final int layout) {
        new AdLoader.Builder(context, ADMOB_NATIVE_ID)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // The layout is inflated without a parent, so its root must be a
                        // UnifiedNativeAdView and it must contain ad_headline, or the cast or the
                        // lookup below fails.
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(layout, null);
                        TextView headline = adView.findViewById(R.id.ad_headline);
                        headline.setText(unifiedNativeAd.getHeadline());
                        // Asset views are registered before setNativeAd attaches the ad to the
                        // view.
                        adView.setHeadlineView(headline);
                        adView.setNativeAd(unifiedNativeAd);
                        // Clearing first means a later load replaces the previous ad rather than
                        // stacking on top of it.
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public void loadNativeAd_FACEBOOK(final Context context, final NativeAdLayout nativeAdLayout) {
        final NativeAd nativeAd = new NativeAd(context, FACEBOOK_NATIVE_ID);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAd ad) {
                nativeAdLayout.removeAllViews();
                // NativeAdView.render builds the SDK's own template view for the ad, so no app
                // layout is needed here.
                nativeAdLayout.addView(NativeAdView.render(context, ad));
            }
        });
        nativeAd.loadAd();
    }
}
