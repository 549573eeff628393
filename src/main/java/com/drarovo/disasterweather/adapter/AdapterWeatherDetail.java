/*
 * Shows a list of DataHourlyDetail records as RecyclerView rows inflated from inflator_alert_view,
 * and binding fills only the date text. addArray replaces the adapter's list and triggers a full
 * rebind. onBindViewHolder turns each record's local forecast date string into a weekday, day,
 * month and year label.
 */
package com.drarovo.disasterweather.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarovo.disasterweather.R;
import com.drarovo.disasterweather.model.DataHourlyDetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AdapterWeatherDetail extends RecyclerView.Adapter<AdapterWeatherDetail.MyViewHolder> {
    private ArrayList<DataHourlyDetail> arrayList;
    private Context mContext;

    public AdapterWeatherDetail(Context _context) {
        mContext = _context;
        arrayList = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inflator_alert_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The string is cut at its first 'T', so a value shaped like yyyy-MM-ddTHH:mm keeps only
        // yyyy-MM-dd, which the input pattern then parses.
        String date_String = arrayList.get(position).getForecastDateLocalStr();
        String part1 = date_String.split("T")[0];
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
        // Gives the short weekday, two-digit day, short month and four-digit year, with names in
        // the device's default locale.
        SimpleDateFormat output = new SimpleDateFormat("EE, dd MMM yyyy");
        try {
            Date final_date = input.parse(part1);
            holder.tv_date_time.setText(output.format(final_date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Same refill rule as in the alert adapter: clear, copy a non-empty argument, then notify all
     * rows.
     */
    public void addArray(ArrayList<DataHourlyDetail> _arrayList) {
        arrayList.clear();
        if (_arrayList != null && _arrayList.size() > 0)
            this.arrayList.addAll(_arrayList);
        notifyDataSetChanged();

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_day_alert, tv_night_alert, tv_date_time;

        /**
         * Looks up only the date and day views of the row.
         */
        public MyViewHolder(View view) {
            super(view);
            tv_date_time = view.findViewById(R.id.tv_date_time);
            tv_day_alert = view.findViewById(R.id.tv_day_alert);

        }
    }
}
