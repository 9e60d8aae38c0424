/*
 * Provides one process-wide Room database for stored city names and hands out its DAO. getDatabase
 * builds the database lazily under a lock and registers a callback that, on every open, starts a
 * background task that currently writes nothing.
 */
package com.example.muhammadasim.liveweatherapp.DataBase;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class CityNameRoomDatabase extends RoomDatabase
{
	public abstract CityNamesDAO cityNamesDAO();
	private static final String DATABASE_NAME = "cityname_database";
	private static final String LOG_TAG = CityNameRoomDatabase.class.getSimpleName();
	private static final Object LOCK = new Object();
	private static volatile CityNameRoomDatabase INSTANCE;
	/**
	 * Double-checked locking: the volatile INSTANCE lets later calls skip the lock, while the
	 * second null check inside stops two threads that both saw null from building two databases.
	 * Passing the application context keeps the singleton from holding an Activity.
	 */
	public static CityNameRoomDatabase getDatabase(final Context context)
	{
		if(INSTANCE == null)
		{
			synchronized (LOCK)
			{
				if(INSTANCE == null)
				{
					Log.d(LOG_TAG,"Creating new database");
					INSTANCE = Room.databaseBuilder(context.getApplicationContext(), CityNameRoomDatabase.class, DATABASE_NAME)
							.addCallback(sRoomDatabaseCallback)
							.build();
				}
			}
		}
		Log.d(LOG_TAG,"Getting Database instence");
		return INSTANCE;
	}
	private static RoomDatabase.Callback sRoomDatabaseCallback = new RoomDatabase.Callback(){

		@Override
		public void onOpen(SupportSQLiteDatabase db)
		{
			super.onOpen(db);
			new PopulateDbAsync(INSTANCE).execute();
		}
	};

	private static class PopulateDbAsync extends AsyncTask<Void, Void, Void> {

		private final CityNamesDAO mDao;

		PopulateDbAsync(CityNameRoomDatabase db) {
			mDao = db.cityNamesDAO();
		}

		@Override
		protected Void doInBackground(final Void... params) {
			// Nothing is pre-populated
			return null;
		}

	}
}
