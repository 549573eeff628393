// Stand-in for Google Play services, which needs the Google Play services app; only the members the app calls.
package com.google.android.gms.common;

/**
 * The result of a connection attempt; here only its success code.
 */
public class ConnectionResult {
    public static final int SUCCESS = 0;
}
