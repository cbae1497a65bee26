/*
 * Shows one refund request's order details to the shop and lets the shop agree to or reject it.
 * onCreate creates the request queue and binds the views. initView then calls getdata, which posts
 * the order id as request 2. Its response fills the views and stores shopId. The agree and reject
 * buttons call rejectrefundorder, which posts the sub-order id, shopId and the text typed in
 * mEdBohui as request 1. On success that request closes the screen. Both requests share one
 * listener, which uses the `what` id to tell them apart and shows a single lazily created progress
 * dialog while each runs.
 */
package com.telvonia.nyhshopb.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.adapter.TuiKuanAdapter;
import com.telvonia.nyhshopb.base.MyApplication;
import com.telvonia.nyhshopb.bean.TuiKuanXiangQingBean;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.ui.ProgressDialog;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.StatusBarCompat;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreTuiKuanActivity extends AppCompatActivity implements View.OnClickListener {

    private RequestQueue mQueue;
    private LinearLayout mIvBack;
    private TextView mTvTitle;
    /**
     * Holds only the most recently built request; getdata and rejectrefundorder both overwrite it
     * before adding it to mQueue.
     */
    private Request<JSONObject> request;
    private ProgressDialog progressDialog;
    private ListView mLvorder;
    private EditText mEdBohui;
    private TextView mTvJujue;
    private TextView mTvTongyi;
    private TextView mTvFuwufei;
    private TextView mTvTollMi;
    private TextView mTvPeisong;
    private TextView mTvOrderid;
    private TextView mTvTime;
    private TextView mTvWuliugongsi;
    private TextView mTvWuliudanhaoi;
    private TextView mTvFuwu;
    private TextView mTvName;
    private TextView mPayTotal;
    private TextView mTvAdress;
    private TextView mTvPhone;
    private ImageView mIv1;
    private TextView medYuanyin;
    private ImageView mIv2;
    private ImageView mIv3;
    private TextView mTvFuzhi;
    /**
     * Filled from the detail response and sent back as autId. It stays 0 until request 2 succeeds,
     * so tapping agree or reject before that sends 0.
     */
    private int shopId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_tuikuan);
        // Created before initView because initView ends in getdata, which needs the queue to
        // exist.
        mQueue = NoHttp.newRequestQueue();
        StatusBarCompat.compat(this, Color.WHITE);
        StatusBarCompat.setStatusBar(Color.WHITE, this);
        MyApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        mIvBack = (LinearLayout) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mEdBohui = (EditText) findViewById(R.id.ed_bohui);
        mLvorder = (ListView) findViewById(R.id.lv_order);//商品信息列表
        medYuanyin = (TextView) findViewById(R.id.ed_yuanyin);//原因
        mPayTotal = (TextView) findViewById(R.id.pay_total);//商品总额
        mTvFuwufei = (TextView) findViewById(R.id.tv_fuwufei);//服务费
        mTvTongyi = (TextView) findViewById(R.id.tv_tongyi);//全部同意
        mTvJujue = (TextView) findViewById(R.id.tv_jujue);//全部拒绝
        mTvTollMi = (TextView) findViewById(R.id.tv_toll_mi);//消息退款金额
        mTvOrderid = (TextView) findViewById(R.id.tv_orderid);
        mTvTime = (TextView) findViewById(R.id.tv_time);//下单时间
        mTvPeisong = (TextView) findViewById(R.id.tv_peisong);//配送方式
        mTvWuliugongsi = (TextView) findViewById(R.id.tv_wuliugongsi);
        mTvWuliudanhaoi = (TextView) findViewById(R.id.tv_wuliudanhaoi);//物流单号
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvAdress = (TextView) findViewById(R.id.tv_adress);//地址
        mTvFuwu = (TextView) findViewById(R.id.tv_fuwu);//服务费明细
        mIv1 = (ImageView) findViewById(R.id.iv_1);
        mTvJujue.setOnClickListener(this);
        mTvTongyi.setOnClickListener(this);
        mTvFuzhi = (TextView) findViewById(R.id.tv_fuzhi);
        mTvFuzhi.setOnClickListener(this);
        mIv2 = (ImageView) findViewById(R.id.iv_2);
        mIv3 = (ImageView) findViewById(R.id.iv_3);
        // Called last so that every view field is bound before the detail response can arrive and
        // be written into them.
        getdata();
    }
    @Override
    protected void onDestroy() {
        // Stopping the queue here cancels pending requests, so their callbacks do not touch views
        // after the activity is gone.
        mQueue.stop();
        super.onDestroy();
    }
    /**
     * onClick passes type "1" for the reject button and "0" for the agree button. rejectMsg is
     * read from mEdBohui in both cases, so it can be empty.
     */
    private void rejectrefundorder(String type) {
        request = NoHttp.createJsonObjectRequest(Url.REJECTREFUNDORDER, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("subOrderId", getIntent().getStringExtra("subOrderId"));
        request.add("autId", shopId);
        request.add("type", type);
        request.add("rejectMsg", mEdBohui.getText().toString());
        // Id 1 routes the answer to the first case of responseListener.onSucceed.
        mQueue.add(1, request, responseListener);
    }
    /**
     * Serves both requests. NoHttp calls onStart, then onSucceed or onFailed, then onFinish, each
     * with the id given to mQueue.add.
     */
    OnResponseListener<JSONObject> responseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            // The dialog is built only on the first request and then reused, so onFinish can
            // dismiss the same instance every time.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(StoreTuiKuanActivity.this, "正在加载...");
                progressDialog.show();
            } else {
                progressDialog.show();
            }
            Log.e("登录请求数据44444", String.valueOf(what));
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            Gson gson = new Gson();
            switch (what) {
                case 1:
                    Log.e("登录请求数据44444", String.valueOf(response));
                    try {
                        // A code of 1 counts as success. Any other code only shows the server
                        // message. A missing key throws JSONException, which is printed here, and
                        // onFinish still dismisses the dialog.
                        int code = response.get().getInt("code");
                        if (code == 1) {
                            ToastUtil.showShortToast(response.get().getString("message"));
                            // Closes the screen once the server accepts the agree or reject
                            // action.
                            finish();
                        } else {
                            ToastUtil.showShortToast(response.get().getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    Log.e("登录请求数据44444", String.valueOf(response));
                    try {
                        int code = response.get().getInt("code");
                        if (code == 1) {
                            // Parses the whole JSON body again with Gson into the bean, then takes
                            // its data object.
                            TuiKuanXiangQingBean.DataBean data = gson.fromJson(response.get().toString(), TuiKuanXiangQingBean.class).getData();
                            List<TuiKuanXiangQingBean.DataBean.GoodsEntityListBean> goodsEntityList = data.getGoodsEntityList();
                            // A new adapter is built on each successful load and replaces any
                            // earlier one.
                            TuiKuanAdapter tuiKuanAdapter = new TuiKuanAdapter(StoreTuiKuanActivity.this, goodsEntityList);
                            mLvorder.setAdapter(tuiKuanAdapter);
                            //明细
                            mTvFuwufei.setText(data.getServiceFee() + "");
                            mTvFuwu.setText("+" + data.getServiceFee());
                            mTvTollMi.setText("" + data.getShopSumMoney());
                            mPayTotal.setText("" + data.getShopSumMoney());
                            // TextUtils.isEmpty also returns true for null, so a null or empty
                            // reason both show the placeholder text.
                            if (data.getRefundMsg()==null||TextUtils.isEmpty(data.getRefundMsg())){
                                medYuanyin.setText("无");
                            }else {
                                medYuanyin.setText("" +data.getRefundMsg());
                            }
                            // Kept for rejectrefundorder, which sends it as autId.
                            shopId = data.getShopId();
                            mTvOrderid.setText(data.getOrderId());
                            mTvTime.setText(data.getCreateTime());
                            // Only delivery types "1", "2" and "3" set a label. Any other value,
                            // or null, leaves the text the layout started with.
                            if ("1".equals(data.getDeliveryType())) {
                                mTvPeisong.setText("到店取货");
                            } else if ("2".equals(data.getDeliveryType())) {
                                mTvPeisong.setText("送货上门");
                            } else if ("3".equals(data.getDeliveryType())) {
                                mTvPeisong.setText("物流快递");
                            }
                            // The address object is dereferenced without a check. A
                            // NullPointerException is not caught by the JSONException handler.
                            mTvName.setText("" +data.getUserAddrEntity().getName());
                            mTvAdress.setText("" +data.getUserAddrEntity().getAddress());
                            mTvPhone.setText("" +data.getUserAddrEntity().getMobile());
                            //判断物流单号
                            if (data.getDeliveCompany()!=null||!TextUtils.isEmpty(data.getDeliveCompany())){
                                mTvWuliugongsi.setText(data.getDeliveCompany());
                            }
                            if (data.getDeliveOrder()!=null||!TextUtils.isEmpty(data.getDeliveOrder())){
                                mTvWuliudanhaoi.setText(data.getDeliveOrder());
                            }

                            // The refund pictures come as one comma-separated string of image
                            // URLs. For example, "a,b" splits into two parts: a loads into mIv1, b
                            // into mIv2, and mIv3 is hidden. A null or empty string hides all
                            // three.
                            String refundPicture = data.getRefundPicture();
                            if (!TextUtils.isEmpty(refundPicture)){
                                String[] split = refundPicture.split(",");
                                if (split.length==1){
                                    Glide.with(StoreTuiKuanActivity.this).load(split[0]).into(mIv1);
                                    mIv2.setVisibility(View.GONE);
                                    mIv3.setVisibility(View.GONE);
                                }else if (split.length==2){
                                    Glide.with(StoreTuiKuanActivity.this).load(split[0]).into(mIv1);
                                    Glide.with(StoreTuiKuanActivity.this).load(split[1]).into(mIv2);
                                    mIv3.setVisibility(View.GONE);
                                }else if (split.length==3){
                                    Glide.with(StoreTuiKuanActivity.this).load(split[0]).into(mIv1);
                                    Glide.with(StoreTuiKuanActivity.this).load(split[1]).into(mIv2);
                                    Glide.with(StoreTuiKuanActivity.this).load(split[2]).into(mIv3);
                                }
                            }else {
                                mIv1.setVisibility(View.GONE);
                                mIv2.setVisibility(View.GONE);
                                mIv3.setVisibility(View.GONE);
                            }

                            // 这些状态下隐藏同意与拒绝按钮
                            String payStatus = data.getPayStatus();
                            if ("9".equals(payStatus)){
                                mTvTongyi.setVisibility(View.GONE);
                                mTvJujue.setVisibility(View.GONE);

                            }else if ("10".equals(payStatus)){
                                mTvTongyi.setVisibility(View.GONE);
                                mTvJujue.setVisibility(View.GONE);
                            }else if ("16".equals(payStatus)){
                                mTvTongyi.setVisibility(View.GONE);
                                mTvJujue.setVisibility(View.GONE);
                            }else if ("18".equals(payStatus)){
                                mTvTongyi.setVisibility(View.GONE);
                                mTvJujue.setVisibility(View.GONE);
                            }



                        } else {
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
            // Only a toast is shown. The loaded views keep whatever they held, and onFinish still
            // runs afterwards.
            ToastUtil.showShortToast("网络请求失败，请重试");
        }

        @Override
        public void onFinish(int what) {
            // Runs after both success and failure. The dialog was created in onStart of the same
            // request.
            progressDialog.dismiss();
        }
    };
    /**
     * Loads the order details by the orderId extra from the launching intent. Id 2 routes the
     * reply to the second case of onSucceed.
     */
    private void getdata() {
        request = NoHttp.createJsonObjectRequest(Url.MESSAGEORDERDETAIL, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("orderId", getIntent().getStringExtra("orderId"));
        mQueue.add(2, request, responseListener);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_jujue:
                // Reject sends type "1".
                rejectrefundorder("1");
                break;
            case R.id.tv_tongyi:
                // Agree sends type "0".
                rejectrefundorder("0");
                break;
            case R.id.tv_fuzhi:
                // Copies the order id as it is currently displayed, so before the detail load it
                // copies the layout's initial text.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", mTvOrderid.getText().toString()));
                ToastUtil.showShortToast("复制成功");
                break;
        }
    }
}
