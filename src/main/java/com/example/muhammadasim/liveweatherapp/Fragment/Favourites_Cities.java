/*
 * Shows a fixed layout with no logic of its own; it extends the platform android.app.Fragment, not
 * the AndroidX one.
 */
package com.example.muhammadasim.liveweatherapp.Fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.muhammadasim.liveweatherapp.R;

public class Favourites_Cities extends Fragment {

    public Favourites_Cities() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_favourites__cities, container, false);
    }

}
