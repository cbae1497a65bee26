/*
 * Fires an asynchronous GET to one address on a fresh OkHttpClient.
 */
package com.telvonia.nyhshopb.http;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 只使用http访问网络的工具类
 */
public class HttpUtilOnly {

    public static void sendRequestWithOkhttp(
            String address,
            Callback callback
    ){
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(address)
                .build();
        // Returns at once; OkHttp calls the callback on its worker thread.
        client.newCall(request).enqueue(callback);
    }
}
