/*
 * Runs a merchant certification form with two modes, company and individual, switched by
 * iscompany, and sends it to the server through one NoHttp queue whose replies all go to
 * responseListener, told apart by the what code. Pictures come from TakePhoto with a 4:3 crop and
 * are previewed with Glide. takeSuccess routes each picture by tag, and for a local licence or ID
 * image starts a worker thread that puts the file into OBS and stores the returned object URL in a
 * volatile field. Save sends the fields with no checks, while submit goes through upLoadPhoto,
 * which needs those uploaded URLs to be present. When ed_yewuyuan has text, both buttons first run
 * a lookup (what 5) that fills sellerId and four related fields. Its reply then continues with a
 * save or a submit according to shijian, which onClick must set before the lookup starts.
 */
package com.telvonia.nyhshopb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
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

import butterknife.ButterKnife;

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
import com.obs.services.model.PutObjectResult;
import com.obs.services.exception.ObsException;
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
 * 店铺认证 - 华为
 */
public class SAuthHuaWeiChooseActivity extends TakePhotoActivity implements View.OnClickListener {

    /**
     * Top-left back icon; its click resets shijian and finishes the activity, so anything typed or
     * picked but not saved is dropped.
     */
    private ImageView mIvBlack;
    private EditText mCompanyName;
    /**
     * Shows the title of the category confirmed in the bottom wheel dialog; initUi puts the
     * placeholder text back when the mode changes.
     */
    private TextView mTvFenLei;
    /**
     * Shows province, city and county joined by commas once the picker returns on request code 6;
     * a click opens that picker.
     */
    private TextView mCompanyLocation;
    private EditText mCompanyAddressDetail;
    private EditText mContactPhone;
    /**
     * Licence number, trimmed when it is added to the company save and company submit requests.
     */
    private EditText mBlNum;
    private LinearLayout mLlHangYe;
    /**
     * Preview of the chosen licence image. It stays gone until takeSuccess loads a picture into
     * it, while mBlImg1 and mBl_text1 act as the empty-slot placeholder that is hidden at the same
     * moment.
     */
    private ImageView mBlImg;
    private ImageView mBlImg1;
    private TextView mBl_text1;
    private EditText mLegalPersonName;
    /**
     * mIdJust and mIdBack preview the two ID images, and mIdJust1 and mIdBack1 are the
     * placeholders shown in their place until takeSuccess swaps them; initUi swaps them back in
     * both modes.
     */
    private ImageView mIdJust;
    private ImageView mIdJust1;
    private ImageView mIdBack;
    private ImageView mIdBack1;
    private EditText mCompanyDescribe;
    /**
     * Save button: sends the form without validation, going through the lookup first when
     * ed_yewuyuan has text.
     */
    private TextView mPreservation;
    /**
     * Submit button: validates through upLoadPhoto; a failed individual submit reply makes it
     * clickable again.
     */
    private TextView mSubmit;
    /**
     * Mode tabs; a click changes iscompany and clears the form only when it selects the other
     * mode.
     */
    private TextView mTvGongsi, mTvGeren;
    /**
     * Its text is sent as the mobile parameter of the lookup request (what 5). Whether it is empty
     * decides if save and submit go straight to their requests or wait for that lookup's reply.
     */
    private EditText ed_yewuyuan;

    /**
     * Sections for the licence, the logo and the legal person, shown only while iscompany is true.
     */
    private LinearLayout mLllZhizhao, mLllLogo, mLllFaRen;
    /**
     * Containers around the ID and logo images; their clicks open the same picker dialog as the
     * images inside them, so the whole box is a tap target.
     */
    private RelativeLayout mRljust,mRlback,mRlCompanylogo;

    /**
     * One picker dialog per image slot, each wired by setDialogFragment; which slot receives the
     * photo is decided by tag, not by which dialog was used.
     */
    private TakePhotoDialogFragment dialogFragmentBl;
    private TakePhotoDialogFragment dialogFragmentLogo;
    private TakePhotoDialogFragment dialogFragmentJust;
    private TakePhotoDialogFragment dialogFragmentBack;

    /**
     * Location returned by the province picker; written only in onActivityResult.
     */
    private ProvinceCityCountyModel model;

    /**
     * TakePhoto helper from the base class, configured once in initView with compression and
     * options before any pick can start.
     */
    private TakePhoto takePhoto;
    /**
     * Slot the next takeSuccess result belongs to: 1 licence, 2 logo, 3 ID front, 4 ID back.
     * onClick sets it before showing a dialog; the initial -1 falls to the default branch, where
     * the result is ignored.
     */
    private int tag = -1;

    /**
     * Loading dialog created on first use by responseListener.onStart or upPhoto and reused
     * afterwards, so all requests share one instance.
     */
    private ProgressDialog progressDialog;
    private Toolbar mToolbar;
    private TextView mBackIm;
    private TextView mToolbarSubtitle;
    private TextView mToolbarTitle;
    private TextView mToolbarSubmenu;
    private LinearLayout mLllShangjia;
    private TextView mTvZhizhao;
    private LinearLayout mBusinessPhoto;
    /**
     * Divider views that initUi shows or hides per mode; view_lin1 and view_lin2 switch between
     * visible and invisible, so the space they take stays reserved.
     */
    private View view_1, view_2, view_3, view_4, view_10, view_lin1, view_lin2;
    /**
     * Licence image box whose size is set in code in initView rather than taken from the layout.
     */
    private RelativeLayout mRlImg;
    /**
     * Holds the most recently built request; each request method replaces it before adding it to
     * the queue.
     */
    private Request<JSONObject> request;
    /**
     * Request queue created in onCreate and cancelled and stopped in onDestroy.
     */
    private RequestQueue mQueue;

    /**
     * True for the company form (companyType "0" in requests) and false for the individual form
     * (companyType "1"). It starts true, and initUi runs only on a tab switch, so the first screen
     * depends on the layout's own visibility settings.
     */
    private boolean iscompany = true;
    private String startTime;
    private String endTime;
    private View view;

    private TextView mTvStarttime, mTvEndtime;
    private static final int TIMER = 999;
    /**
     * Which field setTime's callback writes: 1 for startTime, 2 for endTime, set by onClick right
     * before the picker opens. With -1 only the text view changes.
     */
    private int timeInt = -1;

    private LinearLayout mLLianXiRen;
    /**
     * Contact name for the individual form; its text is sent as both name and cpName.
     */
    private EditText mLEdLianxiren;
    /**
     * Logo placeholder and logo preview; takeSuccess hides the first and fills the second.
     */
    private ImageView mCompanyLogo1;
    private ImageView mCompanyLogo;

    /**
     * Uploaded object URLs, or an http path taken as it is. Worker threads write them and the main
     * thread reads them in upLoadPhoto and the request builders, so volatile makes each write
     * visible there. They start null, and TextUtils.isEmpty treats null and empty alike.
     */
    private volatile String blImgurl, companyLogourl, idJusturl, idBackurl;

    /**
     * Local paths or http URLs of the chosen images. An empty value means no image has been
     * chosen.
     */
    private String blImg, companyLogo, idJust, idBack;

    /**
     * Categories from the last successful request 3, replaced as a whole each time; the wheel in
     * showBottomDialog lists them in this order, so a wheel index is also an index into this list.
     */
    private List<FirstFeiLeiBean.DataBean> firstFeiLeiBeanData = new ArrayList<>();
    /**
     * One OBS client built in onCreate and shared by every upload thread; onDestroy closes it.
     */
    private ObsClient obsClient;
    /**
     * Bucket for all uploads; object keys under it are the prefix ios/storePicture/web_0/ plus the
     * current milliseconds plus the file's extension.
     */
    private static String bucketName = "nyh";
    /**
     * The endpoint is read once, when onCreate builds the client.
     */
    String endPoint = ServerAddress.map("obs.cn-north-4.myhuaweicloud.com");
    String ak = "YOUR_OBS_ACCESS_KEY";
    String sk = "YOUR_OBS_SECRET_KEY";

    private static List<String> backUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters here: the view is set before ButterKnife binds and before initView looks
        // views up. The queue and the OBS client exist before initView enables any click, since a
        // click can send a request or start an upload.
        setContentView(R.layout.barter_auth_activity);
        ButterKnife.bind(this);
        mQueue = NoHttp.newRequestQueue();

        obsClient = new ObsClient(ak, sk, endPoint);
        initView();

    }

    //UI
    private void initView() {
        mToolbar = findViewById(R.id.toolbar);
        mBackIm = findViewById(R.id.back_im);
        mToolbarSubtitle = findViewById(R.id.toolbar_subtitle);
        mTvFenLei = findViewById(R.id.tv_feilei);
        mToolbarTitle = findViewById(R.id.toolbar_title);
        mToolbarSubmenu = findViewById(R.id.toolbar_submenu);
        mCompanyName = findViewById(R.id.company_name);
        mCompanyLocation = findViewById(R.id.company_location);
        mTvStarttime = findViewById(R.id.tv_starttime);
        mTvEndtime = findViewById(R.id.tv_endtime);
        mTvZhizhao = findViewById(R.id.tv_zhizhao);
        mTvGongsi = findViewById(R.id.tv_gongsi);
        mTvGeren = findViewById(R.id.tv_geren);
        mBl_text1 = findViewById(R.id.bl_text1);
        view_lin1 = findViewById(R.id.lin_1);
        view_lin2 = findViewById(R.id.lin2);
        view_1 = findViewById(R.id.view_1);
        view_2 = findViewById(R.id.view_2);
        view_3 = findViewById(R.id.view_3);
        view_4 = findViewById(R.id.view_4);
        view_10 = findViewById(R.id.view_10);
        mCompanyAddressDetail = findViewById(R.id.company_address_detail);
        mContactPhone = findViewById(R.id.contact_phone);
        mBlNum = findViewById(R.id.bl_num);
        mBusinessPhoto = findViewById(R.id.business_photo);
        mLlHangYe = findViewById(R.id.ll_hangye);
        mLllZhizhao = findViewById(R.id.ll_zhizhao);
        mLllLogo = findViewById(R.id.ll_logo);
        mLllFaRen = findViewById(R.id.ll_faren);
        mLllShangjia = findViewById(R.id.ll_shangjia);
        mLLianXiRen = findViewById(R.id.ll_lianxiren);
        mLEdLianxiren = findViewById(R.id.ed_lianxiren);
        mRlback = findViewById(R.id.rl_back);
        mRljust = findViewById(R.id.rl_just);
        mRlCompanylogo = findViewById(R.id.rl_companylogo);
        mRlImg = findViewById(R.id.rl_bl_img);
        mBlImg = findViewById(R.id.bl_img);
        mBlImg1 = findViewById(R.id.bl_img1);
        mIvBlack = findViewById(R.id.iv_black);
        mCompanyLogo = findViewById(R.id.company_logo);
        mCompanyLogo1 = findViewById(R.id.company_logo1);
        mLegalPersonName = findViewById(R.id.legal_person_name);
        ed_yewuyuan = findViewById(R.id.ed_yewuyuan);
        mIdJust = findViewById(R.id.id_just);
        mIdJust1 = findViewById(R.id.id_just1);
        mIdBack = findViewById(R.id.id_back);
        mIdBack1 = findViewById(R.id.id_back1);
        mCompanyDescribe = findViewById(R.id.company_describe);
        mPreservation = findViewById(R.id.preservation);
        mSubmit = findViewById(R.id.submit);
        // Example: screen 1080 px at density 3 gives 1080 - 2*45 = 990 wide and 990 / 1.3333 ≈ 742
        // high, a 4:3 box that matches the crop ratio.
        int boxWidth = (int) (UIUtil.getScreenWidth(this)-(UIUtil.dp2px(this,15)*2));
        int boxHeight = (int) (boxWidth/1.333333333333f);
        Log.e("宽度按",String.valueOf(boxWidth));
        Log.e("高度按",String.valueOf(boxHeight));
        // These are LinearLayout params, so they assume the box's parent in the layout is a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(boxWidth, boxHeight);
        // Side margins are zero because the 15 dp per side is already taken off in boxWidth.
        layoutParams.leftMargin = (int) UIUtil.dp2px(this, 0);
        layoutParams.rightMargin = (int) UIUtil.dp2px(this, 0);
        Log.e("距离",String.valueOf(UIUtil.dp2px(this,15)));
        mRlImg.setLayoutParams(layoutParams);
        // Every clickable view shares this activity as its listener, and onClick tells them apart
        // by view id.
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

        // Compression and options must be applied before any picker call, since the dialogs below
        // start picks through this same instance.
        takePhoto = getTakePhoto();
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);

        // Each dialog is created once and reused for every pick in its slot; setDialogFragment
        // gives each the same capture and gallery handlers.
        dialogFragmentBl = new TakePhotoDialogFragment(this);
        dialogFragmentLogo = new TakePhotoDialogFragment(this);
        dialogFragmentJust = new TakePhotoDialogFragment(this);
        dialogFragmentBack = new TakePhotoDialogFragment(this);
        setDialogFragment(dialogFragmentBl);
        setDialogFragment(dialogFragmentLogo);
        setDialogFragment(dialogFragmentJust);
        setDialogFragment(dialogFragmentBack);
    }

    //事件监听
    private void setDialogFragment(final TakePhotoDialogFragment dialogFragment) {
        dialogFragment.setOnDialogClickListener(new TakePhotoDialogFragment.OnDialogClickListener() {
            @Override
            public void onTakePhotoClickListener() {
                // Each capture writes to a new file under /temp in the app's own cache, named by the
                // current milliseconds. The folder is created the first time it is needed.
                File file = new File(getCacheDir(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (file.getParentFile().exists()) {
                } else {
                    file.getParentFile().mkdirs();
                }
                Uri imageUri = Uri.fromFile(file);
                // Starts capture followed by crop into imageUri with the shared crop options. The
                // outcome comes back through takeSuccess, takeCancel or takeFail, and takeSuccess
                // routes it by the tag set before the dialog opened.
                takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
                // The dialog is closed right after the pick starts, so it is gone when the result
                // comes back.
                dialogFragment.dismiss();
            }

            @Override
            public void onAlbumClickListener() {
                // Gallery picks use the same cache-file naming as captures; the chosen picture is
                // cropped into this new file.
                File file = new File(getCacheDir(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (file.getParentFile().exists()) {
                } else {
                    file.getParentFile().mkdirs();
                }
                Uri imageUri = Uri.fromFile(file);
                takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                dialogFragment.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every branch writes shijian. Only the save button sets it to 1 and the rest set it to 0,
        // so a lookup reply (what 5) that follows a save continues with a save, and any other
        // lookup reply continues with a submit.
        switch (view.getId()) {
            case R.id.iv_black:
                shijian = 0;
                finish();
                break;
            case R.id.ll_hangye:
                shijian = 0;
                //行业分类
                feiLei();
                break;
            case R.id.preservation:
                shijian = 1;
                // With ed_yewuyuan empty the save goes out now, picking the company or individual
                // request by iscompany. Otherwise the lookup runs first, and case 5 of the
                // listener performs the save once sellerId and its companions are filled.
                if (TextUtils.isEmpty(ed_yewuyuan.getText().toString().trim())) {
                    if (iscompany) {
                        baocunGonsi();
                    } else {
                        baocunGeren();
                    }
                } else {
                    Log.e("保存","success");
                    queryuserinfo();
                }
                break;
            case R.id.submit:
                //提交
                shijian = 0;
                // Same split for submit: without ed_yewuyuan text the form is validated and sent
                // at once; otherwise the lookup reply calls upLoadPhoto because shijian is 0.
                if (TextUtils.isEmpty(ed_yewuyuan.getText().toString().trim())) {
                    upLoadPhoto();
                } else {
                    queryuserinfo();
                }
                break;
            case R.id.tv_geren:
                Log.e("点击s", "222222");
                shijian = 0;
                //个人
                if (iscompany) {
                    // Only a real change of mode calls initUi, so tapping the active tab keeps
                    // what was entered; switching clears the fields and images in both directions.
                    iscompany = false;
                    initUi();
                }
                break;
            case R.id.tv_gongsi:
                Log.e("点击s", "11111");
                shijian = 0;
                //公司
                if (!iscompany) {
                    iscompany = true;
                    initUi();
                }
                break;
            case R.id.tv_endtime:
                shijian = 0;
                // timeInt is set before setTime so the picker callback stores the value as
                // endTime; the start-time branch below sets 1 the same way.
                timeInt = 2;
                setTime(mTvEndtime);
                break;
            case R.id.tv_starttime:
                shijian = 0;
                timeInt = 1;
                setTime(mTvStarttime);
                break;

            //营业执照
            case R.id.bl_img:
            case R.id.rl_bl_img:
                // tag must be set before the dialog opens, because takeSuccess reads it when the
                // picture arrives to decide which slot it fills.
                tag = 1;
                shijian = 0;
                // Cancelable, so closing the dialog without choosing leaves tag set and the slot
                // unchanged.
                dialogFragmentBl.setCancelable(true);
                dialogFragmentBl.show(getSupportFragmentManager(), "dialog_to_take_photo");
                break;

            //公司Logo
            case R.id.company_logo:
            case R.id.rl_companylogo:
                tag = 2;
                shijian = 0;
                dialogFragmentLogo.setCancelable(true);
                dialogFragmentLogo.show(getSupportFragmentManager(), "dialog_to_take_photo");
                break;

            //法人正面
            case R.id.id_just:
            case R.id.id_just1:
            case R.id.rl_just:
                tag = 3;
                shijian = 0;
                dialogFragmentJust.setCancelable(true);
                dialogFragmentJust.show(getSupportFragmentManager(), "dialog_to_take_photo");
                break;

            //法人反面
            case R.id.id_back:
            case R.id.id_back1:
            case R.id.rl_back:
                tag = 4;
                shijian = 0;
                dialogFragmentBack.setCancelable(true);
                dialogFragmentBack.show(getSupportFragmentManager(), "dialog_to_take_photo");
                break;

            //归属地
            case R.id.company_location:
                shijian = 0;
                Intent intent = new Intent();
                intent.setClass(this, BarterProvincePickerActivity1.class);
                // The type extra is passed to the picker as it is; request code 6 is the only one
                // onActivityResult acts on.
                intent.putExtra("type", "0");
                startActivityForResult(intent, 6);
                break;
        }
    }


    /**
     * 设置相册，拍照图片,选择后的url
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        TImage image = result.getImage();
        String path = image.getOriginalPath();
        Log.e("takeSuccess", image.getOriginalPath() + "---");
        // tag picks the slot. Example: after a tap on the ID front box tag is 3, so a local cache
        // path is stored in idJust and shown in mIdJust, idJusturl is cleared, and idcardImg
        // uploads the file.
        switch (tag) {
            case 1:
                blImg = path;
                // An http path is already remote, so it becomes the URL with no upload. A local
                // path clears blImgurl first, so while the new upload runs, and after it fails,
                // upLoadPhoto sees no licence URL rather than the one from an earlier picture.
                if (blImg.startsWith("http")) {
                    blImgurl = blImg;
                    mBlImg1.setVisibility(View.GONE);
                    mBl_text1.setVisibility(View.GONE);
                    mBlImg.setVisibility(View.VISIBLE);
                    Glide.with(this).load(image.getOriginalPath()).into(mBlImg);
                } else {
                    mBlImg1.setVisibility(View.GONE);
                    mBl_text1.setVisibility(View.GONE);
                    mBlImg.setVisibility(View.VISIBLE);
                    Glide.with(this).load(image.getOriginalPath()).into(mBlImg);
                    blImgurl = "";
                    yingyezhizhao(blImg);
                }
                break;
            case 2:
                // The logo is only stored and previewed; nothing here uploads it or sets
                // companyLogourl.
                companyLogo = path;
                mCompanyLogo1.setVisibility(View.GONE);
                mCompanyLogo.setVisibility(View.VISIBLE);
                Glide.with(this).load(image.getOriginalPath()).into(mCompanyLogo);
                break;
            case 3:
                // Same split as the licence: an http path is kept as the URL, while a local one
                // clears idJusturl and is uploaded by idcardImg.
                if (path.startsWith("http")) {
                    idJust = path;
                    idJusturl = path;
                    mIdJust1.setVisibility(View.GONE);
                    mIdJust.setVisibility(View.VISIBLE);
                    Glide.with(this).load(image.getOriginalPath()).into(mIdJust);
                } else {
                    idJust = path;
                    mIdJust1.setVisibility(View.GONE);
                    mIdJust.setVisibility(View.VISIBLE);
                    Glide.with(this).load(image.getOriginalPath()).into(mIdJust);
                    idJusturl = "";
                    idcardImg(idJust);

                }

                break;
            case 4:
                // The back side follows the same rule, with idcardBackIMg doing the upload.
                if (path.startsWith("http")) {
                    idBack = path;
                    idBackurl = path;
                    mIdBack1.setVisibility(View.GONE);
                    mIdBack.setVisibility(View.VISIBLE);
                    Glide.with(this).load(image.getOriginalPath()).into(mIdBack);
                } else {
                    idBack = path;
                    mIdBack1.setVisibility(View.GONE);
                    mIdBack.setVisibility(View.VISIBLE);
                    Glide.with(this).load(image.getOriginalPath()).into(mIdBack);
                    idBackurl = "";
                    idcardBackIMg(idBack);
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void takeCancel() {
        // Cancel and failure only defer to the base class; the slot fields, previews and tag stay
        // as they were.
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    //切换商家类型
    private void initUi() {
        // Every text field, the category, the four image paths and the four URLs are cleared, so
        // nothing entered in one mode is sent from the other. sellerId and the other lookup fields
        // are not cleared here.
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
        categoryId = -1;
        blImg = "";
        companyLogo = "";
        idJust = "";
        idBack = "";
        blImgurl = "";
        companyLogourl = "";
        idJusturl = "";
        idBackurl = "";
        // Company mode shows the licence, logo and legal-person sections and puts the licence and
        // ID placeholders back in place of the previews.
        if (iscompany) {
            mLllShangjia.setVisibility(View.VISIBLE);
            mLLianXiRen.setVisibility(View.GONE);
            mBlImg1.setVisibility(View.VISIBLE);
            mBl_text1.setVisibility(View.VISIBLE);
            mIdBack1.setVisibility(View.VISIBLE);
            mIdJust1.setVisibility(View.VISIBLE);
            mBlImg.setVisibility(View.GONE);
            mIdBack.setVisibility(View.GONE);
            mIdJust.setVisibility(View.GONE);
            mCompanyLogo.setVisibility(View.GONE);
            view_4.setVisibility(View.VISIBLE);
            view_2.setVisibility(View.VISIBLE);
            view_10.setVisibility(View.VISIBLE);
            view_lin1.setVisibility(View.VISIBLE);
            view_lin2.setVisibility(View.INVISIBLE);
            mLllZhizhao.setVisibility(View.VISIBLE);
            mTvZhizhao.setVisibility(View.VISIBLE);
            mBusinessPhoto.setVisibility(View.VISIBLE);
            mLllLogo.setVisibility(View.VISIBLE);
            mLllFaRen.setVisibility(View.VISIBLE);

        } else {
            // Individual mode clears the contact name, hides the company-only sections and
            // dividers, and shows the contact section.
            mLEdLianxiren.setText("");
            view_1.setVisibility(View.GONE);
            view_2.setVisibility(View.GONE);
            view_3.setVisibility(View.GONE);
            view_4.setVisibility(View.GONE);
            view_10.setVisibility(View.GONE);
            mIdBack1.setVisibility(View.VISIBLE);
            mIdJust1.setVisibility(View.VISIBLE);
            mIdBack.setVisibility(View.GONE);
            mIdJust.setVisibility(View.GONE);
            mLEdLianxiren.setHint("请填写联系人姓名");
            mLllShangjia.setVisibility(View.GONE);
            mLLianXiRen.setVisibility(View.VISIBLE);
            view_lin1.setVisibility(View.INVISIBLE);
            view_lin2.setVisibility(View.VISIBLE);
            mLllZhizhao.setVisibility(View.GONE);
            mTvZhizhao.setVisibility(View.GONE);
            mBusinessPhoto.setVisibility(View.GONE);
            mLllLogo.setVisibility(View.GONE);
            mLllFaRen.setVisibility(View.GONE);
        }

    }

    private void setTime(final TextView textView) {
        // The callback formats the chosen time and writes it to the tapped view and, by timeInt,
        // to startTime or endTime. The builder shows only the hour and minute wheels (the six
        // setType flags stand for year, month, day, hour, minute and second), makes the wheels
        // wrap, ignores outside taps and shows as a dialog. A new picker is built on every call.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.setTime(date);
                int hours = selectedDate.get(Calendar.HOUR_OF_DAY);//小时
                int minutes = selectedDate.get(Calendar.MINUTE);//分
                String hourStr;
                String minuteStr;
                // Single digits get a leading zero. Example: 9:05 gives hourStr "09" and minuteStr
                // "05", shown as "09 : 05" with spaces around the colon.
                if (hours < 10) {
                    hourStr = "0" + hours;
                } else {
                    hourStr = hours + "";
                }
                if (minutes < 10) {
                    minuteStr = "0" + minutes;
                } else {
                    minuteStr = minutes + "";
                }
                textView.setText(hourStr + " : " + minuteStr);
                if (timeInt == 1) {
                    startTime = hourStr + " : " + minuteStr;
                } else if (timeInt == 2) {
                    endTime = hourStr + " : " + minuteStr;
                }
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(16)
                .setTitleSize(18)
                .setTitleText("选择时间")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(Color.BLACK)
                .isCenterLabel(false)
                .isDialog(true)
                .build();
        pvTime.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult", "onActivityResult::requestCode = " + requestCode);
        Log.e("onActivityResult", "onActivityResult::resultCode = " + resultCode);
        // Only request code 6 with RESULT_OK is handled; the inner check repeats the result code
        // and adds the null check on data.
        if (resultCode == RESULT_OK && requestCode == 6) {
            if (resultCode == RESULT_OK && data != null) {
                Log.i("方法6", "AAAAAAAAAAAAAAAAAAAA");
                // The location object comes from the extra named model and is cast to
                // ProvinceCityCountyModel.
                model = (ProvinceCityCountyModel) data.getExtras().get("model");
                // Displayed as province,city,county with commas and no spaces.
                mCompanyLocation.setText(model.getProvinceName() + "," + model.getCityName() + "," + model.getCountyName());
                Log.i("地址数据", model.getProvinceName() + "," + model.getCityId() + "," + model.getCountyName());
            }
        }
    }

    /**
     * Shared by every request on this screen. The what code tells replies apart: 1 company submit,
     * 2 individual submit, 3 categories, 5 lookup, 6 company save, 7 individual save.
     */
    private OnResponseListener<JSONObject> responseListener = new OnResponseListener<JSONObject>() {

        @Override
        public void onStart(int what) {
            // The dialog is built for the first request and only shown again afterwards, so
            // upPhoto and this listener use the same instance.
            if (null == progressDialog) {
                progressDialog = new ProgressDialog(SAuthHuaWeiChooseActivity.this, "正在加载...");
                progressDialog.show();
            } else {
                progressDialog.show();
            }

        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Gson is used only by the category case.
            Gson gson = new Gson();
            Log.e("onStart", response.get().toString() + "--");
            switch (what) {
                //上传个人认证信息
                case 2:
                    try {
                        // A code of 1 counts as success: RenZhengActivity is opened and this
                        // activity finishes, so back does not return to the filled form. Any other
                        // code re-enables submit and shows the server's message.
                        if (response.get().getInt("code") == 1) {
                            Intent intent = new Intent(SAuthHuaWeiChooseActivity.this, RenZhengActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            mSubmit.setClickable(true);
                            ToastUtil.showShortToast(response.get().getString("message"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                //上传商家认证信息
                case 1:
                    try {
                        // Company submit follows the same rule but does not change the submit
                        // button's clickable state.
                        if (response.get().getInt("code") == 1) {
                            Intent intent = new Intent(SAuthHuaWeiChooseActivity.this, RenZhengActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtil.showShortToast(response.get().getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                //行业获取
                case 3:
                    try {
                        // Code 1 parses the whole reply into FirstFeiLeiBean, replaces the list
                        // and opens the wheel; code 0 shows the message; any other code has no
                        // visible effect.
                        int code = response.get().getInt("code");
                        if (code == 1) {
                            FirstFeiLeiBean firstFeiLei = gson.fromJson(response.get().toString(), FirstFeiLeiBean.class);
                            firstFeiLeiBeanData = firstFeiLei.getData();
                            showBottomDialog();
                        } else if (code == 0) {
                            ToastUtil.showShortToast(response.get().getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    // This case dismisses the dialog itself, because onFinish skips what 5.
                    if (null != progressDialog) {
                        progressDialog.dismiss();
                    }
                    try {
                        if (response.get().getInt("code") == 1) {
                            // The five lookup values are read from the data object by name.
                            // getString throws JSONException for a missing key, which is caught
                            // below, so then no save or submit follows.
                            sellerId = response.get().getJSONObject("data").getString("sellerId");
                            categoryPartId = response.get().getJSONObject("data").getString("categoryPartId");
                            cityPartId = response.get().getJSONObject("data").getString("cityPartId");
                            contactName = response.get().getJSONObject("data").getString("contactName");
                            contact = response.get().getJSONObject("data").getString("contact");

                            // shijian chooses the follow-up: 1 saves through the mode's save
                            // request, 0 runs the submit checks in upLoadPhoto.
                            if (shijian == 1) {
                                if (iscompany) {
                                    baocunGonsi();
                                } else {
                                    baocunGeren();
                                }
                            } else {
                                upLoadPhoto();
                            }
                        } else {
                            if (null != progressDialog) {
                                progressDialog.dismiss();
                            }
                            ToastUtil.showShortToast(response.get().getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Company save reply: success only shows a toast and the activity stays open;
                // failure dismisses the dialog and shows the server's message.
                case 6:
                    try {
                        if (response.get().getInt("code") == 1) {
                            Log.e("保存提交", "success");
                            ToastUtil.showShortToast("保存成功");
                        } else {
                            if (null != progressDialog) {
                                progressDialog.dismiss();
                            }
                            ToastUtil.showShortToast(response.get().getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Individual save reply, handled the same way as the company one.
                case 7:
                    try {
                        if (response.get().getInt("code") == 1) {
                            Log.e("保存提交s", "success");
                            ToastUtil.showShortToast("保存成功");
                        } else {
                            if (null != progressDialog) {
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
            // Any failed request, the lookup included, closes the loading dialog here.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }


        @Override
        public void onFinish(int what) {
            // Request 5 is skipped here on purpose: its success handler dismisses the dialog
            // itself, and any save or submit it starts shows the dialog again. onFailed dismisses
            // the dialog too.
            if (what != 5) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }
    };
    /**
     * Filled only by a successful lookup reply (what 5); until then they are null, and each save
     * and submit request adds them as they stand.
     */
    private String sellerId, categoryPartId, cityPartId, contactName, contact;

    private void baocunGonsi() {
        Log.e("公司", "00000");
        // Company save: the same fields as sAuthCompany, but posted to Url.AuthSave under what 6
        // and without any checks, so empty or still-uploading image URLs are sent as they stand.
        // The JWTToken header and userId are read through Sphelper.
        request = NoHttp.createJsonObjectRequest(Url.AuthSave, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("userId", Sphelper.getString(this, "userId", "user_id"));
        request.add("cpName", mCompanyName.getText().toString());
        request.add("cpTel", mContactPhone.getText().toString());
        request.add("cpAddr", mCompanyAddressDetail.getText().toString());
        request.add("blNum", mBlNum.getText().toString().trim());
        request.add("blAddress", blImgurl);
        request.add("name", mLegalPersonName.getText().toString());
        request.add("idCard1", idJusturl);
        request.add("idCard2", idBackurl);
        request.add("companyType", "0");
        request.add("sellerId", sellerId);
        request.add("categoryPartId", categoryPartId);
        request.add("cityPartId", cityPartId);
        request.add("contactName", contactName);
        request.add("contact", contact);
        mQueue.add(6, request, responseListener);
    }

    private void baocunGeren() {
        Log.e("个人", "00000");
        // Individual save: the contact name goes as both name and cpName, no licence number or
        // licence URL is added, companyType is "1", and the reply comes back as what 7.
        request = NoHttp.createJsonObjectRequest(Url.AuthSave, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("userId", Sphelper.getString(this, "userId", "user_id"));
        request.add("name", mLEdLianxiren.getText().toString());//联系人姓名
        request.add("cpName", mLEdLianxiren.getText().toString()); //企业名称
        request.add("cpTel", mContactPhone.getText().toString());
        request.add("cpAddr", mCompanyAddressDetail.getText().toString());
        request.add("idCard1", idJusturl);
        request.add("idCard2", idBackurl);
        request.add("companyType", "1");
        request.add("sellerId", sellerId);
        request.add("categoryPartId", categoryPartId);
        request.add("cityPartId", cityPartId);
        request.add("contactName", contactName);
        request.add("contact", contact);
        mQueue.add(7, request, responseListener);
    }


    /**
     * Only checks the form and, if every check passes, sends the submit request for the current
     * type; no upload starts here. The image checks use the URL fields, which are set only once an
     * upload has finished. The first failing check shows a toast and nothing is sent.
     */
    private void upLoadPhoto() {
        // Company checks run in this order: name, phone, licence number, licence URL, legal
        // person's name, ID front URL, ID back URL; only the first failure is shown.
        if (iscompany) {
            if (mCompanyName.getText().toString().equals("")) {
                ToastUtil.showShortToast("公司名称不能为空");
            } else if (mContactPhone.getText().toString().equals("")) {
                ToastUtil.showShortToast("联系电话不能为空");
            } else if (mBlNum.getText().toString().equals("")) {
                ToastUtil.showShortToast("营业执照号不能为空");
            } else if (TextUtils.isEmpty(blImgurl)) {
                ToastUtil.showShortToast("请上传公司营业执照");
            } else if (mLegalPersonName.getText().toString().equals("")) {
                ToastUtil.showShortToast("法人姓名不能为空");
            } else if (TextUtils.isEmpty(idJusturl)) {
                ToastUtil.showShortToast("请上传法人身份证正面照片");
            } else if (TextUtils.isEmpty(idBackurl)) {
                ToastUtil.showShortToast("请上传法人身份证反面照片");
            } else if (mLegalPersonName.getText().toString().equals("")) {
                ToastUtil.showShortToast("请输入法人姓名");
            } else {
                sAuthCompany();
            }
        } else {

            // Individual checks run in this order: contact name, phone, ID front URL, ID back URL.
            if (mLEdLianxiren.getText().toString().equals("")) {
                ToastUtil.showShortToast("联系人姓名不能为空");
            } else if (mContactPhone.getText().toString().equals("")) {
                ToastUtil.showShortToast("联系电话不能为空");
            } else if (TextUtils.isEmpty(idJusturl)) {
                ToastUtil.showShortToast("请上传身份证正面照片");
            } else if (TextUtils.isEmpty(idBackurl)) {
                ToastUtil.showShortToast("请上传身份证反面照片");
            } else {
                sAuthGeRen();
            }
        }
    }

    //公司用户认证
    private void sAuthCompany() {
        // Company submit under what 1; on success the listener moves on to RenZhengActivity. The
        // fields match baocunGonsi; only the URL and the what code differ.
        request = NoHttp.createJsonObjectRequest(Url.COMPANYAUTUPDATE,
                RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("userId", Sphelper.getString(this, "userId", "user_id"));
        request.add("cpName", mCompanyName.getText().toString());
        request.add("cpTel", mContactPhone.getText().toString());
        request.add("cpAddr", mCompanyAddressDetail.getText().toString());
        request.add("blNum", mBlNum.getText().toString().trim());
        request.add("blAddress", blImgurl);
        request.add("name", mLegalPersonName.getText().toString());
        request.add("idCard1", idJusturl);
        request.add("idCard2", idBackurl);
        request.add("companyType", "0");
        request.add("sellerId", sellerId);
        request.add("categoryPartId", categoryPartId);
        request.add("cityPartId", cityPartId);
        request.add("contactName", contactName);
        request.add("contact", contact);
        mQueue.add(1, request, responseListener);
    }

    //获取行业分类
    private void feiLei() {
        // Category request; its reply is handled in case 3, which fills firstFeiLeiBeanData and
        // opens the wheel dialog.
        request = NoHttp.createJsonObjectRequest(Url.CLASSIFY,
                RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("type", 1);
        request.add("parentId", "0");
        mQueue.add(3, request, responseListener);
    }

    /**
     * Lookup under what 5. The listener reads shijian when the reply arrives, so the step that
     * follows depends on which button started the lookup.
     */
    private void queryuserinfo() {
        request = NoHttp.createJsonObjectRequest(Url.QUERYUSERINFO,
                RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("mobile", ed_yewuyuan.getText().toString());//业务员手机号
        mQueue.add(5, request, responseListener);
    }

    //个人用户认证
    private void sAuthGeRen() {
        // Individual submit under what 2, with the same fields as baocunGeren; a failed reply
        // makes submit clickable again.
        request = NoHttp.createJsonObjectRequest(Url.COMPANYAUTUPDATE,
                RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("userId", Sphelper.getString(this, "userId", "user_id"));
        request.add("name", mLEdLianxiren.getText().toString());//联系人姓名
        request.add("cpName", mLEdLianxiren.getText().toString()); //企业名称
        request.add("cpTel", mContactPhone.getText().toString());
        request.add("cpAddr", mCompanyAddressDetail.getText().toString());
        request.add("idCard1", idJusturl);
        request.add("idCard2", idBackurl);
        request.add("companyType", "1");
        request.add("sellerId", sellerId);
        request.add("categoryPartId", categoryPartId);
        request.add("cityPartId", cityPartId);
        request.add("contactName", contactName);
        request.add("contact", contact);
        mQueue.add(2, request, responseListener);
    }

    /**
     * 1 while a save started from the save button is in progress, 0 after any other click; read by
     * case 5 and by upIdbPhoto to choose between saving and submitting.
     */
    private int shijian = 0;

    /**
     * 配置Compress
     *
     * @param takePhoto
     */
    private void configCompress(TakePhoto takePhoto) {
        // Compressed output is limited to a size of 102400 (100 × 1024) and a pixel limit of 800.
        // enableReserveRaw keeps the uncompressed file as well, and no progress bar is shown while
        // compressing.
        int maxSize = 102400;
        int width = 800;
        boolean showProgressBar = false;
        boolean enableRawFile = true;
        CompressConfig config;

        config = new CompressConfig.Builder()
                .setMaxSize(maxSize)
                .setMaxPixel(width)
                .enableReserveRaw(enableRawFile)
                .create();

        takePhoto.onEnableCompress(config, showProgressBar);
    }

    /**
     * 配置TakePhotoOptions
     *
     * @param takePhoto
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // The system gallery is used rather than the library's own, and image correction is turned
        // on.
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 配置CropOptions
     *
     * @return
     */
    private CropOptions getCropOptions() {
        // The aspect values are 400 and 300 dp converted to px. Example: at density 3 they are
        // 1200 and 900, still 4:3, the same ratio as the licence box.
        CropOptions.Builder builder = new CropOptions.Builder();

        //按比例裁剪 width height 4:3
        builder.setAspectX(ScreenUtil.dip2px(this, 400)).setAspectY(ScreenUtil.dip2px(this, 300));
        // The library's own crop screen is used instead of the system cropper.
        builder.setWithOwnCrop(true);

        return builder.create();
    }

    /**
     * 上传营业执照后依次上传身份证照片
     *
     * @param url
     */
    private void upPhoto(final String url) {
        // The dialog is shown on the calling thread before the worker thread starts.
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(this, "正在加载...");
            progressDialog.show();
        } else {
            progressDialog.show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A missing file ends the thread with only a log line; no URL is set and no
                // further upload is chained.
                File file = new File(url);
                if (!file.exists()) {
                    Log.e("TAG", "文件为空或不存在就没必要上传了");
                    return;
                }
                String name = "";
                // The extension is taken from the last dot of the file name. Example: a file named
                // 1234.jpg gives .jpg.
                if (file.isFile()) {
                    name = file.getName().substring(file.getName().lastIndexOf("."));
                }
                // Keys put the current milliseconds before the extension, so uploads made in
                // different milliseconds get different keys.
                String keyName = "ios/storePicture/web_0/" + System.currentTimeMillis() + name;
                try {
                    if(obsClient.putObject(bucketName, keyName, file) ==null || TextUtils.isEmpty(obsClient.putObject(bucketName, keyName, file).toString())){
                        Log.e("TAG", "空的");
                        return;
                    }
                    PutObjectResult accessResponse = obsClient.putObject(bucketName, keyName, file);
                    // On status 200 the licence URL is stored and the front ID upload starts next,
                    // from idJust.
                    if (accessResponse.getStatusCode() == 200) {
                        blImgurl = accessResponse.getObjectUrl();
                        upIdjPhoto(idJust);
                    } else {
                        mSubmit.setClickable(true);
                        ToastUtil.showShortToast("上传图片错误");
                    }
                    Log.e("TransferPercentage", accessResponse.getStatusCode() + "==" + accessResponse.getObjectUrl());
                } catch (ObsException e) {
                    e.printStackTrace();
                    mSubmit.setClickable(true);
                    ToastUtil.showShortToast("上传图片错误");
                }

            }
        }).start();
    }

    private void upLogoPhoto(final String url) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(url);
                if (!file.exists()) {
                    Log.e("TAG", "文件为空或不存在就没必要上传了");
                    return;
                }
                String name = "";
                if (file.isFile()) {
                    name = file.getName().substring(file.getName().lastIndexOf("."));
                }
                String keyName = "ios/storePicture/web_0/" + System.currentTimeMillis() + name;
                try {
                    // Same flow for the logo: status 200 stores companyLogourl and then starts the
                    // front ID upload.
                    PutObjectResult accessResponse = obsClient.putObject(bucketName, keyName, file);
                    if (accessResponse.getStatusCode() == 200) {
                        companyLogourl = accessResponse.getObjectUrl();
                        upIdjPhoto(idJust);
                    } else {
                        ToastUtil.showShortToast("上传图片错误");
                    }
                    Log.e("TransferPercentage", accessResponse.getStatusCode() + "==" + accessResponse.getObjectUrl());
                } catch (ObsException e) {
                    e.printStackTrace();
                    ToastUtil.showShortToast("上传图片错误");
                }

            }
        }).start();
    }

    private void upIdjPhoto(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(url);
                if (!file.exists()) {
                    Log.e("TAG", "文件为空或不存在就没必要上传了");
                    return;
                }
                String name = "";
                if (file.isFile()) {
                    name = file.getName().substring(file.getName().lastIndexOf("."));
                }
                String keyName = "ios/storePicture/web_0/" + System.currentTimeMillis() + name;
                try {
                    // Status 200 stores idJusturl and hands on to the back-side upload with
                    // idBack.
                    PutObjectResult accessResponse = obsClient.putObject(bucketName, keyName, file);
                    if (accessResponse.getStatusCode() == 200) {
                        idJusturl = accessResponse.getObjectUrl();
                        upIdbPhoto(idBack);
                    } else {
                        mSubmit.setClickable(true);
                        ToastUtil.showShortToast("上传图片错误");
                    }
                    Log.e("TransferPercentage", accessResponse.getStatusCode() + "==" + accessResponse.getObjectUrl());
                } catch (ObsException e) {
                    e.printStackTrace();
                    mSubmit.setClickable(true);
                    ToastUtil.showShortToast("上传图片错误");
                }

            }
        }).start();
    }

    private void upIdbPhoto(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(url);
                if (!file.exists()) {
                    Log.e("TAG", "文件为空或不存在就没必要上传了");
                    return;
                }
                String name = "";
                if (file.isFile()) {
                    name = file.getName().substring(file.getName().lastIndexOf("."));
                }
                String keyName = "ios/storePicture/web_0/" + System.currentTimeMillis() + name;

                try {
                    PutObjectResult accessResponse = obsClient.putObject(bucketName, keyName, file);
                    // Status 200 stores idBackurl. With shijian 1 the chain ends here with a log
                    // line; otherwise the submit request for the current mode is sent.
                    if (accessResponse.getStatusCode() == 200) {
                        idBackurl = accessResponse.getObjectUrl();
                        if (shijian == 1) {
                            Log.e("TAG", "保存设置h");
                        } else {
                            if (iscompany) {
                                sAuthCompany();
                            } else {
                                sAuthGeRen();
                            }
                        }

                    } else {
                        ToastUtil.showShortToast("上传图片错误");
                    }
                    try {
                        obsClient.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Log.e("TransferPercentage", accessResponse.getStatusCode() + "==" + accessResponse.getObjectUrl());
                } catch (ObsException e) {
                    e.printStackTrace();
                    ToastUtil.showShortToast("上传图片错误");
                }

            }
        }).start();
    }

    /**
     * Id of the category confirmed in the wheel dialog; -1 means none. initUi resets it.
     */
    private int categoryId = -1;

    private void showBottomDialog() {

        // A one-element array, so the anonymous wheel listener can change a value the confirm
        // handler reads. It starts at 0, so confirming without scrolling picks the first category.
        int[] position = new int[1];//坐标0，默认
        position[0] = 0;

        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        //填充布局
        View view1 = View.inflate(this, R.layout.dialog_bottom, null);
        dialog.setContentView(view1);
        //滚轮
        WheelView wheelView = view1.findViewById(R.id.wheelview);
        TextView quxiaoTv = view1.findViewById(R.id.tv_quxiao);
        TextView quedingTv = view1.findViewById(R.id.tv_queding);
        quxiaoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        quedingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm copies both the title and the id from the same list entry at the wheel
                // position, then closes the dialog.
                mTvFenLei.setText(firstFeiLeiBeanData.get(position[0]).getTitle());
                categoryId = firstFeiLeiBeanData.get(position[0]).getId();
                dialog.dismiss();
            }
        });


        //是否循环滚动
        wheelView.setCyclic(false);

        //转换
        List<String> strings = new ArrayList<>();
        // Titles are added in list order, which keeps the wheel index equal to the list index.
        for (int i = 0; i < firstFeiLeiBeanData.size(); i++) {
            strings.add(firstFeiLeiBeanData.get(i).getTitle());
        }
        // The adapter gets only the titles; the selected position is tracked through the listener
        // below.
        wheelView.setAdapter(new ArrayWheelAdapter(strings));
        //当前item
        wheelView.setSelected(true);
        //滑动监听
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                position[0] = index;
            }
        });


        Window window = dialog.getWindow();
        //设置在底部
        window.setGravity(Gravity.BOTTOM);
        // The sheet is full width and as tall as its content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Runs as soon as a licence image is picked. An http path is copied as the URL with no upload.
     * A local file is uploaded on a worker thread, and blImgurl is set only on status 200, so
     * after a failure it stays empty.
     */
    private void yingyezhizhao(final String url) {
        // The http check reads the field blImg rather than url; takeSuccess passes blImg itself,
        // so the two match.
        if (blImg.startsWith("http")) {
            blImgurl = blImg;
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File file = new File(url);
                    if (!file.exists()) {
                        Log.e("TAG", "文件为空或不存在就没必要上传了");
                        return;
                    }
                    String name = "";
                    if (file.isFile()) {
                        name = file.getName().substring(file.getName().lastIndexOf("."));
                    }
                    // Same key scheme as the other uploads.
                    String keyName = "ios/storePicture/web_0/" + System.currentTimeMillis() + name;
                    try {
                        PutObjectResult accessResponse = obsClient.putObject(bucketName, keyName, file);
                        if (accessResponse.getStatusCode() == 200) {
                            // The URL is written from the worker thread; because the field is
                            // volatile, upLoadPhoto on the main thread sees the new value.
                            blImgurl = accessResponse.getObjectUrl();
                            Log.e("营业执照", blImgurl);
                        } else {
                            ToastUtil.showShortToast("上传图片错误");
                        }
                        Log.e("TransferPercentage", accessResponse.getStatusCode() + "==" + accessResponse.getObjectUrl());
                    } catch (ObsException e) {
                        e.printStackTrace();
                        ToastUtil.showShortToast("上传图片错误");
                    }

                }
            }).start();
        }
    }

    private void idcardImg(final String url) {
        // Front ID counterpart of yingyezhizhao: an http path is taken as the URL, while a local
        // file is uploaded and idJusturl is set only on status 200.
        if (idJust.startsWith("http")) {
            idJusturl = idJust;
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File file = new File(url);
                    if (!file.exists()) {
                        Log.e("TAG", "文件为空或不存在就没必要上传了");
                        return;
                    }
                    String name = "";
                    if (file.isFile()) {
                        name = file.getName().substring(file.getName().lastIndexOf("."));
                    }
                    String keyName = "ios/storePicture/web_0/" + System.currentTimeMillis() + name;
                    try {
                        PutObjectResult accessResponse = obsClient.putObject(bucketName, keyName, file);
                        if (accessResponse.getStatusCode() == 200) {
                            idJusturl = accessResponse.getObjectUrl();
                            Log.e("身份证正面", idJusturl);
                        } else {
                            ToastUtil.showShortToast("上传图片错误");
                        }
                        Log.e("TransferPercentage", accessResponse.getStatusCode() + "==" + accessResponse.getObjectUrl());
                    } catch (ObsException e) {
                        e.printStackTrace();
                        ToastUtil.showShortToast("上传图片错误");
                    }

                }
            }).start();
        }
    }

    private void idcardBackIMg(final String url) {
        // Back ID counterpart: idBackurl follows the same rule, set at once for an http path and
        // otherwise only on status 200.
        if (idBack.startsWith("http")) {
            idBackurl = idBack;
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File file = new File(url);
                    if (!file.exists()) {
                        Log.e("TAG", "文件为空或不存在就没必要上传了");
                        return;
                    }
                    String name = "";
                    if (file.isFile()) {
                        name = file.getName().substring(file.getName().lastIndexOf("."));
                    }
                    String keyName = "ios/storePicture/web_0/" + System.currentTimeMillis() + name;
                    try {
                        PutObjectResult accessResponse = obsClient.putObject(bucketName, keyName, file);
                        if (accessResponse.getStatusCode() == 200) {
                            idBackurl = accessResponse.getObjectUrl();
                            Log.e("身份证反面", idBackurl);
                        } else {
                            ToastUtil.showShortToast("上传图片错误");
                        }
                        Log.e("TransferPercentage", accessResponse.getStatusCode() + "==" + accessResponse.getObjectUrl());
                    } catch (ObsException e) {
                        e.printStackTrace();
                        ToastUtil.showShortToast("上传图片错误");
                    }

                }
            }).start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled and the queue is stopped, then the OBS client is closed;
        // an IOException from the close is only printed.
        mQueue.cancelAll();
        mQueue.stop();
        try {
            obsClient.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            //横向

        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖向
        }
        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {

        } else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {

        }
    }
}
