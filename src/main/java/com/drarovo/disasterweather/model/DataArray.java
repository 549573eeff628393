/*
 * Holds a list of HourlyForecastPriod entries in a public field. The getter returns that same list
 * reference, which is null until it is set.
 */
package com.drarovo.disasterweather.model;

import java.util.ArrayList;

public class DataArray {
    public ArrayList<HourlyForecastPriod> weatherData;

    public ArrayList<HourlyForecastPriod> getWeatherData() {
        return weatherData;
    }

    public void setWeatherData(ArrayList<HourlyForecastPriod> weatherData) {
        this.weatherData = weatherData;
    }
}
