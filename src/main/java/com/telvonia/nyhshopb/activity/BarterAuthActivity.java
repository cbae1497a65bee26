/*
 * Collects a company's details and up to four photos (business licence, logo, ID front, ID back),
 * uploads the photos, and then posts a certification request. onClick records the photo being set
 * in mFlag and shows that photo's TakePhotoDialogFragment. The dialog starts the camera or
 * gallery, onActivityResult sends the chosen image to cropping, and the crop's file path is stored
 * in the field that matches mFlag. Submitting validates the form and hands the four paths to
 * UpLoadActivity.ossUpLoad; a MyTimeTask then polls UpLoadActivity's shared URL list and posts
 * TIMER to mHandler. mHandler stops the poll and calls authCompany, which builds the form map from
 * the URLs, the text fields and the location codes in model, and posts it to Url.AUTHCOMPANY.
 */
package com.telvonia.nyhshopb.activity;

import android.Manifest;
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

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ProvinceCityCountyModel;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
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

/**
 * Extends BaseActivity, supplying the screen's title setup through initView and its layout through
 * getLayoutId.
 */
public class BarterAuthActivity extends BaseActivity {

    private static final String TAG = "BarterAuthActivity";

    private static final int NICKNAME_CODE = 1;
    private static final int DESCRIBE_CODE = 2;
    ImageView mBlImg;
    ImageView mCompanyLogo;
    TextView mCompanyLocation;
    EditText mLegalPersonName;                //法人姓名
    EditText mContactPhone;                  //联系电话
    EditText mCompanyAddressDetail;            //地址详情
    EditText mCompanyName;                    //公司名称
    ImageView mIdJust;                //身份证正面照
    ImageView mIdBack;                //身份证反面照
    EditText mCompanyDescribe;               //公司简介
    EditText mBlNum;

    /**
     * Request codes for the three external steps of picking a photo. All four photo slots share
     * these codes, so onActivityResult tells the slots apart by mFlag, not by the code.
     */
    private static final int CAMERA_OPEN_REQUEST_CODE = 3;
    private static final int GALLERY_OPEN_REQUEST_CODE = 4;
    private static final int CROP_IMAGE_REQUEST_CODE = 5;
    /**
     * Local paths of the cropped images for licence, logo, ID front and ID back. Each stays empty
     * until generateCropImgFilePath assigns it, at the moment a crop is launched for that slot.
     * Submit requires only idJust and idBack to be non-empty, and empty entries still go into the
     * upload list.
     */
    private String blImg = "";
    private String companyLogo = "";
    private String idJust = "";
    private String idBack = "";
    /**
     * mCameraFilePath is where the camera is asked to write its photo. mCropImgFilePath is the
     * crop output, which the CROP_IMAGE_REQUEST_CODE cases read back to show the result.
     */
    private String mCameraFilePath = "";
    private String mCropImgFilePath = "";
    private String mPhotoStr = "";
    /**
     * Upload list, rebuilt on each submit in the fixed order licence, ID front, ID back, logo.
     * mHandler reads the returned URLs by these positions.
     */
    private List<String> datas = new ArrayList<>();

    /**
     * Current photo slot: "1" licence, "2" ID front, "3" ID back, "4" logo. onClick sets it before
     * a dialog is shown, and it stays set after the photo is done. It routes both
     * generateCropImgFilePath and onActivityResult.
     */
    private String mFlag = "";

    /**
     * Message code the polling task posts to mHandler once upload URLs appear.
     */
    private static final int TIMER = 999;
    /**
     * Location picked in BarterProvincePickerActivity1, whose province, city and county ids go
     * into the request. Until a picker result returns, it is the fresh instance created here.
     */
    ProvinceCityCountyModel model=new ProvinceCityCountyModel();
    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("易货服务商家认证");
        // Permissions are requested only when CAMERA or READ_EXTERNAL_STORAGE is missing. Both
        // callbacks only show a toast, so the screen stays usable and the camera or gallery can
        // still be launched without the permissions.
        if (!XXPermissions.isHasPermission(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            XXPermissions.with(this)
                    .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            if (!isAll) {
                                ToastUtil.showShortToast("权限未获得，请允许应用使用权限");
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            ToastUtil.showShortToast("权限未获得，请允许应用使用权限");
                        }
                    });
        }
        // The four dialogs get identical listeners, and mFlag, set in onClick before the dialog
        // appeared, decides which slot receives the result. generateCameraFilePath runs as the
        // camera is started, so mCameraFilePath names the file of the latest camera launch.
        dialogFragmentBl.setOnDialogClickListener(new TakePhotoDialogFragment.OnDialogClickListener() {

            @Override
            public void onTakePhotoClickListener() {
                ToastUtil.showShortToast("拍照");
                CommonUtils.startCamera(BarterAuthActivity.this, CAMERA_OPEN_REQUEST_CODE, generateCameraFilePath());
            }

            @Override
            public void onAlbumClickListener() {
                ToastUtil.showShortToast("相册");
                CommonUtils.startGallery(BarterAuthActivity.this, GALLERY_OPEN_REQUEST_CODE);
            }
        });
        dialogFragmentLogo.setOnDialogClickListener(new TakePhotoDialogFragment.OnDialogClickListener() {

            @Override
            public void onTakePhotoClickListener() {ToastUtil.showShortToast("拍照");
                CommonUtils.startCamera(BarterAuthActivity.this, CAMERA_OPEN_REQUEST_CODE, generateCameraFilePath());
            }

            @Override
            public void onAlbumClickListener() {
                ToastUtil.showShortToast("相册");
                CommonUtils.startGallery(BarterAuthActivity.this, GALLERY_OPEN_REQUEST_CODE);
            }
        });
        dialogFragmentJust.setOnDialogClickListener(new TakePhotoDialogFragment.OnDialogClickListener() {

            @Override
            public void onTakePhotoClickListener() {
                ToastUtil.showShortToast("拍照");
                CommonUtils.startCamera(BarterAuthActivity.this, CAMERA_OPEN_REQUEST_CODE, generateCameraFilePath());
            }

            @Override
            public void onAlbumClickListener() {
                ToastUtil.showShortToast("相册");
                CommonUtils.startGallery(BarterAuthActivity.this, GALLERY_OPEN_REQUEST_CODE);
            }
        });
        dialogFragmentBack.setOnDialogClickListener(new TakePhotoDialogFragment.OnDialogClickListener() {

            @Override
            public void onTakePhotoClickListener() {
                ToastUtil.showShortToast("拍照");
                CommonUtils.startCamera(BarterAuthActivity.this, CAMERA_OPEN_REQUEST_CODE, generateCameraFilePath());
            }

            @Override
            public void onAlbumClickListener() {
                ToastUtil.showShortToast("相册");
                CommonUtils.startGallery(BarterAuthActivity.this, GALLERY_OPEN_REQUEST_CODE);
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.barter_auth_activity;
    }


    /**
     * Dialogs are built during field initialisation with this activity. There is one per slot, so
     * the matching one can be dismissed when its result arrives.
     */
    TakePhotoDialogFragment dialogFragmentBl = new TakePhotoDialogFragment(this);
    TakePhotoDialogFragment dialogFragmentLogo = new TakePhotoDialogFragment(this);
    TakePhotoDialogFragment dialogFragmentJust = new TakePhotoDialogFragment(this);
    TakePhotoDialogFragment dialogFragmentBack = new TakePhotoDialogFragment(this);

    /**
     * Handles taps on the four photo views, the location field and submit. Each photo view sets
     * mFlag before showing its dialog, and all four dialogs use the same tag.
     */
    public void onClick(View view) {

        switch (view.getId()) {
            //营业执照照片
            case R.id.bl_img:
                mFlag = "1";
                dialogFragmentBl.setCancelable(true);
                dialogFragmentBl.show(getSupportFragmentManager(), "dialog_to_take_photo");

                break;
            //公司logo
            case R.id.company_logo:
                mFlag = "4";
                dialogFragmentLogo.setCancelable(true);
                dialogFragmentLogo.show(getSupportFragmentManager(), "dialog_to_take_photo");

                break;
            //身份证正面
            case R.id.id_just:
                mFlag = "2";
                dialogFragmentJust.setCancelable(true);
                dialogFragmentJust.show(getSupportFragmentManager(),"dialog_to_take_photo");

                break;
            //身份证反面
            case R.id.id_back:
                mFlag = "3";
                dialogFragmentBack.setCancelable(true);
                dialogFragmentBack.show(getSupportFragmentManager(),"dialog_to_take_photo");

                break;
            // The picker is started with type "0" and request code 6. Its result is read in
            // onActivityResult from the "model" extra.
            case R.id.company_location:
                Intent intent = new Intent();
                intent.setClass(BarterAuthActivity.this, BarterProvincePickerActivity1.class);
                intent.putExtra("type", "0");
                startActivityForResult(intent, 6);
                break;
            // The checks run in order and stop at the first failure, showing a toast. The licence
            // number, licence photo and logo are not checked, so a submit can proceed with those
            // empty.
            case R.id.submit:
                if (mCompanyName.getText().toString().equals("")) {
                    ToastUtil.showShortToast("公司名称不能为空");
                    return;
                }
                // The location field keeps its placeholder text until a picker result replaces it
                // with "province,city,county", so this tests whether a location has been chosen.
                if (mCompanyLocation.getText().toString().contains("点击选择位置")) {
                    ToastUtil.showShortToast("请选择公司位置");
                    return;
                }
                if (mContactPhone.getText().toString().equals("")) {
                    ToastUtil.showShortToast("联系电话不能为空");
                    return;
                }
                if (mCompanyAddressDetail.getText().toString().equals("")) {
                    ToastUtil.showShortToast("公司详细地址不能我空");
                    return;
                }
                if (mLegalPersonName.getText().toString().equals("")) {
                    ToastUtil.showShortToast("法人姓名不能为空");
                    return;
                }
                // These are crop paths, so the check passes once a crop has been launched for the
                // slot, whether or not an image is shown in the view.
                if (idJust.equals("")) {
                    ToastUtil.showShortToast("请上传法人身份证正面照片");
                    return;
                }
                if (idBack.equals("")) {
                    ToastUtil.showShortToast("请上传法人身份证反面照片");
                    return;
                }

                if (mCompanyDescribe.getText().toString().equals("")) {
                    ToastUtil.showShortToast("请输入公司简介");
                    return;
                }
                // Upload starts only after every check has passed. The certification request
                // itself is sent later, from mHandler.
                upLoadPhoto();
                break;
        }
    }

    /**
     * Builds a JPEG path in the "camera" folder of external storage and creates the folder if it
     * is absent. The file is named by the current time in milliseconds, as in camera/<millis>.jpg.
     * The path is kept in mCameraFilePath so the camera result case can read the photo back from
     * it.
     */
    private String generateCameraFilePath() {
        String filePath = "";
        String rootPath = Environment.getExternalStorageDirectory() + File.separator + "camera";
        File rootFile = new File(rootPath);
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        filePath = rootPath + File.separator + System.currentTimeMillis() + ".jpg";
        mCameraFilePath = filePath;
        mPhotoStr = filePath;
        return filePath;
    }

    /**
     * Uses the same folder and naming as generateCameraFilePath, but for the crop output, and also
     * records the path in the slot field chosen by mFlag. For example, with mFlag "2" the path
     * goes to idJust. Any value other than "1", "2" or "3", including "4", goes to companyLogo.
     */
    private String generateCropImgFilePath() {
        String rootPath = Environment.getExternalStorageDirectory() + File.separator + "camera";
        File rootFile = new File(rootPath);
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        mCropImgFilePath = rootPath + File.separator + System.currentTimeMillis() + ".jpg";
        if (mFlag.equals("1")) {
            blImg = mCropImgFilePath;
        } else if (mFlag.equals("2")) {
            idJust = mCropImgFilePath;
        } else if (mFlag.equals("3")) {
            idBack = mCropImgFilePath;
        } else {
            companyLogo = mCropImgFilePath;
        }
        mPhotoStr = mCropImgFilePath;
        Log.e("klklkdd", blImg + "2w" + idJust + "3w" + idBack);

        return mCropImgFilePath;
    }

    /**
     * With inJustDecodeBounds set, decodeFile reads only the image header and returns no bitmap,
     * but it fills outWidth and outHeight. Those fields are passed to the crop as the source size
     * without loading the whole image into memory.
     */
    private BitmapFactory.Options getBitampOptions(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "");
        Log.e(TAG, "onActivityResult::requestCode = " + requestCode);
        Log.e(TAG, "onActivityResult::resultCode = " + resultCode);
        // Results other than RESULT_OK skip every branch, so the dialog stays open and no field
        // changes.
        if (resultCode == RESULT_OK) {
            // The outer branch picks the slot by mFlag and the inner switch picks the step. Each
            // slot repeats the same steps: a camera or gallery result starts a crop, and the crop
            // result is shown in the slot's ImageView.
            if (mFlag.equals("1")) {
                BitmapFactory.Options bitampOptions;
                switch (requestCode) {
                    // When the camera returns extras, they are only logged and no crop starts. The
                    // crop runs only when there are no extras, reading the photo from
                    // mCameraFilePath. The ImageView's current width and height are passed as the
                    // crop's target size.
                    case CAMERA_OPEN_REQUEST_CODE:
                        dialogFragmentBl.dismiss();
                        if (data != null && data.getExtras() != null) {
                            Log.e(TAG, "onActivityResult::CAMERA_OPEN_REQUEST_CODE::data = " + data.getExtras().get("data"));
                        } else {
                            Log.e(TAG, "onActivityResult::CAMERA_OPEN_REQUEST_CODE::data null");
                            bitampOptions = getBitampOptions(mCameraFilePath);
                            generateCropImgFilePath();
                            CommonUtils.startCropImage(this, mCameraFilePath, mCropImgFilePath,
                                    bitampOptions.outWidth, bitampOptions.outHeight, mBlImg.getWidth(), mBlImg.getHeight(), CROP_IMAGE_REQUEST_CODE);
                        }

                        break;
                    // CommonUtils.parseGalleryPath turns the picked URI into a file path; its size
                    // is read and the crop is started on that file. The dialog is not dismissed
                    // here; the crop case dismisses it.
                    case GALLERY_OPEN_REQUEST_CODE:
                        if (data == null) {
                            Log.e(TAG, "onActivityResult::GALLERY_OPEN_REQUEST_CODE::data null");
                        } else {
                            Log.e(TAG, "onActivityResult::GALLERY_OPEN_REQUEST_CODE::data = " + data.getData());
                            String mGalleryPath = CommonUtils.parseGalleryPath(BarterAuthActivity.this, data.getData());
                            Log.e(TAG, "onActivityResult::GALLERY_OPEN_REQUEST_CODE::mGalleryPath = " + mGalleryPath);
                            bitampOptions = getBitampOptions(mGalleryPath);
                            generateCropImgFilePath();
                            CommonUtils.startCropImage(this, mGalleryPath, mCropImgFilePath,
                                    bitampOptions.outWidth, bitampOptions.outHeight, mBlImg.getWidth(), mBlImg.getHeight(), CROP_IMAGE_REQUEST_CODE);
                        }

                        break;
                    // generateCropImgFilePath set mCropImgFilePath when the crop started. The
                    // cropped file is decoded in full and shown in the slot's view.
                    case CROP_IMAGE_REQUEST_CODE:
                        dialogFragmentBl.dismiss();
                        Log.e(TAG, "onActivityResult::CROP_IMAGE_REQUEST_CODE::mCropImgFilePath 1= " + mCropImgFilePath);
                        mBlImg.setImageBitmap(BitmapFactory.decodeFile(mCropImgFilePath));
                        break;
                    default:
                        break;
                }
            } else if (mFlag.equals("2")) {
                BitmapFactory.Options bitampOptions;
                switch (requestCode) {
                    case CAMERA_OPEN_REQUEST_CODE:
                        dialogFragmentJust.dismiss();
                        if (data != null && data.getExtras() != null) {
                            Log.e(TAG, "onActivityResult::CAMERA_OPEN_REQUEST_CODE::data = " + data.getExtras().get("data"));
                        } else {
                            Log.e(TAG, "onActivityResult::CAMERA_OPEN_REQUEST_CODE::data null");
                            bitampOptions = getBitampOptions(mCameraFilePath);
                            generateCropImgFilePath();
                            CommonUtils.startCropImage(this, mCameraFilePath, mCropImgFilePath,
                                    bitampOptions.outWidth, bitampOptions.outHeight, mIdJust.getWidth(), mIdJust.getHeight(), CROP_IMAGE_REQUEST_CODE);
                        }

                        break;
                    case GALLERY_OPEN_REQUEST_CODE:
                        if (data == null) {
                            Log.e(TAG, "onActivityResult::GALLERY_OPEN_REQUEST_CODE::data null");
                        } else {
                            Log.e(TAG, "onActivityResult::GALLERY_OPEN_REQUEST_CODE::data = " + data.getData());
                            String mGalleryPath = CommonUtils.parseGalleryPath(BarterAuthActivity.this, data.getData());
                            Log.e(TAG, "onActivityResult::GALLERY_OPEN_REQUEST_CODE::mGalleryPath = " + mGalleryPath);
                            bitampOptions = getBitampOptions(mGalleryPath);
                            generateCropImgFilePath();
                            CommonUtils.startCropImage(this, mGalleryPath, mCropImgFilePath,
                                    bitampOptions.outWidth, bitampOptions.outHeight, mIdJust.getWidth(), mIdJust.getHeight(), CROP_IMAGE_REQUEST_CODE);
                        }

                        break;
                    case CROP_IMAGE_REQUEST_CODE:
                        dialogFragmentJust.dismiss();
                        Log.e(TAG, "onActivityResult::CROP_IMAGE_REQUEST_CODE::mCropImgFilePath = 2" + mCropImgFilePath);
                        mIdJust.setImageBitmap(BitmapFactory.decodeFile(mCropImgFilePath));
                        break;
                    default:
                        break;
                }
            } else if (mFlag.equals("3")) {
                Log.i("方法3", "AAAAAAAAAAAAAAAAAAAA");
                BitmapFactory.Options bitampOptions;
                switch (requestCode) {

                    case CAMERA_OPEN_REQUEST_CODE:
                        dialogFragmentBack.dismiss();
                        if (data != null && data.getExtras() != null) {

                            Log.e(TAG, "onActivityResult::CAMERA_OPEN_REQUEST_CODE::data = " + data.getExtras().get("data"));
                        } else {
                            Log.e(TAG, "onActivityResult::CAMERA_OPEN_REQUEST_CODE::data null");
                            bitampOptions = getBitampOptions(mCameraFilePath);
                            generateCropImgFilePath();
                            CommonUtils.startCropImage(this, mCameraFilePath, mCropImgFilePath,
                                    bitampOptions.outWidth, bitampOptions.outHeight, mIdBack.getWidth(), mIdBack.getHeight(), CROP_IMAGE_REQUEST_CODE);
                        }

                        break;
                    case GALLERY_OPEN_REQUEST_CODE:
                        if (data == null) {
                            Log.e(TAG, "onActivityResult::GALLERY_OPEN_REQUEST_CODE::data null");
                        } else {
                            Log.e(TAG, "onActivityResult::GALLERY_OPEN_REQUEST_CODE::data = " + data.getData());
                            String mGalleryPath = CommonUtils.parseGalleryPath(BarterAuthActivity.this, data.getData());
                            Log.e(TAG, "onActivityResult::GALLERY_OPEN_REQUEST_CODE::mGalleryPath = " + mGalleryPath);
                            bitampOptions = getBitampOptions(mGalleryPath);
                            generateCropImgFilePath();
                            CommonUtils.startCropImage(this, mGalleryPath, mCropImgFilePath,
                                    bitampOptions.outWidth, bitampOptions.outHeight, mIdBack.getWidth(), mIdBack.getHeight(), CROP_IMAGE_REQUEST_CODE);
                        }

                        break;
                    case CROP_IMAGE_REQUEST_CODE:
                        dialogFragmentBack.dismiss();
                        Log.e(TAG, "onActivityResult::CROP_IMAGE_REQUEST_CODE::mCropImgFilePath = 3" + mCropImgFilePath);
                        mIdBack.setImageBitmap(BitmapFactory.decodeFile(mCropImgFilePath));
                        break;
                    default:
                        break;
                }
            } else if (requestCode == 6) {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Log.i("方法6", "AAAAAAAAAAAAAAAAAAAA");
                        model = (ProvinceCityCountyModel) data.getExtras().get("model");
                        mCompanyLocation.setText(model.getProvinceName() + "," + model.getCityName() + "," + model.getCountyName());
                        Log.i("地址数据", model.getProvinceName() + "," + model.getCityId() + "," + model.getCountyName());
                    }
                }
            } else {

                // This last branch is the logo slot (mFlag "4"). It follows the same steps as
                // above but targets mCompanyLogo and dialogFragmentLogo.
                BitmapFactory.Options bitampOptions;
                switch (requestCode) {
                    case CAMERA_OPEN_REQUEST_CODE:
                        dialogFragmentLogo.dismiss();
                        if (data != null && data.getExtras() != null) {
                            Log.e(TAG, "onActivityResult::CAMERA_OPEN_REQUEST_CODE::data = " + data.getExtras().get("data"));
                        } else {
                            Log.e(TAG, "onActivityResult::CAMERA_OPEN_REQUEST_CODE::data null");
                            bitampOptions = getBitampOptions(mCameraFilePath);
                            generateCropImgFilePath();
                            CommonUtils.startCropImage(this, mCameraFilePath, mCropImgFilePath,
                                    bitampOptions.outWidth, bitampOptions.outHeight, mCompanyLogo.getWidth(), mCompanyLogo.getHeight(), CROP_IMAGE_REQUEST_CODE);
                        }

                        break;
                    case GALLERY_OPEN_REQUEST_CODE:
                        if (data == null) {
                            Log.e(TAG, "onActivityResult::GALLERY_OPEN_REQUEST_CODE::data null");
                        } else {
                            Log.e(TAG, "onActivityResult::GALLERY_OPEN_REQUEST_CODE::data = " + data.getData());
                            String mGalleryPath = CommonUtils.parseGalleryPath(BarterAuthActivity.this, data.getData());
                            Log.e(TAG, "onActivityResult::GALLERY_OPEN_REQUEST_CODE::mGalleryPath = " + mGalleryPath);
                            bitampOptions = getBitampOptions(mGalleryPath);
                            generateCropImgFilePath();
                            CommonUtils.startCropImage(this, mGalleryPath, mCropImgFilePath,
                                    bitampOptions.outWidth, bitampOptions.outHeight, mCompanyLogo.getWidth(), mCompanyLogo.getHeight(), CROP_IMAGE_REQUEST_CODE);
                        }

                        break;
                    case CROP_IMAGE_REQUEST_CODE:
                        dialogFragmentLogo.dismiss();
                        Log.e(TAG, "onActivityResult::CROP_IMAGE_REQUEST_CODE::mCropImgFilePath = 3" + mCropImgFilePath);
                        mCompanyLogo.setImageBitmap(BitmapFactory.decodeFile(mCropImgFilePath));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Starts uploading the four paths, then starts a polling task that waits for the resulting
     * URLs to appear in UpLoadActivity's shared list.
     */
    private void upLoadPhoto() {
        // only the photos of this submission are uploaded
        datas.clear();
        datas.add(blImg);
        datas.add(idJust);
        datas.add(idBack);
        datas.add(companyLogo);
        Log.e("IOIOIO", "" + datas.size());
        // The shared URL list is cleared before the new upload, so URLs from an earlier submit are
        // not read as this submit's.
        UpLoadActivity.clearBackUrls();
        UpLoadActivity.ossUpLoad(datas, MyApplication.getOss());
        Log.e("OP", "" + UpLoadActivity.getBackUrls().size());

        // Any earlier poller is stopped first, so only one task posts TIMER at a time.
        if (task != null) {
            task.stop();
        }
        // MyTimeTask is built with 1000 and this TimerTask. Each time it fires, run checks the
        // shared list again.
        task = new MyTimeTask(1000, new TimerTask() {
            @Override
            public void run() {
                // This runs on the timer's thread, so it only posts TIMER and leaves the request
                // to mHandler. It posts whenever the URL list is non-empty. mHandler stops the task
                // at the first TIMER message, and onDestroy stops it too.
                if (UpLoadActivity.getBackUrls() != null && UpLoadActivity.getBackUrls().size() > 0) {
                    mHandler.sendEmptyMessage(TIMER);
                }
                Log.e("OPsss", "" + UpLoadActivity.getBackUrls().size());
            }
        });
        task.start();
    }

    private MyTimeTask task;

    /**
     * Created with the no-argument Handler constructor during field initialisation, so it is bound
     * to the looper of the thread that builds the activity. That is the main thread, so
     * handleMessage and authCompany can read the EditTexts directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIMER:
                    Log.i("FFFFFFFFFFFFFFF", "" + UpLoadActivity.getBackUrls().size());
                    // Positions follow the order of datas in upLoadPhoto: 0 licence, 1 ID front, 2
                    // ID back, 3 logo. With exactly two URLs they are taken as the two ID photos,
                    // and licence and logo are sent empty. The first message stops the task, so the
                    // request is sent once.
                    if (task == null) {
                        // A TIMER message already queued when the task was stopped finds task null
                        // and is dropped here.
                        break;
                    }
                    task.stop();
                    task = null;
                    if (UpLoadActivity.getBackUrls().size() == 2) {
                        authCompany("", "",
                                UpLoadActivity.getBackUrls().get(0), UpLoadActivity.getBackUrls().get(1));
                    } else {
                        // With four URLs [L, F, B, G], this call sends blAddress=L, cpLogo=G,
                        // idCard1=F, idCard2=B. The mapping follows from authCompany's parameter
                        // order: licence, logo, front, back.
                        authCompany(UpLoadActivity.getBackUrls().get(0), UpLoadActivity.getBackUrls().get(3),
                                UpLoadActivity.getBackUrls().get(1), UpLoadActivity.getBackUrls().get(2));
                    }
                    break;
            }
        }
    };


    /**
     * Stops the polling task so it does not keep posting TIMER to mHandler after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (task != null) {
            task.stop();
        }
    }

    /**
     * 公司认证
     */
    private void authCompany(String blImg, String companyLogo, String idJust, String idBack) {
        // The four parameters are uploaded URLs, not local paths. They shadow the fields of the
        // same names, so blImg inside this method is a URL.
        Log.i("CCCCCC", "走了认证的方法");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Sphelper.getString(this, "userId", "user_id"));
        // Company name, phone and address are sent as typed, without trimming. Only blNum is
        // trimmed.
        map.put("cpName", mCompanyName.getText().toString());
        map.put("cpTel", mContactPhone.getText().toString());
        map.put("cpAddr", mCompanyAddressDetail.getText().toString());
        Log.i("DDDDDD", map.toString());
        // blNum is optional. A non-empty value is sent trimmed, so "  123 " becomes "123";
        // otherwise an empty string is sent, so the key is always present in the map.
        if (mBlNum.getText().toString() != null && !mBlNum.getText().toString().equals("")) {
            map.put("blNum", mBlNum.getText().toString().trim());
        } else {
            map.put("blNum", "");
        }
        map.put("blAddress", blImg);
        map.put("cpLogo", companyLogo);
        map.put("name", mLegalPersonName.getText().toString());
        map.put("idCard1", idJust);
        map.put("idCard2", idBack);
        map.put("detal", mCompanyDescribe.getText().toString());
        // Location codes come from model. The submit check on the location text ensures a picker
        // result has set model before this runs.
        map.put("provinceCode", model.getProvinceId());
        map.put("cityCode", model.getCityId());
        map.put("countyCode", model.getCountyId());
        Log.e("map", map.toString());
        OkHttpUtils.getInstance().post(this, Url.AUTHCOMPANY, map, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Network or HTTP failures show the handler's error message. The form keeps its
                // values, and a new submit clears the URL list and uploads again.
                ToastUtil.showShortToast(error_msg);
                Log.i("AAAAAAA", "走了失败的方法");
            }

            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                // A response code of "1" means the submission was accepted, and the screen closes.
                // Any other code shows the server's message and leaves the form filled in for
                // another attempt.
                if (response.getCode().equals("1")) {
                    Log.i("BBBBBBB", "走了成功的方法");
                    ToastUtil.showShortToast("认证提交成功，请耐心等待审核");
                    finish();
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

}
