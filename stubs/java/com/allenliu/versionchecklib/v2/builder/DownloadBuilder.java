// Stand-in for versionchecklib v2's DownloadBuilder (library not served); asks the user, then hands the download to Android.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

/** 弹出更新提示；用户点“立即更新”后才交给系统 DownloadManager 下载安装包。 */
public class DownloadBuilder {
    private final UIData data;

    public DownloadBuilder(UIData data) {
        this.data = data;
    }

    public void excuteMission(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(data.title)
                .setMessage(data.content)
                .setNegativeButton("取消", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(context);
                    }
                })
                .show();
    }

    private void download(Context context) {
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(data.downloadUrl))
                    .setTitle(data.title)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update.apk");
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // This only enqueues the download. The library also opens the installer for the
            // finished APK, and nothing here starts installation.
            dm.enqueue(request);
        } catch (RuntimeException e) {
            Log.w("VersionChecker", "download failed: " + e);
        }
    }
}
