/*
 * Binds a list of CityNames to rows of cityname_item, with each row showing the entry's city and
 * country text.
 */
package com.example.muhammadasim.liveweatherapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.muhammadasim.liveweatherapp.DataBase.CityNames;

import java.util.List;

/**
 * One row per saved city, showing its name and country.
 */
public class CItyNameRecycleAdapter extends RecyclerView.Adapter<CItyNameRecycleAdapter.CityViewHolder> {
    private List<CityNames> mCityNamesList;
    private Context context;

    public CItyNameRecycleAdapter(List<CityNames> mCityNamesList, Context context) {
        // The caller's list is kept by reference, so later changes to it show only after the
        // caller notifies this adapter.
        this.mCityNamesList = mCityNamesList;
        this.context = context;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row gets the RecyclerView's
        // layout params while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(context).inflate(R.layout.cityname_item, parent, false);
        return new CityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        // An empty country string, as on MainActivity's default-city placeholder, just leaves the
        // second label blank.
        holder.cityname.setText(mCityNamesList.get(position).getCityname());
        holder.country.setText(mCityNamesList.get(position).getmCountryname());
    }

    @Override
    public int getItemCount() {
        return mCityNamesList.size();
    }

    class CityViewHolder extends RecyclerView.ViewHolder {
        TextView cityname, country;

        CityViewHolder(View itemView) {
            super(itemView);
            cityname = itemView.findViewById(R.id.tv_cityname);
            country = itemView.findViewById(R.id.tv_country);
        }
    }
}
