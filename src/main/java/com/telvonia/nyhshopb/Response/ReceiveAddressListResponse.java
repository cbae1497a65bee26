/*
 * Holds a paged list of delivery addresses. page holds ListBean entries with name, mobile, pcc,
 * address, an int defaultStatus and an int id. The reply, the page and the entries all implement
 * Serializable, so a single address can travel in an Intent. dele is the only writable field.
 */
package com.telvonia.nyhshopb.Response;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址(分页)，dele 记录界面上的删除状态
 */
public class ReceiveAddressListResponse extends SupportResponse implements Serializable {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String pcc;
            private String address;
            private int defaultStatus;
            private int id;
            private String mobile;
            private String name;
            /**
             * dele reads 0 after deserialization when the reply lacks it, and keeps whatever
             * setDele last stored.
             */
            private int dele;

            public String getPcc() {
                return pcc;
            }

            public String getAddress() {
                return address;
            }

            public int getDefaultStatus() {
                return defaultStatus;
            }

            public int getId() {
                return id;
            }

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }

            public int getDele() {
                return dele;
            }

            public void setDele(int dele) {
                this.dele = dele;
            }
        }
    }
}
