/*
 * Drives the real main screen end to end: boots the app host, types a city into the search field,
 * clicks the first view whose text contains "Search", and waits until the shown city name matches,
 * tolerating a timeout. It then prints each weather field beside its label and renders the whole
 * window into a PNG under target/.
 */
package com.example.muhammadasim.liveweatherapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.muhammadasim.liveweatherapp.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Starts the app on Robolectric as its host, searches the city named by -Dcity through the search
 * field, prints what the main screen shows and saves a screenshot of it. Not part of the test run:
 * mvn test -Dtest=Launcher -Dcity=Paris
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws Exception {
        AppHost.boot();
        MainActivity mainActivity = AppHost.start();
        String city = System.getProperty("city", "London");
        ((EditText) mainActivity.findViewById(R.id.et_search)).setText(city);
        View decor = mainActivity.getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text containing the word, ignoring case, and the first
        // match is clicked; an empty list would throw on get(0).
        decor.findViewsWithText(found, "Search", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        try {
            // A city that never arrives ends the wait with an AssertionError; catching it lets the
            // screen still be printed and captured as it is.
            AppHost.idleUntil(() -> city.equalsIgnoreCase(MainActivity.tv_cityname2.getText().toString()));
        } catch (AssertionError e) {
            System.out.println("No weather came for " + city);
        }
        AppHost.settle();

        // Labels and ids are parallel arrays of twelve entries each, so a new field goes into both
        // at the same index.
        String[] labels = {"Description", "Temperature", "Minimum", "Maximum", "Humidity", "Pressure",
                "Wind speed", "Wind degree", "Clouds", "Visibility", "Sunrise", "Sunset"};
        int[] ids = {R.id.tv_DISCRIPTION, R.id.tv_TEMP, R.id.minTemp, R.id.textView14, R.id.tv_HUMIDITY,
                R.id.tv_PRESSSURE, R.id.tv_WINDSPEED, R.id.tv_WINDDEGREE, R.id.tv_CLOUD, R.id.tv_VISIBILITY,
                R.id.tv_SUNRISE, R.id.tv_SUNSET};
        System.out.println("City:         " + MainActivity.tv_cityname2.getText());
        for (int i = 0; i < ids.length; i++) {
            // %-13s left-pads each label to 13 columns so the values line up.
            System.out.printf("%-13s %s%n", labels[i] + ":", ((TextView) mainActivity.findViewById(ids[i])).getText());
        }
        System.out.println(mainActivity.txt_dateTime.getText());

        // Sized from the laid-out decor view; the NATIVE graphics mode on the class is what lets
        // draw render actual pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot:   target/main-screen.png");
        AppHost.closeDatabase();
    }
}
