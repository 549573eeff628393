/*
 * A thin wrapper over one private SharedPreferences file. Each getter reads a string under a key
 * from Constants, and each setter stores it back with apply.
 */
package com.drarovo.disasterweather.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarovo.disasterweather.static_constants.Consts;

/**
 * The last location fix, kept as decimal strings in the app's preferences. Before any fix both
 * read "0.0".
 */
public class MyLocalPrefs {
    private final SharedPreferences prefs;

    public MyLocalPrefs(Context context) {
        prefs = context.getSharedPreferences(Consts.WEATHER_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public String getCurrentLatitude() {
        return prefs.getString(Constants.LATITUDE, "0.0");
    }

    public void setCurrentLatitude(String latitude) {
        // apply updates the in-memory value at once and writes to disk in the background. A
        // following get sees the new value, but a write failure is never reported.
        prefs.edit().putString(Constants.LATITUDE, latitude).apply();
    }

    public String getCurrentLongitude() {
        return prefs.getString(Constants.LONGITUDE, "0.0");
    }

    public void setCurrentLongitude(String longitude) {
        prefs.edit().putString(Constants.LONGITUDE, longitude).apply();
    }
}
