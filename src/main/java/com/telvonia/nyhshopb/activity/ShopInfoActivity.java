/*
 * Shows one shop's details and lets the user replace the shop's main photo. Each onResume posts
 * the shop id and stored user id to the shop-detail endpoint and fills the text views from the
 * reply, so changes made in the name or description screens opened from Onclick show up on return.
 * A photo comes from the camera or the gallery through the shared dialog and is cropped into a
 * file whose path ends up in mPhotoStr. upLoadPhoto then hands that path to UpLoadActivity and
 * polls its returned URL list on a timer, signalling mHandler. When a URL arrives, editPersonal
 * posts it as the main photo and closes the screen on success.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.RegisterResponse;
import com.telvonia.nyhshopb.Response.ShopDetailslResponse;
import com.telvonia.nyhshopb.adapter.SelectPicGridViewAdapter;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.base.MyApplication;
import com.telvonia.nyhshopb.fragment.TakePhotoDialogFragment;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.CommonUtils;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.widget.MyTimeTask;
import com.telvonia.nyhshopb.widget.UpLoadActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

public class ShopInfoActivity extends BaseActivity {
    TextView mSHopName;
    RoundedImageView addPhoto;
    TextView mClassify;
    TextView mCategrary;
    TextView mDescribe;
    TextView mAddress;
    TextView mWx;
    TextView mPhoneNum;
    TextView mContact;
    TextView mContactPhone;
    TextView mShopInstroduction;
    private String imageUrl = "";
    /**
     * Shop id taken from the launching intent; it is sent with the detail request and forwarded to
     * the name and description screens, and it stays empty if the extra is absent.
     */
    private String mShopId = "";
    private ArrayList<String> mPicList = new ArrayList<>();
    private List<String> mPicReturnList = new ArrayList<>();
    private SelectPicGridViewAdapter mGridViewAddImgAdapter;
    /**
     * Polling timer created by upLoadPhoto; it is stopped and replaced on each new upload, when a
     * URL arrives, and in onDestroy.
     */
    private MyTimeTask task;
    private static final String TAG = "Edit";
    /**
     * Request codes 3, 4 and 5 must stay distinct because onActivityResult dispatches on the
     * request code alone.
     */
    private static final int CAMERA_OPEN_REQUEST_CODE = 0X3;
    private static final int NICKNAME_CODE = 0x01;
    private static final int DESCRIBE_CODE = 0x02;
    private static final int CROP_IMAGE_REQUEST_CODE = 0X5;
    private static final int GALLERY_OPEN_REQUEST_CODE = 0X4;
    /**
     * Message what value the timer thread posts so that mHandler does the follow-up work on its
     * own thread.
     */
    private static final int TIMER = 999;
    private String mCameraFilePath = "";
    private String mCropImgFilePath = "";
    /**
     * Holds whichever path was generated last; once a crop has been started it holds the crop
     * output, which is what upLoadPhoto sends.
     */
    private String mPhotoStr = "";
    /**
     * Single-entry list passed to the uploader and reused across uploads.
     */
    private List<String> datas = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.shop_info_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("店铺信息");
        // getExtras() must be non-null, so this screen has to be started with extras; a missing
        // shopId leaves mShopId empty.
        if (getIntent().getExtras().get("shopId") != null) {
            mShopId = (String) getIntent().getExtras().get("shopId");
        }
        // The camera path is generated before startCamera, so the capture is written to a known
        // file that onActivityResult can later crop.
        dialogFragment.setOnDialogClickListener(new TakePhotoDialogFragment.OnDialogClickListener() {
            @Override
            public void onTakePhotoClickListener() {
                ToastUtil.showShortToast("拍照");
                CommonUtils.startCamera(ShopInfoActivity.this, ShopInfoActivity.CAMERA_OPEN_REQUEST_CODE, generateCameraFilePath());
                dialogFragment.dismiss();
            }

            @Override
            public void onAlbumClickListener() {
                ToastUtil.showShortToast("相册");
                CommonUtils.startGallery(ShopInfoActivity.this, GALLERY_OPEN_REQUEST_CODE);
                dialogFragment.dismiss();
            }
        });
    }


    /**
     * Click target for the name, photo and description views. Shop name opens the rename screen
     * with the name currently shown. Photo shows the capture dialog only when both camera and
     * storage-read permissions are held, and asks for them otherwise. Description opens the
     * description editor.
     */
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.shop_name:
                Intent intent = new Intent();
                intent.setClass(this, ChangeShopNameActivity.class);
                intent.putExtra("shopId", mShopId);
                intent.putExtra("name", mSHopName.getText().toString());
                startActivity(intent);
                break;
            case R.id.add_photo:
                if (XXPermissions.isHasPermission(this, "android.permission.CAMERA") && XXPermissions.isHasPermission(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                    dialogFragment.setCancelable(true);
                    dialogFragment.show(getSupportFragmentManager(), "dialog_to_take_photo");
                } else {
                    XXPermissions.with(this)
                            // 申请多个权限
                            .permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")
                            .request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean all) {
                                    // all is false when only some of the requested permissions
                                    // were granted; the dialog is then withheld.
                                    if (all) {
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
            case R.id.shop_describe:
                Intent intent1 = new Intent();
                intent1.setClass(this, ShopInstroductionActivity.class);
                intent1.putExtra("shopId", mShopId);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Builds a timestamped .jpg path in a camera folder under external storage, creating the
     * folder if needed, and records it as both the camera path and mPhotoStr. Two calls within the
     * same millisecond yield the same name.
     */
    private String generateCameraFilePath() {
        String cacheDirPath = Environment.getExternalStorageDirectory() +
                File.separator + "camera";
        File cacheDirFile = new File(cacheDirPath);
        if (!cacheDirFile.exists())
            cacheDirFile.mkdirs();
        String path = cacheDirPath + File.separator + System.currentTimeMillis() + ".jpg";
        mCameraFilePath = path;
        mPhotoStr = mCameraFilePath;
        return path;
    }

    /**
     * Same layout as generateCameraFilePath, but it records the crop output path; because it runs
     * after the camera path is made, it leaves mPhotoStr pointing at the crop file.
     */
    private String generateCropImgFilePath() {
        String cacheDirPath = Environment.getExternalStorageDirectory() +
                File.separator + "camera";
        File cacheDirFile = new File(cacheDirPath);
        if (!cacheDirFile.exists())
            cacheDirFile.mkdirs();
        String path = cacheDirPath + File.separator + System.currentTimeMillis() + ".jpg";
        mCropImgFilePath = path;
        mPhotoStr = mCropImgFilePath;
        return path;
    }

    /**
     * With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and allocates no
     * pixels; those sizes feed the crop request.
     */
    private BitmapFactory.Options getBitampOptions(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return options;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes values that were changed by the edit screens opened
        // from Onclick.
        requestShopDetail();
    }

    private void requestShopDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", mShopId);
        params.put("userId", Sphelper.getString(this, "userId", "user_id"));
        OkHttpUtils.getInstance().post(this, Url.SHOPDETAIL, params, new GsonResponseHandler<ShopDetailslResponse>() {
            @Override
            public void onSuccess(int statusCode, ShopDetailslResponse response) {
                // Code "1" marks success; any other code shows the server message. Classify and
                // category both show shopType, and the WeChat, phone and contact-phone fields all
                // show shopTel.
                if (response.getCode().equals("1")) {
                    if (response.getData() != null) {
                        mSHopName.setText(response.getData().getShopName());
                        mDescribe.setText(response.getData().getDescribe());
                        mClassify.setText(response.getData().getShopType());
                        mCategrary.setText(response.getData().getShopType());
                        mAddress.setText(response.getData().getShopAddress());
                        mWx.setText(response.getData().getShopTel());
                        mPhoneNum.setText(response.getData().getShopTel());
                        mContact.setText(response.getData().getShopContacts());
                        mContactPhone.setText(response.getData().getShopTel());
                        mShopInstroduction.setText(response.getData().getIntroduce());
                    } else {
                        ToastUtil.showShortToast("数据为空");
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling so the timer does not keep posting to mHandler after the activity is gone.
        if (task != null) {
            task.stop();
        }
    }

    /**
     * Posts the uploaded URL as the shop's main photo. The shop id here is read from preferences
     * under the key mShopId, not from the intent field. Either outcome dismisses the global
     * progress dialog, and success closes the screen.
     */
    private void editPersonal(String imgPath) {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", Sphelper.getString(this, "mShopId", "mShopId"));
        params.put("mainPhoto", imgPath);
        Log.i("信息", Sphelper.getString(this, "mShopId", "mShopId") + ">>>" + imgPath);
        OkHttpUtils.getInstance().post(this, Url.UploadPhoto, params, new GsonResponseHandler<RegisterResponse>() {

            @Override
            public void onSuccess(int statusCode, RegisterResponse response) {
                GloableConstant.getInstance().stopProgressDialog();
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("修改成功");
                    finish();

                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                GloableConstant.getInstance().stopProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "");
        Log.e(TAG, "onActivityResult::requestCode = " + requestCode);
        Log.e(TAG, "onActivityResult::resultCode = " + resultCode);
        // Cancelled or failed picks return early and leave the shown photo untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {

            case CAMERA_OPEN_REQUEST_CODE:
                dialogFragment.dismiss();
                // When the camera was given an output file it returns no extras. A null result
                // therefore means the image sits at mCameraFilePath, and it is sent to cropping at
                // the size of addPhoto. A result that carries extras is only logged.
                if (data == null || data.getExtras() == null) {
                    Log.e(TAG, "onActivityResult::CAMERA_OPEN_REQUEST_CODE::data null");
                    BitmapFactory.Options options = getBitampOptions(mCameraFilePath);
                    // Must run before startCropImage because it sets mCropImgFilePath, which is
                    // passed as the crop output and is decoded later.
                    generateCropImgFilePath();
                    CommonUtils.startCropImage(this, mCameraFilePath, mCropImgFilePath,
                            options.outWidth, options.outHeight,
                            addPhoto.getWidth(), addPhoto.getHeight(),
                            CROP_IMAGE_REQUEST_CODE);
                } else {
                    Log.e(TAG, "onActivityResult::CAMERA_OPEN_REQUEST_CODE::data = " + data.getExtras().get("data"));
                }
                break;
            case CROP_IMAGE_REQUEST_CODE:
                dialogFragment.dismiss();
                Log.e(TAG, "onActivityResult::CROP_IMAGE_REQUEST_CODE::mCropImgFilePath = " + mCropImgFilePath);
                // Shows the cropped file locally, then starts the upload of mPhotoStr, which
                // equals the crop path at this point.
                addPhoto.setImageBitmap(BitmapFactory.decodeFile(mCropImgFilePath));
                upLoadPhoto();
                break;
            case GALLERY_OPEN_REQUEST_CODE:
                if (data == null) {
                    Log.e(TAG, "onActivityResult::GALLERY_OPEN_REQUEST_CODE::data null");
                } else {
                    Log.e(TAG, "onActivityResult::GALLERY_OPEN_REQUEST_CODE::data = " + data.getData());
                    // The content URI is resolved to a file path so that its bounds can be read
                    // and it can be cropped like a camera shot.
                    String mGalleryPath = CommonUtils.parseGalleryPath(this, data.getData());
                    Log.e(TAG, "onActivityResult::GALLERY_OPEN_REQUEST_CODE::mGalleryPath = " + mGalleryPath);
                    BitmapFactory.Options options = getBitampOptions(mGalleryPath);
                    generateCropImgFilePath();
                    CommonUtils.startCropImage(this, mGalleryPath, mCropImgFilePath,
                            options.outWidth, options.outHeight,
                            addPhoto.getWidth(), addPhoto.getHeight(),
                            CROP_IMAGE_REQUEST_CODE);
                }
                break;
        }
    }

    /**
     * Bound to the looper of the thread that creates the activity, so the timer thread's signal
     * can touch views and start the request. Once the uploader has a URL, the first one becomes
     * mPhotoStr, polling stops, and queued TIMER messages are dropped so they do not repeat the
     * request.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TIMER) {
                Log.e("ooo", imageUrl);
                if (UpLoadActivity.getBackUrls() != null && UpLoadActivity.getBackUrls().size() > 0) {
                    mPhotoStr = UpLoadActivity.getBackUrls().get(0);
                    task.stop();
                    mHandler.removeMessages(TIMER);
                    editPersonal( mPhotoStr);
                } else if (!imageUrl.equals("")) {
                    editPersonal(imageUrl);
                }
            }
        }
    };

    /**
     * Shared capture dialog: shown by Onclick, its buttons wired in initView, and dismissed again
     * in onActivityResult.
     */
    TakePhotoDialogFragment dialogFragment = new TakePhotoDialogFragment(this);

    /**
     * datas is cleared first, so each call passes only the current path.
     */
    private void upLoadPhoto() {
        datas.clear();
        datas.add(mPhotoStr);
        // Clearing the returned URLs first keeps an earlier upload's URL from being taken for this
        // one by the poll below.
        UpLoadActivity.clearBackUrls();
        UpLoadActivity.ossUpLoad(datas, MyApplication.getOss());
        Log.e("OP", "" + UpLoadActivity.getBackUrls().size());
        // Any earlier poll is stopped so that only one timer feeds mHandler.
        if (task != null) {
            task.stop();
        }
        // The task posts TIMER only when the uploader reports at least one URL or when imageUrl is
        // empty; the handler then decides whether to submit.
        task = new MyTimeTask(1000L, new TimerTask() {
            @Override
            public void run() {
                if (UpLoadActivity.getBackUrls() != null && UpLoadActivity.getBackUrls().size() > 0) {
                    mHandler.sendEmptyMessage(TIMER);


                } else if (imageUrl.equals("")) {
                    mHandler.sendEmptyMessage(TIMER);
                }
                Log.e("OPsss", "" + UpLoadActivity.getBackUrls().size());
            }
        });
        task.start();
    }
}
