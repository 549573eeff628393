/*
 * Provides the shared frame for the app's screens: a header with an alert-count badge, a bottom
 * bar with current-location and other-location buttons, and a container that subclasses fill
 * through setContentLayout. Tapping the current-location button geocodes the saved coordinates,
 * fetches a forecast by latitude and longitude, and then requests thunder alerts for every stored
 * region id plus the location id that the forecast returned. The alert reply fills the alert and
 * region lists. updateThunderAlert then keeps the messages whose region matches the current
 * location, and updateViews turns the forecast days into pager tabs with those messages on the
 * first tab. The static notificationCount carries the alert count between activities and is shown
 * again in onResume. viewPager, tabs and weatherObjectArrayList must already hold objects when
 * updateViews runs.
 */
package com.drarovo.disasterweather.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarovo.disasterweather.R;
import com.drarovo.disasterweather.adapter.AdapterViewPagerCurrentLocationDetail;
import com.drarovo.disasterweather.database.DisaterManagementDatabase;
import com.drarovo.disasterweather.fragment.FragmentWeatherDetail;
import com.drarovo.disasterweather.model.AlertItems;
import com.drarovo.disasterweather.model.DataAlertView;
import com.drarovo.disasterweather.model.HourlyForecastPriod;
import com.drarovo.disasterweather.model.RegionsModelClass;
import com.drarovo.disasterweather.model.WeatherObject;
import com.drarovo.disasterweather.utils.MyLocalPrefs;
import com.drarovo.disasterweather.utils.Util;
import com.drarovo.disasterweather.volley.ServerResponseCallback;
import com.drarovo.disasterweather.volley.VolleyTaskManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity {


    /**
     * Content area whose single child is swapped by setContentLayout.
     */
    protected FrameLayout frm_Container;

    protected final int FETCH_LOCATION_TIMEOUT = 6000;
    public ProgressDialog mProgressDialog;
    protected Context mContext;

    /**
     * Each flag is set to true by the method that starts the matching request, just before the
     * request is sent.
     */
    public Boolean isDistrictService = false;
    public Boolean isBlockService = false;
    public Boolean isRegionService = false;
    public Boolean is15DaysWeatherbyVillegeId = false;
    public Boolean is15DaysWeatherbyLatLon = false;

    public VolleyTaskManager volleyTaskManager;

    protected RelativeLayout rl_notification;
    public TextView tv_notification_count;
    protected ImageView iv_notification_count;
    public LinearLayout ll_bottom_bar;


    protected ViewPager viewPager;

    protected TabLayout tabs;
    protected AdapterViewPagerCurrentLocationDetail adapter;
    protected String tab_header;
    protected ArrayList<ArrayList<HourlyForecastPriod>> arrayList;

    protected ArrayList<DataAlertView> arrayListSaveTemp;

    protected MyLocalPrefs myLocalPrefs;

    protected String latitude = "", longitude = "";

    /**
     * Alert messages whose region matched the current location id, handed only to the first
     * forecast tab.
     */
    protected ArrayList<AlertItems> thanderAlertList;
    /**
     * One entry per alert, holding only the first block of that alert; refilled from the service
     * reply or, when the popup opens, from the list saved through Util.
     */
    protected ArrayList<AlertItems> alertItemsArrayList;
    /**
     * Forecast days in reply order; updateViews makes one tab per entry.
     */
    protected ArrayList<WeatherObject> weatherObjectArrayList;
    /**
     * Region id and block id pairs from the alert reply, used to link alerts to the current
     * location.
     */
    protected ArrayList<RegionsModelClass> regionsModelClassArrayList;


    /**
     * First address line for the saved coordinates; it keeps its old value when geocoding fails or
     * finds nothing.
     */
    protected String myLocation = "";

    /**
     * Static, so every activity built on this class shows the count from the latest alert reply in
     * onResume; it reads "0" until a reply with AlertItems arrives.
     */
    public static String notificationCount = "0";


    /**
     * Rebuilt on each getAllRegionIds call and sent as the regionIds parameter.
     */
    protected JSONArray regionalIdList;
    /**
     * Cleared to null whenever a forecast is requested by coordinates.
     */
    protected String currentVillageId = null;
    /**
     * Both ids get the same LocationId from the forecast reply: this one is compared with region
     * ids in updateThunderAlert, and CurrentLocationId is appended to the requested region ids.
     */
    protected String currentLocationIdFromService = null;
    protected String CurrentLocationId = null;

    private boolean isFirstTab;

    private RelativeLayout rl_current_location;
    private RelativeLayout rl_other_location;

    /**
     * Kept so that a tap on the badge while the popup is showing does not build a second popup.
     */
    protected PopupWindow mPopupWindow_CountList;

    protected RelativeLayout rl_alertList;
    protected RecyclerView.LayoutManager mLayoutManager;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The header layout is inflated before initView because initView looks up its views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.header_layout);
        mContext = this;
        // Created before initView, so the service methods work as soon as onCreate returns.
        volleyTaskManager = new VolleyTaskManager(this);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the static count so that a value changed while another screen was in front is
        // shown.
        tv_notification_count.setText(notificationCount);

    }

    void initView() {
        frm_Container = findViewById(R.id.frm_Container);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // With cancel and outside-touch cancel both turned off, the dialog closes only from code.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);

        tv_notification_count = findViewById(R.id.tv_notification_count);
        rl_notification = findViewById(R.id.rl_notification);
        iv_notification_count = findViewById(R.id.iv_notification_count);
        ll_bottom_bar = findViewById(R.id.ll_bottom_bar);
        rl_current_location = findViewById(R.id.rl_current_location);
        rl_other_location = findViewById(R.id.rl_other_location);

        // Runs after the lookups above because the listeners attach to those views.
        setOnButtonClick();
    }

    public void webServiceForWeatherAlert() {

        // Fresh empty lists on each call keep alerts from piling up across requests;
        // updateThunderAlert appends to thanderAlertList and relies on this reset.
        alertItemsArrayList = new ArrayList<>();
        regionsModelClassArrayList = new ArrayList<>();
        thanderAlertList = new ArrayList<>();



        //----------------------------- GetThunderAlertMobile Service Calling -------------------------
        getAllRegionIds(mContext);
        JSONObject paramsJsonObj = new JSONObject();
        try {
            paramsJsonObj.put("regionIds", regionalIdList);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        volleyTaskManager.GetThunderAlertMobile(paramsJsonObj, new ServerResponseCallback() {
            @Override
            public void onSuccess(JSONObject resultJsonObject) {

                Log.i("myresult", resultJsonObject.toString());

                JSONObject GetThunderAlertMobileResult = resultJsonObject.optJSONObject("GetThunderAlertMobileResult");
                // An answer without the result counts as one with no alerts and no regions.
                if (GetThunderAlertMobileResult == null) {
                    GetThunderAlertMobileResult = new JSONObject();
                }
                JSONArray AlertItemsarray = GetThunderAlertMobileResult.optJSONArray("AlertItems");

                if (AlertItemsarray != null) {
                    // The badge shows the raw number of alerts, e.g. "3" for a three-item array,
                    // even when several alerts share a block.
                    notificationCount= String.valueOf(AlertItemsarray.length());
                    tv_notification_count.setText(notificationCount);

                    for (int i = 0; i < AlertItemsarray.length(); i++) {
                        AlertItems alertItems = new AlertItems();
                        alertItems.setAlertMessage(AlertItemsarray.optJSONObject(i).optString("AlertMessage"));
                        JSONArray jsonArrayBlock = AlertItemsarray.optJSONObject(i).optJSONArray("Blocks");
                        // Only the first entry of Blocks is kept: an alert listing blocks A and B
                        // is stored with A's name and id, so only A can match in
                        // updateThunderAlert.
                        alertItems.setBlockName(jsonArrayBlock.optJSONObject(0).optString("BlockName"));
                        alertItems.setBlockId(jsonArrayBlock.optJSONObject(0).optString("BlockId"));

                        alertItemsArrayList.add(alertItems);
                    }

                    // Saved only when AlertItems is present; a reply without it leaves the
                    // previously saved list for the popup.
                    Util.saveDataList(mContext, alertItemsArrayList);
                }

                JSONArray regionListarrayWithBlockId = GetThunderAlertMobileResult.optJSONArray("Regions");

                if (regionListarrayWithBlockId != null) {
                    for (int j = 0; j < regionListarrayWithBlockId.length(); j++) {
                        RegionsModelClass regionsModelClass = new RegionsModelClass();
                        regionsModelClass.setBlockId(regionListarrayWithBlockId.optJSONObject(j).optString("BlockId"));
                        regionsModelClass.setRegionId(regionListarrayWithBlockId.optJSONObject(j).optString("RegionId"));
                        regionsModelClassArrayList.add(regionsModelClass);
                    }
                }


                // Runs even when both arrays are absent, in which case the lists stay empty and
                // the tabs are rebuilt with no alerts.
                updateThunderAlert();
            }

            // A failed request leaves the lists empty, as reset at the start of the call, and
            // leaves the badge unchanged.
            @Override
            public void onError() {

            }
        });

    }

    public void setOnButtonClick() {
        iv_notification_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rows are rebuilt on every opening; a touch outside closes the popup, after
                // which the next tap builds it again.
                if (mPopupWindow_CountList == null || !mPopupWindow_CountList.isShowing()) {

                    // Initialize a new instance of LayoutInflater service
                    LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);

                    // Inflate the custom layout/view
                    View popupView = inflater.inflate(R.layout.notification_list, null);
                    LinearLayout ll_notification_list = popupView.findViewById(R.id.ll_notification_list);
                    ll_notification_list.removeAllViews();
                    int height = 0;

                    // Reads the saved list rather than the in-memory one, so the popup shows what
                    // the last alert reply stored.
                    alertItemsArrayList= Util.fetchDataSetList(mContext);
                    if(alertItemsArrayList.size()>0) {
                        for (int i = 0; i < alertItemsArrayList.size(); i++) {
                            View listView = LayoutInflater.from(mContext).inflate(R.layout.single_notification_list_row, null);
                            // An unspecified size lets getMeasuredHeight give the row's natural
                            // height before it is attached.
                            listView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

                            TextView tv_title = listView.findViewById(R.id.tv_title);
                            TextView tv_blockName = listView.findViewById(R.id.tv_blockName);

                            tv_title.setText(alertItemsArrayList.get(i).getAlertMessage());
                            tv_blockName.setText(alertItemsArrayList.get(i).getBlockName());

                            // After the loop, height holds the last row's measured height, and
                            // every row is assumed to share it.
                            height=listView.getMeasuredHeight();

                            Log.d("tag", "height " + height);

                            ll_notification_list.addView(listView);
                        }

                        // Limit the popup to four rows
                        if((alertItemsArrayList.size()*height)>(height*4)) {
                            // Reached with more than four rows: six rows of 80 px give 480 > 320,
                            // so the popup is fixed at 320 px, four rows' worth. With three rows,
                            // 240 > 320 is false and the popup wraps its content. A measured
                            // height of 0 makes both sides 0 and also takes the wrap-content
                            // branch.
                            mPopupWindow_CountList = new PopupWindow(
                                    popupView, ViewGroup.LayoutParams.WRAP_CONTENT, height * 4
                            );
                        }else {
                            mPopupWindow_CountList = new PopupWindow(
                                    popupView, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT
                            );
                        }

                        mPopupWindow_CountList.setAnimationStyle(R.style.animationLogoutPopup);
                        // Paired with setOutsideTouchable(true) so that a touch outside the popup
                        // closes it.
                        mPopupWindow_CountList.setBackgroundDrawable(new BitmapDrawable());
                        mPopupWindow_CountList.setOutsideTouchable(true);
                        // Drops the popup below the badge, shifted 100 px to the right.
                        mPopupWindow_CountList.showAsDropDown(view,100,0);

                    }else {
                        // With no saved alerts, no popup is created or shown, and
                        // mPopupWindow_CountList keeps its previous value.
                        ll_notification_list.setVisibility(View.GONE);
                    }

                }

            }
        });

        rl_current_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A null village id marks the forecast as one based on coordinates.
                currentVillageId = null;

                myLocalPrefs = new MyLocalPrefs(mContext);
                volleyTaskManager = new VolleyTaskManager(mContext);
                List<Address> addresses = null;
                Geocoder mGeocoder = new Geocoder(mContext, Locale.getDefault());
                try {
                    // The saved latitude and longitude strings are parsed to doubles, and at most
                    // one address is asked for.
                    addresses = mGeocoder.getFromLocation(Double.parseDouble(myLocalPrefs.getCurrentLatitude()), Double.parseDouble(myLocalPrefs.getCurrentLongitude()), 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }


                // If geocoding threw or found nothing, addresses is null or empty and myLocation
                // is left as it was.
                if (addresses != null && !addresses.isEmpty()) {
                    myLocation = addresses.get(0).getAddressLine(0);
                }


                HashMap<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("longitude",myLocalPrefs.getCurrentLongitude());
                paramsMap.put("latitude",myLocalPrefs.getCurrentLatitude());


                volleyTaskManager.doSkyMetWeatherForecastMobileByLatLng(paramsMap, new ServerResponseCallback() {
                    @Override
                    public void onSuccess(JSONObject resultJsonObject) {

                        JSONArray GetSkyMetWeatherForecastMobileByLatLngResultArrayList = resultJsonObject.optJSONArray("GetSkyMetWeatherForecastMobileByLatLngResult");
                        // Only the first element of the result array is read.
                        JSONObject GetSkyMetWeatherForecastMobileByLatLngResultObject = GetSkyMetWeatherForecastMobileByLatLngResultArrayList == null ? null : GetSkyMetWeatherForecastMobileByLatLngResultArrayList.optJSONObject(0);
                        // A missing or empty result leaves the shown forecast as it was.
                        if (GetSkyMetWeatherForecastMobileByLatLngResultObject == null) {
                            // A missing or empty result leaves the shown forecast as it was.
                            return;
                        }

                        // The location ids are updated even when WeatherObject is absent below.
                        CurrentLocationId = GetSkyMetWeatherForecastMobileByLatLngResultObject.optString("LocationId");
                        currentLocationIdFromService = GetSkyMetWeatherForecastMobileByLatLngResultObject.optString("LocationId");

                        JSONArray jsonResultJsonArrayList = GetSkyMetWeatherForecastMobileByLatLngResultObject.optJSONArray("WeatherObject");
                        if (jsonResultJsonArrayList != null) {
                            // Cleared only when the reply has days, so a reply without
                            // WeatherObject keeps the old days while the location ids move on.
                            weatherObjectArrayList.clear();

                            for (int i = 0; i < jsonResultJsonArrayList.length(); i++) {

                                WeatherObject weatherObject = new WeatherObject();
                                weatherObject.setWind_shrt(jsonResultJsonArrayList.optJSONObject(i).optString("Wind_shrt"));
                                weatherObject.setCode(jsonResultJsonArrayList.optJSONObject(i).optString("code"));
                                weatherObject.setDate(jsonResultJsonArrayList.optJSONObject(i).optString("date"));
                                weatherObject.setDay_sequence(jsonResultJsonArrayList.optJSONObject(i).optString("day_sequence"));
                                weatherObject.setDescription(jsonResultJsonArrayList.optJSONObject(i).optString("description"));
                                // Every day gets the same BlockName, taken from the result object,
                                // not from the day.
                                weatherObject.setDistrict(GetSkyMetWeatherForecastMobileByLatLngResultObject.optString("BlockName"));
                                weatherObject.setIcon(jsonResultJsonArrayList.optJSONObject(i).optString("icon"));
                                weatherObject.setId(jsonResultJsonArrayList.optJSONObject(i).optString("id"));
                                weatherObject.setIst(jsonResultJsonArrayList.optJSONObject(i).optString("ist"));
                                weatherObject.setMmb(jsonResultJsonArrayList.optJSONObject(i).optString("mmb"));
                                weatherObject.setNight(jsonResultJsonArrayList.optJSONObject(i).optString("night"));
                                weatherObject.setRain_prob(jsonResultJsonArrayList.optJSONObject(i).optString("rain_prob"));
                                weatherObject.setRain_qty(jsonResultJsonArrayList.optJSONObject(i).optString("rain_qty"));
                                weatherObject.setRh_max(jsonResultJsonArrayList.optJSONObject(i).optString("rh_max"));
                                weatherObject.setRh_min(jsonResultJsonArrayList.optJSONObject(i).optString("rh_min"));
                                weatherObject.setSunrise(jsonResultJsonArrayList.optJSONObject(i).optString("sunrise"));
                                weatherObject.setSunset(jsonResultJsonArrayList.optJSONObject(i).optString("sunset"));
                                weatherObject.setTemp_max(jsonResultJsonArrayList.optJSONObject(i).optString("temp_max"));
                                weatherObject.setTemp_min(jsonResultJsonArrayList.optJSONObject(i).optString("temp_min"));
                                weatherObject.setType(jsonResultJsonArrayList.optJSONObject(i).optString("type"));
                                weatherObject.setWeekday(jsonResultJsonArrayList.optJSONObject(i).optString("weekday"));
                                weatherObject.setWind_dir(jsonResultJsonArrayList.optJSONObject(i).optString("wind_dir"));
                                weatherObject.setWind_spd(jsonResultJsonArrayList.optJSONObject(i).optString("wind_spd"));

                                // Adding at index i on the cleared list is the same as appending
                                // in reply order.
                                weatherObjectArrayList.add(i, weatherObject);

                            }
                        }


                        // Resets the alert lists and sends the alert request.
                        webServiceForWeatherAlert();

                        // This direct call builds tabs from the lists as they stand at this point,
                        // just emptied by the line above. When the alert reply arrives, onSuccess
                        // calls updateThunderAlert again with the filled lists.
                        updateThunderAlert();


                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        });

        rl_other_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens LocationSaveActivity with a slide-in transition; the cast works because
                // mContext is this activity.
                Intent intent = new Intent(mContext, LocationSaveActivity.class);
                startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);

            }
        });

    }



    /**
     * Collects the regionId column of every row in fromDataTable, then appends CurrentLocationId
     * if one is known. For example, rows R1 and R2 with current id L9 give ["R1","R2","L9"], and
     * an empty table with no current id gives []. Duplicates are not removed.
     */
    private JSONArray getAllRegionIds(Context mContext) {

        SQLiteDatabase mdb = DisaterManagementDatabase.getInstance(mContext).getReadableDatabase();
        String query = "SELECT * FROM fromDataTable";
        Cursor cur = mdb.rawQuery(query, null);
        regionalIdList = new JSONArray();
        // isDatabaseEmpty has already moved the cursor, so moveToFirst is called again before
        // reading.
        if (!isDatabaseEmpty(cur)) {
            try {
                if (cur.moveToFirst()) {
                    do {
                        regionalIdList.put(cur.getString(cur.getColumnIndex("regionId")));

                    } while (cur.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cur.close();

        if (CurrentLocationId != null) {
            regionalIdList.put(CurrentLocationId);
        }

        return regionalIdList;
    }

    /**
     * Returns true when the cursor has no first row; otherwise it leaves the cursor on the first
     * row.
     */
    private Boolean isDatabaseEmpty(Cursor mCursor) {

        if (!mCursor.moveToFirst()) {
            return true;
        } else {
            return false;
        }
    }

    public void updateThunderAlert() {

        // Setting isFirstTab here makes updateViews attach thunder alerts to the first forecast tab
        // only. Every later tab gets null alerts.
        isFirstTab = true;

        // For regions [(L9,B1),(X,B2)], alerts [(B1,m1),(B2,m2),(B1,m3)] and current id L9, only
        // region L9 matches, and its block B1 picks up m1 and m3. Only the message is copied into
        // each new item. Matches are appended, never cleared here.
        for (int i = 0; i < regionsModelClassArrayList.size(); i++) {

            if (currentLocationIdFromService.equals(regionsModelClassArrayList.get(i).getRegionId())) {


                for (int j = 0; j < alertItemsArrayList.size(); j++) {

                    if (regionsModelClassArrayList.get(i).getBlockId().equals(alertItemsArrayList.get(j).getBlockId())) {
                        AlertItems alertItems = new AlertItems();
                        alertItems.setAlertMessage(alertItemsArrayList.get(j).getAlertMessage());
                        thanderAlertList.add(alertItems);
                    }
                }
            }
        }

        updateViews(weatherObjectArrayList, thanderAlertList);

    }

    public void updateViews(ArrayList<WeatherObject> weatherObjectArrayList, ArrayList<AlertItems> thanderAlertList) {
        // A new adapter on each call replaces every earlier tab.
        adapter = new AdapterViewPagerCurrentLocationDetail(getSupportFragmentManager());

        for (int i = 0; i < weatherObjectArrayList.size(); i++) {
            if (weatherObjectArrayList.size() > 0) {
                tab_header = weatherObjectArrayList.get(i).getDate();
                if (isFirstTab) {
                    isFirstTab = false;
                    // The first day gets the matched alert list; each later day's fragment is
                    // built with null.
                    FragmentWeatherDetail fragment = FragmentWeatherDetail.newInstance(weatherObjectArrayList.get(i), thanderAlertList);
                    adapter.addFragment(fragment, tab_header);
                } else {
                    FragmentWeatherDetail fragment = FragmentWeatherDetail.newInstance(weatherObjectArrayList.get(i), null);
                    adapter.addFragment(fragment, tab_header);
                }
            }
        }
        viewPager.destroyDrawingCache();
        // setupWithViewPager names the tabs after the adapter titles, which are the forecast
        // dates.
        viewPager.setAdapter(adapter);
        tabs.setupWithViewPager(viewPager); // tabs is TabLayout and viewPager is ViewPager
        tabs.setTag(viewPager);
        // Always opens on the first day, whichever tab was selected before.
        tabs.getTabAt(0).select();
    }

    public void setContentLayout(int resId) {

        // Any previous content is removed, so the container holds one layout at a time.
        frm_Container.removeAllViews();
        // Inflated with the container as parent so its layout params apply, but with attach set to
        // false because addView attaches it.
        frm_Container.addView(LayoutInflater.from(mContext).inflate(resId, frm_Container, false));
    }

    /**
     * -----------------  District webservice calling -----------------
     **/

    protected void DistrictWebserviceCalling() {
        System.out.println(" ---------District webservice calling  --------- ");

        // The request takes no callback here; the flag marks which kind of reply is expected.
        isDistrictService = true;
        volleyTaskManager.doGetDistrict();


    }

    /**
     * --------------------------- Block webservice calling --------------------------
     **/
    public void BlockWebserviceCalling(String DISTRICT_ID) {

        HashMap<String, String> paramsMap = new HashMap<String, String>();
        isBlockService = true;
        // The district id is sent as given, with no check for null or empty.
        paramsMap.put("DISTRICT_ID", DISTRICT_ID);
        Log.d("tag", "DISTRICT_ID " + DISTRICT_ID);


        volleyTaskManager.doGetBlock(paramsMap);
    }

    /**
     * ------------------  Region webservice calling  ------------------
     **/
    public void RegionWebserviceCalling(String DISTRICT_ID, String BLOCK_ID) {

        HashMap<String, String> paramsMap = new HashMap<String, String>();
        isRegionService = true;
        paramsMap.put("DISTRICT_ID", DISTRICT_ID);
        // Both ids are sent as given, with no check.
        paramsMap.put("BLOCK_ID", BLOCK_ID);
        Log.d("tag", "DISTRICT_ID " + DISTRICT_ID);


        volleyTaskManager.doGetRegion(paramsMap);
    }

    /**
     * ----------------- 15 days weather using village id -------------------
     **/
    public void getSkyMetWeatherForecastMobileByVillage(String locationId) {

        HashMap<String, String> paramsMap = new HashMap<String, String>();
        is15DaysWeatherbyVillegeId = true;
        // The given location id is sent under the key VILLAGE_ID; currentVillageId is not changed
        // here.
        paramsMap.put("VILLAGE_ID", locationId);
        Log.d("tag", "locationId " + locationId);


        volleyTaskManager.doSkyMetWeatherForecastMobileByVillage(paramsMap);
    }

    /**
     * ----------------- 15 days weather using latitude and longitude -------------------
     **/

    public void getSkyMetWeatherForecastMobileByLatLng(String Lat, String Lng) {

        HashMap<String, String> paramsMap = new HashMap<String, String>();
        // Like the current-location tap, this clears the village id before requesting by
        // coordinates.
        currentVillageId = null;
        is15DaysWeatherbyLatLon = true;
        paramsMap.put("latitude", Lat);
        paramsMap.put("longitude", Lng);
        Log.d("tag", "Lng " + Lng);
        volleyTaskManager.doSkyMetWeatherForecastMobileByLatLng(paramsMap);
    }


    /* Checks whether a weather description with this id is already stored */
    public boolean checkingId(int id) {

        SQLiteDatabase mdb = DisaterManagementDatabase.getInstance(mContext).getWritableDatabase();
        // The int is written into the query as a quoted literal, so id 7 queries where id = '7';
        // any matching row makes the result true, and the cursor is closed on both paths.
        Cursor cur = mdb.rawQuery("select id from weatherDesciptionTable where id = '" + id + "'", null);
        if (cur.getCount() != 0) {
            cur.close();
            return true;
        }
        cur.close();
        return false;
    }

}
