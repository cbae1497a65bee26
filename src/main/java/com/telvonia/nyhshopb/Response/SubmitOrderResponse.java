package com.telvonia.nyhshopb.Response;

/**
 * 服务下单结果
 */
public class SubmitOrderResponse {
    private String code;
    private DataBean data;
    private String message;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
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
