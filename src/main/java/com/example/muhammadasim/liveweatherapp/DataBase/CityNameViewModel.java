/*
 * Holds the city list for the UI across configuration changes and forwards inserts to a repository
 * it creates from the application.
 */
package com.example.muhammadasim.liveweatherapp.DataBase;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class CityNameViewModel extends AndroidViewModel
{
	private CityNamesRepository mRepository;
	private LiveData<List<CityNames>> mAllCities;
	public CityNameViewModel(Application application)
	{
		super(application);
		mRepository = new CityNamesRepository(application);
		// Fetched once here, so every observer of getmAllCities shares the same LiveData.
		mAllCities = mRepository.getAllCities();

	}
	public LiveData<List<CityNames>> getmAllCities()
	{
		return mAllCities;
	}
	public void insert(CityNames citynames)
	{
		mRepository.insert(citynames);
	}
}
