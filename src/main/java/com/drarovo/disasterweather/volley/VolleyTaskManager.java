/*
 * Each public method picks a service method name and a parameter object and hands both to call.
 * call builds a POST JsonObjectRequest and routes a parsed answer to onSuccess and any Volley
 * error to onError. It then adds the request to one static queue that all managers share, rebuilt
 * only when the application context changes.
 */
package com.drarovo.disasterweather.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Every call to the web service. Each one posts its parameters as a JSON object to the base URL
 * plus the method name. Calls without a callback answer the activity that created this manager;
 * any failure, an answer that isn't JSON too, calls onError().
 */
public class VolleyTaskManager {

    /**
     * System property that points the app at another service base URL, ending in "/".
     */
    public static final String BASE_URL_PROPERTY = "disasterweather.serviceUrl";

    /**
     * This queue is shared by every instance. queueContext records the application context the
     * queue was built on, so getRequestQueue can tell when a new application appears.
     */
    private static RequestQueue requestQueue;
    private static Context queueContext;

    private final Context mContext;

    /**
     * The context is used for the queue lookup and, in the methods without a callback argument, as
     * the callback itself. For those methods it must implement ServerResponseCallback, or the cast
     * throws ClassCastException before any request is built.
     */
    public VolleyTaskManager(Context context) {
        mContext = context;
    }

    public void doGetDistrict() {
        call("SelectDistrictList", new JSONObject(), (ServerResponseCallback) mContext);
    }

    public void doGetBlock(HashMap<String, String> paramsMap) {
        // Each map entry becomes one member of the posted JSON body.
        call("SelectBlockList", new JSONObject(paramsMap), (ServerResponseCallback) mContext);
    }

    public void doGetRegion(HashMap<String, String> paramsMap) {
        call("SelectRegionList", new JSONObject(paramsMap), (ServerResponseCallback) mContext);
    }

    public void doSkyMetWeatherForecastMobileByVillage(HashMap<String, String> paramsMap) {
        call("GetSkyMetWeatherForecastMobileByVillage", new JSONObject(paramsMap), (ServerResponseCallback) mContext);
    }

    public void doSkyMetWeatherForecastMobileByLatLng(HashMap<String, String> paramsMap) {
        // This overload answers the constructor's context; the two-argument form lets a caller
        // pass a different callback.
        doSkyMetWeatherForecastMobileByLatLng(paramsMap, (ServerResponseCallback) mContext);
    }

    public void doSkyMetWeatherForecastMobileByLatLng(HashMap<String, String> paramsMap, ServerResponseCallback callback) {
        call("GetSkyMetWeatherForecastMobileByLatLng", new JSONObject(paramsMap), callback);
    }

    public void GetThunderAlertMobile(JSONObject params, ServerResponseCallback callback) {
        call("GetThunderAlertMobile", params, callback);
    }

    public void doGetThunderAlertMap(ServerResponseCallback callback) {
        call("GetThunderAlertMapURLMobile", new JSONObject(), callback);
    }

    public void doImageServiceDownload(ServerResponseCallback callback) {
        call("GetIMDImages", new JSONObject(), callback);
    }

    public void sendDeviceToken(JSONObject params, ServerResponseCallback callback) {
        call("SaveDeviceToken", params, callback);
    }

    public void sendRegion(JSONObject params, ServerResponseCallback callback) {
        call("SaveDeviceRegion", params, callback);
    }

    public void deleteRegion(JSONObject params, ServerResponseCallback callback) {
        call("DeleteDeviceRegion", params, callback);
    }

    private void call(String method, JSONObject params, final ServerResponseCallback callback) {
        // When the system property is set, it overrides ServiceConnector.getBaseURL(). The method
        // name is appended with no separator, so a base ending in "/svc/" gives
        // "/svc/SelectDistrictList".
        String url = System.getProperty(BASE_URL_PROPERTY, ServiceConnector.getBaseURL()) + method;
        // Passing params makes Volley send them as the JSON request body of the POST.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Volley delivers both listeners on the main thread, so callbacks may
                        // touch views directly.
                        callback.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onError();
                    }
                });
        // Caching is off, so each call is answered by the service and never from Volley's disk
        // cache.
        request.setShouldCache(false);
        getRequestQueue(mContext).add(request);
    }

    /**
     * One queue per application.
     */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        Context application = context.getApplicationContext();
        // A different application context makes this method stop the old queue's dispatcher
        // threads before it builds a new queue on the new context.
        if (requestQueue == null || queueContext != application) {
            if (requestQueue != null) {
                requestQueue.stop();
            }
            requestQueue = Volley.newRequestQueue(application);
            queueContext = application;
        }
        return requestQueue;
    }
}
