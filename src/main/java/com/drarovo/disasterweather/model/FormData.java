/*
 * Seven public string fields used as a plain record. Each starts empty rather than null until it
 * is assigned.
 */
package com.drarovo.disasterweather.model;

public class FormData {
    public String FORM_NAME = "";
    public String FORM_DISTRICT_NAME = "";
    public String FROM_DISTRICT_ID = "";
    public String FROM_BLOCK_NAME = "";
    public String FROM_BLOCK_ID = "";
    public String FORM_LAT = "";
    public String FORM_LON = "";
}
