/*
 * Shows a store application passed in by the caller, with its review state, and lets the user go
 * on to edit it. onCreate sets the layout, then initView looks up the views, a NoHttp request
 * queue is created, the status bar is tinted white and the activity is registered with
 * MyApplication. initData then fills the views from the serialized ListBean. The layout must be
 * set before initView, because its findViewById lookups search that layout. Pressing submit hands
 * the same bean to EditStoreActivity and closes this screen, and onDestroy stops the queue.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.AuthOrNoResponse;
import com.telvonia.nyhshopb.adapter.ImageAdapter1;
import com.telvonia.nyhshopb.base.MyApplication;
import com.telvonia.nyhshopb.utils.StatusBarCompat;
import com.telvonia.nyhshopb.widget.MScrollerGridView;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import java.util.ArrayList;
import java.util.List;

public class EditStoreAuditFailedActivity extends TakePhotoActivity implements View.OnClickListener {

    private LinearLayout mIvBack;
    private TextView mTvTitle;
    private TextView mCompanyName;
    private LinearLayout mLlShangjia;
    private TextView mTvFeilei;
    private LinearLayout mLlHangye;
    private TextView mTvStarttime;
    private TextView mTvEndtime;
    private TextView mTvWeizhi;
    private TextView mCompanyLocation;
    private TextView mContactPhone;
    private ImageView mIvLogo;
    private MScrollerGridView mGvXingxiang;
    private TextView mEdJianjie;
    private TextView mSubmit;
    private RequestQueue mQueue;
    /**
     * Holds the bean's autId as a string. initData builds it by concatenation, so a null id would
     * become the text "null".
     */
    private String autId;
    /**
     * The whole application record from the intent. initData reads it for display, and onClick
     * forwards the same object to the edit screen.
     */
    private AuthOrNoResponse.PageBean.ListBean listBean;
    private LinearLayout ll_shenhe;
    private ImageView iv_shenhe;
    private ImageView iv_chenggong;
    private String logpath;
    private TextView mTvShibai;
    private TextView tv_yuanyin;
    private ImageAdapter1 imageAdapter;
    /**
     * Banner image paths shown in the grid. The adapter is given this same list object and
     * initData fills it, so the grid shows whatever entries the list holds.
     */
    List<String> pathList = new ArrayList<>();
    private int categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_audit_failed);
        initView();
        mQueue = NoHttp.newRequestQueue();
        StatusBarCompat.compat(this, Color.WHITE);
        StatusBarCompat.setStatusBar(Color.WHITE, this);
        MyApplication.getInstance().addActivity(this);
        initData();

    }

    private void initData() {
        // The extra under this key is the entire ListBean, not an id. The caller must supply it,
        // because the next line reads from it at once and throws if it is absent.
        listBean = (AuthOrNoResponse.PageBean.ListBean) getIntent().getSerializableExtra("autId");

        int shopState = listBean.getShopState();

        // State 3 and state 1 hide the reason panel and show the single status image with
        // different drawables. State 2 does the reverse. Any other value leaves the visibility the
        // layout declares.
        if (3 == shopState) {//未审核
            ll_shenhe.setVisibility(View.GONE);
            iv_shenhe.setVisibility(View.GONE);
            iv_chenggong.setVisibility(View.VISIBLE);
            iv_chenggong.setBackgroundResource(R.mipmap.daishenhe);
        } else if (1 == shopState) {//审核成功
            ll_shenhe.setVisibility(View.GONE);
            iv_shenhe.setVisibility(View.GONE);
            iv_chenggong.setVisibility(View.VISIBLE);
            iv_chenggong.setBackgroundResource(R.mipmap.shenhechenggong);
        } else if (2 == shopState) {//审核失败
            ll_shenhe.setVisibility(View.VISIBLE);
            iv_shenhe.setVisibility(View.VISIBLE);
            iv_chenggong.setVisibility(View.GONE);
            // String concatenation turns a null review message into the literal text "null"
            // instead of failing.
            tv_yuanyin.setText(""+listBean.getShopCheckMsg());
        }

        autId = "" + listBean.getAutId();
        mCompanyName.setText(listBean.getShopName());
        mTvFeilei.setText(listBean.getCategoryName());
        mTvStarttime.setText(listBean.getBusinessStartTime());
        mTvEndtime.setText(listBean.getBusinessEndTime());
        mCompanyLocation.setText(listBean.getCpAddr());
        // Joins province, city and county with commas, for example "A,B,C". A null part appears as
        // "null".
        mTvWeizhi.setText(listBean.getProvince() + "," + listBean.getCity() + "," + listBean.getCounty());
        // An empty or null phone number is shown as an empty string, so the view never receives
        // null from this branch.
        if (TextUtils.isEmpty(listBean.getShopTel())) {
            mContactPhone.setText("");
        } else {
            mContactPhone.setText(listBean.getShopTel());
        }

        // Glide loads the logo into the view asynchronously, and the same address is kept in
        // logpath.
        Glide.with(this).load(listBean.getCpLogo()).into(mIvLogo);
        mEdJianjie.setText(listBean.getDetal());
        logpath = listBean.getCpLogo();
        categoryId = listBean.getCategoryId();
        // Splits the comma-separated banner field, so "a.jpg,b.jpg" gives two entries and an empty
        // field gives one empty entry. A null field throws here.
        String[] bannerPaths = listBean.getBusinessBanner().split(",");
        for (int i = 0; i < bannerPaths.length; i++) {
            pathList.add(bannerPaths[i]);
        }
        // The adapter is built before the extra entry is appended. Because it holds the list
        // itself, it still sees that entry when the grid first draws.
        imageAdapter = new ImageAdapter1(this, pathList);
        pathList.add("111");
        mGvXingxiang.setAdapter(imageAdapter);

    }

    private void initView() {
        mIvBack = (LinearLayout) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        tv_yuanyin = (TextView) findViewById(R.id.tv_yuanyin);
        mCompanyName = (TextView) findViewById(R.id.company_name);
        mLlShangjia = (LinearLayout) findViewById(R.id.ll_shangjia);
        mTvFeilei = (TextView) findViewById(R.id.tv_feilei);
        mLlHangye = (LinearLayout) findViewById(R.id.ll_hangye);
        mTvStarttime = (TextView) findViewById(R.id.tv_starttime);
        mTvEndtime = (TextView) findViewById(R.id.tv_endtime);
        mTvWeizhi = (TextView) findViewById(R.id.tv_weizhi);
        mCompanyLocation = (TextView) findViewById(R.id.company_location);
        mContactPhone = (TextView) findViewById(R.id.contact_phone);
        mIvLogo = (ImageView) findViewById(R.id.iv_logo);
        mGvXingxiang = (MScrollerGridView) findViewById(R.id.gv_xingxiang);
        mEdJianjie = (TextView) findViewById(R.id.ed_jianjie);
        mSubmit = (TextView) findViewById(R.id.submit);
        ll_shenhe = (LinearLayout) findViewById(R.id.ll_shenhe);
        iv_shenhe = (ImageView) findViewById(R.id.iv_shenhe);
        iv_chenggong = (ImageView) findViewById(R.id.iv_chenggong);
        mTvShibai = (TextView) findViewById(R.id.tv_shibai);
        mSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.submit:
                // Sends the unchanged bean under the same "autId" key, and finishing afterwards
                // means Back from the edit screen does not return here.
                Intent intent = new Intent(EditStoreAuditFailedActivity.this, EditStoreActivity.class);
                intent.putExtra("autId", listBean);
                startActivity(intent);
                finish();

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The queue is created in onCreate after initView, so the null check covers an activity
        // destroyed before that point.
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }
}
