/*
 * Checks that WeatherDetailActivity puts exactly one child into its frame and hides its bottom
 * bar. It also checks how the alert and weather-detail adapters format values into their first
 * row. firstRow binds each adapter by laying out a RecyclerView at 480 by 800.
 */
package com.drarovo.disasterweather.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarovo.disasterweather.R;
import com.drarovo.disasterweather.adapter.AdapterAlertView;
import com.drarovo.disasterweather.adapter.AdapterWeatherDetail;
import com.drarovo.disasterweather.model.DataAlertView;
import com.drarovo.disasterweather.model.DataHourlyDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DetailAndAdaptersTest extends AppTestBase {

    @Test
    public void detailScreenShowsItsLayoutInTheFrame() {
        WeatherDetailActivity detail = Robolectric.buildActivity(WeatherDetailActivity.class).setup().get();
        FrameLayout frame = detail.findViewById(R.id.frm_Container);
        assertEquals(1, frame.getChildCount());
        assertEquals("Weather detail", ((TextView) frame.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, detail.ll_bottom_bar.getVisibility());
    }

    /** The first row of the adapter, laid out in a RecyclerView. */
    private static View firstRow(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        // An exact measure and layout make the RecyclerView create and bind rows without a window;
        // without them getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0);
    }

    @Test
    public void alertAdapterBindsEachValue() {
        DataAlertView alert = new DataAlertView();
        alert.setDt(1797465600L);
        alert.setIconWeatherCode("10d");
        alert.setDescription("rain");
        alert.setDetailedDescription("light rain");
        alert.setRain(2.36);
        alert.setHumidity(80);
        alert.setClouds(40);
        alert.setWinSpeed(12.5);
        alert.setMaxtemp(30);
        alert.setMintemp(20.5);
        AdapterAlertView adapter = new AdapterAlertView(RuntimeEnvironment.getApplication());
        adapter.addArray(new ArrayList<>(Collections.singletonList(alert)));
        View row = firstRow(adapter);

        // Date.toString gives weekday, month, day, time, zone and year. Fields 0, 1, 2 and 5 build
        // the expected text in the JVM's default time zone, the same zone the adapter's formatting
        // sees.
        String[] date = new Date(1797465600L * 1000L).toString().split(" ");
        assertEquals(date[0] + " " + date[1] + " " + date[2] + " " + date[5], text(row, R.id.tv_date_time));
        // The detailed description is expected with its first letter capitalised: "light rain"
        // becomes "Light rain".
        assertEquals("Light rain", text(row, R.id.tv_desciption_alert));
        // Rain set as 2.36 must show as "2.4 mm ", which pins rounding to one decimal and the
        // trailing space after each unit.
        assertEquals("2.4 mm ", text(row, R.id.tv_preciption_probablity_alert));
        assertEquals("80% ", text(row, R.id.tv_humidity));
        // Clouds set as 40 read "40.0%" while humidity 80 reads "80%". The two expected strings
        // pin these different number formats.
        assertEquals("40.0% ", text(row, R.id.tv_cloude_cover_alert));
        assertEquals("12.5 kph ", text(row, R.id.tv_windspeed));
        // Max 30 shows as "30.0", so both temperatures are expected as decimals, joined by " / ".
        assertEquals("30.0°C / 20.5°C ", text(row, R.id.tv_temp));
    }

    @Test
    public void weatherDetailAdapterFormatsTheDate() {
        DataHourlyDetail hour = new DataHourlyDetail();
        hour.setForecastDateLocalStr("2026-12-17T05:30:00+0530");
        AdapterWeatherDetail adapter = new AdapterWeatherDetail(RuntimeEnvironment.getApplication());
        adapter.addArray(new ArrayList<>(Collections.singletonList(hour)));
        // The local timestamp with its offset is expected as weekday, day, month name and year,
        // with the time dropped.
        assertEquals("Thu, 17 Dec 2026", text(firstRow(adapter), R.id.tv_date_time));
    }
}
