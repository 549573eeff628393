/*
 * Tests the saved-places list, the add-place form and the description-id lookups against the app's
 * SQLite database and the test service. savePlace writes rows straight into fromDataTable, and
 * ForecastTest uses it too; savedCount reads the row total back. The form tests pick drop-down
 * items through the AlertDialogs the drop-downs open, waiting until the service has filled them.
 * The service's region set for each device decides whether a delete or save is accepted. Cases
 * cover opening a place, the six-place limit, refused and accepted deletes, a save, and refusals
 * for missing choices, duplicate names and already registered regions.
 */
package com.drarovo.disasterweather.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.drarovo.disasterweather.R;
import com.drarovo.disasterweather.database.DisaterManagementDatabase;

import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SavedPlacesTest extends AppTestBase {

    private static SQLiteDatabase db() {
        // Rows go through DisaterManagementDatabase.getInstance, the database the screens are
        // expected to read.
        return DisaterManagementDatabase.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    static void savePlace(String name, String regionId) {
        // Every row shares Kolkata/1, Ballygunge/11, 22.5/88.3 and Gariahat; only the place name
        // and region id change, and both are bound as arguments.
        db().execSQL("INSERT INTO fromDataTable (placeName,districtName,districtId,blockName,blockId,latitude,longitude,regionName,regionId)"
                + " VALUES(?,'Kolkata','1','Ballygunge','11','22.5','88.3','Gariahat',?)", new Object[]{name, regionId});
    }

    private static long savedCount() {
        return android.database.DatabaseUtils.queryNumEntries(db(), "fromDataTable");
    }

    private static LinearLayout rows(LocationSaveActivity activity) {
        return activity.findViewById(R.id.ll_main_container);
    }

    private static AlertDialog confirmDialog() {
        // Pending main-looper work runs first, so a dialog shown from a posted task is the latest
        // one.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void listsPlacesOpensOneAndLimitsToSix() {
        savePlace("Home", "112");
        savePlace("Office", "211");
        LocationSaveActivity list = Robolectric.buildActivity(LocationSaveActivity.class).setup().get();
        // Rows appear in insertion order: Home, then Office.
        assertEquals(2, rows(list).getChildCount());
        assertEquals("Office", text(rows(list).getChildAt(1), R.id.tv_placeName));

        list.findViewById(R.id.fab).performClick();
        assertEquals(LocationUserInterfaceActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // A row starts the forecast with its region id and name under the same keys that
        // ForecastTest's savedPlace uses.
        rows(list).getChildAt(1).findViewById(R.id.ll_list).performClick();
        Intent forecast = shadowOf(list).getNextStartedActivity();
        assertEquals(CurrentLocationDetailActivity.class.getName(), forecast.getComponent().getClassName());
        assertEquals("211", forecast.getStringExtra("LOCATION_ID"));
        assertEquals("Office", forecast.getStringExtra("MYLOCATION"));

        // Four more rows make six; the add button then only shows a toast and starts no screen.
        for (int i = 3; i <= 6; i++) {
            savePlace("Place " + i, "121");
        }
        LocationSaveActivity full = Robolectric.buildActivity(LocationSaveActivity.class).setup().get();
        full.findViewById(R.id.fab).performClick();
        assertEquals("Cross your limits now ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(full).getNextStartedActivity());
    }

    @Test
    public void deleteNeedsTheServiceToAgree() {
        savePlace("Home", "112");
        savePlace("Office", "211");
        // The service knows only region 112 for this device, so deleting Office (211) is refused.
        service.deviceRegions.put(DEVICE, new HashSet<>(Collections.singleton("112")));
        LocationSaveActivity list = Robolectric.buildActivity(LocationSaveActivity.class).setup().get();

        rows(list).getChildAt(1).findViewById(R.id.img_close).performClick();
        confirmDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The refusal text comes back in the dialog; the row stays both in the list and in the
        // table.
        waitFor(() -> service.requests.contains("DeleteDeviceRegion") && confirmDialog().isShowing()
                && "Location not registered for this device".equals(shadowOf(confirmDialog()).getMessage().toString()));
        assertEquals(2, rows(list).getChildCount());
        assertEquals(2, savedCount());

        // Home (112) is known to the service, so its delete removes the row from the list, the
        // table and the service's set.
        rows(list).getChildAt(0).findViewById(R.id.img_close).performClick();
        confirmDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows(list).getChildCount() == 1);
        assertEquals("Office", text(rows(list).getChildAt(0), R.id.tv_placeName));
        assertEquals(1, savedCount());
        assertTrue(service.deviceRegions.get(DEVICE).isEmpty());
    }

    /** Picks the n-th offered item of a drop-down, once the service has filled it. */
    private static void pick(View dropDown, String[] expected, int n) {
        // clickOffers clears the last dialog before each click, so only a dialog opened by this
        // drop-down counts; clicks are retried until the service has filled it.
        waitFor(() -> dropDown.isEnabled() && clickOffers(dropDown));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(offer).getItems();
        // Item texts must match the expected names in order before item n is clicked.
        assertArrayEquals(expected, java.util.Arrays.stream(items).map(CharSequence::toString).toArray());
        shadowOf(offer).clickOnItem(n);
    }

    private static boolean clickOffers(View dropDown) {
        ShadowAlertDialog.reset();
        dropDown.performClick();
        return ShadowAlertDialog.getLatestAlertDialog() != null;
    }

    private static void fillForm(LocationUserInterfaceActivity add, String name) {
        // Kolkata, then Ballygunge, then Gariahat; the block drop-down stays disabled until a
        // district is chosen, as refusesMissingChoicesDuplicateNamesAndRefusedRegions checks.
        pick(add.findViewById(R.id.dropdown_district), new String[]{"Howrah", "Kolkata"}, 1);
        pick(add.findViewById(R.id.dropDown_block), new String[]{"Ballygunge", "Shyambazar"}, 0);
        pick(add.findViewById(R.id.dropDown_location), new String[]{"Dhakuria", "Gariahat"}, 1);
        ((EditText) add.findViewById(R.id.et_user_by)).setText(name);
    }

    @Test
    public void addsAPlaceTheServiceAccepts() {
        LocationUserInterfaceActivity add = Robolectric.buildActivity(LocationUserInterfaceActivity.class).setup().get();
        fillForm(add, "Home");
        add.findViewById(R.id.btn_done).performClick();
        // The save goes through the service, so the test waits for the row to appear.
        waitFor(() -> savedCount() == 1);

        Cursor row = db().rawQuery("SELECT * FROM fromDataTable", null);
        row.moveToFirst();
        String[] saved = new String[9];
        for (int i = 0; i < 9; i++) {
            // i + 1 skips the table's first column; the nine values read follow the column order
            // that savePlace inserts.
            saved[i] = row.getString(i + 1);
        }
        assertArrayEquals(new String[]{"Home", "Kolkata", "1", "Ballygunge", "11", "22.57", "88.36", "Gariahat", "112"}, saved);
        // The accepted save also registers region 112 for the device.
        assertTrue(service.deviceRegions.get(DEVICE).contains("112"));
        assertEquals(LocationSaveActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        assertEquals(" Save Successfully ", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
    }

    @Test
    public void refusesMissingChoicesDuplicateNamesAndRefusedRegions() throws Exception {
        LocationUserInterfaceActivity add = Robolectric.buildActivity(LocationUserInterfaceActivity.class).setup().get();
        add.findViewById(R.id.btn_done).performClick();
        // With nothing chosen, the district is the first missing choice reported.
        assertEquals(" please choose a district ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse("a disabled drop-down offers nothing", clickOffers(add.findViewById(R.id.dropDown_block)));

        // A saved "Home" makes the same name a duplicate, refused with a toast.
        savePlace("Home", "121");
        fillForm(add, "Home");
        add.findViewById(R.id.btn_done).performClick();
        assertEquals(" Location name already exist ", ShadowToast.getTextOfLatestToast());

        // Region 112 is already in the device's set, so "Work" for the same region is refused with
        // a dialog; nothing is saved and the form stays open.
        service.deviceRegions.put(DEVICE, new HashSet<>(Collections.singleton("112")));
        ((EditText) add.findViewById(R.id.et_user_by)).setText("Work");
        ShadowAlertDialog.reset();
        add.findViewById(R.id.btn_done).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Location already registered for this device", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, savedCount());
        assertFalse(add.isFinishing());

        // Another block's regions clear the location picked for the block before.
        pick(add.findViewById(R.id.dropDown_block), new String[]{"Ballygunge", "Shyambazar"}, 1);
        // The wait is for the location field's text to become empty after the new block's regions
        // arrive.
        waitFor(() -> text(add.getWindow().getDecorView(), R.id.dropDown_location).isEmpty());
        add.findViewById(R.id.btn_done).performClick();
        assertEquals(" please choose a location ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // A failing district call leaves the district drop-down with nothing to offer.
        service.failing.add("SelectDistrictList");
        LocationUserInterfaceActivity failed = Robolectric.buildActivity(LocationUserInterfaceActivity.class).setup().get();
        waitForAnswers();
        assertFalse("an error payload offers no districts", clickOffers(failed.findViewById(R.id.dropdown_district)));
    }

    @Test
    public void weatherDescriptionIdsAreLookedUp() {
        // Only id 7 is stored, so both screens' lookups must find 7 and not 8.
        db().execSQL("INSERT INTO weatherDesciptionTable (id) VALUES (?)", new Object[]{7});
        WeatherDetailActivity detail = Robolectric.buildActivity(WeatherDetailActivity.class).setup().get();
        CurrentLocationDetailActivity forecast = Robolectric.buildActivity(CurrentLocationDetailActivity.class).create().get();
        assertTrue(detail.checkingId(7));
        assertFalse(detail.checkingId(8));
        assertTrue(forecast.chakingId(7));
        assertFalse(forecast.chakingId(8));
    }
}
