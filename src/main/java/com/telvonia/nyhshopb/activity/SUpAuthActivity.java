/*
 * Lets the user edit a merchant verification record, passed in the launching intent under "info",
 * as a company (companyType "0") or as an individual (companyType "1"), then save it as a draft or
 * submit it. initView builds the form, clears it with initUi and fills it from the record. Tapping
 * a photo slot sets tag; takeSuccess then shows the picked image and, for the licence and both ID
 * sides, starts a background upload to the OBS bucket that stores the returned URL in the matching
 * *url field. Saving or submitting first looks up the phone in ed_yewuyuan as request 5 when that
 * field is filled, then either sends a draft (6/7) or validates and submits (1/2) according to
 * shijian. Every request goes through mQueue to the shared responseListener, which branches on its
 * what code.
 */
package com.telvonia.nyhshopb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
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
import com.telvonia.nyhshopb.Response.AuthOrNoResponse;
import com.telvonia.nyhshopb.Response.ProvinceCityCountyModel;
import com.telvonia.nyhshopb.base.MyApplication;
import com.telvonia.nyhshopb.bean.FirstFeiLeiBean;
import com.telvonia.nyhshopb.fragment.TakePhotoDialogFragment;
import com.telvonia.nyhshopb.http.ServerAddress;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.ui.ProgressDialog;
import com.telvonia.nyhshopb.utils.ScreenUtil;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.UIUtil;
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
 * Extends TakePhotoActivity, whose takeSuccess, takeFail and takeCancel callbacks deliver picked
 * images; the form's clickable views all route to onClick here.
 */
public class SUpAuthActivity extends TakePhotoActivity implements View.OnClickListener {

    private Toolbar mToolbar;
    private TextView mBackIm;
    private TextView mToolbarSubtitle;
    private TextView mToolbarTitle;
    private TextView mTvStarttime;
    private TextView mTvEndtime;
    private TextView mToolbarSubmenu;
    //公司名称
    private EditText mCompanyName;
    //营业执照地址
    private TextView mCompanyLocation;
    private EditText mCompanyAddressDetail;
    //联系电话
    private EditText mContactPhone, mLEdLianxiren, ed_yewuyuan;
    //营业执照号
    private EditText mBlNum;
    private LinearLayout mBusinessPhoto, mLlHangYe, mLllZhizhao, mLllLogo, mLllFaRen, mLllShangjia, mLLianXiRen;
    private RelativeLayout mRlImg;
    //法人信息
    private EditText mLegalPersonName;
    private RelativeLayout mRljust, mRlback;
    // 身份证正面
    private ImageView mIdJust, mIdJust1;
    //身份证反面
    private ImageView mIdBack, mIdBack1;
    //公司简介
    private EditText mCompanyDescribe;
    //保存草稿
    private TextView mPreservation;
    //提交
    private TextView mSubmit;
    private View view,view_1,view_2,view_3,view_4,view_10;
    private View view_lin1,view_lin2;
    private RelativeLayout mRlCompanylogo;
    //公司logo
    private ImageView mCompanyLogo;
    private ImageView mCompanyLogo1;
    //营业执照
    private ImageView mBlImg;
    private ImageView mBlImg1;
    //返回
    private ImageView mIvBlack;
    private TextView mTvFenLei, mTvGongsi, mTvGeren, mTvZhizhao;
    private ProgressDialog progressDialog;
    /**
     * Which image slot the next picked photo fills: 1 licence, 2 logo, 3 ID front, 4 ID back. It
     * stays -1 until a slot is tapped, and takeSuccess reads it to route the image.
     */
    private int tag = -1;
    /**
     * Set to 1 before the start-time picker opens and to 2 before the end-time picker, so the
     * shared callback in setTime knows whether to write startTime or endTime.
     */
    private int timeInt = -1;
    /**
     * Filled only by the setTime callback, in the form "HH : mm" with zero padding, e.g. "09 :
     * 05".
     */
    private String startTime, endTime;
    /**
     * Written by upload threads and read on the UI thread, so volatile makes each assignment
     * visible across threads. For each image the plain field holds a local path or an http URL,
     * while the *url field holds what is sent to the server; an empty *url means no uploaded
     * image.
     */
    private volatile String autId,/*营业执照地址*/blImg, companyLogo, idJust, idBack, /*b保存图片修改从服务器返回的地址，在保存/提交的时候回传给服务器*/blImgurl, companyLogourl, idJusturl, idBackurl,  cityCode, provinceCode, countyCode,
            sellerId, categoryPartId, cityPartId, contactName, contact;
    /**
     * Taken from the record and from the industry wheel; initUi resets it to -1, meaning no
     * industry chosen.
     */
    private int categoryId;

    /**
     * Holds the last province/city/county choice returned by the picker activity in
     * onActivityResult.
     */
    private ProvinceCityCountyModel model;
    private AuthOrNoResponse.PageBean.ListBean mData;
    /**
     * true shows the company form and builds company requests (companyType "0"); false shows the
     * individual form and builds individual requests (companyType "1").
     */
    private boolean iscompany = true;
    private TakePhoto takePhoto;
    private TakePhotoDialogFragment dialogFragmentBl;
    private TakePhotoDialogFragment dialogFragmentLogo;
    private TakePhotoDialogFragment dialogFragmentJust;
    private TakePhotoDialogFragment dialogFragmentBack;
    private Request<JSONObject> request;
    private RequestQueue mQueue;
    /**
     * Replaced by the industry list from response 3; showBottomDialog reads titles from it and
     * looks up the chosen item by wheel position.
     */
    private List<FirstFeiLeiBean.DataBean> firstFeiLeiBeanData = new ArrayList<>();
    private int typed = 0;
    /**
     * Only the draft button sets this to 1; every other branch of onClick sets it back to 0, and
     * response 5 reads it to choose between a draft save and upLoadPhoto.
     */
    private int shijian = 0;//点击保存和提交的判断时间  (0:提交，1：保存草稿）默认为提交
    //上传oss阿里云数据
    private static String bucketName = "nyh";
    /**
     * Static, so the list is shared by all instances of this activity and lives on after it
     * finishes; upLogoPhoto appends each presigned logo URL to it.
     */
    private static List<String> backUrls = new ArrayList<String>();

    /**
     * Passed through ServerAddress.map and then, with ak and sk, to the ObsClient constructor in
     * onCreate.
     */
    String endPoint = ServerAddress.map("obs.cn-north-4.myhuaweicloud.com");
    String ak = "YOUR_ACCESS_KEY";
    String sk = "YOUR_SECRET_KEY";
    /**
     * Created in onCreate and closed in onDestroy, and also closed after the ID-back upload in
     * upIdbPhoto; all putObject calls run on worker threads.
     */
    private ObsClient obsClient;


    private static final int TIMER = 999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barter_auth_activity);
        // One queue per activity; each request is added with a what code that responseListener
        // switches on.
        mQueue = NoHttp.newRequestQueue();
        // The client is built before initView because the pick-time uploads started from
        // takeSuccess use it.
        obsClient = new ObsClient(ak, sk, endPoint);
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue created in onCreate; the OBS client is then closed, and its IOException
        // is only printed.
        mQueue.stop();
        try {
            obsClient.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * Cancel and failure add nothing beyond the base class: tag keeps its value and no image field
     * changes.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * Routes the picked image by tag. For the licence and both ID sides the *url field is emptied
     * before the upload thread starts, so until that thread stores the new URL, validation and
     * drafts see no image instead of the old one. The logo branch only updates companyLogo and its
     * preview.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        TImage image = result.getImage();
        String originalPath = image.getOriginalPath();
        Log.e("takeSuccess", image.getOriginalPath() + "---");
        if (tag == 1) {// 营业执照
            blImg = originalPath;
            mBlImg1.setVisibility(View.GONE);
            mBlImg.setVisibility(View.VISIBLE);
            Glide.with(SUpAuthActivity.this).load(image.getOriginalPath()).into(mBlImg);
            blImgurl = "";
            // The upload runs on its own thread, so this method returns before blImgurl holds the
            // new URL.
            yingyezhizhao(blImg);
        }
        if (tag == 2) {// LOGO
            companyLogo = originalPath;
            mCompanyLogo1.setVisibility(View.GONE);
            mCompanyLogo.setVisibility(View.VISIBLE);
            Glide.with(SUpAuthActivity.this).load(image.getOriginalPath()).into(mCompanyLogo);
        }
        if (tag == 3) {//身份证正面
            idJust = originalPath;
            mIdJust1.setVisibility(View.GONE);
            mIdJust.setVisibility(View.VISIBLE);
            Glide.with(SUpAuthActivity.this).load(image.getOriginalPath()).into(mIdJust);
            idJusturl = "";
            // Same pattern as the licence: idJusturl stays empty until idcardImg's thread gets a
            // 200 status.
            idcardImg(idJust);

        }
        if (tag == 4) {//身份证反面

            idBack = originalPath;
            mIdBack1.setVisibility(View.GONE);
            mIdBack.setVisibility(View.VISIBLE);
            Glide.with(SUpAuthActivity.this).load(image.getOriginalPath()).into(mIdBack);
            idBackurl = "";
            idcardBackIMg(idBack);
        }
    }

    /**
     * Sends the phone from ed_yewuyuan as request 5. On code 1 the response fills sellerId,
     * categoryPartId, cityPartId, contactName and contact, then continues with a draft or with
     * upLoadPhoto according to shijian. The token header is read through Sphelper.
     */
    private void queryuserinfo() {
        request = NoHttp.createJsonObjectRequest(Url.QUERYUSERINFO, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("mobile", ed_yewuyuan.getText().toString());
        mQueue.add(5, request, responseListener);
    }

    /**
     * Binds views, sizes the licence frame, sets up TakePhoto and the four picker dialogs, then
     * loads the record. It reads getIntent().getExtras() directly, so the activity has to be
     * started with an "info" extra holding an AuthOrNoResponse.PageBean.ListBean.
     */
    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mBackIm = (TextView) findViewById(R.id.back_im);
        mToolbarSubtitle = (TextView) findViewById(R.id.toolbar_subtitle);
        mTvFenLei = (TextView) findViewById(R.id.tv_feilei);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mToolbarSubmenu = (TextView) findViewById(R.id.toolbar_submenu);
        mCompanyName = (EditText) findViewById(R.id.company_name);
        ed_yewuyuan = (EditText) findViewById(R.id.ed_yewuyuan);
        mCompanyLocation = (TextView) findViewById(R.id.company_location);
        mTvStarttime = (TextView) findViewById(R.id.tv_starttime);
        mTvEndtime = (TextView) findViewById(R.id.tv_endtime);
        mTvZhizhao = (TextView) findViewById(R.id.tv_zhizhao);

        mTvGongsi = (TextView) findViewById(R.id.tv_gongsi);
        mTvGeren = (TextView) findViewById(R.id.tv_geren);
        view_1 = findViewById(R.id.view_1);
        view_2 = findViewById(R.id.view_2);
        view_3 = findViewById(R.id.view_3);
        view_4 = findViewById(R.id.view_4);
        view_10 = findViewById(R.id.view_10);

        mCompanyAddressDetail = (EditText) findViewById(R.id.company_address_detail);
        mContactPhone = (EditText) findViewById(R.id.contact_phone);
        mBlNum = (EditText) findViewById(R.id.bl_num);

        mBusinessPhoto = (LinearLayout) findViewById(R.id.business_photo);
        mLlHangYe = (LinearLayout) findViewById(R.id.ll_hangye);
        mLllZhizhao = (LinearLayout) findViewById(R.id.ll_zhizhao);
        mLllLogo = (LinearLayout) findViewById(R.id.ll_logo);
        mLllFaRen = (LinearLayout) findViewById(R.id.ll_faren);
        mLllShangjia = (LinearLayout) findViewById(R.id.ll_shangjia);
        mLLianXiRen = (LinearLayout) findViewById(R.id.ll_lianxiren);

        mRlback = (RelativeLayout) findViewById(R.id.rl_back);
        mRljust = (RelativeLayout) findViewById(R.id.rl_just);
        mRlCompanylogo = (RelativeLayout) findViewById(R.id.rl_companylogo);
        mRlImg = (RelativeLayout) findViewById(R.id.rl_bl_img);
        mBlImg = (ImageView) findViewById(R.id.bl_img);
        mBlImg1 = (ImageView) findViewById(R.id.bl_img1);
        mIvBlack = (ImageView) findViewById(R.id.iv_black);

        mCompanyLogo = (ImageView) findViewById(R.id.company_logo);
        mCompanyLogo1 = (ImageView) findViewById(R.id.company_logo1);
        mLegalPersonName = (EditText) findViewById(R.id.legal_person_name);
        mLEdLianxiren = (EditText) findViewById(R.id.ed_lianxiren);

        mIdJust = (ImageView) findViewById(R.id.id_just);
        mIdJust1 = (ImageView) findViewById(R.id.id_just1);
        mIdBack = (ImageView) findViewById(R.id.id_back);
        mIdBack1 = (ImageView) findViewById(R.id.id_back1);
        mCompanyDescribe = (EditText) findViewById(R.id.company_describe);
        mPreservation = (TextView) findViewById(R.id.preservation);
        mSubmit = (TextView) findViewById(R.id.submit);
        view_lin1 = findViewById(R.id.lin_1);
        view_lin2 = findViewById(R.id.lin2);

        //营业执照照片设置为4：3
        int imageWidth = (int) (UIUtil.getScreenWidth(this) - UIUtil.dp2px(this, 15) * 2);
        // Dividing by 4/3 gives height = width × 3/4. For example, a 1080 px wide screen where
        // dp2px(15) returns 45 gives a width of 990 and a height of 742.5, which the int cast
        // makes 742.
        int imageHeight = (int) (imageWidth / (4.0f / 3.0f));
        Log.e("宽度按", String.valueOf(imageWidth));
        Log.e("高度按", String.valueOf(imageHeight));
        //Width 表示要设置的宽，Height 表示要设置的高
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageHeight);
        // Both margins are zero, so the 15 dp per side is only subtracted from the width and is
        // not added as spacing here.
        params.leftMargin = (int) UIUtil.dp2px(this, 0);
        params.rightMargin = (int) UIUtil.dp2px(this, 0);
        Log.e("距离", String.valueOf(UIUtil.dp2px(this, 15)));
        mRlImg.setLayoutParams(params);
        mSubmit.setOnClickListener(this);
        mPreservation.setOnClickListener(this);
        mBlImg.setOnClickListener(this);
        mBlImg1.setOnClickListener(this);
        mCompanyLocation.setOnClickListener(this);
        mRlImg.setOnClickListener(this);
        mRlCompanylogo.setOnClickListener(this);
        mRljust.setOnClickListener(this);
        mRlback.setOnClickListener(this);
        mCompanyLogo.setOnClickListener(this);
        mCompanyLogo1.setOnClickListener(this);
        mIdJust.setOnClickListener(this);
        mIdJust1.setOnClickListener(this);
        mIvBlack.setOnClickListener(this);
        mIdBack.setOnClickListener(this);
        mIdBack1.setOnClickListener(this);
        mLlHangYe.setOnClickListener(this);
        mTvStarttime.setOnClickListener(this);
        mTvEndtime.setOnClickListener(this);
        mTvGongsi.setOnClickListener(this);
        mTvGeren.setOnClickListener(this);

        // getTakePhoto comes from the base class; compression and options are set on it here,
        // before any dialog can start a capture or gallery pick.
        takePhoto = getTakePhoto();
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);

        //调用摄像机等Fragment
        dialogFragmentBl = new TakePhotoDialogFragment(this);
        // One dialog per image slot, all given the same capture/gallery listener by
        // setDialogFragment. Which slot is filled depends on tag set in onClick, not on which
        // dialog was used.
        dialogFragmentLogo = new TakePhotoDialogFragment(this);
        dialogFragmentJust = new TakePhotoDialogFragment(this);
        dialogFragmentBack = new TakePhotoDialogFragment(this);
        //添加Fragment的回调
        setDialogFragment(dialogFragmentBl);
        setDialogFragment(dialogFragmentLogo);
        setDialogFragment(dialogFragmentJust);
        setDialogFragment(dialogFragmentBack);
        Bundle bundle = getIntent().getExtras();
        mData = (AuthOrNoResponse.PageBean.ListBean) bundle.get("info");
        Log.e("mData", JSON.toJSONString(mData));

        // Only companyType "0" gives the company form; any other value, including null, gives the
        // individual form.
        if ("0".equals(mData.getCompanyType())) {
            iscompany = true;
        } else {
            iscompany = false;
        }

        // initUi clears every input, the image paths and categoryId, so it must run before the
        // fields are filled from mData below. Running it afterwards would wipe the loaded record.
        initUi();
        // autId is sent with every save and submit request so the server updates this record; the
        // codes are turned into strings by concatenation.
        autId ="" + mData.getAutId();
        // Path and URL fields both start as the stored address, so an unchanged image passes
        // upLoadPhoto's checks and is sent back as is.
        blImg = mData.getBlAddress();
        blImgurl = mData.getBlAddress();
        String blNum = mData.getBlNum();
        cityCode = "" + mData.getCityCode();
        countyCode = "" + mData.getCountyCode();
        String cpAddr = mData.getCpAddr();
        companyLogo = mData.getCpLogo();//公司logo
        String cpName = mData.getCpName();
        String cpTel = mData.getCpTel();
        String detal = mData.getDetal();
        idJust = mData.getIdCard1();//身份证
        idJusturl = mData.getIdCard1();//身份证
        idBack = mData.getIdCard2();//身份证反面
        idBackurl = mData.getIdCard2();//身份证反面
        String name = mData.getName();
        provinceCode = "" + mData.getProvinceCode();
        String shopQrcode = "" + mData.getShopQrcode();
        String telCode = "" + mData.getTelCode();
        // Loaded from the record; the wheel in showBottomDialog can replace it.
        categoryId = mData.getCategoryId();//行业分类id

        mCompanyName.setText(cpName);
        // The record's name fills both the individual contact field and the legal-person field;
        // requests read only the one that belongs to the current iscompany.
        mLEdLianxiren.setText(name);
        mLegalPersonName.setText(name);
        // These five values start from the record and change only when request 5 succeeds.
        sellerId = mData.getSellerId();
        categoryPartId = mData.getCategoryPartId();
        cityPartId = mData.getCityPartId();
        contactName = mData.getContactName();
        contact = mData.getContact();
        // Refilled after initUi cleared it, so while the record has a contact and the user leaves
        // it, saving or submitting runs request 5 first.
        ed_yewuyuan.setText(mData.getContact());
        mTvFenLei.setText(mData.getCategoryName());
        mTvStarttime.setText(mData.getBusinessStartTime());
        mTvEndtime.setText(mData.getBusinessEndTime());
        // Shown as "province,city,county"; onActivityResult replaces it in the same format.
        mCompanyLocation.setText(mData.getProvince() + "," + mData.getCity() + "," + mData.getCounty());
        mCompanyAddressDetail.setText(cpAddr);
        mContactPhone.setText(cpTel);
        mBlNum.setText(blNum);
        mCompanyDescribe.setText(detal);

        // The real image views are shown and the placeholders hidden whatever the record holds,
        // undoing the placeholder state that initUi set just before.
        mBlImg.setVisibility(View.VISIBLE);//营业执照
        mBlImg1.setVisibility(View.GONE);
        mIdJust.setVisibility(View.VISIBLE);//身份证正面
        mIdJust1.setVisibility(View.GONE);
        mIdBack.setVisibility(View.VISIBLE);//身份证反面
        mIdBack1.setVisibility(View.GONE);
        mCompanyLogo.setVisibility(View.VISIBLE);//公司logo
        mCompanyLogo1.setVisibility(View.GONE);
        //数据赋值结束开始显示图片
        Glide.with(this).load(blImg).into(mBlImg);
        Glide.with(this).load(idJust).into(mIdJust);
        Glide.with(this).load(idBack).into(mIdBack);
        Glide.with(this).load(companyLogo).into(mCompanyLogo);

    }

    /**
     * Both options target a new file under cacheDir/temp named by the current millisecond time,
     * creating the folder first so the cropped output has a directory to go into, and then close
     * the dialog. TakePhoto reports the result through takeSuccess.
     */
    private void setDialogFragment(final TakePhotoDialogFragment dialogFragment) {
        dialogFragment.setOnDialogClickListener(new TakePhotoDialogFragment.OnDialogClickListener() {
            @Override
            public void onTakePhotoClickListener() {
                //自定义裁剪路径
                File file = new File(getCacheDir(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);
                takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
                dialogFragment.dismiss();
            }

            @Override
            public void onAlbumClickListener() {
                File file = new File(getCacheDir(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);
                takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                dialogFragment.dismiss();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Every branch except the draft button resets shijian to 0. Each image branch sets tag
        // before showing its dialog, and tapping either the frame or the image of a slot opens the
        // same dialog.
        switch (v.getId()) {
            case R.id.rl_bl_img: // 营业执照
            case R.id.bl_img: // 营业执照
                tag = 1;
                shijian = 0;
                dialogFragmentBl.setCancelable(true);
                dialogFragmentBl.show(getSupportFragmentManager(), "dialog_to_take_photo");
                break;
            case R.id.submit:// 提交
                shijian = 0;
                // Without a phone, submit goes straight to validation; with one, request 5 runs
                // first and its success calls upLoadPhoto. Submit tests the raw text while the
                // draft button trims it, so a field of only spaces starts request 5 here but not
                // for drafts.
                if (TextUtils.isEmpty(ed_yewuyuan.getText().toString())) {
                    upLoadPhoto();
                }else {
                    queryuserinfo();
                }
                break;
            case R.id.company_logo:
            case R.id.rl_companylogo:
                tag = 2;
                shijian = 0;
                dialogFragmentLogo.setCancelable(true);
                dialogFragmentLogo.show(getSupportFragmentManager(), "dialog_to_take_photo");
                break;
            case R.id.iv_black:
                shijian = 0;
                finish();
                break;
            case R.id.id_just:
            case R.id.rl_just:
                tag = 3;
                shijian = 0;
                dialogFragmentJust.setCancelable(true);
                dialogFragmentJust.show(getSupportFragmentManager(), "dialog_to_take_photo");
                break;
            case R.id.id_back:
            case R.id.rl_back:
                tag = 4;
                shijian = 0;
                dialogFragmentBack.setCancelable(true);
                dialogFragmentBack.show(getSupportFragmentManager(), "dialog_to_take_photo");
                break;

            case R.id.preservation:
                shijian = 1;
                /*保存草稿*/
                if (TextUtils.isEmpty(ed_yewuyuan.getText().toString().trim())) {
                    // Drafts skip upLoadPhoto's checks and send whatever the fields hold,
                    // including empty image URLs.
                    if (iscompany == true) {
                        baocunGonsi();
                    } else {
                        baocunGeren();
                    }
                }else {
                   Log.e("保存","success");
                    queryuserinfo();
                }
                break;
            case R.id.company_location:
                shijian = 0;
                Intent intent = new Intent();
                // Request code 6 is matched in onActivityResult, which reads the chosen area from
                // the returned "model" extra.
                intent.setClass(SUpAuthActivity.this, BarterProvincePickerActivity1.class);
                intent.putExtra("type", "0");
                startActivityForResult(intent, 6);
                break;
            case R.id.ll_hangye:
                shijian = 0;
                feiLei();
                break;
            case R.id.tv_starttime:
                shijian = 0;
                timeInt = 1;
                setTime(mTvStarttime);
                break;
            case R.id.tv_endtime:
                shijian = 0;
                timeInt = 2;
                setTime(mTvEndtime);
                break;
            case R.id.tv_gongsi:
                shijian = 0;
                // Switching type calls initUi, which clears every input and image field, so
                // entered data is lost; tapping the type already selected does nothing.
                if (iscompany == false) {
                    iscompany = true;
                    initUi();
                }
                break;
            case R.id.tv_geren:
                shijian = 0;
                if (iscompany == true) {
                    iscompany = false;
                    initUi();
                }
                break;
        }
    }

    /*界面数据UI的更新*/
    private void initUi() {
        ed_yewuyuan.setText("");
        mCompanyName.setText("");
        mCompanyName.setHint("请填写营业执照上的商家名称");
        mCompanyAddressDetail.setText("");
        mCompanyAddressDetail.setHint("请输入详细地址");
        mContactPhone.setText("");
        mContactPhone.setHint("请输入电话号码");
        mCompanyDescribe.setText("");
        mCompanyDescribe.setHint("请输入业务介绍");
        mTvFenLei.setText("点击选择行业");
        mBlNum.setText("");
        mBlNum.setHint("请输入营业执照号码");

        mLegalPersonName.setText("");
        // -1 marks that no industry has been chosen since the reset.
        categoryId = -1;
        blImg = "";
        companyLogo = "";
        idJust = "";
        idBack = "";

        blImgurl = "";
        companyLogourl = "";
        idJusturl = "";
        idBackurl = "";

        if (iscompany == true) {
            mLllShangjia.setVisibility(View.VISIBLE);
            mLLianXiRen.setVisibility(View.GONE);

            // Placeholders are shown and real image views hidden to match the emptied paths;
            // takeSuccess swaps each back when a photo is picked for that slot.
            mBlImg1.setVisibility(View.VISIBLE);
            mIdBack1.setVisibility(View.VISIBLE);
            mIdJust1.setVisibility(View.VISIBLE);
            mBlImg.setVisibility(View.GONE);//营业执照
            mIdBack.setVisibility(View.GONE);//身份证反面
            mIdJust.setVisibility(View.GONE);//身份证正面
            view_4.setVisibility(View.VISIBLE);
            view_2.setVisibility(View.VISIBLE);
            view_10.setVisibility(View.VISIBLE);
            view_lin1.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE, so this line keeps its space in the layout while hidden.
            view_lin2.setVisibility(View.INVISIBLE);
            mLllZhizhao.setVisibility(View.VISIBLE);
            mTvZhizhao.setVisibility(View.VISIBLE);
            mBusinessPhoto.setVisibility(View.VISIBLE);
            mLllLogo.setVisibility(View.VISIBLE);
            mLllFaRen.setVisibility(View.VISIBLE);
        } else {
            mLEdLianxiren.setText("");
            view_1.setVisibility(View.GONE);
            view_2.setVisibility(View.GONE);
            view_3.setVisibility(View.GONE);
            view_4.setVisibility(View.GONE);
            view_10.setVisibility(View.GONE);

            // Only the two ID slots are reset to placeholders here, since the licence and logo
            // sections are hidden for individuals.
            mIdBack1.setVisibility(View.VISIBLE);
            mIdJust1.setVisibility(View.VISIBLE);
            mIdBack.setVisibility(View.GONE);//身份证反面
            mIdJust.setVisibility(View.GONE);//身份证正面
            mLEdLianxiren.setHint("请填写联系人姓名");
            mLllShangjia.setVisibility(View.GONE);
            mLLianXiRen.setVisibility(View.VISIBLE);
            view_lin2.setVisibility(View.VISIBLE);
            view_lin1.setVisibility(View.INVISIBLE);
            mLllZhizhao.setVisibility(View.GONE);
            mTvZhizhao.setVisibility(View.GONE);
            mBusinessPhoto.setVisibility(View.GONE);
            mLllLogo.setVisibility(View.GONE);
            mLllFaRen.setVisibility(View.GONE);
        }

    }

    /*营业时间*/
    private void setTime(final TextView tvTime) {
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int min = calendar.get(Calendar.MINUTE);
                String hourStr = "";
                String minuteStr = "";
                // Padding keeps two digits, e.g. hour 9 and minute 5 give "09 : 05", while 14 and
                // 30 give "14 : 30".
                if (hour < 10) {
                    hourStr = "0" + hour;
                } else {
                    hourStr = "" + hour;
                }
                if (min < 10) {
                    minuteStr = "0" + min;
                } else {
                    minuteStr = "" + min;
                }
                tvTime.setText(hourStr + " : " + minuteStr);
                if (timeInt == 1) {
                    startTime = hourStr + " : " + minuteStr;
                } else if (timeInt == 2) {
                    endTime = hourStr + " : " + minuteStr;
                }
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(16)//滚轮文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleText("选择时间")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)//是否显示为对话框样式
                .build();

        pvTime.show();
    }

    /*保存公司*/
    private void baocunGonsi() {
        Log.e("公司", "00000");
        request = NoHttp.createJsonObjectRequest(Url.AuthSave, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(SUpAuthActivity.this, "Token", "token"));
        // The user id comes from Sphelper preferences, like the token in the header.
        request.add("userId", Sphelper.getString(SUpAuthActivity.this, "userId", "user_id"));
        request.add("autId",autId);
        request.add("cpName", mCompanyName.getText().toString());
        request.add("cpTel", mContactPhone.getText().toString());
        request.add("cpAddr", mCompanyAddressDetail.getText().toString());
        request.add("blNum", mBlNum.getText().toString().trim()); //营业执照号码、
        request.add("blAddress", blImgurl); //营业执照
        request.add("name", mLegalPersonName.getText().toString()); //法人姓名
        request.add("idCard1", idJusturl); //法人身份证
        request.add("idCard2", idBackurl); //法人身份证反面

        request.add("companyType", "0"); //公司类型              公司：0   个人：1
        request.add("sellerId", sellerId);//委托人
        request.add("categoryPartId", categoryPartId);//行业分类
        request.add("cityPartId", cityPartId);//营业执照地址
        request.add("contactName", contactName);//联系人
        request.add("contact", contact);//联系电话

        mQueue.add(6, request, responseListener);

    }

    /*保存个人*/
    private void baocunGeren() {
        Log.e("个人", "00000");
        request = NoHttp.createJsonObjectRequest(Url.AuthSave, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(SUpAuthActivity.this, "Token", "token"));
        request.add("userId", Sphelper.getString(SUpAuthActivity.this, "userId", "user_id"));
        request.add("autId",autId);
        request.add("name", mLEdLianxiren.getText().toString());
        request.add("cpName", mLEdLianxiren.getText().toString());
        request.add("cpTel", mContactPhone.getText().toString());
        request.add("cpAddr", mCompanyAddressDetail.getText().toString());
        request.add("idCard1", idJusturl);
        request.add("idCard2", idBackurl);
        request.add("companyType", "1"); //公司类型              公司：0   个人：1
        request.add("sellerId", sellerId);//委托人
        request.add("categoryPartId", categoryPartId);//行业分类
        request.add("cityPartId", cityPartId);//营业执照地址
        request.add("contactName", contactName);//联系人
        request.add("contact", contact);//联系电话
        mQueue.add(7, request, responseListener);
    }

    /**
     * Shared by every request in this activity. The what codes are 1 company submit, 2 individual
     * submit, 3 industry list, 5 user lookup, 6 company draft and 7 individual draft.
     */
    OnResponseListener responseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            // The dialog is created on the first request and reused; each new request shows it
            // again.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(SUpAuthActivity.this, "正在加载...");
                progressDialog.show();
            } else {
                progressDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            Gson gson = new Gson();
            Log.e("onStart", response.get().toString() + "--");
            Log.e("what", String.valueOf(what));
            switch (what) {
                case 1:// 提交
                    try {
                        // Code 1 opens RenZhengActivity and closes this screen; code 0 shows the
                        // server message, and other codes do nothing for the company submit.
                        int code = response.get().getInt("code");
                        if (code == 1) {
                            Intent intent = new Intent(SUpAuthActivity.this, RenZhengActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (code == 0) {
                            ToastUtil.showShortToast(response.get().getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2://提交个人
                    try {
                        // Unlike the company submit, any code other than 1 shows the server
                        // message here.
                        int code = response.get().getInt("code");
                        if (code == 1) {
                            Intent intent = new Intent(SUpAuthActivity.this, RenZhengActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtil.showShortToast(response.get().getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3://商家分类
                    try {
                        int code = response.get().getInt("code");
                        if (code == 1) {
                            // The whole JSON body is parsed with Gson, and the wheel dialog opens
                            // only once the list has arrived.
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
                case 5:
                    try {
                        int code = response.get().getInt("code");
                        if (code == 1) {
                            // org.json's getJSONObject and getString throw JSONException when a
                            // key is missing, so values read before that key stay assigned, the
                            // exception is printed, and neither save nor submit follows.
                            sellerId = response.get().getJSONObject("data").getString("sellerId");
                            categoryPartId = response.get().getJSONObject("data").getString("categoryPartId");
                            cityPartId = response.get().getJSONObject("data").getString("cityPartId");
                            contactName = response.get().getJSONObject("data").getString("contactName");
                            contact = response.get().getJSONObject("data").getString("contact");
                            Log.e("商家状态", String.valueOf(shijian));
                            // shijian still holds the value set by the button that started request
                            // 5, which decides between a draft save and validation then submit.
                            if (shijian == 1) {
                                if (iscompany == true) {
                                    baocunGonsi();
                                } else {
                                    baocunGeren();
                                }
                            }else {
                                upLoadPhoto();
                            }
                        } else if (code == 0) {
                            if (progressDialog!=null) {
                                progressDialog.dismiss();
                            }
                            ToastUtil.showShortToast(response.get().getString("message"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 6://存草稿公司
                    try {
                        int code = response.get().getInt("code");
                        // A saved draft only shows a toast; the user stays on the form and can
                        // keep editing.
                        if (code == 1) {
                            Log.e("保存提交", "success");
                            ToastUtil.showShortToast("保存成功");
                        } else {
                            if (progressDialog!=null) {
                                progressDialog.dismiss();
                            }
                            ToastUtil.showShortToast(response.get().getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 7://存草稿个人
                    try {
                        if (response.get().getInt("code") == 1) {
                            Log.e("保存提交s", "success");
                            ToastUtil.showShortToast("保存成功");
                        } else {
                            if (progressDialog!=null) {
                                progressDialog.dismiss();
                            }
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

        }

        @Override
        public void onFinish(int what) {
            // Every request closes the progress dialog here, on success or failure. A save or
            // submit request started after the user-info lookup shows it again when it starts.
            progressDialog.dismiss();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult", "onActivityResult::requestCode = " + requestCode);
        Log.e("onActivityResult", "onActivityResult::resultCode = " + resultCode);
        if (resultCode == RESULT_OK && requestCode == 6) {
            if (resultCode == RESULT_OK && data != null) {
                Log.i("方法6", "AAAAAAAAAAAAAAAAAAAA");
                model = (ProvinceCityCountyModel) data.getExtras().get("model");
                provinceCode = model.getProvinceId();
                cityCode = model.getCityId();
                countyCode = model.getCountyId();
                mCompanyLocation.setText(model.getProvinceName() + "," + model.getCityName() + "," + model.getCountyName());
                Log.i("地址数据", model.getProvinceName() + "," + model.getCityId() + "," + model.getCountyName());
            }
        }
    }

    /**
     * The image checks use the uploaded URLs (blImgurl, idJusturl, idBackurl). A photo that was
     * picked but whose upload has not finished does not pass.
     */
    private void upLoadPhoto() {

        // Checks run in order and stop at the first failure with one toast, so the user sees one
        // problem at a time. The company path needs name, phone, licence number, licence image,
        // legal-person name and both ID images.
        if (iscompany == true) {
            if (mCompanyName.getText().toString().equals("")) {
                ToastUtil.showShortToast("公司名称不能为空");
                return;
            }
            if (mContactPhone.getText().toString().equals("")) {
                ToastUtil.showShortToast("联系电话不能为空");
                return;
            }
            if (mBlNum.getText().toString().equals("")) {
                ToastUtil.showShortToast("营业执照号不能为空");
                return;
            }
            if (TextUtils.isEmpty(blImgurl)) {
                ToastUtil.showShortToast("请上传公司营业执照");
                return;
            }
            if (mLegalPersonName.getText().toString().equals("")) {
                ToastUtil.showShortToast("法人姓名不能为空");
                return;
            }
            if (TextUtils.isEmpty(idJusturl)) {
                ToastUtil.showShortToast("请上传法人身份证正面照片");
                return;
            }
            if (TextUtils.isEmpty(idBackurl)) {
                ToastUtil.showShortToast("请上传法人身份证反面照片");
                return;
            }

            if (mLegalPersonName.getText().toString().equals("")) {
                ToastUtil.showShortToast("请输入法人姓名");
                return;
            }
            /*身份信息*/
            sAuthCompany();
        } else {

            // The individual path needs only contact name, phone and both ID images.
            if (mLEdLianxiren.getText().toString().equals("")) {
                ToastUtil.showShortToast("联系人姓名不能为空");
                return;
            }
            if (mContactPhone.getText().toString().equals("")) {
                ToastUtil.showShortToast("联系电话不能为空");
                return;
            }
            if (TextUtils.isEmpty(idJusturl)) {
                ToastUtil.showShortToast("请上传身份证正面照片");
                return;
            }
            if (TextUtils.isEmpty(idBackurl)) {
                ToastUtil.showShortToast("请上传身份证反面照片");
                return;
            }
            /*个人身份信息*/
            sAuthGeRen();
        }

    }

    /*公司*/
    private void sAuthCompany() {
        request = NoHttp.createJsonObjectRequest(Url.COMPANYAUTUPDATE, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(SUpAuthActivity.this, "Token", "token"));
        request.add("userId", Sphelper.getString(SUpAuthActivity.this, "userId", "user_id"));
        request.add("autId",autId);
        request.add("cpName", mCompanyName.getText().toString());
        request.add("cpTel", mContactPhone.getText().toString());
        request.add("cpAddr", mCompanyAddressDetail.getText().toString());
        request.add("blNum", mBlNum.getText().toString().trim()); //营业执照号码、
        request.add("blAddress", blImgurl); //营业执照
        request.add("name", mLegalPersonName.getText().toString()); //法人姓名
        request.add("idCard1", idJusturl); //法人身份证
        request.add("idCard2", idBackurl); //法人身份证反面
        request.add("companyType", "0"); //公司类型              公司：0   个人：1
        request.add("sellerId", sellerId);//委托人
        request.add("categoryPartId", categoryPartId);//行业分类
        request.add("cityPartId", cityPartId);//营业执照地址
        request.add("contactName", contactName);//联系人
        request.add("contact", contact);//联系电话
        mQueue.add(1, request, responseListener);
    }

    /*商家分类*/
    private void feiLei() {
        request = NoHttp.createJsonObjectRequest(Url.CLASSIFY, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(SUpAuthActivity.this, "Token", "token"));
        request.add("type", 1);
        request.add("parentId", "0");
        mQueue.add(3, request, responseListener);
    }

    /*个人*/
    private void sAuthGeRen() {
        request = NoHttp.createJsonObjectRequest(Url.COMPANYAUTUPDATE, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(SUpAuthActivity.this, "Token", "token"));
        request.add("userId", Sphelper.getString(SUpAuthActivity.this, "userId", "user_id"));
        request.add("autId",autId);
        request.add("name", mLEdLianxiren.getText().toString());
        request.add("cpName", mLEdLianxiren.getText().toString());
        request.add("cpTel", mContactPhone.getText().toString());
        request.add("cpAddr", mCompanyAddressDetail.getText().toString());

        request.add("idCard1", idJusturl);
        request.add("idCard2", idBackurl);
        request.add("companyType", "1"); //公司类型              公司：0   个人：1
        request.add("sellerId", sellerId);//委托人
        request.add("categoryPartId", categoryPartId);//行业分类
        request.add("cityPartId", cityPartId);//营业执照地址
        request.add("contactName", contactName);//联系人
        request.add("contact", contact);//联系电话
        mQueue.add(2, request, responseListener);

    }

    /*相册相机*/
    private void configCompress(TakePhoto takePhoto) {
        // Picked images are compressed to at most 100 × 1024 = 102400 bytes and 800 pixels, and
        // enableReserveRaw keeps the original file.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(100 * 1024)
                .setMaxPixel(800)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, false);
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // setCorrectImage corrects the photo's rotation; setWithOwnGallery(false) leaves
        // TakePhoto's own gallery screen unused.
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(true); //纠正图片角度
        takePhoto.setTakePhotoOptions(builder.create());
    }

    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // Output is 300 by 400 dp converted to pixels, a 3:4 portrait crop; if dip2px scales by 3
        // this gives 900 by 1200.
        builder.setOutputX(ScreenUtil.dip2px(SUpAuthActivity.this, 300)).setOutputY(ScreenUtil.dip2px(SUpAuthActivity.this, 400));
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    /*
     * @描述 上传营业执照，然后继续上传身份证正面
     */
    private void upPhoto(final String url) {
        // An http address counts as already uploaded and is copied into blImgurl. Otherwise the
        // file is uploaded on a new thread and the chain moves on to upIdjPhoto only after a 200
        // status.
        if (blImg.startsWith("http")) {
            blImgurl = blImg;
            upIdjPhoto(idJust);
        } else {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    //url是本地文件的路径
                    File file = new File(url);
                    if (!file.exists()) {
                        Log.e("TAG", "文件为空或不存在就没必要上传了");
                        return;
                    }
                    // fileType keeps the dot, e.g. a file named "a.jpg" gives ".jpg".
                    String fileType = file.isFile() ? file.getName().substring(file.getName().lastIndexOf(".")) : "";
                    String path = "ios/storePicture/web_0/";

                    //以时间戳作为上传的文件名
                    String name = System.currentTimeMillis() + "" + fileType;
                    // The key is the folder prefix plus millisecond time plus extension, e.g.
                    // "ios/storePicture/web_0/" + time + ".jpg".
                    String objectKey = path + name; //路径加文件名
                    try {
                        if (obsClient.putObject("nyh", objectKey, file) != null && !TextUtils.isEmpty(obsClient.putObject("nyh", objectKey, file).toString())) {
                            PutObjectResult re = obsClient.putObject("nyh", objectKey, file);
                            // Only status 200 counts as success; the object URL from the result
                            // becomes blImgurl.
                            if(re.getStatusCode()==200) {
                                blImgurl= re.getObjectUrl();
                                Log.e("blImgurl", blImgurl);
                                upIdjPhoto(idJust);
                            }else {
                                mSubmit.setClickable(true);
                                ToastUtil.showShortToast("上传图片错误");
                            }

                            Log.e("TransferPercentage", re.getStatusCode() + "==" + re.getObjectUrl());


                        } else {
                            Log.e("TAG", "空的");
                        }
                    } catch (ObsException e) {
                        e.printStackTrace();
                        mSubmit.setClickable(true);
                        ToastUtil.showShortToast("上传图片错误");
                    }

                }
            }).start();

        }
    }

    /*
     * @描述 上传公司logo，然后继续上传身份证正面
     */
    private void upLogoPhoto(final String url) {

        // Uses the OSS client from MyApplication instead of obsClient. The upload is asynchronous:
        // on success the presigned public URL is stored in companyLogourl and added to backUrls,
        // then upIdjPhoto follows. A service error closes the progress dialog, while a client-only
        // error is just printed.
        if (companyLogo.startsWith("http")) {
            companyLogourl = companyLogo;
            upIdjPhoto(idJust);
        } else {
            File file = new File(url);
            if (!file.exists()) {
                Log.e("TAG", "文件为空或不存在就没必要上传了");
                return;
            }

            String fileType = file.isFile() ? file.getName().substring(file.getName().lastIndexOf(".")) : "";
            String path = "ios/storePicture/web_0/";
            //产生随机名字，用在最后存入阿里云的文件名
            String name = System.currentTimeMillis() + "" + fileType;
            String objectKey = path + name;
            // 创建上传请求
            final PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, url);
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                }
            });

            MyApplication.getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, com.alibaba.sdk.android.oss.model.PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, com.alibaba.sdk.android.oss.model.PutObjectResult result) {
                    Log.e("TAG", MyApplication.getOss().presignPublicObjectURL(bucketName, objectKey));
                    backUrls.add(MyApplication.getOss().presignPublicObjectURL(bucketName, objectKey));
                    companyLogourl = MyApplication.getOss().presignPublicObjectURL(bucketName, objectKey);
                    upIdjPhoto(idJust);
                    Log.e("TAGssssss", "" + backUrls.size());
                    Log.e("TAGssssssdsdsffffs", "" + backUrls.toString());
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // 请求异常
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                        progressDialog.dismiss();
                    }
                }
            });

        }
    }

    /*
     * @描述 法人身份证正面
     */
    private void upIdjPhoto(final String url) {
        // Second step of the chain: an http idJust is reused as is; otherwise it is uploaded on a
        // new thread and, on status 200, upIdbPhoto follows. On a non-200 status or an
        // ObsException, the submit and draft buttons are made clickable again.
        if (idJust.startsWith("http")) {
            idJusturl = idJust;
            upIdbPhoto(idBack);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //url是本地文件的路径
                    File file = new File(url);
                    if (!file.exists()) {
                        Log.e("TAG", "文件为空或不存在就没必要上传了");
                        return;
                    }
                    String fileType = file.isFile() ? file.getName().substring(file.getName().lastIndexOf(".")) : "";
                    String path = "ios/storePicture/web_0/";

                    //以时间戳作为上传的文件名
                    String name = System.currentTimeMillis() + "" + fileType;
                    String objectKey = path + name; //路径加文件名
                    try {
                        PutObjectResult re = obsClient.putObject("nyh", objectKey, file);
                        if(re.getStatusCode()==200) {
                            idJusturl=re.getObjectUrl();
                            upIdbPhoto(idBack);
                        }else {
                            mSubmit.setClickable(true);
                            mPreservation.setClickable(true);
                            ToastUtil.showShortToast("上传图片错误");
                        }
                        Log.e("TransferPercentage", re.getStatusCode() + "==" + re.getObjectUrl());
                    } catch (ObsException e) {
                        e.printStackTrace();
                        mSubmit.setClickable(true);
                        mPreservation.setClickable(true);
                        ToastUtil.showShortToast("上传图片错误");
                    }

                }
            }).start();
        }

    }

    /*
     * @描述 法人身份证反面
     */
    private void upIdbPhoto(final String url) {

        // Last step of the chain: once idBackurl is set, sAuthCompany or sAuthGeRen is sent
        // according to iscompany. After a thread upload, obsClient is closed whatever the status
        // was.
        if (idBack.startsWith("http")) {
            idBackurl = idBack;
            if (iscompany == true) {
                sAuthCompany();
            } else {
                sAuthGeRen();
            }
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //url是本地文件的路径
                    File file = new File(url);
                    if (!file.exists()) {
                        Log.e("TAG", "文件为空或不存在就没必要上传了");
                        return;
                    }
                    String fileType = file.isFile() ? file.getName().substring(file.getName().lastIndexOf(".")) : "";
                    String path = "ios/storePicture/web_0/";
                    //以时间戳作为上传的文件名
                    String name = System.currentTimeMillis() + "" + fileType;
                    String objectKey = path + name;
                    try {
                        PutObjectResult re = obsClient.putObject("nyh", objectKey, file);
                        if(re.getStatusCode()==200) {
                          idBackurl=  re.getObjectUrl();
                            if (iscompany == true) {
                                sAuthCompany();
                            } else {
                                sAuthGeRen();
                            }
                        }else {
                            mSubmit.setClickable(true);
                            ToastUtil.showShortToast("上传图片错误");
                        }
                        try {
                            obsClient.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Log.e("TransferPercentage", re.getStatusCode() + "==" + re.getObjectUrl());
                    } catch (ObsException e) {
                        e.printStackTrace();
                        mSubmit.setClickable(true);
                        ToastUtil.showShortToast("上传图片错误");
                    }

                }
            }).start();
        }

    }

    /**
     * Shows the industry titles in a non-cyclic wheel inside a full-width dialog at the bottom of
     * the screen. selectedPosition is a one-element array so the anonymous listeners can change
     * it; it starts at 0, so confirming without scrolling picks the first item.
     */
    private void showBottomDialog() {
        final int[] selectedPosition = {0};
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View inflate = View.inflate(this, R.layout.dialog_bottom, null);
        dialog.setContentView(inflate);
        WheelView wheelview = (WheelView) inflate.findViewById(R.id.wheelview);
        TextView tv_quxiao = (TextView) inflate.findViewById(R.id.tv_quxiao);
        TextView tv_queding = (TextView) inflate.findViewById(R.id.tv_queding);
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming stores both the title shown and the id of the chosen industry in
                // categoryId.
                mTvFenLei.setText(firstFeiLeiBeanData.get(selectedPosition[0]).getTitle());
                categoryId = firstFeiLeiBeanData.get(selectedPosition[0]).getId();
                dialog.dismiss();
            }
        });
        wheelview.setCyclic(false);
        List<String> data = new ArrayList<>();
        // Titles are copied in list order, so a wheel index is also a valid index into
        // firstFeiLeiBeanData.
        for (int i = 0; i < firstFeiLeiBeanData.size(); i++) {
            data.add(firstFeiLeiBeanData.get(i).getTitle());
        }

        wheelview.setAdapter(new ArrayWheelAdapter<String>(data));
        wheelview.setSelected(true);
        wheelview.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                //滚轮滚动时获取选中位置
                selectedPosition[0] = index;
            }
        });

        Window window = dialog.getWindow();
        // Bottom gravity with MATCH_PARENT width makes the dialog a bottom sheet across the
        // screen.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /*营业执照上传*/
    private void yingyezhizhao(final String url) {
        // Runs right after the licence photo is picked. On success blImgurl is replaced with the
        // stored object's URL. On failure only a toast is shown and blImgurl stays empty.
        if (blImg.startsWith("http")) {
            // A licence loaded from the record is already a URL, so no upload is needed.
            blImgurl = blImg;
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //url是本地文件的路径
                    File file = new File(url);
                    if (!file.exists()) {
                        Log.e("TAG", "文件为空或不存在就没必要上传了");
                        return;
                    }
                    String fileType = file.isFile() ? file.getName().substring(file.getName().lastIndexOf(".")) : "";
                    String path = "ios/storePicture/web_0/";

                    //以时间戳作为上传的文件名
                    String name = System.currentTimeMillis() + "" + fileType;
                    String objectKey = path + name; //路径加文件名
                    // re stays null when putObject throws, and the check below turns that into a
                    // toast and an early return.
                    com.obs.services.model.PutObjectResult re = null;
                    try {
                        re = obsClient.putObject("nyh", objectKey, file);
                    } catch (ObsException e) {
                        e.printStackTrace();
                        Log.e("TAG", "" + e.toString());
                    }
                    if (re == null) {
                        ToastUtil.showShortToast("上传图片错误");
                        return;
                    }
                    // On any status other than 200, blImgurl keeps the empty value set in
                    // takeSuccess, so upLoadPhoto asks for the licence again.
                    if(re.getStatusCode()==200) {
                       blImgurl= re.getObjectUrl();
                        Log.e("营业执照",blImgurl);
                    }else {
                        ToastUtil.showShortToast("上传图片错误");
                    }
                    Log.e("TransferPercentage", re.getStatusCode() + "==" + re.getObjectUrl());

                }
            }).start();
        }
    }

    /*身份证上传正面*/
    private void idcardImg(final String url) {
        // Same pattern as the licence upload, for the ID front: started by takeSuccess, storing
        // idJusturl only on status 200.
        if (idJust.startsWith("http")) {
            idJusturl = idJust;
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //url是本地文件的路径
                    File file = new File(url);
                    if (!file.exists()) {
                        Log.e("TAG", "文件为空或不存在就没必要上传了");
                        return;
                    }
                    String fileType = file.isFile() ? file.getName().substring(file.getName().lastIndexOf(".")) : "";
                    String path = "ios/storePicture/web_0/";

                    //以时间戳作为上传的文件名
                    String name = System.currentTimeMillis() + "" + fileType;
                    String objectKey = path + name; //路径加文件名
                    com.obs.services.model.PutObjectResult re = null;
                    try {
                        re = obsClient.putObject("nyh", objectKey, file);
                    } catch (ObsException e) {
                        e.printStackTrace();
                    }
                    if (re == null) {
                        ToastUtil.showShortToast("上传图片错误");
                        return;
                    }
                    if(re.getStatusCode()==200) {
                        // idJusturl holds the uploaded URL from here on, and validation and both
                        // request builders read it.
                        idJusturl=re.getObjectUrl();
                        Log.e("身份证正面",idJusturl);
                    }else {
                        ToastUtil.showShortToast("上传图片错误");
                    }
                    Log.e("TransferPercentage", re.getStatusCode() + "==" + re.getObjectUrl());

                }
            }).start();
        }
    }

    /*身份证反面*/
    private void idcardBackIMg(final String url) {
        // Same pattern for the ID back: started by takeSuccess, storing idBackurl only on status
        // 200.
        if (idBack.startsWith("http")) {
            idBackurl = idBack;
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //url是本地文件的路径
                    File file = new File(url);
                    if (!file.exists()) {
                        Log.e("TAG", "文件为空或不存在就没必要上传了");
                        return;
                    }
                    String fileType = file.isFile() ? file.getName().substring(file.getName().lastIndexOf(".")) : "";
                    String path = "ios/storePicture/web_0/";

                    //以时间戳作为上传的文件名
                    String name = System.currentTimeMillis() + "" + fileType;
                    String objectKey = path + name; //路径加文件名
                    com.obs.services.model.PutObjectResult re = null;
                    try {
                        re = obsClient.putObject("nyh", objectKey, file);
                    } catch (ObsException e) {
                        e.printStackTrace();
                    }
                    if (re == null) {
                        ToastUtil.showShortToast("上传图片错误");
                        return;
                    }
                    if(re.getStatusCode()==200) {
                        // On any status other than 200, idBackurl stays empty and upLoadPhoto asks
                        // for the back photo again.
                        idBackurl=re.getObjectUrl();
                        Log.e("身份证反面",idBackurl);
                    }else {
                        ToastUtil.showShortToast("上传图片错误");
                    }
                    Log.e("TransferPercentage", re.getStatusCode() + "==" + re.getObjectUrl());

                }
            }).start();
        }

    }
}
