/*
 * Holds a response whose payload is one shop record: the status inherited from SupportResponse
 * plus a DataBean in data. DataBean is a flat holder of 37 String fields, each with its own getter
 * and setter, and no logic, validation or defaults beyond null. Nothing is computed or converted,
 * so counts, amounts, times and flags all reach callers as raw text. Callers may set and read
 * fields in any order.
 */
package com.telvonia.nyhshopb.Response;

/**
 * Extending SupportResponse brings in the status accessors that other code here calls (getCode,
 * getMessage); only the payload is declared in this class.
 */
public class StaffRoleResponse extends SupportResponse {

    /**
     * Null until setData runs, so readers need a null check before reaching into the payload.
     */
    private DataBean data;

    /**
     * Returns the stored DataBean itself, so changes made through it are seen by every holder of
     * this response.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an enclosing StaffRoleResponse and keeps
     * no reference to one.
     */
    public static class DataBean {

        /**
         * Every field starts null and stays null until its setter runs; there is no constructor
         * that fills anything in.
         */
        private String shopId;
        private String shopSn;
        private String shopName;
        private String shopTel;
        private String shopContacts;
        private String shopType;
        private String shopRegion;
        private String shopAddress;
        private String autId;
        /**
         * A flag kept as a String, so any check on it must be a string comparison, and null is a
         * possible third state.
         */
        private String delFlag;
        private String updateTime;
        /**
         * One String field; if it holds both parts its name suggests, splitting and parsing are
         * left to callers.
         */
        private String latAndLong;
        /**
         * The pay-named fields (this one, aliPay, wxPay, yhPay) are independent Strings; nothing
         * here ties them together or limits their values.
         */
        private String xcxyh_pay;
        private String aliPay;
        private String wxPay;
        private String yhPay;
        private String applyType;
        private String describe;
        private String facilities;
        /**
         * Numeric-looking values such as salesAmount, orderCnt, scanCount, discount and toalMonth
         * are kept as Strings, so sums or comparisons need parsing first, and parsing a null or
         * blank value with Integer.parseInt or Double.parseDouble throws.
         */
        private String salesAmount;
        private String roleId;
        private String creationTime;
        private String visitorTel;
        private String telCode;
        private String refereeCode;
        private String discount;
        /**
         * The field, its getter and its setter all use this exact spelling, which starts with a
         * capital letter unlike its neighbours.
         */
        private String Stringroduce;
        private String orderCnt;
        private String strHours;
        private String schedule;
        private String endHours;
        private String auditStatus;
        private String toalMonth;
        private String auditTxt;
        private String mainPhoto;
        private String scanCount;
        /**
         * A single String despite the List in its name; no collection type is used, so callers
         * receive whatever text was set.
         */
        private String nyhShopDynamicList;


        /**
         * The accessors follow the field order only loosely; each pair reads or writes exactly one
         * field, with no copying or checks.
         */
        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopSn() {
            return shopSn;
        }

        public void setShopSn(String shopSn) {
            this.shopSn = shopSn;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopTel() {
            return shopTel;
        }

        public void setShopTel(String shopTel) {
            this.shopTel = shopTel;
        }

        public String getShopContacts() {
            return shopContacts;
        }

        public void setShopContacts(String shopContacts) {
            this.shopContacts = shopContacts;
        }

        public String getShopType() {
            return shopType;
        }

        public void setShopType(String shopType) {
            this.shopType = shopType;
        }

        public String getShopRegion() {
            return shopRegion;
        }

        public void setShopRegion(String shopRegion) {
            this.shopRegion = shopRegion;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public void setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
        }

        public String getRefereeCode() {
            return refereeCode;
        }

        public void setRefereeCode(String refereeCode) {
            this.refereeCode = refereeCode;
        }

        public String getSchedule() {
            return schedule;
        }

        public void setSchedule(String schedule) {
            this.schedule = schedule;
        }

        public String getMainPhoto() {
            return mainPhoto;
        }

        public void setMainPhoto(String mainPhoto) {
            this.mainPhoto = mainPhoto;
        }

        public String getApplyType() {
            return applyType;
        }

        public void setApplyType(String applyType) {
            this.applyType = applyType;
        }

        public String getLatAndLong() {
            return latAndLong;
        }

        public void setLatAndLong(String latAndLong) {
            this.latAndLong = latAndLong;
        }

        public String getVisitorTel() {
            return visitorTel;
        }

        public void setVisitorTel(String visitorTel) {
            this.visitorTel = visitorTel;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getFacilities() {
            return facilities;
        }

        public void setFacilities(String facilities) {
            this.facilities = facilities;
        }

        public String getStringroduce() {
            return Stringroduce;
        }

        /**
         * The parameter has the same name as the field, so this. is what makes the assignment
         * reach the field.
         */
        public void setStringroduce(String Stringroduce) {
            this.Stringroduce = Stringroduce;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getAuditTxt() {
            return auditTxt;
        }

        public void setAuditTxt(String auditTxt) {
            this.auditTxt = auditTxt;
        }

        public String getToalMonth() {
            return toalMonth;
        }

        public void setToalMonth(String toalMonth) {
            this.toalMonth = toalMonth;
        }

        public String getStrHours() {
            return strHours;
        }

        public void setStrHours(String strHours) {
            this.strHours = strHours;
        }

        public String getEndHours() {
            return endHours;
        }

        public void setEndHours(String endHours) {
            this.endHours = endHours;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(String creationTime) {
            this.creationTime = creationTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getTelCode() {
            return telCode;
        }

        public void setTelCode(String telCode) {
            this.telCode = telCode;
        }

        public String getYhPay() {
            return yhPay;
        }

        public void setYhPay(String yhPay) {
            this.yhPay = yhPay;
        }

        public String getWxPay() {
            return wxPay;
        }

        public void setWxPay(String wxPay) {
            this.wxPay = wxPay;
        }

        public String getAliPay() {
            return aliPay;
        }

        public void setAliPay(String aliPay) {
            this.aliPay = aliPay;
        }

        /**
         * Keeps the underscore from the field name, so the accessors are getXcxyh_pay and
         * setXcxyh_pay.
         */
        public String getXcxyh_pay() {
            return xcxyh_pay;
        }

        public void setXcxyh_pay(String xcxyh_pay) {
            this.xcxyh_pay = xcxyh_pay;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }


        /**
         * Returns the raw String as set; no splitting into elements happens here.
         */
        public String getNyhShopDynamicList() {
            return nyhShopDynamicList;
        }

        public void setNyhShopDynamicList(String nyhShopDynamicList) {
            this.nyhShopDynamicList = nyhShopDynamicList;
        }

        public String getAutId() {
            return autId;
        }

        public void setAutId(String autId) {
            this.autId = autId;
        }

        public String getOrderCnt() {
            return orderCnt;
        }

        public void setOrderCnt(String orderCnt) {
            this.orderCnt = orderCnt;
        }

        public String getSalesAmount() {
            return salesAmount;
        }

        public void setSalesAmount(String salesAmount) {
            this.salesAmount = salesAmount;
        }

        public String getRoleId() {
            return roleId;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        /**
         * Because the fields are private, a new field can be reached only after a getter and
         * setter are added for it.
         */
        public String getScanCount() {
            return scanCount;
        }

        public void setScanCount(String scanCount) {
            this.scanCount = scanCount;
        }
    }
}
