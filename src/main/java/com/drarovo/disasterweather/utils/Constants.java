/*
 * String keys for an alert count, latitude, longitude and an alert list; only ALERTCOUNT's value
 * is lower-case, unlike the constant's name.
 */
package com.drarovo.disasterweather.utils;

public class Constants {
    public static final String ALERTCOUNT = "alert_count";
    public static final String LATITUDE = "LATITUDE";
    public static final String LONGITUDE = "LONGITUDE";
    public static final String ALERTARRAYLIST = "ALERTARRAYLIST";
}
