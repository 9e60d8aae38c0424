/*
 * Supplies the four fixed pages of a fragment pager: main screen, hourly forecast, weekly forecast
 * and favourites, at positions 0 to 3. Each page gets a fresh Bundle whose key cityname comes from
 * the last entry of mCityNamesList. For that reason, setmCityNamesList must be called with a
 * non-empty list before the pager asks for any page. Positions outside 0 to 3 fall back to the
 * main screen, though getCount reports only four pages.
 */
package com.example.muhammadasim.liveweatherapp.Adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.muhammadasim.liveweatherapp.DataBase.CityNames;
import com.example.muhammadasim.liveweatherapp.Fragment.Favourites;
import com.example.muhammadasim.liveweatherapp.Fragment.Hourly_Forecast;
import com.example.muhammadasim.liveweatherapp.Fragment.MainScreenFragment;
import com.example.muhammadasim.liveweatherapp.Fragment.Weekly_Forecast;

import java.util.List;

public class PickerAdapterFragments extends FragmentPagerAdapter {
    /**
     * Rebuilt on every getItem call, so each page fragment receives its own Bundle.
     */
    Bundle mBundle;
    List<CityNames> mCityNamesList;
    public PickerAdapterFragments(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        // Every page is shown for the most recently added city
        mBundle = new Bundle();
        // A null list throws NullPointerException here, and an empty list asks for index -1 and
        // throws IndexOutOfBoundsException; with three cities, index 2 is used for every page.
        mBundle.putString("cityname",mCityNamesList.get(mCityNamesList.size()-1).getCityname());
        MainScreenFragment mainScreenFragment;
        switch (position){
            case 0:
                mainScreenFragment = new MainScreenFragment();
                mainScreenFragment.setArguments(mBundle);
                return mainScreenFragment;
            case 1:
                Hourly_Forecast hourly_forecast = new Hourly_Forecast();
                hourly_forecast.setArguments(mBundle);
                return hourly_forecast;
            case 2:
                Weekly_Forecast weekly_forecast = new Weekly_Forecast();
                weekly_forecast.setArguments(mBundle);
                return weekly_forecast;
            case 3:
                Favourites favourites = new Favourites();
                favourites.setArguments(mBundle);
                return favourites;
                default:
                    mainScreenFragment =new MainScreenFragment();
                    mainScreenFragment.setArguments(mBundle);
                    return mainScreenFragment;
        }

    }

    @Override
    public int getCount() {
        return 4;
    }

    /**
     * notifyDataSetChanged only makes the pager recheck its pages; FragmentPagerAdapter keeps
     * fragments it has already created, so those keep their old cityname until they are recreated.
     */
    public void setmCityNamesList(List<CityNames> mCityNamesList) {
        this.mCityNamesList = mCityNamesList;
        notifyDataSetChanged();
    }
}
