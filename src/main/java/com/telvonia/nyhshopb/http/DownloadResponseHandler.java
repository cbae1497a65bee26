/*
 * Download callbacks: byte progress, a failure message, or the finished output file.
 */
package com.telvonia.nyhshopb.http;

import java.io.File;

public abstract class DownloadResponseHandler{
    public abstract void  onFinish(File outputFile);

    public abstract void onFailure(String error_msg);

    public abstract void onProgress(long currentBytes, long totalBytes); 

}
