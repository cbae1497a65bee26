// Stand-in for NoHttp's OnResponseListener (library not served); written from the app's callbacks.
package com.yanzhenjie.nohttp.rest;

/** 请求回调，全部在主线程：onStart → onSucceed 或 onFailed → onFinish。 */
public interface OnResponseListener<T> {
    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
