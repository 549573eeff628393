/*
 * Shows a list of DataAlertView records as RecyclerView rows, one inflator_alert_pannel layout per
 * record. The owner passes a fresh list to addArray, which replaces the adapter's own list and
 * asks the RecyclerView to rebind. The RecyclerView then calls getItemCount, onCreateViewHolder
 * for new rows, and onBindViewHolder to fill each row from the record at that position: date,
 * icon, description, rain, humidity, cloud, wind and temperature. MyViewHolder keeps the looked-up
 * child views so that binding does not search the layout again.
 */
package com.drarovo.disasterweather.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovo.disasterweather.R;
import com.drarovo.disasterweather.model.DataAlertView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

public class AdapterAlertView extends RecyclerView.Adapter<AdapterAlertView.MyViewHolder> {
    /**
     * Adapter-owned list: addArray refills it, and every callback reads from it by position.
     */
    private ArrayList<DataAlertView> arrDataAlertView;
    /**
     * Used during binding to resolve drawable names to resource ids in this app's package.
     */
    private Context mContext;
    private String temp_checkDate = "";
    private boolean isRepeat = false;

    public AdapterAlertView(Context _context) {
        mContext = _context;
        arrDataAlertView = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row layout's own layout parameters apply, but attachToRoot
        // is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inflator_alert_pannel, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        //get date
        Date dt = new Date(arrDataAlertView.get(position).getDt() * 1000L);

        //date conversation
        String[] parts = dt.toString().split(" ");
        // getDt is in seconds, so it is multiplied by 1000 to give the milliseconds Date expects.
        // Date.toString separates weekday, month, day, time, zone and year with spaces; indexes 3
        // and 4 (time and zone) are dropped, leaving weekday, month, day and year.
        String localdate = parts[0] + " " + parts[1] + " " + parts[2] + " " + parts[5];
        holder.tv_date_time.setText(localdate);

        //set image
        String img_day_night = arrDataAlertView.get(position).getIconWeatherCode();
        // The drawable name is the description text followed by the last character of the icon
        // code, so an icon code ending in 'n' with description 'x' looks up drawable 'xn'; the
        // icon code must be non-empty.
        String img = arrDataAlertView.get(position).getDescription();
        String leter = String.valueOf(img_day_night.charAt(img_day_night.length() - 1));
        String image_name = img + leter;
        // getIdentifier looks the name up at runtime and returns 0 when no drawable of that name
        // exists.
        int id = mContext.getResources().getIdentifier(image_name, "drawable", mContext.getPackageName());
        holder.image_desciption_alert.setImageResource(id);

        // Rain is shown with at most one decimal: 2.46 becomes '2.5' and 3.0 becomes '3'.
        DecimalFormat df1 = new DecimalFormat();
        df1.setMaximumFractionDigits(1);
        // Set on every bind, so a recycled row is always shown. The next line upper-cases only the
        // first letter of the detailed description, which must be non-empty for substring(0, 1) to
        // work.
        holder.ll_alert.setVisibility(View.VISIBLE);
        //set description
        holder.tv_desciption_alert.setText(arrDataAlertView.get(position).getDetailedDescription().substring(0, 1).toUpperCase() + arrDataAlertView.get(position).getDetailedDescription().substring(1));
        holder.tv_preciption_probablity_alert.setText("" + df1.format(arrDataAlertView.get(position).getRain()) + " mm ");
        holder.tv_humidity.setText("" + arrDataAlertView.get(position).getHumidity() + "% ");
        holder.tv_cloude_cover_alert.setText("" + arrDataAlertView.get(position).getClouds() + "% ");
        holder.tv_windspeed.setText("" + arrDataAlertView.get(position).getWinSpeed() + " kph ");
        // Shows the maximum, then the minimum, each followed by the degree sign and C.
        holder.tv_temp.setText("" + arrDataAlertView.get(position).getMaxtemp() + "\u00B0" + "C" + " / " + arrDataAlertView.get(position).getMintemp() + "\u00B0" + "C ");
    }

    @Override
    public int getItemCount() {
        return arrDataAlertView.size();
    }

    /**
     * Replaces the contents rather than appending, and a null or empty argument leaves the adapter
     * empty. The elements are copied into the adapter's own list, so later changes to the caller's
     * list are not seen until the next call.
     */
    public void addArray(ArrayList<DataAlertView> _arrDataAlertView) {
        arrDataAlertView.clear();
        if (_arrDataAlertView != null && _arrDataAlertView.size() > 0)
            this.arrDataAlertView.addAll(_arrDataAlertView);
        // Redraws every row, since no finer change notice is given.
        notifyDataSetChanged();

    }

    /**
     * Holds one row's child views, looked up once when the row is inflated so that each bind only
     * sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_max_min_alert, tv_winds_alert, tv_cloude_cover_alert, tv_preciption_probablity_alert, tv_date_time, tv_windspeed, tv_temp, tv_humidity, tv_desciption_alert;
        public ImageView image_desciption_alert;
        public LinearLayout ll_alert;

        public MyViewHolder(View view) {
            super(view);
            tv_preciption_probablity_alert = view.findViewById(R.id.tv_preciption_probablity_alert);
            image_desciption_alert = view.findViewById(R.id.image_desciption_alert);
            tv_date_time = view.findViewById(R.id.tv_date_time);
            tv_cloude_cover_alert = view.findViewById(R.id.tv_cloude_cover_alert);
            ll_alert = view.findViewById(R.id.ll_alert);
            tv_windspeed = view.findViewById(R.id.tv_windspeed);
            tv_temp = view.findViewById(R.id.tv_temp);
            tv_humidity = view.findViewById(R.id.tv_humidity);
            tv_desciption_alert = view.findViewById(R.id.tv_desciption_alert);
        }
    }
}
