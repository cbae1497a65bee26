/*
 * Holds a chosen province, city and county, each as a name and an id, plus an adCode. Every field
 * has a getter and a setter, so each selection page can fill in its own level. The object can then
 * be passed on through an Intent because it is Serializable. Levels not set yet read as null on
 * the next page.
 */
package com.telvonia.nyhshopb.Response;

import java.io.Serializable;

/**
 * 选中的省、市、区县(名称与编码)，在选择页之间经 Intent 传递
 */
public class ProvinceCityCountyModel implements Serializable {
    /**
     * adCode is set on its own, apart from the three ids, so nothing here keeps it consistent with
     * countyId.
     */
    private String adCode;
    private String cityId;
    private String cityName;
    private String countyId;
    private String countyName;
    private String provinceId;
    private String provinceName;

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyId() {
        return countyId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
