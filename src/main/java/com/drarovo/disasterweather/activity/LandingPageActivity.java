/*
 * Shows four tiles that open the other-locations, current-location, lighting-data and radar
 * screens, each with a slide-in transition. During setup it reads the Firebase messaging token and
 * the Android device id. When both are non-empty and Util.checkConnectivity passes, it sends them
 * to the server through VolleyTaskManager.sendDeviceToken and ignores the reply.
 */
package com.drarovo.disasterweather.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.drarovo.disasterweather.R;
import com.drarovo.disasterweather.utils.Util;
import com.drarovo.disasterweather.volley.ServerResponseCallback;
import com.drarovo.disasterweather.volley.VolleyTaskManager;
import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Landing Page activity page
 */
public class LandingPageActivity extends Activity implements View.OnClickListener {
    private Context mContext;
    private LinearLayout ll_other_loc, ll_current_loc, ll_lighting_data,ll_radar_view;
    /**
     * Created in initLandingPageView and used only for the token upload.
     */
    private VolleyTaskManager volleyTaskManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_page_layout);
        initLandingPageView();
    }

    /**
     * mContext must be set first because onClick uses it for every intent and transition.
     */
    private void initLandingPageView() {
        mContext = this;
        volleyTaskManager = new VolleyTaskManager(this);
        ll_other_loc = findViewById(R.id.ll_other_loc);
        ll_lighting_data = findViewById(R.id.ll_lighting_data);
        ll_radar_view = findViewById(R.id.ll_radar_view);
        ll_current_loc = findViewById(R.id.ll_current_loc);
        ll_other_loc.setOnClickListener(this);
        ll_current_loc.setOnClickListener(this);
        ll_lighting_data.setOnClickListener(this);
        ll_radar_view.setOnClickListener(this);

        // getToken can return null before Firebase has issued a token. The null and empty checks
        // then skip the upload, and it is tried again only when this setup runs again.
        String FCM_Token = FirebaseInstanceId.getInstance().getToken();
        String deviceId = Settings.Secure.getString(LandingPageActivity.this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Only whether a token exists is logged, not its value.
        Log.d("@@@ ","FCM Token==> "+(FCM_Token != null ? "available" : "null"));
        Log.d("@@@ ","Device Id==> "+deviceId);

        if (FCM_Token != null && !FCM_Token.equals("")) {
            if (deviceId != null && !deviceId.equals("")) {
                // Without connectivity the upload is skipped, not queued.
                if (Util.checkConnectivity(LandingPageActivity.this)) {
                    sendFCMTokenAndDeviceIdToServer(deviceId,FCM_Token);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_other_loc: // Other Locations Screen
                Intent intentOtherLocation = new Intent(mContext, LocationSaveActivity.class);
                startActivity(intentOtherLocation);
                ((Activity) mContext).overridePendingTransition(R.anim.activity_right_in, R.anim
                        .activity_right_out);
                break;
            // Started with no extras, so CurrentLocationDetailActivity takes its forecast from the
            // device position rather than from a village id.
            case R.id.ll_current_loc: // Current Location Screen
                Intent intentCurrentLocation = new Intent(mContext, CurrentLocationDetailActivity
                        .class);
                startActivity(intentCurrentLocation);
                ((Activity) mContext).overridePendingTransition(R.anim.activity_right_in, R.anim
                        .activity_right_out);
                break;

            case R.id.ll_lighting_data: // Lighting Data Screen
                Intent intentLightingData = new Intent(mContext, LightingDataActivity.class);
                startActivity(intentLightingData);
                ((Activity) mContext).overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
                break;
            case R.id.ll_radar_view: // Radar View Screen
                Intent intentRadarView = new Intent(mContext, RadarViewActivity.class);
                startActivity(intentRadarView);
                ((Activity) mContext).overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
                break;
            default:
                break;
        }
    }
    /**
     * Builds an object with DEVICE_ID and TOKEN_KEY. put throws JSONException only for a null key
     * or a non-finite number, and neither occurs here. Both callbacks are empty, so success and
     * failure look the same to the user.
     */
    private void sendFCMTokenAndDeviceIdToServer(String deviceId,String token) {
        JSONObject paramsJsonObj = new JSONObject();
        try {
            paramsJsonObj.put("DEVICE_ID",deviceId);
            paramsJsonObj.put("TOKEN_KEY",token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyTaskManager.sendDeviceToken(paramsJsonObj, new ServerResponseCallback() {
            @Override
            public void onSuccess(JSONObject resultJsonObject) {
            }

            @Override
            public void onError() {
            }
        });
    }
}
