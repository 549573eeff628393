/*
 * Lists the locations saved in the local fromDataTable as rows in a vertical container. The user
 * can open one in a detail screen, start adding a new one while fewer than six exist, or delete
 * one. Each row view and its close and body views are tagged with the row's _id. Tapping the body
 * looks the row up again by that tag. Deleting first asks the server to drop the region, and only
 * when STATUS is "1" does it remove the database row, the container child and the list entry
 * together, so the three stay aligned.
 */
package com.drarovo.disasterweather.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarovo.disasterweather.R;
import com.drarovo.disasterweather.database.DBConstants;
import com.drarovo.disasterweather.database.DisaterManagementDatabase;
import com.drarovo.disasterweather.interfaces.AlertDialogCallBack;
import com.drarovo.disasterweather.model.UserDataSave;
import com.drarovo.disasterweather.utils.Util;
import com.drarovo.disasterweather.volley.ServerResponseCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LocationSaveActivity is used to fetch the all saved location into the database &
 *  here all saved location is dynamic adding and deleted
 */

public class LocationSaveActivity extends BaseActivity implements DBConstants {

    /**
     * Saved locations in row order. addSavedLocationRows adds one view per entry in this order,
     * and refreshView relies on child index j matching entry j. getAllSavedLocations appends
     * without clearing, so it must run only once per instance.
     */
    private ArrayList<UserDataSave> savedLocationList = new ArrayList<UserDataSave>();
    /**
     * Set to this activity in onCreate. It is used for database access, dialogs and inflation.
     */
    protected Context mContext;
    private LinearLayout ll_main_container;
    private LayoutInflater layoutInflater;
    private FloatingActionButton fab;
    private Dialog customDialog;

    /**
     * {@inheritDoc}
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: initFabView finds ll_main_container and fills savedLocationList before
        // addSavedLocationRows builds rows from both.
        setContentLayout(R.layout.user_choice_layuot);
        mContext = this;
        initFabView();
        addSavedLocationRows();

    }

    /**
     * Reads every saved location into the shared savedLocationList field and returns that same
     * list. A second call would add every row again.
     */
    public ArrayList<UserDataSave> getAllSavedLocations()
    {

        // Columns are read by name, so their order in the table does not matter here.
        SQLiteDatabase mdb = DisaterManagementDatabase.getInstance(mContext).getReadableDatabase();
        String query = "SELECT * FROM fromDataTable";
        Cursor cur = mdb.rawQuery(query, null);

        // isDatabaseEmpty already moves the cursor to the first row. The moveToFirst inside the
        // loop simply repositions it there again.
        if(!isDatabaseEmpty(cur)){
            try {
                if (cur.moveToFirst()){
                    do{
                        UserDataSave savedLocation = new UserDataSave();
                        savedLocation.setPrefarableName(cur.getString(cur.getColumnIndex("placeName")));
                        savedLocation.setID(cur.getInt(cur.getColumnIndex("_id")));
                        savedLocation.setRegionId(cur.getString(cur.getColumnIndex("regionId")));
                        savedLocationList.add(savedLocation);
                    }while (cur.moveToNext()) ;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        cur.close();

        return savedLocationList;
    }

    /**
     * Returns true when the cursor has no first row, meaning the query matched nothing. It leaves
     * the cursor positioned on the first row, if there is one.
     */
    private Boolean isDatabaseEmpty(Cursor mCursor) {
        if (!mCursor.moveToFirst()) {
            return true;
        }
        return false;
    }

    private void initFabView() {
        // ll_bottom_bar is hidden on this screen.
        ll_bottom_bar.setVisibility(View.GONE);
        ll_main_container = findViewById(R.id.ll_main_container);


        ImageView fab = findViewById(R.id.fab);

        getAllSavedLocations();

         /*setting on click listener to Floating action button*/
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The limit counts the entries currently in the list. With five saved the add
                // screen opens, and with six the toast shows. Deletions go through refreshView and
                // shrink the list, which frees a slot.
                if (savedLocationList.size() < 6) {
                    Intent intent = new Intent(mContext, LocationUserInterfaceActivity.class);
                    startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
                }

                else {
                    Toast.makeText(getApplicationContext(), "Cross your limits now ", Toast.LENGTH_LONG).show();
                }

            }
        });
    }


    private void addSavedLocationRows() {
        /*inflating the view*/


        for (int i = 0; i < savedLocationList.size(); i++) {

            layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent. It is attached at the end of the iteration by addView.
            final View viewlayout = layoutInflater.inflate(R.layout.adapter_view_layout, null);

            final TextView tv_placeName = viewlayout.findViewById(R.id.tv_placeName);
            final ImageView img_close = viewlayout.findViewById(R.id.img_close);
            final RelativeLayout ll_list = viewlayout.findViewById(R.id.ll_list);

            /*set tag name here*/

            img_close.setTag(savedLocationList.get(i).getID());
            // The tag on the outer row view is the one refreshView matches when removing a deleted
            // row. The close icon's tag supplies the rowID for deletion, and the body's tag is
            // used for the lookup on tap.
            viewlayout.setTag(savedLocationList.get(i).getID());
            ll_list.setTag(savedLocationList.get(i).getID());

            tv_placeName.setText(savedLocationList.get(i).getPrefarableName().toString());

            /*setting on click listener to the row layout */

            ll_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("view tag >>>>>>>>>>>>>>"+ll_list.getTag().toString());

                    SQLiteDatabase mdb = DisaterManagementDatabase.getInstance(mContext).getWritableDatabase();
                    // The _id is bound as a query argument rather than joined into the SQL text.
                    Cursor cur = mdb.rawQuery("select * from fromDataTable where _id = ?", new String[]{ll_list.getTag().toString()});

                    if(!isDatabaseEmpty(cur)){
                        try {
                            if (cur.moveToFirst()){
                                do{
                                    // Columns 9 and 1 are read by position, so they depend on the
                                    // table's column order. If no row matches, currentVillageId
                                    // and myLocation keep whatever values they held before, and
                                    // those values are passed on.
                                    currentVillageId = cur.getString(9);
                                    myLocation=cur.getString(1);
                                    System.out.println("view locationId >>>>>>>>>>>>>>"+currentVillageId);
                                }while (cur.moveToNext());

                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    cur.close();
                    Intent intent_current_location=new Intent(LocationSaveActivity.this,CurrentLocationDetailActivity.class);
                    intent_current_location.putExtra("LOCATION_ID",currentVillageId);
                    intent_current_location.putExtra("MYLOCATION",myLocation);
                    // The detail screen is started with NEW_TASK and CLEAR_TOP, and this screen
                    // then finishes itself.
                    intent_current_location.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent_current_location);
                    ((Activity) mContext).overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
                    finish();

                }
            });

        img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Util.showCallBackMessageWithOkCancel(mContext, "Do you want to delete this address?",
                            new AlertDialogCallBack() {
                                @Override
                                public void onSubmit() {
                                    // The close icon's tag is the row's _id, converted to a string
                                    // so it can serve as the SQL argument and as the key for
                                    // refreshView.
                                    String rowID = img_close.getTag().toString();
                                    deleteRegionFromServerAndLocalDatabase(rowID);

                                }

                                @Override
                                public void onCancel() {
                                }
                            });

                }
            });

        ll_main_container.addView(viewlayout);
    }
}

    /**
     * Looks up the regionId for the local row, then sends DEVICE_ID and REGION_ID to the server's
     * delete call. On STATUS "1" it deletes the local row and its view. Any other status shows the
     * server's MSG in a dialog. On a failed call nothing happens, so the row stays both on screen
     * and in the database.
     */
    private void deleteRegionFromServerAndLocalDatabase(final String rowID) {

        // Stays at this initial value if no row matches rowID, and is sent to the server as it is.
        String regionId = "";
        SQLiteDatabase mdb = DisaterManagementDatabase.getInstance(mContext).getWritableDatabase();
        Cursor cur = mdb.rawQuery("select regionId from fromDataTable where _id = ?", new String[]{rowID});
        if (!isDatabaseEmpty(cur)) {
            try {
                if (cur.moveToFirst()) {
                    do {
                        regionId = cur.getString(0);
                        System.out.println("Region Id==> " + regionId);
                    } while (cur.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cur.close();
        JSONObject paramsJsonObj = new JSONObject();
        try {
            paramsJsonObj.put("DEVICE_ID", Util.getDeviceId(this));
            paramsJsonObj.put("REGION_ID", regionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyTaskManager.deleteRegion(paramsJsonObj, new ServerResponseCallback() {
            @Override
            public void onSuccess(JSONObject resultJsonObject) {

                if (resultJsonObject.optString("STATUS").equals("1")) {

                    SQLiteDatabase mdb = DisaterManagementDatabase.getInstance(mContext).getWritableDatabase();
                    // The local row is removed only after the server confirms, so a rejected
                    // delete leaves the local data unchanged.
                    mdb.delete(FORM_DATA_TABLE, "_id = ?", new String[]{rowID});
                    refreshView(rowID);
                    Toast.makeText(LocationSaveActivity.this, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Util.showCallBackMessageWithOkCancelCustomButton(mContext, resultJsonObject.optString("MSG"), "OK", new AlertDialogCallBack() {
                        @Override
                        public void onSubmit() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                }
            }

            @Override
            public void onError() {

            }
        });

    }

    /**
     * Removes the view tagged with _id and the savedLocationList entry at the same index. Because
     * _id is unique, at most one child matches.
     */
    private void refreshView(String _id) {


        // Example: with children tagged 3, 7 and 9 and _id "7", the match is at j=1. Child 1 and
        // list entry 1 are removed, leaving the rows for 3 and 9. After a removal the following
        // child shifts to index j and is skipped, which is harmless because no second child can
        // match.
        for (int j = 0; j < ll_main_container.getChildCount(); j++) {
            View view = ll_main_container.getChildAt(j);
            if (view.getTag() != null) {
                if (view.getTag().toString().equalsIgnoreCase(_id)) {

                    ll_main_container.removeViewAt(j);
                    savedLocationList.remove(j);
                }
            }
        }

    }
    /**
     * Only calls the superclass.
     */
    @Override
    public void onPause() {
        super.onPause();

    }
}
