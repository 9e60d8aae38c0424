/*
 * Fetches current weather for a typed city name or for a latitude/longitude pair through a
 * Retrofit client, and copies each field into the shared static WEATHERS holder. From that holder
 * it fills the text views, the activity background, the condition icon, the last-update label and
 * the sunrise-to-sunset arc. onCreateView must run first, because it builds the Retrofit API and
 * binds every view that the two search methods and their callbacks write to. A successful city
 * search also adds the city to MainActivity's saved list, up to five entries. A preference
 * listener re-renders only the views whose unit setting changed, reading the cached holder with no
 * new request.
 */
package com.example.muhammadasim.liveweatherapp.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.example.muhammadasim.liveweatherapp.API;
import com.example.muhammadasim.liveweatherapp.Activities.MainActivity;
import com.example.muhammadasim.liveweatherapp.Adapters.ViewPagerAdapter;
import com.example.muhammadasim.liveweatherapp.DataBase.CityNames;
import com.example.muhammadasim.liveweatherapp.R;
import com.example.muhammadasim.liveweatherapp.WEATHERS;
import com.example.muhammadasim.liveweatherapp.Weather;

import com.marcinmoskala.arcseekbar.ArcSeekBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainScreenFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Default shared preferences, assigned in onCreateView and passed to every WEATHERS formatter
     * so each value is rendered in the units the user picked.
     */
    SharedPreferences spf;
    SharedPreferences.Editor spfEditor;


    ImageView img_icon_main;
    private Activity activity;
    Retrofit retrofit;
    API api;
    /**
     * Static, so every instance of this fragment writes to the same holder and its values outlive
     * a destroyed view; preference changes re-render from whatever the last successful response
     * left here.
     */
    public static WEATHERS myWeathers = new WEATHERS() ;
    ImageView imageView;
    /**
     * Views bound in onCreateView; both response callbacks and onSharedPreferenceChanged write to
     * them, so those paths assume onCreateView has already run.
     */
    TextView tv_DISCRIPTION,tv_TEMP,tv_PRESSURE,tv_HUMIDITY,tv_WINDSPEED,tv_WINDDEGREE,tv_CLOUD,tv_VISIBILITY,tv_SUNRISE,tv_SUNSET,minTempMain,maxTempMain;

    //var for sun rotaion
    long  totalTimeForCompleteRotation;
    /**
     * Despite the name, calculateValues stores a percentage (0–99) of the daylight span here, not
     * an angle in degrees.
     */
    long angleForSunRotation;
    ArcSeekBar sun_set_rise_seekbar ;
    long minutesPerDegreeAngle;
    /**
     * Minutes since local midnight, computed by getGivenTimeInMunutes from the device clock.
     */
    long currentTime;
    /**
     * Sunrise and sunset as minutes since local midnight, derived from the response's epoch
     * seconds in calculateValues.
     */
    long sunRiseTime;
    long  sunSetTime;

    //Var for ButtonClick
    Button ibtn_todays_forecast;
    Button ibtn_week_forecast;


    //var fpr internet
    String myBaseUrl;
    String myAPPID;
    Location currentLocation;



    ViewPagerAdapter mViewPagerAdapter;


    //INSTANCE
    private static MainScreenFragment ins;
    /**
     * Returns the instance whose onCreateView ran most recently, or null if none has run yet.
     */
    public static MainScreenFragment getInstace()
    {
        return ins;
    }


    public MainScreenFragment() {
        // Required empty public constructor

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mainscreen, container, false);
        // Published before any search starts, so other code that reaches this fragment through
        // getInstace finds the instance with the current view.
        ins = this;


        activity = this.getActivity();
        //Initialize Baseurl and APPID
        // The system property "weather.baseUrl" points the app at another server.
        myBaseUrl=System.getProperty("weather.baseUrl", "http://api.openweathermap.org/");
        myAPPID="YOUR_OPENWEATHERMAP_APP_ID";


        // The Gson converter turns each JSON response into a Weather object, and every API call
        // below goes through this client with myAPPID attached.
        retrofit = new Retrofit.Builder()
                .baseUrl(myBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        api = retrofit.create(API.class);

        //initialize findviewbyid
        imageView = view.findViewById(R.id.imageView10);
        tv_DISCRIPTION = view.findViewById(R.id.tv_DISCRIPTION);
        tv_TEMP = view.findViewById(R.id.tv_TEMP);
        tv_PRESSURE = view.findViewById(R.id.tv_PRESSSURE);
        tv_HUMIDITY = view.findViewById(R.id.tv_HUMIDITY);
        tv_WINDSPEED = view.findViewById(R.id.tv_WINDSPEED);
        tv_WINDDEGREE = view.findViewById(R.id.tv_WINDDEGREE);
        tv_CLOUD = view.findViewById(R.id.tv_CLOUD);
        tv_VISIBILITY = view.findViewById(R.id.tv_VISIBILITY);
        tv_SUNRISE = view.findViewById(R.id.tv_SUNRISE);
        tv_SUNSET = view.findViewById(R.id.tv_SUNSET);
        sun_set_rise_seekbar = view.findViewById(R.id.seekArc) ;
        // Returning true consumes every touch, so the user cannot drag the arc; its progress
        // changes only through rotateToSpecificAngle.
        sun_set_rise_seekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        minTempMain = view.findViewById(R.id.minTemp);
        maxTempMain =view.findViewById(R.id.textView14);
        img_icon_main =view.findViewById(R.id.img_icon_main);



        ibtn_todays_forecast = view.findViewById(R.id.imageButton);
        ibtn_week_forecast = view.findViewById(R.id.imageButton6);
        // Each button switches MainActivity's pager: page 1 for today's forecast, page 2 for the
        // week's forecast.
        ibtn_todays_forecast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getInstace().viewPager.setCurrentItem(1);
            }
        });
        ibtn_week_forecast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getInstace().viewPager.setCurrentItem(2);
            }
        });


        // Requires an arguments bundle with a "cityname" string. The request is asynchronous, and
        // its callback runs only after this method returns, by which time spf below has been
        // assigned.
        searchWeather(getArguments().getString("cityname"));

        // Registered here and removed in onDestroyView, so unit changes reach only a fragment that
        // still has a live view.
        spf = PreferenceManager.getDefaultSharedPreferences(activity);
        spf.registerOnSharedPreferenceChangeListener(this);


        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering prevents a later preference change from writing into views of a layout
        // that has already been torn down.
        super.onDestroyView();
        // The next onCreateView registers again.
        spf.unregisterOnSharedPreferenceChangeListener(this);
    }




    /**
     * Requests weather for a city name and, on a "200" code, stores the fields, refreshes the UI,
     * records today's values and adds the city to the saved list. An empty name only shows a toast
     * and sends no request.
     */
    public void searchWeather(final String cityName)
    {
        if(!cityName.equals(""))
        {
            // The city name and myAPPID go into the query built by the API interface; the Weather
            // result arrives in one of the two callbacks below.
            Call<Weather> call = api.getWeatherWithVariableCity(cityName,myAPPID);

            call.enqueue(new Callback<Weather>()
            {
                @Override
                public void onResponse(Call<Weather> call, Response<Weather> response) {
                    try {
                        String country = "N/A";
                        // Retrofit's body() is null for non-2xx responses. getCod then throws, the
                        // code becomes "N/A", and the handler only shows a message.
                        Weather weatherData = response.body();
                        // A missing body or code turns into the code "N/A", so the "200" check
                        // below fails and only the error toast is shown.
                        try {
                            myWeathers.setmCod(weatherData.getCod().toString());
                        }catch (Exception e)
                        {
                            myWeathers.setmCod("N/A");
                        }
                        try {
                            // Fields are copied only for a "200" code. Each one has its own try,
                            // so one missing part of the JSON cannot stop the rest; numbers fall
                            // back to -1122334455 and strings to "N/A".
                            if (myWeathers.getmCod().equals("200")) {
                                try {
                                    myWeathers.setClouds(weatherData.getClouds().getAll());
                                } catch (Exception e) {
                                    myWeathers.setClouds(-1122334455);
                                }
                                try
                                {
                                    myWeathers.setmTemp(weatherData.getMain().getTemp());//MAIN
                                } catch (Exception e1) {
                                    myWeathers.setmTemp(-1122334455);
                                }
                                try {
                                    // No fallback here: if the name is missing, the holder keeps
                                    // the city name from the previous successful response.
                                    myWeathers.setmCityName(weatherData.getName());
                                } catch (Exception e1) {
                                }
                                try {
                                    myWeathers.setmMaxTemp(weatherData.getMain().getTempMax());//MAIN
                                } catch (Exception e1) {
                                    myWeathers.setmMaxTemp(-1122334455);
                                }
                                try {
                                    myWeathers.setmMinTemp(weatherData.getMain().getTempMin());//MAIN
                                } catch (Exception e1) {
                                    myWeathers.setmMinTemp(-1122334455);
                                }
                                try {
                                    myWeathers.setmHumidity(weatherData.getMain().getHumidity());//MAIN
                                } catch (Exception e1) {
                                    myWeathers.setmHumidity(-1122334455);
                                }
                                try {
                                    myWeathers.setmPressure(weatherData.getMain().getPressure());//MAIN
                                } catch (Exception e1) {
                                    myWeathers.setmPressure(-1122334455);
                                }
                                try {
                                    myWeathers.setmWeatherId(weatherData.getWeather().get(0).getId().intValue());//WEATHER
                                } catch (Exception e1) {
                                    myWeathers.setmWeatherId(-1122334455);
                                }
                                try {
                                    myWeathers.setmWeatherMain(weatherData.getWeather().get(0).getDescription());//WEATHER
                                } catch (Exception e1) {
                                    myWeathers.setmWeatherMain("N/A");

                                }
                                try {
                                    myWeathers.setmIcon(weatherData.getWeather().get(0).getIcon());//WEATHER
                                } catch (Exception e1) {
                                    myWeathers.setmIcon("N/A");

                                }
                                try {
                                    myWeathers.setmWeatherDescription(weatherData.getWeather().get(0).getDescription());//WEATHER
                                } catch (Exception e1) {
                                    myWeathers.setmWeatherDescription("N/A");
                                }
                                try {
                                    myWeathers.setmWeatherIcon(weatherData.getWeather().get(0).getIcon());//WEATHER
                                } catch (Exception e1) {
                                    myWeathers.setmWeatherIcon("N/A");
                                }
                                try {
                                    myWeathers.setmWindDegree(weatherData.getWind().getDeg());//WIND
                                } catch (Exception e1) {
                                    myWeathers.setmWindDegree(-1122334455);
                                }
                                try {
                                    myWeathers.setmWindSpeed(weatherData.getWind().getSpeed());//WIND
                                } catch (Exception e1) {
                                    myWeathers.setmWindSpeed(-1122334455);
                                }
                                try {
                                    myWeathers.setmSunRise(weatherData.getSys().getSunrise());//SYS
                                } catch (Exception e1) {
                                    myWeathers.setmSunRise(-1122334455);
                                }
                                try {
                                    myWeathers.setmSunSet(weatherData.getSys().getSunset());//SYS
                                } catch (Exception e1) {
                                    myWeathers.setmSunSet(-1122334455);
                                }
                                try {
                                    myWeathers.setmVisibility(weatherData.getVisibility().intValue());
                                } catch (Exception e1) {
                                    myWeathers.setmVisibility(-1122334455);
                                }
                                try {
                                    myWeathers.setmDt(weatherData.getDt());
                                } catch (Exception e1) {
                                    myWeathers.setmDt(-1122334455);
                                }


                                // Hides the image that onFailure may have set to the failure
                                // picture.
                                imageView.setVisibility ( View.INVISIBLE);



                                tv_DISCRIPTION.setText(myWeathers.getmWeatherDescription());//WEATHERS
                                // Each formatter takes spf, so the text follows the user's current
                                // unit settings; the same calls are repeated in
                                // onSharedPreferenceChanged when a unit setting changes.
                                tv_TEMP.setText(myWeathers.getStrmTemp(spf));//MAIN
                                maxTempMain.setText(myWeathers.getStrmMaxTemp(spf));

                                minTempMain.setText(myWeathers.getStrmMinTemp(spf));

                                tv_HUMIDITY.setText(myWeathers.getStrmHumidity());//MAIN
                                tv_PRESSURE.setText(myWeathers.getStrmPressure(spf));//MAIN

                                tv_WINDSPEED.setText(myWeathers.getStrmWindSpeed(spf));//WIND
                                tv_WINDDEGREE.setText(myWeathers.getStrmWindDegree());//WIND
                                tv_CLOUD.setText(myWeathers.getStrmClouds());
                                tv_VISIBILITY.setText(myWeathers.getStrmVisibility(spf));

                                // Passes the already formatted strings, so today's stored entries
                                // in temp_pre_cloud are prefixes of what the user sees, units
                                // included.
                                temp_pre_cloud(myWeathers.getStrmMaxTemp(spf),myWeathers.getStrmPressure(spf),myWeathers.getStrmClouds());

                                //Used to convert long time to human time
                                tv_SUNRISE.setText(myWeathers.convertTime(myWeathers.getmSunRise(),spf));//SYS
                                // convertTime receives the epoch seconds from the response
                                // together with spf, which selects the clock style also handled
                                // under "key_timeunits".
                                tv_SUNSET.setText(myWeathers.convertTime(myWeathers.getmSunSet(),spf));//SYS


                                // A static view on MainActivity, written from here so the activity
                                // header shows the name the service returned rather than the typed
                                // text.
                                MainActivity.tv_cityname2.setText(myWeathers.getmCityName());


                                //CHANGE BACKGROUND
                                MainActivity.getInstace().backgrounfToChangeCondition.setBackgroundResource(MainIconSrc(myWeathers.getmIcon(), myWeathers.convertTime24(myWeathers.getmDt())));


                                // Uses the same icon code and hour as the background above, but
                                // picks from the mipmap set in setting_picture.
                                img_icon_main.setBackgroundResource(setting_picture(myWeathers.getmIcon(),myWeathers.convertTime24(myWeathers.getmDt())));

                                // The save must come first: updateLastUpdateTime reads
                                // "lastUpdate" back from the same preferences, and apply() updates
                                // the in-memory values at once, so the label shows the time just
                                // written.
                                saveLastUpdateTime(spf);
                                updateLastUpdateTime();

                                // Read again from the response; country stays "N/A" when the sys
                                // block or its country is missing.
                                String cod = weatherData.getCod().toString();
                                try{
                                    country = weatherData.getSys().getCountry();
                                } catch (Exception e)
                                {

                                }
                                // The city is added only if it is not already in the list and
                                // fewer than five cities are stored.
                                boolean cityAlreadyAdded = false;
                                if (cod.equals("200"))
                                {
                                    // With a limit of fewer than five, a sixth city is refused:
                                    // sizes 0–4 may add, size 5 gets the limit toast.
                                    if (MainActivity.getInstace().mCityNameViewModel.getmAllCities().getValue().size()<5)
                                    {
                                        if (MainActivity.getInstace().mCityNameViewModel.getmAllCities().getValue().size()!=0)
                                        {

                                            // The match ignores case, so "London" and "london"
                                            // count as the same entry; the first match ends the
                                            // loop.
                                            for (int i=0 ; i< MainActivity.getInstace().mCityNameViewModel.getmAllCities().getValue().size() ; i++)
                                            {
                                                if (MainActivity.getInstace().mCityNameViewModel.getmAllCities().getValue().get(i).getCityname().toLowerCase().equals(cityName.toLowerCase()))
                                                {
                                                    cityAlreadyAdded= true;
                                                    Toast.makeText(getContext(), "Cityname already present enter another", Toast.LENGTH_SHORT).show();
                                                    break;
                                                }
                                            }
                                            if (cityAlreadyAdded == false)
                                            {

                                                // Adds the city both to MainActivity's in-memory
                                                // list and, through insert, to the view model that
                                                // backs the stored cities.
                                                MainActivity.getInstace().mCityNamesList.add(new CityNames(cityName,country));
                                                MainActivity.getInstace().mCityNameViewModel.insert(new CityNames(cityName,country));
                                                Toast.makeText(getContext(), "Cityname added to database", Toast.LENGTH_SHORT).show();
                                            }
                                        } else
                                        {
                                            // An empty list cannot hold a duplicate, so the city
                                            // is added without the loop.
                                            Toast.makeText(getContext(), "Cityname added to database", Toast.LENGTH_SHORT).show();
                                            MainActivity.getInstace().mCityNamesList.add(new CityNames(cityName,country));
                                            MainActivity.getInstace().mCityNameViewModel.insert(new CityNames(cityName,country));
                                        }

                                    } else
                                    {
                                        Toast.makeText(getContext(), "You can only enter 5 cities at a time", Toast.LENGTH_SHORT).show();
                                    }
                                }


                                else
                                {
                                    Toast.makeText(getContext(), "Couldn't add city check spellings and Connection", Toast.LENGTH_SHORT).show();
                                }

                                // Clears focus held by any view in the window, for example the
                                // text field the city name was typed into.
                                activity.getWindow().getDecorView().clearFocus();

                                // Runs last, so the sun arc uses the sunrise and sunset that were
                                // just stored.
                                calculateValues();
                            } else
                            {
                                Toast.makeText(getContext(), "Couldn't add city check spellings and Connection", Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e)
                        {

                        }
                    }catch (Exception e)
                    {

                    }
                }

                // Network or conversion failure: shows a toast and the failure image, and leaves
                // the holder and the views unchanged.
                @Override
                public void onFailure(Call<Weather> call, Throwable t) {
                    Toast.makeText(activity, "Error Loading. Check connection zxczxczxc", Toast.LENGTH_SHORT).show();

                    imageView.setImageResource(R.mipmap.failed);
                }
            });
        }else
        {
            // Shown only for an empty name; nothing is requested.
            Toast.makeText(activity, "Cityname field is empty Please enter cityname", Toast.LENGTH_LONG).show();

        }

    }




    //Functions to convert TimeZone
    public String convertTimeZone(String mdate) {
        // Turns epoch seconds into an "hh:mm a" string in the device's zone. For a device at UTC+5
        // and input "0", the UTC text "1970-01-01 00:00:00.000" is parsed as local midnight; the
        // shift adds five hours, and the result prints "05:00 AM".
        TimeZone tz = Calendar.getInstance().getTimeZone();
        // The input counts seconds, so it is scaled to milliseconds; a non-numeric string throws
        // NumberFormatException.
        Date date = new Date(Long.parseLong(mdate) * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss.SSS");
        // Formats the instant as UTC wall-clock text; format1 then parses that text in the device
        // zone and ignores the trailing milliseconds, since parsing stops after the seconds.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));

        String newtime = simpleDateFormat.format(date);

        Date d = null;
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            d = format1.parse(newtime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // GMT has zero raw offset and no daylight saving, so offset1 is always 0 and the shift
        // equals the device zone's offset at d.
        TimeZone timeZone = TimeZone.getTimeZone("GMT");
        long offset1 = 0;
        long offset2 = 0;
        if (timeZone.inDaylightTime(d)) {
            offset1 = timeZone.getDSTSavings() + timeZone.getRawOffset();
        } else {
            offset1 = timeZone.getRawOffset();
        }

        // Adds the daylight-saving amount only when the device zone is in daylight time at d, so a
        // summer date is shifted by the full summer offset.
        if (tz.inDaylightTime(d)) {
            offset2 = tz.getDSTSavings() + tz.getRawOffset();
        } else {
            offset2 = tz.getRawOffset();
        }

        // Shift the UTC wall-clock time into the device's time zone
        long result = d.getTime() + (offset2 - offset1);
        // "hh" is the 12-hour clock with AM/PM, formatted in the device's default zone.
        SimpleDateFormat simple = new SimpleDateFormat("hh:mm a");
        Date d2 = new Date(result);
        return simple.format(d2);
    }

    /**
     * Reads the saved update time from the default preferences; -1, when nothing is saved, clears
     * the label.
     */
    private void updateLastUpdateTime() {
        long time = PreferenceManager.getDefaultSharedPreferences(getContext()).getLong("lastUpdate", -1);
        updateLastUpdateTime(time);
    }

    private void updateLastUpdateTime(long time) {
        // A negative value means no update has been recorded, so the header label is cleared
        // rather than showing a time.
        if (time < 0) {
            MainActivity.getInstace().txt_dateTime.setText("");
        }
        else {
            MainActivity.getInstace().txt_dateTime.setText(getString(R.string.last_update, formatTimeWithDayIfNotToday(getContext(), time)));
        }
    }

    /**
     * Static and keyed on "lastUpdate", the same key updateLastUpdateTime reads; the value is
     * wall-clock milliseconds.
     */
    public static void saveLastUpdateTime( SharedPreferences spUpdate)
    {

        // save the time of the update so we can show the user when we last updated
        final Calendar c = Calendar.getInstance();
        // apply() writes to disk in the background, but the new value can be read from the
        // preferences immediately.
        spUpdate.edit().putLong("lastUpdate", c.getTimeInMillis()).apply();
    }

    /**
     * Returns only the time for a moment on the current calendar day, otherwise the date followed
     * by the time, both in the device's locale formats.
     */
    public static String formatTimeWithDayIfNotToday(Context context, long timeInMillis) {
        Calendar today = Calendar.getInstance();
        Calendar eventDate = new GregorianCalendar();
        eventDate.setTimeInMillis(timeInMillis);

        Date resultDate = new Date(timeInMillis);
        String nativeTime = android.text.format.DateFormat.getTimeFormat(context).format(resultDate);
        // Both year and day of year must match; the same day of year in another year still gets
        // the date prefix.
        if (today.get(Calendar.YEAR) == eventDate.get(Calendar.YEAR) && today.get(Calendar.DAY_OF_YEAR) == eventDate.get(Calendar.DAY_OF_YEAR)) {
            return nativeTime;
        }
        else {
            String nativeDate = android.text.format.DateFormat.getDateFormat(context).format(resultDate);
            return nativeDate + " " + nativeTime;
        }
    }




    //To display accordingly Day and night images
    public int MainIconSrc(String icon, String time)
    {
        // Chooses the background from the icon code and an hour string from convertTime24. Hours 6
        // to 18 inclusive use the day table, all others the night table. Codes of the other set
        // fall to each table's default: for example, icon "10n" at hour 12 gives the clear-sky day
        // image.
        if(Integer.valueOf(time) >= 6 && Integer.valueOf(time) <= 18)
        {
            switch(icon)
            {
                case "01d":
                default:
                    return R.drawable.img_clear_sky;
                case "02d":return R.drawable.img_cloudy;
                case "03d":return R.drawable.img_cloudy;
                case "04d":return R.drawable.img_cloudy;
                case "09d":return R.drawable.img_showers;
                case "10d":return R.drawable.img_rain;
                case "11d":return  R.drawable.img_thunder;
                case "13d":return R.drawable.img_snow;
                case "50d":return R.drawable.img_fog;
            }
        }else switch(icon)
        {
            case "01n":
            default:
                return R.drawable.clear_sky_night;
            case "02n":return R.drawable.cloudy_night;
            case "03n":return R.drawable.cloudy_night;
            case "04n":return R.drawable.cloudy_night;
            case "09n":return R.drawable.showers_night;
            case "10n":return R.drawable.rain_night;
            case "11n":return  R.drawable.thunder_night;
            case "13n":return R.drawable.snow_night;
            case "50n":return R.drawable.fog_night;
        }
    }

    /**
     * Same day/night split as MainIconSrc, but returns the small condition icon. A code that
     * matches neither table, such as "N/A" from the parsing fallback, returns c1 in both branches.
     */
    public int setting_picture(String icon, String time)
    {
        if(Integer.valueOf(time) >= 6 && Integer.valueOf(time) <= 18)
        {
            switch(icon)
            {
                case "01d":
                default:
                    return R.mipmap.c1;
                case "02d":
                    return R.mipmap.c7;
                case "03d":
                    return R.mipmap.c10;
                case "04d":
                    return R.mipmap.c3;
                case "09d":
                    return R.mipmap.c8;
                case "10d":
                    return R.mipmap.c11;
                case "11d":
                    return  R.mipmap.c14;
                case "13d":
                    return R.mipmap.c13;
                case "50d":
                    return R.mipmap.c6_1;
            }
        } else switch(icon)
        {
            // Unlike MainIconSrc, this branch lists "01n" apart from default, so an unknown code
            // at night returns c1 rather than c2.
            case "01n":
                return R.mipmap.c2;
            case "02n":
                return R.mipmap.c5;
            case "03n":
                return R.mipmap.c10;
            case "04n":
                return R.mipmap.c3;
            case "09n":
                return R.mipmap.c8;
            case "10n":
                return R.mipmap.c12;
            case "11n":
                return  R.mipmap.c14;
            case "13n":
                return R.mipmap.c13;
            case "50n":
                return R.mipmap.c6_2;
            default:
                return R.mipmap.c1;
        }
    }

    /**
     * Only the unit keys re-render views, each from the cached holder with no new request;
     * "key_defaultcity" only shows a toast, and other keys do nothing.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        if (key.equals("key_defaultcity"))
        {
            Toast.makeText(activity, "Default city changed to " + sharedPreferences.getString("key_defaultcity",""), Toast.LENGTH_SHORT).show();
        }
        else if (key.equals("key_tempratureunits"))
        {
            // A temperature unit change updates the current, maximum and minimum readings
            // together, because all three come from the same setting.
            tv_TEMP.setText(myWeathers.getStrmTemp(spf));
            maxTempMain.setText(myWeathers.getStrmMaxTemp(spf));
            minTempMain.setText(myWeathers.getStrmMinTemp(spf));
        }
        else if (key.equals("key_pressureunits"))
        {
            tv_PRESSURE.setText(myWeathers.getStrmPressure(spf));

        }
        else if (key.equals("key_windspeedunits"))
        {
            tv_WINDSPEED.setText(myWeathers.getStrmWindSpeed(spf));

        }
        else if (key.equals("key_timeunits"))
        {
            // The time setting affects both sunrise and sunset, so both are re-rendered.
            tv_SUNRISE.setText(myWeathers.convertTime(myWeathers.getmSunRise(),spf));//SYS
            tv_SUNSET.setText(myWeathers.convertTime(myWeathers.getmSunSet(),spf));//SYS
        }
        else if (key.equals("key_distanceunits"))
        {
            tv_VISIBILITY.setText(myWeathers.getStrmVisibility(spf));

        }


    }

    /**
     * Performs the same UTC-to-device-zone shift as convertTimeZone but returns the Date, so
     * calculateValues can apply its own 24-hour format.
     */
    public Date ConvertValuesToHumanReadable(String mdate)
    {
        TimeZone tz = Calendar.getInstance().getTimeZone();
        // Epoch seconds, as stored in the holder; calculateValues passes them as text through
        // String.valueOf.
        Date date = new Date(Long.parseLong(mdate) * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss.SSS");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));

        String newtime = simpleDateFormat.format(date);

        Date d = null;
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            d = format1.parse(newtime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // offset1 is always 0 for GMT, so the result is the parsed time shifted forward by the
        // device zone's offset at that moment.
        TimeZone timeZone = TimeZone.getTimeZone("GMT");
        long offset1 = 0;
        long offset2 = 0;
        if (timeZone.inDaylightTime(d))
        {
            offset1 = timeZone.getDSTSavings() + timeZone.getRawOffset();
        } else
        {
            offset1 = timeZone.getRawOffset();
        }

        if (tz.inDaylightTime(d)) {
            offset2 = tz.getDSTSavings() + tz.getRawOffset();
        } else {
            offset2 = tz.getRawOffset();
        }

        // Shift the UTC wall-clock time into the device's time zone
        long result = d.getTime() + (offset2 - offset1);
        // Round trip: the instant is printed as UTC text, read back as local text, then shifted by
        // the local offset, leaving the original instant truncated to whole seconds.
        return new Date(result);


    }

    /**
     * Converts sunrise, sunset and the current time to minutes since local midnight, and sets the
     * arc to the fraction of daylight that has passed. Outside daylight the arc is left as it was.
     */
    public void calculateValues()
    {
        // "H:mm:ss" gives the unpadded 24-hour form, which getGivenTimeInMunutes parses back with
        // "HH:mm:ss".
        SimpleDateFormat sdf = new SimpleDateFormat("H:mm:ss");
        String result =  sdf.format(ConvertValuesToHumanReadable(String.valueOf(myWeathers.getmSunRise())));
        String result1 =  sdf.format(ConvertValuesToHumanReadable(String.valueOf(myWeathers.getmSunSet())));
        //getting sun rise and sunset time in minutes
        sunRiseTime = getGivenTimeInMunutes(result);
        // For sunrise at 06:00 and sunset at 18:00, these are 360 and 1080.
        sunSetTime =  getGivenTimeInMunutes(result1);


        // The hour, minute and second are joined without zero padding, for example "9:5:7", which
        // the parser in getGivenTimeInMunutes still reads as 9:05:07.
        Calendar now = Calendar.getInstance();

        //getting  current time of system in minutes
        currentTime = getGivenTimeInMunutes(now.get(Calendar.HOUR_OF_DAY) + ":" + now.get(Calendar.MINUTE)+ ":"+ now.get(Calendar.SECOND));

        //Getting total minutes for full rotation of sun in range of sunrise to sunset
        totalTimeForCompleteRotation = (sunSetTime - sunRiseTime);

        //getting the sun's progress between sunrise and sunset as a percentage
        if(currentTime>= sunRiseTime && currentTime < sunSetTime)
        {
            // Integer percentage of the daylight span. With sunrise 360, sunset 1080 and now 720,
            // the result is (720-360)*100/720 = 50. Since now is below sunset, the value stays in
            // 0–99, and the range check keeps the divisor positive.
            angleForSunRotation  =(( (currentTime)-(sunRiseTime)) *100)/(totalTimeForCompleteRotation);
            rotateToSpecificAngle(angleForSunRotation);
        }
    }

    /**
     * The name says angle, but calculateValues passes a percentage, and that value ends up as the
     * arc progress.
     */
    public void rotateToSpecificAngle(float ang)
    {

        RotateAnimation rotate = new RotateAnimation(0, ang, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        // Animation properties
        AnimationSet s = new AnimationSet(true);
        s.setInterpolator(new DecelerateInterpolator());
        s.setFillAfter(true);
        s.setFillEnabled(true);
        rotate.setDuration(3000);
        rotate.setFillAfter(true);
        s.addAnimation(rotate);

        // The float is truncated to an int for the arc; for example, 49.9 becomes 49.
        sun_set_rise_seekbar.setProgress((int)ang);

    }

    /**
     * Parses "HH:mm:ss" text and returns whole minutes since midnight. For "6:30:45" that is
     * 6*3600+30*60+45 = 23445 seconds, so 390 minutes after truncation. Unparseable text returns
     * 0.
     */
    public long getGivenTimeInMunutes(String inputTime)
    {
        SimpleDateFormat displayFormat = new SimpleDateFormat("HH:mm:ss");

        Date date = null;
        long minutes =0;
        try {
            date = displayFormat.parse(inputTime);

            // The hour term uses a long literal, so the sum is computed as a long before it is
            // scaled to milliseconds.
            long millisecondsToMinutes = (date.getSeconds() +
                    ((date.getMinutes() * 60) + (date.getHours() *60 *60L))) * 1000;

            // toMinutes truncates, so the seconds never round a value up to the next minute.
            minutes = TimeUnit.MILLISECONDS.toMinutes(millisecondsToMinutes);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The caught ParseException leaves minutes at 0, which then counts as midnight in
        // calculateValues.
        return minutes;

    }


    /**
     * Fetches weather by coordinates and fills the same holder and views as searchWeather. Unlike
     * searchWeather, it does not set the condition icon, store today's values or add a city to the
     * saved list.
     */
    public void gpsSearch(final String lati,String longi)
    {
        // Latitude and longitude are passed as strings, together with myAPPID, to the API's
        // coordinate query.
        Call<Weather> call = api.getWeatherWithLatAndLong(lati,longi,myAPPID);

        call.enqueue(new Callback<Weather>()
        {
            @Override
            public void onResponse(Call<Weather> call, Response<Weather> response) {
                // A fragment that the user has left has no activity to show the answer in.
                if (getActivity() == null) {
                    return;
                }

                // A null body, for example from an error response, makes getCod throw below, so
                // the code becomes "N/A" and the error toast is shown.
                Weather weatherData = response.body();
                try {
                    myWeathers.setmCod(weatherData.getCod().toString());
                }catch (Exception e)
                {
                    myWeathers.setmCod("N/A");
                }
                try {
                    // The same per-field copy as searchWeather: each field in its own try, with
                    // -1122334455 for a missing number and "N/A" for a missing string.
                    if (myWeathers.getmCod().equals("200")) {
                        try {
                            myWeathers.setClouds(weatherData.getClouds().getAll());
                        } catch (Exception e) {
                            myWeathers.setClouds(-1122334455);
                        }
                        try
                        {
                            myWeathers.setmTemp(weatherData.getMain().getTemp());//MAIN
                        } catch (Exception e1) {
                            myWeathers.setmTemp(-1122334455);
                        }
                        try {
                            // With no fallback, a missing name leaves the previous city name in
                            // the shared holder.
                            myWeathers.setmCityName(weatherData.getName());
                        } catch (Exception e1) {
                        }
                        try {
                            myWeathers.setmMaxTemp(weatherData.getMain().getTempMax());//MAIN
                        } catch (Exception e1) {
                            myWeathers.setmMaxTemp(-1122334455);
                        }
                        try {
                            myWeathers.setmMinTemp(weatherData.getMain().getTempMin());//MAIN
                        } catch (Exception e1) {
                            myWeathers.setmMinTemp(-1122334455);
                        }
                        try {
                            myWeathers.setmHumidity(weatherData.getMain().getHumidity());//MAIN
                        } catch (Exception e1) {
                            myWeathers.setmHumidity(-1122334455);
                        }
                        try {
                            myWeathers.setmPressure(weatherData.getMain().getPressure());//MAIN
                        } catch (Exception e1) {
                            myWeathers.setmPressure(-1122334455);
                        }
                        try {
                            myWeathers.setmWeatherId(weatherData.getWeather().get(0).getId().intValue());//WEATHER
                        } catch (Exception e1) {
                            myWeathers.setmWeatherId(-1122334455);
                        }
                        try {
                            myWeathers.setmWeatherMain(weatherData.getWeather().get(0).getDescription());//WEATHER
                        } catch (Exception e1) {
                            myWeathers.setmWeatherMain("N/A");

                        }
                        try {
                            myWeathers.setmIcon(weatherData.getWeather().get(0).getIcon());//WEATHER
                        } catch (Exception e1) {
                            myWeathers.setmIcon("N/A");

                        }
                        try {
                            myWeathers.setmWeatherDescription(weatherData.getWeather().get(0).getDescription());//WEATHER
                        } catch (Exception e1) {
                            myWeathers.setmWeatherDescription("N/A");
                        }
                        try {
                            myWeathers.setmWeatherIcon(weatherData.getWeather().get(0).getIcon());//WEATHER
                        } catch (Exception e1) {
                            myWeathers.setmWeatherIcon("N/A");
                        }
                        try {
                            myWeathers.setmWindDegree(weatherData.getWind().getDeg());//WIND
                        } catch (Exception e1) {
                            myWeathers.setmWindDegree(-1122334455);
                        }
                        try {
                            myWeathers.setmWindSpeed(weatherData.getWind().getSpeed());//WIND
                        } catch (Exception e1) {
                            myWeathers.setmWindSpeed(-1122334455);
                        }
                        try {
                            myWeathers.setmSunRise(weatherData.getSys().getSunrise());//SYS
                        } catch (Exception e1) {
                            myWeathers.setmSunRise(-1122334455);
                        }
                        try {
                            myWeathers.setmSunSet(weatherData.getSys().getSunset());//SYS
                        } catch (Exception e1) {
                            myWeathers.setmSunSet(-1122334455);
                        }
                        try {
                            myWeathers.setmVisibility(weatherData.getVisibility().intValue());
                        } catch (Exception e1) {
                            myWeathers.setmVisibility(-1122334455);
                        }
                        try {
                            myWeathers.setmDt(weatherData.getDt());
                        } catch (Exception e1) {
                            myWeathers.setmDt(-1122334455);
                        }



                        // Hides the failure picture that searchWeather's onFailure may have shown.
                        imageView.setVisibility ( View.INVISIBLE);


                        tv_DISCRIPTION.setText(myWeathers.getmWeatherDescription());//WEATHERS
                        tv_TEMP.setText(myWeathers.getStrmTemp(spf));//MAIN
                        maxTempMain.setText(myWeathers.getStrmMaxTemp(spf));

                        minTempMain.setText(myWeathers.getStrmMinTemp(spf));

                        tv_HUMIDITY.setText(myWeathers.getStrmHumidity());//MAIN
                        tv_PRESSURE.setText(myWeathers.getStrmPressure(spf));//MAIN

                        tv_WINDSPEED.setText(myWeathers.getStrmWindSpeed(spf));//WIND
                        tv_WINDDEGREE.setText(myWeathers.getStrmWindDegree());//WIND
                        tv_CLOUD.setText(myWeathers.getStrmClouds());
                        tv_VISIBILITY.setText(myWeathers.getStrmVisibility(spf));

                        //Used to convert long time to human time
                        tv_SUNRISE.setText(myWeathers.convertTime(myWeathers.getmSunRise(),spf));//SYS
                        tv_SUNSET.setText(myWeathers.convertTime(myWeathers.getmSunSet(),spf));//SYS

                        // The header shows the name the service resolved for the coordinates.
                        MainActivity.tv_cityname2.setText(myWeathers.getmCityName());

                        //CHANGE BACKGROUND
                        MainActivity.getInstace().backgrounfToChangeCondition.setBackgroundResource(
                                MainIconSrc(myWeathers.getmIcon(),
                                        myWeathers.convertTime24(myWeathers.getmDt())));

                        // Saved before updateLastUpdateTime reads it back, for the same reason as
                        // in searchWeather.
                        saveLastUpdateTime(spf);

                        updateLastUpdateTime();
                        activity.getWindow().getDecorView().clearFocus();
                        // Runs after the sunrise and sunset setters, so the arc uses the new
                        // location's daylight span.
                        calculateValues();
                    } else
                    {
                        // Reached when the code is not "200"; any exception thrown while filling
                        // the views shows the same toast in the catch below.
                        Toast.makeText(getContext(), "City name not found or couldn't get data", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e)
                {
                    Toast.makeText(getContext(), "City name not found or couldn't get data", Toast.LENGTH_SHORT).show();
                }
            }

            // Runs only while an activity is attached; otherwise the failure is dropped silently.
            @Override
            public void onFailure(Call<Weather> call, Throwable t) {
                // A fragment that the user has left has no activity to show the failure in.
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getContext(), "City name not found or couldn't get data", Toast.LENGTH_SHORT).show();
                // Relaunches MainActivity from the attached activity after the toast.
                startActivity(new Intent(getActivity(), MainActivity.class));
            }
        });

    }


    /**
     * Keeps only the first character of each formatted string under today's weekday keys, e.g. a
     * string starting "1013" stores "1"; a temperature's leading minus sign stays with its first
     * digit, so "-4°C" stores "-4". Each weekday of Calendar.DAY_OF_WEEK has its own keys. A later
     * update on the same day overwrites the values. An empty string throws
     * StringIndexOutOfBoundsException.
     */
    public void temp_pre_cloud(String temp,String pressure,String clouds)
    {
        // Writes to the default preferences, the same store spf points to, and commits all three
        // values together through the apply() at the end.
        SharedPreferences.Editor editors = PreferenceManager.getDefaultSharedPreferences(this.getActivity()).edit();
        temp = temp.substring(0,temp.startsWith("-") ? 2 : 1);
        pressure = pressure.substring(0,1);
        clouds = clouds.substring(0,1);
        // Calendar.DAY_OF_WEEK runs from SUNDAY to SATURDAY; each of those seven values has its
        // own case, so today's keys are always written.
        switch(Calendar.getInstance().get(Calendar.DAY_OF_WEEK))
        {
            case Calendar.SUNDAY:
                editors.putString("t_sun",temp);
                editors.putString("p_sun",pressure);
                editors.putString("r_sun",clouds);
                break;
            case Calendar.MONDAY:
                editors.putString("t_mon",temp);
                editors.putString("p_mon",pressure);
                editors.putString("r_mon",clouds);
                break;
            case Calendar.TUESDAY:
                editors.putString("t_tue",temp);
                editors.putString("p_tue",pressure);
                editors.putString("r_tue",clouds);
                break;
            case Calendar.WEDNESDAY:
                editors.putString("t_wed",temp);
                editors.putString("p_wed",pressure);
                editors.putString("r_wed",clouds);
                break;
            case Calendar.THURSDAY:
                editors.putString("t_thu",temp);
                editors.putString("p_thu",pressure);
                editors.putString("r_thu",clouds);
                break;
            case Calendar.FRIDAY:
                editors.putString("t_fri",temp);
                editors.putString("p_fri",pressure);
                editors.putString("r_fri",clouds);
                break;
            case Calendar.SATURDAY:
                editors.putString("t_sat",temp);
                editors.putString("p_sat",pressure);
                editors.putString("r_sat",clouds);
                break;
        }

        // apply() stores the three values in one asynchronous commit; readers of the same
        // preferences see them immediately.
        editors.apply();
    }
}
