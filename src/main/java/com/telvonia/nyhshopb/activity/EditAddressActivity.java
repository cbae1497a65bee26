/*
 * Edits an existing delivery address that another screen passes in as the "model" extra. initView
 * fills the name, phone and address fields from it and seeds isSwitch from its defaultStatus; the
 * switch then keeps isSwitch at 1 or 0. Saving checks that the three fields are non-empty and
 * posts them through a NoHttp queue with the stored token as a header. The listener closes the
 * screen when the response code is 1; otherwise it shows the server's message. The queue is
 * created in onCreate and is cancelled and stopped in onDestroy.
 */
package com.telvonia.nyhshopb.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ReceiveAddressListResponse;
import com.telvonia.nyhshopb.base.MyApplication;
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

import org.json.JSONException;
import org.json.JSONObject;

public class EditAddressActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout mIvBack;
    private TextView mTvTitle;
    private EditText mRdName;
    private EditText mEdPhone;
    private EditText mEdAdress;
    private Switch mSwitch1;
    private TextView mTvBaocun;
    private ReceiveAddressListResponse.PageBean.ListBean mModel;
    /**
     * Default-address flag sent as defaultStatus: 1 means default, 0 means not.
     */
    private int isSwitch;
    private Request<JSONObject> request;
    private RequestQueue mQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        // initView runs before the queue exists; this is fine because the queue is first used on a
        // save click.
        initView();
        // 创建RequestQueue。
        mQueue = NoHttp.newRequestQueue();
        StatusBarCompat.compat(this, Color.WHITE);
        StatusBarCompat.setStatusBar(Color.WHITE, EditAddressActivity.this);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled first, so no response reaches this listener after the
        // activity is destroyed.
        if (mQueue != null) {
            mQueue.cancelAll();
            mQueue.stop();
        }
    }

    private void initView() {
        mIvBack = (LinearLayout) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRdName = (EditText) findViewById(R.id.rd_name);
        mEdPhone = (EditText) findViewById(R.id.ed_phone);
        mEdAdress = (EditText) findViewById(R.id.ed_adress);
        mSwitch1 = (Switch) findViewById(R.id.switch1);
        mTvBaocun = (TextView) findViewById(R.id.tv_baocun);
        mTvBaocun.setOnClickListener(this);

        // The extra is cast to ListBean; if it is absent, the fields stay blank and mModel stays
        // null.
        if (getIntent().getExtras().get("model") != null) {
            mModel = (ReceiveAddressListResponse.PageBean.ListBean) getIntent().getExtras().get("model");
            mRdName.setText(mModel.getName());
            mEdPhone.setText(mModel.getMobile());
            mEdAdress.setText(mModel.getAddress());
            // isSwitch is seeded here because the switch's listener is attached only afterwards.
            // Setting the checked state above therefore does not fire the listener, and an
            // untouched switch resends the model's own status.
            isSwitch = mModel.getDefaultStatus();
            if (mModel.getDefaultStatus() == 1){
                mSwitch1.setChecked(true);
            }else {
                mSwitch1.setChecked(false);
            }
        }

        // Maps the switch state to 1 or 0; this is the only place isSwitch changes after
        // prefilling.
        mSwitch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isSwitch  = 1;
                } else {
                    isSwitch  = 0;
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_baocun:
                submission();
                break;
        }
    }

    private void submission() {
        // Uses isEmpty without trim, so a field holding only spaces passes the check.
        if (mRdName.getText().toString().isEmpty())
        {
            ToastUtil.showShortToast("请输入收货人姓名");
            return;
        }
        if (mEdPhone.getText().toString().isEmpty())
        {
            ToastUtil.showShortToast("请输入收货人电话");
            return;
        }

        if (mEdAdress.getText().toString().isEmpty())
        {
            ToastUtil.showShortToast("请输入收货人地址");
            return;
        }
        submissionAdress();
    }

    private void submissionAdress() {
        // Builds a form POST with the token header; the body carries the userId from preferences
        // and the model's Id, which picks the record to update.
        request = NoHttp.createJsonObjectRequest(Url.ADDRESSUPDATE, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("userId", Sphelper.getString(this, "userId", "user_id"));
        request.add("mobile", mEdPhone.getText().toString());
        request.add("Id", mModel.getId());
        request.add("address", mEdAdress.getText().toString());
        request.add("name", mRdName.getText().toString());
        request.add("defaultStatus",isSwitch);
        // what = 1 is the value that onSucceed's case 1 matches; any other value would be ignored
        // there.
        mQueue.add(1, request, responseListener);

    }

    OnResponseListener<JSONObject> responseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            Log.e("登录请求数据44444", String.valueOf(what));
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            Gson gson = new Gson();
            final int code = what;
            switch (code) {
                case 1:
                    Log.e("登录请求数据44444", String.valueOf(response));
                    try {
                        // The code here is read as an int, and any value other than 1 shows the
                        // server's message. A missing key throws and is caught below.
                        if (response.get().getInt("code") == 1) {
                            ToastUtil.showShortToast("修改成功");
                            finish();
                        }else {
                            ToastUtil.showShortToast(response.get().getString("message"));
                        }
                    } catch (JSONException e) {
                        // Parse errors are only printed, so the screen stays open and no toast
                        // appears.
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
}
