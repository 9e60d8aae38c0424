package com.example.muhammadasim.liveweatherapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.example.muhammadasim.liveweatherapp.Activities.MainActivity;
import com.example.muhammadasim.liveweatherapp.Activities.StartScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.closeDatabase();
    }

    @Test
    public void splashTapOpensMainActivityShowingTheDefaultCity() {
        MainActivity mainActivity = AppHost.start();
        assertEquals("London", MainActivity.tv_cityname2.getText().toString());
        TextView temp = mainActivity.findViewById(R.id.tv_TEMP);
        assertEquals(true, temp.getText().toString().endsWith("\u00B0C"));
    }

    @Test
    public void splashWithoutNetworkStaysAndToasts() {
        StartScreen startScreen = Robolectric.buildActivity(StartScreen.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) startScreen.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        startScreen.findViewById(R.id.imageButton2).performClick();
        assertNull(shadowOf(startScreen).getNextStartedActivity());
        assertEquals("Check Internet Connection", ShadowToast.getTextOfLatestToast());
    }
}
