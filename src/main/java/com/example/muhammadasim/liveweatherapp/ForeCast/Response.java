/*
 * Gson target for the forecast endpoint's JSON; its entries reuse Weather's Main, Wind and
 * Condition shapes.
 */
package com.example.muhammadasim.liveweatherapp.ForeCast;

import com.example.muhammadasim.liveweatherapp.Weather;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The five-day forecast: three-hourly entries in time order.
 */
public class Response {
    /**
     * Kept as a String here, unlike the Integer cod in Weather.
     */
    private String cod;
    private List<Item> list;

    public String getCod() {
        return cod;
    }

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        /**
         * Epoch seconds, like the times in Weather.
         */
        private Integer dt;
        @SerializedName("dt_txt")
        private String dtTxt;
        private Weather.Main main;
        private Weather.Wind wind;
        private List<Weather.Condition> weather;

        public Integer getDt() {
            return dt;
        }

        public String getDtTxt() {
            return dtTxt;
        }

        public Weather.Main getMain() {
            return main;
        }

        public Weather.Wind getWind() {
            return wind;
        }

        public List<Weather.Condition> getWeather() {
            return weather;
        }
    }
}
