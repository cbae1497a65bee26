/*
 * Shows a shop's management screen: it loads the shop's name, description, cover photo, phone
 * number and authentication id from the server, then sends each tapped menu row to its own screen.
 * initView reads the shop id from the launching intent, stores it through Sphelper and requests
 * the shop info. onResume requests it again, so the header and mAutId follow the server after the
 * user comes back from another screen. The response callbacks write into mName, mDescribe and
 * mCover, which ShopManageActivity_ViewBinding assigns. onClick later reads the mShopTel and
 * mAutId values kept from the last successful response.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ShopDetailslResponse;
import com.telvonia.nyhshopb.Response.ShopInfoResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.ShareUtil;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ShopManageActivity extends BaseActivity {

    /**
     * Header views assigned by ShopManageActivity_ViewBinding and filled from the shop info
     * response.
     */
    RoundedImageView mCover;
    TextView mName;
    TextView mDescribe;

    /**
     * Defaults to "" so the requests still send a shopId key when the intent carries no id.
     */
    private String mShopId = "";
    /**
     * Phone number from the latest successful response; it stays "" until one arrives and is
     * handed to the authentication screen.
     */
    private String mShopTel = "";
    /**
     * Stays "" until a response carries a non-null autId; once it is non-empty, the authentication
     * row shows a toast instead of opening the authentication screen.
     */
    private String mAutId = "";

    /**
     * 初始化界面和方法
     */
    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("店铺管理");

        //店铺ID
        if (getIntent().getExtras().get("shopId") != null) {
            // The extra is cast to String, so an extra of another type would throw
            // ClassCastException here.
            mShopId = (String) getIntent().getExtras().get("shopId");

            // Stored through Sphelper only when the extra is present; without it, nothing is
            // written.
            Sphelper.save(this,"mShopId","mShopId",mShopId);
        }

        //请求店铺信息
        shopInfo();
    }

    @Override
    protected void onResume() {
        // Each time the activity comes to the front the info request is sent again, refreshing the
        // header and mAutId.
        super.onResume();
        //请求店铺信息
        shopInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_manage_activity;
    }

    /**
     *   点击事件集合
     */
    public void onClick(View view) {
        // The binding class routes clicks from ten rows to this method; an id with no case does
        // nothing.
        switch (view.getId()){
            case R.id.browse_shop:
                //浏览店铺
                Intent intent = new Intent();
                intent.setClass(ShopManageActivity.this, ShopDetailActivity.class);
                intent.putExtra("shopId",mShopId);
                // ShopDetailActivity receives the id together with the fixed type value "2".
                intent.putExtra("type","2");
                startActivity(intent);
                break;
            case R.id.shop_qr_code:
                //店铺二维码
                intent = new Intent();
                intent.putExtra("shopId",mShopId);
                intent.setClass(ShopManageActivity.this, ShopQRcodeActivity.class);
                startActivity(intent);
                break;
            case R.id.shop_share:
                //分享
                ShareUtil.showSharePopWindow(ShopManageActivity.this,"0");
                break;
            case R.id.shop_photo_wall:
                //店铺照片墙
                intent = new Intent();
                intent.setClass(ShopManageActivity.this, ShopPhotoWallActivity.class);
                intent.putExtra("shopId",mShopId);
                startActivity(intent);
                break;
            case R.id.shop_video:
                //店铺视频
                ToastUtil.showShortToast("暂无视频");
                break;
            case R.id.shop_authentic:
                //店铺认证
                if (mAutId.equals("") || mAutId == null) {
                    intent = new Intent();
                    intent.putExtra("shopId", mShopId);
                    intent.putExtra("shopTel", mShopTel);
                    intent.setClass(ShopManageActivity.this, ShopSubjectAuthActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showShortToast("店铺主体已认证");
                }
                break;
            case R.id.shop_pay_method:
                //支付方式
                startActivity(new Intent(this, PayMethodActivity.class));
                break;
            case R.id.shop_message_push:
                //消息推送
                startActivity(new Intent(this, MessageCenterActivity.class));
                break;
            case R.id.shop_operation_record:
                //操作记录
                startActivity(new Intent(this, OperationRecordActivity.class));
                break;
            case R.id.shop_info:
                //店铺资料
                intent = new Intent();
                intent.putExtra("shopId",mShopId);
                intent.setClass(this, ShopInfoActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 请求店铺详情
     */
    private void requestShopDetail() {
        // Posts the same shopId and userId parameters to SHOPDETAIL and fills the header the same
        // way shopInfo does, but with a progress dialog and without touching mAutId.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("shopId", this.mShopId);
        parameters.put("userId", Sphelper.getString(this, "userId", "user_id"));

        // The dialog is started before the post and stopped at the top of both callbacks, so a
        // failed request still closes it.
        GloableConstant.getInstance().startProgressDialog(this);
        OkHttpUtils.getInstance().post(this, Url.SHOPDETAIL, parameters, new GsonResponseHandler<ShopDetailslResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                GloableConstant.getInstance().stopProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, ShopDetailslResponse response) {
                GloableConstant.getInstance().stopProgressDialog();
                // A code of "1" means success; any other code shows the server's message as a
                // toast.
                if (response.getCode().equals("1")) {
                    if (response.getData() != null) {

                        mShopTel = response.getData().getShopTel();

                        mName.setText(response.getData().getShopName());
                        mDescribe.setText(response.getData().getDescribe());

                        Glide.with(ShopManageActivity.this).load(response.getData().getMainPhoto())
                                .apply(GloableConstant.getInstance().getDefaultOption())
                                .into(mCover);

                    } else {
                        ToastUtil.showShortToast("数据为空");
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

    /**
     * 请求店铺信息
     */
    private void shopInfo() {
        // Posts shopId and the saved userId to SHOPINFO with no progress dialog; only this request
        // updates mAutId.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("shopId", this.mShopId);
        parameters.put("userId", Sphelper.getString(this, "userId", "user_id"));

        OkHttpUtils.getInstance().post(this, Url.SHOPINFO, parameters, new GsonResponseHandler<ShopInfoResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) { }
            @Override
            public void onSuccess(int statusCode, ShopInfoResponse response) {
                if (response.getCode().equals("1")) {
                    // Null data shows a toast and returns before any field or view is touched.
                    if (response.getData() == null) {
                        ToastUtil.showShortToast("数据为空");
                        return;
                    }

                    // A null autId only logs the data and leaves mAutId as it was, so an id
                    // received earlier is kept.
                    if (response.getData().getAutId() == null) {
                        Log.i("店铺信息>>>>>>>>>>",response.getData().toString());
                    } else {
                        mAutId = response.getData().getAutId();
                    }

                    mShopTel = response.getData().getShopTel();

                    mName.setText(response.getData().getShopName());
                    mDescribe.setText(response.getData().getDescribe());

                    // Glide is bound to this activity, and the default request options from
                    // GloableConstant are applied to the cover load.
                    Glide.with(ShopManageActivity.this).load(response.getData().getMainPhoto())
                            .apply(GloableConstant.getInstance().getDefaultOption())
                            .into(mCover);
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

}
