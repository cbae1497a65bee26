/*
 * Lets the user enter a discount for a shop, validates the input and posts it to the server as
 * JSON. initView reads the shop id and a "flag" from the intent extras. The next button checks the
 * inputs in order and only then calls setDiscount, which keeps a progress dialog open until the
 * response arrives. On a success code, flag "1" continues to the photo setup screen; any other
 * flag just closes this screen.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.EditText;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class ShopSetDiscountActivity extends BaseActivity {

    @BindView(R.id.discount_num)
    EditText mDiscountNum;

    @BindView(R.id.guarantee_amount)
    EditText mGuaranteeAmount;

    private String mShopId = "";
    private String mFlag = "";

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("店铺优惠设置");
        // Requires a non-null extras bundle; missing keys keep the empty defaults, and an empty
        // flag later means the screen simply closes after success.
        if (getIntent().getExtras().get("shopId") != null) {
            mShopId = (String) getIntent().getExtras().get("shopId");
        }
        if (getIntent().getExtras().get("flag") != null) {
            mFlag = (String) getIntent().getExtras().get("flag");
        }
    }

    @OnClick(R.id.next)
    public void onClick() {
        // Checks stop at the first failure: an empty discount, then the format check in
        // ToolUtils.setDiscount, then an empty guarantee amount; the request is sent only when all
        // of them pass.
        if (mDiscountNum.getText().toString().trim().equals("")) {
            ToastUtil.showShortToast("设置折扣不能为空");
        } else if (!ToolUtils.setDiscount(mDiscountNum.getText().toString().trim())) {
            ToastUtil.showShortToast("折扣必须为0-10的整数或者小数");
        } else if (mGuaranteeAmount.getText().toString().trim().equals("")) {
            ToastUtil.showShortToast("保底金额不能为空");
        } else {
            setDiscount();
        }
    }

    private void setDiscount() {
        // The request body carries the shop id and the trimmed discount text.
        Map<String, String> params = new HashMap<>();
        params.put("shopId", mShopId);
        params.put("discount", mDiscountNum.getText().toString().trim());
        Log.e("map", params.toString());
        // Both callbacks close this dialog, so any request that completes, with success or
        // failure, dismisses it.
        GloableConstant.getInstance().startProgressDialog(this);
        OkHttpUtils.getInstance().postJson(this, Url.ADDDISCOUNTANDACTIVITY, params, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                GloableConstant.getInstance().stopProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                GloableConstant.getInstance().stopProgressDialog();
                // Only a code of "1" counts as success; any other code keeps the screen open with
                // the server message, so the user can edit the input and retry.
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("设置成功");
                    // flag "1" means the shop setup flow continues with the photo step
                    if (mFlag.equals("1")) {
                        Intent intent = new Intent();
                        intent.putExtra("shopId", mShopId);
                        intent.setClass(ShopSetDiscountActivity.this, ShopSetPhotoActivity.class);
                        startActivity(intent);
                        // finish() after starting the photo screen keeps this form off the back
                        // stack, so pressing back there skips it.
                        ShopSetDiscountActivity.this.finish();
                    } else {
                        ShopSetDiscountActivity.this.finish();
                    }

                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_set_discount_activity;
    }
}
