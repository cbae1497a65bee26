/*
 * Shows a system date dialog limited to the start and end timestamps, optionally followed by a
 * 24-hour time dialog, and reports the chosen moment in milliseconds to the Callback. The setters
 * only store flags that show() reads when it builds the dialogs, so they take effect only if
 * called before show(). show() parses the initial string with DateFormatUtils, and a single
 * Calendar captured by both listeners carries the picked date into the time step. onDestroy
 * dismisses the date dialog from the latest show().
 */
package com.telvonia.nyhshopb.utils;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * 日期（可选带时分）选择框：只能选 start 到 end 之间的时间，选好后回调 Callback.onTimeSelected(毫秒)。
 * 用系统日期/时间对话框实现。
 */
public class CustomDatePicker {
    private Context mContext;
    private Callback mCallback;
    private long mStart;
    private long mEnd;
    private boolean mCancelable = true;
    /**
     * When true, a time dialog follows the date dialog, and str2Long is told to expect an hour and
     * minute part.
     */
    private boolean mPreciseTime = true;
    private boolean mShowAnim = true;
    private DatePickerDialog mDialog;

    public CustomDatePicker(Context context, Callback callback, long startTimestamp, long endTimestamp) {
        mContext = context;
        mCallback = callback;
        mStart = startTimestamp;
        mEnd = endTimestamp;
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    /**
     * true 时选完日期再选时、分。
     */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        mPreciseTime = canShowPreciseTime;
    }

    /**
     * 系统日历式选择本身不循环滚动，这里无需处理。
     */
    public void setScrollLoop(boolean canLoop) {
    }

    public void setCanShowAnim(boolean canShowAnim) {
        mShowAnim = canShowAnim;
    }

    /**
     * 打开选择框，初始选中 dateStr（格式同 DateFormatUtils：yyyy-MM-dd 或 yyyy-MM-dd HH:mm）。
     */
    public void show(String dateStr) {
        final Calendar selected = Calendar.getInstance();
        // str2Long returns 0 when parsing fails, so a bad string falls outside the range and opens
        // on mEnd, unless mStart is 0 or less.
        long time = DateFormatUtils.str2Long(dateStr, mPreciseTime);
        // An out-of-range initial value opens on mEnd, so the dialog does not start on a day it
        // disallows.
        if (time >= mStart && time <= mEnd) {
            selected.setTimeInMillis(time);
        } else {
            selected.setTimeInMillis(mEnd);
        }
        mDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // set(year, month, day) keeps the hour and minute of the initial value, and those
                // seed the time dialog below.
                selected.set(year, month, dayOfMonth);
                if (!mPreciseTime) {
                    // In date-only mode the value goes out without the clamp used below; the day
                    // is still bounded by the picker's min and max dates.
                    mCallback.onTimeSelected(selected.getTimeInMillis());
                    return;
                }
                new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        selected.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        selected.set(Calendar.MINUTE, minute);
                        // The time of day is not limited by the pickers, so it is clamped here;
                        // for example, 08:00 picked on the start day when mStart is at 10:00
                        // returns mStart.
                        mCallback.onTimeSelected(Math.max(mStart, Math.min(mEnd, selected.getTimeInMillis())));
                    }
                }, selected.get(Calendar.HOUR_OF_DAY), selected.get(Calendar.MINUTE), true).show();
            }
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        // These calls limit which days can be selected; hours and minutes on the boundary days are
        // handled by the clamp above.
        mDialog.getDatePicker().setMinDate(mStart);
        mDialog.getDatePicker().setMaxDate(mEnd);
        mDialog.setCancelable(mCancelable);
        if (!mShowAnim) {
            // A window animation of 0 turns off the dialog's open and close animation.
            mDialog.getWindow().setWindowAnimations(0);
        }
        mDialog.show();
    }

    public void onDestroy() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public interface Callback {
        void onTimeSelected(long timestamp);
    }
}
