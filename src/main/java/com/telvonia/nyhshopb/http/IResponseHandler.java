package com.telvonia.nyhshopb.http;

public interface IResponseHandler {

    /**
     * 失败回调
     *
     * @param statusCode
     * @param error_message
     */
    void onFailure(int statusCode, String error_message);

    /**
     * 下载进度
     *
     * @param currentBytes
     * @param totalBytes
     */
    void onProgress(long currentBytes, long totalBytes);
}
