package com.drarovo.disasterweather.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.drarovo.disasterweather.R;

/**
 * Shows the weather detail layout inside the BaseActivity frame. It has no logic of its own.
 */
public class WeatherDetailActivity extends BaseActivity {

    /**
     * Initializes Activity.
     *
     * @param savedInstanceState Bundle
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_weather_detail);

    }
}
