/*
 * The base class for the Robolectric activity tests. Before each test it creates the
 * WeatherServiceStandIn once per JVM, empties what it recorded and points VolleyTaskManager at it
 * through the system property. It also fixes ANDROID_ID so getDeviceId returns DEVICE. Volley
 * answers on worker threads and hands them to the main looper, so the helpers pump that looper
 * until the answers have been handled.
 */
package com.drarovo.disasterweather.activity;


import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.drarovo.disasterweather.standin.WeatherServiceStandIn;
import com.drarovo.disasterweather.volley.VolleyTaskManager;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the service's stand-in once, points the app at it, and gives the device an id. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String DEVICE = "device-1";
    protected static WeatherServiceStandIn service;

    @Before
    public void pointAtStandIn() throws Exception {
        // The static field keeps one service across tests, so its four collections are cleared
        // below; otherwise one test's records would leak into the next.
        if (service == null) {
            service = new WeatherServiceStandIn(0);
        }
        service.tokens.clear();
        service.deviceRegions.clear();
        service.requests.clear();
        service.failing.clear();
        System.setProperty(VolleyTaskManager.BASE_URL_PROPERTY, service.baseUrl());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until every call the app made has been answered and handled. */
    protected static void waitForAnswers() throws Exception {
        // Reads Volley's private set of in-flight requests by reflection. A request leaves the set
        // only after its answer has been delivered, so an empty set means every answer has been
        // handled. This needs at least one call to have built the queue, or the field is null.
        Field queue = VolleyTaskManager.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
        current.setAccessible(true);
        Set<?> pending = (Set<?>) current.get(queue.get(null));
        waitFor(() -> {
            // Volley adds to and removes from this set on other threads while holding its lock, so
            // the check takes the same lock.
            synchronized (pending) {
                return pending.isEmpty();
            }
        });
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // idle runs the tasks queued on the main looper, which is where Volley's deliveries
            // and the app's handlers run. The 10 ms sleep between checks gives the worker threads
            // time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
