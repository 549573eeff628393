/*
 * Holds one public string constant, the weather preference name "weatherPrefs".
 */
package com.drarovo.disasterweather.static_constants;

public class Consts {

	public final static String  WEATHER_PREFERENCE_NAME = "weatherPrefs";

}
