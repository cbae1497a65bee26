/*
 * Loads the record into the form, lets the user pick opening and closing hours with a time picker,
 * checks the required fields, and posts the merged values. The form stays open only when initView
 * finds the record. Clicks on both time labels and the save label go to onClick, which dispatches
 * by view id. While a save request is in flight, the save label cannot be clicked.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.AuthOrNoResponse;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 店铺编辑（审核后）：EditStoreAuditFailedActivity 以 "autId" 传入整条店铺记录（AuthOrNoResponse.PageBean.ListBean）。
 * 可改店铺名称、营业时间、联系电话、地址和简介；分类、所在地区、logo 和形象照沿用原记录。
 * 与 StoreSetupActivity 一样保存到 Url.SAVESHOPINFO。
 */
public class EditStoreActivity extends BaseActivity implements View.OnClickListener {

    private EditText mCompanyName;
    private TextView mTvStarttime;
    private TextView mTvEndtime;
    private EditText mContactPhone;
    private EditText mCompanyLocation;
    private EditText mEdJianjie;
    private TextView mSave;
    /**
     * The record from the intent. Its ids, codes and image fields are sent back unchanged on save.
     */
    private AuthOrNoResponse.PageBean.ListBean listBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_store;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("店铺编辑");
        mCompanyName = (EditText) findViewById(R.id.company_name);
        mTvStarttime = (TextView) findViewById(R.id.tv_starttime);
        mTvEndtime = (TextView) findViewById(R.id.tv_endtime);
        mContactPhone = (EditText) findViewById(R.id.contact_phone);
        mCompanyLocation = (EditText) findViewById(R.id.company_location);
        mEdJianjie = (EditText) findViewById(R.id.ed_jianjie);
        mSave = (TextView) findViewById(R.id.iv_baocun);
        mTvStarttime.setOnClickListener(this);
        mTvEndtime.setOnClickListener(this);
        mSave.setOnClickListener(this);

        // getSerializableExtra returns null when the extra is missing, and instanceof is false for
        // null and for any other type, so both cases leave listBean null.
        if (getIntent().getSerializableExtra("autId") instanceof AuthOrNoResponse.PageBean.ListBean) {
            listBean = (AuthOrNoResponse.PageBean.ListBean) getIntent().getSerializableExtra("autId");
        }
        if (listBean == null) {
            ToastUtil.showShortToast("店铺信息有误");
            finish();
            // Returning skips filling the form from a null record, because finish() alone does not
            // stop the rest of initView.
            return;
        }
        mCompanyName.setText(listBean.getShopName());
        mTvStarttime.setText(listBean.getBusinessStartTime());
        mTvEndtime.setText(listBean.getBusinessEndTime());
        mContactPhone.setText(listBean.getShopTel());
        mCompanyLocation.setText(listBean.getCpAddr());
        mEdJianjie.setText(listBean.getDetal());
    }

    @Override
    public void onClick(View v) {
        // Dispatches by id. Only the three ids registered in initView act, and any other id falls
        // through with no action.
        switch (v.getId()) {
            case R.id.tv_starttime:
                setTime(mTvStarttime);
                break;
            case R.id.tv_endtime:
                setTime(mTvEndtime);
                break;
            case R.id.iv_baocun:
                upStore();
                break;
        }
    }

    /**
     * 时间弹出框，格式与店铺设置相同："HH : mm"
     */
    private void setTime(final TextView tvTime) {
        // The picked time is written to the label passed in, which is not read first, so picking
        // again overwrites it.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                // Pads each part to two digits. For example, 9:05 shows "09 : 05" and 14:30 shows
                // "14 : 30".
                tvTime.setText((hour < 10 ? "0" + hour : "" + hour) + " : " + (minute < 10 ? "0" + minute : "" + minute));
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})// 只显示时和分
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleText("选择时间")
                .build()
                .show();
    }

    //保存
    private void upStore() {
        // Checks run in order and stop at the first empty field. trim() makes whitespace-only
        // input count as empty. The introduction is not checked, so it may be blank.
        if (mCompanyName.getText().toString().trim().equals("")) {
            ToastUtil.showShortToast("店铺名称不能为空");
        } else if (mTvStarttime.getText().toString().trim().equals("")) {
            ToastUtil.showShortToast("请选择开始时间");
        } else if (mTvEndtime.getText().toString().trim().equals("")) {
            ToastUtil.showShortToast("请选择结束时间");
        } else if (mContactPhone.getText().toString().trim().equals("")) {
            ToastUtil.showShortToast("联系电话不能为空");
        } else if (mCompanyLocation.getText().toString().trim().equals("")) {
            ToastUtil.showShortToast("店铺地址不能为空");
        } else {
            saveShopInfo();
        }
    }

    /**
     * Builds the save request from the form and the record. It runs only after upStore's checks
     * pass, while listBean is set.
     */
    private void saveShopInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Sphelper.getString(this, "userId", "user_id"));
        map.put("autId", "" + listBean.getAutId());
        map.put("shopName", mCompanyName.getText().toString().trim());
        map.put("cpAddr", mCompanyLocation.getText().toString().trim());
        map.put("shopTel", mContactPhone.getText().toString().trim());
        // Unlike name, address and phone, the introduction and both times are sent untrimmed.
        map.put("detal", mEdJianjie.getText().toString());
        map.put("businessStartTime", mTvStarttime.getText().toString());
        map.put("businessEndTime", mTvEndtime.getText().toString());
        // 以下沿用原记录
        map.put("categoryId", "" + listBean.getCategoryId());
        // nonNull turns a missing value into an empty string, so the map never holds null for
        // these five keys.
        map.put("cpLogo", nonNull(listBean.getCpLogo()));
        map.put("businessBanner", nonNull(listBean.getBusinessBanner()));
        map.put("provinceCode", nonNull(listBean.getProvinceCode()));
        map.put("cityCode", nonNull(listBean.getCityCode()));
        map.put("countyCode", nonNull(listBean.getCountyCode()));
        // Blocks a second save tap until a response arrives. Each callback makes the label
        // clickable again.
        mSave.setClickable(false);
        OkHttpUtils.getInstance().post(this, Url.SAVESHOPINFO, map, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                mSave.setClickable(true);
                // Only a code of exactly "1" counts as success and closes the screen. Any other
                // code shows the server's message and keeps the form open.
                if ("1".equals(response.getCode())) {
                    ToastUtil.showShortToast("保存成功");
                    finish();
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                mSave.setClickable(true);
                ToastUtil.showShortToast(error_msg);
            }
        });
    }

    /**
     * Maps null to "" and returns any other string as is. For example, null gives "" and "abc"
     * stays "abc".
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
