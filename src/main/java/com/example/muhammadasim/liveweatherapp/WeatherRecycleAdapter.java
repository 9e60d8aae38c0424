package com.example.muhammadasim.liveweatherapp;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.muhammadasim.liveweatherapp.Activities.MainActivity;
import com.example.muhammadasim.liveweatherapp.Ads.Ads_Manager_Weather;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//Adapter for the forecast list with native ads
public class WeatherRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Forecast rows; a position passed to onBindViewHolder, less the ad rows before it, indexes
     * this list.
     */
    private ArrayList<WEATHERS> mWeather;

    /**
     * One entry per ad slot reached so far; its size is added to getItemCount, so the count grows
     * as ad rows are bound, and the list is notified of each new row.
     */
    private List<Integer> mAdItems = new ArrayList<>();


    // A weather item view type.

    private static final int POST_TYPE = 0;

    // The unified native ad view type.
    private static final int AD_TYPE = 1;

    // An ad is shown every AD_DISPLAY_FREQUENCY items. Should be greater than 1.
    private static final int AD_DISPLAY_FREQUENCY = 5;



   //Preferences used when formatting date and temperature
    private SharedPreferences spf;

    /**
     * The list is stored as given, not copied.
     */
    public WeatherRecycleAdapter(ArrayList<WEATHERS> mWeather,SharedPreferences spf){

        this.mWeather = mWeather;
     this.spf=spf;
    }

    private static class AdHolder extends RecyclerView.ViewHolder {

        FrameLayout nativeAdLayout;

        AdHolder(View itemView) {
            super(itemView);

            // The ad layout must contain admob_nativee as a FrameLayout or this assignment throws.
            nativeAdLayout = itemView.findViewById(R.id.admob_nativee);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == AD_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_layout_fb, parent, false);
            holder = new AdHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item, parent, false);
            holder = new WeatherViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        try {
            // Any exception in binding, such as an out-of-range position or an unparsable date, is
            // caught below and leaves the row as it was.
            WEATHERS weatherMini = mWeather.get(position - (position + 1) / AD_DISPLAY_FREQUENCY);
            if (holder.getItemViewType() == AD_TYPE) {
                // Ad slot number: position 3 gives 0, position 8 gives 1.
                final int adsCount = position /AD_DISPLAY_FREQUENCY;
                // An entry is added only when fewer than adsCount + 1 exist, so rebinding the same
                // slot does not grow the count. The list is told of the row this adds at its end
                // once the layout or scroll that binds it is over, as it can't be told during one.
                if (mAdItems.size() > adsCount) {
                    mAdItems.get(adsCount).intValue();
                } else {
                    mAdItems.add(0);
                    final int added = getItemCount() - 1;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            notifyItemInserted(added);
                        }
                    });
                }

                // A native ad load is requested on every bind of an ad row, recycled rows
                // included.
                Ads_Manager_Weather.getInstance()
                .Load_Admob_Native(MainActivity.getInstace().getApplicationContext(),  //Adding Ads to recycle View
                        ((AdHolder) holder).nativeAdLayout,
                        R.layout.admob_native_transparent
                        );
            }
            else {


               //Adding date to RecycleView components

                WeatherViewHolder holder1 = (WeatherViewHolder) holder;
                SimpleDateFormat date1 = new SimpleDateFormat("dd-MM-yyyy");
                // parse(String) reads only the leading "dd-MM-yyyy", so any trailing time text is
                // accepted.
                Date data = date1.parse(weatherMini.getmDtText(spf));
                SimpleDateFormat nameOfDayFormat = new SimpleDateFormat("EEEE");
                String dayName = nameOfDayFormat.format(data);
                String time = weatherMini.getmDtText(spf);
                // Keeps the last 8 characters, e.g. "15:00:00" from "dd-MM-yyyy 15:00:00"; shorter
                // text throws.
                String timefinal = time.substring(time.length() - 8);
                holder1.date.setText(dayName + "      " + timefinal);
                holder1.temp.setText(weatherMini.getStrmTemp(spf));
                holder1.humidity.setText(weatherMini.getStrmHumidity());
                holder1.pic.setImageResource(setting_picture(weatherMini.getmIcon(), weatherMini.getmDtText()));

            }
        } catch (Exception e) {


        }
    }

    @Override
    public int getItemCount() {
        // Return the size of the mWeather + mAdItems
        return mWeather.size() + mAdItems.size();
    }
    //ViewHolder Class For Recycleview
    public class WeatherViewHolder extends RecyclerView.ViewHolder {
        TextView date,temp,humidity;
        ImageView pic,icon;
        RecyclerView recyclerView;

        //Find the item views from xml file for Recycleview
        public WeatherViewHolder(View itemView) {
            super(itemView);

            date= itemView.findViewById(R.id.date);
            temp=itemView.findViewById(R.id.textView18);
            humidity=itemView.findViewById(R.id.textView22);
            pic=itemView.findViewById(R.id.imageView);

        }
    }
    //To Choose dayNight picture Based on strimg from API
    public int setting_picture(String picture,String Time){
        // Time must hold a space followed by "HH:..."; otherwise indexing or Integer.valueOf
        // throws.
        String[] arry=Time.split(" ");
        String [] arry1=arry[1].split(":");

        // Hours 6 to 18 inclusive pick the day set, so "18" is day and "19" is night; the icon's
        // d/n suffix does not decide this.
        if (Integer.valueOf(arry1[0]) >= 6 && Integer.valueOf(arry1[0])<=18) //daytime hours
        {
            switch (picture) {
                case "01n":
                    return R.mipmap.c1;
                case "01d":
                    return R.mipmap.c1;
                case "02n":
                    return R.mipmap.c7;
                case "02d":
                    return R.mipmap.c7;
                case "03d":
                    return R.mipmap.c10;
                case "03n":
                    return R.mipmap.c10;
                case "04n":
                    return R.mipmap.c3;
                case "04d":
                    return R.mipmap.c3;
                case "09n":
                    return R.mipmap.c8;
                case "09d":
                    return R.mipmap.c8;
                case "10n":
                    return R.mipmap.c11;
                case "10d":
                    return R.mipmap.c11;
                case "11n":
                    return R.mipmap.c14;
                case "11d":
                    return R.mipmap.c14;
                case "13n":
                    return R.mipmap.c13;
                case "13d":
                    return R.mipmap.c13;
                case "50n":
                    return R.mipmap.c6;
                case "50d":
                    return R.mipmap.c6;
                default:
                    return R.mipmap.c1;
            }
        }
        else {
            switch (picture) {
                case "01n":
                    return R.mipmap.c2;
                case "01d":
                    return R.mipmap.c2;
                case "02n":
                    return R.mipmap.c5;
                case "02d":
                    return R.mipmap.c5;
                case "03d":
                    return R.mipmap.c10;
                case "03n":
                    return R.mipmap.c10;
                case "04n":
                    return R.mipmap.c3;
                case "04d":
                    return R.mipmap.c3;
                case "09n":
                    return R.mipmap.c8;
                case "09d":
                    return R.mipmap.c8;
                case "10n":
                    return R.mipmap.c11;
                case "10d":
                    return R.mipmap.c11;
                case "11n":
                    return R.mipmap.c14;
                case "11d":
                    return R.mipmap.c14;
                case "13n":
                    return R.mipmap.c13;
                case "13d":
                    return R.mipmap.c13;
                case "50n":
                    return R.mipmap.c6;
                case "50d":
                    return R.mipmap.c6;
                default:
                    return R.mipmap.c1;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Ad rows fall where position % 5 == 3, e.g. 3, 8, 13.
        if (position % AD_DISPLAY_FREQUENCY == AD_DISPLAY_FREQUENCY - 2) { // 3 and 8
            return AD_TYPE;

        }
        return POST_TYPE;
    }


}
