/*
 * Wraps a page of merchant certification records; the page object holds a list of ListBean
 * entries, one per certification, each a flat set of strings plus two ints. The outer class,
 * PageBean and ListBean all implement Serializable, so one record can be written out whole, as the
 * class comment's Intent use needs.
 */
package com.telvonia.nyhshopb.Response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * 商家认证信息(分页)，一条即一家认证资料，可经 Intent 传递
 */
public class AuthOrNoResponse extends SupportResponse implements Serializable {
    /**
     * Null when the reply lacks a page object, so getPage().getList() must be guarded at both
     * steps.
     */
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    /**
     * Must stay Serializable: Java serialization of the outer response walks into this object, and
     * a non-serializable nested type makes it throw NotSerializableException.
     */
    public static class PageBean implements Serializable {
        /**
         * Java serialization writes this list too, so its runtime class has to be serializable as
         * well.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One certification record; any field added here must be Serializable or transient, or
         * writing the record out fails.
         */
        public static class ListBean implements Serializable {
            private String autId;
            /**
             * State is a String here while shopState is an int, so the two cannot be compared
             * without converting one of them.
             */
            private String state;
            private String blAddress;
            private String blNum;
            private String businessBanner;
            private String businessEndTime;
            private String businessStartTime;
            /**
             * Primitive int: an absent key leaves 0 rather than null, so 0 cannot be told apart
             * from a missing category.
             */
            private int categoryId;
            private String categoryName;
            private String categoryPartId;
            private String city;
            private String cityCode;
            private String cityPartId;
            private String companyType;
            private String contact;
            private String contactName;
            private String county;
            private String countyCode;
            private String cpAddr;
            private String cpLogo;
            private String cpName;
            private String cpTel;
            private String detal;
            private String idCard1;
            private String idCard2;
            /**
             * Gson reads the JSON key "message" into this field; the Java name can change freely
             * as long as the annotation keeps the key.
             */
            @SerializedName("message")
            private String messageX;
            private String name;
            private String province;
            private String provinceCode;
            private String sellerId;
            private String shopCheckMsg;
            private String shopName;
            private String shopQrcode;
            /**
             * Also an int, so a missing value reads as 0 and shares that value with any real state
             * 0.
             */
            private int shopState;
            private String shopTel;
            private String telCode;

            public String getAutId() {
                return autId;
            }

            public String getState() {
                return state;
            }

            public String getBlAddress() {
                return blAddress;
            }

            public String getBlNum() {
                return blNum;
            }

            public String getBusinessBanner() {
                return businessBanner;
            }

            public String getBusinessEndTime() {
                return businessEndTime;
            }

            public String getBusinessStartTime() {
                return businessStartTime;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getCategoryPartId() {
                return categoryPartId;
            }

            public String getCity() {
                return city;
            }

            public String getCityCode() {
                return cityCode;
            }

            public String getCityPartId() {
                return cityPartId;
            }

            public String getCompanyType() {
                return companyType;
            }

            public String getContact() {
                return contact;
            }

            public String getContactName() {
                return contactName;
            }

            public String getCounty() {
                return county;
            }

            public String getCountyCode() {
                return countyCode;
            }

            public String getCpAddr() {
                return cpAddr;
            }

            public String getCpLogo() {
                return cpLogo;
            }

            public String getCpName() {
                return cpName;
            }

            public String getCpTel() {
                return cpTel;
            }

            public String getDetal() {
                return detal;
            }

            public String getIdCard1() {
                return idCard1;
            }

            public String getIdCard2() {
                return idCard2;
            }

            public String getMessageX() {
                return messageX;
            }

            public String getName() {
                return name;
            }

            public String getProvince() {
                return province;
            }

            public String getProvinceCode() {
                return provinceCode;
            }

            public String getSellerId() {
                return sellerId;
            }

            public String getShopCheckMsg() {
                return shopCheckMsg;
            }

            public String getShopName() {
                return shopName;
            }

            public String getShopQrcode() {
                return shopQrcode;
            }

            public int getShopState() {
                return shopState;
            }

            public String getShopTel() {
                return shopTel;
            }

            public String getTelCode() {
                return telCode;
            }
        }
    }
}
