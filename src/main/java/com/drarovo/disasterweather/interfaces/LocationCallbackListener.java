/*
 * Callback delivering an android Location together with the isGpsEnable boolean flag.
 */
package com.drarovo.disasterweather.interfaces;

import android.location.Location;

public interface LocationCallbackListener {

    public void getLocation(Location location, boolean isGpsEnable);

}
