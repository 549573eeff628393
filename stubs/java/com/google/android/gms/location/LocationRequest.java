// Stand-in for Google Play services, which needs the Google Play services app; only the members the app calls.
package com.google.android.gms.location;

/**
 * A request for location updates; the stand-in serves every priority from the GPS provider.
 */
public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private int priority;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
