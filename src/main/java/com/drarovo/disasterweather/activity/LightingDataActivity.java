/*
 * Shows the thunder alert map in a web view. onCreate binds the web view and asks the server for
 * the map details. On success the returned MAP_URL is loaded with zoom and JavaScript turned on,
 * and a change in MAP_VERSION first clears the application data. A response without the result
 * object, or a failed call, shows a dialog whose OK closes the screen.
 */
package com.drarovo.disasterweather.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.drarovo.disasterweather.R;
import com.drarovo.disasterweather.application.WeatherAppController;
import com.drarovo.disasterweather.interfaces.AlertDialogCallBack;
import com.drarovo.disasterweather.utils.Util;
import com.drarovo.disasterweather.volley.ServerResponseCallback;
import com.drarovo.disasterweather.volley.VolleyTaskManager;

import org.json.JSONObject;

public class LightingDataActivity extends Activity {

    WebView webView;
    /**
     * Static, so it keeps its value across instances of this screen within one process. It starts
     * as null, so updateMapVersion.equals(null) is false on the first successful response in each
     * process, and that response always clears the application data.
     */
    static String mapVersion;
    ProgressBar progressBar;
    private Context mContext;

    private VolleyTaskManager mVolleyTaskManager;
    String urlMap,updateMapVersion;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_button2_activity);

        mContext = this;



        webView=findViewById(R.id.wv_lightingDataView);
        thunderAlertMapWebServiceCall();




    }

    /**
     * The VolleyTaskManager is created here, after onCreate has set mContext. Both callbacks use
     * mContext and the webView field that onCreate bound before this call.
     */
    private void thunderAlertMapWebServiceCall() {

        mVolleyTaskManager = new VolleyTaskManager(mContext);
        mVolleyTaskManager.doGetThunderAlertMap(new ServerResponseCallback() {
            @Override
            public void onSuccess(JSONObject resultJsonObject) {
                JSONObject thunderAlertMapURLMobileResult = resultJsonObject.optJSONObject("GetThunderAlertMapURLMobileResult");
                // An answer without the result fails like a failed call.
                if (thunderAlertMapURLMobileResult == null) {
                    onError();
                    return;
                }

                urlMap = thunderAlertMapURLMobileResult.optString("MAP_URL");
                updateMapVersion = thunderAlertMapURLMobileResult.optString("MAP_VERSION");

                // A new map version invalidates the cached application data
                if (!updateMapVersion.equals(mapVersion)) {
                    mapVersion=thunderAlertMapURLMobileResult.optString("MAP_VERSION");
                    WeatherAppController.getInstance().clearApplicationData();
                }


                // The web view is set up only once the URL has arrived, so a failed call leaves it
                // blank and unconfigured.
                webView.setWebViewClient(new MyWebViewClient());

                webView.getSettings().setSupportZoom(true);
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDisplayZoomControls(true);
                webView.getSettings().setJavaScriptEnabled(true);

                webView.loadUrl(urlMap);
            }

            @Override
            public void onError() {

                // OK finishes the screen. Cancel only dismisses the dialog and leaves the empty
                // web view open.
                Util.showCallBackMessageWithOkCancel(mContext, "Map data not found!", new AlertDialogCallBack() {
                    @Override
                    public void onSubmit() {
                        finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });

            }
        });
    }


    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Every link the user follows is loaded in this same web view. Returning true tells
         * WebView that the load has been handled here.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    /**
     * Back closes the screen at once instead of stepping back through the pages the web view has
     * loaded.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
