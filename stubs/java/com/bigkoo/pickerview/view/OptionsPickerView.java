// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), written from the app's callers.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 条件选择器：一到三级联动滚轮，上一级改变时下一级回到第一项。
 */
public class OptionsPickerView<T> extends BasePickerView {
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;
    private WheelView mWheel1, mWheel2, mWheel3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        mOptions2 = options2;
        mOptions3 = options3;
        mWheels.removeAllViews();
        mWheel1 = addWheel();
        mWheel1.setAdapter(new ArrayWheelAdapter<>(options1));
        mWheel2 = options2 == null ? null : addWheel();
        mWheel3 = options3 == null ? null : addWheel();
        mWheel1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                refresh2();
            }
        });
        if (mWheel2 != null) {
            mWheel2.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    refresh3();
                }
            });
        }
        refresh2();
    }

    private void refresh2() {
        if (mWheel2 != null) {
            mWheel2.setAdapter(new ArrayWheelAdapter<>(at(mOptions2, mWheel1.getCurrentItem())));
        }
        refresh3();
    }

    private void refresh3() {
        if (mWheel3 != null) {
            List<List<T>> level = at(mOptions3, mWheel1.getCurrentItem());
            mWheel3.setAdapter(new ArrayWheelAdapter<>(at(level, mWheel2 == null ? 0 : mWheel2.getCurrentItem())));
        }
    }

    private static <E> List<E> at(List<List<E>> lists, int index) {
        return lists != null && index >= 0 && index < lists.size() && lists.get(index) != null
                ? lists.get(index) : new ArrayList<E>();
    }

    @Override
    protected void onSubmit() {
        if (mPickerOptions.optionsSelectListener != null && mWheel1 != null) {
            // Passes null as the view, where the real library hands over the clicked submit
            // button.
            mPickerOptions.optionsSelectListener.onOptionsSelect(mWheel1.getCurrentItem(),
                    mWheel2 == null ? 0 : mWheel2.getCurrentItem(),
                    mWheel3 == null ? 0 : mWheel3.getCurrentItem(), null);
        }
    }
}
