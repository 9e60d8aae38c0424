/*
 * Gives a pager one MainScreenFragment per city in mCityNamesList, passing the city name under the
 * key cityname. The page count follows the list size, and page i shows the city at index i.
 */
package com.example.muhammadasim.liveweatherapp.Adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.LiveData;

import com.example.muhammadasim.liveweatherapp.DataBase.CityNames;
import com.example.muhammadasim.liveweatherapp.Fragment.MainScreenFragment;

import java.util.List;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    LiveData<List<CityNames>> mCityNamesLiveList;
    /**
     * Held by reference from the constructor with no setter, so showing a different list needs a
     * new adapter.
     */
    private List<CityNames> mCityNamesList;
    public ViewPagerAdapter(FragmentManager fm,List<CityNames> mCityNamesList) {
        super(fm);
        this.mCityNamesList=mCityNamesList;
    }

    @Override
    public Fragment getItem(int position) {
            // A new fragment is built each time the pager asks; FragmentStatePagerAdapter may
            // destroy off-screen pages and call this again for them.
            MainScreenFragment mainScreenFragment= new MainScreenFragment();
            Bundle mBundle= new Bundle();
            mBundle.putString("cityname",mCityNamesList.get(position).getCityname());
            mainScreenFragment.setArguments(mBundle);
            return mainScreenFragment;

    }

    @Override
    public int getCount() {
        return mCityNamesList.size();
    }


}
