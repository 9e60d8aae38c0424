/*
 * Checks how WEATHERS formats one fixed reading under each unit and time setting, and how it shows
 * the missing-value marker. The getters read settings from the preferences passed to them, so each
 * test writes a key with set and reads the formatted string again; the reading is rebuilt before
 * every test.
 */
package com.example.muhammadasim.liveweatherapp;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class WeathersTest {
    private SharedPreferences spf;
    private WEATHERS weathers;

    @Before
    public void setUp() {
        spf = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Arguments are positional; the expected strings below fix which one feeds each getter.
        weathers = new WEATHERS(75, 300.6, 290, 310, 81, 101325, 803, 10, 240, -1, 0, 0, 10000, "200",
                "BROKEN clouds", "Clouds", "04d", "17-12-2026 15:00:00");
    }

    private void set(String key, String value) {
        // commit writes synchronously, so the very next getter already sees the value.
        spf.edit().putString(key, value).commit();
    }

    @Test
    public void unitConversionsFollowTheStoredUnits() {
        assertEquals("28\u00B0C", weathers.getStrmTemp(spf));
        set("key_tempratureunits", "F");
        assertEquals("82\u00B0F", weathers.getStrmTemp(spf));
        assertEquals("99\u00B0F", weathers.getStrmMaxTemp(spf));

        // The expected strings agree with 101325 read as pascals: divided by 1000 it is 101.325,
        // shown as 101.33 KPa, and divided by 100 it is 1013.25 Mbars.
        assertEquals("101.33KPa", weathers.getStrmPressure(spf));
        set("key_pressureunits", "MBar");
        assertEquals("1013.25Mbars", weathers.getStrmPressure(spf));

        assertEquals("10.0 mph", weathers.getStrmWindSpeed(spf));
        set("key_windspeedunits", "kmph");
        // The 10 shown as 10.0 mph becomes 16.09 Kph at about 1.609 km per mile.
        assertEquals("16.09 Kph", weathers.getStrmWindSpeed(spf));

        assertEquals("10.0Km", weathers.getStrmVisibility(spf));
        set("key_distanceunits", "m");
        // The 10000 shown as 10.0Km is 10000.0m in metres and about 6.21 miles.
        assertEquals("10000.0m", weathers.getStrmVisibility(spf));
        set("key_distanceunits", "M");
        assertEquals("6.21miles", weathers.getStrmVisibility(spf));
    }

    @Test
    public void timesInTwelveAndTwentyFourHours() {
        TimeZone zone = TimeZone.getDefault();
        // Pinned to UTC so the epoch seconds below format to fixed clock times; the finally
        // restores the zone even when an assertion fails.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            twelveAndTwentyFourHours();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private void twelveAndTwentyFourHours() {
        // Rounds down to the start of a UTC day and adds 15:30; midnight is 15:25 earlier, at
        // 00:05, which 12-hour format shows as 12:05 AM.
        int afternoon = 1766000000 - 1766000000 % 86400 + 15 * 3600 + 30 * 60;
        int midnight = afternoon - 15 * 3600 - 25 * 60;
        assertEquals("3:30 PM", weathers.convertTime(afternoon, spf));
        assertEquals("12:05 AM", weathers.convertTime(midnight, spf));
        // The reading's stored time of 15:00:00 is reshown as 3:00 PM under the default setting
        // and kept as is under 24hours, with different spacing before it.
        assertEquals("17-12-2026     3:00 PM", weathers.getmDtText(spf));
        set("key_timeunits", "24hours");
        assertEquals("15:30:00", weathers.convertTime(afternoon, spf));
        assertEquals("17-12-2026      15:00:00", weathers.getmDtText(spf));
        // convertTime24 returns only the hour.
        assertEquals("15", weathers.convertTime24(afternoon));
        set("key_timeunits", "seconds");
        // With seconds as the time unit no clock format applies, so the fallback text comes back.
        assertEquals("Time not provided", weathers.convertTime(afternoon, spf));
    }

    @Test
    public void theMissingValueMarkerShowsNotAvailable() {
        // -1122334455 in every numeric slot is the value the getters treat as missing.
        WEATHERS missing = new WEATHERS(-1122334455, -1122334455, -1122334455, -1122334455, -1122334455,
                -1122334455, -1122334455, -1122334455, -1122334455, -1122334455, -1122334455,
                -1122334455, -1122334455, "N/A", null, null, null, "N/A");
        assertEquals("N/A", missing.getStrmTemp(spf));
        assertEquals("N/A", missing.getStrmPressure(spf));
        assertEquals("N/A", missing.getStrmWindSpeed(spf));
        assertEquals("N/A", missing.getStrmVisibility(spf));
        assertEquals("N/A", missing.getStrmClouds());
        assertEquals("N/A", missing.getmDtText(spf));
        assertEquals("Time not provided", missing.convertTime(missing.getmSunRise(), spf));
        assertEquals("N/A", missing.convertTime24(missing.getmSunSet()));
    }
}
