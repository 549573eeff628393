package com.drarovo.disasterweather.model;

/**
 * One hourly forecast period. The lists that hold it are declared but never filled.
 */
public class HourlyForecastPriod {
}
