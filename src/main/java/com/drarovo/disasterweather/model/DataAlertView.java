/*
 * Mutable holder of weather readings: temperatures, humidity, cloud, wind, rain, snow, storm and
 * precipitation probabilities, icon and weather codes, descriptions and forecast date strings,
 * plus an alert flag. Each value goes in and comes out unchanged through a getter and setter pair,
 * and nothing is computed, checked or cross-linked, so a caller must fill every field it later
 * reads. The class is marked both Serializable and Parcelable. Every field is a primitive or a
 * String, so Java serialization covers all of them.
 */
package com.drarovo.disasterweather.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataAlertView implements Parcelable, Serializable {
    /**
     * Numeric fields start at 0 and String fields at null, so a getter called before its setter
     * returns those defaults, which cannot be told apart from a real reading of 0.
     */
    private int temperature;
    private String description;
    /**
     * No code here derives this flag from the readings, so it stays false until setAlertView is
     * called.
     */
    private boolean alertView;
    private String summaryDescription;
    /**
     * The local and UTC date strings are separate fields: setting one leaves the other as it was,
     * so both must be filled for them to agree.
     */
    private String forecastDateLocalStr;
    private String forecastDateUtcStr;
    private String detailedDescription;
    private int iconCode;
    private boolean isNightTimePeriod;
    /**
     * humidity and relativeHumidity are independent ints, and the setter of one never updates the
     * other.
     */
    private int humidity;
    private String iconWeatherCode;
    /**
     * rain, winSpeed, clouds, maxtemp and mintemp are doubles, while the similar windSpeed,
     * cloudCoverPercent, dayTemp and nightTemp are ints, so copying a double into its int
     * lookalike drops the fraction, e.g. 4.7 cast to int gives 4.
     */
    private double rain;
    private long dt;
    /**
     * winSpeed (double) and windSpeed (int) are two distinct fields with no link between them.
     */
    private double winSpeed;
    private double clouds;
    private double maxtemp;
    private double mintemp;
    private int dayTemp;
    private int nightTemp;
    /**
     * cloudCoverPercent (int) and clouds (double) are kept apart; setting either leaves the other
     * untouched.
     */
    private int cloudCoverPercent;
    private int dewPoint;
    private int precipCode;
    private int precipProbability;
    private int relativeHumidity;
    private int thunderstormProbability;
    /**
     * weatherID, iconCode and precipCode are ints while iconWeatherCode is a String, and no
     * mapping between them exists here.
     */
    private int weatherID;
    private int windDirectionDegrees;
    private int windSpeed;
    private int snowAmountMm;

    public int getDayTemp() {
        return dayTemp;
    }

    public void setDayTemp(int dayTemp) {
        this.dayTemp = dayTemp;
    }

    public int getNightTemp() {
        return nightTemp;
    }

    public void setNightTemp(int nightTemp) {
        this.nightTemp = nightTemp;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public boolean isAlertView() {
        return alertView;
    }

    public void setAlertView(boolean alertView) {
        this.alertView = alertView;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * No check keeps mintemp at or below maxtemp; both setters store whatever they receive.
     */
    public double getMintemp() {
        return mintemp;
    }

    public void setMintemp(double mintemp) {
        this.mintemp = mintemp;
    }

    public double getMaxtemp() {
        return maxtemp;
    }

    public void setMaxtemp(double maxtemp) {
        this.maxtemp = maxtemp;
    }

    public double getClouds() {
        return clouds;
    }

    public void setClouds(double clouds) {
        this.clouds = clouds;
    }

    public double getWinSpeed() {
        return winSpeed;
    }

    public void setWinSpeed(double winSpeed) {
        this.winSpeed = winSpeed;
    }

    public double getRain() {
        return rain;
    }

    public void setRain(double rain) {
        this.rain = rain;
    }

    public long getDt() {
        return dt;
    }

    public void setDt(long dt) {
        this.dt = dt;
    }

    public String getIconWeatherCode() {
        return iconWeatherCode;
    }

    public void setIconWeatherCode(String iconWeatherCode) {
        this.iconWeatherCode = iconWeatherCode;
    }

    public int getWeatherID() {
        return weatherID;
    }

    public void setWeatherID(int weatherID) {
        this.weatherID = weatherID;
    }

    public int getCloudCoverPercent() {
        return cloudCoverPercent;
    }

    public void setCloudCoverPercent(int cloudCoverPercent) {
        this.cloudCoverPercent = cloudCoverPercent;
    }

    public int getDewPoint() {
        return dewPoint;
    }

    public void setDewPoint(int dewPoint) {
        this.dewPoint = dewPoint;
    }

    public int getIconCode() {
        return iconCode;
    }

    public void setIconCode(int iconCode) {
        this.iconCode = iconCode;
    }

    public int getPrecipCode() {
        return precipCode;
    }

    public void setPrecipCode(int precipCode) {
        this.precipCode = precipCode;
    }

    public int getPrecipProbability() {
        return precipProbability;
    }

    public void setPrecipProbability(int precipProbability) {
        this.precipProbability = precipProbability;
    }

    public int getRelativeHumidity() {
        return relativeHumidity;
    }

    public void setRelativeHumidity(int relativeHumidity) {
        this.relativeHumidity = relativeHumidity;
    }

    public String getSummaryDescription() {
        return summaryDescription;
    }

    public void setSummaryDescription(String summaryDescription) {
        this.summaryDescription = summaryDescription;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getThunderstormProbability() {
        return thunderstormProbability;
    }

    public void setThunderstormProbability(int thunderstormProbability) {
        this.thunderstormProbability = thunderstormProbability;
    }

    public int getWindDirectionDegrees() {
        return windDirectionDegrees;
    }

    public void setWindDirectionDegrees(int windDirectionDegrees) {
        this.windDirectionDegrees = windDirectionDegrees;
    }

    public int getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(int windSpeed) {
        this.windSpeed = windSpeed;
    }

    public int getSnowAmountMm() {
        return snowAmountMm;
    }

    public void setSnowAmountMm(int snowAmountMm) {
        this.snowAmountMm = snowAmountMm;
    }

    public String getDetailedDescription() {
        return detailedDescription;
    }

    public void setDetailedDescription(String detailedDescription) {
        this.detailedDescription = detailedDescription;
    }

    public String getForecastDateLocalStr() {
        return forecastDateLocalStr;
    }

    public void setForecastDateLocalStr(String forecastDateLocalStr) {
        this.forecastDateLocalStr = forecastDateLocalStr;
    }

    public String getForecastDateUtcStr() {
        return forecastDateUtcStr;
    }

    public void setForecastDateUtcStr(String forecastDateUtcStr) {
        this.forecastDateUtcStr = forecastDateUtcStr;
    }

    public boolean isNightTimePeriod() {
        return isNightTimePeriod;
    }

    /**
     * Boolean bean naming: isNightTimePeriod reads the field and this setter, without the is
     * prefix, writes it.
     */
    public void setNightTimePeriod(boolean nightTimePeriod) {
        isNightTimePeriod = nightTimePeriod;
    }

    /**
     * Returns 0, the standard Parcelable value meaning the flattened contents hold no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
