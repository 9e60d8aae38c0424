/*
 * Shows the saved city names in a vertical list with dividers, using an adapter built over the
 * city-name list held by MainActivity's instance. onCreateView also stores this fragment in a
 * static field so other code can reach it through getInstance.
 */
package com.example.muhammadasim.liveweatherapp.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.muhammadasim.liveweatherapp.Activities.MainActivity;
import com.example.muhammadasim.liveweatherapp.CItyNameRecycleAdapter;
import com.example.muhammadasim.liveweatherapp.DataBase.CityNameViewModel;
import com.example.muhammadasim.liveweatherapp.R;

public class Favourites extends Fragment {
   RecyclerView cityname_recyclerView;
    private CityNameViewModel mCityNameViewModel;
    CItyNameRecycleAdapter mCityNameRecyclerAdapter;
    String cityname_str;
    private ImageButton mSpeakBtn;
    ImageButton ibtn_remove;


    /**
     * Returns the most recently created view's fragment; it is null until onCreateView has run at
     * least once.
     */
    public static Favourites getInstance() {
        return favourites;
    }

    public static Favourites favourites;

    public Favourites() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_favourites, container, false);
     // Set on each view creation, so the static reference always points to the latest instance
     // that built its view.
     favourites=this;
        cityname_recyclerView=view.findViewById(R.id.cityname_recyclerView);
        cityname_recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        // Scoped to this fragment, so the same view model is returned across re-creations while
        // the fragment stays alive.
        mCityNameViewModel=ViewModelProviders.of(this).get(CityNameViewModel.class);
        mSpeakBtn=view.findViewById(R.id.imageButton9);

        // The adapter displays whatever MainActivity's instance holds in mCityNamesList when this
        // view is built.
        mCityNameRecyclerAdapter=new CItyNameRecycleAdapter(MainActivity.getInstace().mCityNamesList,getContext());
       cityname_recyclerView.setAdapter(mCityNameRecyclerAdapter);

        DividerItemDecoration mDividerItemDecoration=new DividerItemDecoration(getContext(),LinearLayoutManager.VERTICAL);
        cityname_recyclerView.addItemDecoration(mDividerItemDecoration);

        return view;
    }


    }
