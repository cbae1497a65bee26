/*
 * Handler receiving the unparsed body text with its status code; progress is ignored unless
 * overridden.
 */
package com.telvonia.nyhshopb.http;

public abstract class RawResponseHandler implements IResponseHandler {

    /**
     * 成功返回result
     *
     * @param statusCode
     * @param rawResult
     */
    public abstract void onSuccess(int statusCode, String rawResult);

    @Override
    public void onProgress(long currentBytes, long totalBytes) {

    }
}
