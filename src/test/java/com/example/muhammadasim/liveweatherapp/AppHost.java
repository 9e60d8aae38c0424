package com.example.muhammadasim.liveweatherapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.impl.WorkManagerImpl;

import com.example.muhammadasim.liveweatherapp.Activities.MainActivity;
import com.example.muhammadasim.liveweatherapp.Activities.StartScreen;
import com.example.muhammadasim.liveweatherapp.DataBase.CityNameRoomDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import weatherservice.WeatherServer;

/**
 * Does the host's part for the tests and the launcher: the manifest's providers, the stand-in
 * weather server, and the app's start from its launcher activity.
 */
public final class AppHost {
    private static WeatherServer server;

    private AppHost() {
    }

    /**
     * Starts the stand-in server once, points the app at it, and creates the manifest's providers
     * as Android does at process start.
     */
    @SuppressWarnings("unchecked")
    public static void boot() throws Exception {
        if (server == null) {
            server = WeatherServer.start();
        }
        System.setProperty("weather.baseUrl", server.baseUrl());
        // A new process has no WorkManager, view model factory or lifecycle dispatcher yet; the
        // sandbox keeps the last test's, bound to its application.
        for (String name : new String[]{"sDefaultInstance", "sDelegatedInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        Field dispatcher = Class.forName("androidx.lifecycle.LifecycleDispatcher").getDeclaredField("sInitialized");
        dispatcher.setAccessible(true);
        ((AtomicBoolean) dispatcher.get(null)).set(false);
        Context context = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo info : providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(info.name)).create(info);
        }
    }

    /**
     * Starts StartScreen, taps its start button and brings up the MainActivity it opens, with its
     * first page loaded.
     */
    public static MainActivity start() {
        StartScreen startScreen = Robolectric.buildActivity(StartScreen.class).setup().get();
        startScreen.findViewById(R.id.imageButton2).performClick();
        Intent next = shadowOf(startScreen).getNextStartedActivity();
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        idleUntil(() -> mainActivity.txt_dateTime.getText().length() > 0);
        return mainActivity;
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper until the start drawer is open or closed. Robolectric draws no frames,
     * so the drawer's slide is stepped here as drawing would.
     */
    public static void idleUntilDrawer(DrawerLayout drawer, boolean open) {
        idleUntil(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START) == open;
        });
    }

    /**
     * Runs the main looper for half a second, for work that shows no sign when it is done.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * Closes the database singleton once its pending work has drained, so the next test opens its
     * own.
     */
    public static void closeDatabase() throws Exception {
        settle();
        Field field = CityNameRoomDatabase.class.getDeclaredField("INSTANCE");
        field.setAccessible(true);
        CityNameRoomDatabase database = (CityNameRoomDatabase) field.get(null);
        if (database != null) {
            database.close();
            field.set(null, null);
        }
    }
}
