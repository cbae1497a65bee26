/*
 * Holds shipment tracking data: a carrier name and logo, a delivery status, and a list of steps
 * that each pair a status with a time. It does not extend SupportResponse, so there is no code or
 * message to check. Its nested classes are Serializable, just like the outer class.
 */
package com.telvonia.nyhshopb.Response;

import java.io.Serializable;
import java.util.List;

/**
 * 物流信息，轨迹列表可经 Intent 传递
 */
public class WuLiuListBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * deliverystatus is an int, so it reads 0 when it was never set.
         */
        private int deliverystatus;
        private List<DataListBean> list;
        private String logo;
        private String typename;

        public int getDeliverystatus() {
            return deliverystatus;
        }

        public List<DataListBean> getList() {
            return list;
        }

        public String getLogo() {
            return logo;
        }

        public String getTypename() {
            return typename;
        }

        public static class DataListBean implements Serializable {
            private String status;
            private String time;

            public String getStatus() {
                return status;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
