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
        decor.findViewsWithText(found, "Search", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        try {
            AppHost.idleUntil(() -> city.equalsIgnoreCase(MainActivity.tv_cityname2.getText().toString()));
        } catch (AssertionError e) {
            System.out.println("No weather came for " + city);
        }
        AppHost.settle();

        String[][] fields = {{"Description", "tv_DISCRIPTION"}, {"Temperature", "tv_TEMP"},
                {"Minimum", "minTemp"}, {"Maximum", "textView14"}, {"Humidity", "tv_HUMIDITY"},
                {"Pressure", "tv_PRESSSURE"}, {"Wind speed", "tv_WINDSPEED"}, {"Wind degree", "tv_WINDDEGREE"},
                {"Clouds", "tv_CLOUD"}, {"Visibility", "tv_VISIBILITY"}, {"Sunrise", "tv_SUNRISE"},
                {"Sunset", "tv_SUNSET"}};
        System.out.println("City:         " + MainActivity.tv_cityname2.getText());
        for (String[] field : fields) {
            int id = mainActivity.getResources().getIdentifier(field[1], "id", mainActivity.getPackageName());
            System.out.printf("%-13s %s%n", field[0] + ":", ((TextView) mainActivity.findViewById(id)).getText());
        }
        System.out.println(mainActivity.txt_dateTime.getText());

        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot:   target/main-screen.png");
        AppHost.closeDatabase();
    }
}
