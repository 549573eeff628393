/*
 * Single-method callback that hands a Bitmap to whatever implements it.
 */
package com.drarovo.disasterweather.network;

import android.graphics.Bitmap;

public interface InterfaceGetBitmap {
	public void getBitmap(Bitmap bitmap);
}
