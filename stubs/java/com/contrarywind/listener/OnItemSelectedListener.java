// Stand-in for the Android-PickerView wheel library (com.contrarywind), written from the app's callers.
package com.contrarywind.listener;

/**
 * 滚轮选中项改变时回调。
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
