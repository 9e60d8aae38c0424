/*
 * Runs the main screen. Each change to the saved-cities table, observed through CityNameViewModel,
 * is copied into mCityNamesList and passed to PickerAdapterFragments, whose pages the ViewPager
 * shows. While the table is empty, the adapter gets one default city instead. The search and
 * location buttons send their query to the current MainScreenFragment, and the other buttons open
 * the drawer, the settings or the charts. The static tv_cityname2 and the instance returned by
 * getInstace can be reached from other classes, and both point at the most recent onCreate's
 * activity and views.
 */
package com.example.muhammadasim.liveweatherapp.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.muhammadasim.liveweatherapp.Adapters.PickerAdapter;
import com.example.muhammadasim.liveweatherapp.Adapters.PickerAdapterFragments;
import com.example.muhammadasim.liveweatherapp.DataBase.CityNameViewModel;
import com.example.muhammadasim.liveweatherapp.DataBase.CityNames;
import com.example.muhammadasim.liveweatherapp.Fragment.MainScreenFragment;
import com.example.muhammadasim.liveweatherapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Main screen: a pager with the main, hourly, weekly and favourites pages for the newest saved
 * city, a picker that moves it, and the settings drawer.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Static, so it holds the city label of whichever MainActivity was created last; the tests
     * read it through the class.
     */
    public static TextView tv_cityname2;
    public TextView txt_dateTime;
    public DrawerLayout backgrounfToChangeCondition;
    public ViewPager viewPager;
    public CityNameViewModel mCityNameViewModel;
    /**
     * The saved cities, in step with the database.
     */
    public List<CityNames> mCityNamesList = new ArrayList<>();
    PickerAdapterFragments mPickerAdapterFragments;
    EditText et_search;

    //INSTANCE
    private static MainActivity ins;

    /**
     * Returns the activity stored by the latest onCreate, or null before any onCreate has run.
     */
    public static MainActivity getInstace() {
        return ins;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ins = this;

        backgrounfToChangeCondition = findViewById(R.id.drawer_layout);
        tv_cityname2 = findViewById(R.id.tv_cityname2);
        txt_dateTime = findViewById(R.id.txt_dateTime);
        et_search = findViewById(R.id.et_search);
        viewPager = findViewById(R.id.viewPager);

        RecyclerView picker = findViewById(R.id.picker);
        picker.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The picker gets its page labels from the picker_pages array, plus a reference to the
        // RecyclerView it lives in.
        picker.setAdapter(new PickerAdapter(this, Arrays.asList(getResources().getStringArray(R.array.picker_pages)), picker));

        mPickerAdapterFragments = new PickerAdapterFragments(getSupportFragmentManager());
        mCityNameViewModel = ViewModelProviders.of(this).get(CityNameViewModel.class);
        // LiveData calls this on the main thread with the table's whole contents, once after the
        // first load and again after each change, while this activity is started.
        mCityNameViewModel.getmAllCities().observe(this, new Observer<List<CityNames>>() {
            @Override
            public void onChanged(List<CityNames> cityNames) {
                // The list is cleared and refilled rather than replaced, so the list object stays
                // the same for anything holding it.
                mCityNamesList.clear();
                mCityNamesList.addAll(cityNames);
                // With no city saved yet, the pages show the default city.
                if (mCityNamesList.isEmpty()) {
                    // An empty preference string counts as unset. The value goes on as typed, e.g.
                    // "cairo", and the page shows the name the service answers with, "Cairo".
                    String defaultCity = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getString("key_defaultcity", "");
                    if (TextUtils.isEmpty(defaultCity)) {
                        defaultCity = Constants.DEFAULT_CITY;
                    }
                    // This placeholder has an empty country and is only handed to the adapter, not
                    // inserted into the table here.
                    mPickerAdapterFragments.setmCityNamesList(Collections.singletonList(new CityNames(defaultCity, "")));
                } else {
                    mPickerAdapterFragments.setmCityNamesList(mCityNamesList);
                }
                // Only the first emission attaches the adapter; later ones just give it the new
                // list through setmCityNamesList.
                if (viewPager.getAdapter() == null) {
                    viewPager.setAdapter(mPickerAdapterFragments);
                }
            }
        });
    }

    public void search(View view) {
        // The raw text goes to whichever MainScreenFragment instance getInstace returns.
        MainScreenFragment.getInstace().searchWeather(et_search.getText().toString());
    }

    /**
     * Searches by the device's last known location, or by the default coordinates when there is
     * none or the permission is not granted yet.
     */
    public void locationSearch(View view) {
        String lat = Constants.DEFAULT_LAT;
        String lon = Constants.DEFAULT_LON;
        // Without the permission, this only starts the request; it does not wait for the answer
        // and searches the default coordinates right away.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Only the GPS provider's cached location is read and no new one is requested, so with
            // no cached location the defaults are used.
            Location location = ((LocationManager) getSystemService(LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                // For example, a location at 35.7, 139.7 is sent as the strings "35.7" and
                // "139.7".
                lat = String.valueOf(location.getLatitude());
                lon = String.valueOf(location.getLongitude());
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
        MainScreenFragment.getInstace().gpsSearch(lat, lon);
    }

    public void openDrawer(View view) {
        backgrounfToChangeCondition.openDrawer(GravityCompat.START);
    }

    public void openSettings(View view) {
        startActivity(new Intent(this, SettingActivity.class));
    }

    public void openGraphs(View view) {
        startActivity(new Intent(this, chartActivity.class));
    }
}
