/*
 * Shows three bar charts of weekday temperature, pressure and rain values, read as strings from
 * the default shared preferences, next to banner and native ad slots. onCreate loads the
 * preferences, fills the ad containers and builds the seven weekday labels, then fills each chart.
 * All three charts share the labels in day, so days() has to run before any show_ method. Each
 * chart pairs seven entries at x indices 0 to 6 with those labels, and falls back to fixed sample
 * values for any key not yet stored.
 */
package com.example.muhammadasim.liveweatherapp.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.muhammadasim.liveweatherapp.Ads.Ads_Manager_Weather;
import com.example.muhammadasim.liveweatherapp.R;
import com.example.muhammadasim.liveweatherapp.WEATHERS;
import com.facebook.ads.NativeAdLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class chartActivity extends AppCompatActivity{


    BarChart rain_chart;
    BarChart pressure_chart;
    BarChart temperature_chart;

    /**
     * Raw list of the seven weekday labels, where label i sits under the entry with x index i in
     * every chart; it stays null until days() runs.
     */
    ArrayList day;
    public static  WEATHERS myWeathers =new WEATHERS();
    SharedPreferences sp ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);

        // Must be set before the show_ methods run, because they read every bar value from it.
        sp = PreferenceManager.getDefaultSharedPreferences(chartActivity.this);


        // The banner AdView is created here and handed, with the fbBanner container, to the ads
        // manager, which fills that slot.
        AdView bannerAdView = new AdView(getApplicationContext());
        RelativeLayout BannerlContainerLayout = findViewById(R.id.fbBanner);

        Ads_Manager_Weather.getInstance().Admob(this,BannerlContainerLayout,bannerAdView);


        // Two native slots: AdMob fills admobNative using the untransparent layout, and Facebook
        // fills fbNative.
        FrameLayout admobnative=findViewById(R.id.admobNative);
        Ads_Manager_Weather.getInstance().Load_Admob_Native(getApplicationContext(),admobnative,R.layout.admob_native_untransparent);
        NativeAdLayout nativeAdLayouy=findViewById(R.id.fbNative);
        Ads_Manager_Weather.getInstance().loadNativeAd_FACEBOOK(getApplicationContext(),nativeAdLayouy);



        getSupportActionBar().setTitle("Graphs");
        // Shows the up arrow; a tap on it arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Order matters here: day must be filled before the charts build their BarData from it.
        days();
        show_Temperature();
        show_Pressure();
        show_Rain();
    }

    /**
     * Builds the temperature chart from keys t_mon to t_sun, one bar per weekday; with nothing
     * stored, the bars read 20, 15, 7, 18, 1, 11, 17 from Mon to Sun.
     */
    public void show_Temperature()
    {
        temperature_chart=findViewById(R.id.graph_temperature);
        ArrayList<BarEntry> bargroup =new ArrayList<>();


        // Values are stored as strings and parsed here; a stored string that is not a number makes
        // parseFloat throw NumberFormatException, which stops onCreate.
        bargroup.add(new BarEntry(Float.parseFloat(sp.getString("t_mon","20")),0));
        bargroup.add(new BarEntry(Float.parseFloat(sp.getString("t_tue","15")),1));
        bargroup.add(new BarEntry(Float.parseFloat(sp.getString("t_wed","7")),2));
        bargroup.add(new BarEntry(Float.parseFloat(sp.getString("t_thu","18")),3));
        bargroup.add(new BarEntry(Float.parseFloat(sp.getString("t_fri","1")),4));
        bargroup.add(new BarEntry(Float.parseFloat(sp.getString("t_sat","11")),5));
        bargroup.add(new BarEntry(Float.parseFloat(sp.getString("t_sun","17")),6));

        BarDataSet bar_group2=new BarDataSet(bargroup,"Temperature");
        // Bars grow upward from zero over 2000 ms once the data is set.
        temperature_chart.animateY(2000);
        // The label list goes in with the data set, so x index 0 is drawn under "Mon", index 1
        // under "Tues", and so on.
        BarData bd=new BarData(day,bar_group2);

        // Each bar takes the next color from the COLORFUL_COLORS palette, and the palette is
        // reused in turn if there are more bars than colors.
        bar_group2.setColors(ColorTemplate.COLORFUL_COLORS);



        temperature_chart.setData(bd);

    }

    /**
     * Same steps as show_Temperature, with keys p_mon to p_sun; the defaults run 3.0, 1.2, 0.8,
     * 1.7, 0.4, 2.5, 2.0.
     */
    public void show_Pressure()
    {
        pressure_chart=findViewById(R.id.graph_pressure);

        ArrayList<BarEntry> bargroup =new ArrayList<>();
        bargroup.add(new BarEntry(Float.parseFloat(sp.getString("p_mon","3.0")),0));
        bargroup.add(new BarEntry(Float.parseFloat(sp.getString("p_tue","1.2")),1));
        bargroup.add(new BarEntry(Float.parseFloat(sp.getString("p_wed","0.8")),2));
        bargroup.add(new BarEntry(Float.parseFloat(sp.getString("p_thu","1.7")),3));
        bargroup.add(new BarEntry(Float.parseFloat(sp.getString("p_fri","0.4")),4));
        bargroup.add(new BarEntry(Float.parseFloat(sp.getString("p_sat","2.5")),5));
        bargroup.add(new BarEntry(Float.parseFloat(sp.getString("p_sun","2.0")),6));

        BarDataSet bar_group2=new BarDataSet(bargroup,"Pressure");
        pressure_chart.animateY(2000);
        BarData bd=new BarData(day,bar_group2);
        bar_group2.setColors(ColorTemplate.COLORFUL_COLORS);
        pressure_chart.setData(bd);

    }

    /**
     * Same steps again for rain, with keys r_mon to r_sun; the defaults run 5.5, 6.3, 0.9, 6.1,
     * 9.6, 4.2, 7.0.
     */
    public void show_Rain()
    {
        rain_chart=findViewById(R.id.graph_rain);

        ArrayList<BarEntry> bargroup =new ArrayList<>();
        bargroup.add(new BarEntry(Float.parseFloat(sp.getString("r_mon","5.5")),0));
        bargroup.add(new BarEntry(Float.parseFloat(sp.getString("r_tue","6.3")),1));
        bargroup.add(new BarEntry(Float.parseFloat(sp.getString("r_wed","0.9")),2));
        bargroup.add(new BarEntry(Float.parseFloat(sp.getString("r_thu","6.1")),3));
        bargroup.add(new BarEntry(Float.parseFloat(sp.getString("r_fri","9.6")),4));
        bargroup.add(new BarEntry(Float.parseFloat(sp.getString("r_sat","4.2")),5));
        bargroup.add(new BarEntry(Float.parseFloat(sp.getString("r_sun","7.0")),6));

        BarDataSet bar_group2=new BarDataSet(bargroup,"Rain");
        rain_chart.animateY(2000);
        BarData bd=new BarData(day,bar_group2);
        bar_group2.setColors(ColorTemplate.COLORFUL_COLORS);
        rain_chart.setData(bd);
    }



    /**
     * Creates a fresh label list on each call; the seven labels must stay in Mon-to-Sun order to
     * match the x indices used by the show_ methods.
     */
    public void days()
    {

        day=new ArrayList();
        day.add("Mon");
        day.add("Tues");
        day.add("Wed");
        day.add("Thus");
        day.add("Fri");
        day.add("Sat");
        day.add("Sun");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is handled like the back key; super is still called afterwards and its
        // result returned.
        if(item.getItemId()==android.R.id.home)
        {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
