package com.drarovo.disasterweather.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.drarovo.disasterweather.interfaces.AlertDialogCallBack;
import com.drarovo.disasterweather.model.AlertItems;
import com.drarovo.disasterweather.static_constants.Consts;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Shared helpers: the saved alert list, connectivity, the device id and the two message dialogs.
 */
public class Util {

    /**
     * Replaces the saved alert list with this one, kept as JSON in the app's preferences.
     */
    public static void saveDataList(Context context, ArrayList<AlertItems> alertItems) {
        JSONArray array = new JSONArray();
        try {
            for (AlertItems item : alertItems) {
                array.put(new JSONObject().put("AlertMessage", item.getAlertMessage())
                        .put("BlockName", item.getBlockName()).put("BlockId", item.getBlockId()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        context.getSharedPreferences(Consts.WEATHER_PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putString(Constants.ALERTARRAYLIST, array.toString()).apply();
    }

    /**
     * The alert list last saved by saveDataList; empty when none was saved.
     */
    public static ArrayList<AlertItems> fetchDataSetList(Context context) {
        ArrayList<AlertItems> alertItems = new ArrayList<>();
        String saved = context.getSharedPreferences(Consts.WEATHER_PREFERENCE_NAME, Context.MODE_PRIVATE)
                .getString(Constants.ALERTARRAYLIST, "[]");
        try {
            JSONArray array = new JSONArray(saved);
            for (int i = 0; i < array.length(); i++) {
                AlertItems item = new AlertItems();
                item.setAlertMessage(array.getJSONObject(i).optString("AlertMessage"));
                item.setBlockName(array.getJSONObject(i).optString("BlockName"));
                item.setBlockId(array.getJSONObject(i).optString("BlockId"));
                alertItems.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return alertItems;
    }

    /**
     * True when there is an active network that is connected.
     */
    public static boolean checkConnectivity(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The device id that the service keeps the device's token and regions under.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Shows the message with OK (onSubmit) and Cancel (onCancel).
     */
    public static void showCallBackMessageWithOkCancel(Context context, String message, final AlertDialogCallBack callBack) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onSubmit();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onCancel();
                    }
                }).show();
    }

    /**
     * Shows the message with one button bearing buttonText, which calls onSubmit.
     */
    public static void showCallBackMessageWithOkCancelCustomButton(Context context, String message, String buttonText, final AlertDialogCallBack callBack) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onSubmit();
                    }
                }).show();
    }
}
