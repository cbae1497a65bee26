/*
 * Collects a shop's profile (name, category, opening hours, phone, region, street address, logo
 * and up to five banner photos) and saves it to the server. Tapping save runs the checks in
 * upStore. Background threads then upload the logo and each banner file in turn through the OBS
 * client, filling logoUrl and urlList. Only after the last banner does sAuthCompany post the form
 * with those URLs on the request queue. Categories, the region and photos arrive later through a
 * network response, an activity result and the TakePhoto callbacks, and the fields tag and timeInt
 * record which picker was opened so each result lands in the right field.
 */
package com.telvonia.nyhshopb.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ProvinceCityCountyModel;
import com.telvonia.nyhshopb.adapter.ImageAdapter;
import com.telvonia.nyhshopb.base.MyApplication;
import com.telvonia.nyhshopb.bean.FirstFeiLeiBean;
import com.telvonia.nyhshopb.fragment.TakePhotoDialogFragment;
import com.telvonia.nyhshopb.http.ServerAddress;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.ui.ProgressDialog;
import com.telvonia.nyhshopb.utils.ScreenUtil;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.StatusBarCompat;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.widget.MScrollerGridView;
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺编辑
 */
public class StoreSetupActivity extends TakePhotoActivity implements View.OnClickListener {

    private LinearLayout mIvBack;
    private TextView mTvTitle;
    private EditText mCompanyName;
    private LinearLayout mLlShangjia;
    private TextView mTvFeilei;
    private MScrollerGridView mGvXingXiang;
    private LinearLayout mLlHangye;
    private TextView mTvStarttime;
    private TextView mTvEndtime;
    private EditText mCompanyLocation;
    private EditText mContactPhone;
    private ImageView mIvLogo;
    private EditText mEdJianjie;
    private TextView mIvBaocun;
    /**
     * Created in onCreate and stopped in onDestroy. The category fetch and the save both go
     * through it, with the shared responseListener.
     */
    private RequestQueue mQueue;
    /**
     * Reused for each call: feiLei and sAuthCompany each overwrite it with a new request before
     * queueing it.
     */
    private Request<JSONObject> request;
    private ProgressDialog progressDialog;
    /**
     * Stay 0.0 unless a result for request code 2 supplies coordinates; they are sent as they are
     * in the save request.
     */
    private double latitude;
    private double longitude;
    /**
     * Set only by the region picker result (request code 6). sAuthCompany reads the province, city
     * and county ids from it.
     */
    private ProvinceCityCountyModel model;
    /**
     * Filled by the category response and read by the wheel dialog, which is opened only after
     * this list has been set.
     */
    private List<FirstFeiLeiBean.DataBean> firstFeiLeiBeanData;
    /**
     * Hold "HH : mm" strings built in setTime and stay null until a time is picked. upStore checks
     * the labels, not these fields.
     */
    private String startTime;
    private String endTime;
    /**
     * 1 means the start-time picker is open and 2 the end-time picker. It is set in onClick before
     * setTime, so onTimeSelect knows which field to fill.
     */
    private int timeInt = -1;
    /**
     * 0 while picking the logo and 1 while picking a banner. getCropOptions and takeSuccess read
     * it, so it must be set before a photo dialog is shown.
     */
    private int tag = -1;
    private TextView mTvWeiZhi;
    private TakePhoto takePhoto;
    /**
     * Written by the logo upload thread after a 200 response, and read by sAuthCompany.
     */
    private String logoUrl;
    /**
     * Taken from the launching intent in onCreate and sent unchanged as the autId parameter.
     */
    private String autId;
    private TakePhotoDialogFragment dialogFragmentLogo;
    private TakePhotoDialogFragment dialogFragmentimage;
    private ImageAdapter imageAdapter;
    /**
     * Banner file paths followed by one "111" entry that marks the add tile. The adapter shows
     * this same list, so every change must be followed by notifyDataSetChanged.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Local path of the chosen logo. upStore refuses to save while it is empty.
     */
    private String logpath;
    private String xingxiang1path;
    //上传图片===============
    private ObsClient obsClient = null;
    /**
     * The endpoint and the two credential strings are passed to every ObsClient this activity
     * creates: in onCreate and again after a rejected or failed save.
     */
    String endPoint = ServerAddress.map("obs.cn-north-4.myhuaweicloud.com");
    String ak = "YOUR_ACCESS_KEY";
    String sk = "YOUR_SECRET_KEY";
    /**
     * Queue of banner paths still to upload. Its head is removed after each successful upload.
     */
    List<String> upList = new ArrayList<>();
    /**
     * Uploaded banner URLs, in the order the files were uploaded. sAuthCompany joins them with
     * commas.
     */
    List<String> urlList = new ArrayList<>();
    OnResponseListener<JSONObject> responseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            // The dialog is created once and reused, including by uplogoPhoto, so it may already
            // be showing when the save request starts.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(StoreSetupActivity.this, "正在加载...");
                progressDialog.show();
            } else {
                progressDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            Gson gson = new Gson();
            Log.e("onStart", response.get().toString() + "--");
            // The request code picks the handler: 1 is the shop save, 3 is the category list, and
            // 2 is an authentication submit. In each case a code of 1 in the body means success.
            switch (what) {
                case 1:
                    try {
                        int code = response.get().getInt("code");
                        if (code==1){
                            ToastUtil.showShortToast("设置成功");
                            finish();
                        }else {
                            // The upload chain closes the client and the next save uploads every
                            // banner again. Clearing urlList keeps URLs from this attempt from
                            // being sent twice, and the new client lets the next upload run.
                            urlList.clear();
                            mIvBaocun.setClickable(true);
                            obsClient = new ObsClient(ak, sk, endPoint);
                            ToastUtil.showShortToast(response.get().getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    try {
                        int code = response.get().getInt("code");
                        if (code == 1) {
                            ToastUtil.showShortToast("认证提交成功，请耐心等待审核");
                            finish();
                        } else {
                            ToastUtil.showShortToast(response.get().getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        int code = response.get().getInt("code");
                        if (code == 1) {
                            // The whole body is parsed into the bean. Every tap on the industry
                            // row fetches the list again and then opens the wheel.
                            FirstFeiLeiBean firstFeiLeiBean = gson.fromJson(response.get().toString(), FirstFeiLeiBean.class);
                            firstFeiLeiBeanData = firstFeiLeiBean.getData();
                            showBottomDialog();
                        } else if (code == 0) {
                            ToastUtil.showShortToast(response.get().getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // A save that fails on the network can be sent again, as a rejected one can.
            if (what == 1) {
                mIvBaocun.setClickable(true);
                // The client was closed after the last banner upload, so a retry needs a new one.
                obsClient = new ObsClient(ak, sk, endPoint);
                ToastUtil.showShortToast("网络请求失败，请重试");
            }
        }

        @Override
        public void onFinish(int what) {
            // Runs after success or failure. progressDialog exists here because onStart has
            // already run for this request.
            progressDialog.dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_setup);
        //找到View
        initView();
        //联网步骤2.创建请求队列，
        mQueue = NoHttp.newRequestQueue();
        //初始化OBS客户端
        obsClient = new ObsClient(ak, sk, endPoint);
        //沉浸式标题栏
        StatusBarCompat.compat(StoreSetupActivity.this, Color.WHITE);
        StatusBarCompat.setStatusBar(Color.WHITE, StoreSetupActivity.this);
        //创建activity容器，方便管理
        MyApplication.getInstance().addActivity(this);
        // May be null if the intent has no such extra; it is sent as it is.
        autId = getIntent().getStringExtra("autId");
    }


    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mTvTitle = findViewById(R.id.tv_title);
        mTvWeiZhi = findViewById(R.id.tv_weizhi);
        mCompanyName = findViewById(R.id.company_name);
        mLlShangjia = findViewById(R.id.ll_shangjia);
        mTvFeilei = findViewById(R.id.tv_feilei);
        mGvXingXiang = findViewById(R.id.gv_xingxiang);
        mLlHangye = findViewById(R.id.ll_hangye);
        mLlHangye.setOnClickListener(this);
        mTvWeiZhi.setOnClickListener(this);
        mTvStarttime = findViewById(R.id.tv_starttime);
        mTvStarttime.setOnClickListener(this);
        mTvEndtime = findViewById(R.id.tv_endtime);
        mTvEndtime.setOnClickListener(this);
        mCompanyLocation = findViewById(R.id.company_location);
        mContactPhone = findViewById(R.id.contact_phone);
        mIvLogo = findViewById(R.id.iv_logo);
        mIvLogo.setOnClickListener(this);
        mEdJianjie = findViewById(R.id.ed_jianjie);
        mIvBaocun = findViewById(R.id.iv_baocun);
        mIvBaocun.setOnClickListener(this);
        /****形象照适配器***/
        imageAdapter = new ImageAdapter(this, pathList);
        // Added after the adapter is built. The adapter holds the same list, so it still shows the
        // marker as the only, add-photo tile.
        pathList.add("111");
        mGvXingXiang.setAdapter(imageAdapter);
        imageAdapter.setOnClickMyTextView(new ImageAdapter.onClickMyTextView() {
            @Override
            public void myTextViewClick(int pos) {
                // Removes the photo at the tapped position. The marker stays last because it is
                // never the tile being deleted here.
                pathList.remove(pos);
                imageAdapter.notifyDataSetChanged();
            }
        });
        mGvXingXiang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Six entries means five photos plus the marker. For example, with five photos any
                // tap only shows the limit message.
                if (pathList.size() == 6) {
                    ToastUtil.showShortToast("最多上传5张");
                } else {
                    // Only the marker tile opens the picker; tapping an existing photo does
                    // nothing.
                    if ("111".equals(pathList.get(i))) {
                        // Marks the pick as a banner, so getCropOptions uses the banner ratio and
                        // takeSuccess appends to pathList.
                        tag = 1;
                        dialogFragmentimage.setCancelable(true);
                        dialogFragmentimage.show(getSupportFragmentManager(), "dialog_to_take_photo");
                    }
                }

            }
        });
        /**获取拍照对象*/
        takePhoto = getTakePhoto();
        /**开启相册和相机的压缩功能*/
        configCompress(takePhoto);
        /**开启相册和相机的纠错功能 调系统相册的时候有用*/
        configTakePhotoOption(takePhoto);
        // Two dialogs with the same handlers; the shop field that receives the result is decided
        // by tag, not by which dialog was used.
        dialogFragmentLogo = new TakePhotoDialogFragment(this);
        dialogFragmentimage = new TakePhotoDialogFragment(this);
        setDialogFragment(dialogFragmentLogo);
        setDialogFragment(dialogFragmentimage);

    }

    //弹出框  并找到点击事件
    private void setDialogFragment(final TakePhotoDialogFragment dialogFragment) {
        // Both choices build a timestamped .jpg path under external storage /temp and pass its Uri
        // to TakePhoto with crop options for the current tag. The picked image comes back through
        // takeSuccess, takeFail or takeCancel.
        dialogFragment.setOnDialogClickListener(new TakePhotoDialogFragment.OnDialogClickListener() {
            @Override
            public void onTakePhotoClickListener() {//通过照相去取图片
                // 创建File对象，用于存储拍照后的图片
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                // The temp folder may not exist yet; the output file cannot be written without it.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                Uri imageUri = Uri.fromFile(file);
                takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
                dialogFragment.dismiss();
            }

            @Override
            public void onAlbumClickListener() { // 从相册取图片
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                Uri imageUri = Uri.fromFile(file);
                takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                dialogFragment.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Request code 6 matches the branch in onActivityResult that reads the chosen region.
            case R.id.tv_weizhi://店铺位置
                intent = new Intent();
                intent.setClass(this, BarterProvincePickerActivity1.class);
                intent.putExtra("type", "0");
                startActivityForResult(intent, 6);
                break;
            case R.id.ll_hangye:
                feiLei();
                break;
            case R.id.tv_starttime://开始时间
                // timeInt must be set before the picker opens, because the select callback reads
                // it.
                timeInt = 1;
                setTime(mTvStarttime);
                break;
            case R.id.tv_endtime://结束时间
                timeInt = 2;
                setTime(mTvEndtime);
                break;
            case R.id.iv_logo:
                // Marks the pick as the logo, so the crop is square and takeSuccess fills logpath.
                tag = 0;
                dialogFragmentLogo.setCancelable(true);
                dialogFragmentLogo.show(getSupportFragmentManager(), "dialog_to_take_photo");
                break;
            case R.id.iv_baocun:
                upStore();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branch 2 accepts only result code 102 with data and fills the street address and
        // coordinates. Branch 6 accepts RESULT_OK and stores the region model.
        switch (requestCode) {
            case 2:
                if (resultCode == 102 && data != null) {
                    mCompanyLocation.setText(data.getStringExtra("name"));
                    latitude = data.getDoubleExtra("latitude", 0.0);
                    longitude = data.getDoubleExtra("longitude", 0.0);
                }
                break;
            case 6:
                if (resultCode == Activity.RESULT_OK) {
                    if (null != data) {
                        Log.i("方法6", "AAAAAAAAAAAAAAAAAAAA");
                        model = (ProvinceCityCountyModel) data.getExtras().get("model");
                        // Shows "province,city,county". Changing this label from its prompt is
                        // what lets upStore pass, so model is set whenever that check passes.
                        mTvWeiZhi.setText(model.getProvinceName() + "," + model.getCityName() + "," + model.getCountyName());
                        Log.i("地址数据", model.getProvinceName() + "," + model.getCityId() + "," + model.getCountyName());
                    }
                }
                break;
        }
    }

    @Override
    public void takeCancel() {
        // Only defers to the base class; a cancelled pick leaves the form unchanged.
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still queued and stops the queue's dispatchers when the screen closes.
        mQueue.cancelAll();
        mQueue.stop();
    }

    /**
     * 操作成功返回
     *
     * @param result
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Both branches use the original path, not a compressed one, for the preview and the later
        // upload.
        TImage image = result.getImage();
        // 取出原图路径
        String path = image.getOriginalPath();
        Log.e("takeSuccess", image.getOriginalPath() + "---");
        switch (tag) {
            case 0:
                logpath = path;
                Glide.with(this).load(image.getOriginalPath()).into(mIvLogo);
                break;
            case 1:  //形象照
                xingxiang1path = path;
                // Keeps the marker last. For example, ["a","111"] becomes ["a"], then ["a","b"],
                // then ["a","b","111"].
                pathList.remove("111");
                pathList.add(path);
                pathList.add("111");
                imageAdapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * Called on the upload worker thread after the last banner upload. It reads the form fields at
     * that moment, so edits made during the upload are what gets sent.
     */
    private void sAuthCompany() {
        request = NoHttp.createJsonObjectRequest(Url.SAVESHOPINFO, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("userId", Sphelper.getString(this, "userId", "user_id"));
        request.add("shopName", mCompanyName.getText().toString());
        request.add("autId", autId);
        request.add("cpAddr", mCompanyLocation.getText().toString());
        request.add("shopTel", mContactPhone.getText().toString());
        request.add("detal", mEdJianjie.getText().toString());
        request.add("businessStartTime", startTime);
        request.add("businessEndTime", endTime);
        // Still -1 only if no category was confirmed, which upStore rules out by checking the
        // category label.
        request.add("categoryId", categoryId);
        request.add("cpLogo", logoUrl);//logourl
        request.add("longitude", longitude);
        request.add("latitude", latitude);
        // model is non-null here because the location label only leaves its prompt after a region
        // result sets model.
        request.add("provinceCode", model.getProvinceId());
        request.add("cityCode", model.getCityId());
        request.add("countyCode", model.getCountyId());
        // URLs are joined with a trailing comma and the last character is cut. For example, "u1"
        // and "u2" give "u1,u2," and then "u1,u2".
        String bannerUrls = "";
        for (int i = 0; i < urlList.size(); i++) {
            bannerUrls = bannerUrls + urlList.get(i) + ",";
        }
        request.add("businessBanner", bannerUrls.substring(0, bannerUrls.length() - 1));//融合网络图片
        // Request code 1 routes the reply to the save branch in onSucceed and onFailed.
        mQueue.add(1, request, responseListener);
        Log.e("shopName", mCompanyName.getText().toString());
        /**
         *
         * 经度    longitude
         * 纬度    latitude
         * 省    provinceCode
         * 市    cityCode
         * 县    countyCode
         * */
    }

    /**
     * Set together with the category label in the wheel dialog and sent as categoryId.
     */
    private int categoryId = -1;

    //店铺分类
    private void feiLei() {
        // Queued with request code 3, so a successful reply stores the list and opens the wheel
        // dialog.
        request = NoHttp.createJsonObjectRequest(Url.CLASSIFY, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("type", 1);
        request.add("parentId", "0");
        mQueue.add(3, request, responseListener);
    }

    //保存
    private void upStore() {
        // Checks run in order and stop at the first failure with a toast. The category and time
        // labels must no longer contain their prompts, the region label must differ from its
        // prompt, and the text fields must not be empty.
        if ((mCompanyName.getText().toString()).equals("")) {
            ToastUtil.showShortToast("店铺名称不能为空");
        } else {
            if (mTvFeilei.getText().toString().contains("点击选择行业")) {
                ToastUtil.showShortToast("请选择分类");
            } else {
                if (mTvStarttime.getText().toString().contains("选择开始时间")) {
                    ToastUtil.showShortToast("请选择开始时间");
                } else {
                    if (mTvEndtime.getText().toString().contains("选择结束时间")) {
                        ToastUtil.showShortToast("请选择结束时间");
                    } else {
                        if ((mContactPhone.getText().toString()).equals("")) {
                            ToastUtil.showShortToast("联系电话不能为空");
                        } else {
                            if ((mTvWeiZhi.getText().toString()).equals("点击选择店铺位置")) {
                                ToastUtil.showShortToast("请选择店铺位置");
                            } else {
                                if ((mCompanyLocation.getText().toString()).equals("")) {
                                    ToastUtil.showShortToast("店铺地址不能为空");
                                } else {
                                    if (!TextUtils.isEmpty(logpath)) {
                                        // Both lists are reset so a retry starts clean. upList
                                        // copies pathList without the marker, for example
                                        // ["a","b","111"] becomes ["a","b"], and at least one
                                        // banner is required before any upload starts.
                                        urlList.clear();
                                        upList.clear();
                                        upList.addAll(pathList);
                                        upList.remove("111");
                                        if (upList.size()==0){
                                            ToastUtil.showShortToast("请上传形象照");
                                        }else {
                                            uplogoPhoto(logpath);
                                        }
                                    } else {
                                        ToastUtil.showShortToast("请上传店铺logo");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }


    /**
     * Uploads on the calling worker thread. An ObsException (the client's network and service
     * errors) enables save again, closes the progress dialog, shows the upload error and gives null.
     */
    private PutObjectResult putObject(String objectName, File imageFile) {
        // Every upload goes to the bucket "nyh"; only ObsException is caught here, and the caller
        // treats null as already handled.
        try {
            return obsClient.putObject("nyh", objectName, imageFile);
        } catch (ObsException e) {
            e.printStackTrace();
            mIvBaocun.setClickable(true);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            ToastUtil.showShortToast("上传图片错误");
            return null;
        }
    }

    //上传图片oss--------------------------------------------
    private void uplogoPhoto(final String path) {
        // Save stays disabled while uploads run. It is enabled again when an upload fails or the
        // save is rejected or fails.
        mIvBaocun.setClickable(false);
        // The dialog shows before the worker starts. It is closed by an upload error or by the
        // save request's onFinish.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, "正在加载...");
            progressDialog.show();
        } else {
            progressDialog.show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 上传对象object
                File imageFile = new File(path);
                // A missing file ends the thread without uploading or calling sAuthCompany.
                if (!imageFile.exists()) {
                    Log.e("TAG", "文件为空或不存在就没必要上传了");
                    return;
                }
                // The extension is kept. For example, "IMG_1.jpg" gives ".jpg", and a path that is
                // not a regular file gives no suffix.
                String suffix = "";
                if (imageFile.isFile()) {
                    suffix = imageFile.getName().substring(imageFile.getName().lastIndexOf("."));
                }
                // The key is a fixed prefix, the current time in milliseconds and the suffix, for
                // example ".../1234.jpg"; banner uploads use the same scheme.
                String objectName = "ios/storePicture/web_0/" + System.currentTimeMillis() + suffix;
                PutObjectResult objectResult = putObject(objectName, imageFile);
                if (objectResult == null) {
                    return;
                }
                // Only status 200 counts as success. The banner chain then starts with the head of
                // upList, which upStore ensured is not empty.
                if (objectResult.getStatusCode() == 200) {
                    logoUrl = objectResult.getObjectUrl();
                    if (upList.size() > 0) {
                        upIdjPhoto(upList.get(0));
                    }
                } else {
                    mIvBaocun.setClickable(true);
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ToastUtil.showShortToast("上传图片错误");
                }
                Log.e("TransferPercentage", objectResult.getStatusCode() + "==" + objectResult.getObjectUrl());
            }
        }).start();
    }

    /**
     * Each call uploads the head of upList on a new thread. On success it appends the URL, drops
     * the head and calls itself for the next file, so with ["a","b"] it uploads a, then b, and
     * urlList ends as [urlA, urlB].
     */
    private void upIdjPhoto(final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 上传对象object
                File imageFile = new File(path);
                if (!imageFile.exists()) {
                    Log.e("TAG", "文件为空或不存在就没必要上传了");
                    return;
                }
                String suffix = "";
                if (imageFile.isFile()) {
                    suffix = imageFile.getName().substring(imageFile.getName().lastIndexOf("."));
                }
                String objectName = "ios/storePicture/web_0/" + System.currentTimeMillis() + suffix;

                PutObjectResult objectResult = putObject(objectName, imageFile);
                if (objectResult == null) {
                    return;
                }
                if (objectResult.getStatusCode() == 200) {
                    String url = objectResult.getObjectUrl();
                    urlList.add(url);
                    upList.remove(0);
                    if (upList.size() > 0) {
                        upIdjPhoto(upList.get(0));

                    } else {
                        for (int i = 0; i < urlList.size(); i++) {
                            Log.e("urlList", urlList.get(i));
                        }
                        try {
                            // The client is closed once the last banner is uploaded. A rejected or
                            // failed save creates a new one so uploads can run again.
                            obsClient.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Runs on this worker thread; the request is handed to the queue, whose
                        // listener does the rest.
                        sAuthCompany();
                    }
                } else {
                    mIvBaocun.setClickable(true);
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ToastUtil.showShortToast("上传图片错误");
                }
                Log.e("TransferPercentage", objectResult.getStatusCode() + "==" + objectResult.getObjectUrl());
            }
        }).start();
    }
    //上传图片oss--------------------------------------------------------------------


    /**
     * 行业分类弹出框
     */
    private void showBottomDialog() {
        // A one-element array gives the anonymous listeners a value they can change. It starts at
        // 0, so confirming without scrolling picks the first category.
        final int[] selectedWheelPosition = {0};
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.dialog_bottom, null);
        dialog.setContentView(view);
        WheelView wheelView = view.findViewById(R.id.wheelview);
        final TextView quxiao = view.findViewById(R.id.tv_quxiao);
        TextView queding = view.findViewById(R.id.tv_queding);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Title and id come from the same entry, so the shown text and categoryId always
                // match.
                mTvFeilei.setText(firstFeiLeiBeanData.get(selectedWheelPosition[0]).getTitle());
                categoryId = firstFeiLeiBeanData.get(selectedWheelPosition[0]).getId();
                dialog.dismiss();
            }
        });
        //滚轮
        wheelView.setCyclic(false);
        //设置数据
        List<String> list = new ArrayList<>();
        // Titles are added in the same order as the data list, so the wheel index selects the
        // matching entry for title and id.
        for (int i = 0; i < firstFeiLeiBeanData.size(); i++) {
            list.add(firstFeiLeiBeanData.get(i).getTitle());
        }
        wheelView.setAdapter(new ArrayWheelAdapter(list));
        //默认选择第0条
        wheelView.setSelected(true);
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedWheelPosition[0] = index;
            }
        });
        //对话框展示的位置
        Window window = dialog.getWindow();
        // Places the dialog at the bottom of the screen at full width.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }


    /**
     * 时间弹出框
     */
    private void setTime(final TextView tvTime) {
        // Formats the picked time as zero-padded hours and minutes, for example 9:05 becomes "09 :
        // 05". The same text goes into the label and into startTime or endTime, as chosen by
        // timeInt.
        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                //获取时分
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                String hours, minutes;
                if (hour < 10) {
                    hours = "0" + hour;
                } else {
                    hours = hour + "";
                }
                if (minute < 10) {
                    minutes = "0" + minute;
                } else {
                    minutes = minute + "";
                }
                tvTime.setText(hours + " : " + minutes);
                if (timeInt == 1) {  //开始时间
                    startTime = hours + " : " + minutes;
                } else if (timeInt == 2) {  //结束时间
                    endTime = hours + " : " + minutes;
                }
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})// 只显示时和分
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(16)//滚轮文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleText("选择时间")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .isCenterLabel(false) //设置是否显示标签，如果为false ，则每个item根据setLabels方法设置的label值匹配.否则各自处理
                .isDialog(true)//是否显示为对话框样式
                .build();
        timePickerView.show();
    }

    private void configCompress(TakePhoto takePhoto) {
        // Picked images are compressed toward 102400 bytes and 800 pixels.
        int maxSize = 102400;//压缩的最大值
        int width = 800;//压缩后的最大像素
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize).setMaxPixel(width).enableReserveRaw(true).create();
        takePhoto.onEnableCompress(config, false);
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        //不使用自带相册
        builder.setWithOwnGallery(false);
        //纠正拍照操作的一个自带工具（类似微信拍照的适配）
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * Reads tag, so it must be called after tag is set. The logo gets a square crop, and banners
     * get a 130 by 95 ratio with both sides passed through dip2px.
     */
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        if (tag == 0) {  //logo
            Log.e("logo_剪切", "success");
            builder.setAspectX(ScreenUtil.dip2px(this, 260)).setAspectY(ScreenUtil.dip2px(this, 260));
        } else {
            Log.e("qita_剪切", "success");
            builder.setAspectX(ScreenUtil.dip2px(this, 130)).setAspectY(ScreenUtil.dip2px(this, 95));
        }
        // TakePhoto's own crop screen is used rather than another app's.
        builder.setWithOwnCrop(true);//自带裁剪工具
        return builder.create();
    }

}
