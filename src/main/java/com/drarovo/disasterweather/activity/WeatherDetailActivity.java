package com.drarovo.disasterweather.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.drarovo.disasterweather.R;

/**
 * Shows the weather detail layout inside the BaseActivity frame, with the bottom bar hidden.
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
        ll_bottom_bar.setVisibility(View.GONE);

    }
}
