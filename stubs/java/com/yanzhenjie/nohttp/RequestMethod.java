// Stand-in for NoHttp's RequestMethod (library not served); written from the app's calls.
package com.yanzhenjie.nohttp;

/** 请求方法：GET 把参数拼到地址上，POST 把参数放进请求体。 */
public enum RequestMethod {
    GET, POST
}
