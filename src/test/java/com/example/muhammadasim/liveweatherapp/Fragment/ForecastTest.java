/*
 * Robolectric tests of the main, hourly and weekly pages against the local weather server. They
 * check unit preferences on the main page, the hourly list with its ad rows, and the weekly slice
 * of the forecast. They also check how each page reacts to an unknown city, to an unreachable
 * server, and to answers that arrive after its fragment is gone. The pages are reached through
 * MainActivity's pager, whose fragment manager lists them in page order once they are created. The
 * waits key on a page's loading picture either hiding or switching to the failed picture.
 */
package com.example.muhammadasim.liveweatherapp.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.muhammadasim.liveweatherapp.Activities.MainActivity;
import com.example.muhammadasim.liveweatherapp.AppHost;
import com.example.muhammadasim.liveweatherapp.R;
import com.example.muhammadasim.liveweatherapp.WeatherRecycleAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import weatherservice.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class ForecastTest {

    /**
     * Set by each test, so that text can look up views in it.
     */
    private MainActivity mainActivity;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.closeDatabase();
    }

    private String text(int id) {
        return ((TextView) mainActivity.findViewById(id)).getText().toString();
    }

    @Test
    public void mainPageShowsCurrentWeatherInChosenUnits() {
        // Every unit preference is switched away from its default at once, and the expected
        // strings below pin the exact output format for each.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("key_tempratureunits", "F").putString("key_pressureunits", "MBar")
                .putString("key_windspeedunits", "kmph").putString("key_timeunits", "24hours")
                .putString("key_distanceunits", "m").commit();
        mainActivity = AppHost.start();

        assertEquals("London", MainActivity.tv_cityname2.getText().toString());
        assertEquals("Broken clouds", text(R.id.tv_DISCRIPTION));
        // Fahrenheit values may be negative and carry no decimals.
        assertTrue(text(R.id.tv_TEMP).matches("-?\\d+\u00B0F"));
        assertTrue(text(R.id.minTemp).matches("-?\\d+\u00B0F"));
        // With the MBar setting, pressure gets the "Mbars" suffix and keeps its decimals.
        assertEquals("1013.25Mbars", text(R.id.tv_PRESSSURE));
        // Integer fields such as humidity, clouds and visibility appear with a trailing ".0".
        assertEquals("81.0%", text(R.id.tv_HUMIDITY));
        assertEquals("14.81 Kph", text(R.id.tv_WINDSPEED));
        assertEquals("240.0\u00B0", text(R.id.tv_WINDDEGREE));
        assertEquals("75.0%", text(R.id.tv_CLOUD));
        assertEquals("10000.0m", text(R.id.tv_VISIBILITY));
        // With 24hours chosen, sunrise prints as hours, minutes and seconds, with no AM/PM marker.
        assertTrue(text(R.id.tv_SUNRISE).matches("\\d{1,2}:\\d\\d:\\d\\d"));
        // The loading picture is hidden once the answer is shown.
        assertEquals(View.INVISIBLE, mainActivity.findViewById(R.id.imageView10).getVisibility());
    }

    @Test
    public void hourlyPageListsTenEntriesWithAdRows() throws Exception {
        mainActivity = AppHost.start();
        mainActivity.viewPager.setCurrentItem(1);
        // The pager creates the neighbouring hourly page along with the main one, so it is already
        // in the list without waiting.
        final Hourly_Forecast hourly = (Hourly_Forecast) mainActivity.getSupportFragmentManager().getFragments().get(1);
        // imageView2 is the hourly page's loading picture; once it hides, the list has been
        // filled.
        AppHost.idleUntil(() -> hourly.imageView2.getVisibility() == View.INVISIBLE);

        assertEquals(10, hourly.weathers.size());
        long now = System.currentTimeMillis();
        long first = parse(hourly.weathers.get(0).getmDtText()) - now;
        // The first entry lies more than three and at most six hours ahead of now.
        assertTrue(first > 3 * 3600000L && first <= 6 * 3600000L);
        RecyclerView list = hourly.recyclerView;
        // Type 1 is an ad row and type 0 a forecast row, so the fourth row is the first ad.
        assertEquals(1, list.getAdapter().getItemViewType(3));
        assertEquals(0, list.getAdapter().getItemViewType(4));
        // The row after the first ad row shows the fourth entry, not the fifth.
        View row = list.findViewHolderForAdapterPosition(4).itemView;
        String time = hourly.weathers.get(3).getmDtText(hourly.spf);
        // Only the trailing HH:mm:ss of the entry's text, formatted with the page's spf, is
        // compared.
        assertTrue(((TextView) row.findViewById(R.id.date)).getText().toString().endsWith(time.substring(time.length() - 8)));

        // Each scroll binds further ad rows, which lengthen the list; the end shows the last entry.
        for (int i = 0; i < 3; i++) {
            // Large steps push the list towards its end, and settle gives each bind and its new ad
            // row time to land.
            list.scrollBy(0, 10000);
            AppHost.settle();
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        // Position 11 is the twelfth row: ten entries plus two ad rows.
        assertEquals(11, list.getChildAdapterPosition(last));
        time = hourly.weathers.get(9).getmDtText(hourly.spf);
        // The final row shows the tenth entry.
        assertTrue(((TextView) last.findViewById(R.id.date)).getText().toString().endsWith(time.substring(time.length() - 8)));
        // A daytime few-clouds row shows partly cloudy.
        assertEquals(R.mipmap.c7, ((WeatherRecycleAdapter) list.getAdapter()).setting_picture("02d", "17-12-2026 12:00:00"));
    }

    @Test
    public void weeklyPageListsEntriesNineToTheEnd() throws Exception {
        mainActivity = AppHost.start();
        mainActivity.viewPager.setCurrentItem(2);
        // The weekly page is two pages away from the start, so the test waits for the pager to
        // create it.
        AppHost.idleUntil(() -> mainActivity.getSupportFragmentManager().getFragments().size() > 2);
        final Weekly_Forecast weekly = (Weekly_Forecast) mainActivity.getSupportFragmentManager().getFragments().get(2);
        AppHost.idleUntil(() -> weekly.imageFront.getVisibility() == View.INVISIBLE);

        assertEquals(31, weekly.weathers.size());
        long first = parse(weekly.weathers.get(0).getmDtText()) - System.currentTimeMillis();
        // Entries are three hours apart, so this window, 24 hours later than the hourly page's
        // first entry, is eight entries further on.
        assertTrue(first > 27 * 3600000L && first <= 30 * 3600000L);
        // dt in seconds times 1000 matches the text read as UTC, so the text is a UTC rendering of
        // the same moment.
        assertEquals(weekly.weathers.get(0).getmDt() * 1000L, parse(weekly.weathers.get(0).getmDtText()));
    }

    @Test
    public void unknownCityChangesNothingAndADownServerToastsAndShowsTheFailedPicture() throws Exception {
        mainActivity = AppHost.start();
        // The server answers the unknown city with an error, so the label and the saved list stay
        // as they were.
        MainScreenFragment.getInstace().searchWeather("Atlantis");
        AppHost.settle();
        assertEquals("London", MainActivity.tv_cityname2.getText().toString());
        assertEquals(1, mainActivity.mCityNamesList.size());

        // Starting and then stopping a server leaves a base URL where nothing listens, so every
        // call fails to connect.
        WeatherServer down = WeatherServer.start();
        System.setProperty("weather.baseUrl", down.baseUrl());
        down.stop();
        // A new MainActivity built straight away loads its page through the dead URL.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().visible();
        MainActivity again = screen.get();
        final ImageView loading = again.findViewById(R.id.imageView10);
        AppHost.idleUntil(() -> ShadowToast.showedToast("Error Loading. Check connection zxczxczxc"));
        // The loading picture is swapped for the failed one.
        assertEquals(R.mipmap.failed, shadowOf(loading.getDrawable()).getCreatedFromResId());

        // The location search fails after the user has left the main screen.
        again.locationSearch(null);
        // Destroying the activity before idling means the failure arrives after the screen is
        // gone, so no not-found toast may follow.
        screen.pause().stop().destroy();
        AppHost.settle();
        assertFalse(ShadowToast.showedToast("City name not found or couldn't get data"));
    }

    @Test
    public void forecastPagesShowTheFailedPictureOnAnHttpError() {
        mainActivity = AppHost.start();
        mainActivity.viewPager.setCurrentItem(2);
        AppHost.idleUntil(() -> mainActivity.getSupportFragmentManager().getFragments().size() > 2);
        final Hourly_Forecast hourly = (Hourly_Forecast) mainActivity.getSupportFragmentManager().getFragments().get(1);
        final Weekly_Forecast weekly = (Weekly_Forecast) mainActivity.getSupportFragmentManager().getFragments().get(2);
        // Both pages are searched directly, and the server answers the unknown city with an HTTP
        // error.
        hourly.search("Atlantis");
        weekly.search("Atlantis");
        AppHost.idleUntil(() -> failed(hourly.imageView2) && failed(weekly.imageFront));
        assertTrue(ShadowToast.showedToast("Error Loading. Check connection"));
        // An error starts no other screen.
        assertNull(shadowOf(mainActivity).getNextStartedActivity());
    }

    private static boolean failed(ImageView image) {
        // A null drawable means the picture was never set.
        return image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() == R.mipmap.failed;
    }

    @Test
    public void aFailureArrivingAfterTheForecastPagesAreLeftIsDropped() throws Exception {
        mainActivity = AppHost.start();
        WeatherServer down = WeatherServer.start();
        System.setProperty("weather.baseUrl", down.baseUrl());
        down.stop();
        // The pages read their city from the "cityname" argument.
        Bundle city = new Bundle();
        city.putString("cityname", "London");
        Fragment hourly = new Hourly_Forecast();
        Fragment weekly = new Weekly_Forecast();
        hourly.setArguments(city);
        weekly.setArguments(city);
        FragmentManager fragments = mainActivity.getSupportFragmentManager();
        // Added without a container, so each page starts its request but is never shown in the
        // pager.
        fragments.beginTransaction().add(hourly, "hourly").add(weekly, "weekly").commitNow();
        // Removed at once, before the failing call can report back.
        fragments.beginTransaction().remove(hourly).remove(weekly).commitNow();
        AppHost.settle();
        assertFalse(ShadowToast.showedToast("Error Loading. Check connection"));
    }

    private static long parse(String dtText) throws Exception {
        // The app's dtText pattern, read in UTC with a fixed locale so that parsing does not
        // depend on the machine running the tests.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Returns epoch milliseconds, which compare directly with System.currentTimeMillis.
        return format.parse(dtText).getTime();
    }
}
