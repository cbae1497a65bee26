// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), written from the app's callers.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 时间选择器：按 type 显示 年/月/日/时/分/秒 滚轮，初始为当前时间。
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final WheelView[] mWheelViews = new WheelView[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar now = Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            if (options.type == null || i >= options.type.length || !options.type[i]) {
                continue;
            }
            List<String> items = new ArrayList<>();
            for (int v = MIN[i]; v <= MAX[i]; v++) {
                items.add((v < 10 ? "0" + v : "" + v) + LABELS[i]);
            }
            WheelView wheel = addWheel();
            wheel.setAdapter(new ArrayWheelAdapter<>(items));
            int value = now.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
            wheel.setCurrentItem(value - MIN[i]);
            mWheelViews[i] = wheel;
        }
    }

    @Override
    protected void onSubmit() {
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (mWheelViews[i] == null) {
                continue;
            }
            int value = MIN[i] + mWheelViews[i].getCurrentItem();
            if (i == 2) {
                day = value;
            } else {
                cal.set(FIELDS[i], FIELDS[i] == Calendar.MONTH ? value - 1 : value);
            }
        }
        // The day wheel always offers 1 to 31, unlike the real picker, which sizes it to the
        // chosen month. Here a day that is too large is cut to the month's last day, so 31 in a
        // non-leap February gives 28.
        cal.set(Calendar.DAY_OF_MONTH, Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(cal.getTime(), null);
        }
    }
}
