/*
 * Wraps one shared OkHttpClient for form posts, query-string gets and JSON posts. Every public
 * request method builds a Request and hands it to send. send tags the request with the caller's
 * Context, enqueues it and, when the reply arrives, parses the body according to the handler's
 * class: into a Gson type, a JSONObject or the plain string. Success results and all failures are
 * posted through handler, so callbacks run on the main thread and may touch views. cancel uses the
 * same Context tag to stop one page's queued and running calls.
 */
package com.telvonia.nyhshopb.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttp 网络请求封装（单例），结果按 ResponseHandler 的类型解析后在主线程回调
 */
public class OkHttpUtils {
    /**
     * Content type for the bodies built in postJson2; the utf-8 charset makes the string be
     * encoded as UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Created lazily by getInstance. The method is synchronized so that two threads calling it
     * first still get a single client.
     */
    private static OkHttpUtils instance;
    private final OkHttpClient client;
    private final Gson gson = new Gson();
    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OkHttpUtils() {
        // Connect, read and write each time out after 30 seconds. A slow server then ends in
        // onFailure with code 0.
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    /**
     * 表单 post
     */
    public void post(Context context, String url, Map<String, ?> params, IResponseHandler responseHandler) {
        // Entries with a null value are skipped and the rest are sent through String.valueOf. For
        // example, {page=1, name=null} sends only page=1, and a null map sends an empty form.
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        send(context, new Request.Builder().url(url).post(builder.build()), responseHandler);
    }

    /**
     * get，参数拼在地址后
     */
    public void get(Context context, String url, Map<String, ?> params, IResponseHandler responseHandler) {
        // HttpUrl.parse returns null for a malformed or non-http(s) address. In that case the
        // handler gets onFailure with code 0 and nothing is sent.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            fail(responseHandler, 0, "地址错误: " + url);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Unlike post, an entry with a null value is kept: addQueryParameter with a null
                // value adds the name with no "=", so {page=1, name=null} gives ?page=1&name.
                builder.addQueryParameter(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        send(context, new Request.Builder().url(builder.build()).get(), responseHandler);
    }

    /**
     * 参数转成 json 对象 post
     */
    public void postJson(Context context, String url, Map<String, ?> params, IResponseHandler responseHandler) {
        // Gson serializes the whole map as one JSON object; a null map becomes the text "null".
        postJson2(context, url, gson.toJson(params), responseHandler);
    }

    /**
     * 直接 post json 字符串
     */
    public void postJson2(Context context, String url, String json, IResponseHandler responseHandler) {
        send(context, new Request.Builder().url(url).post(RequestBody.create(JSON, json)), responseHandler);
    }

    /**
     * 取消该 context 发出的请求
     */
    public void cancel(Context context) {
        // Both the waiting queue and the running list are scanned, so a call is stopped whether or
        // not it has started. Matching is by identity with the tag set in send. A cancelled call
        // ends in onFailure with code 0.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (context == call.request().tag()) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (context == call.request().tag()) {
                call.cancel();
            }
        }
    }

    private void send(Context context, Request.Builder builder, final IResponseHandler responseHandler) {
        Request request;
        try {
            // tag(context) is what cancel matches on. If build throws IllegalArgumentException,
            // the handler gets onFailure with code 0 instead of the exception reaching the caller.
            request = builder.tag(context).build();
        } catch (IllegalArgumentException e) {
            fail(responseHandler, 0, e.getMessage());
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors, timeouts and cancellations arrive here and are reported with
                // code 0, because there is no HTTP status.
                fail(responseHandler, 0, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                try {
                    // The body is read before the status check; the response is closed in finally
                    // on every path.
                    String body = response.body() == null ? "" : response.body().string();
                    // A non-2xx status fails with the real code and the body is dropped; for
                    // example, 404 gives onFailure(404, "fail status=404").
                    if (!response.isSuccessful()) {
                        fail(responseHandler, code, "fail status=" + code);
                        return;
                    }
                    final Object result;
                    // Parsing runs on OkHttp's background thread, so the main thread receives a
                    // ready object. Gson uses the handler's getType().
                    if (responseHandler instanceof GsonResponseHandler) {
                        result = gson.fromJson(body, ((GsonResponseHandler<?>) responseHandler).getType());
                    } else if (responseHandler instanceof JsonResponseHandler) {
                        result = new JSONObject(body);
                    } else {
                        // Any other handler kind receives the raw body text, for example
                        // JsonArrayResponseHandler.
                        result = body;
                    }
                    handler.post(new Runnable() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public void run() {
                            // The checks run in the same order as the parsing branch above, which
                            // keeps each cast matching what was parsed: the Gson object, the
                            // JSONObject, or the body string.
                            if (responseHandler instanceof GsonResponseHandler) {
                                ((GsonResponseHandler<Object>) responseHandler).onSuccess(code, result);
                            } else if (responseHandler instanceof JsonResponseHandler) {
                                ((JsonResponseHandler) responseHandler).onSuccess(code, (JSONObject) result);
                            } else if (responseHandler instanceof JsonArrayResponseHandler) {
                                ((JsonArrayResponseHandler) responseHandler).onSuccess(code, (String) result);
                            } else if (responseHandler instanceof RawResponseHandler) {
                                ((RawResponseHandler) responseHandler).onSuccess(code, (String) result);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Exceptions from reading or parsing the body end here, reported with the HTTP
                    // status. For example, status 200 with invalid JSON gives onFailure(200, ...)
                    // with the parse message.
                    fail(responseHandler, code, "解析失败: " + e);
                } finally {
                    // Closing in finally releases the connection on every path, including the
                    // early return for a failed status.
                    response.close();
                }
            }
        });
    }

    /**
     * Failure callbacks are posted to the main thread, the same thread as success callbacks,
     * whichever thread found the error.
     */
    private void fail(final IResponseHandler responseHandler, final int code, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                responseHandler.onFailure(code, msg);
            }
        });
    }
}
