package com.telvonia.nyhshopb.http;

import org.json.JSONObject;

public abstract class JsonResponseHandler implements IResponseHandler {

    /**
     * 进度回调
     *
     * @param currentBytes
     * @param totalBytes
     */
    @Override
    public void onProgress(long currentBytes, long totalBytes) {
    }
    /**
     * 成功回调
     *
     * @param statusCode
     * @param jsonObject
     */
    public abstract void onSuccess(int statusCode, JSONObject jsonObject);
}
