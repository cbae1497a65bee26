/*
 * Reuses the product edit screen to publish a new product. initView reads shopId and type and sets
 * up the picture grid. upLoadPhoto opens a progress dialog before the parent's upload.
 * changeProduct posts the form and the returned picture paths to Url.ADDPRODUCT. The dialog opened
 * in upLoadPhoto is closed only in that request's two callbacks.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;

import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加商品：type "0" 来自商品管理（普通商品），"1" 来自店铺激活（推荐商品，发布后接着看推荐列表），
 * "2" 来自推荐列表（推荐商品）。表单、图片（最多 3 张）和上传同商品修改页，最后提交的是新商品。
 */
public class ShopAddRecommendProductActivity extends ChangeProductActivity {
    /**
     * Both default to empty. A missing type is neither "0" nor "1", so it posts isRed "1" and
     * skips the redirect.
     */
    private String mShopId = "";
    private String mType = "";

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("商品发布");
        // Each extra is read as an Object and cast, so it must be passed as a String.
        if (getIntent().getExtras().get("shopId") != null) {
            mShopId = (String) getIntent().getExtras().get("shopId");
        }
        if (getIntent().getExtras().get("type") != null) {
            mType = (String) getIntent().getExtras().get("type");
        }
        // Only the picture grid is set up here; the parent's initView is not called.
        initGridview();
    }

    @Override
    protected void upLoadPhoto() {
        // Closed again in the failure or success callback of changeProduct's request.
        GloableConstant.getInstance().startProgressDialog(this);
        super.upLoadPhoto();
    }

    /**
     * 图片全部返回后由父类调用：提交新商品，而不是修改
     */
    @Override
    protected void changeProduct() {
        Map<String, String> map = new HashMap<>();
        map.put("shopId", mShopId);
        map.put("name", mProductName.getText().toString());
        map.put("retailPrice", mRetailPrice.getText().toString());
        map.put("preferentialPrice", mPerferentialPrice.getText().toString());
        // The first returned picture becomes the main photo. The whole list, joined by
        // ToolUtils.listToString, is sent as both pictures and details.
        map.put("mainPhoto", mPicReturnList.get(0));
        map.put("pictures", ToolUtils.listToString(mPicReturnList));
        map.put("details", ToolUtils.listToString(mPicReturnList));
        map.put("particulars", mDescribe.getText().toString());
        // Only type "0" posts isRed "0". Types "1" and "2", or any other value, post "1".
        map.put("isRed", mType.equals("0") ? "0" : "1");
        OkHttpUtils.getInstance().post(this, Url.ADDPRODUCT, map, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The dialog is closed on every outcome, and the error text is shown.
                GloableConstant.getInstance().stopProgressDialog();
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                GloableConstant.getInstance().stopProgressDialog();
                // Code "1" means success. Any other code shows the server's message and keeps the
                // form open.
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("发布成功");
                    // Only type "1" opens ShopRecommendListActivity, passing the same shopId and
                    // type "1". Every success then finishes this screen.
                    if (mType.equals("1")) {
                        Intent intent = new Intent();
                        intent.putExtra("shopId", mShopId);
                        intent.putExtra("type", "1");
                        intent.setClass(ShopAddRecommendProductActivity.this, ShopRecommendListActivity.class);
                        startActivity(intent);
                    }
                    finish();
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }
}
