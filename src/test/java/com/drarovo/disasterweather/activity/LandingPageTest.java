/*
 * Checks that each of LandingPageActivity's four tiles starts its own screen. On start the screen
 * sends the device's Firebase token to the test service under the device id, but sends nothing
 * when no network is active.
 */
package com.drarovo.disasterweather.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.drarovo.disasterweather.R;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LandingPageTest extends AppTestBase {

    @Test
    public void eachTileStartsItsScreen() {
        LandingPageActivity landing = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        int[] tiles = {R.id.ll_other_loc, R.id.ll_current_loc, R.id.ll_lighting_data, R.id.ll_radar_view};
        Class<?>[] screens = {LocationSaveActivity.class, CurrentLocationDetailActivity.class,
                LightingDataActivity.class, RadarViewActivity.class};
        // tiles and screens are matched by index; getNextStartedActivity removes each intent it
        // returns, so every pass reads only the intent of its own click.
        for (int i = 0; i < tiles.length; i++) {
            landing.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void sendsTheTokenForTheDevice() {
        Robolectric.buildActivity(LandingPageActivity.class).setup();
        // The token arrives asynchronously, so the test waits for an entry under DEVICE before
        // comparing.
        waitFor(() -> service.tokens.containsKey(DEVICE));
        assertEquals(FirebaseInstanceId.getInstance().getToken(), service.tokens.get(DEVICE));
    }

    @Test
    public void sendsNothingOffline() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the screen is made to see itself as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        // A separate ANDROID_ID keeps this check apart from the DEVICE entry the other test fills.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "offline-device");
        Robolectric.buildActivity(LandingPageActivity.class).setup();
        // There is no event that shows a send did not happen, so a fixed 300 ms pause gives any
        // send time to arrive before absence is checked.
        Thread.sleep(300);
        assertFalse(service.tokens.containsKey("offline-device"));
    }
}
