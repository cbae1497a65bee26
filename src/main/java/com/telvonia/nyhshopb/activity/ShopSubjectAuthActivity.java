/*
 * Collects a shop's subject-verification details and submits them: company name, licence number,
 * legal person's name, an SMS code and three photos. Tapping a photo slot records the slot in
 * mFlag and opens a take-photo dialog; the camera or gallery image then goes through a crop
 * activity, and the crop's output path is stored for that slot. onActivityResult routes every
 * result by mFlag. Submit validates the inputs and hands the three local paths to
 * UpLoadActivity.ossUpLoad; a one-second MyTimeTask then waits for the three returned URLs, after
 * which mHandler sends them with the text fields to Url.AUTHINFO.
 */
package com.telvonia.nyhshopb.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.RegisterResponse;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.MyApplication;
import com.telvonia.nyhshopb.fragment.TakePhotoDialogFragment;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.CommonUtils;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.widget.MyTimeTask;
import com.telvonia.nyhshopb.widget.UpLoadActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

public class ShopSubjectAuthActivity extends BaseActivity {


    EditText mCompanyName;
    EditText mBlNum;
    ImageView mBlImg;
    EditText mName;
    ImageView mIdJust;
    ImageView mIdBack;
    EditText mCode;
    TextView mGetCode;

    /**
     * Both default to empty and are replaced only when the launching intent carries them.
     * requestCode later overwrites mShopId with the id the server returns.
     */
    private String mShopId = "";
    private String mShopTel = "";

    @Override
    protected int getLayoutId() {
        return R.layout.shop_subject_auth_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("主体认证");
        // getExtras() is dereferenced for each key, so the screen expects to be started with an
        // extras bundle.
        if (getIntent().getExtras().get("shopId") != null) {
            mShopId = (String) getIntent().getExtras().get("shopId");
        }
        if (getIntent().getExtras().get("shopTel") != null) {
            mShopTel = (String) getIntent().getExtras().get("shopTel");
        }
        // All three dialogs get the same camera and gallery actions with the same request codes.
        // Which slot a result belongs to is decided later from mFlag, which onClick sets before
        // the dialog is shown.
        dialogFragmentBl.setOnDialogClickListener(new TakePhotoDialogFragment.OnDialogClickListener() {
            @Override
            public void onTakePhotoClickListener() {
                //打开相机拍照
                ToastUtil.showShortToast("拍照");
                // generateCameraFilePath runs before the camera starts, so mCameraFilePath already
                // names the file the camera writes when its result arrives.
                CommonUtils.startCamera(ShopSubjectAuthActivity.this,
                        CAMERA_OPEN_REQUEST_CODE,
                        generateCameraFilePath());
            }

            @Override
            public void onAlbumClickListener() {
                //打开相册
                ToastUtil.showShortToast("相册");
                CommonUtils.startGallery(ShopSubjectAuthActivity.this,
                        GALLERY_OPEN_REQUEST_CODE);
            }
        });
        dialogFragmentJust.setOnDialogClickListener(new TakePhotoDialogFragment.OnDialogClickListener() {
            @Override
            public void onTakePhotoClickListener() {
                //打开相机拍照
                ToastUtil.showShortToast("拍照");
                CommonUtils.startCamera(ShopSubjectAuthActivity.this,
                        CAMERA_OPEN_REQUEST_CODE,
                        generateCameraFilePath());
            }

            @Override
            public void onAlbumClickListener() {
                //打开相册
                ToastUtil.showShortToast("相册");
                CommonUtils.startGallery(ShopSubjectAuthActivity.this,
                        GALLERY_OPEN_REQUEST_CODE);
            }
        });
        dialogFragmentBack.setOnDialogClickListener(new TakePhotoDialogFragment.OnDialogClickListener() {
            @Override
            public void onTakePhotoClickListener() {
                //打开相机拍照
                ToastUtil.showShortToast("拍照");
                CommonUtils.startCamera(ShopSubjectAuthActivity.this,
                        CAMERA_OPEN_REQUEST_CODE,
                        generateCameraFilePath());
            }

            @Override
            public void onAlbumClickListener() {
                //打开相册
                ToastUtil.showShortToast("相册");
                CommonUtils.startGallery(ShopSubjectAuthActivity.this,
                        GALLERY_OPEN_REQUEST_CODE);
            }
        });
    }

    /**
     * Each photo slot sets mFlag to its slot code before showing its dialog. The flag must stay
     * unchanged until that slot's crop result comes back, since onActivityResult and
     * generateCropImgFilePath both read it.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bl_img:
                mFlag = "1";
                dialogFragmentBl.setCancelable(true);
                //得到FragmentManager对象
                // 显示对话框
                dialogFragmentBl.show(getSupportFragmentManager(), "dialog_to_take_photo");
                break;
            case R.id.id_just:
                mFlag = "2";
                dialogFragmentJust.setCancelable(true);
                //得到FragmentManager对象
                // 显示对话框
                dialogFragmentJust.show(getSupportFragmentManager(), "dialog_to_take_photo");
                break;
            case R.id.id_back:
                mFlag = "3";
                dialogFragmentBack.setCancelable(true);
                //得到FragmentManager对象
                // 显示对话框
                dialogFragmentBack.show(getSupportFragmentManager(), "dialog_to_take_photo");
                break;
            case R.id.get_code:
                // Requests an SMS code for mShopTel; the countdown starts only once the server
                // answers.
                requestCode();
                break;
            case R.id.submit:
                // Checks run in screen order and stop at the first failure, showing one toast.
                // Only the code field is trimmed before its check; the other fields are compared
                // as typed.
                if (mCompanyName.getText().toString().equals("")) {
                    ToastUtil.showShortToast("公司名称不能为空");
                    return;
                }
                if (mBlNum.getText().toString().equals("")) {
                    ToastUtil.showShortToast("营业执照号不能为空");
                    return;
                }
                // The photo paths become non-empty as soon as a crop is launched for that slot,
                // not when the crop returns, so the cropped file itself must exist too.
                if (blImage.equals("") || !new File(blImage).exists()) {
                    ToastUtil.showShortToast("请上传营业执照副本");
                    return;
                }
                if (mName.getText().toString().equals("")) {
                    ToastUtil.showShortToast("法人姓名不能为空");
                    return;
                }
                if (justImage.equals("") || !new File(justImage).exists()) {
                    ToastUtil.showShortToast("请上传法人身份证正面照片");
                    return;
                }
                if (backImage.equals("") || !new File(backImage).exists()) {
                    ToastUtil.showShortToast("请上传法人身份证反面照片");
                    return;
                }
                if (mCode.getText().toString().trim().equals("")) {
                    ToastUtil.showShortToast("验证码不能为空");
                    return;
                }
                // With every input present, the photo upload starts here; the verification request
                // itself is sent later, once the uploaded URLs come back.
                upLoadPhoto();
                break;
            default:
                break;
        }
    }

    /**
     * Distinct request codes let onActivityResult tell the camera, gallery and crop results apart;
     * the same three codes serve every photo slot.
     */
    private final static int CAMERA_OPEN_REQUEST_CODE = 3;
    private final static int GALLERY_OPEN_REQUEST_CODE = 4;
    private final static int CROP_IMAGE_REQUEST_CODE = 5;

    /**
     * mCameraFilePath is where the camera writes its full photo. mCropImgFilePath is the output of
     * the crop currently running, which the crop result decodes into the slot's view.
     */
    private String mCameraFilePath = "";
    private String mCropImgFilePath = "";


    /**
     * One dialog per photo slot; onActivityResult dismisses the one matching mFlag.
     */
    TakePhotoDialogFragment dialogFragmentBl = new TakePhotoDialogFragment(this);
    TakePhotoDialogFragment dialogFragmentJust = new TakePhotoDialogFragment(this);
    TakePhotoDialogFragment dialogFragmentBack = new TakePhotoDialogFragment(this);

    /**
     * Local paths of the cropped images for the licence, ID front and ID back slots, each empty
     * until a crop is launched for that slot. mPhotoStr holds the most recently generated path of
     * either kind.
     */
    private String mPhotoStr = "";
    private String blImage = "";
    private String justImage = "";
    private String backImage = "";


    // "1": business licence, "2": ID card front, other: ID card back
    private String mFlag = "";

    private final static int NICKNAME_CODE = 1;
    private final static int DESCRIBE_CODE = 2;

    /**
     * Seconds left on the code button's countdown; runnable counts it down from 60 and resets it
     * at 0.
     */
    private int time = 60;
    /**
     * Builds a path of the form external storage, then camera, then the current milliseconds plus
     * .jpg, creating the directory if needed. It records that path as the camera target.
     */
    private String generateCameraFilePath() {
        String dirPath = Environment.getExternalStorageDirectory() + File.separator + "camera";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        String filePath = dirPath + File.separator + System.currentTimeMillis() + ".jpg";
        mCameraFilePath = filePath;
        mPhotoStr = filePath;
        return filePath;
    }

    /**
     * Uses the same naming scheme as the camera path, but also stores the new path into the slot
     * picked by mFlag: "1" sets blImage, "2" sets justImage, and anything else sets backImage. It
     * must be called after mFlag is set and before the crop starts, since the crop writes to this
     * path.
     */
    private String generateCropImgFilePath() {
        String dirPath = Environment.getExternalStorageDirectory() + File.separator + "camera";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String filePath = dirPath + File.separator + System.currentTimeMillis() + ".jpg";
        mCropImgFilePath = filePath;
        if (mFlag.equals("1")) {
            blImage = mCropImgFilePath;
        } else if (mFlag.equals("2")) {
            justImage = mCropImgFilePath;
        } else {
            backImage = mCropImgFilePath;
        }

        mPhotoStr = mCropImgFilePath;
        Log.e("klklkdd", blImage + "2w" + justImage + "3w" + backImage);

        return mCropImgFilePath;
    }

    /**
     * With inJustDecodeBounds set, decodeFile reads only the image header: it returns no bitmap
     * but fills outWidth and outHeight. The crop call uses these as the source size without
     * loading any pixels.
     */
    private BitmapFactory.Options getBitampOptions(String imgPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        return options;
    }
    private static final String TAG = "Edit";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "");
        Log.e(TAG, "onActivityResult::requestCode = " + requestCode);
        Log.e(TAG, "onActivityResult::resultCode = " + resultCode);
        if (Activity.RESULT_OK == resultCode) {
            if (mFlag.equals("1")) {
                switch (requestCode) {
                    case CAMERA_OPEN_REQUEST_CODE:
                        dialogFragmentBl.dismiss();
                        // The camera result is cropped only when it comes back without extras; the
                        // photo is then read from mCameraFilePath. Example: if the camera wrote
                        // camera/A.jpg, a new path camera/B.jpg is generated and blImage becomes
                        // B.jpg. The crop then turns A.jpg into B.jpg, sized for mBlImg.
                        if (null != data && null != data.getExtras()) {
                            Log.e(TAG, "onActivityResult::CAMERA_OPEN_REQUEST_CODE::data = " + data.getExtras().get("data"));
                        } else {
                            Log.e(TAG, "onActivityResult::CAMERA_OPEN_REQUEST_CODE::data null");
                            BitmapFactory.Options options = getBitampOptions(mCameraFilePath);
                            generateCropImgFilePath();
                            // The crop gets the source size from the header-only decode and the
                            // target ImageView's current width and height.
                            CommonUtils.startCropImage(this,
                                    mCameraFilePath,
                                    mCropImgFilePath,
                                    options.outWidth,
                                    options.outHeight,
                                    mBlImg.getWidth(),
                                    mBlImg.getHeight(),
                                    CROP_IMAGE_REQUEST_CODE);

                        }
                        break;
                    case GALLERY_OPEN_REQUEST_CODE:
                        // A gallery result with no data does nothing. Otherwise the picked Uri is
                        // resolved to a file path, which becomes the crop source.
                        if (null == data) {
                            Log.e(TAG, "onActivityResult::GALLERY_OPEN_REQUEST_CODE::data null");
                        } else {
                            Log.e(TAG, "onActivityResult::GALLERY_OPEN_REQUEST_CODE::data = " + data.getData());
                            String mGalleryPath = CommonUtils.parseGalleryPath(this, data.getData());
                            Log.e(TAG, "onActivityResult::GALLERY_OPEN_REQUEST_CODE::mGalleryPath = " + mGalleryPath);

                            BitmapFactory.Options options = getBitampOptions(mGalleryPath);


                            generateCropImgFilePath();

                            CommonUtils.startCropImage(this,
                                    mGalleryPath,
                                    mCropImgFilePath,
                                    options.outWidth,
                                    options.outHeight,
                                    mBlImg.getWidth(),
                                    mBlImg.getHeight(),
                                    CROP_IMAGE_REQUEST_CODE);
                        }
                        break;
                    case CROP_IMAGE_REQUEST_CODE:

                        // Decodes the crop output at full size into the slot's view; the slot path
                        // was already set when this crop was launched.
                        dialogFragmentBl.dismiss();
                        Log.e(TAG, "onActivityResult::CROP_IMAGE_REQUEST_CODE::mCropImgFilePath 1= " + mCropImgFilePath);
                        mBlImg.setImageBitmap(BitmapFactory.decodeFile(mCropImgFilePath));
                        break;
                }
                Log.e("imgblImage", blImage);
            } else if (mFlag.equals("2")) {
                switch (requestCode) {
                    case CAMERA_OPEN_REQUEST_CODE:
                        dialogFragmentJust.dismiss();
                        if (null != data && null != data.getExtras()) {
                            Log.e(TAG, "onActivityResult::CAMERA_OPEN_REQUEST_CODE::data = " + data.getExtras().get("data"));
                        } else {
                            Log.e(TAG, "onActivityResult::CAMERA_OPEN_REQUEST_CODE::data null");
                            BitmapFactory.Options options = getBitampOptions(mCameraFilePath);
                            generateCropImgFilePath();
                            CommonUtils.startCropImage(this,
                                    mCameraFilePath,
                                    mCropImgFilePath,
                                    options.outWidth,
                                    options.outHeight,
                                    mIdJust.getWidth(),
                                    mIdJust.getHeight(),
                                    CROP_IMAGE_REQUEST_CODE);

                        }
                        break;
                    case GALLERY_OPEN_REQUEST_CODE:
                        if (null == data) {
                            Log.e(TAG, "onActivityResult::GALLERY_OPEN_REQUEST_CODE::data null");
                        } else {
                            Log.e(TAG, "onActivityResult::GALLERY_OPEN_REQUEST_CODE::data = " + data.getData());
                            String mGalleryPath = CommonUtils.parseGalleryPath(this, data.getData());
                            Log.e(TAG, "onActivityResult::GALLERY_OPEN_REQUEST_CODE::mGalleryPath = " + mGalleryPath);
                            BitmapFactory.Options options = getBitampOptions(mGalleryPath);


                            generateCropImgFilePath();
                            CommonUtils.startCropImage(this,
                                    mGalleryPath,
                                    mCropImgFilePath,
                                    options.outWidth,
                                    options.outHeight,
                                    mIdJust.getWidth(),
                                    mIdJust.getHeight(),
                                    CROP_IMAGE_REQUEST_CODE);
                        }
                        break;
                    case CROP_IMAGE_REQUEST_CODE:

                        dialogFragmentJust.dismiss();
                        Log.e(TAG, "onActivityResult::CROP_IMAGE_REQUEST_CODE::mCropImgFilePath = 2" + mCropImgFilePath);
                        mIdJust.setImageBitmap(BitmapFactory.decodeFile(mCropImgFilePath));

                        Log.e("jusimgjustImage", justImage + mCropImgFilePath);
                        break;
                }
                Log.e("imgjustImage", justImage);
            } else {
                switch (requestCode) {
                    case CAMERA_OPEN_REQUEST_CODE:
                        dialogFragmentBack.dismiss();
                        if (null != data && null != data.getExtras()) {
                            Log.e(TAG, "onActivityResult::CAMERA_OPEN_REQUEST_CODE::data = " + data.getExtras().get("data"));
                        } else {
                            Log.e(TAG, "onActivityResult::CAMERA_OPEN_REQUEST_CODE::data null");
                            BitmapFactory.Options options = getBitampOptions(mCameraFilePath);
                            generateCropImgFilePath();
                            CommonUtils.startCropImage(this,
                                    mCameraFilePath,
                                    mCropImgFilePath,
                                    options.outWidth,
                                    options.outHeight,
                                    mIdBack.getWidth(),
                                    mIdBack.getHeight(),
                                    CROP_IMAGE_REQUEST_CODE);

                        }
                        break;
                    case GALLERY_OPEN_REQUEST_CODE:
                        if (null == data) {
                            Log.e(TAG, "onActivityResult::GALLERY_OPEN_REQUEST_CODE::data null");
                        } else {
                            Log.e(TAG, "onActivityResult::GALLERY_OPEN_REQUEST_CODE::data = " + data.getData());
                            String mGalleryPath = CommonUtils.parseGalleryPath(this, data.getData());
                            Log.e(TAG, "onActivityResult::GALLERY_OPEN_REQUEST_CODE::mGalleryPath = " + mGalleryPath);
                            BitmapFactory.Options options = getBitampOptions(mGalleryPath);


                            generateCropImgFilePath();
                            CommonUtils.startCropImage(this,
                                    mGalleryPath,
                                    mCropImgFilePath,
                                    options.outWidth,
                                    options.outHeight,
                                    mIdBack.getWidth(),
                                    mIdBack.getHeight(),
                                    CROP_IMAGE_REQUEST_CODE);
                        }
                        break;
                    case CROP_IMAGE_REQUEST_CODE:
                        dialogFragmentBack.dismiss();
                        Log.e(TAG, "onActivityResult::CROP_IMAGE_REQUEST_CODE::mCropImgFilePath = 3" + mCropImgFilePath);
                        mIdBack.setImageBitmap(BitmapFactory.decodeFile(mCropImgFilePath));
                        break;
                }
                Log.e("imgjbackImage", backImage);
            }

        }
    }

    /**
     * Created on the thread that constructs the activity, so handleMessage runs there and can read
     * the EditTexts in requestShopAuth; the timer thread only posts TIMER to it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIMER:
                    // URLs are read by index in the order upLoadPhoto adds the paths: 0 licence, 1
                    // ID front, 2 ID back. The first TIMER message while URLs exist stops the
                    // task and sends the request once.
                    if (task != null && UpLoadActivity.getBackUrls() != null && UpLoadActivity.getBackUrls().size() > 0) {
                        task.stop();
                        // Clearing task also makes any TIMER messages already queued by later
                        // ticks fall through the task != null check.
                        task = null;
                        requestShopAuth(UpLoadActivity.getBackUrls().get(0), UpLoadActivity.getBackUrls().get(1), UpLoadActivity.getBackUrls().get(2));
                    }
                    break;
                default:
                    break;
            }


        }
    };

    /**
     * Reused upload list, cleared before each upload so a repeated submit does not append
     * duplicates.
     */
    private List<String> datas = new ArrayList<>();
    private MyTimeTask task;
    /**
     * Message code that the timer posts and mHandler checks; only the match between the two
     * matters.
     */
    private static final int TIMER = 999;
    private void upLoadPhoto() {
        datas.clear();
        datas.add(blImage);
        datas.add(justImage);
        datas.add(backImage);
        Log.e("IOIOIO", datas.size() + "");
        //图片上传开始
        UpLoadActivity.clearBackUrls();
        UpLoadActivity.ossUpLoad(datas, MyApplication.getOss());
        Log.e("OP", UpLoadActivity.getBackUrls().size() + "");
        // Ticks every 1000 ms on a timer thread and posts TIMER when all three URLs are back. It
        // keeps running until the first TIMER message is handled or onDestroy stops it.
        if (task != null) {
            task.stop();
        }
        task = new MyTimeTask(1000, new TimerTask() {
            @Override
            public void run() {
                // size() > 2 means at least three URLs, one per photo. With fewer, this tick does
                // nothing and the next tick checks again.
                if (UpLoadActivity.getBackUrls() != null && UpLoadActivity.getBackUrls().size() > 2) {
                    mHandler.sendEmptyMessage(TIMER);
                }
                Log.e("OPsss", UpLoadActivity.getBackUrls().size() + "");
            }
        });
        task.start();

    }

    @Override
    protected void onDestroy() {
        // The code button's countdown stops too: its views are unbound with the screen.
        mGetCode.removeCallbacks(runnable);
        super.onDestroy();
        // Stopping the task keeps the timer thread from posting TIMER after the screen is gone.
        if (task != null) {
            task.stop();
        }
    }

    /**
     * These parameters shadow the local-path fields of the same names and carry the uploaded URLs
     * instead. Text fields are trimmed here, and the photo URLs are sent under blAddress, idCard1
     * and idCard2.
     */
    private void requestShopAuth(final String blImage, final String justImage, final String backImage) {
        Map<String, String> params = new HashMap<>();
        params.put("companyName", mCompanyName.getText().toString().trim());
        params.put("name", mName.getText().toString().trim());
        params.put("blNum", mBlNum.getText().toString().trim());
        params.put("blAddress", blImage);
        params.put("idCard1", justImage);
        params.put("idCard2", backImage);
        params.put("telCode", mCode.getText().toString().trim());
        params.put("shopId", mShopId);
        OkHttpUtils.getInstance().post(this, Url.AUTHINFO, params, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                // Response code "1" means success: the poller is stopped and the screen closes.
                // Any other code shows the server's message and leaves the screen open for another
                // try.
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("认证成功");
                    if (task != null) {
                        task.stop();
                    }
                    finish();
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }


    /**
     * Posts mShopTel to Url.CREATESHOPGETCODE. On a transport failure only the error is shown; on
     * any server answer, success or not, the countdown restarts from 60.
     */
    private void requestCode() {
        Map<String, String> params = new HashMap<>();
        params.put("shopTel", mShopTel);
        OkHttpUtils.getInstance().post(this, Url.CREATESHOPGETCODE, params, new GsonResponseHandler<RegisterResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, RegisterResponse response) {
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("验证码发送成功");
                    // The shop id from this response replaces the one from the intent and is the
                    // one requestShopAuth later sends.
                    mShopId = response.getData().getShopId();
                } else {
                    ToastUtil.showShortToast("验证码获取失败");
                }
                mGetCode.removeCallbacks(runnable);
                // time is reset to 60 and the first tick is posted at once.
                time = 60;
                mGetCode.postDelayed(runnable,0);
            }
        });


    }
    /**
     * Each tick disables the button, shows the seconds left, decrements time and posts itself
     * again after 1000 ms. When time reaches 0, it restores the label, re-enables the button and
     * resets time to 60. Example: starting from 60 the label reads 60s, 59s and so on down to 1s;
     * the tick after 1s, about 60 seconds in, re-enables the button.
     */
    private Runnable runnable =  new Runnable() {
        @Override
        public void run() {
            if(time==0){
                time = 60;
                mGetCode.setText("获取验证码");
                mGetCode.setClickable(true);
                mGetCode.removeCallbacks(runnable);
            }else{
                mGetCode.setClickable(false);
                mGetCode.setText(time+"s后重新获取");
                time--;
                mCode.postDelayed(runnable,1000);
            }
        }
    };
}
