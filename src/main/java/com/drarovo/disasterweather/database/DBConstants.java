/*
 * Holds the database file name and version, string pieces that are concatenated into SQL
 * statements, and the table and column names of the form data table.
 */
package com.drarovo.disasterweather.database;

public interface DBConstants {

	String DB_NAME = "DisasterDatabaseWeather.db";
	int DB_VERSION = 2;
	/**
	 * These type and keyword pieces carry their own leading space, so they can be appended
	 * straight after a column name.
	 */
	String TEXT = " TEXT";
	String DATE_TIME = " DATETIME";
	String BLOB = " BLOB";
	String INTEGER = " Integer";
	String AUTO_ICNREMENT = " AUTOINCREMENT";
	String COMMA = ",";
	String START_COLUMN = " ( ";
	String FINISH_COLUMN = " ) ";
	String ON_CONFLICT_REPLACE = "ON CONFLICT REPLACE";
	String CREATE_TABLE_BASE = "CREATE TABLE IF NOT EXISTS ";
	String ON = " ON ";
	String _ID = "_id";
	String PRIMARY_KEY = " PRIMARY KEY";
	String UNIQUE = "UNIQUE";

	/* form Data Table */
	String FORM_DATA_TABLE = " fromDataTable";
	/**
	 * Uses the same '_id' column name as _ID.
	 */
	String FORM_ID = "_id";
	String FORM_NAME = "placeName";
	String FORM_LAT = "latitude";
	String FORM_LON = "longitude";
	String FORM_REGION_NAME = "regionName";
	String FORM_DISTRICT_NAME = "districtName";
	String FORM_BLOCK_NAME = "blockName";
	String FORM_REGION_ID = "regionId";
	String FORM_DISTRICT_ID = "districtId";
	String FORM_BLOCK_ID = "blockId";

}
