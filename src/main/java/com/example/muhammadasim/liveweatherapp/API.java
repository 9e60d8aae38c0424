package com.example.muhammadasim.liveweatherapp;

import com.example.muhammadasim.liveweatherapp.ForeCast.Response;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The weather service's calls, relative to the base URL the fragments build Retrofit with.
 */
public interface API {

    @GET("data/2.5/weather")
    Call<Weather> getWeatherWithVariableCity(@Query("q") String city, @Query("appid") String appid);

    @GET("data/2.5/weather")
    Call<Weather> getWeatherWithLatAndLong(@Query("lat") String lat, @Query("lon") String lon, @Query("appid") String appid);

    @GET("data/2.5/forecast")
    Call<Response> getForeCastwithCity(@Query("q") String city, @Query("appid") String appid);
}
