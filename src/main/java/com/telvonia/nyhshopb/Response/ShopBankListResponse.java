/*
 * Holds a shop's withdrawal accounts, each with an id, name, bankName, bankCardNo and type. The
 * reply and its entries are Serializable, so a chosen account can be passed in an Intent. type is
 * a string whose values are not defined here.
 */
package com.telvonia.nyhshopb.Response;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺提现账户
 */
public class ShopBankListResponse extends SupportResponse implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String bankCardNo;
        private String bankName;
        private String name;
        private String type;
        private String id;

        public String getBankCardNo() {
            return bankCardNo;
        }

        public String getBankName() {
            return bankName;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }
    }
}
