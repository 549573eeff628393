/*
 * Two no-argument callbacks, one reporting a submit outcome and one reporting a cancel outcome.
 */
package com.drarovo.disasterweather.interfaces;

public interface AlertDialogCallBack {
    void onSubmit();
    void onCancel();
}
