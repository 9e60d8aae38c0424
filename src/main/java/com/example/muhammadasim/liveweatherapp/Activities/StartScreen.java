/*
 * Splash screen. It plays a zoom animation on the start button, gives the ads manager this
 * activity as its context, and loads a banner, an interstitial and a native ad. When goToMain
 * runs, it opens MainActivity only if a connected network exists and then shows the interstitial
 * if it has loaded. With no connection it shows a toast instead.
 */
package com.example.muhammadasim.liveweatherapp.Activities;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.muhammadasim.liveweatherapp.Ads.Ads_Manager_Weather;
import com.example.muhammadasim.liveweatherapp.R;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdView;

public class StartScreen extends AppCompatActivity {

    ImageButton imageButton;
    private AdView mAdView;
    FrameLayout nativeAdLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, so it comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startscreen);

        imageButton = findViewById(R.id.imageButton2);
        nativeAdLayout = findViewById(R.id.admob_nativee);
        playAnim();


        Ads_Manager_Weather.getInstance().SetContext(this);

        // Initializes the Audience Network SDK with the application context before the ad loads
        // below.
        AudienceNetworkAds.initialize(getApplicationContext());
        AdView admobView = new AdView(getApplicationContext());
        RelativeLayout adContainerAdmob = findViewById(R.id.admob_banner);
        Ads_Manager_Weather.getInstance().Admob(StartScreen.this,adContainerAdmob,admobView);
        Ads_Manager_Weather.getInstance().loadAdmobInterstitialAds(getApplicationContext());

        Ads_Manager_Weather.getInstance().Load_Admob_Native(getApplicationContext(), nativeAdLayout, R.layout.admob_native_splash);

    }


    /**
     * The View argument is never read. MainActivity is started first and the interstitial shown
     * afterwards. This screen is not finished, so Back returns to it.
     */
    public void goToMain(View view) {


        if (isNetworkAvailable()) {

            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);

            Ads_Manager_Weather.getInstance();
            if (Ads_Manager_Weather.mInterstitialAd.isLoaded()) {
                Ads_Manager_Weather.getInstance().ShowAdmobInterstitalAds(getApplicationContext());
            }

        } else
            Toast.makeText(this, "Check Internet Connection", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns false when there is no active network (getActiveNetworkInfo gives null) or when the
     * active one is not connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Loads the zoom animation from resources and starts it on the button. Its duration and repeat
     * come from that resource.
     */
    void playAnim() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.tap_to_start_zoom);
        imageButton.startAnimation(anim);

    }
}
