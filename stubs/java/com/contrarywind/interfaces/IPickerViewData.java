// Stand-in for the Android-PickerView wheel library (com.contrarywind), written from the app's callers.
package com.contrarywind.interfaces;

/**
 * 数据实现此接口时，滚轮显示 getPickerViewText() 而不是 toString()。
 */
public interface IPickerViewData {
    String getPickerViewText();
}
