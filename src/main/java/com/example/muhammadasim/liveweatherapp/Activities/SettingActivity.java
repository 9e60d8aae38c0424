/*
 * Shows a settings screen where switches and three tappable distance labels store unit choices as
 * strings in the default SharedPreferences, and where other rows open web pages, open a share
 * chooser or close MainActivity's drawer. onCreate does all the work in one pass. It binds views
 * and registers listeners that each put a string under a fixed key and commit through one shared
 * editor. Only after that does it read the same keys back to set each switch and highlight the
 * chosen distance label. The notification switch also enqueues or cancels a 12-hour periodic
 * WorkManager job, and several rows rely on MainActivity.getInstace() and the ads manager's static
 * interstitial fields.
 */
package com.example.muhammadasim.liveweatherapp.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.example.muhammadasim.liveweatherapp.Ads.Ads_Manager_Weather;
import com.example.muhammadasim.liveweatherapp.Notification.MyWorker_Notification;
import com.example.muhammadasim.liveweatherapp.R;
import com.example.muhammadasim.liveweatherapp.ShowNotification;
import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;
import com.github.angads25.toggle.widget.LabeledSwitch;

import java.util.concurrent.TimeUnit;

public class SettingActivity extends AppCompatActivity {
    /**
     * Created once in onCreate from the default preferences. Every listener below shares it, and
     * each one commits right after its put, so no change waits on another.
     */
    SharedPreferences spf;
    public static final String MESSAGE_STATUS = "SettingActivity";
    SharedPreferences.Editor editor;
    LabeledSwitch switchCompat_temp, switchCompat_windSpeed, switchCompat_pressure,switchCompat_timeformat, switchCompat_distance, switchCompat_notification;
    TextView textView_M, textView_m, textView_km;

    WorkManager mWorkManager;
    PeriodicWorkRequest workRequest;

    ConstraintLayout layout_home, layout_temp, layout_windspeed, layout_pressure,layout_timeformate, layout_distance, layout_privacy, layout_rate_us, layout_share, layout_morapps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        getSupportActionBar().hide();

        // The keys written by the listeners below are the same keys read back at the end of
        // onCreate to restore the switch positions and the highlighted label.
        spf = PreferenceManager.getDefaultSharedPreferences(this);
        editor = spf.edit();

        // The notification request has a 12-hour period. WorkManager ignores a request whose id it
        // already holds, even a cancelled one, so each turn on enqueues this request and builds
        // the next one.
        mWorkManager = WorkManager.getInstance();
        workRequest =
                new PeriodicWorkRequest.Builder(MyWorker_Notification.class, 12, TimeUnit.HOURS)
                        .build();


        textView_M = findViewById(R.id.textView24);
        textView_m = findViewById(R.id.textView20);
        textView_km = findViewById(R.id.textView26);


        // The three labels act as a radio group. A click stores that label's code, gives only that
        // label the circle background and white text, and clears the other two to a null
        // background and primary text. The codes "M" and "m" differ only by case, and the
        // String.equals checks at the end of onCreate are case-sensitive, so they stay distinct
        // choices.
        textView_M.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString("key_distanceunits", "M");
                // commit writes synchronously, so a getString for this key returns the new code as
                // soon as the call returns.
                editor.commit();

                textView_M.setBackgroundResource(R.drawable.circle_background);
                textView_m.setBackground(null);
                textView_km.setBackground(null);

                textView_M.setTextColor(getColor(R.color.appwhite));
                textView_m.setTextColor(getColor(R.color.colorPrimary));
                textView_km.setTextColor(getColor(R.color.colorPrimary));


            }
        });

        textView_m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                editor.putString("key_distanceunits", "m");
                editor.commit();

                textView_M.setBackground(null);
                textView_m.setBackgroundResource(R.drawable.circle_background);
                textView_km.setBackground(null);

                textView_M.setTextColor(getColor(R.color.colorPrimary));
                textView_m.setTextColor(getColor(R.color.appwhite));
                textView_km.setTextColor(getColor(R.color.colorPrimary));

            }
        });

        textView_km.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                editor.putString("key_distanceunits", "km");
                editor.commit();

                textView_M.setBackground(null);
                textView_m.setBackground(null);
                textView_km.setBackgroundResource(R.drawable.circle_background);

                textView_M.setTextColor(getColor(R.color.colorPrimary));
                textView_m.setTextColor(getColor(R.color.colorPrimary));
                textView_km.setTextColor(getColor(R.color.appwhite));

            }
        });


        // Off stores "C" and on stores "F". The readback at the end of onCreate maps these codes
        // back to the same switch positions, with "C" as the default.
        switchCompat_temp = findViewById(R.id.main_switch);
        switchCompat_temp.setLabelOff("C");
        switchCompat_temp.setLabelOn("F");

        switchCompat_temp.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {

                // The else-if covers the only remaining case, so exactly one put runs before the
                // commit.
                if (!isOn) {

                    editor.putString("key_tempratureunits", "C");

                } else if (isOn) {

                    editor.putString("key_tempratureunits", "F");
                }

                editor.commit();


            }
        });

        // The labels read "kph" and "mph", but the codes stored are "kmph" and "mph". The readback
        // compares against these stored codes, not the labels.
        switchCompat_windSpeed = findViewById(R.id.main_switch_2);
        switchCompat_windSpeed.setLabelOn("mph");
        switchCompat_windSpeed.setLabelOff("kph");

        switchCompat_windSpeed.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {

                if (!isOn) {

                    editor.putString("key_windspeedunits", "kmph");

                } else if (isOn) {

                    editor.putString("key_windspeedunits", "mph");
                }

                editor.commit();

            }
        });


        // On (label "kp") stores "KPa" and off (label "mlb") stores "MBar". The readback defaults
        // to "KPa", so when nothing is stored yet the switch starts on.
        switchCompat_pressure = findViewById(R.id.main_switch_3);
        switchCompat_pressure.setLabelOn("kp");
        switchCompat_pressure.setLabelOff("mlb");

        switchCompat_pressure.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {

                if (!isOn) {

                    editor.putString("key_pressureunits", "MBar");

                }
                else if (isOn) {

                    editor.putString("key_pressureunits", "KPa");
                }

                editor.commit();
            }
        });

        // On stores "12hours" and off stores "24hours". With no stored value, the readback default
        // of "24hours" leaves the switch off.
        switchCompat_timeformat = findViewById(R.id.main_switch_4);
        switchCompat_timeformat.setLabelOn("12");
        switchCompat_timeformat.setLabelOff("24");

        switchCompat_timeformat.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {
                if (!isOn) {
                    editor.putString("key_timeunits", "24hours");
                } else if (isOn) {
                    editor.putString("key_timeunits", "12hours");
                }
                editor.commit();
            }
        });

        // Besides storing "On" or "Off", this switch schedules or cancels the periodic
        // notification job.
        switchCompat_notification = findViewById(R.id.main_switch_42);
        switchCompat_notification.setLabelOn("ON");
        switchCompat_notification.setLabelOff("OFF");

        switchCompat_notification.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {
                if (!isOn) {
                    editor.putString("Notifications", "Off");
                    // cancelAllWork cancels every job in this WorkManager, not only the
                    // notification request.
                    WorkManager.getInstance().cancelAllWork();
                    // The value is read before the commit below runs, so the log shows what was
                    // stored before this toggle.
                    Log.d("checkaaa", "Btn Click Off = " + spf.getString("Notifications", "Off"));
                } else {
                    editor.putString("Notifications", "On");
                    mWorkManager.enqueue(workRequest);
                    workRequest = new PeriodicWorkRequest.Builder(MyWorker_Notification.class, 12, TimeUnit.HOURS).build();
                    Log.d("checkaaa", "Btn Click On = " + spf.getString("Notifications", "Off"));
                }
                editor.commit();
            }
        });


        // The home, privacy, rate, share and more-apps rows call MainActivity.getInstace() to
        // close its start drawer if that drawer is open.
        layout_home = findViewById(R.id.constraintLayout9);
        layout_temp = findViewById(R.id.constraintLayout14);
        layout_windspeed = findViewById(R.id.constraintLayout15);
        layout_pressure = findViewById(R.id.constraintLayout16);
        layout_timeformate = findViewById(R.id.constraintLayout17);
        layout_distance = findViewById(R.id.constraintLayout10);
        layout_privacy = findViewById(R.id.constraintLayout19);
        layout_rate_us = findViewById(R.id.constraintLayout20);
        layout_share = findViewById(R.id.constraintLayout22);
        layout_morapps = findViewById(R.id.constraintLayout21);

        // Shows the AdMob interstitial only if it has loaded, then closes the drawer. This
        // activity itself is left running.
        layout_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Ads_Manager_Weather.getInstance();
                if (Ads_Manager_Weather.mInterstitialAd.isLoaded()) {
                    Ads_Manager_Weather.getInstance().ShowAdmobInterstitalAds(getApplicationContext());
                }

                if (MainActivity.getInstace().backgrounfToChangeCondition.isDrawerOpen(GravityCompat.START)) {
                    MainActivity.getInstace().backgrounfToChangeCondition.closeDrawer(GravityCompat.START);
                }

            }
        });

        // Uses the Facebook interstitial with the MainActivity instance as its context, then
        // forwards the tap to the switch.
        layout_temp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Ads_Manager_Weather.getInstance();
                if (Ads_Manager_Weather.facebook_intersialAd.isAdLoaded()) {
                    Ads_Manager_Weather.getInstance().ShowFacebookInterstitalAds(MainActivity.getInstace());
                }

                // performClick makes tapping the whole row act like a tap on the switch itself.
                switchCompat_temp.performClick();

            }
        });

        layout_windspeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Ads_Manager_Weather.getInstance();
                if (Ads_Manager_Weather.mInterstitialAd.isLoaded()) {
                    Ads_Manager_Weather.getInstance().ShowAdmobInterstitalAds(getApplicationContext());
                }
                // Same pattern as the temperature row, but it shows the AdMob interstitial
                // instead.
                switchCompat_windSpeed.performClick();

            }
        });

        // The pressure and time-format rows forward the tap to their switch without any ad check.
        layout_pressure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                switchCompat_pressure.performClick();


            }
        });

        layout_timeformate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchCompat_timeformat.performClick();

            }
        });


        layout_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (MainActivity.getInstace().backgrounfToChangeCondition.isDrawerOpen(GravityCompat.START)) {
                    MainActivity.getInstace().backgrounfToChangeCondition.closeDrawer(GravityCompat.START);
                }

                // An ACTION_VIEW intent with CATEGORY_BROWSABLE for a web address. startActivity
                // throws ActivityNotFoundException if no installed app can handle it.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse("https://apps-policy.example/privacy-policy.html"));
                startActivity(intent);

            }
        });

        layout_rate_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (MainActivity.getInstace().backgrounfToChangeCondition.isDrawerOpen(GravityCompat.START)) {
                    MainActivity.getInstace().backgrounfToChangeCondition.closeDrawer(GravityCompat.START);
                }

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.live.weather.forecast.global.weather.updates"));
                startActivity(intent);

            }
        });

        layout_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (MainActivity.getInstace().backgrounfToChangeCondition.isDrawerOpen(GravityCompat.START)) {
                    MainActivity.getInstace().backgrounfToChangeCondition.closeDrawer(GravityCompat.START);
                }

                // The plain-text share is wrapped in createChooser, so the user picks the target
                // app every time instead of a remembered default being used.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Share With Friends");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.live.weather.forecast.global.weather.updates");
                startActivity(Intent.createChooser(share, "Share using"));

            }
        });

        layout_morapps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (MainActivity.getInstace().backgrounfToChangeCondition.isDrawerOpen(GravityCompat.START)) {
                    MainActivity.getInstace().backgrounfToChangeCondition.closeDrawer(GravityCompat.START);
                }
                // Same browsable ACTION_VIEW pattern as the privacy and rate rows, pointed at a
                // store listing page.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
                startActivity(intent);
            }
        });

        // Restores the UI from stored values after the listeners are registered. Each branch calls
        // getString again with the same key and default. A stored value that matches neither
        // branch leaves the switch as the layout set it.
        if (spf.getString("key_tempratureunits", "C").equals("C")) {
            switchCompat_temp.setOn(false);
        } else if (spf.getString("key_tempratureunits", "C").equals("F")) {
            switchCompat_temp.setOn(true);
        }

        if (spf.getString("key_windspeedunits", "kmph").equals("kmph")) {
            switchCompat_windSpeed.setOn(false);
        } else if (spf.getString("key_windspeedunits", "kmph").equals("mph")) {
            switchCompat_windSpeed.setOn(true);
        }

        if (spf.getString("key_pressureunits", "KPa").equals("MBar")) {
            switchCompat_pressure.setOn(false);
        } else if (spf.getString("key_pressureunits", "KPa").equals("KPa")) {
            switchCompat_pressure.setOn(true);

        }

        if(spf.getString("key_timeunits", "24hours").equals("24hours")){
            switchCompat_timeformat.setOn(false);
        }
        else if(spf.getString("key_timeunits", "24hours").equals("12hours")){
            switchCompat_timeformat.setOn(true);
        }

        // Only the switch position is restored here. No job is enqueued or cancelled at this
        // point.
        if(spf.getString("Notifications", "Off").equals("Off")){
            switchCompat_notification.setOn(false);
            Log.d("checkaaa", "Off = "+spf.getString("Notifications", "Off"));
        }
        else if(spf.getString("Notifications", "Off").equals("On")){
            switchCompat_notification.setOn(true);
            Log.d("checkaaa", "On = "+spf.getString("Notifications", "Off"));

        }

        // With nothing stored, "km" is highlighted. Only the stored label gets styled, and the
        // other two keep their layout styling until a click clears them.
        if(spf.getString("key_distanceunits", "km").equals("km")){
            textView_km.setBackgroundResource(R.drawable.circle_background);

            textView_km.setTextColor(getColor(R.color.appwhite));
        }
        else if(spf.getString("key_distanceunits", "km").equals("m")){
            textView_m.setBackgroundResource(R.drawable.circle_background);

            textView_m.setTextColor(getColor(R.color.appwhite));
        }
        else if(spf.getString("key_distanceunits", "km").equals("M")){
            textView_M.setBackgroundResource(R.drawable.circle_background);

            textView_M.setTextColor(getColor(R.color.appwhite));
        }

    }

    /**
     * Starts ShowNotification as a service through an explicit intent bound to this context.
     */
    public void createCustomNotification() {
        Intent intent = new Intent(this, ShowNotification.class);
        startService(intent);
    }
}
