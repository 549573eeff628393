/*
 * A plain holder for one district as read from the service. Its id, name and coordinates are kept
 * as strings with getters and setters and no checks.
 */
package com.drarovo.disasterweather.model;

/**
 * A district of the add screen's first drop-down, with its coordinates as the service gives them.
 */
public class District {
    private String districtId;
    private String districtName;
    /**
     * The coordinates stay strings exactly as set; nothing here parses or validates them, and an
     * unset value stays null.
     */
    private String districtLAT;
    private String districtLON;

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getDistrictLAT() {
        return districtLAT;
    }

    public void setDistrictLAT(String districtLAT) {
        this.districtLAT = districtLAT;
    }

    public String getDistrictLON() {
        return districtLON;
    }

    public void setDistrictLON(String districtLON) {
        this.districtLON = districtLON;
    }
}
