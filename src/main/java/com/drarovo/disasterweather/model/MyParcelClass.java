/*
 * Parcelable wrapper around a list of HourlyForecastPriod entries, reachable through a getter and
 * setter.
 */
package com.drarovo.disasterweather.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MyParcelClass implements Parcelable {
    /**
     * This field is null until the setter is called, and the getter returns the stored list
     * reference itself.
     */
    private ArrayList<HourlyForecastPriod> hourlyForecastParcelList;

    protected MyParcelClass(Parcel in) {
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances: createFromParcel hands the
     * parcel to the protected constructor, and newArray returns a null-filled array of the
     * requested size.
     */
    public static final Creator<MyParcelClass> CREATOR = new Creator<MyParcelClass>() {
        @Override
        public MyParcelClass createFromParcel(Parcel in) {
            return new MyParcelClass(in);
        }

        @Override
        public MyParcelClass[] newArray(int size) {
            return new MyParcelClass[size];
        }
    };

    /**
     * Returns the single shared CREATOR instance.
     */
    public static Creator<MyParcelClass> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public ArrayList<HourlyForecastPriod> getHourlyForecastParcelList() {
        return hourlyForecastParcelList;
    }

    public void setHourlyForecastParcelList(ArrayList<HourlyForecastPriod> hourlyForecastParcelList) {
        this.hourlyForecastParcelList = hourlyForecastParcelList;
    }
}
