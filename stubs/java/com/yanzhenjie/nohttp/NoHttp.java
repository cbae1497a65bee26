// Stand-in for NoHttp's entry point (library not served); sends through the served okhttp3.
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** 初始化网络配置，创建请求队列和 JSONObject 请求。 */
public final class NoHttp {
    private static OkHttpClient sClient;
    private static int sRetry;

    private NoHttp() {
    }

    public static synchronized void initialize(InitializationConfig config) {
        sClient = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
                .build();
        sRetry = config.retry;
    }

    /** 未初始化时用 okhttp 的默认配置。 */
    public static synchronized OkHttpClient client() {
        // Unlike the library, which throws when used before initialize, this stub falls back to a
        // default OkHttpClient.
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    public static synchronized int retryCount() {
        return sRetry;
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }

    public static Request<JSONObject> createJsonObjectRequest(String url, RequestMethod method) {
        return new Request<JSONObject>(url, method) {
            @Override
            protected JSONObject parse(String body) throws Exception {
                return new JSONObject(body);
            }
        };
    }
}
