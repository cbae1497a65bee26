/*
 * A pair of callbacks for requests; each receives the request's what code and the Response.
 */
package com.telvonia.nyhshopb.utils;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * NoHttp 请求结果回调
 */
public interface HttpListener<T> {

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);
}
