/*
 * Drives CurrentLocationDetailActivity under Robolectric and checks the two-day forecast pager it
 * builds. The pager is built either from a GPS fix that reaches the screen through the
 * location-client stubs, or from a saved region passed in the intent. The helpers open the screen
 * and wait for a new pager adapter with the expected tab count and a ready first page. The tests
 * then read text from the views of single day pages. Further cases cover the GPS-off settings
 * dialog, failing or empty service answers, alert counts for saved places and the two header
 * buttons.
 */
package com.drarovo.disasterweather.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import com.drarovo.disasterweather.R;
import com.drarovo.disasterweather.adapter.AdapterViewPagerCurrentLocationDetail;
import com.drarovo.disasterweather.model.AlertItems;
import com.drarovo.disasterweather.utils.MyLocalPrefs;
import com.drarovo.disasterweather.utils.Util;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class ForecastTest extends AppTestBase {

    /**
     * In these tests the activity's GPS updates come from this manager, so providers enabled and
     * fixes simulated here are what the screen sees.
     */
    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    private static CurrentLocationDetailActivity open(Intent intent) {
        // setup() runs create, start, resume and visible, so the screen has begun its loading
        // before a test looks at it.
        return Robolectric.buildActivity(CurrentLocationDetailActivity.class, intent).setup().get();
    }

    /**
     * The region id chooses the forecast the service answers with; the name is what the tests
     * expect as the page's place title, e.g. "Home".
     */
    private static Intent savedPlace(String regionId, String name) {
        return new Intent(RuntimeEnvironment.getApplication(), CurrentLocationDetailActivity.class)
                .putExtra("LOCATION_ID", regionId).putExtra("MYLOCATION", name);
    }

    /** Waits for a pager of the given tab count that differs from the one shown before. */
    private static AdapterViewPagerCurrentLocationDetail waitForTabs(BaseActivity screen, int count, Object before) {
        // The adapter must differ from before, so a reload that keeps the old pager does not
        // count; passing null accepts the first adapter. Checking page 0 waits until that day's
        // fragment view exists, since the tests read fields from it right after.
        waitFor(() -> screen.viewPager.getAdapter() != null && screen.viewPager.getAdapter() != before
                && screen.viewPager.getAdapter().getCount() == count && page(screen, 0) != null);
        return (AdapterViewPagerCurrentLocationDetail) screen.viewPager.getAdapter();
    }

    private static View page(BaseActivity screen, int index) {
        // The day's fields are read from the view of the fragment the adapter gives for that tab
        // index.
        return ((AdapterViewPagerCurrentLocationDetail) screen.viewPager.getAdapter()).getItem(index).getView();
    }

    @Test
    public void forecastForTheFix() {
        // With the permission granted and GPS enabled, the screen skips the settings dialog that
        // gpsOffAsksForTheSettings checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityController<CurrentLocationDetailActivity> controller =
                Robolectric.buildActivity(CurrentLocationDetailActivity.class, new Intent()).setup();
        CurrentLocationDetailActivity screen = controller.get();
        // connect() in the client stub only posts onConnected to the main looper, so the fix is
        // sent after the client reports connected.
        waitFor(() -> screen.mGoogleApiClient.isConnected());
        shadowOf(locationManager()).simulateLocation(fix(22.57, 88.36));

        // Two tabs are the two forecast days; null accepts the first pager built.
        AdapterViewPagerCurrentLocationDetail tabs = waitForTabs(screen, 2, null);
        MyLocalPrefs prefs = new MyLocalPrefs(screen);
        // The fix is stored as strings, 22.57 and 88.36 here;
        // headerButtonsReloadTheFixAndOpenThePlaces stores a fix the same way before its reload.
        assertEquals("22.57", prefs.getCurrentLatitude());
        assertEquals("88.36", prefs.getCurrentLongitude());
        assertEquals("2026-12-17", tabs.getPageTitle(0));
        assertEquals("2026-12-18", tabs.getPageTitle(1));
        View day = page(screen, 0);
        // Each field is a formatted string whose separators and spacing must match the screen
        // exactly, e.g. two humidity values joined by " / ".
        assertEquals("31°C / 21°C", text(day, R.id.tv_temperature_details));
        assertEquals("83% / 53%", text(day, R.id.tv_humidity));
        assertEquals("35%  |  3mm.", text(day, R.id.tv_cloud));
        assertEquals("230 SW", text(day, R.id.tv_wind_direction_degrees_details));
        assertEquals("Shyambazar", text(day, R.id.tv_current_location_infront));
        assertEquals("Thursday", text(day, R.id.tv_temperature_infornt));

        // A pause without a stop, as under a dialog, disconnects the client: the resume connects it again.
        controller.pause().resume();
        // The second fix may only be sent once the resumed client is connected again.
        waitFor(() -> screen.mGoogleApiClient.isConnected());
        shadowOf(locationManager()).simulateLocation(fix(22.63, 88.34));
        // Passing the first adapter as before makes the wait need a pager rebuilt for the new fix;
        // its place name is then waited for rather than asserted once.
        waitForTabs(screen, 2, tabs);
        waitFor(() -> "Bally".equals(text(page(screen, 0), R.id.tv_current_location_infront)));
    }

    /**
     * Only latitude and longitude are set on the GPS-provider Location; time and accuracy stay
     * unset.
     */
    private static Location fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        return fix;
    }

    @Test
    public void gpsOffAsksForTheSettings() {
        // With GPS off the screen shows the dialog at once instead of waiting for a fix.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        CurrentLocationDetailActivity screen = open(new Intent());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("GPS Location Services Is Disabled.Please Enable Your GPS.", shadowOf(dialog).getMessage().toString());
        // The positive button both finishes the screen and starts the location-source settings, so
        // both are checked after the click.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(screen::isFinishing);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void forecastForASavedPlace() throws Exception {
        // An error payload from the alert call still leaves the forecast shown.
        service.failing.add("GetThunderAlertMobile");
        // Region 112 under the name "Home"; the second page is read to check the next day
        // ("Friday").
        CurrentLocationDetailActivity screen = open(savedPlace("112", "Home"));
        waitForTabs(screen, 2, null);
        View day = page(screen, 1);
        assertEquals("Home", text(day, R.id.tv_current_location_infront));
        assertEquals("28°C / 19°C", text(day, R.id.tv_temperature_details));
        assertEquals("Friday", text(day, R.id.tv_temperature_infornt));

        // A village the service has no forecast for gets an empty result, and the screen stays empty.
        CurrentLocationDetailActivity unknown = open(savedPlace("999", "Nowhere"));
        // waitForAnswers lets the pending calls finish, so the null adapter means no pager was
        // built at all, not merely not yet.
        waitForAnswers();
        assertNull(unknown.viewPager.getAdapter());
    }

    @Test
    public void alertsOfTheSavedPlacesBlocks() {
        // Two saved regions, 112 and 211, give the two alerts that the badge counts.
        SavedPlacesTest.savePlace("Home", "112");
        SavedPlacesTest.savePlace("Office", "211");
        CurrentLocationDetailActivity screen = open(savedPlace("112", "Home"));
        waitForTabs(screen, 2, null);
        assertEquals("2", screen.tv_notification_count.getText().toString());

        // The first day's hourly list holds one alert row; the second day shows the no-alert text.
        LinearLayout firstDay = page(screen, 0).findViewById(R.id.ll_hourly_list);
        assertEquals(1, firstDay.getChildCount());
        assertEquals("Thunderstorm with lightning likely in the next 3 hours", text(firstDay, R.id.tv_description));
        assertEquals("No thunder alert for this day", text(page(screen, 1), R.id.tv_description));

        // Both saved rows store the block Ballygunge, yet the second alert names Bally, so block
        // names come from the alert answers.
        ArrayList<AlertItems> saved = Util.fetchDataSetList(screen);
        assertEquals(2, saved.size());
        assertEquals("Bally", saved.get(1).getBlockName());

        // The badge opens a popup with one row per alert, in the same order as the saved list.
        screen.findViewById(R.id.iv_notification_count).performClick();
        LinearLayout popup = screen.mPopupWindow_CountList.getContentView().findViewById(R.id.ll_notification_list);
        assertTrue(screen.mPopupWindow_CountList.isShowing());
        assertEquals(2, popup.getChildCount());
        assertEquals("Heavy rain and gusty wind expected this evening", text(popup.getChildAt(1), R.id.tv_title));
        assertEquals("Bally", text(popup.getChildAt(1), R.id.tv_blockName));
        assertEquals("Ballygunge", text(popup.getChildAt(0), R.id.tv_blockName));
    }

    @Test
    public void headerButtonsReloadTheFixAndOpenThePlaces() throws Exception {
        // A stored fix, 22.63 / 88.34, is what the current-location header reloads.
        MyLocalPrefs prefs = new MyLocalPrefs(RuntimeEnvironment.getApplication());
        prefs.setCurrentLatitude("22.63");
        prefs.setCurrentLongitude("88.34");
        CurrentLocationDetailActivity screen = open(savedPlace("112", "Home"));
        Object before = waitForTabs(screen, 2, null);

        // With the lat-lng forecast call failing, the click must leave the earlier adapter in
        // place, as the assertEquals below checks.
        service.failing.add("GetSkyMetWeatherForecastMobileByLatLng");
        screen.findViewById(R.id.rl_current_location).performClick();
        waitForAnswers();
        assertEquals(before, screen.viewPager.getAdapter());
        service.failing.clear();
        // After clearing the failures, the same click builds a new pager for the stored fix:
        // Bally, 32°C / 22°C.
        screen.findViewById(R.id.rl_current_location).performClick();
        waitForTabs(screen, 2, before);
        waitFor(() -> "Bally".equals(text(page(screen, 0), R.id.tv_current_location_infront)));
        assertEquals("32°C / 22°C", text(page(screen, 0), R.id.tv_temperature_details));

        // The other-location header opens the saved-places list.
        screen.findViewById(R.id.rl_other_location).performClick();
        assertEquals(LocationSaveActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
