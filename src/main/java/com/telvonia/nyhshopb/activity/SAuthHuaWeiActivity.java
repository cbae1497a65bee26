/*
 * Collects merchant verification details for either a company or an individual. It captures up to
 * four cropped photos, uploads them to an object storage bucket, then posts the form with the
 * returned object URLs to the server. The iscompany flag, flipped by the two top tabs, decides
 * which fields initUi shows and which validation branch upLoadPhoto runs. The tag field remembers
 * which photo slot the next takeSuccess result fills. Uploads form a chain in which each worker
 * thread uploads one file and, on HTTP 200, starts the next; the last link sends the company or
 * personal request through the shared NoHttp queue, whose responses responseListener tells apart
 * by the what code.
 */
package com.telvonia.nyhshopb.activity;

import android.app.Activity;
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
 * Builds on TakePhotoActivity, whose getTakePhoto and takeSuccess, takeFail and takeCancel
 * callbacks carry the camera, gallery and crop results back into this screen.
 */
public class SAuthHuaWeiActivity extends TakePhotoActivity implements View.OnClickListener {
    private static final int          TIMER      = 0x3e7;
    /**
     * Every upload in putObject goes to this one bucket; only the object key differs between
     * files.
     */
    private static       String       bucketName = "nyh";
    private static       List<String> backUrls   = new ArrayList<>(); //返回的图片地址
    //model
    private ProvinceCityCountyModel model;
    /**
     * Written by onClick just before a picker dialog opens and read by takeSuccess. It stays -1
     * until the first photo slot is tapped, so a result arriving then matches no slot and is
     * ignored.
     */
    private int tag = -1; //1营业执照 2logo 3身份证正面 4身份证反面
    /**
     * Set up in initView with compression and options before any pick starts, then reused for
     * every capture and gallery request.
     */
    private TakePhoto        takePhoto;
    private ProgressDialog   progressDialog;
    /**
     * One dialog per photo slot. All four are wired the same way by setDialogFragment; which slot
     * a photo belongs to comes from tag, not from which dialog was used.
     */
    private TakePhotoDialogFragment dialogFragmentBl;
    private TakePhotoDialogFragment dialogFragmentLogo;
    private TakePhotoDialogFragment dialogFragmentJust;
    private TakePhotoDialogFragment dialogFragmentBack;
    //最上面的

    private Toolbar mToolbar;
    private TextView mBackIm;
    private TextView mToolbarSubtitle;
    private TextView mToolbarTitle;
    private TextView mToolbarSubmenu;
    private View view;
    /*基本信息*/
    //持证人
    private EditText mCompanyName;//公司/个人 名称
    private TextView mCompanyLocation;//公司/个人位置（地图）
    private EditText mCompanyAddressDetail;//详细地址
    private EditText mContactPhone;//联系电话
    private EditText mCompanyDescribe;//经营业务描述
    private TextView mTvFenLei;//所属行业
    //资质
    private EditText mBlNum;//营业执照号码
    //法人信息
    private EditText mLegalPersonName;//法人名称
    //营业执照img
    private ImageView mBlImg;
    private ImageView mBlImg1;
    private RelativeLayout mRlImg;
    //公司logo
    private ImageView mCompanyLogo;
    private ImageView mCompanyLogo1;
    private RelativeLayout mRlCompanylogo;
    //身份证正面
    private ImageView mIdJust;
    private ImageView mIdJust1;
    private RelativeLayout mRljust;
    //身份证反面
    private ImageView mIdBack;
    private ImageView mIdBack1;
    private RelativeLayout mRlback;
    //提交
    private TextView mSubmit;
    //时间
    private TextView mTvStarttime;
    private TextView mTvEndtime;
    /**
     * Set to 1 or 2 by onClick before setTime runs. The picker callback uses it to decide whether
     * startTime or endTime receives the chosen value.
     */
    private int    timeInt = -1;
    /**
     * Holds the formatted "HH : mm" text from the time picker; only sAuthCompany reads this field
     * and its sibling endTime.
     */
    private String startTime;
    private String endTime;
    //顶部选择个人、公司
    private TextView mTvGeren;
    private TextView mTvGongsi;
    private TextView mTvZhizhao;
    //黑色箭头
    private ImageView mIvBlack;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled first, then the queue's dispatching is stopped, so no
        // queued submit or category request runs once the screen is gone.
        mQueue.cancelAll();
        mQueue.stop();
        //关闭OBSClient
        try {
            // close declares IOException, which is only printed here because the screen is already
            // being torn down.
            obsClient.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barter_auth_activity);
        // Both the request queue and the storage client are created once per screen. The client is
        // closed at destroy.
        mQueue = NoHttp.newRequestQueue();
        obsClient = new ObsClient(ak, sk, endPoint);
        // Must run after setContentView, because every findViewById inside initView looks up views
        // in that layout.
        initView();
    }

    private void initView() {
//        顶部toolbar
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mBackIm = (TextView) findViewById(R.id.back_im);
        mToolbarSubtitle = (TextView) findViewById(R.id.toolbar_subtitle);
        mTvFenLei = (TextView) findViewById(R.id.tv_feilei);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mToolbarSubmenu = (TextView) findViewById(R.id.toolbar_submenu);

        //商家认证下的Declaration
        mCompanyName = (EditText) findViewById(R.id.company_name);
        mCompanyLocation = (TextView) findViewById(R.id.company_location);
        mTvStarttime = (TextView) findViewById(R.id.tv_starttime);
        mTvEndtime = (TextView) findViewById(R.id.tv_endtime);
        mTvZhizhao = (TextView) findViewById(R.id.tv_zhizhao);
        mTvGongsi = (TextView) findViewById(R.id.tv_gongsi);
        mTvGeren = (TextView) findViewById(R.id.tv_geren);
        // These four separators are shown only in company mode; initUi toggles them together with
        // the company-only rows.
        view_1 = findViewById(R.id.view_1);
        view_2 = findViewById(R.id.view_2);
        view_3 = findViewById(R.id.view_3);
        view_4 = findViewById(R.id.view_4);
        mCompanyAddressDetail = (EditText) findViewById(R.id.company_address_detail);
        mContactPhone = (EditText) findViewById(R.id.contact_phone);
        mBlNum = (EditText) findViewById(R.id.bl_num);
        mBusinessPhoto = (LinearLayout) findViewById(R.id.business_photo);
        mLlHangYe = (LinearLayout) findViewById(R.id.ll_hangye);
        mLllZhizhao = (LinearLayout) findViewById(R.id.ll_zhizhao);//上传营业执照
        mLllLogo = (LinearLayout) findViewById(R.id.ll_logo);//上传logo
        mLllFaRen = (LinearLayout) findViewById(R.id.ll_faren);//法人信息
        mLllShangjia = (LinearLayout) findViewById(R.id.ll_shangjia);//商家信息
        mLLianXiRen = (LinearLayout) findViewById(R.id.ll_lianxiren);//联系人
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
        mSubmit = (TextView) findViewById(R.id.submit);
        // Every tappable view routes into the single onClick switch. Each photo slot registers its
        // container, its placeholder and its preview image, so a tap on any of them reopens the
        // picker for that slot.
        mSubmit.setOnClickListener(this);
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


        // getTakePhoto comes from the base activity. Compression and pick options are applied once
        // here and hold for all later picks.
        takePhoto = getTakePhoto();
        configCompress(takePhoto);
        //设置压缩规则，最大100kb
        configTakePhotoOption(takePhoto);


        // The four dialogs are built and given listeners in the same pass, so any of them can be
        // shown from onClick without more setup.
        dialogFragmentBl = new TakePhotoDialogFragment(this);
        dialogFragmentLogo = new TakePhotoDialogFragment(this);
        dialogFragmentJust = new TakePhotoDialogFragment(this);
        dialogFragmentBack = new TakePhotoDialogFragment(this);
        setDialogFragment(dialogFragmentBl);
        setDialogFragment(dialogFragmentLogo);
        setDialogFragment(dialogFragmentJust);
        setDialogFragment(dialogFragmentBack);
    }

    /**
     * 设置dialog回调
     *
     * @param dialogFragment
     */
    private void setDialogFragment(final TakePhotoDialogFragment dialogFragment) {
        // The listener captures the dialog it belongs to, so each button closes the right dialog
        // after handing the pick to TakePhoto.
        dialogFragment.setOnDialogClickListener(new TakePhotoDialogFragment.OnDialogClickListener() {
            @Override
            public void onTakePhotoClickListener() {
                // A fresh millisecond-named target under /temp/ in the app's own cache for each pick.
                // The parent folder is created first because capture and crop write into it.
                File file = new File(getCacheDir(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);
                // The crop step writes its output to imageUri with the size and cropper chosen in
                // getCropOptions; takeSuccess later receives the result.
                takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
                // Dismissed only after the capture request is issued, since the capture screen
                // replaces this one anyway.
                dialogFragment.dismiss();
            }

            @Override
            public void onAlbumClickListener() {
                // Mirrors the camera path: same cache folder and millisecond naming, but the
                // source is the gallery, still followed by the crop.
                File file = new File(getCacheDir(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);
                takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                dialogFragment.dismiss();

            }
        });
    }

    /**
     * The industry row; tapping it fetches the category list through feiLei rather than opening a
     * local list.
     */
    private LinearLayout mLlHangYe;//所属行业

    @Override
    public void onClick(View v) {
        // Single dispatcher for all registered views. Photo cases set tag before showing a dialog,
        // time cases set timeInt before opening the picker.
        switch (v.getId()) {
            case R.id.iv_black:
                finish();
                break;
            //营业执照图片
            case R.id.rl_bl_img:
            case R.id.bl_img:
                // Slot codes are 1 business licence, 2 logo, 3 ID front, 4 ID back; takeSuccess
                // uses the same numbers to pick the field and image view to fill.
                tag = 1;
                dialogFragmentBl.setCancelable(true);
                // All four dialogs are shown under the same fragment tag string.
                dialogFragmentBl.show(getSupportFragmentManager(), "dialog_to_take_photo");
                break;
            //公司logo
            case R.id.rl_companylogo:
            case R.id.company_logo:
                tag = 2;
                dialogFragmentLogo.setCancelable(true);
                dialogFragmentLogo.show(getSupportFragmentManager(), "dialog_to_take_photo");
                break;
            //身份证正面
            case R.id.rl_just:
            case R.id.id_just:
                tag = 3;
                dialogFragmentJust.setCancelable(true);
                dialogFragmentJust.show(getSupportFragmentManager(), "dialog_to_take_photo");
                break;
            //身份证反面
            case R.id.rl_back:
            case R.id.id_back:
                tag = 4;
                dialogFragmentBack.setCancelable(true);
                dialogFragmentBack.show(getSupportFragmentManager(), "dialog_to_take_photo");
                break;
            //所在地区
            case R.id.company_location:
                Intent intent1 = new Intent();
                intent1.setClass(SAuthHuaWeiActivity.this, BarterProvincePickerActivity1.class);
                intent1.putExtra("type", "0");
                // Request code 6 is the only one onActivityResult acts on; the picker screen
                // receives type "0" as an extra.
                startActivityForResult(intent1, 6);
                break;

            //所属行业
            case R.id.ll_hangye:
                // The list is requested from the server on every tap; the bottom dialog opens only
                // when the response reports code 1.
                feiLei();
                break;
            //开始时间
            case R.id.tv_starttime:
                // Set before setTime, because the picker's callback reads timeInt when the user
                // confirms a time.
                timeInt = 1;
                setTime(mTvStarttime);
                break;
            //结束时间
            case R.id.tv_endtime:
                timeInt = 2;
                setTime(mTvEndtime);
                break;
            //公司
            case R.id.tv_gongsi:
                // initUi runs only on an actual switch. Tapping the tab that is already active
                // keeps whatever the user has entered, while switching clears every field and
                // photo.
                if (!iscompany) {
                    iscompany = true;
                    initUi();
                }
                break;
            //个人
            case R.id.tv_geren:
                if (iscompany) {
                    iscompany = false;
                    initUi();
                }
                break;
            //提交
            case R.id.submit:
                // Validation happens inside upLoadPhoto; the form is only posted after the whole
                // upload chain succeeds.
                upLoadPhoto();
                break;


        }
    }

    /**
     * Resets all shared inputs, local photo paths, uploaded URLs and categoryId, then shows or
     * hides rows for the current mode. Only called when the mode changes, so the first layout
     * state comes from the XML with iscompany true.
     */
    private void initUi() {

        mCompanyName.setText("");
        mCompanyName.setHint("请填写营业执照上的商家名称");

        // These placeholder texts double as "not chosen yet" markers: upLoadPhoto checks contains
        // against the same strings, so any change here needs the matching change there.
        mTvStarttime.setText("选择开始时间");
        mTvEndtime.setText("选择结束时间");

        mCompanyLocation.setText("点击选择位置");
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

        // Clearing the paths makes the TextUtils.isEmpty checks in upLoadPhoto demand fresh photos
        // after a switch, and -1 marks no industry chosen.
        categoryId = -1;
        blImg = "";
        companyLogo = "";
        idJust = "";
        idBack = "";
        blImgurl = "";
        companyLogourl = "";
        idJusturl = "";
        idBackurl = "";
        if (iscompany) {
            mLllShangjia.setVisibility(View.VISIBLE);
            mLLianXiRen.setVisibility(View.GONE);

            view_1.setVisibility(View.VISIBLE);
            view_2.setVisibility(View.VISIBLE);
            view_3.setVisibility(View.VISIBLE);
            view_4.setVisibility(View.VISIBLE);

            // Placeholder views come back and previews are hidden, so each slot looks empty again,
            // matching the cleared paths above.
            mBlImg1.setVisibility(View.VISIBLE);
            mIdBack1.setVisibility(View.VISIBLE);
            mIdJust1.setVisibility(View.VISIBLE);
            mCompanyLogo1.setVisibility(View.VISIBLE);
            mBlImg.setVisibility(View.GONE);
            mIdBack.setVisibility(View.GONE);
            mIdJust.setVisibility(View.GONE);
            mCompanyLogo.setVisibility(View.GONE);
            mTvGongsi.setBackgroundResource(R.drawable.black_huang_bg_6dp);
            mTvGeren.setBackgroundResource(R.drawable.black_bai_bg_6dp);

            mLllZhizhao.setVisibility(View.VISIBLE);
            mTvZhizhao.setVisibility(View.VISIBLE);

            mBusinessPhoto.setVisibility(View.VISIBLE);

            mLllLogo.setVisibility(View.VISIBLE);
            mLllFaRen.setVisibility(View.VISIBLE);


        } else {

            // The contact-name field exists only in personal mode, so it is cleared only in this
            // branch.
            mLEdLianxiren.setText("");

            view_1.setVisibility(View.GONE);
            view_2.setVisibility(View.GONE);
            view_3.setVisibility(View.GONE);
            view_4.setVisibility(View.GONE);

            // Personal mode resets just the two ID slots; the licence and logo rows are hidden
            // below and are not checked by upLoadPhoto in this mode.
            mIdBack1.setVisibility(View.VISIBLE);
            mIdJust1.setVisibility(View.VISIBLE);
            mIdBack.setVisibility(View.GONE);
            mIdJust.setVisibility(View.GONE);


            mLEdLianxiren.setHint("请填写联系人姓名");

            mLllShangjia.setVisibility(View.GONE);
            mLLianXiRen.setVisibility(View.VISIBLE);
            mTvGongsi.setBackgroundResource(R.drawable.black_bai_bg_5dp);
            mTvGeren.setBackgroundResource(R.drawable.black_huang_bg_5dp);

            mLllZhizhao.setVisibility(View.GONE);
            mTvZhizhao.setVisibility(View.GONE);
            mBusinessPhoto.setVisibility(View.GONE);
            mLllLogo.setVisibility(View.GONE);
            mLllFaRen.setVisibility(View.GONE);
        }
    }

    private LinearLayout mLllZhizhao;
    private LinearLayout mLllLogo;
    private LinearLayout mLllFaRen;
    private LinearLayout mLllShangjia;
    private LinearLayout mLLianXiRen;
    private LinearLayout mBusinessPhoto;
    private EditText     mLEdLianxiren;

    /**
     * 点击设置营业时间
     *
     * @param time
     */
    private void setTime(final TextView time) {
        // A new picker is built on each call. The setType flags show only hour and minute
        // (positions 3 and 4). The chosen value is written both to the given TextView and,
        // depending on timeInt, to startTime or endTime.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                String hourStr = hour + "";
                String minuteStr = minute + "";
                // Zero-pads both parts. For example, 9 hours and 5 minutes becomes "09 : 05",
                // while 14 hours and 30 minutes becomes "14 : 30".
                if (hour < 10) {
                    hourStr = "0" + hour;
                }
                if (minute < 10) {
                    minuteStr = "0" + minute;
                }
                time.setText(hourStr + " : " + minuteStr);
                // If timeInt is neither 1 nor 2, only the displayed text changes and both stored
                // fields stay as they were.
                if (timeInt == 1) {
                    startTime = hourStr + " : " + minuteStr;
                } else if (timeInt == 2) {
                    endTime = hourStr + " : " + minuteStr;
                }
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(16)
                .setTitleSize(18)//标题文字大小
                .setTitleText("选择时间")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .isCenterLabel(false) //是否显示标签
                .isDialog(true)//是否显示为对话框样式
                .build();

        pvTime.show();
    }


    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);

        // The stored value is the original path reported by TImage. It is what the upload chain
        // later opens as a File.
        TImage image = result.getImage();
        String imgPath = image.getOriginalPath();
        //  图片地址
        Log.e("takeSuccess", image.getOriginalPath() + "---");
        // The slot code decides which local path field gets the image and which placeholder is
        // swapped for the Glide preview; any other value drops the result.
        int i = tag;
        if (i == 1) {
            // Storing the path is what satisfies the matching "photo required" check in
            // upLoadPhoto.
            blImg = imgPath;
            mBlImg1.setVisibility(View.GONE);
            mBlImg.setVisibility(View.VISIBLE);
            Glide.with(this).load(image.getOriginalPath()).into(mBlImg);
        } else if (i == 2) {
            companyLogo = imgPath;
            mCompanyLogo1.setVisibility(View.GONE);
            mCompanyLogo.setVisibility(View.VISIBLE);
            Glide.with(this).load(image.getOriginalPath()).into(mCompanyLogo);
        } else if (i == 3) {
            idJust = imgPath;
            mIdJust1.setVisibility(View.GONE);
            mIdJust.setVisibility(View.VISIBLE);
            Glide.with(this).load(image.getOriginalPath()).into(mIdJust);
        } else if (i == 4) {
            idBack = imgPath;
            mIdBack1.setVisibility(View.GONE);
            mIdBack.setVisibility(View.VISIBLE);
            Glide.with(this).load(image.getOriginalPath()).into(mIdBack);
        }
    }

    /**
     * Failure and cancel only delegate to the base class, so the slot keeps its previous photo, if
     * any.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult", "onActivityResult::requestCode = " + requestCode);
        Log.e("onActivityResult", "onActivityResult::resultCode = " + resultCode);
        // Acts only on the location picker started with code 6 and only when it returned OK. Other
        // results, including a cancelled pick, leave model and the location text unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 6) {

            if (resultCode == Activity.RESULT_OK && data != null) {//如果返回数据
                Log.i("方法6","AAAAAAAAAAAAAAAAAAAA");
                // model is read later by both submit methods for province, city and county ids;
                // the location-text check in upLoadPhoto makes sure a pick happened first.
                model = (ProvinceCityCountyModel) data.getExtras().get("model");
                // The label joins province, city and county names with commas. Replacing the
                // placeholder is what lets the location check pass.
                mCompanyLocation.setText(model.getProvinceName()+","+model.getCityName()+","+model.getCountyName());
                Log.i("地址数据",model.getProvinceName()+","+model.getCityId()+","+model.getCountyName());
            }
        }
    }

    /**
     * Runs the checks for the current mode in order, and the first failure shows a toast and
     * returns. On success it shows the progress dialog and starts the upload chain: company mode
     * at the licence photo, personal mode at the ID front, since personal mode has no licence or
     * logo.
     */
    private void upLoadPhoto() {
        if (iscompany) {


            if (mCompanyName.getText().toString().equals("")) {
                ToastUtil.showShortToast("公司名称不能为空");
                return;
            }
            // Text-based checks compare against the placeholders that initUi sets, so a changed
            // placeholder would make these checks pass with nothing chosen.
            if (mTvFenLei.getText().toString().contains("点击选择行业")) {
                ToastUtil.showShortToast("请选择分类");
                return;
            }
            if (mTvStarttime.getText().toString().contains("选择开始时间")) {
                ToastUtil.showShortToast("请选择开始时间");
                return;
            }
            if (mTvEndtime.getText().toString().contains("选择结束时间")) {
                ToastUtil.showShortToast("请选择结束时间");
                return;
            }
            if (mCompanyLocation.getText().toString().contains("点击选择位置")) {
                ToastUtil.showShortToast("请选择公司位置");
                return;
            }
            if (mCompanyAddressDetail.getText().toString().equals("")) {
                ToastUtil.showShortToast("公司详细地址不能为空");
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
            if (TextUtils.isEmpty(blImg)) {
                ToastUtil.showShortToast("请上传公司营业执照");
                return;
            }
            if (TextUtils.isEmpty(companyLogo)) {
                ToastUtil.showShortToast("请上传公司logo或公司主图");
                return;
            }
            if (mLegalPersonName.getText().toString().equals("")) {
                ToastUtil.showShortToast("法人姓名不能为空");
                return;
            }
            if (TextUtils.isEmpty(idJust)) {
                ToastUtil.showShortToast("请上传法人身份证正面照片");
                return;
            }
            if (TextUtils.isEmpty(idBack)) {
                ToastUtil.showShortToast("请上传法人身份证反面照片");
                return;
            }
            if (mLegalPersonName.getText().toString().equals("")) {
                ToastUtil.showShortToast("请输入法人姓名");
                return;
            }

            // Created lazily and then reused; the same instance is shown again by
            // responseListener.onStart and dismissed in onFinish.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this, "正在加载...");
                progressDialog.show();
            } else {
                progressDialog.show();
            }

            // Company chain: upPhoto, then upLogoPhoto, upIdjPhoto, upIdbPhoto and finally
            // sAuthCompany, each step starting only after the previous upload returned 200.
            upPhoto(blImg);
        } else {

            if (mLEdLianxiren.getText().toString().equals("")) {
                ToastUtil.showShortToast("联系人姓名不能为空");
                return;
            }
            if (mTvFenLei.getText().toString().contains("点击选择行业")) {
                ToastUtil.showShortToast("请选择分类");
                return;
            }
            if (mTvStarttime.getText().toString().contains("选择开始时间")) {
                ToastUtil.showShortToast("请选择开始时间");
                return;
            }
            if (mTvEndtime.getText().toString().contains("选择结束时间")) {
                ToastUtil.showShortToast("请选择结束时间");
                return;
            }
            if (mCompanyLocation.getText().toString().contains("点击选择位置")) {
                ToastUtil.showShortToast("请选择商家位置");
                return;
            }
            if (mCompanyAddressDetail.getText().toString().equals("")) {
                ToastUtil.showShortToast("详细地址不能为空");
                return;
            }
            if (mContactPhone.getText().toString().equals("")) {
                ToastUtil.showShortToast("联系电话不能为空");
                return;
            }


            if (TextUtils.isEmpty(idJust)) {
                ToastUtil.showShortToast("请上传身份证正面照片");
                return;
            }
            if (TextUtils.isEmpty(idBack)) {
                ToastUtil.showShortToast("请上传身份证反面照片");
                return;
            }


            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this, "正在加载...");
                progressDialog.show();
            } else {
                progressDialog.show();
            }

            // Personal chain: upIdjPhoto, then upIdbPhoto, then sAuthGeRen, chosen there by
            // reading iscompany.
            upIdjPhoto(idJust);
        }
    }

    /**
     * Builds the company form from the text fields, the four uploaded object URLs, the location
     * ids, the stored times and categoryId. The auth token and user id both come from Sphelper.
     */
    private void sAuthCompany() {
        request = NoHttp.createJsonObjectRequest(Url.AUTHCOMPANY, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("userId", Sphelper.getString(this, "userId", "user_id"));
        request.add("cpName", mCompanyName.getText().toString());
        request.add("cpTel", mContactPhone.getText().toString());
        request.add("cpAddr", mCompanyAddressDetail.getText().toString());
        request.add("blNum", mBlNum.getText().toString().trim());
        request.add("blAddress", blImgurl);
        request.add("cpLogo", companyLogourl);
        request.add("name", mLegalPersonName.getText().toString());
        request.add("idCard1", idJusturl);
        request.add("idCard2", idBackurl);
        request.add("detal", mCompanyDescribe.getText().toString());
        // model is only ever assigned in onActivityResult, so this relies on the location having
        // been picked.
        request.add("provinceCode", model.getProvinceId());
        request.add("cityCode", model.getCityId());
        request.add("countyCode", model.getCountyId());
        request.add("businessStartTime", startTime);
        request.add("businessEndTime", endTime);
        // Holds the id chosen in the industry dialog; initUi resets it to -1 on a mode switch.
        request.add("categoryId", categoryId);
        request.add("companyType", "0");
        // What code 1 routes the response to the company case in onSucceed.
        mQueue.add(1, request, responseListener);
    }

    /*分类*/
    private void feiLei() {
        // Requests the industry list with type 1 and parentId "0"; what code 3 makes onSucceed
        // parse it and open the bottom picker.
        request = NoHttp.createJsonObjectRequest(Url.CLASSIFY, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("type", 1);
        request.add("parentId", "0");
        mQueue.add(3, request, responseListener);

    }

    /*个人认证*/
    private void sAuthGeRen() {
        // Posts to the same endpoint as the company form, told apart by companyType "1". The
        // contact name is sent as both name and cpName, and there is no licence or logo data.
        request = NoHttp.createJsonObjectRequest(Url.AUTHCOMPANY, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("userId", Sphelper.getString(this, "userId", "user_id"));
        request.add("name", mLEdLianxiren.getText().toString());
        request.add("cpName", mLEdLianxiren.getText().toString());
        request.add("cpTel", mContactPhone.getText().toString());
        request.add("cpAddr", mCompanyAddressDetail.getText().toString());
        request.add("idCard1", idJusturl);
        request.add("idCard2", idBackurl);
        request.add("categoryId", categoryId);
        request.add("detal", mCompanyDescribe.getText().toString());
        request.add("provinceCode", model.getProvinceId());
        request.add("cityCode", model.getCityId());
        request.add("countyCode", model.getCountyId());
        request.add("companyType", "1");//0=公司   1=个人
        // The times come from the TextViews' displayed text, which the picker sets in the same "HH
        // : mm" form that startTime and endTime hold.
        request.add("businessStartTime", mTvStarttime.getText().toString());
        request.add("businessEndTime", mTvEndtime.getText().toString());
        // What code 2 routes the response to the personal case in onSucceed.
        mQueue.add(2, request, responseListener);
    }

    /**
     * 配置压缩参数
     *
     * @param takePhoto
     */
    private void configCompress(TakePhoto takePhoto) {
        // 100 * 1024 gives a 102400-byte size limit. With width and height both 800, the max pixel
        // value works out to 800.
        int maxSize = 100 * 1024;
        int width = 800;
        int height = 800;

        CompressConfig config;
        // enableReserveRaw(true) tells the library to keep the uncompressed original alongside the
        // compressed file.
        config = new CompressConfig.Builder()
                .setMaxSize(maxSize)
                .setMaxPixel(width >= height ? width : height)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, false);
    }

    /**
     * 配置TakePhoto参数
     *
     * @param takePhoto
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(false);//不使用自带相册
        builder.setCorrectImage(true);//是否修正图片角度
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 自定义裁剪框属性
     *
     * @return
     */
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // Crop output is 300 by 400 dp turned into pixels with ScreenUtil.dip2px, giving a 3:4
        // portrait frame on any screen density.
        builder.setOutputX(ScreenUtil.dip2px(this, 300)).setOutputY(ScreenUtil.dip2px(this, 400));
        // Uses the library's own crop screen rather than another app's cropper.
        builder.setWithOwnCrop(true);
        return builder.create();
    }


    /**
     * Created in onCreate and closed in onDestroy; putObject calls it from the upload worker
     * threads.
     */
    private ObsClient obsClient;
    String endPoint = ServerAddress.map("obs.cn-north-4.myhuaweicloud.com");//服务地址
    String ak       = "YOUR_ACCESS_KEY";
    String sk       = "YOUR_SECRET_KEY";
    /**
     * These four remote object URLs are filled in by the upload chain and then read by
     * sAuthCompany or sAuthGeRen.
     */
    private String blImgurl;
    private String companyLogourl;
    private String idJusturl;
    private String idBackurl;
    /*本地图片路径*/
    private String companyLogo;
    private String blImg;
    private String idJust;
    private String idBack;
    /**
     * 所属行业id
     */
    private int categoryId = -1;

    /**
     * Uploads on the calling worker thread. An ObsException (the client's network and service
     * errors) shows the upload error and gives null.
     */
    private PutObjectResult putObject(String fileName, File file) {
        try {
            return obsClient.putObject(bucketName, fileName, file);
        } catch (ObsException e) {
            e.printStackTrace();
            ToastUtil.showShortToast("上传图片错误");
            return null;
        }
    }

    /*商家上传图片*/
    private void upPhoto(final String imgPath) {

        // Each upload runs on a new thread because Android does not allow network calls on the
        // main thread; the next step then starts its own thread.
        new Thread(new Runnable() {

            @Override
            public void run() {

                File file = new File(imgPath);
                // A missing file ends the chain here, so no later upload or submit request runs.
                if (!file.exists()) {
                    Log.e("TAG", "文件为空或不存在就没必要上传了");
                    return;
                }

                String name = "";
                if (file.isFile()) {
                    // Keeps the extension with its dot. For example, a cropped file named with a
                    // millisecond count and ending in .jpg gives ".jpg".
                    name = file.getName().substring(file.getName().lastIndexOf("."));
                }

                // The object key is a fixed folder prefix plus the current millisecond count plus
                // the extension, so uploads done at different milliseconds get different keys.
                final String fileName = "ios/storePicture/web_0/" + System.currentTimeMillis() + name;

                //上传本地文件
                final PutObjectResult result = putObject(fileName, file);
                // A null result means putObject already caught an ObsException and showed the
                // error toast.
                if (result == null) {
                    return;
                }
                // Only status 200 stores the URL and moves on to the next photo. Any other status
                // shows the error toast and ends the chain.
                if (result.getStatusCode() == 200) {

                    blImgurl = result.getObjectUrl();
                    upLogoPhoto(companyLogo);
                } else {
                    ToastUtil.showShortToast("上传图片错误");
                }

                Log.e("TransferPercentage", result.getStatusCode() + "==" + result.getObjectUrl());

            }
        }).start();
    }

    /*商家上传logo图片*/
    private void upLogoPhoto(final String imgPath) {
        // Same steps as upPhoto, applied to the logo file; a 200 stores companyLogourl and hands
        // idJust to the next step.
        new Thread(new Runnable() {

            @Override
            public void run() {

                File file = new File(imgPath);
                if (!file.exists()) {
                    Log.e("TAG", "文件为空或不存在就没必要上传了");
                    return;
                }

                String name = "";
                if (file.isFile()) {
                    name = file.getName().substring(file.getName().lastIndexOf("."));
                }

                final String fileName = "ios/storePicture/web_0/" + System.currentTimeMillis() + name;

                //上传本地文件
                final PutObjectResult result = putObject(fileName, file);
                if (result == null) {
                    return;
                }
                if (result.getStatusCode() == 200) {

                    companyLogourl = result.getObjectUrl();

                    upIdjPhoto(idJust);
                } else {
                    ToastUtil.showShortToast("上传图片错误");
                }

                Log.e("TransferPercentage", result.getStatusCode() + "==" + result.getObjectUrl());

            }
        }).start();
    }

    /*法人上传身份证正面图片*/
    private void upIdjPhoto(final String imgPath) {
        // The ID-front upload is the shared middle link. Company mode reaches it after the logo,
        // while personal mode starts here directly from upLoadPhoto.
        new Thread(new Runnable() {

            @Override
            public void run() {

                File file = new File(imgPath);
                if (!file.exists()) {
                    Log.e("TAG", "文件为空或不存在就没必要上传了");
                    return;
                }

                String name = "";
                if (file.isFile()) {
                    name = file.getName().substring(file.getName().lastIndexOf("."));
                }

                final String fileName = "ios/storePicture/web_0/" + System.currentTimeMillis() + name;

                //上传本地文件
                final PutObjectResult result = putObject(fileName, file);
                if (result == null) {
                    return;
                }
                if (result.getStatusCode() == 200) {

                    idJusturl = result.getObjectUrl();
                    upIdbPhoto(idBack);

                } else {
                    ToastUtil.showShortToast("上传图片错误");
                }

                Log.e("TransferPercentage", result.getStatusCode() + "==" + result.getObjectUrl());

            }
        }).start();
    }

    /*法人上传身份证背面图片*/
    private void upIdbPhoto(final String imgPath) {
        // Last link of both chains. After storing idBackurl, it reads iscompany to decide which
        // form to post, so a mode switch during the uploads would change which request is sent.
        new Thread(new Runnable() {

            @Override
            public void run() {

                File file = new File(imgPath);
                if (!file.exists()) {
                    Log.e("TAG", "文件为空或不存在就没必要上传了");
                    return;
                }

                String name = "";
                if (file.isFile()) {
                    name = file.getName().substring(file.getName().lastIndexOf("."));
                }

                final String fileName = "ios/storePicture/web_0/" + System.currentTimeMillis() + name;

                //上传本地文件
                final PutObjectResult result = putObject(fileName, file);
                if (result == null) {
                    return;
                }
                if (result.getStatusCode() == 200) {

                    idBackurl = result.getObjectUrl();
                    if (iscompany) {
                        // NoHttp's queue works in the background, so adding the request from this
                        // worker thread only enqueues it and returns.
                        sAuthCompany();
                    } else {
                        sAuthGeRen();
                    }
                } else {
                    ToastUtil.showShortToast("上传图片错误");
                }

                Log.e("TransferPercentage", result.getStatusCode() + "==" + result.getObjectUrl());

            }
        }).start();
    }

    /*商家*/
    private boolean iscompany = true;
    private View    view_1;
    private View    view_2;
    private View    view_3;
    private View    view_4;


    /**
     * Shared by all three request builders and overwritten each time; the queue already holds the
     * earlier request object when this field is replaced.
     */
    private Request<JSONObject> request;
    private RequestQueue mQueue;
    /**
     * One listener serves every request. onStart shows the progress dialog, onFinish hides it, and
     * onSucceed branches on the what code given to mQueue.add.
     */
    OnResponseListener responseListener = new OnResponseListener<JSONObject>() {

        @Override
        public void onStart(int what) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(SAuthHuaWeiActivity.this, "正在加载...");
                progressDialog.show();
            } else {
                progressDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {

            Gson gson = new Gson();
            Log.e("onStart", response.get().toString() + "--");
            switch (what) {
                case 1:

                    try {
                        // Each case reads the integer code field: 1 means success, and 0 (or in
                        // case 2 any non-1 value) shows the server's message field.
                        int code = response.get().getInt("code");
                        if (code == 1) {
                            // Company success opens RenZhengActivity and closes this screen.
                            Intent intent = new Intent(SAuthHuaWeiActivity.this, RenZhengActivity.class);

                            startActivity(intent);
                            finish();
                        } else if (code == 0) {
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
                            // Personal success only shows a toast and closes this screen.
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
                            // The whole response is parsed into FirstFeiLeiBean by Gson. Its data
                            // list replaces the earlier one before the picker is built from it.
                            FirstFeiLeiBean bean = gson.fromJson(response.get().toString(), FirstFeiLeiBean.class);
                            firstFeiLeiBeanData = bean.getData();
                            showBottomDialog();
                        } else if (code == 0) {
                            ToastUtil.showShortToast(response.get().getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }

        }

        // Failures show nothing, but onFinish still runs afterwards and hides the progress dialog.
        @Override
        public void onFailed(int what, Response<JSONObject> response) {
        }

        @Override
        public void onFinish(int what) {
            // onStart for the same request always runs first and creates the dialog if needed, so
            // it is set by the time this runs.
            progressDialog.dismiss();

        }
    };
    /*商家行业分类*/
    private List<FirstFeiLeiBean.DataBean> firstFeiLeiBeanData = new ArrayList<>();

    /**
     * 底部弹出dialog(行业分类)
     */
    private void showBottomDialog() {
        // A one-element array lets the anonymous listeners update the index. It starts at 0, so
        // confirming without scrolling picks the first category.
        final int selectedIndex[] = {0};
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.dialog_bottom, null);
        dialog.setContentView(view);
        //获取控件
        final WheelView wheelview = (WheelView) view.findViewById(R.id.wheelview);
        TextView      tv_quxiao   = (TextView) view.findViewById(R.id.tv_quxiao);
        TextView      tv_queding  = (TextView) view.findViewById(R.id.tv_queding);
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Copies the title into the industry row, which passes the placeholder check, and
                // the id into categoryId, which both submit requests send.
                mTvFenLei.setText(firstFeiLeiBeanData.get(selectedIndex[0]).getTitle());
                categoryId = firstFeiLeiBeanData.get(selectedIndex[0]).getId();


                dialog.dismiss();
            }
        });
        //设置是否循环播放
        wheelview.setCyclic(false);
        //添加数据
        List list = new ArrayList<>();
        // Titles are added in list order, so the wheel index passed to onItemSelected is also the
        // index into firstFeiLeiBeanData.
        for (int i = 0; i < firstFeiLeiBeanData.size(); i++) {
            list.add(firstFeiLeiBeanData.get(i).getTitle());
        }

        wheelview.setAdapter(new ArrayWheelAdapter(list));
        wheelview.setSelected(true);
        //滚动监听
        wheelview.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {

                selectedIndex[0] = i;
            }
        });
        // Pins the dialog to the bottom edge at full screen width, with height fitting the wheel
        // and buttons.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
}
