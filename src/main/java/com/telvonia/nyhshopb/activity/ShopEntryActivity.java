/*
 * Collects a merchant's shop registration form, checks it and posts it to the server. On start it
 * loads the industry classification list. Tapping the classification row shows that list in a
 * popup, and the popup's dismiss listener copies the choice from the shared GloableConstant
 * singleton into the classification label. The region row opens JsonDataActivity, whose result
 * fills the region label. Requesting a verification code stores the returned shop id and starts a
 * 60-second countdown on the code button. Submit sends that id with the form fields and closes the
 * screen once the server reports code "1".
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.IndustryClassifyResponse;
import com.telvonia.nyhshopb.Response.RegisterResponse;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;
import com.telvonia.nyhshopb.widget.ClassifyPopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商家入驻
 */

public class ShopEntryActivity extends BaseActivity {
    TextView mShopName;
    TextView mShopClassify;
    TextView mShopRegion;
    EditText mShopAddress;
    EditText mContact;
    EditText mPhoneNum;
    EditText mCode;
    TextView mGetCode;
    EditText mInviteCode;
    CheckBox mCheckbox;
    /**
     * Holds the last non-empty classification list from the server and is passed as-is to the
     * popup.
     */
    List<IndustryClassifyResponse.DataBean> mListIndust = new ArrayList<>();
    /**
     * Set from a successful verification-code response and sent as "shopId" on submit; if no code
     * was requested it stays at its initial value.
     */
    private String mShopId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.shop_entry_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("商家入驻");
        getIndustryClassify();
    }

    /**
     * Handles clicks on the four views wired by the binding class; each case either checks input
     * and fires a request or opens a picker.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            // A code is sent only for a non-empty phone number that ToolUtils.isCellphone accepts;
            // while the countdown runs, the button is not clickable.
            case R.id.get_code:
                if (mPhoneNum.getText().toString().trim().equals("")) {
                    ToastUtil.showShortToast("手机号不能为空");
                } else {
                    if (ToolUtils.isCellphone(mPhoneNum.getText().toString().trim())) {
                        requestCode();

                    } else {
                        ToastUtil.showShortToast("请输入正确的手机号");
                    }
                }

                break;
            case R.id.submit:
                // Checks run in form order and stop at the first failure, so one tap shows at most
                // one toast. The classification counts as chosen only if its text contains "—",
                // and the region only if it contains ","; any other text, such as the initial
                // label, fails. The invite code is not checked and may be sent empty.
                if (mShopName.getText().toString().trim().equals("")) {
                    ToastUtil.showShortToast("店铺名字不能为空");
                } else if (!mShopClassify.getText().toString().contains("—")) {
                    ToastUtil.showShortToast("店铺分类不能为空");
                } else if (!mShopRegion.getText().toString().contains(",")) {
                    ToastUtil.showShortToast("店铺区域不能为空");
                } else if (mShopAddress.getText().toString().trim().equals("")) {
                    ToastUtil.showShortToast("店铺地址不能为空");
                } else if (mContact.getText().toString().trim().equals("")) {
                    ToastUtil.showShortToast("联系人不能为空");
                } else if (mPhoneNum.getText().toString().trim().equals("")) {
                    ToastUtil.showShortToast("手机号不能为空");
                } else if (!ToolUtils.isCellphone(mPhoneNum.getText().toString().trim())) {
                    ToastUtil.showShortToast("请输入正确的手机号");
                } else if (mCode.getText().toString().trim().equals("")) {
                    ToastUtil.showShortToast("验证码不能为空");
                } else if (!mCheckbox.isChecked()) {
                    ToastUtil.showShortToast("请先同意入驻协议");
                } else {

                    requestShopEntry();
                }
                break;
            case R.id.shop_classify_ly:
                // The list starts empty and is only ever replaced by a non-empty response. While it
                // is still empty, a tap asks for it again instead of opening an empty popup.
                if (mListIndust != null && mListIndust.size() > 0) {
                    showPopWindow(mListIndust);
                } else {
                    getIndustryClassify();
                }
                break;
            case R.id.shop_region_ly:
                // Request code 0 is the one onActivityResult accepts when taking the picked
                // region.
                startActivityForResult(new Intent(this, JsonDataActivity.class), 0);
                break;
        }
    }

    /**
     * Posts an empty parameter map. The result arrives asynchronously, so a tap on the
     * classification row before it lands takes the reload branch.
     */
    public void getIndustryClassify() {
        HashMap<String, String> map = new HashMap<>();
        OkHttpUtils.getInstance().post(ShopEntryActivity.this, Url.SELECTCLASSIFY, map, new GsonResponseHandler<IndustryClassifyResponse>() {
            @Override
            public void onSuccess(int statusCode, IndustryClassifyResponse response) {
                // Only code "1" counts as success; any other code shows the server's message.
                if (response.getCode().equals("1")) {
                    // An empty or missing list keeps the previous one.
                    if (response.getData() != null && response.getData().size() > 0) {
                        mListIndust = response.getData();
                        Log.e("log", mListIndust.size() + "");

                    }

                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }
        });

    }

    /**
     * 分类弹窗
     */
    private void showPopWindow(List<IndustryClassifyResponse.DataBean> data) {

        // The activity is passed both as the context and as the listener for the popup's items.
        ClassifyPopWindow menuWindow = new ClassifyPopWindow(this, data, this);

        menuWindow.setOnDismissListener(new popUpWindowDismiss());
        // Anchored to the root layout at the bottom center of the screen.
        menuWindow.showAtLocation((View) findViewById(R.id.layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


    }

    /**
     * On dismiss, restores full window opacity and reads the selection held by the GloableConstant
     * singleton; a null selection leaves the label unchanged.
     */
    private class popUpWindowDismiss implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setBackgroundAlpha(1f);

            if (GloableConstant.getInstance().getClssify() != null) {

                mShopClassify.setText(GloableConstant.getInstance().getClssify());
            }

        }
    }

    /**
     * Alpha ranges from 0.0 to 1.0 and applies to the whole activity window.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); //为window加入此flag时，背景处于黑暗模糊状态（在DimBehind中的布局将变暗
        getWindow().setAttributes(lp);
    }

    /**
     * Every field value is trimmed except classification and region, which are sent exactly as the
     * pickers left them.
     */
    private void requestShopEntry() {
        Map<String, String> map = new HashMap<>();
        map.put("shopId", mShopId);
        map.put("shopName", mShopName.getText().toString().trim());
        map.put("shopType", mShopClassify.getText().toString());
        map.put("shopRegion", mShopRegion.getText().toString());
        map.put("shopAddress", mShopAddress.getText().toString().trim());
        map.put("shopTel", mPhoneNum.getText().toString().trim());
        map.put("shopContacts", mContact.getText().toString().trim());
        map.put("telCode", mCode.getText().toString().trim());
        map.put("refereeCode", mInviteCode.getText().toString().trim());
        // userId is read from stored preferences through Sphelper.
        map.put("userId", Sphelper.getString(ShopEntryActivity.this, "userId", "user_id"));

        OkHttpUtils.getInstance().postJson(ShopEntryActivity.this, Url.CREATESHOP, map, new GsonResponseHandler<SupportResponse>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("创建店铺成功");
                    // The form closes only on success; on any error it stays open with its input
                    // intact.
                    finish();
                } else {
                    ToastUtil.showShortToast(response.getMessage());

                }
            }
        });
    }

    /**
     * Asks the server to send a code to the trimmed phone number.
     */
    private void requestCode() {
        Map<String, String> map = new HashMap<>();
        map.put("shopTel", mPhoneNum.getText().toString().trim());
        OkHttpUtils.getInstance().post(ShopEntryActivity.this, Url.CREATESHOPGETCODE, map, new

                GsonResponseHandler<RegisterResponse>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtil.showShortToast(error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, RegisterResponse response) {
                        if (response.getCode().equals("1")) {
                            ToastUtil.showShortToast("验证码发送成功");
                            mShopId = response.getData().getShopId();
                        } else {
                            ToastUtil.showShortToast("验证码获取失败");
                        }
                        // The pending runnable is removed first, so a second request cannot run
                        // two countdowns at once, which would tick twice per second. The countdown
                        // starts whenever a response arrives, whatever its code, but not on a
                        // network failure.
                        mGetCode.removeCallbacks(runnable);
                        time = 60;
                        mGetCode.postDelayed(runnable, 0);
                    }
                });
    }

    /**
     * Seconds left in the countdown. requestCode resets it to 60 and the runnable decrements it.
     */
    private int time = 60;
    // Countdown shown on the "get code" button, ticking once per second
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace: requestCode sets time to 60 and posts at once, so the button first shows
            // "60s后重新获取", then 59, down to 1. The 61st run sees 0, restores the label, makes the
            // button clickable again and resets time to 60.
            if (time == 0) {
                time = 60;
                mGetCode.setText("获取验证码");
                mGetCode.setClickable(true);
                mGetCode.removeCallbacks(runnable);
            } else {
                mGetCode.setClickable(false);
                mGetCode.setText(time + "s后重新获取");
                time--;
                mCode.postDelayed(runnable, 1000);
            }
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result whose extras hold a non-empty "address" string sets the region label; every
        // other result leaves the label as it was.
        if (resultCode == RESULT_CANCELED || data == null || requestCode == 0) {
            if (data != null && data.getExtras() != null) {
                Bundle bunde = data.getExtras();
                String city = bunde.getString(("address"));
                if (city != null && !city.isEmpty()) {
                    mShopRegion.setText(city);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The code button's countdown stops too: its views are unbound with the screen.
        mGetCode.removeCallbacks(runnable);
        super.onDestroy();
    }
}
