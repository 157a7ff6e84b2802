/*
 * Receives either the date that was selected or a notice that selection was cancelled.
 */
package com.renvivex.libcare.widget;

import java.util.Date;

public interface DateCallback {
    void onDateSelected(Date date);

    void onCancel();
}
