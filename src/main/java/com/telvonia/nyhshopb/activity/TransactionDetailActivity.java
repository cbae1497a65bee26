/*
 * Shows one transaction passed in the launching intent under the "info" extra. initView fills the
 * amount, state, payment channel, time and record id straight from that record. It then calls
 * requestTransactionDetail, which posts the record id and, when the response code is "1", loads
 * the payer's photo and name. The view fields are set by TransactionDetailActivity_ViewBinding.
 */
package com.telvonia.nyhshopb.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.BillDetailResponse;
import com.telvonia.nyhshopb.Response.TransactionListResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class TransactionDetailActivity extends BaseActivity{
    ImageView mPhoto;
    TextView mName;
    TextView mPayMoney;
    TextView mTransactionState;
    TextView mPayMode;
    TextView mTime;
    TextView mOrderNum;

    /**
     * Record taken from the extra; requestTransactionDetail reads its id, so the request is made
     * only after this is set.
     */
    private TransactionListResponse.DataBean.RecordListBean mData;
    @Override
    protected int getLayoutId() {
        return R.layout.transaction_detial_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("交易详情");
        // Without an "info" extra the fields stay as laid out and no request is sent.
        if (getIntent().getExtras().get("info")!= null){
            mData = (TransactionListResponse.DataBean.RecordListBean) getIntent().getExtras().get("info");
            // The amount always gets a leading plus sign; for example, money "25.00" shows as
            // "+25.00".
            mPayMoney.setText("+"+mData.getMoney());
            // Only pay status "1" counts as success; any other value shows the failure text.
            if (mData.getPayStatus().equals("1")){
                mTransactionState.setText("交易成功");
            }else {
                mTransactionState.setText("交易失败");
            }

            // The codes wx, alipay and wx_lite get their own labels; any other channel code falls
            // through to the balance label.
            if (mData.getChannel().equals("wx")){
                mPayMode.setText("微信付款");
            }else if (mData.getChannel().equals("alipay")){
                mPayMode.setText("支付宝付款");
            }else if (mData.getChannel().equals("wx_lite")){
                mPayMode.setText("小程序优惠买单付款");
            }else {
                mPayMode.setText("余额付款");
            }

            mTime.setText(mData.getCreateTime());
            mOrderNum.setText(mData.getRecordId());
            // Runs after the local fields are filled, so the record's own data is on screen while
            // the photo and name are fetched.
            requestTransactionDetail();
        }
    }

    private void requestTransactionDetail(){
        Map<String ,String > map = new HashMap<>();
        map.put("recordId",mData.getRecordId());
        // Uses post, where the list screen uses postJson, and sends recordId as its only
        // parameter.
        OkHttpUtils.getInstance().post(this,Url.MAEKRTINGCOININDETAIL,map,new GsonResponseHandler<BillDetailResponse>(){

            @Override
            public void onSuccess(int statusCode, BillDetailResponse response) {
                if (response.getCode().equals("1")){
                    // A photo path that contains Url.HTTP is loaded as it is; any other path gets
                    // Url.BASEIMAGE put in front, so "a.png" becomes BASEIMAGE + "a.png".
                    if (response.getData().getUser().getUserPhoto().contains(Url.HTTP)){
                        Glide.with(TransactionDetailActivity.this).load(response.getData().getUser().getUserPhoto()).apply(GloableConstant.getInstance().getPhotoOptions()).into(mPhoto);
                    }else {
                        Glide.with(TransactionDetailActivity.this).load(Url.BASEIMAGE+response.getData().getUser().getUserPhoto()).apply(GloableConstant.getInstance().getPhotoOptions()).into(mPhoto);
                    }
                    mName.setText(response.getData().getUser().getUserName());

                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

            // Failures are ignored; the photo and name keep their layout defaults.
            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }
}
