/*
 * Declares the operations on stored city names: insert, delete or update one, delete all, and
 * observe all of them as LiveData.
 */
package com.example.muhammadasim.liveweatherapp.DataBase;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface CityNamesDAO
{
	void insert(CityNames citykames);
	void deleteCity(CityNames citykames);
	void updateCity(CityNames cityNames);
	void deleteAll();
	LiveData<List<CityNames>> getAllCities();


}
