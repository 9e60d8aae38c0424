/*
 * Gson maps the current-weather JSON onto these fields by name, using @SerializedName only where a
 * JSON key differs from the Java name. The nested classes mirror the response's sub-objects.
 */
package com.example.muhammadasim.liveweatherapp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Current weather as the service sends it: temperatures in kelvin, pressure in pascals, visibility
 * in metres, times in epoch seconds.
 */
public class Weather {
    /**
     * Boxed types are used throughout, so a key missing from the answer leaves null rather than
     * zero, and callers must check before unboxing.
     */
    private Integer cod;
    private String name;
    private Integer dt;
    /**
     * For example, 10000, which is shown as "10000.0m" when metres are chosen.
     */
    private Integer visibility;
    private Main main;
    private List<Condition> weather;
    private Wind wind;
    private Clouds clouds;
    private Sys sys;

    public Integer getCod() {
        return cod;
    }

    public String getName() {
        return name;
    }

    public Integer getDt() {
        return dt;
    }

    public Integer getVisibility() {
        return visibility;
    }

    public Main getMain() {
        return main;
    }

    public List<Condition> getWeather() {
        return weather;
    }

    public Wind getWind() {
        return wind;
    }

    public Clouds getClouds() {
        return clouds;
    }

    public Sys getSys() {
        return sys;
    }

    /**
     * Also used by the forecast entries.
     */
    public static class Main {
        private Double temp;
        @SerializedName("temp_min")
        private Double tempMin;
        @SerializedName("temp_max")
        private Double tempMax;
        private Double pressure;
        /**
         * A whole percentage, e.g. 81, which the main page shows as "81.0%".
         */
        private Integer humidity;

        public Double getTemp() {
            return temp;
        }

        public Double getTempMin() {
            return tempMin;
        }

        public Double getTempMax() {
            return tempMax;
        }

        public Double getPressure() {
            return pressure;
        }

        public Integer getHumidity() {
            return humidity;
        }
    }

    /**
     * One element of the "weather" array; also used by the forecast entries.
     */
    public static class Condition {
        private Integer id;
        private String description;
        /**
         * A code such as "02d"; WeatherRecycleAdapter.setting_picture maps "02d" at noon to
         * R.mipmap.c7.
         */
        private String icon;

        public Integer getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }

        public String getIcon() {
            return icon;
        }
    }

    /**
     * Also used by the forecast entries.
     */
    public static class Wind {
        private Double speed;
        /**
         * Wind direction in degrees, e.g. 240, shown as "240.0°".
         */
        private Double deg;

        public Double getSpeed() {
            return speed;
        }

        public Double getDeg() {
            return deg;
        }
    }

    public static class Clouds {
        /**
         * Cloud cover as a percentage, e.g. 75, shown as "75.0%".
         */
        private Integer all;

        public Integer getAll() {
            return all;
        }
    }

    public static class Sys {
        /**
         * Two-letter country code, e.g. "FR" for Paris; this is what gets saved as a city's
         * country.
         */
        private String country;
        private Integer sunrise;
        private Integer sunset;

        public String getCountry() {
            return country;
        }

        public Integer getSunrise() {
            return sunrise;
        }

        public Integer getSunset() {
            return sunset;
        }
    }
}
