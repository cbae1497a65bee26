/*
 * A read-only province record for the picker library: a name plus cities, where each city holds
 * its district names as plain strings.
 */
package com.telvonia.nyhshopb.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * province.json 中的一个省：名称和它的城市(每个城市带区县名列表)，供三级联动选择器使用
 */
public class JsonBean implements IPickerViewData {
    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    /**
     * Null when the source omits the list, so callers that fill the next picker column from it
     * must handle that case.
     */
    public List<CityBean> getCityList() {
        return cityList;
    }

    // 选择器显示省名
    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
