/*
 * Shows one day's weather details and a list of alert messages in a support Fragment. A caller
 * builds it with newInstance, which stores the WeatherObject and the alert list in the argument
 * Bundle. onCreateView inflates the layout, reads both values back and passes the view to
 * initComponent. initComponent writes the weather values into the text views. It then adds one
 * include_down_planner row per alert to ll_hourly_list, or a single row with the layout's own text
 * when there are no alerts.
 */
package com.drarovo.disasterweather.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovo.disasterweather.R;
import com.drarovo.disasterweather.custom.CustomTextView;
import com.drarovo.disasterweather.interfaces.AlertListener;
import com.drarovo.disasterweather.model.AlertItems;
import com.drarovo.disasterweather.model.WeatherObject;

import java.util.ArrayList;

public class FragmentWeatherDetail extends Fragment {

    private LinearLayout ll_hourly_list;
    private WeatherObject dataWeatherObjectDetails;
    /**
     * Static, so every instance of this fragment shares one list, and each onCreateView replaces
     * it with its own arguments.
     */
    private static ArrayList<AlertItems> thenderAlert;
    private Activity activity;
    private Boolean alert;
    private static int position;
    private LayoutInflater layoutInflater;

    private AlertListener mListener;
    private int count = 0;

    /**
     * These keys must match the ones read in onCreateView, and both values go into the Bundle as
     * Parcelables.
     */
    public static FragmentWeatherDetail newInstance(WeatherObject _weatherObject, ArrayList<AlertItems> _thenderAlert) {
        FragmentWeatherDetail f = new FragmentWeatherDetail();
        Bundle b = new Bundle();
        b.putParcelable("ARRAYLIST", _weatherObject);
        b.putParcelableArrayList("THENDERALERT", _thenderAlert);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.fragment_weather_detail, container, false);
        // Requires the arguments set by newInstance; a fragment built with the plain constructor
        // has null arguments and fails here.
        dataWeatherObjectDetails = getArguments().getParcelable("ARRAYLIST");
        thenderAlert = getArguments().getParcelableArrayList("THENDERALERT");
        initComponent(myView);
        return myView;
    }

    /**
     * Must run after inflation and after the arguments are read, since it uses
     * dataWeatherObjectDetails and the inflated view.
     */
    private void initComponent(View v) {
        // getActivity is non-null here because onCreateView runs while the fragment is attached;
        // it supplies the inflater for the alert rows.
        activity = getActivity();
        TextView tv_temperature_details = v.findViewById(R.id.tv_temperature_details);
        TextView tv_summary_description_details = v.findViewById(R.id.tv_summary_description_details);
        TextView tv_wind_direction_degrees_details = v.findViewById(R.id.tv_wind_direction_degrees_details);
        TextView tv_wind_speed_details = v.findViewById(R.id.tv_wind_speed_details);
        TextView tv_humidity = v.findViewById(R.id.tv_humidity);
        TextView tv_cloud = v.findViewById(R.id.tv_cloud);
        ImageView view = v.findViewById(R.id.img_summary_description);
        ll_hourly_list = v.findViewById(R.id.ll_hourly_list);
        TextView tv_temperature_infornt = v.findViewById(R.id.tv_temperature_infornt);
        TextView tv_current_location_infront = v.findViewById(R.id.tv_current_location_infront);
        // Each text is built by joining getter results, so a maximum of 32 and a minimum of 24
        // show as '32°C / 24°C'.
        tv_temperature_details.setText(dataWeatherObjectDetails.getTemp_max() + "\u00b0C" + " / " + dataWeatherObjectDetails.getTemp_min() + "\u00b0C");
        tv_humidity.setText(dataWeatherObjectDetails.getRh_max() + "%" + " / " + dataWeatherObjectDetails.getRh_min() + "%");
        // Shows rain probability, then rain quantity, for example '60%  |  4mm.'.
        tv_cloud.setText(dataWeatherObjectDetails.getRain_prob() + "%" + "  |  " + dataWeatherObjectDetails.getRain_qty() + "mm.");
        tv_summary_description_details.setText(dataWeatherObjectDetails.getDescription());
        tv_wind_direction_degrees_details.setText(dataWeatherObjectDetails.getWind_dir() + " " + dataWeatherObjectDetails.getWind_shrt());
        tv_wind_speed_details.setText(dataWeatherObjectDetails.getWind_spd() + " kmp");
        tv_current_location_infront.setText(dataWeatherObjectDetails.getDistrict());
        tv_temperature_infornt.setText(dataWeatherObjectDetails.getWeekday());
        // A null list and an empty list both end with one placeholder row, so the list area is
        // never left empty. Otherwise each alert gets its own row, in list order.
        if (thenderAlert != null) {
            if (thenderAlert.size() != 0) {
                for (int i = 0; i < thenderAlert.size(); i++) {
                    layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated with no parent and then added, so each row is a separate view
                    // appended below the previous ones.
                    View viewlayout = layoutInflater.inflate(R.layout.include_down_planner, null);
                    CustomTextView tv_description = viewlayout.findViewById(R.id.tv_description);
                    tv_description.setText(thenderAlert.get(i).getAlertMessage());
                    ll_hourly_list.addView(viewlayout);
                }
            } else {
                layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View viewlayout = layoutInflater.inflate(R.layout.include_down_planner, null);
                ll_hourly_list.addView(viewlayout);
            }
        } else {
            layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewlayout = layoutInflater.inflate(R.layout.include_down_planner, null);
            ll_hourly_list.addView(viewlayout);
        }
    }
}
