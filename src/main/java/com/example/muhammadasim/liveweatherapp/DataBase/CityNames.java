/*
 * Holds one city row (an id, a city name and a country) and normalises the city name on
 * construction.
 */
package com.example.muhammadasim.liveweatherapp.DataBase;

public class CityNames
{
	private int id = 0;
	private String mCityname;
	public String mCountryname;
	public CityNames(String mCityname, String mCountryname)
	{
		// Stored with only the first letter capitalized
		this.mCityname = mCityname.toLowerCase();
		// For example, "nEW york" becomes "New york". The name must be non-null and non-empty,
		// because substring(0,1) throws on an empty string.
		this.mCityname = this.mCityname.substring(0,1).toUpperCase() + this.mCityname.substring(1);
		this.mCountryname = mCountryname;
	}
	public String getmCityname()
	{
		return mCityname;
	}
	public String getmCountryname(){
		return mCountryname;
	}
	public void setmCountryname(String mCountryname){
		this.mCountryname = mCountryname;
	}

	public int getId()
	{
		return id;
	}

	/**
	 * Stores the value as given, without the constructor's capitalisation.
	 */
	public void setmCityname(String mCityname)
	{
		this.mCityname = mCityname;
	}

	public void setId(int id)
	{
		this.id = id;
	}
	public String getCityname()
	{
		return mCityname;
	}
}
