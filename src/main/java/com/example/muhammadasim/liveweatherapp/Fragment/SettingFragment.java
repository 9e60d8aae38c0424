/*
 * Shows the settings screen defined in the setting_screen XML resource; the preference library
 * saves its values to default SharedPreferences.
 */
package com.example.muhammadasim.liveweatherapp.Fragment;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.example.muhammadasim.liveweatherapp.R;

public class SettingFragment extends PreferenceFragmentCompat {


    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

        addPreferencesFromResource(R.xml.setting_screen);
    }
}
