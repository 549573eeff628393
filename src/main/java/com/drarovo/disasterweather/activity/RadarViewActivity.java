/*
 * Shows one of two remote radar images, returned as CRURL and MZURL by the image service, in a
 * zoomable view with GIF animation, and lets two tabs switch between them. onCreate starts the
 * request after initViewActivity has bound the views and highlighted the CRURL tab. The callback
 * stores both URLs and loads the one for the selected tab. Each tab tap sets isMzurlSelected,
 * swaps the two highlight colors and loads its URL.
 */
package com.drarovo.disasterweather.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarovo.disasterweather.R;
import com.drarovo.disasterweather.custom.TouchImageView;
import com.drarovo.disasterweather.volley.ServerResponseCallback;
import com.drarovo.disasterweather.volley.VolleyTaskManager;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.AnimateGifMode;

import org.json.JSONObject;

public class RadarViewActivity extends BaseActivity implements View.OnClickListener {

    RelativeLayout rl_current_location,rl_other_location;
    public ProgressBar progressBar;
    TouchImageView iv_animating;

    // Image URLs returned by the image service
    String CRURL="",MZURL="";
    TextView tv_crurl,tv_mzurl;
    // Whether the MZURL tab is the selected one
    boolean isMzurlSelected = false;

    VolleyTaskManager mVolleyTaskManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_button1_layout);
        initViewActivity();

    // initViewActivity must run first so that iv_animating is bound when the response loads an
    // image into it.
    imagWebServiceCalling();
    }

    private void imagWebServiceCalling() {

        mVolleyTaskManager = new VolleyTaskManager(mContext);
        mVolleyTaskManager.doImageServiceDownload(new ServerResponseCallback() {
            @Override
            public void onSuccess(JSONObject resultJsonObject) {
                JSONObject GetIMDImagesResultObject = resultJsonObject.optJSONObject("GetIMDImagesResult");
                if (GetIMDImagesResultObject == null) {
                    return;
                }
                CRURL = GetIMDImagesResultObject.optString("CRURL");
                MZURL = GetIMDImagesResultObject.optString("MZURL");

                // The image of the selected tab is shown: CRURL's, as initViewActivity highlights,
                // unless the MZURL tab was tapped before this response.
                Ion.with(iv_animating)
                        .animateGif(AnimateGifMode.ANIMATE)
                        .deepZoom()
                        .load(isMzurlSelected ? MZURL : CRURL);
            }

            // On failure, or an answer without the result, both URLs keep their initial values and
            // nothing is shown.
            @Override
            public void onError() {

            }
        });
    }

    /**
     * Hides the inherited notification area and bottom bar. The CRURL tab starts highlighted,
     * which matches isMzurlSelected starting as false.
     */
    private void initViewActivity() {


        rl_notification.setVisibility(View.INVISIBLE);
        ll_bottom_bar.setVisibility(View.GONE);

        iv_animating = findViewById(R.id.iv_animating);
        tv_crurl = findViewById(R.id.tv_crurl);
        tv_mzurl = findViewById(R.id.tv_mzurl);
        tv_crurl.setOnClickListener(this);
        tv_mzurl.setOnClickListener(this);
        tv_crurl.setBackgroundColor(getResources().getColor(R.color.loginbtnclicked));
        tv_mzurl.setBackgroundColor(getResources().getColor(R.color.login_btn_unclicked_20));




    }

    /**
     * A tap before the service answers passes the URL's initial empty value to Ion. The response
     * then loads the selected tab's image, because isMzurlSelected records the tap.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.tv_crurl:
                isMzurlSelected = false;
                tv_crurl.setBackgroundColor(getResources().getColor(R.color.loginbtnclicked));
                tv_mzurl.setBackgroundColor(getResources().getColor(R.color.login_btn_unclicked_20));
                Ion.with(iv_animating)
                        .animateGif(AnimateGifMode.ANIMATE)
                        .deepZoom()
                        .load(CRURL);

                break;

            case R.id.tv_mzurl:
                isMzurlSelected = true;
                tv_crurl.setBackgroundColor(getResources().getColor(R.color.login_btn_unclicked_20));
                tv_mzurl.setBackgroundColor(getResources().getColor(R.color.loginbtnclicked));
                Ion.with(iv_animating)
                        .animateGif(AnimateGifMode.ANIMATE)
                        .deepZoom()
                        .load(MZURL);
                break;
        }
    }
}
