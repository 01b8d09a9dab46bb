/*
 * Stand-in for Android-PickerView's OnTimeSelectListener (not served by any registry): told the
 * date the time picker's wheels show when the picker returns its data.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
