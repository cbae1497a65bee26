/*
 * Lets the signed-in user edit avatar, nickname, sex and description. initView starts an
 * asynchronous profile fetch that fills the views and stores the current portrait URL in
 * mPhotoStr. Choosing a photo through the camera, gallery and crop flow replaces mPhotoStr with a
 * local file path. Saving from the toolbar compares mPhotoStr with the fetched portrait. If they
 * match, it posts the profile directly; otherwise it uploads the file to object storage on a
 * worker thread and then posts the profile with the returned URL.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.RegisterResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.fragment.SexDialogFragment;
import com.telvonia.nyhshopb.fragment.TakePhotoDialogFragment;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.ServerAddress;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.CommonUtils;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.widget.MyTimeTask;
import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;
import com.obs.services.model.PutObjectResult;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditPersonalInfoActivity extends BaseActivity {

    private static final String TAG = "Edit";
    /**
     * Request codes for activity results. The nickname, describe, camera, gallery and crop codes
     * are 1 to 5 and must stay distinct, because onActivityResult picks its case from the code
     * alone.
     */
    private static final int CAMERA_OPEN_REQUEST_CODE = 3;
    private static final int GALLERY_OPEN_REQUEST_CODE = 4;
    private static final int NICKNAME_CODE = 1;
    private static final int DESCRIBE_CODE = 2;
    private static final int TIMER=999;
    private static int counter=0;
    private static final int CROP_IMAGE_REQUEST_CODE = 5;
    /**
     * Both dialogs are built once, with the activity, when the fields are initialised, and are
     * reused for every show; initView attaches their callbacks.
     */
    TakePhotoDialogFragment dialogFragment = new TakePhotoDialogFragment(this);
    SexDialogFragment mSexDialog=new SexDialogFragment(this);
    RoundedImageView addPhoto;
    EditText mNickname;
    TextView mSex;
    EditText mDescribe;
    /**
     * Profile from getUserInfo. It stays null until that response succeeds, and upLoadPhoto treats
     * null as an empty portrait.
     */
    private RegisterResponse.mData data;
    private String mCameraFilePath = "";
    private String mCropImgFilePath = "";
    /**
     * Current avatar source: the server portrait URL after getUserInfo, or the newest camera or
     * crop file path. upLoadPhoto uploads only when this differs from data's portrait.
     */
    private String mPhotoStr="";
    /**
     * URL returned by a successful upload, which is then passed to editPersonal as the portrait.
     */
    private String mPhotourl="";
    private List<String> datas=new ArrayList<String>();
    /**
     * Created on the first save in editPersonal and reused by later saves; onDestroy cancels and
     * stops it.
     */
    private RequestQueue mQueue;
    private Request<JSONObject> request;
    /**
     * Set by the sex dialog, but the value sent on save is read from mSex's text, which the dialog
     * sets to the same string.
     */
    private String sex="";
    private String imageUrl="";
    private ObsClient obsClient;
    private MyTimeTask task;
    /**
     * Endpoint and key pair, used once in initView to build obsClient.
     */
    String endPoint = ServerAddress.map("obs.cn-north-4.myhuaweicloud.com");
    String ak = "YOUR_ACCESS_KEY";
    String sk = "YOUR_SECRET_KEY";
    @Override
    protected int getLayoutId() {
        return R.layout.edit_personal_info_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("保存");
        setToolbarTitle().setText("编辑资料");
        // This request is asynchronous. upLoadPhoto compares with data once this response has
        // arrived.
        getUserInfo();
        // Built here once and used later from the upload thread in upLoadPhoto.
        obsClient = new ObsClient(ak,sk,endPoint);
        dialogFragment.setOnDialogClickListener(new TakePhotoDialogFragment.OnDialogClickListener() {
            @Override
            public void onTakePhotoClickListener() {
                ToastUtil.showShortToast("拍照");
                // generateCameraFilePath also sets mCameraFilePath and mPhotoStr, so the target
                // path is already in state when the camera result returns.
                CommonUtils.startCamera(EditPersonalInfoActivity.this, CAMERA_OPEN_REQUEST_CODE, generateCameraFilePath());

                dialogFragment.dismiss();
            }

            @Override
            public void onAlbumClickListener() {
                ToastUtil.showShortToast("相册");
                CommonUtils.startGallery(EditPersonalInfoActivity.this, GALLERY_OPEN_REQUEST_CODE);
                dialogFragment.dismiss();
            }
        });
        mSexDialog.setOnDialogClickListener(new SexDialogFragment.OnDialogClickListener() {
            @Override
            public void onBoyClickListener() {
                // Label and field get the same text; upLoadPhoto sends the label's text.
                sex="男";
                mSex.setText("男");
                mSexDialog.dismiss();
            }

            @Override
            public void onGirlClickListener() {
                sex="女";
                mSex.setText("女");
                mSexDialog.dismiss();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.photo:
                //申请权限
                if (XXPermissions.isHasPermission(EditPersonalInfoActivity.this, "android.permission.CAMERA") && XXPermissions.isHasPermission(EditPersonalInfoActivity.this, "android.permission.READ_EXTERNAL_STORAGE")) {
                    dialogFragment.setCancelable(true);
                    dialogFragment.show(getSupportFragmentManager(), "dialog_to_take_photo");
                } else {
                    XXPermissions.with(EditPersonalInfoActivity.this)
                            .permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")
                            .request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    if (isAll) {
                                        dialogFragment.setCancelable(true);
                                        dialogFragment.show(getSupportFragmentManager(), "dialog_to_take_photo");
                                    } else {
                                        ToastUtil.showShortToast("部分权限未正常授权，请重新授权权限");
                                    }
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    ToastUtil.showShortToast("权限未获得，请允许应用使用权限");
                                }
                            });

                }
                break;
            case R.id.nickname_ly:
                break;
            case R.id.sex_ly:
                mSexDialog.setCancelable(true);
                mSexDialog.show(getSupportFragmentManager(),"dialog_sex");
                break;
            case R.id.describe_ly:
                break;
            // Saving requires a nickname that is not blank after trimming. The progress dialog
            // started here is stopped in editPersonal's onFinish, or when the avatar upload fails.
            case R.id.toolbar_subtitle:
                if(mNickname.getText().toString().trim().isEmpty()){
                    ToastUtil.showShortToast("昵称不能为空");
                    return;
                }
                if(mNickname.getText().toString().trim().isEmpty()){
                    ToastUtil.showShortToast("昵称不能为空");
                    return;
                }
                GloableConstant.getInstance().startProgressDialog(EditPersonalInfoActivity.this);
                upLoadPhoto();
                break;
        }
    }

    /**
     * Builds <external storage>/camera/<current millis>.jpg, for example camera/1700000000000.jpg,
     * and creates the folder if it is missing. It records the path as both the camera target and
     * the pending avatar.
     */
    private String generateCameraFilePath() {
        String dirPath = Environment.getExternalStorageDirectory() + File.separator + "camera";
        File mFile = new File(dirPath);
        if (!mFile.exists()) {
            mFile.mkdirs();
        }
        String path = dirPath + File.separator + System.currentTimeMillis() + ".jpg";
        mCameraFilePath = path;
        mPhotoStr=path;
        return path;
    }

    /**
     * Uses the same naming as generateCameraFilePath but records the path as the crop output.
     * Because it also replaces mPhotoStr, the avatar to upload becomes the cropped file as soon as
     * cropping starts, before the crop activity returns.
     */
    private String generateCropImgFilePath() {
        String dirPath = Environment.getExternalStorageDirectory() + File.separator + "camera";
        File mFile = new File(dirPath);
        if (!mFile.exists()) {
            mFile.mkdirs();
        }
        String path = dirPath + File.separator + System.currentTimeMillis() + ".jpg";
        mCropImgFilePath = path;
        mPhotoStr=path;
        return path;
    }

    /**
     * inJustDecodeBounds makes decodeFile read only the image header. The returned options
     * therefore carry outWidth and outHeight without loading pixels, and the crop launch uses them
     * as the source size.
     */
    private BitmapFactory.Options getBitampOptions(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return options;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "");

        Log.e(TAG, "onActivityResult::requestCode = " + requestCode);
        Log.e(TAG, "onActivityResult::resultCode = " + resultCode);

        // Cancelled results are ignored, so state set before the launch, such as mPhotoStr from a
        // generate method, keeps that value.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case NICKNAME_CODE:
                mNickname.setText(data.getExtras().get("data").toString());
                break;
            case DESCRIBE_CODE:
                // The description is capped at 8 characters: a 10-character result keeps its first
                // 8, and one of 8 or fewer is kept whole.
                if(data.getExtras().get("describe").toString().length()>8){
                    mDescribe.setText(data.getExtras().get("describe").toString().substring(0,8));
                }else {
                    mDescribe.setText(data.getExtras().get("describe").toString());
                }
                break;
            case CAMERA_OPEN_REQUEST_CODE:
                dialogFragment.dismiss();
                // With no extras, the camera wrote the full image to mCameraFilePath, which is
                // then cropped to the avatar view's size. With extras, the bitmap in them is only
                // shown, and mPhotoStr stays the camera path.
                if (data == null || data.getExtras() == null) {
                    Log.e(TAG, "onActivityResult::CAMERA_OPEN_REQUEST_CODE::data null");

                    BitmapFactory.Options options = getBitampOptions(mCameraFilePath);

                    generateCropImgFilePath();
                    CommonUtils.startCropImage(this, mCameraFilePath, mCropImgFilePath, options.outWidth, options.outHeight, addPhoto.getWidth(), addPhoto.getHeight(), CROP_IMAGE_REQUEST_CODE);
                } else {
                    Bundle extras = data.getExtras();
                    Log.e(TAG, "onActivityResult::CAMERA_OPEN_REQUEST_CODE::data = " + extras.get("data"));
                    Glide.with(this).load(extras.get("data")).into(addPhoto);
                }
                break;
            case GALLERY_OPEN_REQUEST_CODE:


                if (data == null) {
                    Log.e(TAG, "onActivityResult::GALLERY_OPEN_REQUEST_CODE::data null");
                } else {

                    Log.e(TAG, "onActivityResult::GALLERY_OPEN_REQUEST_CODE::data = " + data.getData());

                    // The gallery URI is resolved to a file path so its size can be read and the
                    // crop launched. The picked image is also shown at once from the URI, before
                    // cropping finishes.
                    String mGalleryPath = CommonUtils.parseGalleryPath(this, data.getData());
                    Log.e(TAG, "onActivityResult::GALLERY_OPEN_REQUEST_CODE::mGalleryPath = " + mGalleryPath);

                    BitmapFactory.Options options = getBitampOptions(mGalleryPath);

                    generateCropImgFilePath();
                    CommonUtils.startCropImage(this, mGalleryPath, mCropImgFilePath, options.outWidth, options.outHeight, addPhoto.getWidth(), addPhoto.getHeight(), CROP_IMAGE_REQUEST_CODE);
                    Glide.with(this).load(data.getData()).into(addPhoto);
                }
                break;

            case CROP_IMAGE_REQUEST_CODE:
                dialogFragment.dismiss();
                Log.e(TAG, "onActivityResult::CROP_IMAGE_REQUEST_CODE::mCropImgFilePath = " + mCropImgFilePath);
                // The cropped file replaces the preview; mPhotoStr already names this file, set by
                // generateCropImgFilePath.
                addPhoto.setImageBitmap(BitmapFactory.decodeFile(mCropImgFilePath));
                break;
        }
    }

    /**
     * An unchanged avatar skips the upload and sends the existing URL ("" before the user's
     * profile has arrived). A changed one is uploaded on a worker thread, because network I/O is
     * not allowed on the main thread.
     */
    private void upLoadPhoto(){
        if(TextUtils.equals(mPhotoStr, data == null ? "" : data.getPortrait())){
            Log.e("mPhotoStr",mPhotoStr+"---");
            editPersonal(mPhotoStr,mSex.getText().toString(),mNickname.getText().toString(),mDescribe.getText().toString());
        }else {
            new Thread(new Runnable(){
                @Override
                public void run() {
                    File file= new File(mPhotoStr);
                    // If the local file is missing, the thread returns and the profile is not
                    // posted; the user is told.
                    if(!file.exists()){
                        Log.e("TAG", "文件为空或不存在就没必要上传了");
                        GloableConstant.getInstance().stopProgressDialog();
                        ToastUtil.showShortToast("上传头像错误");
                        return;
                    }
                    String fileSuffix = "";
                    if(file.isFile()){
                        // The suffix runs from the last dot, so 1700000000000.jpg gives .jpg. It
                        // stays empty when the path is not a regular file.
                        fileSuffix = file.getName().substring(file.getName().lastIndexOf("."));
                    }
                    //timeStamp 时间戳
                    String timeStamp=System.currentTimeMillis()+"";

                    // Each upload is named by the current time, for example
                    // ios/storePicture/web_0/1700000005000.jpg.
                    String objectKey ="ios/storePicture/web_0/"+ timeStamp + fileSuffix;
                    try {
                        PutObjectResult putObjectResult = obsClient.putObject("nyh",objectKey,file);

                        // Only status 200 leads to editPersonal with the object URL. Any other
                        // status, or an ObsException, stops the dialog and shows the same error
                        // toast, and the profile is not posted.
                        if (putObjectResult.getStatusCode() == 200) {
                            mPhotourl = putObjectResult.getObjectUrl();
                            EditPersonalInfoActivity.this.editPersonal(mPhotourl,mSex.getText().toString(),mNickname.getText().toString(),mDescribe.getText().toString());
                        } else {
                                GloableConstant.getInstance().stopProgressDialog();
                                ToastUtil.showShortToast("上传头像错误");
                            }
                        Log.e("TransferPercentage", putObjectResult.getStatusCode() + "==" + putObjectResult.getObjectUrl());
                    } catch (ObsException e) {
                        e.printStackTrace();
                        GloableConstant.getInstance().stopProgressDialog();
                        ToastUtil.showShortToast("上传头像错误");
                    }

                }

            }).start();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mQueue exists only if a save reached editPersonal.
        if (mQueue != null) {
            mQueue.cancelAll();
            mQueue.stop();
        }
    }
    /**
     * Posts the four values with the stored token in the JWTToken header and the stored userId.
     * The portrait is either the unchanged URL or the freshly uploaded one. On code 1 the same
     * values are written to local preferences and the screen closes; any other code leaves the
     * screen open.
     */
    private void editPersonal(final String portrait, final String sex, final String username, final String describe){
        if (mQueue == null) {
            mQueue= NoHttp.newRequestQueue();
        }

        //用JSON请求的写法
        request = NoHttp.createJsonObjectRequest(Url.EDITPERSONAL, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token","token"));
        request.add("userId",Sphelper.getString(this, "userId","user_id"));
        request .add("portrait",portrait);
        request.add("sex",sex);
        request.add("username",username);
        request.add("describe",describe);

        // The what value 1 is passed back to every callback of this listener.
        mQueue.add(1, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Gson gson = new Gson();
                try {
                    // Here the code is read as an integer, whereas getUserInfo compares its code
                    // with the string "1".
                    if (response.get().getInt("code")==1) {
                        ToastUtil.showShortToast("修改成功");
                        // Local preferences change only after the server accepts the edit.
                        Sphelper.save(EditPersonalInfoActivity.this,"Portrait","portrait",portrait);
                        Sphelper.save(EditPersonalInfoActivity.this,"userName","user_name",username);
                        Sphelper.save(EditPersonalInfoActivity.this,"sex","sex",sex);
                        Sphelper.save(EditPersonalInfoActivity.this,"describe","describe",describe);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {

            }

            @Override
            public void onFinish(int what) {
                // Runs after both success and failure, so the dialog closes whatever the outcome.
                GloableConstant.getInstance().stopProgressDialog();

            }
        });

    }
    /**
     * 获取用户信息
     */
    private void getUserInfo(){
        // Posts the stored userId. On code "1" with data present, it keeps the profile in data and
        // fills the views. Setting mPhotoStr to the server portrait is what lets an untouched
        // avatar skip the upload. A failure, a different code or empty data only shows a toast and
        // leaves data null.
        Map<String, String> params = new HashMap<>();
        params.put("userId",Sphelper.getString(this, "userId","user_id"));
        OkHttpUtils.getInstance().post(EditPersonalInfoActivity.this,
                Url.USERINFO, params, new GsonResponseHandler<RegisterResponse>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtil.showShortToast(error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, RegisterResponse response) {
                        if(response.getCode().equals("1")){

                            if(response.getData()!=null){
                                Log.i("用户信息",response.getData().toString());
                                data=response.getData();
                                Glide.with(EditPersonalInfoActivity.this).load(response.getData().getPortrait()).into(addPhoto);
                                mNickname.setText(response.getData().getUsername());
                                mSex.setText(response.getData().getSex());
                                mDescribe.setText(response.getData().getDescribe());
                                mPhotoStr=response.getData().getPortrait();
                            }else {
                                ToastUtil.showShortToast("数据为空");
                            }
                        }else {
                            ToastUtil.showShortToast(response.getMessage());
                        }

                    }
                });

    }


}
