/*
 * Edits a shop's description, capped at 200 characters by an input filter that also updates a
 * label showing how many characters remain. Saving posts the shop id, the trimmed text and the
 * stored user id to the create-shop endpoint, and closes the screen on success.
 */
package com.telvonia.nyhshopb.activity;

import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ShopInstroductionActivity extends BaseActivity {
    EditText mDescribe;
    TextView mTextNumber;
    private String mShopId = "";
    /**
     * Character cap passed to the filter in initView.
     */
    private int MAXNUM = 200;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_instroduction_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("店铺简介");
        if (getIntent().getExtras().get("shopId") != null) {
            mShopId = (String) getIntent().getExtras().get("shopId");
        }
        mDescribe.setFilters(new InputFilter[]{new MaxTextLengthFilter(MAXNUM)});

    }

    public void onClick() {
        // Empty input is rejected before any request is made; the check uses the untrimmed text.
        if (mDescribe.getText().toString().equals("")) {
            ToastUtil.showShortToast("请输入店铺描述");
        } else {
            changeShopName();
        }
    }

    private void changeShopName() {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", mShopId);
        params.put("describe", mDescribe.getText().toString().trim());
        params.put("userId", Sphelper.getString(this, "userId", "user_id"));
        Log.e("map", params.toString());
        OkHttpUtils.getInstance().post(this, Url.CREATESHOP, params, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("设置成功");
                    finish();

                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast("设置失败");
            }
        });
    }

    /**
     * Inner rather than static so it can update mTextNumber on the outer activity.
     */
    public class MaxTextLengthFilter implements InputFilter {
        private int mMaxLength;

        public MaxTextLengthFilter(int max) {
            mMaxLength = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Room left once the replaced range is removed. Example: 195 characters with nothing
            // selected gives keep = 200 - 195 = 5, so pasting 8 characters shows the limit toast
            // and keeps only the first 5. At 200 characters keep is 0 and the input is dropped.
            int keep = mMaxLength - (dest.length() - (dend - dstart));
            // The label shows the room before this edit is applied, not after it.
            mTextNumber.setText("还能输入" + keep + "个字");
            Log.e("ioiddd", "" + keep);
            if (keep < end - start) {
                ToastUtil.showShortToast("最多只能输入" + mMaxLength + "个字");

            }

            if (keep <= 0) {
                return "";
            } else if (keep >= end - start) {
                return null;// keep original
            } else {
                return source.subSequence(start, start + keep);// truncate source
            }
        }
    }
}
