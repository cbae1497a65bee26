/*
 * Shows the details of one order. initView reads the "orderId" extra and calls requestDetail,
 * which posts it and, on success, fills the shop, amount, order number, status, write-off code,
 * time and contact fields. It also sets up a list of the order's goods. The status header, and
 * whether the write-off code panel shows, are chosen from the payStatus string.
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
import com.telvonia.nyhshopb.Response.BarterMessageOrderDetailResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;

public class BarterMessageCenterOrderDetailActivity extends BaseActivity {
    @BindView(R.id.status_type)
    ImageView mStatusType;
    @BindView(R.id.text_type)
    TextView mTextType;

    @BindView(R.id.tv_order_status)
    TextView mOrderState;
    @BindView(R.id.tv_writeoff_code_ly)
    LinearLayout mWriteOffCodeLy;
    @BindView(R.id.tv_writeoff_code)
    TextView mWriteOffCode;
    @BindView(R.id.tv_order_num)
    TextView mOrderNum;
    @BindView(R.id.tv_paytype)
    TextView mPayType;
    @BindView(R.id.tv_dingdan_time)
    TextView mTime;
    @BindView(R.id.tv_name)
    TextView mUserName;
    @BindView(R.id.tv_phone)
    TextView mPhoneNum;
    @BindView(R.id.tv_compamy_name)
    TextView mCompamyName;
    @BindView(R.id.tv_address)
    TextView mAddress;
    @BindView(R.id.tv_money)
    TextView mMoney;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    /**
     * Empty by default. It is replaced by the "orderId" extra when present and posted as the only
     * request field.
     */
    private String mOrderId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.barter_order_detail_message_activity;
    }

    @Override
    protected void initView() {
        ToolUtils.getStatusBarHeight(this);
        setSubTitle().setText("");
        setToolbarTitle().setText("订单详情");
        // Expects an extras bundle. A missing "orderId" leaves the empty default.
        if (getIntent().getExtras().get("orderId") != null) {

            mOrderId = (String) getIntent().getExtras().get("orderId");
        }
        requestDetail();
    }

    /**
     * The code is compared as the string "1". onFailure shows the error message in a toast.
     */
    private void requestDetail() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("orderId", mOrderId);
        Log.e("Peng", "这是点单id" + mOrderId);
        OkHttpUtils.getInstance().post(this, Url.MESSAGEORDERDETAIL, map, new GsonResponseHandler<BarterMessageOrderDetailResponse>() {
            @Override
            public void onSuccess(int statusCode, BarterMessageOrderDetailResponse response) {
                if (response.getCode().equals("1")) {
                    BarterMessageOrderDetailResponse.DataBean data = response.getData();
                    // A null data block leaves every view unchanged and shows no message.
                    if (data != null) {
                        mCompamyName.setText(data.getShopName());//商家名称
                        mMoney.setText(data.getShopSumMoney());//合计金额
                        mOrderNum.setText(data.getOrderId());//订单号
                        // The pay type label is fixed text and does not come from the response.
                        mPayType.setText("米额支付");
                        // payStatus "0" is unpaid with the code panel hidden. "1" shows the code
                        // as not yet written off, and "4" is cancelled with the panel hidden.
                        // Every other value, for example "2", falls to the completed branch with
                        // the code shown.
                        if (data.getPayStatus().equals("0")) {
                            mOrderState.setText("未支付");
                            mTextType.setText("未支付");
                            mWriteOffCodeLy.setVisibility(View.GONE);
                            mStatusType.setBackgroundResource(R.mipmap.order_detail_fail);
                        } else if (data.getPayStatus().equals("1")) {//已支付
                            mOrderState.setText("未核销");
                            mWriteOffCodeLy.setVisibility(View.VISIBLE);
                            mStatusType.setBackgroundResource(R.mipmap.to_be_paid);
                            // Every branch that sets the code passes it through ToolUtils.addEmpty
                            // before display.
                            mWriteOffCode.setText(ToolUtils.addEmpty(data.getWriteOffCode()));
                            mTextType.setText("已支付");
                        } else if (data.getPayStatus().equals("4")) {//订单已取消
                            mOrderState.setText("订单已取消");
                            mWriteOffCodeLy.setVisibility(View.GONE);
                            mStatusType.setBackgroundResource(R.mipmap.to_be_paid);
                            // The code text is still set here, but its panel stays hidden in this
                            // branch.
                            mWriteOffCode.setText(ToolUtils.addEmpty(data.getWriteOffCode()));
                            mTextType.setText("订单已取消");
                        } else {
                            // This fallback uses the success image. The unpaid branch uses
                            // order_detail_fail, and both "1" and "4" use to_be_paid.
                            mStatusType.setBackgroundResource(R.mipmap.order_detail_success);
                            /**
                             * 已核销
                             * 已完成
                             */
                            mOrderState.setText("已完成");
                            mWriteOffCodeLy.setVisibility(View.VISIBLE);
                            mWriteOffCode.setText(ToolUtils.addEmpty(data.getWriteOffCode()));
                            mTextType.setText("已完成");
                        }
                        mTime.setText(data.getCreateTime());
                        mUserName.setText(data.getShopName());
                        mPhoneNum.setText(data.getShopTel());
                        mAddress.setText(data.getShopAddr());

                        // The goods list gets a new layout manager and adapter each time a success
                        // response arrives.
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(BarterMessageCenterOrderDetailActivity.this));
                        // Nested scrolling is turned off, so the list takes no part in nested
                        // scrolls with an enclosing scrolling view.
                        mRecyclerView.setNestedScrollingEnabled(false);
                        mRecyclerView.setAdapter(new CommonAdapter<BarterMessageOrderDetailResponse.DataBean.GoodsEntityListBean>(BarterMessageCenterOrderDetailActivity.this, R.layout.item_submit_order_layout, data.getGoodsEntityList()) {
                            @Override
                            protected void convert(ViewHolder holder, BarterMessageOrderDetailResponse.DataBean.GoodsEntityListBean goodsEntityListBean, int position) {
                                holder.setText(R.id.product_name, goodsEntityListBean.getGoodsName());
                                holder.setText(R.id.price_num, goodsEntityListBean.getGoodsUniValent());
                                // The quantity is prefixed with "x", so a count of 3 is shown as
                                // "x3".
                                holder.setText(R.id.num, "x" + goodsEntityListBean.getGoodsNum());
                                holder.setText(R.id.tv_guige, goodsEntityListBean.getGoodsType());
                                // A photo path that contains Url.HTTP anywhere is loaded as given.
                                // Any other path is appended to Url.BASEIMAGE, so "goods/1.jpg"
                                // loads from Url.BASEIMAGE + "goods/1.jpg".
                                if (goodsEntityListBean.getGoodsMainPhoto().contains(Url.HTTP)) {
                                    Glide.with(BarterMessageCenterOrderDetailActivity.this).load(goodsEntityListBean.getGoodsMainPhoto()).into((ImageView) holder.getView(R.id.cover));
                                } else {
                                    Glide.with(BarterMessageCenterOrderDetailActivity.this).load(Url.BASEIMAGE + goodsEntityListBean.getGoodsMainPhoto()).into((ImageView) holder.getView(R.id.cover));
                                }
                            }
                        });
                    }
                } else {
                    // A code other than "1" shows the server message, and the views keep their
                    // layout defaults.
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
