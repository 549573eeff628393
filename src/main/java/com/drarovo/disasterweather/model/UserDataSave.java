/*
 * Serializable record of a saved place: an int ID, a prefarableName string, block and district
 * names and ids, a region id, and LAT and LON kept as strings. The accessors copy values in and
 * out without parsing or checks, so coordinates stay text and any numeric use must parse them
 * first.
 */
package com.drarovo.disasterweather.model;

import java.io.Serializable;

public class UserDataSave implements Serializable {
    /**
     * ID defaults to 0, so a fresh instance reports 0 until setID is called.
     */
    private int ID;
    private String prefarableName;
    private String blockName;
    private String blockId;
    private String districtName;
    private String districtId;
    /**
     * LAT and LON are plain strings with no format enforced, so a value such as "abc" is stored as
     * readily as a number.
     */
    private String LAT;
    private String LON;
    /**
     * Unlike the other fields, this one has package access, so classes in the model package can
     * read or write it without its accessors.
     */
    String regionId;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getPrefarableName() {
        return prefarableName;
    }

    public void setPrefarableName(String prefarableName) {
        this.prefarableName = prefarableName;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getLAT() {
        return LAT;
    }

    public void setLAT(String LAT) {
        this.LAT = LAT;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getLON() {
        return LON;
    }

    public void setLON(String LON) {
        this.LON = LON;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }
}
