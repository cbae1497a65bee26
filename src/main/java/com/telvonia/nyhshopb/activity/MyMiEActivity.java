/*
 * Shows the account's coin balance and frozen balance, and opens recharge and detail screens from
 * click handlers. onCreate sets up the layout, a NoHttp request queue and the status bar, then
 * calls initView. initView finds the views and then posts the account request, whose callback
 * fills the two balance fields. A separate JSON listener handles NoHttp responses by their "what"
 * code; getStore queues one such request. onDestroy cancels and stops the queue.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.AccountManagementResponse;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.base.MyApplication;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.StatusBarCompat;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMiEActivity extends AppCompatActivity implements View.OnClickListener {


    private LinearLayout mIvBack;
    private TextView mTvTitle;
    private TextView mTvMie;
    private TextView mTvChongzhi;
    private TextView mTvChakan;
    private TextView mTvDongjieMie;
    private TextView mTvDongjieChakan;

    /**
     * Both are used only by the NoHttp path (getStore and responseListener). The account info
     * request goes through OkHttpUtils instead.
     */
    private Request<JSONObject> request;
    private RequestQueue mQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_mi_e);
        // Created before initView so that the queue already exists for anything queued afterwards.
        // onDestroy cancels and stops it.
        mQueue = NoHttp.newRequestQueue();
        StatusBarCompat.compat(this, Color.WHITE);
        StatusBarCompat.setStatusBar(Color.WHITE, this);
        // Registers this activity with the application instance. Nothing shown here removes it
        // again.
        MyApplication.getInstance().addActivity(this);

        initView();
    }

    private void initView() {
        mIvBack = (LinearLayout) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvMie = (TextView) findViewById(R.id.tv_mie);
        mTvChongzhi = (TextView) findViewById(R.id.tv_chongzhi);
        mTvChongzhi.setOnClickListener(this);
        mTvChakan = (TextView) findViewById(R.id.tv_chakan);
        mTvChakan.setOnClickListener(this);
        mTvDongjieMie = (TextView) findViewById(R.id.tv_dongjie_mie);
        mTvDongjieChakan = (TextView) findViewById(R.id.tv_dongjie_chakan);
        mTvDongjieChakan.setOnClickListener(this);
        // Runs only after the views are found, because the success callback writes to mTvMie and
        // mTvDongjieMie.
        requestManagementInfo();
    }

    @Override
    public void onClick(View v) {
        // One handler serves the back button and the three text links, told apart by view id.
        // Other ids do nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_chongzhi:
                startActivity(new Intent(MyMiEActivity.this, ToRechargeActivity.class));
                break;
            case R.id.tv_chakan:
                startActivity(new Intent(MyMiEActivity.this, BarterAccountDetailActivity.class));

                break;
            case R.id.tv_dongjie_chakan:
                startActivity(new Intent(MyMiEActivity.this,DongJieMiEActivity.class));
                break;
        }
    }

    /**
     * 账户管理信息
     */
    private void requestManagementInfo() {
        Map<String, String> map = new HashMap<>();
        // The user id is read from Sphelper with these key arguments. Whatever value comes back is
        // sent as-is.
        map.put("userId", Sphelper.getString(this, "userId", "user_id"));
        // Both callbacks stop the dialog, so it closes on success and on failure alike.
        GloableConstant.getInstance().startProgressDialog(this);
        OkHttpUtils.getInstance().post(this, Url.ACCOUNTMANGER, map, new GsonResponseHandler<AccountManagementResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                GloableConstant.getInstance().stopProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, AccountManagementResponse response) {
                GloableConstant.getInstance().stopProgressDialog();
                // A code other than "1" closes the dialog and nothing else: no message is shown
                // and the balances keep their previous text.
                if (response.getCode().equals("1")) {
                    if (response.getData() != null) {
                        Log.e("用户信息", response.getData().toString());
                        // The coin value and freeze value from the response are put into the two
                        // text views without any formatting.
                        mTvMie.setText(response.getData().getCoinsValue());
                        mTvDongjieMie.setText(response.getData().getFreezeValue());

                    } else {
                        ToastUtil.showShortToast("数据为空");
                    }
                }
            }
        });
    }

    /**
     * A single listener for all NoHttp requests from this activity. The "what" value chooses the
     * branch: for 1 a message is shown only when the code equals 1, for 2 only when it does not.
     * Other values, failures and JSON errors show nothing.
     */
    OnResponseListener<JSONObject> responseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            Log.e("登录请求数据44444", String.valueOf(what));
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            Gson gson = new Gson();
            switch (what) {

                case 1:
                    Log.e("登录请求数据44444", String.valueOf(response));
                    try {
                        // response.get() is the parsed JSON object. A missing "code" or "message"
                        // key throws JSONException, which is only printed.
                        int code = response.get().getInt("code");
                        if (code == 1) {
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
                        if (code != 1) {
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
        }
    };

    /**
     * Queues a POST for page 1 under what code 1, so its reply is handled by case 1 of
     * responseListener.
     */
    private void getStore() {
        request = NoHttp.createJsonObjectRequest(Url.BARTERGOODSCATEGORY, RequestMethod.POST);
        // The stored token is sent as the JWTToken header.
        request.addHeader("JWTToken", Sphelper.getString(MyMiEActivity.this, "Token", "token"));
        request.add("page", 1);
        mQueue.add(1, request, responseListener);

    }

    @Override
    protected void onDestroy() {
        // Checked for null because the queue is only created in onCreate. cancelAll comes before
        // stop so that pending requests are dropped rather than delivered after this activity is
        // gone.
        if (mQueue != null) {
            mQueue.cancelAll();
            mQueue.stop();
        }
        super.onDestroy();
    }
}
