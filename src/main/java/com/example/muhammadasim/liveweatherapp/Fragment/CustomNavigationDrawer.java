/*
 * Builds the settings panel in the main screen's side drawer, where the user picks units for
 * temperature, wind speed, pressure and distance and the clock format, and which also links out to
 * a privacy page, the store listing, sharing and more apps. Each unit choice is written as a
 * string into the default SharedPreferences through one shared editor and committed at once, so
 * anything reading the same keys sees the new value. All switches and listeners are wired first.
 * Only then are the saved values read back to set the switches and highlight the distance choice.
 * The switch handlers and settings rows show an interstitial ad when one is loaded, and the link
 * rows close the drawer held by MainActivity's instance before starting their intent.
 */
package com.example.muhammadasim.liveweatherapp.Fragment;

import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.muhammadasim.liveweatherapp.Activities.MainActivity;
import com.example.muhammadasim.liveweatherapp.Ads.Ads_Manager_Weather;
import com.example.muhammadasim.liveweatherapp.R;
import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;
import com.github.angads25.toggle.widget.LabeledSwitch;

public class CustomNavigationDrawer extends Fragment  {
    /**
     * Three distance options that act as a radio group: the chosen one carries the circle
     * background and the other two have none.
     */
    TextView textView_m,textView_km,textView_M;
    /**
     * Two-state switches where off and on map to the first and second value of each unit pair;
     * their listeners write the matching preference string.
     */
    LabeledSwitch switchCompat_temp,switchCompat_windSpeed,switchCompat_pressure,switchCompat_timeformat;
    /**
     * spf is the app's default preferences, read both here and by the restore block at the end of
     * onCreateView.
     */
    SharedPreferences spf;
    /**
     * One editor, created in onCreateView and reused by every handler; each handler calls commit
     * right after its put, which writes synchronously.
     */
    SharedPreferences.Editor editor;
    /**
     * Tappable drawer rows: the four unit rows forward to their switch, and the rest either close
     * the drawer or launch an intent.
     */
    ConstraintLayout layout_home,layout_temp,layout_windspeed,layout_pressure,layout_distance,layout_timeformate,layout_privacy,layout_rate_us,layout_share,layout_morapps;

    public CustomNavigationDrawer() {
        // Required empty public constructor
    }
    /**
     * Inflates the panel, attaches a listener to every control, then restores each control from
     * saved preferences before returning the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_custom_navigation_drawer, container, false);
        // getActivity is non-null here because the fragment is attached before its view is
        // created.
        spf = PreferenceManager.getDefaultSharedPreferences(getActivity());
        editor=spf.edit();


        textView_km=view.findViewById(R.id.textView26);
        textView_m=view.findViewById(R.id.textView20);
        textView_M=view.findViewById(R.id.textView24);

        textView_M.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the case-sensitive code "M", which differs from the "m" written by the
                // next option; readers must compare exactly.
                editor.putString("key_distanceunits","M");
                editor.commit();
                // Marks only the tapped option and clears the other two, so exactly one option
                // stays highlighted after any tap.
                textView_M.setBackgroundResource(R.drawable.circle_background);
                textView_m.setBackground(null);
                textView_km.setBackground(null);
            }
        });
        textView_m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.putString("key_distanceunits","m");
                editor.commit();
                textView_M.setBackground(null);
                textView_m.setBackgroundResource(R.drawable.circle_background);
                textView_km.setBackground(null);

            }
        });
        textView_km.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.putString("key_distanceunits","km");
                editor.commit();
                textView_M.setBackground(null);
                textView_m.setBackground(null);
                textView_km.setBackgroundResource(R.drawable.circle_background);
            }
        });

        switchCompat_temp=view.findViewById(R.id.main_switch);
        // Labels are display text only; the values stored for off and on are "C" and "F".
        switchCompat_temp.setLabelOff("C");
        switchCompat_temp.setLabelOn("F");
        switchCompat_temp.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {
                // An interstitial is shown only if it has already loaded, so the toggle never
                // waits for an ad; the preference is written either way.
                if (Ads_Manager_Weather.getInstance().mInterstitialAd.isLoaded()) {
                    Ads_Manager_Weather.getInstance().ShowAdmobInterstitalAds(getActivity());
                }
                // Off stores "C" and on stores "F", the same two strings the restore block
                // compares against.
                if (!isOn){
                    editor.putString("key_tempratureunits","C");
                }else {
                    editor.putString("key_tempratureunits","F");
                }
                editor.commit();
            }
        });


        switchCompat_windSpeed=view.findViewById(R.id.main_switch_2);
        switchCompat_windSpeed.setLabelOn("mph");
        // The labels read kph and mph, but the stored values below are "kmph" and "mph", and those
        // are what the restore block matches.
        switchCompat_windSpeed.setLabelOff("kph");
        switchCompat_windSpeed.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {
                if (Ads_Manager_Weather.getInstance().mInterstitialAd.isLoaded()) {
                    Ads_Manager_Weather.getInstance().ShowAdmobInterstitalAds(getActivity());

                }

                if (!isOn){
                    editor.putString("key_windspeedunits","kmph");
                }else {
                    editor.putString("key_windspeedunits","mph");
                }
                editor.commit();
            }
        });


        switchCompat_pressure=view.findViewById(R.id.main_switch_3);
        switchCompat_pressure.setLabelOn("kp");
        // Display labels only; the strings actually stored are "MBar" for off and "KPa" for on.
        switchCompat_pressure.setLabelOff("mlb");
        switchCompat_pressure.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {
                if (Ads_Manager_Weather.getInstance().mInterstitialAd.isLoaded()) {
                    Ads_Manager_Weather.getInstance().ShowAdmobInterstitalAds(getActivity());

                }


                // "on" is the KPa side, matching the label and the initial state below
                if (!isOn){
                    editor.putString("key_pressureunits","MBar");
                }else {
                    editor.putString("key_pressureunits","KPa");
                }
                editor.commit();
            }
        });


        switchCompat_timeformat=view.findViewById(R.id.main_switch_4);
        switchCompat_timeformat.setLabelOn("12");
        switchCompat_timeformat.setLabelOff("24");
        switchCompat_timeformat.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {

                if (Ads_Manager_Weather.getInstance().mInterstitialAd.isLoaded()) {
                    Ads_Manager_Weather.getInstance().ShowAdmobInterstitalAds(getActivity());

                }
                // Off stores "24hours" and on stores "12hours", matching the restore block's
                // checks.
                if (!isOn){
                    editor.putString("key_timeunits","24hours");
                }else {
                    editor.putString("key_timeunits","12hours");
                }
                editor.commit();
            }
        });

        layout_home=view.findViewById(R.id.constraintLayout9);
        layout_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Ads_Manager_Weather.getInstance().mInterstitialAd.isLoaded()) {
                    Ads_Manager_Weather.getInstance().ShowAdmobInterstitalAds(getActivity());

                }

                // Home does no navigation of its own; it only closes the start-side drawer when it
                // is open.
                if (MainActivity.getInstace().backgrounfToChangeCondition.isDrawerOpen(Gravity.START)){
                    MainActivity.getInstace().backgrounfToChangeCondition.closeDrawer(Gravity.START);
                }
            }
        });


        layout_temp=view.findViewById(R.id.constraintLayout14);
        layout_temp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This row checks and shows the Facebook interstitial, passing MainActivity's
                // instance, while the other unit rows use the AdMob one.
                if (Ads_Manager_Weather.getInstance().facebook_intersialAd.isAdLoaded()) {
                    Ads_Manager_Weather.getInstance().ShowFacebookInterstitalAds(MainActivity.getInstace());
                }


                 // A tap anywhere on the row goes through the switch's own click handling, the
                 // same path as tapping the switch, so its listener stores the new unit.
                 switchCompat_temp.performClick();


            }
        });


        layout_windspeed=view.findViewById(R.id.constraintLayout15);
        layout_windspeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Ads_Manager_Weather.getInstance().mInterstitialAd.isLoaded()) {
                    Ads_Manager_Weather.getInstance().ShowAdmobInterstitalAds(getActivity());

                }

                 switchCompat_windSpeed.performClick();


            }
        });


        layout_pressure=view.findViewById(R.id.constraintLayout16);
        layout_pressure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Ads_Manager_Weather.getInstance().mInterstitialAd.isLoaded()) {
                    Ads_Manager_Weather.getInstance().ShowAdmobInterstitalAds(getActivity());

                }

                 switchCompat_pressure.performClick();


            }
        });



        layout_timeformate=view.findViewById(R.id.constraintLayout17);
        layout_timeformate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
 // Here the switch is clicked before the ad check, the reverse order from the other unit rows.
 switchCompat_timeformat.performClick();
                if (Ads_Manager_Weather.getInstance().mInterstitialAd.isLoaded()) {
                    Ads_Manager_Weather.getInstance().ShowAdmobInterstitalAds(getActivity());

                }


            }
        });

        // Only looked up; distance is chosen through the three text views above, not through this
        // row.
        layout_distance=view.findViewById(R.id.constraintLayout10);


        layout_privacy=view.findViewById(R.id.constraintLayout19);
        layout_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawer is shut before the browser opens, so it is already closed when the
                // user comes back.
                if (MainActivity.getInstace().backgrounfToChangeCondition.isDrawerOpen(Gravity.START)){
                    MainActivity.getInstace().backgrounfToChangeCondition.closeDrawer(Gravity.START);
                }

                Intent intent=new Intent();
                // ACTION_VIEW with CATEGORY_BROWSABLE lets the system hand the web address to an
                // app that can open links.
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse("https://weather-apps.example/2018/10/privacy-policy.html"));
                startActivity(intent);
            }
        });

        layout_rate_us=view.findViewById(R.id.constraintLayout20);
        layout_rate_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivity.getInstace().backgrounfToChangeCondition.isDrawerOpen(Gravity.START)){
                    MainActivity.getInstace().backgrounfToChangeCondition.closeDrawer(Gravity.START);
                }
                Intent intent=new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.live.weather.forecast.global.weather.updates"));
                startActivity(intent);
            }
        });


        layout_share=view.findViewById(R.id.constraintLayout22);
        layout_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivity.getInstace().backgrounfToChangeCondition.isDrawerOpen(Gravity.START)){
                    MainActivity.getInstace().backgrounfToChangeCondition.closeDrawer(Gravity.START);
                }
                // Shares the store listing address as plain text; the subject goes in
                // EXTRA_SUBJECT for apps that use one.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Share With Friends");
                sendIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.live.weather.forecast.global.weather.updates");
                // Wrapping in a chooser shows the app picker every time instead of using a
                // remembered default.
                startActivity(Intent.createChooser(sendIntent,"Share using"));
            }
        });


        layout_morapps=view.findViewById(R.id.constraintLayout21);
        layout_morapps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivity.getInstace().backgrounfToChangeCondition.isDrawerOpen(Gravity.START)){
                    MainActivity.getInstace().backgrounfToChangeCondition.closeDrawer(Gravity.START);
                }
                Intent in2=new Intent();
                in2.setAction(Intent.ACTION_VIEW);
                in2.addCategory(Intent.CATEGORY_BROWSABLE);
                in2.setData(Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));

                startActivity(in2);
            }
        });


        ///to check settings////
        if (spf.getString("key_tempratureunits","C").equals("C")){
            // A missing key defaults to "C", so a fresh install starts with the switch off; a
            // stored value other than "C" or "F" leaves the switch as inflated.
            switchCompat_temp.setOn(false);

        }else if (spf.getString("key_tempratureunits","C").equals("F"))
            switchCompat_temp.setOn(true);



        if (spf.getString("key_windspeedunits","kmph").equals("kmph")){
            switchCompat_windSpeed.setOn(false);

        }else if (spf.getString("key_windspeedunits","kmph").equals("mph")){
            switchCompat_windSpeed.setOn(true);


        }
        // Pressure defaults to "KPa", so unlike the other switches a missing key turns this one
        // on.
        if (spf.getString("key_pressureunits","KPa").equals("MBar")){
            switchCompat_pressure.setOn(false);

        }else if (spf.getString("key_pressureunits","KPa").equals("KPa")){
            switchCompat_pressure.setOn(true);

        }
        if (spf.getString("key_timeunits","24hours").equals("24hours")){
            switchCompat_timeformat.setOn(false);

        }else if (spf.getString("key_timeunits","24hours").equals("12hours")){
            switchCompat_timeformat.setOn(true);

        }
        // A missing key highlights km; a stored value other than "km", "m" or "M" sets no
        // highlight here.
        if (spf.getString("key_distanceunits","km").equals("km")){
            textView_km.setBackgroundResource(R.drawable.circle_background);

        }else if (spf.getString("key_distanceunits","km").equals("m")){
            textView_m.setBackgroundResource(R.drawable.circle_background);

        }else if (spf.getString("key_distanceunits","km").equals("M")){
            textView_M.setBackgroundResource(R.drawable.circle_background);

        }




return view;
    }




}
