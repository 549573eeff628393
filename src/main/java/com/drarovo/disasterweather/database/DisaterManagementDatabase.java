package com.drarovo.disasterweather.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: the saved places (fromDataTable) and the stored weather description ids
 * (weatherDesciptionTable). One helper per application.
 */
public class DisaterManagementDatabase extends SQLiteOpenHelper implements DBConstants {

    private static DisaterManagementDatabase instance;
    private final Context context;

    private DisaterManagementDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    public static synchronized DisaterManagementDatabase getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new DisaterManagementDatabase(application);
        }
        return instance;
    }

    /**
     * The column order of fromDataTable is the one insertIntoDB writes and LocationSaveActivity
     * reads by position (1: placeName, 9: regionId).
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_BASE + FORM_DATA_TABLE + START_COLUMN
                + FORM_ID + INTEGER + PRIMARY_KEY + AUTO_ICNREMENT + COMMA
                + FORM_NAME + TEXT + COMMA
                + FORM_DISTRICT_NAME + TEXT + COMMA
                + FORM_DISTRICT_ID + TEXT + COMMA
                + FORM_BLOCK_NAME + TEXT + COMMA
                + FORM_BLOCK_ID + TEXT + COMMA
                + FORM_LAT + TEXT + COMMA
                + FORM_LON + TEXT + COMMA
                + FORM_REGION_NAME + TEXT + COMMA
                + FORM_REGION_ID + TEXT + FINISH_COLUMN);
        db.execSQL(CREATE_TABLE_BASE + "weatherDesciptionTable" + START_COLUMN + "id" + INTEGER + FINISH_COLUMN);
    }

    /**
     * Both tables are created only where missing, so the saved places survive an upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
