// Stand-in for NoHttp's RequestQueue (library not served); runs requests on okhttp, answers on the main thread.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.yanzhenjie.nohttp.NoHttp;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** 请求队列：后台线程执行（网络失败按配置重试），结果交回主线程；取消的请求不再回调，停止后不再收请求。 */
public class RequestQueue {
    /**
     * One static pool of three daemon threads serves every queue, whereas the library's
     * newRequestQueue starts threads for each queue it makes.
     */
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "NoHttp");
            t.setDaemon(true);
            return t;
        }
    });
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<Request<?>> pending = Collections.synchronizedSet(new HashSet<Request<?>>());
    private volatile boolean stopped;

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        if (stopped) {
            return;
        }
        pending.add(request);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!request.isCanceled()) {
                    listener.onStart(what);
                }
            }
        });
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                deliver(what, request, execute(request), listener);
            }
        });
    }

    public void cancelAll() {
        synchronized (pending) {
            for (Request<?> request : pending) {
                request.cancel();
            }
            pending.clear();
        }
    }

    public void stop() {
        stopped = true;
        cancelAll();
    }

    private <T> Response<T> execute(Request<T> request) {
        int code = -1;
        try {
            okhttp3.Request call = request.build();
            IOException last = null;
            for (int i = 0; i <= NoHttp.retryCount(); i++) {
                try (okhttp3.Response r = NoHttp.client().newCall(call).execute()) {
                    code = r.code();
                    String body = r.body() == null ? "" : r.body().string();
                    return new Response<>(request.parse(body), code, null);
                } catch (IOException e) {
                    last = e;
                }
            }
            throw last;
        } catch (Exception e) {
            Log.w("NoHttp", "request failed: " + e);
            return new Response<>(null, code, e);
        }
    }

    private <T> void deliver(final int what, final Request<T> request, final Response<T> response,
                             final OnResponseListener<T> listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                pending.remove(request);
                if (request.isCanceled()) {
                    return;
                }
                if (response.getException() == null) {
                    listener.onSucceed(what, response);
                } else {
                    listener.onFailed(what, response);
                }
                listener.onFinish(what);
            }
        });
    }
}
