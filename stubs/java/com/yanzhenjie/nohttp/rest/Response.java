// Stand-in for NoHttp's Response (library not served); written from the app's calls.
package com.yanzhenjie.nohttp.rest;

/** 一次请求的结果：解析好的数据（失败时为 null）、HTTP 状态码和异常。 */
public class Response<T> {
    private final T result;
    private final int code;
    private final Exception exception;

    Response(T result, int code, Exception exception) {
        this.result = result;
        this.code = code;
        this.exception = exception;
    }

    public T get() {
        return result;
    }

    public int responseCode() {
        return code;
    }

    public Exception getException() {
        return exception;
    }
}
