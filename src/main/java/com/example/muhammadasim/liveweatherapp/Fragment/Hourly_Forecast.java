/*
 * Shows a list of upcoming forecast entries for the city passed in the fragment's arguments.
 * onCreateView builds the Retrofit client, an empty list and its adapter, then calls search, which
 * sends the request and returns at once. The callback later fills that shared list with entries 1
 * to 10 of the response and sets the adapter again so they appear. A field that cannot be read
 * gets a fallback value instead of dropping the entry. On failure the image switches to the failed
 * picture and a toast appears, and a transport failure also opens MainActivity.
 */
package com.example.muhammadasim.liveweatherapp.Fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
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
import com.example.muhammadasim.liveweatherapp.Activities.MainActivity;
import com.example.muhammadasim.liveweatherapp.ForeCast.Response;
import com.example.muhammadasim.liveweatherapp.R;
import com.example.muhammadasim.liveweatherapp.WEATHERS;
import com.example.muhammadasim.liveweatherapp.WeatherRecycleAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Hourly_Forecast extends Fragment {

    /**
     * Base address for the forecast service; the system property weather.baseUrl replaces the
     * default when set. Retrofit requires it to end with a slash, as the default does.
     */
    String myBaseUrl=System.getProperty("weather.baseUrl", "http://api.openweathermap.org/");
    /**
     * Application id sent with every forecast request as the second argument of
     * getForeCastwithCity.
     */
    String myAPPID="YOUR_OPENWEATHERMAP_APPID";
    /**
     * Image shown over the list: hidden after a successful fill, switched to the failed picture
     * when loading fails.
     */
    ImageView imageView2;
    Retrofit retrofit;
    API api;
    WEATHERS sampleWeather;
    /**
     * List the adapter is built over; only the network callback adds to it, after onCreateView has
     * already returned.
     */
    ArrayList<WEATHERS> weathers;
    RecyclerView recyclerView;
    WeatherRecycleAdapter myAdapter;
    SharedPreferences spf;
    SharedPreferences.Editor spfEditor;

    public Hourly_Forecast() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v= inflater.inflate(R.layout.fragment_hourly__forecast, container, false);
        spf= PreferenceManager.getDefaultSharedPreferences(getActivity());
        imageView2=v.findViewById(R.id.imageView2);
        retrofit=new Retrofit.Builder().baseUrl(myBaseUrl).addConverterFactory(GsonConverterFactory.create()).build();
        api=retrofit.create(API.class);
        weathers=new ArrayList<>();
        recyclerView=v.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        // Built before any data arrives, over the still-empty list that the callback fills later.
        myAdapter=new WeatherRecycleAdapter(weathers,spf);

        Log.v("At Start,Size of Array:",""+weathers.size());


        // The fragment must be created with an arguments Bundle holding "cityname"; without one
        // getArguments returns null and this line throws.
        String cityName=getArguments().getString("cityname");
        // enqueue sends the request on a background thread and returns at once, so the list is
        // normally still empty when the next log runs and the adapter is set.
        search(cityName);
        Log.v("After search function",""+weathers.size());
        recyclerView.setAdapter(myAdapter);
        return v;
    }

    public void search(String cityName)
    {
        // Retrofit delivers both callbacks on the main thread, which is why they can touch views
        // and the list directly.
        api.getForeCastwithCity(cityName,myAPPID).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {

                try {
                    Response res=response.body();
                    // A missing body (for example, on an HTTP error status) makes this throw. The
                    // outer catch then logs it and shows the failed picture and a message.
                    Log.v("Data",res.toString());
                    int size=res.getList().size();
                    // An empty list makes get(0) throw here, so the outer catch treats the whole
                    // response as a failure before any entry is added.
                    String strSplit[]=res.getList().get(0).getDtTxt().split(" ");
                    String aa=strSplit[1];

                    Log.v("SIZEEEEEEEEEEEE",""+size);
                    // Takes entries 1 through 10, skipping the first. A list shorter than 11 still
                    // yields ten items: with size 5, indices 5 to 10 throw inside each field's
                    // try, so those six entries carry only the code plus fallback values.
                    for(int i=1;i<11;i++)
                    {
                        sampleWeather=new WEATHERS();
                        // Each field has its own try, so one missing part, such as a null main
                        // block, only replaces that field instead of dropping the whole entry.
                        try {
                            sampleWeather.setmCod(res.getCod());
                        }catch (Exception ex){

                            sampleWeather.setmCod("N/A");
                        }
                        try {
                            sampleWeather.setmTemp(res.getList().get(i).getMain().getTemp());

                            Log.v(i+"Temp",sampleWeather.getStrmTemp(spf));
                        }catch(Exception ex)
                        {
                            // Fallback stored when the temperature cannot be read; the other
                            // numeric fields use the same number.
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

                            Log.v(i+"Discription",res.getList().get(i).getWeather().get(0).getDescription());
                        }catch(Exception ex)
                        {
                            sampleWeather.setmWeatherDescription("N/A");
                            Log.v(i+"Discription_Failed",""+ex);
                        }
                        try {
                            sampleWeather.setmIcon(res.getList().get(i).getWeather().get(0).getIcon());
                        }catch(Exception ex)
                        {
                            sampleWeather.setmIcon("N/A");
                        }
                        try {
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
                            sampleWeather.setmDtText(res.getList().get(i).getDtTxt());
                        }catch(Exception ex)
                        {
                            sampleWeather.setmDtText("N/A");
                        }

                        // Added even when every field fell back, so the list always grows by ten
                        // on a response that reaches the loop.
                        weathers.add(sampleWeather);
                        // Setting the adapter again makes the RecyclerView rebind its rows, which
                        // is what shows the new entries, as nothing here calls a notify method.
                        recyclerView.setAdapter(myAdapter);
                    }
                    imageView2.setVisibility(View.INVISIBLE);


                }catch (Exception ex) {
                    Log.e("ExceptionOccured", "onResponse: "+ex.getMessage());
                    ex.printStackTrace();
                    // A fragment detached before the response arrives has no activity, so the
                    // failure is only logged then.
                    if (getActivity() != null) {
                        imageView2.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.mipmap.failed));
                        Toast.makeText(getActivity(), "Error Loading. Check connection",Toast.LENGTH_SHORT).show();
                    }
                }

            }
            @Override
            public void onFailure(Call<Response> call, Throwable t) {

                Log.v("TodaysForecast","TESTING FAILED");
                // A fragment that the user has left has no activity to show the failure in.
                if (getActivity() == null) {
                    return;
                }
                imageView2.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.mipmap.failed));
                Toast.makeText(getActivity(), "Error Loading. Check connection",Toast.LENGTH_SHORT).show();
                // Unlike an unreadable response in onResponse, a transport failure also opens
                // MainActivity.
                Intent main=new Intent(getActivity(),MainActivity.class);
                startActivity(main);
            }
        });
    }

}
