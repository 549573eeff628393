/*
 * Single callback that hands an integer status to whoever implements it.
 */
package com.drarovo.disasterweather.interfaces;

public interface AlertListener {

    void onAlert(int Status);

}
