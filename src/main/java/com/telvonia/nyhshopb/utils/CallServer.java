/*
 * One app-wide NoHttp request queue. add enqueues a request and forwards its result to an
 * HttpListener, optionally showing a loading dialog while the request runs. The dialog is shown in
 * onStart and dismissed in onFinish. If the user cancels the dialog, results for that request are
 * dropped, but the request itself keeps running.
 */
package com.telvonia.nyhshopb.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.telvonia.nyhshopb.widget.CustomProgressDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * NoHttp 请求队列（单例）
 */
public class CallServer {
    private static CallServer instance;
    private final RequestQueue queue;

    private CallServer() {
        // Built once in the private constructor; getRequestIntance creates it lazily under
        // synchronization.
        queue = NoHttp.newRequestQueue();
    }

    public static synchronized CallServer getRequestIntance() {
        if (instance == null) {
            instance = new CallServer();
        }
        return instance;
    }

    /**
     * 添加请求，结果转给 listener
     *
     * @param canCancel 加载框能否被取消，取消后不再回调
     * @param isLoading 请求期间是否显示加载框
     */
    public <T> void add(Context context, int what, Request<T> request, final HttpListener<T> listener,
                        boolean canCancel, boolean isLoading) {
        // The dialog needs an Activity. With any other Context, no dialog is shown even when
        // isLoading is true.
        final Activity activity = context instanceof Activity ? (Activity) context : null;
        final CustomProgressDialog dialog = isLoading && activity != null ? CustomProgressDialog.createDialog(activity) : null;
        // A one-element array lets the anonymous listeners change the flag. It belongs to this
        // call only, so cancelling one dialog silences only its own request.
        final boolean[] cancelled = {false};
        if (dialog != null) {
            dialog.setMessage("正在加载中...");
            dialog.setCancelable(canCancel);
            // Only result delivery is affected: the queued request is not cancelled, and onFinish
            // still runs.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    cancelled[0] = true;
                }
            });
        }
        queue.add(what, request, new OnResponseListener<T>() {
            @Override
            public void onStart(int what) {
                // Showing is skipped when the Activity is already finishing.
                if (dialog != null && !activity.isFinishing()) {
                    dialog.show();
                }
            }

            @Override
            public void onSucceed(int what, Response<T> response) {
                // After the dialog is cancelled, both the success and failure results are dropped.
                if (!cancelled[0]) {
                    listener.onSucceed(what, response);
                }
            }

            @Override
            public void onFailed(int what, Response<T> response) {
                if (!cancelled[0]) {
                    listener.onFailed(what, response);
                }
            }

            @Override
            public void onFinish(int what) {
                // isShowing covers a dialog that was never shown and one already dismissed by
                // cancelling.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }
}
