/*
 * Uploads a list of local image paths to the OSS bucket one at a time and collects their public
 * URLs in a static list. ossUpLoad takes the head of the list, handles it, removes it and calls
 * itself on the rest. Real uploads recurse from the success callback, so files go up in order and
 * the call returns before the batch ends. Paths that already contain the mapped OSS host are kept
 * as they are, and empty or missing paths are dropped. Results are read through getBackUrls and
 * build up across batches until clearBackUrls is called.
 */
package com.telvonia.nyhshopb.widget;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.base.MyApplication;
import com.telvonia.nyhshopb.http.ServerAddress;
import com.telvonia.nyhshopb.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UpLoadActivity {
    private static String bucketName = "nyh";
    /**
     * Shared by every call; its order matches the input list without the dropped entries.
     */
    private static List<String> backUrls = new ArrayList<>();
    /**
     * The caller's urls list is emptied as it is processed, so pass a list that may be changed.
     */
    public static void ossUpLoad(final List<String> urls, final OSS oss) {
        Log.e("TAG",""+urls.size());
        if (urls.size()<=0){
            Log.e("TAG","wanle");
            Log.e("wanle",backUrls.toString()+backUrls.size());
            // Passes the static list to its own setter, so the field still refers to the same
            // list.
            setBackUrls(backUrls);
            return;
        }
        final String url = urls.get(0);
        // 已经是OSS地址的直接保留
        if(url.contains(ServerAddress.map("nyh.oss"))){
            backUrls.add(url);
            urls.remove(0);
            ossUpLoad(urls,oss);
            return;
        }
        if (TextUtils.isEmpty(url)) {
            Log.e("TAG","url为空就没必要上传了");
            urls.remove(0);
            ossUpLoad(urls,oss);
            return;
        }
        final File file = new File(url);
        if (!file.exists()) {
            Log.e("TAG","文件为空或不存在就没必要上传了");
            urls.remove(0);
            ossUpLoad(urls,oss);
            return;
        }
        String suffix = "";
        // The suffix keeps the dot, so photo.jpg gives .jpg; a name without a dot gives no suffix.
        if(file.isFile() && file.getName().lastIndexOf(".") >= 0){
            suffix=file.getName().substring(file.getName().lastIndexOf("."));
        }

        // The key is the fixed folder, then the current time in milliseconds, then the suffix.
        final String objectKey = "ios/storePicture/web_0/"+System.currentTimeMillis() + suffix;

        Log.e("TAG",objectKey);
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, url);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The head is removed only after success; the stored URL is presigned from the
                // application's OSS client rather than from the one passed in.
                urls.remove(0);
                Log.e("TAG", MyApplication.getOss().presignPublicObjectURL(bucketName,objectKey));
                backUrls.add(MyApplication.getOss().presignPublicObjectURL(bucketName,objectKey));

                Log.e("TAGssssss",""+backUrls.size());
                Log.e("TAGssssssdsdsffffs",""+backUrls.toString());
                ossUpLoad(urls,oss);

            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                // The chain stops here. The failed entry stays in urls, and backUrls holds only
                // the earlier results, so the caller doesn't go on; the user is told.
                GloableConstant.getInstance().stopProgressDialog();
                ToastUtil.showShortToast("上传图片错误");
            }
        });
    }

    public static List<String> getBackUrls() {
        Log.e("klklk",""+backUrls.size());
        return backUrls;
    }

    public static void setBackUrls(List<String> backUrls) {
        UpLoadActivity.backUrls = backUrls;
    }
    public static void clearBackUrls(){
        backUrls.clear();
    }
}
