/*
 * Shows the details of one refund for an order. On creation it finds its views and posts the
 * launching intent's orderId to Url.MESSAGEORDERDETAIL through a NoHttp queue that belongs to this
 * activity. responseListener shows a loading dialog while the request runs. When the reply's code
 * is 1, it parses the JSON with Gson and fills in the amounts, order data, delivery type, address,
 * refund status and up to three refund pictures. The back view closes the screen, and the copy
 * view puts the shown order id on the clipboard. onDestroy cancels and stops the queue so no late
 * reply reaches the views.
 */
package com.telvonia.nyhshopb.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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

public class RefundDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout mIvBack;
    private TextView mTvTitle;
    private ImageView mIvShenhe;
    private ImageView mIvChenggong;
    private TextView mTvShibai;
    private TextView mTvYuanyin;
    private LinearLayout mLlShenhe;
    private TextView mPayTotal;
    private TextView mTvTuikuanyuanyin;
    private TextView mTvFuwufei;
    private TextView mTvTollMi;
    private TextView mTvFuwu;
    private TextView mTvOrderid;
    private TextView mTvTime;
    private TextView mTvPeisong;
    private TextView mTvWuliugongsi;
    private TextView mTvWuliudanhaoi;
    private TextView mTvFuzhi;
    private TextView mTvName;
    private TextView mTvPhone;
    private TextView mTvAdress;
    private TextView mTvTuikuan;
    private ListView mLvorder;
    private RequestQueue mQueue;
    private ProgressDialog progressDialog;
    private Request<JSONObject> request;
    private ImageView mIv1;
    private ImageView mIv2;
    private ImageView mIv3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_details);
        // Each screen gets its own queue, which onDestroy stops, so requests from this screen
        // never outlive it.
        mQueue = NoHttp.newRequestQueue();
        StatusBarCompat.compat(this, Color.WHITE);
        StatusBarCompat.setStatusBar(Color.WHITE,RefundDetailsActivity.this);
        // Registers this activity with the application object before any views are bound.
        MyApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        mLvorder = (ListView) findViewById(R.id.lv_order);
        mIvBack = (LinearLayout) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvShenhe = (ImageView) findViewById(R.id.iv_shenhe);
        mIvChenggong = (ImageView) findViewById(R.id.iv_chenggong);
        mTvShibai = (TextView) findViewById(R.id.tv_shibai);
        mTvYuanyin = (TextView) findViewById(R.id.tv_yuanyin);
        mLlShenhe = (LinearLayout) findViewById(R.id.ll_shenhe);
        mPayTotal = (TextView) findViewById(R.id.pay_total);
        mTvTuikuanyuanyin = (TextView) findViewById(R.id.tv_tuikuanyuanyin);
        mTvFuwufei = (TextView) findViewById(R.id.tv_fuwufei);
        mTvTollMi = (TextView) findViewById(R.id.tv_toll_mi);
        mTvFuwu = (TextView) findViewById(R.id.tv_fuwu);
        mTvOrderid = (TextView) findViewById(R.id.tv_orderid);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvPeisong = (TextView) findViewById(R.id.tv_peisong);
        mTvWuliugongsi = (TextView) findViewById(R.id.tv_wuliugongsi);
        mTvWuliudanhaoi = (TextView) findViewById(R.id.tv_wuliudanhaoi);
        mTvFuzhi = (TextView) findViewById(R.id.tv_fuzhi);
        mTvFuzhi.setOnClickListener(this);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvAdress = (TextView) findViewById(R.id.tv_adress);
        mTvTuikuan = (TextView) findViewById(R.id.tv_tuikuan);
        mIv1 = (ImageView) findViewById(R.id.iv_1);
        mIv2 = (ImageView) findViewById(R.id.iv_2);
        mIv3 = (ImageView) findViewById(R.id.iv_3);
        // The request starts only after every view field is assigned, because onSucceed writes
        // into them.
        getdata();
    }

    private void getdata() {

        request = NoHttp.createJsonObjectRequest(Url.MESSAGEORDERDETAIL, RequestMethod.POST);
        // The header value is whatever Sphelper returns for these arguments. The server reads it
        // as the JWTToken header.
        request.addHeader("JWTToken", Sphelper.getString(RefundDetailsActivity.this, "Token", "token"));
        // If the intent carries no orderId, the request is built with a null value for that field.
        request.add("orderId", getIntent().getStringExtra("orderId"));

        // The what value 2 comes back in every callback and selects the case 2 branch in
        // onSucceed.
        mQueue.add(2, request, responseListener);


    }
    /**
     * Handles every reply for this screen's queue. NoHttp calls onStart first, then onSucceed or
     * onFailed, then onFinish.
     */
    OnResponseListener<JSONObject> responseListener = new OnResponseListener<JSONObject>() {

        @Override
        public void onStart(int what) {
            // The dialog is created on the first request and reused afterwards, so repeated loads
            // do not stack new dialogs.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(RefundDetailsActivity.this, "正在加载...");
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
                // For what 1, a code of 1 shows the server message and closes the screen; any
                // other code only shows the message.
                case 1:
                    Log.e("登录请求数据44444", String.valueOf(response));

                    try {
                        // A reply without an integer code field throws JSONException. It is caught
                        // below, so no views change.
                        if (response.get().getInt("code") == 1) {
                            ToastUtil.showShortToast(response.get().getString("message"));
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
                        // Only code 1 is treated as success. For any other code the else branch
                        // shows the server's message.
                        if (response.get().getInt( "code" ) == 1){
                            // The whole reply object is parsed, so the bean's getData() maps the
                            // reply's data object.
                            TuiKuanXiangQingBean tuiKuanXiangQingBean = gson.fromJson(response.get().toString(), TuiKuanXiangQingBean.class);
                            TuiKuanXiangQingBean.DataBean data = tuiKuanXiangQingBean.getData();

                            List<TuiKuanXiangQingBean.DataBean.GoodsEntityListBean> goodsEntityList = data.getGoodsEntityList();

                            // The goods list is shown through TuiKuanAdapter, which gets the bean
                            // list as it was parsed.
                            TuiKuanAdapter tuiKuanAdapter = new TuiKuanAdapter(RefundDetailsActivity.this, goodsEntityList);
                            mLvorder.setAdapter(tuiKuanAdapter);
                            // Adding the value to an empty string turns whatever type the getter
                            // returns into text. A null shows as "null".
                            mTvFuwufei.setText("" + data.getServiceFee());
                            // The same service fee is shown twice: plain in one view, and with a
                            // leading plus sign in the other.
                            mTvFuwu.setText("+" + data.getServiceFee());
                            mTvTollMi.setText("" + data.getShopSumMoney());
                            mPayTotal.setText("" + data.getShopSumMoney());
                            // A missing or empty refund message shows the fallback text instead of
                            // a blank line.
                            if (data.getRefundMsg() != null && !TextUtils.isEmpty(data.getRefundMsg())) {
                                mTvTuikuanyuanyin.setText(data.getRefundMsg() + "");

                            } else {
                                mTvTuikuanyuanyin.setText("无");
                            }

                            mTvOrderid.setText(data.getOrderId());
                            mTvTime.setText(data.getCreateTime());
                            // Delivery types 1, 2 and 3 each pick a fixed label. Any other value,
                            // including null, leaves the view's layout text unchanged.
                            if ("1".equals(data.getDeliveryType())) {
                                mTvPeisong.setText("到店取货");

                            } else if ("2".equals(data.getDeliveryType())) {
                                mTvPeisong.setText("送货上门");
                            } else if ("3".equals(data.getDeliveryType())) {
                                mTvPeisong.setText("物流快递");
                            }

                            if (data.getDeliveCompany() != null || !TextUtils.isEmpty(data.getDeliveCompany())) {

                                // The courier company and tracking number are written straight
                                // from the bean without a fallback text.
                                mTvWuliugongsi.setText(data.getDeliveCompany());
                            }
                            if (data.getDeliveOrder() != null || !TextUtils.isEmpty(data.getDeliveOrder())) {
                                mTvWuliudanhaoi.setText(data.getDeliveOrder());
                            }
                            mTvName.setText(data.getUserAddrEntity().getName() + "");
                            mTvAdress.setText(data.getUserAddrEntity().getAddress() + "");
                            mTvPhone.setText(data.getUserAddrEntity().getMobile() + "");
                            //判断处理结果
                            String payStatus = data.getPayStatus();

                            // Each payStatus value 9, 8, 10, 16 and 18 picks a status label.
                            // Comparing against the literal is null-safe, so an unknown or missing
                            // status keeps the layout's text.
                            if ("9".equals(payStatus)) {
                                mTvShibai.setText("卖家同意退款");

                            } else if ("8".equals(payStatus)) {
                                mTvShibai.setText("等待卖家审核");
                            } else if ("10".equals(payStatus)) {
                                mTvShibai.setText("卖家拒绝退款");
                                // Only the rejected status (10) fills the reason view, and only
                                // when the server sent a reject message.
                                if (data.getRejectMsg() != null) {
                                    mTvYuanyin.setText(data.getRejectMsg() + "");
                                }
                            } else if ("16".equals(payStatus)) {
                                mTvShibai.setText("退款中");
                            } else if ("18".equals(payStatus)) {
                                mTvShibai.setText("退款失败");
                            }
                            // refundPicture is a comma-separated list. For example "a.jpg,b.jpg"
                            // splits into 2 parts, which loads mIv1 and mIv2 and hides mIv3.
                            String refundPicture = data.getRefundPicture();
                            // TextUtils.isEmpty is true for both null and "", so a missing picture
                            // field hides all three image views.
                            if (!TextUtils.isEmpty(refundPicture)){
                                String[] split = refundPicture.split(",");
                                if (split.length==1){
                                    Glide.with(RefundDetailsActivity.this).load(split[0]).into(mIv1);
                                    mIv2.setVisibility(View.GONE);
                                    mIv3.setVisibility(View.GONE);
                                }else if (split.length==2){
                                    Glide.with(RefundDetailsActivity.this).load(split[0]).into(mIv1);
                                    Glide.with(RefundDetailsActivity.this).load(split[1]).into(mIv2);
                                    mIv3.setVisibility(View.GONE);
                                }else if (split.length==3){
                                    Glide.with(RefundDetailsActivity.this).load(split[0]).into(mIv1);
                                    Glide.with(RefundDetailsActivity.this).load(split[1]).into(mIv2);
                                    Glide.with(RefundDetailsActivity.this).load(split[2]).into(mIv3);
                                }
                            }else {
                                mIv1.setVisibility(View.GONE);
                                mIv2.setVisibility(View.GONE);
                                mIv3.setVisibility(View.GONE);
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
            // A network failure only shows a toast. onFinish still runs afterwards and closes the
            // dialog.
            ToastUtil.showShortToast("加载失败，请检查网络");
        }

        @Override
        public void onFinish(int what) {
            // onStart always creates the dialog before this runs, so it is non-null here.
            progressDialog.dismiss();

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling before stopping drops requests that are still pending, so their callbacks
        // never touch views of a destroyed activity.
        mQueue.cancelAll();
        mQueue.stop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_fuzhi:
                // Copies the order id as it is currently displayed, which is empty until the
                // detail reply has arrived.
                ClipboardManager cmb = (ClipboardManager) getSystemService(RefundDetailsActivity.this.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", mTvOrderid.getText().toString()));
                ToastUtil.showShortToast("复制成功");
                break;
        }
    }
}
