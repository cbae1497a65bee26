/*
 * Finds the order id either from a serialized order row or from a plain "orderId" extra, then
 * shows it along with the shop name. On submit, it checks the id and the trimmed reason before
 * posting a refund request. The request carries the order id, the sub-order id when a full row was
 * passed, the stored user id and the reason. The submit button stays disabled while the request is
 * in flight, and either callback re-enables it. Response code "1" closes the page; any other code,
 * or a failure, shows the message and leaves the page open.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.BarterOrderListResponse;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 买家申请退款：订单列表传入 "order"（BarterOrderListResponse.PageBean.ListBean），或只传 "orderId"；
 * 填写退款原因后提交到 Url.REFUNDORDER，商家在 StoreTuiKuanActivity 同意或拒绝。
 * 没有订单时（旧“我的”页直接打开）不能提交。
 */
public class TuiKuanActivity extends BaseActivity implements View.OnClickListener {

    private TextView mOrderId;
    private TextView mShopName;
    private EditText mReason;
    private TextView mSubmit;
    /**
     * Null when the page was started with only an orderId. In that case no shop name is shown and
     * no subOrderId is sent.
     */
    private BarterOrderListResponse.PageBean.ListBean mOrder;
    /**
     * Taken either from mOrder or from the "orderId" extra. Null or empty blocks submission in
     * onClick.
     */
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tuikuan;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("申请退款");
        mOrderId = (TextView) findViewById(R.id.tv_order_id);
        mShopName = (TextView) findViewById(R.id.tv_shop_name);
        mReason = (EditText) findViewById(R.id.ed_reason);
        mSubmit = (TextView) findViewById(R.id.submit);
        mSubmit.setOnClickListener(this);

        // instanceof is false for a missing extra, so a null "order" falls through to the string
        // extra instead of throwing.
        if (getIntent().getSerializableExtra("order") instanceof BarterOrderListResponse.PageBean.ListBean) {
            mOrder = (BarterOrderListResponse.PageBean.ListBean) getIntent().getSerializableExtra("order");
            orderId = mOrder.getOrderId();
        } else {
            orderId = getIntent().getStringExtra("orderId");
        }
        // An empty string counts as no order, the same as null, matching the check in onClick.
        if (orderId == null || orderId.equals("")) {
            mOrderId.setText("未选择订单");
        } else {
            mOrderId.setText(orderId);
        }
        if (mOrder != null && mOrder.getShopName() != null) {
            mShopName.setText(mOrder.getShopName());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            // Checks run in order: missing order first, then blank reason. A reason of only spaces
            // trims to empty and is rejected.
            if (orderId == null || orderId.equals("")) {
                ToastUtil.showShortToast("请从订单列表选择要退款的订单");
            } else if (mReason.getText().toString().trim().equals("")) {
                ToastUtil.showShortToast("请输入退款原因");
            } else {
                refund(mReason.getText().toString().trim());
            }
        }
    }

    /**
     * 提交退款申请
     */
    private void refund(String reason) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        // 列表行的 id 是子订单 id（确认收货也用它作 subOrderId）
        if (mOrder != null && mOrder.getId() != null) {
            map.put("subOrderId", mOrder.getId());
        }
        // The user id is read at submit time, so it reflects whatever Sphelper holds at that
        // moment.
        map.put("userId", Sphelper.getString(this, "userId", "user_id"));
        map.put("refundMsg", reason);
        // Disabled before the request so repeated taps cannot post duplicate refunds. Both
        // callbacks below restore it.
        mSubmit.setClickable(false);
        OkHttpUtils.getInstance().post(this, Url.REFUNDORDER, map, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                mSubmit.setClickable(true);
                // The constant comes first, so a null code goes to the else branch and shows the
                // message instead of throwing.
                if ("1".equals(response.getCode())) {
                    ToastUtil.showShortToast("退款申请已提交");
                    finish();
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                mSubmit.setClickable(true);
                ToastUtil.showShortToast(error_msg);
            }
        });
    }
}
