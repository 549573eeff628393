/*
 * A Parcelable carrier for one forecast day. Fields are filled through setters, and writeToParcel
 * flattens all of them as strings in declaration order. CREATOR rebuilds an object through the
 * Parcel constructor, which reads the strings back in that same order, so the copy on the other
 * side of a Bundle matches field for field.
 */
package com.drarovo.disasterweather.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One forecast day as the service sends it in WeatherObject, every value a string. district holds
 * the place name shown with the day. It travels to FragmentWeatherDetail in a Bundle, so every
 * field is written to and read from the Parcel in the same order.
 */
public class WeatherObject implements Parcelable {
    /**
     * All 23 fields are strings and start as null. writeString and readString carry null as null,
     * so a field never set comes back unset after a round trip. code, day_sequence, icon, id, ist,
     * mmb, night, sunrise, sunset and type have setters but no getters, so no method here reads
     * them, though the parcel still carries them.
     */
    private String Wind_shrt, code, date, day_sequence, description, district, icon, id, ist, mmb, night, rain_prob, rain_qty, rh_max, rh_min, sunrise, sunset, temp_max, temp_min, type, weekday, wind_dir, wind_spd;

    public WeatherObject() {
    }

    /**
     * A Parcel holds values without names, so these reads must follow writeToParcel line for line.
     * Swapping two of them would silently put, for example, temp_max into temp_min. Adding a field
     * means adding it at the same place in both methods.
     */
    protected WeatherObject(Parcel in) {
        Wind_shrt = in.readString();
        code = in.readString();
        date = in.readString();
        day_sequence = in.readString();
        description = in.readString();
        district = in.readString();
        icon = in.readString();
        id = in.readString();
        ist = in.readString();
        mmb = in.readString();
        night = in.readString();
        rain_prob = in.readString();
        rain_qty = in.readString();
        rh_max = in.readString();
        rh_min = in.readString();
        sunrise = in.readString();
        sunset = in.readString();
        temp_max = in.readString();
        temp_min = in.readString();
        type = in.readString();
        weekday = in.readString();
        wind_dir = in.readString();
        wind_spd = in.readString();
    }

    /**
     * The Parcelable contract looks up a public static final field named CREATOR when
     * unparcelling, for instance when getParcelable rebuilds the object from a Bundle.
     */
    public static final Creator<WeatherObject> CREATOR = new Creator<WeatherObject>() {
        @Override
        public WeatherObject createFromParcel(Parcel in) {
            return new WeatherObject(in);
        }

        @Override
        public WeatherObject[] newArray(int size) {
            // Gives the typed array used when an array of these objects is unparcelled; its slots
            // start as null.
            return new WeatherObject[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in field declaration order, which the Parcel constructor mirrors exactly. The
        // flags argument is not used.
        dest.writeString(Wind_shrt);
        dest.writeString(code);
        dest.writeString(date);
        dest.writeString(day_sequence);
        dest.writeString(description);
        dest.writeString(district);
        dest.writeString(icon);
        dest.writeString(id);
        dest.writeString(ist);
        dest.writeString(mmb);
        dest.writeString(night);
        dest.writeString(rain_prob);
        dest.writeString(rain_qty);
        dest.writeString(rh_max);
        dest.writeString(rh_min);
        dest.writeString(sunrise);
        dest.writeString(sunset);
        dest.writeString(temp_max);
        dest.writeString(temp_min);
        dest.writeString(type);
        dest.writeString(weekday);
        dest.writeString(wind_dir);
        dest.writeString(wind_spd);
    }

    public String getWind_shrt() {
        return Wind_shrt;
    }

    public void setWind_shrt(String Wind_shrt) {
        this.Wind_shrt = Wind_shrt;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay_sequence(String day_sequence) {
        this.day_sequence = day_sequence;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIst(String ist) {
        this.ist = ist;
    }

    public void setMmb(String mmb) {
        this.mmb = mmb;
    }

    public void setNight(String night) {
        this.night = night;
    }

    public String getRain_prob() {
        return rain_prob;
    }

    public void setRain_prob(String rain_prob) {
        this.rain_prob = rain_prob;
    }

    public String getRain_qty() {
        return rain_qty;
    }

    public void setRain_qty(String rain_qty) {
        this.rain_qty = rain_qty;
    }

    public String getRh_max() {
        return rh_max;
    }

    public void setRh_max(String rh_max) {
        this.rh_max = rh_max;
    }

    public String getRh_min() {
        return rh_min;
    }

    public void setRh_min(String rh_min) {
        this.rh_min = rh_min;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public String getTemp_max() {
        return temp_max;
    }

    public void setTemp_max(String temp_max) {
        this.temp_max = temp_max;
    }

    public String getTemp_min() {
        return temp_min;
    }

    public void setTemp_min(String temp_min) {
        this.temp_min = temp_min;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public String getWind_dir() {
        return wind_dir;
    }

    public void setWind_dir(String wind_dir) {
        this.wind_dir = wind_dir;
    }

    public String getWind_spd() {
        return wind_spd;
    }

    public void setWind_spd(String wind_spd) {
        this.wind_spd = wind_spd;
    }
}
