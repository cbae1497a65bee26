/*
 * Shows the details of one barter transaction. initView reads "recordId" from the intent and calls
 * billDetail at once. billDetail posts that id as "id" to BATERBILLDETIAL. When the code is 1 and
 * data is present, it loads the portrait with Glide and fills the amount, user name, trade-type
 * label, charge id and time; the order state and pay type are fixed texts.
 */
package com.telvonia.nyhshopb.activity;

import android.util.Log;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.bean.BaterAccountBean;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class BarterBillDetailActivity extends BaseActivity {
    RoundedImageView mPhoto;
    TextView mCompanyName;
    TextView mPayMoney;
    TextView mBillType;
    TextView mOrderState;
    TextView mTradetype;
    TextView mPayType;
    TextView mOrderNum;
    TextView mOrderTime;
    /**
     * Overwritten in initView; getStringExtra returns null when the extra is absent, which
     * replaces this empty default.
     */
    private String mRecordId="";

    @Override
    protected int getLayoutId() {
        return R.layout.barter_bill_detail_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("交易详情");
        mRecordId = getIntent().getStringExtra("recordId");
        Log.e("Rowan","这是传过来的id--->"+mRecordId);
        billDetail();
    }
    private void billDetail(){

        Map map = new HashMap();
        map.put("id", mRecordId);
        map.put("ssss", map.toString());
        OkHttpUtils.getInstance().post(this, Url.BATERBILLDETIAL, map, new GsonResponseHandler<BaterAccountBean>() {
            @Override
            public void onSuccess(int statusCode, BaterAccountBean response) {

                Log.e("Rowan","BillDetailResponse--->"+response);
                // This response's code is an int compared with 1, not a String compared with "1"
                // as in the asset screen's responses.
                if (response.getCode()==1) {
                    if (response.getData()!=null) {
                        // The photo options from GloableConstant are applied to the load.
                        Glide.with(BarterBillDetailActivity.this).load(response.getData().getPortrait()).apply(GloableConstant.getInstance().getPhotoOptions()).into(mPhoto);
                        // The amount always gets a "+" and the state text is fixed, whatever the
                        // record's trade type.
                        mPayMoney.setText("+"+response.getData().getMarketingCurrency());
                        mBillType.setText(response.getData().getUserName());
                        mOrderState.setText("支付成功，已收款");
                        String tradeTypeText="";
                        // Maps trade type codes to labels; for example 3 shows "充值收入", while 1 or
                        // any unlisted code shows "其他".
                        switch (response.getData().getTradeType()){
                            case 2:
                                tradeTypeText="交易收入";
                                break;
                            case 3:
                                tradeTypeText="充值收入";
                                break;
                            case 4:
                                tradeTypeText="退款收入";
                                break;
                            case 5:
                                tradeTypeText="线下扫码";
                                break;
                            default:
                                tradeTypeText="其他";
                                break;
                        }
                        mTradetype.setText(tradeTypeText);
                        mPayType.setText("米额支付");
                        mOrderNum.setText(response.getData().getChargeId());
                        mOrderTime.setText(response.getData().getCreateTime());
                    }else {
                        // A success code with no data shows a fixed message instead of the
                        // server's.
                        ToastUtil.showShortToast("数据为空");
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

            // On failure the views keep their layout defaults, and the error message is shown.
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }
        });
    }

}
