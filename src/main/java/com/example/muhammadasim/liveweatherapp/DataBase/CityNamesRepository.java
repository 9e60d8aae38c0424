/*
 * Sits between the view model and the DAO. It opens the shared database, keeps one LiveData of all
 * cities, and runs inserts on a background AsyncTask so Room's main-thread check is not triggered.
 */
package com.example.muhammadasim.liveweatherapp.DataBase;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;

public class CityNamesRepository
{
	private CityNamesDAO mCityNamesDAO;
	private LiveData<List<CityNames>> mAllCityNames;
	public CityNamesRepository(Application application)
	{
		CityNameRoomDatabase db = CityNameRoomDatabase.getDatabase(application);
		mCityNamesDAO = db.cityNamesDAO();
		mAllCityNames = mCityNamesDAO.getAllCities();
	}
	public LiveData<List<CityNames>> getAllCities()
	{
		return mAllCityNames;
	}
	public void insert(CityNames citynames)
	{
		new insertAsyncTask(mCityNamesDAO).execute(citynames);
	}
	private class insertAsyncTask extends AsyncTask<CityNames,Void,Void>
	{
		private CityNamesDAO mAsyncTaskDao;
		public insertAsyncTask(CityNamesDAO dao)
		{
			mAsyncTaskDao = dao;
		}
		@Override
		protected Void doInBackground(CityNames... cityNames)
		{
			// Only the first argument is inserted; insert always passes exactly one.
			mAsyncTaskDao.insert(cityNames[0]);
			return null;
		}
	}
}
