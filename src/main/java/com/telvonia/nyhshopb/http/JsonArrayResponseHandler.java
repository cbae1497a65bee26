/*
 * Success delivers the body as a String; progress is ignored unless overridden.
 */
package com.telvonia.nyhshopb.http;

public abstract class JsonArrayResponseHandler implements IResponseHandler {

    @Override
    public void onProgress(long currentBytes, long totalBytes) {

    }

    public abstract void onSuccess(int statusCode, String response);

}
