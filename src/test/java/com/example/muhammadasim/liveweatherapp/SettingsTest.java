/*
 * Exercises the app's settings paths under Robolectric: the drawer rows and switches on the main
 * screen, the separate settings activity and its preference fragment, the notification switch with
 * the work it schedules, the weekly graphs and the Room store of saved cities. Each test boots the
 * app host first and closes its database afterwards, and reads results back from the default
 * shared preferences, whose keys the UI writes. Several tests rely on the main activity starting
 * with London already saved and on a search filling mCityNamesList asynchronously, so they wait
 * with AppHost.idleUntil before asserting.
 */
package com.example.muhammadasim.liveweatherapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.LiveData;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.example.muhammadasim.liveweatherapp.Activities.MainActivity;
import com.example.muhammadasim.liveweatherapp.Activities.SettingActivity;
import com.example.muhammadasim.liveweatherapp.Activities.chartActivity;
import com.example.muhammadasim.liveweatherapp.Ads.Ads_Manager_Weather;
import com.example.muhammadasim.liveweatherapp.DataBase.CityNameRoomDatabase;
import com.example.muhammadasim.liveweatherapp.DataBase.CityNames;
import com.example.muhammadasim.liveweatherapp.DataBase.CityNamesDAO;
import com.example.muhammadasim.liveweatherapp.Notification.MyWorker_Notification;
import com.github.angads25.toggle.widget.LabeledSwitch;
import com.github.mikephil.charting.charts.BarChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Default shared preferences of the application; the UI stores unit choices here under keys
     * such as key_tempratureunits, so tests assert on it directly.
     */
    private SharedPreferences spf;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        spf = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        // Runs after each test even when the test fails.
        AppHost.closeDatabase();
    }

    /**
     * Reads a view's text by id; an id missing from the layout gives null and so a
     * NullPointerException here.
     */
    private static String text(MainActivity mainActivity, int id) {
        return ((TextView) mainActivity.findViewById(id)).getText().toString();
    }

    @Test
    public void favouritesPageListsTheSavedCities() {
        MainActivity mainActivity = AppHost.start();
        ((TextView) mainActivity.findViewById(R.id.et_search)).setText("Cairo");
        // Passing null as the clicked view calls the search handler directly.
        mainActivity.search(null);
        // Two entries means the searched city joined the one saved at start; the save completes
        // asynchronously, hence the wait.
        AppHost.idleUntil(() -> mainActivity.mCityNamesList.size() == 2);
        // Index 3 of the pager is the favourites page; its list view exists only once that page is
        // built, so the next wait checks for it first.
        mainActivity.viewPager.setCurrentItem(3);
        AppHost.idleUntil(() -> mainActivity.findViewById(R.id.cityname_recyclerView) != null);
        RecyclerView list = mainActivity.findViewById(R.id.cityname_recyclerView);
        // Rows are bound after layout, so they are read only once both are shown: row 0 is London
        // from the start, row 1 the searched Cairo.
        AppHost.idleUntil(() -> list.getChildCount() == 2);
        assertEquals("London", ((TextView) list.getChildAt(0).findViewById(R.id.tv_cityname)).getText().toString());
        assertEquals("GB", ((TextView) list.getChildAt(0).findViewById(R.id.tv_country)).getText().toString());
        assertEquals("Cairo", ((TextView) list.getChildAt(1).findViewById(R.id.tv_cityname)).getText().toString());
    }

    @Test
    public void drawerControlsStoreTheirUnitsAndTheMainPageFollows() {
        MainActivity mainActivity = AppHost.start();
        // Each following click both writes a preference and refreshes the main page at once, which
        // the paired assertions check with no wait in between.
        mainActivity.openDrawer(null);
        mainActivity.findViewById(R.id.main_switch).performClick();
        assertEquals("F", spf.getString("key_tempratureunits", ""));
        assertTrue(text(mainActivity, R.id.tv_TEMP).endsWith("\u00B0F"));
        mainActivity.findViewById(R.id.constraintLayout16).performClick();
        assertEquals("MBar", spf.getString("key_pressureunits", ""));
        assertEquals("1013.25Mbars", text(mainActivity, R.id.tv_PRESSSURE));
        mainActivity.findViewById(R.id.textView24).performClick();
        assertEquals("M", spf.getString("key_distanceunits", ""));
        assertEquals("6.21miles", text(mainActivity, R.id.tv_VISIBILITY));
        // The chosen distance option carries a background and the other has none, so backgrounds
        // show which unit is active.
        assertNotNull(mainActivity.findViewById(R.id.textView24).getBackground());
        assertNull(mainActivity.findViewById(R.id.textView26).getBackground());
        mainActivity.findViewById(R.id.constraintLayout17).performClick();
        assertEquals("12hours", spf.getString("key_timeunits", ""));
        assertTrue(text(mainActivity, R.id.tv_SUNRISE).endsWith(" AM"));
    }

    @Test
    public void aDrawerRowDoesItsWorkWithNoAdShownWhenNoneIsLoaded() {
        MainActivity mainActivity = AppHost.start();
        // Both interstitials report unloaded, so the rows below must do their work without an ad.
        assertFalse(Ads_Manager_Weather.facebook_intersialAd.isAdLoaded());
        assertFalse(Ads_Manager_Weather.mInterstitialAd.isLoaded());
        mainActivity.findViewById(R.id.constraintLayout14).performClick();
        mainActivity.findViewById(R.id.constraintLayout15).performClick();
        assertEquals("F", spf.getString("key_tempratureunits", ""));
        assertEquals("mph", spf.getString("key_windspeedunits", ""));
        // Neither click started an activity.
        assertNull(shadowOf(mainActivity).getNextStartedActivity());
    }

    @Test
    public void settingsScreenRestoresStoresAndItsRowsWork() {
        // Stored before the screens start so the settings activity must restore its switches from
        // them: F and 12hours turn their switches on, MBar turns the pressure switch off with the
        // label mlb, and distance m marks textView20.
        spf.edit().putString("key_tempratureunits", "F").putString("key_pressureunits", "MBar")
                .putString("key_timeunits", "12hours").putString("key_distanceunits", "m").commit();
        MainActivity mainActivity = AppHost.start();
        DrawerLayout drawer = mainActivity.backgrounfToChangeCondition;
        // Opened without animation before the settings activity exists, so the constraintLayout9
        // row below has an open drawer on the main screen to close.
        drawer.openDrawer(GravityCompat.START, false);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((LabeledSwitch) settings.findViewById(R.id.main_switch)).isOn());
        assertFalse(((LabeledSwitch) settings.findViewById(R.id.main_switch_3)).isOn());
        assertTrue(((LabeledSwitch) settings.findViewById(R.id.main_switch_4)).isOn());
        assertNotNull(settings.findViewById(R.id.textView20).getBackground());
        assertEquals("mlb", ((TextView) settings.findViewById(R.id.main_switch_3)).getText().toString());

        settings.findViewById(R.id.constraintLayout15).performClick();
        assertEquals("mph", spf.getString("key_windspeedunits", ""));
        settings.findViewById(R.id.textView26).performClick();
        assertEquals("km", spf.getString("key_distanceunits", ""));

        settings.findViewById(R.id.constraintLayout9).performClick();
        // Waits until the main screen's drawer reports closed, showing a row in the settings
        // activity reaches the main activity's drawer.
        AppHost.idleUntilDrawer(drawer, false);

        settings.findViewById(R.id.constraintLayout19).performClick();
        // Each link row starts a view intent; getNextStartedActivity takes them in order, so each
        // assertion reads the one its own click started.
        assertEquals("https://apps-policy.example/privacy-policy.html", shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.constraintLayout20).performClick();
        assertTrue(shadowOf(settings).getNextStartedActivity().getDataString().contains("/store/apps/details?id="));
        settings.findViewById(R.id.constraintLayout21).performClick();
        assertTrue(shadowOf(settings).getNextStartedActivity().getDataString().contains("/store/apps/dev?id="));
        settings.findViewById(R.id.constraintLayout22).performClick();
        // The share row wraps a text/plain intent in a chooser, checked by unpacking EXTRA_INTENT.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("text/plain", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void preferenceScreenWritesItsKeys() {
        MainActivity mainActivity = AppHost.start();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The preferences live in the fragment at R.id.setting_fragment; setText persists the
        // value, and the toast shows a listener reacted to the change.
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.setting_fragment);
        ((EditTextPreference) fragment.findPreference("key_defaultcity")).setText("Paris");
        assertEquals("Paris", spf.getString("key_defaultcity", ""));
        assertEquals("Default city changed to Paris", ShadowToast.getTextOfLatestToast());
        androidx.preference.ListPreference temperature = fragment.findPreference("key_tempratureunits");
        temperature.setValue("F");
        assertEquals("F", spf.getString("key_tempratureunits", ""));
        // The main activity started earlier updates its temperature too, so it follows preference
        // changes made in another activity.
        assertTrue(text(mainActivity, R.id.tv_TEMP).endsWith("\u00B0F"));
    }

    @Test
    public void notificationSwitchSchedulesTheWorkAndTheWorkPostsOrCancels() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The switch writes On under the Notifications key and enqueues work tagged with the
        // worker's class name.
        settings.findViewById(R.id.main_switch_42).performClick();
        assertEquals("On", spf.getString("Notifications", ""));
        List<WorkInfo> work = WorkManager.getInstance().getWorkInfosByTag(MyWorker_Notification.class.getName()).get();
        // Only the first entry is checked, as this is the only work with that tag so far in this
        // test.
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());

        NotificationManager notifications = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        runWorker();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // The repeating alarm and a tap on the notification start the service again.
        shadowOf(notifications).getAllNotifications().get(0).contentIntent.send();
        assertEquals(ShowNotification.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        settings.findViewById(R.id.main_switch_42).performClick();
        assertEquals("Off", spf.getString("Notifications", ""));
        work = WorkManager.getInstance().getWorkInfosByTag(MyWorker_Notification.class.getName()).get();
        // Turning it off cancels that work, and the worker run that follows posts nothing, so the
        // Off setting stops the posting path.
        assertEquals(WorkInfo.State.CANCELLED, work.get(0).getState());
        runWorker();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        // On again in the same visit schedules the work again.
        settings.findViewById(R.id.main_switch_42).performClick();
        work = WorkManager.getInstance().getWorkInfosByTag(MyWorker_Notification.class.getName()).get();
        // anyMatch is needed because the cancelled entry stays listed beside the newly enqueued
        // one.
        assertTrue(work.stream().anyMatch(info -> info.getState() == WorkInfo.State.ENQUEUED));
    }

    /**
     * Runs the worker as WorkManager would, then the service it starts.
     */
    private static void runWorker() {
        Context context = RuntimeEnvironment.getApplication();
        // A random id, empty input, no tags, attempt count 1 and null executors and factories;
        // doWork is called directly, so nothing here schedules it.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, null, null, null, null, null);
        // Success is required whether notifications are On or Off.
        assertEquals(ListenableWorker.Result.success(), new MyWorker_Notification(context, parameters).doWork());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ShowNotification.class.getName(), started.getComponent().getClassName());
        // create then startCommand with flags 0 and start id 1 hands the started intent to the
        // service as the system would.
        Robolectric.buildService(ShowNotification.class, started).create().startCommand(0, 1);
    }

    @Test
    public void graphsDrawTheStoredValuesAndTheFallbacks() {
        // Bar indexes run Monday to Sunday; the search stores today's values.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // DAY_OF_WEEK runs Sunday 1 to Saturday 7, so +5 mod 7 maps Monday 2 to 0 and Sunday 1 to
        // 6; stored and fallback are the next two days, so a Saturday today of 5 gives 6 and 0.
        int stored = (today + 1) % 7;
        int fallback = (today + 2) % 7;
        String[] days = {"mon", "tue", "wed", "thu", "fri", "sat", "sun"};
        // What each weekday shows when nothing is stored for it, by the same Monday-first index.
        float[] temperatureFallbacks = {20, 15, 7, 18, 1, 11, 17};
        // Only the next day gets a stored value, so the day after it must show its fallback.
        spf.edit().putString("t_" + days[stored], "3").commit();
        MainActivity mainActivity = AppHost.start();
        ((TextView) mainActivity.findViewById(R.id.et_search)).setText("Moscow");
        mainActivity.search(null);
        AppHost.idleUntil(() -> mainActivity.mCityNamesList.size() == 2);
        mainActivity.openGraphs(null);
        // openGraphs only records the started intent, so the chart activity is built here from
        // that intent.
        chartActivity chart = Robolectric.buildActivity(chartActivity.class, shadowOf(mainActivity).getNextStartedActivity()).setup().get();
        // -4 for temperature and 1 for pressure and rain are the values the Moscow search stored
        // for today.
        assertEquals(-4f, bar(chart, R.id.graph_temperature, today), 0);
        assertEquals(3f, bar(chart, R.id.graph_temperature, stored), 0);
        assertEquals(temperatureFallbacks[fallback], bar(chart, R.id.graph_temperature, fallback), 0);
        assertEquals(1f, bar(chart, R.id.graph_pressure, today), 0);
        assertEquals(1f, bar(chart, R.id.graph_rain, today), 0);
        // The x labels run Monday first as well, so index 6 is Sun.
        assertEquals("Sun", ((BarChart) chart.findViewById(R.id.graph_rain)).getData().getXVals().get(6));
        assertEquals("Graphs", chart.getSupportActionBar().getTitle());
        // One child in the banner container shows a banner view was added.
        assertEquals(1, ((android.view.ViewGroup) chart.findViewById(R.id.fbBanner)).getChildCount());

        // The home button finishes the chart activity.
        shadowOf(chart).clickMenuItem(android.R.id.home);
        assertTrue(chart.isFinishing());
    }

    private static float bar(chartActivity chart, int id, int day) {
        // Reads the first data set's entry at the day's x index; no entry there would throw.
        return ((BarChart) chart.findViewById(id)).getData().getDataSetByIndex(0).getEntryForXIndex(day).getVal();
    }

    @Test
    public void savedCityStoreInsertsListsUpdatesAndDeletes() throws Exception {
        CityNamesDAO dao = CityNameRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).cityNamesDAO();
        LiveData<List<CityNames>> all = dao.getAllCities();
        final List<List<CityNames>> seen = new ArrayList<>();
        // observeForever keeps the LiveData active with no lifecycle owner, so every change is
        // delivered; the observer is never removed here.
        all.observeForever(seen::add);
        // Room rejects queries on the main thread by default, so writes go to one background
        // thread and get() waits for each and rethrows its failure.
        ExecutorService io = Executors.newSingleThreadExecutor();
        io.submit(() -> {
            dao.insert(new CityNames("lONDON", "GB"));
            dao.insert(new CityNames("paris", "FR"));
            dao.insert(new CityNames("tokyo", "JP"));
        }).get();
        AppHost.idleUntil(() -> all.getValue() != null && all.getValue().size() == 3);
        List<CityNames> cities = all.getValue();
        // Names come back capitalised whatever case was inserted, and ids rise in insertion order.
        assertEquals("London", cities.get(0).getCityname());
        assertEquals("Tokyo", cities.get(2).getCityname());
        assertTrue(cities.get(0).getId() < cities.get(1).getId());

        // The entity read back keeps its id, so updateCity changes that row rather than adding
        // one.
        final CityNames paris = cities.get(1);
        paris.setmCountryname("France");
        io.submit(() -> dao.updateCity(paris)).get();
        AppHost.idleUntil(() -> "France".equals(all.getValue().get(1).getmCountryname()));

        io.submit(() -> dao.deleteCity(cities.get(0))).get();
        // With London deleted, Paris moves to index 0.
        AppHost.idleUntil(() -> all.getValue().size() == 2 && "Paris".equals(all.getValue().get(0).getCityname()));

        io.submit(dao::deleteAll).get();
        AppHost.idleUntil(() -> all.getValue().isEmpty());
        io.shutdown();
    }
}
