/*
 * Shows the outcome of a payment. initView reads the "recordId", "flag" and "chargeId" extras and
 * calls requestOrder, which posts the two ids. On code 1 it either lists the returned records or,
 * when the list is empty, shows a success image and text.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.adapter.ExpenditureRecyclerViewAdapter;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.bean.PayOrderStatusDetialBean;
import com.telvonia.nyhshopb.fragment.PayDialogFragment;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付结果页面
 */
public class BarterExpenditureDetailActivity extends BaseActivity {

    /**
     * These views carry no annotation. BarterExpenditureDetailActivity_ViewBinding assigns them by
     * id and clears them on unbind, so they must stay non-private.
     */
    TextView mTextType;
    LinearLayout mLlTop;
    ImageView mStatusType;
    TextView mOrderDescribe;
    TextView mToPay;
    TextView toolbarSubmenu;
    RecyclerView orderRecycle;

    /**
     * Both default to empty strings, so a missing extra is still sent as an empty value in the
     * request.
     */
    private String mOrderId = "";
    private String chargeId = "";
    ExpenditureRecyclerViewAdapter orderRecyclerViewAdapter;
    List<PayOrderStatusDetialBean.DataBean> datas;
    private String mFlag="";

    PayDialogFragment dialogFragment = new PayDialogFragment();

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("支付结果");

        // Expects an extras bundle. Each extra overwrites its default only when it is present.
        if (getIntent().getExtras().get("recordId") != null) {
            mOrderId = (String) getIntent().getExtras().get("recordId");
        }
        if (getIntent().getExtras().get("flag") != null) {
            mFlag= (String) getIntent().getExtras().get("flag");
        }

        if (getIntent().getExtras().get("chargeId") != null) {
            chargeId = (String) getIntent().getExtras().get("chargeId");
        }
        requestOrder();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.barter_pay_result_order_detail_activity;
    }


    private void requestOrder() {
        // Both ids go in the body map. Here the code is compared as the int 1.
        Map<String, String> map = new HashMap<String, String>();
        map.put("recordId", mOrderId);//   订单号
        map.put("chargeId", chargeId);//   充值id
        Log.e("map", map.toString());
        OkHttpUtils.getInstance().post(this, Url.ORDERRESULT, map, new GsonResponseHandler<PayOrderStatusDetialBean>() {
            @Override
            public void onSuccess(int statusCode, PayOrderStatusDetialBean response) {
                if (response.getCode() == 1) {
                    datas = response.getData();
                    // A non-empty list hides the top panel and shows the records through a new
                    // adapter. An empty list is treated as a successful payment.
                    if (datas.size() > 0) {
                        mLlTop.setVisibility(View.GONE);
                        orderRecycle.setVisibility(View.VISIBLE);
                        Log.i("datat", datas.toString());
                        orderRecyclerViewAdapter = new ExpenditureRecyclerViewAdapter(BarterExpenditureDetailActivity.this, R.layout.item_barter_expendture_result_layout, datas);
                        orderRecycle.setLayoutManager(new LinearLayoutManager(BarterExpenditureDetailActivity.this));
                        orderRecycle.setAdapter(orderRecyclerViewAdapter);
                        datas = response.getData();
                        orderRecyclerViewAdapter.setNewData(response.getData());
                        Log.i("集合", datas.toString());
                    } else {
                        // Glide loads the success image into mStatusType, and the list is hidden
                        // so that only the top panel shows.
                        Glide.with(BarterExpenditureDetailActivity.this).load(R.mipmap.pay_success_state).into(mStatusType);
                        mTextType.setText("支付成功");
                        orderRecycle.setVisibility(View.GONE);
                        mLlTop.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any code other than 1 shows the server message and leaves the views
                    // unchanged.
                    ToastUtil.showShortToast(response.getMessage());
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }
        });

    }
}
