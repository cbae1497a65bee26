// Stand-in for NoHttp's Request (library not served); written from the app's calls.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/** 一个请求：地址、方法、表单参数、请求头和可选的 JSON 请求体；parse 把响应体变成结果。 */
public abstract class Request<T> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String url;
    private final RequestMethod method;
    private final List<String[]> params = new ArrayList<>();
    private final List<String[]> headers = new ArrayList<>();
    private String jsonBody;
    private volatile boolean canceled;

    protected Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    protected abstract T parse(String body) throws Exception;

    /** 取消后队列不再回调这个请求。 */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Values are kept only as text; the library's Request can also take files and binary data for
     * multipart upload, which this stub cannot send.
     */
    public void add(String key, String value) {
        params.add(new String[]{key, value == null ? "" : value});
    }

    public void add(String key, int value) {
        add(key, String.valueOf(value));
    }

    public void add(String key, long value) {
        add(key, String.valueOf(value));
    }

    public void add(String key, double value) {
        add(key, String.valueOf(value));
    }

    public void add(String key, float value) {
        add(key, String.valueOf(value));
    }

    public void add(String key, boolean value) {
        add(key, String.valueOf(value));
    }

    public void addHeader(String key, String value) {
        headers.add(new String[]{key, value == null ? "" : value});
    }

    /** 以 JSON 字符串作为请求体，此时表单参数拼到地址上。 */
    public void setDefineRequestBodyForJson(String json) {
        jsonBody = json;
    }

    okhttp3.Request build() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        boolean formBody = method == RequestMethod.POST && jsonBody == null;
        HttpUrl.Builder ub = parsed.newBuilder();
        FormBody.Builder fb = new FormBody.Builder();
        for (String[] p : params) {
            if (formBody) {
                fb.add(p[0], p[1]);
            } else {
                ub.addQueryParameter(p[0], p[1]);
            }
        }
        okhttp3.Request.Builder rb = new okhttp3.Request.Builder().url(ub.build());
        for (String[] h : headers) {
            rb.addHeader(h[0], h[1]);
        }
        if (method == RequestMethod.POST) {
            RequestBody body = jsonBody != null ? RequestBody.create(JSON, jsonBody) : fb.build();
            rb.post(body);
        } else {
            rb.get();
        }
        return rb.build();
    }
}
