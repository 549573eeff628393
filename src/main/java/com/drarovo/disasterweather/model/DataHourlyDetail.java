/*
 * Holds one hourly weather record: date and time strings, a description, forecast dates in local
 * and UTC form, and int readings such as temperature, feels-like, pressure, humidity, wind,
 * precipitation, snow and storm probability. Every field is public, so code may read or write it
 * directly as well as through the matching getter and setter. Those accessors only copy the value
 * and never validate or convert it. Unlike the alert model, this class is neither Serializable nor
 * Parcelable.
 */
package com.drarovo.disasterweather.model;

public class DataHourlyDetail {
    /**
     * Strings start null and ints start 0, so an unset field reads as null or 0 whether it is read
     * directly or through its getter.
     */
    public String date, time, description, forecastDateLocalStr, forecastDateUtcStr;
    /**
     * All numeric readings are ints, so a caller must round or truncate a fractional source value
     * before storing it, e.g. 21.6 stored by cast becomes 21.
     */
    public int temperature, feelsLike, precipRate, dewPoint, surfacePressure, globeTemperature, wetBulbTemperature, relativeHumidity, thunderstormProbability,
            adjustedPrecipProbability, cloudCoverPercent, windDirectionDegrees, iconCode, windSpeed, precipCode, precipProbability, snowRate;

    public String getDate() {
        return date;
    }

    /**
     * date is kept apart from time and from the two forecast date strings; setting one of them
     * never fills the others.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * adjustedPrecipProbability and precipProbability are separate fields, and nothing here
     * derives one from the other.
     */
    public int getAdjustedPrecipProbability() {
        return adjustedPrecipProbability;
    }

    public void setAdjustedPrecipProbability(int adjustedPrecipProbability) {
        this.adjustedPrecipProbability = adjustedPrecipProbability;
    }

    public int getCloudCoverPercent() {
        return cloudCoverPercent;
    }

    public void setCloudCoverPercent(int cloudCoverPercent) {
        this.cloudCoverPercent = cloudCoverPercent;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDewPoint() {
        return dewPoint;
    }

    public void setDewPoint(int dewPoint) {
        this.dewPoint = dewPoint;
    }

    public int getFeelsLike() {
        return feelsLike;
    }

    public void setFeelsLike(int feelsLike) {
        this.feelsLike = feelsLike;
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

    public int getPrecipRate() {
        return precipRate;
    }

    public void setPrecipRate(int precipRate) {
        this.precipRate = precipRate;
    }

    public int getRelativeHumidity() {
        return relativeHumidity;
    }

    public void setRelativeHumidity(int relativeHumidity) {
        this.relativeHumidity = relativeHumidity;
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

    public int getSurfacePressure() {
        return surfacePressure;
    }

    /**
     * No range check is made, so any int, including a negative one, is stored as given.
     */
    public void setSurfacePressure(int surfacePressure) {
        this.surfacePressure = surfacePressure;
    }

    public int getSnowRate() {
        return snowRate;
    }

    public void setSnowRate(int snowRate) {
        this.snowRate = snowRate;
    }

    /**
     * globeTemperature and wetBulbTemperature sit beside temperature and feelsLike, and no
     * relation among the four is enforced.
     */
    public int getGlobeTemperature() {
        return globeTemperature;
    }

    public void setGlobeTemperature(int globeTemperature) {
        this.globeTemperature = globeTemperature;
    }

    public int getWetBulbTemperature() {
        return wetBulbTemperature;
    }

    public void setWetBulbTemperature(int wetBulbTemperature) {
        this.wetBulbTemperature = wetBulbTemperature;
    }
}
