// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), written from the app's callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * 时间选择器点“确定”时回调选中的时间。
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
