/*
 * Holds the result of placing an order, nested two levels deep: getData().getData() yields the
 * DataBeanX that holds orderId and orderCode. Either level can be null, so callers must check both
 * before reading the ids.
 */
package com.telvonia.nyhshopb.Response;

/**
 * 服务下单结果
 */
public class SubmitOrderResponse extends SupportResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DataBeanX data;

        public DataBeanX getData() {
            return data;
        }

        public static class DataBeanX {
            private String orderCode;
            private String orderId;

            public String getOrderCode() {
                return orderCode;
            }

            public String getOrderId() {
                return orderId;
            }
        }
    }
}
