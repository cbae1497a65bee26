/*
 * Form for adding one delivery address: name, phone, address text and a default switch. On create
 * it asks for location permission, takes a device fix and fills the address; cached location
 * preferences decide whether to fill it directly or first ask the user to switch. Saving checks
 * that all three fields are non-empty, then posts through a NoHttp queue with request id 1. A
 * successful save closes the screen, and when the launching flag is "0" it first returns the
 * entered fields plus the new id. A denied permission or a failed fix leads to a province picker
 * (request code 5), whose county name fills the address; onDestroy removes the location callback
 * and stops the queue.
 */
package com.telvonia.nyhshopb.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ProvinceCityCountyModel;
import com.telvonia.nyhshopb.base.MyApplication;
import com.telvonia.nyhshopb.fragment.BarterReLocationSureCancelDialogFragment;
import com.telvonia.nyhshopb.fragment.BarterSureCancelDialogFragment;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.LocationUtil;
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

public class NewAddressActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout mIvBack;
    private TextView mTvTitle, mTvBaocun;
    private EditText mRdName, mEdPhone, mEdAdress;
    private Switch mSwitch1;
    /**
     * 1 while the default switch is on, 0 otherwise; sent as defaultStatus.
     */
    private int isSwitch = 0;
    private RequestQueue mQueue;
    private Request<JSONObject> request;
    /**
     * spAdcode and spLocation are read once in onCreate and compared against each new fix.
     */
    private String spAdcode;
    private String spLocation;
    private BarterSureCancelDialogFragment dialogFragment;
    String dangqiancity;//当前定位
    /**
     * Locality of the latest fix; saved as NowLocation only if the user confirms the switch
     * dialog.
     */
    private String dangqianDistrict;
    /**
     * When true, a failed location fix shows only the toast and no retry dialog.
     */
    private Boolean isUpdate;
    private static final String TAG = NewAddressActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address);
        isUpdate = Sphelper.getBoolean(NewAddressActivity.this, "upDate", "upDate");
        spLocation = Sphelper.getString(this, "NowLocation", "nowlocation");
        spAdcode = Sphelper.getString(this, "NowLocationCode", "nowlocationcode");
        reLocation();
        initView();
        // The queue is created here, used by submissionAdress and stopped in onDestroy.
        mQueue = NoHttp.newRequestQueue();
        StatusBarCompat.compat(this, Color.WHITE);
        StatusBarCompat.setStatusBar(Color.WHITE, this);
        MyApplication.getInstance().addActivity(this);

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
        mSwitch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    isSwitch = 1;
                } else {
                    isSwitch = 0;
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
        // Fields are checked in order name, phone, address; the first empty one shows its toast
        // and stops the save.
        if (mRdName.getText().toString().isEmpty()) {
            ToastUtil.showShortToast("请输入收货人姓名");
            return;
        } else if (mEdPhone.getText().toString().isEmpty()) {
            ToastUtil.showShortToast("请输入收货人电话");
            return;
        } else if (mEdAdress.getText().toString().isEmpty()) {
            ToastUtil.showShortToast("请输入收货人地址");
            return;
        } else {
            submissionAdress();
        }
    }

    OnResponseListener<JSONObject> responseListener = new OnResponseListener<JSONObject>() {

        @Override
        public void onStart(int what) {
            Log.e("登录请求数据44444", String.valueOf(what));
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            Gson gson = new Gson();
            // Matches the id 1 given to mQueue.add in submissionAdress.
            if (what == 1) {
                Log.e("登录请求数据44444", String.valueOf(response));
                try {
                    // Code 1 means the address was saved; any other code shows the server's
                    // "message", and a malformed body is only printed.
                    int code = response.get().getInt("code");
                    if (code == 1) {
                        ToastUtil.showShortToast("添加成功");
                        // Only a caller that passed flag "0" gets a result: the typed address,
                        // name and mobile, plus the new id read as an int from "data".
                        if ("0".equals(getIntent().getStringExtra("flag"))) {
                            int id = response.get().getInt("data");
                            Intent intent = new Intent();
                            intent.putExtra("address", mEdAdress.getText().toString());
                            intent.putExtra("name", mRdName.getText().toString());
                            intent.putExtra("mobile", mEdPhone.getText().toString());
                            intent.putExtra("id", id);
                            setResult(RESULT_OK, intent);
                            Log.e("putExtra", "" + id);
                            finish();
                        } else {
                            finish();
                        }

                    } else {
                        String message = response.get().getString("message");
                        ToastUtil.showShortToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }

        // A failed request gives the user no feedback.
        @Override
        public void onFailed(int what, Response<JSONObject> response) {

        }

        @Override
        public void onFinish(int what) {

        }
    };

    /**
     * 填写地址提交
     */
    private void submissionAdress() {
        request = NoHttp.createJsonObjectRequest(Url.ADDRESSSAVE, RequestMethod.POST);
        // The JWTToken header and userId both come from shared preferences.
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("userId", Sphelper.getString(this, "userId", "user_id"));
        request.add("mobile", mEdPhone.getText().toString());
        request.add("address", mEdAdress.getText().toString());
        request.add("name", mRdName.getText().toString());
        request.add("defaultStatus", isSwitch);

        mQueue.add(1, request, responseListener);
    }

    public void reLocation() {
        // With both location permissions already granted it locates at once; otherwise it asks for
        // them first.
        if (XXPermissions.isHasPermission(NewAddressActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                && XXPermissions.isHasPermission(NewAddressActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            Log.e(TAG, "定位授权");
            setLocation();
        } else {
            XXPermissions.with(this)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
                    ).request(new OnPermission() {
                @Override
                public void hasPermission(List<String> granted, boolean isAll) {
                    // Location starts only when every requested permission is granted; a partial
                    // grant does nothing.
                    if (isAll) {
                        setLocation();
                    }
                }

                @Override
                public void noPermission(List<String> denied, boolean quick) {
                    // Denial opens the province picker with type "1"; its result comes back to
                    // onActivityResult under request code 5.
                    Intent intent = new Intent();
                    intent.putExtra("type", "1");
                    intent.setClass(NewAddressActivity.this, BarterNoBackProvincePickerActivity.class);
                    startActivityForResult(intent, 5);
                }
            });
        }
    }

    public void setLocation() {
        LocationUtil.getInstance().startLocation(callback);
    }

    private LocationUtil.Callback callback = new LocationUtil.Callback() {

        @Override
        public void success(Address address) {
            // The first address line becomes the full text for the field and dialog, while the
            // locality is used as the district and for the adcode lookup.
            dangqiancity = address.getAddressLine(0);
            String district = address.getLocality();
            dangqianDistrict = district;
            String adcode = LocationUtil.getAdCode(address.getLocality());
            //缓存里没有存储
            if (TextUtils.isEmpty(spAdcode) && TextUtils.isEmpty(spLocation)) {

                // With neither cached value present, the fix's adcode and locality are saved and
                // the address field is filled directly.
                Sphelper.save(NewAddressActivity.this, "AdCode", "adcode", adcode);
                Sphelper.save(NewAddressActivity.this, "District", "district", district);
                Sphelper.save(NewAddressActivity.this, "NowLocation", "nowlocation", district);
                mEdAdress.setText(dangqiancity);
            } else {
                // Example: a cached NowLocation of "A" and a fix locality of "B" opens the switch
                // dialog, while a matching locality fills the field straight away.
                if (!TextUtils.equals(spLocation, district)) {
                    locationChange();
                } else {
                    mEdAdress.setText(dangqiancity);
                }

            }
        }

        @Override
        public void fail(String msg) {
            // A failed fix shows a toast and then the retry dialog, unless isUpdate is set.
            ToastUtil.showShortToast("定位失败");
            locationError();
        }
    };


    /**
     * 重新设置定位窗口
     */
    private void locationChange() {
        dialogFragment = new BarterSureCancelDialogFragment(
                this,
                "系统检测到您当前位置为" + dangqiancity + ",是否切换位置");
        dialogFragment.show(getSupportFragmentManager(), "sure_cancel");
        dialogFragment.setCancelable(false);
        dialogFragment.setOnDialogClickListener(
                new BarterSureCancelDialogFragment.OnDialogClickListener() {
                    @Override
                    public void onSureClickListener() {
                        // Confirming saves the locality as NowLocation, not the full address line.
                        Sphelper.save(NewAddressActivity.this, "NowLocation", "nowlocation", dangqianDistrict);
                        mEdAdress.setText(dangqiancity);
                        Log.e("位置333", dangqiancity);
                        dialogFragment.dismiss();
                    }

                    @Override
                    public void onCancelClickListener() {
                        dialogFragment.dismiss();
                        // Cancelling fills the field from the saved NowLocation, which holds a
                        // locality rather than a full address line.
                        mEdAdress.setText(Sphelper.getString(NewAddressActivity.this, "NowLocation", "nowlocation"));
                    }
                }
        );
    }

    /**
     * 重新定位窗口
     */
    private void locationError() {
        // The dialog is built before the isUpdate check, so it is created even when it is then not
        // shown.
        final BarterReLocationSureCancelDialogFragment reLocationDialog = new BarterReLocationSureCancelDialogFragment(
                NewAddressActivity.this,
                "定位失败请选择位置或重新定位"
        );
        if (isUpdate) {
            return;
        }
        reLocationDialog.show(getSupportFragmentManager(), "sure_cancel");
        reLocationDialog.setCancelable(false);
        reLocationDialog.setOnDialogClickListener(
                new BarterReLocationSureCancelDialogFragment.OnDialogClickListener() {
                    @Override
                    public void onSureClickListener() {
                        // Retrying re-runs the permission check, so a denial at this point still
                        // leads to the picker.
                        reLocation();
                        reLocationDialog.dismiss();
                    }

                    @Override
                    public void onCancelClickListener() {
                        Intent intent = new Intent();
                        intent.putExtra("type", "1");
                        intent.setClass(NewAddressActivity.this, BarterNoBackProvincePickerActivity.class);
                        startActivityForResult(intent, 5);
                        reLocationDialog.dismiss();
                    }
                }
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择的城市（请求码 5 的省市选择）填入地址
        if (requestCode == 5 && resultCode == RESULT_OK && data != null) {
            // Only a picker result under request code 5, with RESULT_OK and data present, is used;
            // the county name of the returned model replaces the address text.
            mEdAdress.setText(((ProvinceCityCountyModel) data.getExtras().get("model")).getCountyName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callback is removed so a fix that arrives late does not write into this destroyed
        // screen.
        LocationUtil.getInstance().removeCallBack(callback);
        mQueue.stop();
    }
}
