package com.telvonia.nyhshopb.Response;

/**
 * 取消订单的返回，只看请求是否成功
 */
public class CancelOrder extends SupportResponse {
}
