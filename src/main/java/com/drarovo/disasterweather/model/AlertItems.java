/*
 * Holds three strings, an alert message plus a block name and block id, set and read through plain
 * accessors that neither check nor derive anything. Each field stays null until its setter is
 * called.
 */
package com.drarovo.disasterweather.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AlertItems implements Serializable,Parcelable {
    private String AlertMessage;
    private String BlockName;
    private String BlockId;

    public String getAlertMessage() {
        return AlertMessage;
    }

    public void setAlertMessage(String alertMessage) {
        AlertMessage = alertMessage;
    }

    public String getBlockName() {
        return BlockName;
    }

    public void setBlockName(String blockName) {
        BlockName = blockName;
    }

    public String getBlockId() {
        return BlockId;
    }

    public void setBlockId(String blockId) {
        BlockId = blockId;
    }

    /**
     * Zero is the standard Parcelable value meaning the flattened contents hold no file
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
