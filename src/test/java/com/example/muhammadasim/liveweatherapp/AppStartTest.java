/*
 * Robolectric tests that drive the app from its splash screen into MainActivity, against the local
 * weather server that AppHost starts. They cover the default city, the limits on saved cities, the
 * location button, the picker, and the buttons that open other screens. Each test boots the host
 * first and closes the database afterwards. So every test starts with an empty table, and its
 * first saved city comes from the initial load.
 */
package com.example.muhammadasim.liveweatherapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.muhammadasim.liveweatherapp.Activities.MainActivity;
import com.example.muhammadasim.liveweatherapp.Activities.SettingActivity;
import com.example.muhammadasim.liveweatherapp.Activities.StartScreen;
import com.example.muhammadasim.liveweatherapp.Activities.chartActivity;
import com.example.muhammadasim.liveweatherapp.Fragment.MainScreenFragment;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        // Resets the process-wide singletons and points the app at the local server before any
        // activity is built.
        AppHost.boot();
    }

    @After
    public void tearDown() throws Exception {
        // Without this, the next test would reuse this test's database singleton and its saved
        // cities.
        AppHost.closeDatabase();
    }

    @Test
    public void splashTapOpensMainActivityShowingTheDefaultCity() {
        MainActivity mainActivity = AppHost.start();
        // With no saved city and no preference, the splash tap lands on the built-in default,
        // which the server names London.
        assertEquals("London", MainActivity.tv_cityname2.getText().toString());
        TextView temp = mainActivity.findViewById(R.id.tv_TEMP);
        // The suffix shows that Celsius is the unit when no unit preference is set.
        assertEquals(true, temp.getText().toString().endsWith("\u00B0C"));
        // The initial load saves the city it shows, so the table holds one entry.
        assertEquals(1, mainActivity.mCityNamesList.size());
    }

    @Test
    public void theDefaultCityPreferenceChoosesTheFirstCityAndTheSplashHoldsItsAdSlot() {
        // Lowercase on purpose: the label shows the server's spelling, not the preference text.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("key_defaultcity", "cairo").commit();
        StartScreen startScreen = Robolectric.buildActivity(StartScreen.class).setup().get();
        // The banner's AdView is the slot's first child as soon as the splash is set up, before
        // any ad loads.
        assertTrue(((ViewGroup) startScreen.findViewById(R.id.admob_banner)).getChildAt(0) instanceof AdView);
        AppHost.start();
        assertEquals("Cairo", MainActivity.tv_cityname2.getText().toString());
    }

    @Test
    public void buttonsOpenTheDrawerSettingsAndGraphs() {
        MainActivity mainActivity = AppHost.start();
        // Null is passed as the clicked view, which these handlers don't read.
        mainActivity.openSettings(null);
        assertEquals(SettingActivity.class.getName(), shadowOf(mainActivity).getNextStartedActivity().getComponent().getClassName());
        mainActivity.openGraphs(null);
        assertEquals(chartActivity.class.getName(), shadowOf(mainActivity).getNextStartedActivity().getComponent().getClassName());
        mainActivity.openDrawer(null);
        // Fails by timing out if the drawer never finishes opening.
        AppHost.idleUntilDrawer(mainActivity.backgrounfToChangeCondition, true);
    }

    @Test
    public void searchShowsAndSavesACityAndRefusesARepeatAndASixth() throws Exception {
        MainActivity mainActivity = AppHost.start();
        // Waits for the initial load's city to be saved before counting further additions.
        AppHost.idleUntil(() -> mainActivity.mCityNamesList.size() == 1);
        searchFor(mainActivity, "paris");
        AppHost.idleUntil(() -> "Paris".equals(MainActivity.tv_cityname2.getText().toString()));
        // The description is shown with a capital first letter.
        assertEquals("Scattered clouds", ((TextView) mainActivity.findViewById(R.id.tv_DISCRIPTION)).getText().toString());
        AppHost.idleUntil(() -> mainActivity.mCityNamesList.size() == 2);
        assertEquals("FR", mainActivity.mCityNamesList.get(1).getmCountryname());

        // Only the case differs, yet the search is refused as a repeat.
        searchFor(mainActivity, "PARIS");
        AppHost.idleUntil(() -> ShadowToast.showedToast("Cityname already present enter another"));
        for (String city : new String[]{"Tokyo", "Cairo", "Moscow"}) {
            // Captured on each pass, so each wait compares against the count from before that
            // search.
            int saved = mainActivity.mCityNamesList.size();
            searchFor(mainActivity, city);
            AppHost.idleUntil(() -> mainActivity.mCityNamesList.size() == saved + 1);
        }
        searchFor(mainActivity, "Sydney");
        AppHost.idleUntil(() -> ShadowToast.showedToast("You can only enter 5 cities at a time"));
        // The refusal toast shows before any later work finishes; settling gives a stray insert
        // time to land, so the count check would see it.
        AppHost.settle();
        assertEquals(5, mainActivity.mCityNamesList.size());
        // The sixth city is still shown; it is just not saved.
        assertEquals("Sydney", MainActivity.tv_cityname2.getText().toString());
    }

    private static void searchFor(MainActivity mainActivity, String city) {
        ((EditText) mainActivity.findViewById(R.id.et_search)).setText(city);
        mainActivity.search(null);
    }

    @Test
    public void locationButtonShowsTheWeatherThere() throws Exception {
        MainActivity mainActivity = AppHost.start();
        // Granted before the call, so locationSearch reads the cached location instead of asking
        // for the permission.
        shadowOf(mainActivity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location tokyo = new Location(LocationManager.GPS_PROVIDER);
        tokyo.setLatitude(35.7);
        tokyo.setLongitude(139.7);
        shadowOf((LocationManager) mainActivity.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, tokyo);
        mainActivity.locationSearch(null);
        // The server answers the coordinates 35.7, 139.7 as Tokyo.
        AppHost.idleUntil(() -> "Tokyo".equals(MainActivity.tv_cityname2.getText().toString()));
        assertEquals("Clear sky", ((TextView) mainActivity.findViewById(R.id.tv_DISCRIPTION)).getText().toString());

        // An answer arriving after the user has left the main screen is dropped.
        mainActivity.locationSearch(null);
        // Removing the fragment before idling means the second answer arrives when there is no
        // main screen.
        mainActivity.getSupportFragmentManager().beginTransaction().remove(MainScreenFragment.getInstace()).commitNow();
        // No assertion follows: the test passes as long as handling the late answer throws nothing
        // while the looper runs.
        AppHost.settle();
    }

    @Test
    public void pickerLabelsAndTheTodayAndWeekButtonsMoveThePager() {
        MainActivity mainActivity = AppHost.start();
        RecyclerView picker = mainActivity.findViewById(R.id.picker);
        // Picker position 3 is the fourth page, favourites.
        picker.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(3, mainActivity.viewPager.getCurrentItem());
        // Back to the main page, whose buttons are tried next.
        picker.findViewHolderForAdapterPosition(0).itemView.performClick();
        // imageButton moves the pager to the hourly page, and imageButton6 moves it to the weekly
        // one.
        mainActivity.findViewById(R.id.imageButton).performClick();
        assertEquals(1, mainActivity.viewPager.getCurrentItem());
        mainActivity.findViewById(R.id.imageButton6).performClick();
        assertEquals(2, mainActivity.viewPager.getCurrentItem());
    }

    @Test
    public void splashWithoutNetworkStaysAndToasts() {
        StartScreen startScreen = Robolectric.buildActivity(StartScreen.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) startScreen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the splash sees that there is no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        startScreen.findViewById(R.id.imageButton2).performClick();
        // The splash starts nothing and stays where it is.
        assertNull(shadowOf(startScreen).getNextStartedActivity());
        assertEquals("Check Internet Connection", ShadowToast.getTextOfLatestToast());
    }
}
