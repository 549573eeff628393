/*
 * Covers the lightning-map WebView and the radar image screen. The map tests check two things. A
 * new mapVersion clears the app's cache directory on open but keeps its preferences, and an
 * unchanged one keeps the cache. Both an error payload and an unreachable base URL end in the same
 * closing dialog. The radar test fetches each image as the view is drawn, switches images through
 * the bottom tabs and zooms the TouchImageView with a pinch made of MotionEvents.
 */
package com.drarovo.disasterweather.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.drarovo.disasterweather.R;
import com.drarovo.disasterweather.custom.TouchImageView;
import com.drarovo.disasterweather.static_constants.Consts;
import com.drarovo.disasterweather.volley.VolleyTaskManager;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class MapAndRadarTest extends AppTestBase {

    @Test
    public void mapLoadsAndANewVersionClearsOnlyTheCache() throws Exception {
        // A file in the cache directory shows whether the cache was cleared, and a stored key
        // shows whether preferences survived.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old-map");
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(Consts.WEATHER_PREFERENCE_NAME, 0);
        prefs.edit().putString("kept", "yes").commit();

        // mapVersion is static, so it is set before the first open; the second openMap keeps the
        // same value and must leave the newly created file.
        LightingDataActivity.mapVersion = "2";
        assertTrue(cached.createNewFile());
        WebView map = openMap();
        // The WebView loads map.html relative to the test service's base URL.
        assertEquals(service.baseUrl() + "map.html", shadowOf(map).getLastLoadedUrl());
        assertFalse(cached.exists());
        assertEquals("yes", prefs.getString("kept", null));

        assertTrue(cached.createNewFile());
        openMap();
        assertTrue("same version keeps the cache", cached.exists());
    }

    private WebView openMap() {
        // The map URL comes from a service call, so the helper waits until a URL has been loaded.
        WebView map = Robolectric.buildActivity(LightingDataActivity.class).setup().get().findViewById(R.id.wv_lightingDataView);
        waitFor(() -> shadowOf(map).getLastLoadedUrl() != null);
        return map;
    }

    @Test
    public void failedMapCallShowsMessageWhoseOkCloses() throws Exception {
        service.failing.add("GetThunderAlertMapURLMobile");
        Robolectric.buildActivity(LightingDataActivity.class).setup();
        waitForAnswers();
        assertEquals("an error payload fails too", "Map data not found!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        ShadowAlertDialog.reset();
        // With the base URL on port 1 of the loopback address the call cannot connect, and the
        // test expects the same message as for an error payload.
        System.setProperty(VolleyTaskManager.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
        LightingDataActivity activity = Robolectric.buildActivity(LightingDataActivity.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Map data not found!", shadowOf(dialog).getMessage().toString());
        // Pressing OK must finish the activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);
    }

    @Test
    public void radarShowsEachImageAndZooms() throws Exception {
        // An error payload for the image list leaves CRURL empty.
        service.failing.add("GetIMDImages");
        RadarViewActivity failed = Robolectric.buildActivity(RadarViewActivity.class).setup().get();
        waitForAnswers();
        assertEquals("an error payload shows nothing", "", failed.CRURL);
        service.failing.clear();

        RadarViewActivity radar = Robolectric.buildActivity(RadarViewActivity.class).setup().get();
        assertEquals(View.GONE, radar.ll_bottom_bar.getVisibility());
        TouchImageView image = radar.findViewById(R.id.iv_animating);
        waitFor(() -> image.getDrawable() != null);
        // cr.gif is shown first; clicking the mz tab highlights it with loginbtnclicked, dims the
        // cr tab and fetches mz.gif.
        showImage(image, "cr.gif");

        View cr = radar.findViewById(R.id.tv_crurl), mz = radar.findViewById(R.id.tv_mzurl);
        mz.performClick();
        assertEquals(radar.getResources().getColor(R.color.loginbtnclicked), ((ColorDrawable) mz.getBackground()).getColor());
        assertEquals(radar.getResources().getColor(R.color.login_btn_unclicked_20), ((ColorDrawable) cr.getBackground()).getColor());
        showImage(image, "mz.gif");

        // The fingers spread from 100 to 300 pixels apart; values[0] is the matrix's x scale, so
        // above 1.5 means the image zoomed in.
        pinch(image, 100, 300);
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        assertTrue("zoomed in", values[0] > 1.5f);
    }

    /** Ion fetches when the view is first drawn. */
    private void showImage(TouchImageView image, String file) {
        // Drawing once into an off-screen bitmap of the view's size starts the fetch. The wait
        // needs both the service's record of the file and a drawable with a real width.
        image.draw(new Canvas(Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888)));
        waitFor(() -> service.requests.contains(file) && image.getDrawable().getIntrinsicWidth() > 0);
    }

    private static void pinch(View view, float fromSpan, float toSpan) {
        // All events share the down time t; each move step is 10 ms later.
        long t = SystemClock.uptimeMillis();
        // Both fingers sit on one horizontal line, centred on the view, so their distance equals
        // the span.
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        view.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, cx - fromSpan / 2, cx + fromSpan / 2, cy, 1));
        // ACTION_POINTER_DOWN with index 1 shifted into the pointer-index bits says that the
        // second finger went down.
        view.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - fromSpan / 2, cx + fromSpan / 2, cy, 2));
        for (int step = 1; step <= 10; step++) {
            // Linear steps from fromSpan to toSpan: with 100 and 300, step 1 gives 100 + 200 * 1 /
            // 10 = 120 and step 10 gives 300.
            float span = fromSpan + (toSpan - fromSpan) * step / 10;
            view.dispatchTouchEvent(event(t + step * 10, MotionEvent.ACTION_MOVE, cx - span / 2, cx + span / 2, cy, 2));
        }
    }

    private static MotionEvent event(long time, int action, float x0, float x1, float y, int pointers) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        // Pointer ids run 0 to pointers - 1; pointer 0 is at x0 and any other at x1, all at the
        // same y.
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x0 : x1;
            coords[i].y = y;
        }
        // The trailing arguments are metaState 0, buttonState 0, x and y precision 1, deviceId 0,
        // edgeFlags 0, source 0 and flags 0.
        return MotionEvent.obtain(time, time, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
