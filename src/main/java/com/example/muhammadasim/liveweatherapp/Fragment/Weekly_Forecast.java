/*
 * Shows the forecast entries from index 9 to the end of the list returned for the city in the
 * fragment's arguments. onCreateView builds the Retrofit client, the empty list and its adapter,
 * then calls search, whose asynchronous callback fills the list and sets the adapter again after
 * each entry. A field that cannot be read gets a fallback value rather than dropping the entry.
 * Any failure, whether in transport or while reading the response, ends in onFailure, which shows
 * the failed picture and a toast.
 */
package com.example.muhammadasim.liveweatherapp.Fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.muhammadasim.liveweatherapp.API;
import com.example.muhammadasim.liveweatherapp.ForeCast.Response;
import com.example.muhammadasim.liveweatherapp.R;
import com.example.muhammadasim.liveweatherapp.WEATHERS;
import com.example.muhammadasim.liveweatherapp.WeatherRecycleAdapter;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Weekly_Forecast extends Fragment {

    /**
     * Same base address and override as the hourly screen; the system property weather.baseUrl
     * wins when set.
     */
    String myBaseUrl = System.getProperty("weather.baseUrl", "http://api.openweathermap.org/");

    String myAPPID = "YOUR_OPENWEATHERMAP_APPID";

    /**
     * Image over the list: hidden after the loop finishes, set to the failed picture by onFailure.
     */
    ImageView imageFront;
    Retrofit retrofit;
    API api;
    WEATHERS sampleWeather;
    /**
     * List the adapter is built over; only the callback adds to it, after onCreateView has
     * returned.
     */
    ArrayList<WEATHERS> weathers;
    RecyclerView recyclerView;
    WeatherRecycleAdapter myAdapter;
    AdView mAdView;
    SharedPreferences spf;
    SharedPreferences.Editor spfEditor;

    public Weekly_Forecast() {


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View v = inflater.inflate(R.layout.fragment_weekly__forecast, container, false);
        spf= PreferenceManager.getDefaultSharedPreferences(getActivity());
        imageFront = v.findViewById(R.id.imageView5);
        retrofit = new Retrofit.Builder().baseUrl(myBaseUrl).addConverterFactory(GsonConverterFactory.create()).build();
        api = retrofit.create(API.class);
        sampleWeather = new WEATHERS();

        weathers = new ArrayList<WEATHERS>();
        recyclerView = v.findViewById(R.id.weekRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter is created here but first attached inside the callback, so the view has no
        // adapter until a response reaches the loop.
        myAdapter = new WeatherRecycleAdapter(weathers,spf);



        // Requires an arguments Bundle with "cityname"; without one getArguments returns null and
        // this throws.
        String cityName=getArguments().getString("cityname");
        // enqueue returns at once; the results arrive later through the callback on the main
        // thread.
        search(cityName);
        return v;
    }

    public void search(String cityName) {

        api.getForeCastwithCity(cityName, myAPPID).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                try {
                    // A null body (for example, on an HTTP error) throws below. The outer catch
                    // then shows the failure as onFailure does.
                    Response res=response.body();

                    int size=res.getList().size();

                    // Starts at index 9, skipping the first nine entries. With 40 entries this
                    // adds 31 items (indices 9 to 39); with 9 or fewer the loop never runs, no
                    // adapter is set, and the image is still hidden.
                    for(int i=9;i<size;i++)
                    {
                        sampleWeather=new WEATHERS();
                        // Each field sits in its own try, so a missing part replaces only that
                        // field with a fallback instead of losing the entry.
                        try {
                            sampleWeather.setmCod(res.getCod());
                        }catch (Exception ex){

                            sampleWeather.setmCod("N/A");
                        }
                        try {
                            sampleWeather.setmTemp(res.getList().get(i).getMain().getTemp());
                        }catch(Exception ex)
                        {
                            // Fallback stored when the temperature cannot be read; the other
                            // numeric fields and mDt use the same number.
                            sampleWeather.setmTemp(-1122334455.0d);
                        }

                        try {
                            sampleWeather.setmMaxTemp(res.getList().get(i).getMain().getTempMax());
                        }catch(Exception ex)
                        {
                            sampleWeather.setmMaxTemp(-1122334455.0d);
                        }

                        try {
                            sampleWeather.setmMinTemp(res.getList().get(i).getMain().getTempMin());
                        }catch(Exception ex)
                        {
                            sampleWeather.setmMinTemp(-1122334455.0d);
                        }

                        try {
                            sampleWeather.setmIcon(res.getList().get(i).getWeather().get(0).getIcon());
                        }catch(Exception ex)
                        {
                            sampleWeather.setmIcon("N/A");
                        }

                        try {
                            sampleWeather.setmHumidity(res.getList().get(i).getMain().getHumidity());
                        }catch(Exception ex)
                        {
                            sampleWeather.setmHumidity(-1122334455.0d);
                        }

                        try {
                            sampleWeather.setmPressure(res.getList().get(i).getMain().getPressure());
                        }catch(Exception ex)
                        {
                            sampleWeather.setmPressure(-1122334455.0d);
                        }
                        try {
                            sampleWeather.setmWindSpeed(res.getList().get(i).getWind().getSpeed());
                        }catch(Exception ex)
                        {
                            sampleWeather.setmWindSpeed(-1122334455.0d);
                        }
                        try {
                            sampleWeather.setmWeatherDescription(res.getList().get(i).getWeather().get(0).getDescription());
                        }catch(Exception ex)
                        {
                            sampleWeather.setmWeatherDescription("N/A");
                        }
                        try {
                            // Stores the same icon that was read into mIcon above, in a second
                            // field.
                            sampleWeather.setmWeatherIcon(res.getList().get(i).getWeather().get(0).getIcon());
                        }catch(Exception ex)
                        {
                            sampleWeather.setmWeatherIcon("N/A");
                        }
                        try {
                            sampleWeather.setmDtText(res.getList().get(i).getDtTxt());
                        }catch(Exception ex)
                        {
                            sampleWeather.setmDtText("N/A");
                        }
                        try {
                            // Unlike the hourly screen, this also keeps the numeric timestamp next
                            // to the date text.
                            sampleWeather.setmDt(res.getList().get(i).getDt());
                        }catch(Exception ex)
                        {
                            sampleWeather.setmDt(-1122334455);
                        }
                        weathers.add(sampleWeather);
                        // Setting the adapter again makes the RecyclerView rebind its rows so the
                        // new entry appears, since nothing here calls a notify method.
                        recyclerView.setAdapter(myAdapter);
                    }
                    imageFront.setVisibility(View.INVISIBLE);
                }catch (Exception ex)
                {
                    ex.printStackTrace();
                    // Reuses the failure handler, so a body that cannot be read shows the same
                    // picture and toast as a network error.
                    onFailure(call, ex);
                }


            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                // A fragment that the user has left has no activity to show the failure in.
                if (getActivity() == null) {
                    return;
                }
                // Unlike the hourly screen, no activity is started here; the user stays on this
                // screen.
                Toast.makeText(getActivity(), "Error Loading. Check connection", Toast.LENGTH_SHORT).show();
                imageFront.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.failed));

            }
        });
    }
}
