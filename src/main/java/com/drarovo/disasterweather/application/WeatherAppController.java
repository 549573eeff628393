package com.drarovo.disasterweather.application;

import android.app.Application;

import java.io.File;

/**
 * The app's Application, named in the manifest.
 */
public class WeatherAppController extends Application {

    private static WeatherAppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized WeatherAppController getInstance() {
        return mInstance;
    }

    /**
     * Empties the app's cache folder. The database and the preferences live elsewhere and stay.
     */
    public void clearApplicationData() {
        deleteContents(getCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteContents(child);
                child.delete();
            }
        }
    }
}
