/*
 * Shows a weather forecast either for a village id passed in the launching intent or for the
 * device's current position. When the intent carries LOCATION_ID, onCreate and onStart request the
 * forecast by village. Otherwise the Google API client connects in onStart or onResume, and
 * onConnected starts fused location updates. Each fix goes from onLocationChanged to updateUI,
 * which saves the coordinates in MyLocalPrefs and requests the forecast by latitude and longitude
 * while currentVillageId is null. Replies reach onSuccess through ServerResponseCallback, where
 * the is15DaysWeatherbyVillegeId and is15DaysWeatherbyLatLon flags choose the parser; the parsed
 * days fill weatherObjectArrayList before webServiceForWeatherAlert is called.
 */
package com.drarovo.disasterweather.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import com.drarovo.disasterweather.R;
import com.drarovo.disasterweather.database.DBConstants;
import com.drarovo.disasterweather.database.DisaterManagementDatabase;
import com.drarovo.disasterweather.interfaces.AlertDialogCallBack;
import com.drarovo.disasterweather.model.WeatherObject;
import com.drarovo.disasterweather.utils.MyLocalPrefs;
import com.drarovo.disasterweather.utils.Util;
import com.drarovo.disasterweather.volley.ServerResponseCallback;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class CurrentLocationDetailActivity extends BaseActivity implements View.OnClickListener,
        LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        ServerResponseCallback, DBConstants {

    private Context mContext;
    /**
     * Holds the result of the last isProviderEnabled check for the GPS provider; only
     * CheckGpsStatus sets it.
     */
    private Boolean GpsStatus = false;
    private MyLocalPrefs myLocalPrefs;
    LocationManager locationManager;
    private static final String TAG = "LocationActivity";

    /**
     * Request code passed to requestPermissions for the fine-location request.
     */
    final static Integer LOCATION = 0x1;

    private static final long INTERVAL = 10 * 1000;
    private static final long FASTEST_INTERVAL = 5 * 1000;

    /**
     * Latest fix from onLocationChanged; updateUI reads it and skips its work while it is null.
     */
    Location mCurrentLocation;
    /**
     * Set when a fix arrives, using the default locale's time format.
     */
    String mLastUpdateTime;

    /**
     * Built once in onCreate. It is connected in onStart and onResume and disconnected in onStop
     * and stopLocationUpdates.
     */
    GoogleApiClient mGoogleApiClient;
    /**
     * CheckGpsStatus builds this, and createLocationRequest replaces it when GPS is on; the
     * priority is high accuracy either way. startLocationUpdates passes it to
     * requestLocationUpdates.
     */
    LocationRequest mLocationRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_current_location_detail);

        mContext = this;

        // The permission request is asynchronous, so the code below runs before the user answers;
        // startLocationUpdates checks the permission again before it asks for updates.
        askForPermission(Manifest.permission.ACCESS_FINE_LOCATION, LOCATION);

        if (isGooglePlayServicesAvailable()) {
        } else {
            // finish only schedules the activity to close. onCreate still runs to its end, so the
            // client is built and the intent is read anyway.
            finish();
        }

        // The null check keeps one client per activity instance.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }

        // This runs before the intent is read, so the GPS dialog can appear even when a village id
        // was passed.
        CheckGpsStatus();

        Bundle bundle = getIntent().getExtras();
        // A launch without extras, such as the one from LandingPageActivity, leaves
        // currentVillageId untouched, and the forecast then comes from the location path in
        // updateUI.
        if (bundle != null) {
            // If the key is missing, getString returns null, and the location path in updateUI
            // takes over as if no extras had been given.
            currentVillageId = getIntent().getExtras().getString("LOCATION_ID");
            myLocation = getIntent().getExtras().getString("MYLOCATION");
            // onStart repeats this request whenever currentVillageId is set, and that includes the
            // first start right after onCreate.
            getSkyMetWeatherForecastMobileByVillage(currentVillageId);
        }
        // Creates weatherObjectArrayList, which onSuccess clears and fills with parsed days.
        initViews();
    }

    /**
     * Requests the permission only when it is not granted yet. Both rationale branches make the
     * same request, so no explanation is shown first.
     */
    private void askForPermission(String permission, Integer requestCode) {
        //Checking if permission is not granted
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            //Asking for permission
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            }
        } else {
        }
    }

    /**
     * Reads whether the GPS provider is enabled and prepares mLocationRequest. With GPS off it
     * shows an OK/Cancel dialog: OK opens the system location settings and finishes this activity,
     * and Cancel does nothing.
     */
    protected void CheckGpsStatus() {
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        if (GpsStatus == true) {
            createLocationRequest();
        } else {
            Util.showCallBackMessageWithOkCancel(mContext, "GPS Location Services Is Disabled.Please Enable Your GPS.", new AlertDialogCallBack() {
                @Override
                public void onSubmit() {
                    Intent callGPSSettingIntent = new Intent(
                            android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(callGPSSettingIntent);
                    // Because the activity finishes here, leaving the settings screen returns to
                    // the screen below this one, not to this activity.
                    finish();
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Replaces the request built in CheckGpsStatus with a new one of the same priority; no
     * interval is set on it.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Both lists are replaced with new empty ones, so any data held before is dropped; viewPager
     * and tabs are only looked up here.
     */
    private void initViews() {
        arrayListSaveTemp = new ArrayList<>();
        weatherObjectArrayList = new ArrayList<>();
        viewPager = findViewById(R.id.viewpager);
        tabs = findViewById(R.id.tabs);
    }

    /**
     * Every id falls to the default branch, so clicks have no effect.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * mProgressDialog must exist before either helper runs. The isShowing checks make repeated
     * show or hide calls do nothing extra.
     */
    private void showProgressDialog() {
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    private void hideProgressDialog() {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Starts LandingPageActivity as the root of a fresh task instead of calling super. NEW_TASK
     * together with CLEAR_TASK removes every activity already in the task, this one included.
     */
    @Override
    public void onBackPressed() {
        Intent landingIntent = new Intent(mContext, LandingPageActivity.class);
        landingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(landingIntent);
        ((Activity) mContext).overridePendingTransition(R.anim.activity_left_in,
                R.anim.activity_left_out);
    }


    /**
     * Connecting here leads to onConnected, which starts location updates. While currentVillageId
     * is set, every start requests the village forecast again, so coming back to the screen
     * refreshes it.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart fired ..............");
        mGoogleApiClient.connect();
        if(currentVillageId!=null){
            getSkyMetWeatherForecastMobileByVillage(currentVillageId);
        }

    }

    /**
     * Disconnecting ends this client's location updates; the log line confirms that isConnected
     * now reads false.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop fired ..............");
        mGoogleApiClient.disconnect();
        Log.d(TAG, "isConnected ...............: " + mGoogleApiClient.isConnected());
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. For any other status it shows the Play
     * services error dialog with request code 0, and onCreate then finishes the activity.
     */
    private boolean isGooglePlayServicesAvailable() {
        boolean isAvailable = false;
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (status == ConnectionResult.SUCCESS) {
            isAvailable = true;
        } else {
            GooglePlayServicesUtil.getErrorDialog(status, this, 0).show();
        }
        return isAvailable;
    }


    /**
     * The flags decide which response is being parsed. Each flag is cleared first, so a later
     * response goes to the other branch or is ignored. Only the first element of the result array
     * is read; a missing or empty array leaves the screen as it was. Missing keys come back from
     * optString as empty strings.
     */
    @Override
    public void onSuccess(JSONObject resultJsonObject) {
        // Village reply: CurrentLocationId is set to null, and each day's district comes from
        // myLocation in the intent, not from the reply.
        if (is15DaysWeatherbyVillegeId) {
            is15DaysWeatherbyVillegeId = false;
            Log.d("@CurrentLocaDitails>>>", "@15DaysWeatherbyVillegeId");
            JSONArray GetSkyMetWeatherForecastMobileByVillageResultArrayList = resultJsonObject.optJSONArray("GetSkyMetWeatherForecastMobileByVillageResult");

            JSONObject GetSkyMetWeatherForecastMobileByVillageResultObject = GetSkyMetWeatherForecastMobileByVillageResultArrayList == null ? null : GetSkyMetWeatherForecastMobileByVillageResultArrayList.optJSONObject(0);
            if (GetSkyMetWeatherForecastMobileByVillageResultObject == null) {
                return;
            }

            CurrentLocationId = null;

            currentLocationIdFromService = GetSkyMetWeatherForecastMobileByVillageResultObject.optString("LocationId");
            JSONArray jsonResultJsonArrayList = GetSkyMetWeatherForecastMobileByVillageResultObject.optJSONArray("WeatherObject");
            // Without a WeatherObject array the old list is kept, yet webServiceForWeatherAlert is
            // still called.
            if (jsonResultJsonArrayList != null) {
                weatherObjectArrayList.clear();
                for (int i = 0; i < jsonResultJsonArrayList.length(); i++) {
                    WeatherObject weatherObject = new WeatherObject();
                    // Each field is read with optString, so a missing key gives an empty string.
                    // An element that is not a JSON object makes optJSONObject(i) return null, and
                    // the call on it throws.
                    weatherObject.setWind_shrt(jsonResultJsonArrayList.optJSONObject(i).optString("Wind_shrt"));
                    weatherObject.setCode(jsonResultJsonArrayList.optJSONObject(i).optString("code"));
                    weatherObject.setDate(jsonResultJsonArrayList.optJSONObject(i).optString("date"));
                    weatherObject.setDay_sequence(jsonResultJsonArrayList.optJSONObject(i).optString("day_sequence"));
                    weatherObject.setDescription(jsonResultJsonArrayList.optJSONObject(i).optString("description"));
                    weatherObject.setDistrict(myLocation);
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
                    // The list was just cleared and i counts up from 0, so add(i, ...) appends; a
                    // reply with three days fills indexes 0, 1 and 2.
                    weatherObjectArrayList.add(i, weatherObject);
                }
            }
            // Called after parsing, whether or not any day was added.
            webServiceForWeatherAlert();

        } else if (is15DaysWeatherbyLatLon) {
            // Lat/lng reply: the reply's LocationId fills both CurrentLocationId and
            // currentLocationIdFromService, and each day's district is the reply's BlockName.
            is15DaysWeatherbyLatLon = false;
            Log.d("@CurrentLocaDitails>>>", "@15DaysWeatherbyLatLng");
            JSONArray GetSkyMetWeatherForecastMobileByLatLngResultArrayList = resultJsonObject.optJSONArray("GetSkyMetWeatherForecastMobileByLatLngResult");

            JSONObject GetSkyMetWeatherForecastMobileByLatLngResultObject = GetSkyMetWeatherForecastMobileByLatLngResultArrayList == null ? null : GetSkyMetWeatherForecastMobileByLatLngResultArrayList.optJSONObject(0);
            if (GetSkyMetWeatherForecastMobileByLatLngResultObject == null) {
                return;
            }

            CurrentLocationId = GetSkyMetWeatherForecastMobileByLatLngResultObject.optString("LocationId");
            currentLocationIdFromService = GetSkyMetWeatherForecastMobileByLatLngResultObject.optString("LocationId");

            JSONArray jsonResultJsonArrayList = GetSkyMetWeatherForecastMobileByLatLngResultObject.optJSONArray("WeatherObject");
            if (jsonResultJsonArrayList != null) {
                weatherObjectArrayList.clear();
                for (int i = 0; i < jsonResultJsonArrayList.length(); i++) {
                    WeatherObject weatherObject = new WeatherObject();
                    weatherObject.setWind_shrt(jsonResultJsonArrayList.optJSONObject(i).optString("Wind_shrt"));
                    weatherObject.setCode(jsonResultJsonArrayList.optJSONObject(i).optString("code"));
                    weatherObject.setDate(jsonResultJsonArrayList.optJSONObject(i).optString("date"));
                    weatherObject.setDay_sequence(jsonResultJsonArrayList.optJSONObject(i).optString("day_sequence"));
                    weatherObject.setDescription(jsonResultJsonArrayList.optJSONObject(i).optString("description"));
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
                    weatherObjectArrayList.add(i, weatherObject);
                }
            }

            // Called after parsing here as well, even when the WeatherObject array is absent.
            webServiceForWeatherAlert();
        }


    }

    /**
     * Neither flag is cleared here, so a flag set for a failed request stays set and decides how
     * the next successful reply is parsed.
     */
    @Override
    public void onError() {
    }


    /**
     * Counts the rows of weatherDesciptionTable whose id matches the given number: a count of 0
     * returns false, and any other count returns true. The cursor is closed on both paths, and the
     * database from the singleton helper stays open.
     */
    public boolean chakingId(int id) {

        SQLiteDatabase mdb = DisaterManagementDatabase.getInstance(mContext)
                .getWritableDatabase();

        Cursor cur = mdb.rawQuery("select id from weatherDesciptionTable where id = '" + id + "'", null);

        if (cur.getCount() == 0) {
            cur.close();
            return false;
        } else {
            cur.close();
            return true;
        }
    }

    /**
     * Starts updates on every connect, which covers the connects made from onStart and from
     * onResume.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.d(TAG, "onConnected - isConnected ...............: " + mGoogleApiClient.isConnected());
        startLocationUpdates();
    }

    /**
     * Either location permission is enough. Without both, no updates are requested and no message
     * is shown. The permission dialog pauses and then resumes the activity, so the reconnect in
     * onResume comes back here after a grant.
     */
    protected void startLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(
                    mGoogleApiClient, mLocationRequest, this);
            Log.d(TAG, "Location update started ..............: ");
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    /**
     * Called for each fix the fused provider delivers while updates are active.
     */
    @Override
    public void onLocationChanged(Location location) {

        Log.d(TAG, "Firing onLocationChanged..............................................");
        mCurrentLocation = location;
        mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        updateUI();
    }

    /**
     * Saves latitude and longitude as decimal strings, so 12.5 becomes "12.5", to MyLocalPrefs on
     * each fix. The lat/lng forecast is requested only while currentVillageId is null. The
     * assignment after the request sets it to null again, so every fix sends a new request.
     */
    private void updateUI() {
        Log.d(TAG, "UI update initiated .............");
        if (null != mCurrentLocation) {
            latitude = String.valueOf(mCurrentLocation.getLatitude());
            longitude = String.valueOf(mCurrentLocation.getLongitude());
            myLocalPrefs = new MyLocalPrefs(mContext);
            myLocalPrefs.setCurrentLatitude(latitude);
            myLocalPrefs.setCurrentLongitude(longitude);
            if (currentVillageId == null) {
                getSkyMetWeatherForecastMobileByLatLng(latitude, longitude);
                currentVillageId = null;
            }

        } else {
            Log.d(TAG, "location is null ...............");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Because this disconnects the client, onResume finds it disconnected and reconnects; the
        // later onStop then disconnects a client that is already disconnected.
        stopLocationUpdates();
    }

    /**
     * removeLocationUpdates needs a connected client, hence the checks; the log line prints even
     * when nothing was stopped.
     */
    protected void stopLocationUpdates() {
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(
                        mGoogleApiClient, this);
                mGoogleApiClient.disconnect();
            }
        }
        Log.d(TAG, "Location update stopped .......................");
    }


    @Override
    protected void onDestroy(){
        super.onDestroy();
    }

    /**
     * Updates restart here if the client is still connected; otherwise, as after onPause, it is
     * connected again and they start from onConnected.
     */
    @Override
    public void onResume(){
        super.onResume();
        if (mGoogleApiClient.isConnected()) {
            startLocationUpdates();
            Log.d(TAG, "Location update resumed ....................");
        } else {
            mGoogleApiClient.connect();
        }
    }

}
