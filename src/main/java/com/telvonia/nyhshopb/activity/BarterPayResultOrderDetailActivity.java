/*
 * Shows a payment result page. It reads a record id and an optional flag from the launching
 * intent, posts the record id to the order result endpoint and, on a success code, lists the
 * returned order entries and sets the status icon, title and description. When the flag is "0" or
 * "1" it fixes the shown state; otherwise the state comes from the first returned entry's pay
 * status. Failures and non-success codes appear only as short toasts, and the page's views keep
 * their layout contents.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.adapter.OrderRecyclerViewAdapter;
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

public class BarterPayResultOrderDetailActivity extends BaseActivity {

    @BindView(R.id.text_type)
    TextView mTextType;
    @BindView(R.id.status_type)
    ImageView mStatusType;
    @BindView(R.id.order_describe)
    TextView mOrderDescribe;
    @BindView(R.id.to_pay)
    TextView mToPay;
    @BindView(R.id.toolbar_submenu)
    TextView toolbarSubmenu;
    @BindView(R.id.order_recycle)
    RecyclerView orderRecycle;

    /**
     * Stays empty if the intent carries no record id; the request is then still sent, with an
     * empty id.
     */
    private String mOrderId = "";

    /**
     * Empty by default, and any value other than "0" or "1" makes the display follow the server's
     * pay status.
     */
    private String mFlag="";
    /**
     * Filled from the response's data list once a success code arrives.
     */
    List<PayOrderStatusDetialBean.DataBean> datas;
    OrderRecyclerViewAdapter orderRecyclerViewAdapter;


    PayDialogFragment dialogFragment=new PayDialogFragment();
    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("支付结果");

        // Reads the extras bundle directly, so the activity expects to be started with extras; a
        // non-null value is cast to String.
        if (getIntent().getExtras().get("recordId") != null) {
            mOrderId = (String) getIntent().getExtras().get("recordId");
        }


        // "0" shows paid, "1" shows unpaid, anything else follows the server's pay status
        if (getIntent().getExtras().get("flag") != null) {
            mFlag = (String) getIntent().getExtras().get("flag");
        }
        // Sent once per initView; views are filled only later, in the request's callback.
        requestOrder();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.barter_pay_result_order_detail_activity;
    }



    /**
     * Posts a map that holds only recordId; the handler parses the body into a
     * PayOrderStatusDetialBean before it calls onSuccess.
     */
    private void requestOrder() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("recordId", mOrderId);
        Log.e("map", map.toString());
        OkHttpUtils.getInstance().post(this, Url.ORDERRESULT, map, new GsonResponseHandler<PayOrderStatusDetialBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Only the error text is shown, and the status views keep what the layout holds.
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, PayOrderStatusDetialBean response) {
                // Code 1 means success; any other code shows the server's message instead.
                if (response.getCode() == 1) {

                    datas = response.getData();
                    Log.i("datat",datas.toString());
                    // The adapter gets the item layout and the returned entries, and the recycler
                    // gets a vertical linear layout manager.
                    orderRecyclerViewAdapter = new OrderRecyclerViewAdapter(BarterPayResultOrderDetailActivity.this, R.layout.item_barter_order_result_layout, datas);

                    orderRecycle.setLayoutManager(new LinearLayoutManager(BarterPayResultOrderDetailActivity.this));
                    orderRecycle.setAdapter(orderRecyclerViewAdapter);
                    datas = response.getData();
                    Log.i("集合",datas.toString());
                    // Flag "0" sets only the icon and title; the description keeps whatever the
                    // layout holds.
                    if (mFlag.equals("0")) {
                        Glide.with(BarterPayResultOrderDetailActivity.this).load(R.mipmap.pay_success_state).into(mStatusType);
                        mTextType.setText("支付成功");
                    }else if(mFlag.equals("1")){
                        Glide.with(BarterPayResultOrderDetailActivity.this).load(R.mipmap.to_be_paid).into(mStatusType);
                        mTextType.setText("待支付");
                        mOrderDescribe.setText("商品未支付");
                    }



                    else {

                        // Reads the pay status of the first entry only, so this branch needs at
                        // least one entry, and the other entries never affect the header. Statuses
                        // "0" and "3" use the to-be-paid icon, and "1" and "2" the success icon.
                        if (response.getData().get(0).getPayStatus().equals("0")) {

                            Glide.with(BarterPayResultOrderDetailActivity.this).load(R.mipmap.to_be_paid).into(mStatusType);
                            mTextType.setText("待支付");
                            mOrderDescribe.setText("商品未支付");
                        }

                        else if (response.getData().get(0).getPayStatus().equals("1")) {

                            Glide.with(BarterPayResultOrderDetailActivity.this)
                                    .load(R.mipmap.pay_success_state)
                                    .into(mStatusType);
                            mTextType.setText("支付成功");
                            mOrderDescribe.setText("恭喜你成功购买商品");
                        }
                        else if(response.getData().get(0).getPayStatus().equals("2")){
                            Glide.with(BarterPayResultOrderDetailActivity.this)
                                    .load(R.mipmap.pay_success_state)
                                    .into(mStatusType);
                            mTextType.setText("核销完成");
                            mOrderDescribe.setText("订单核销完成");

                        }

                        else if (response.getData().get(0).getPayStatus().equals("3")) {
                            Glide.with(BarterPayResultOrderDetailActivity.this).load(R.mipmap.to_be_paid).into(mStatusType);
                            mTextType.setText("支付失败");
                            mOrderDescribe.setText("订单支付失败");
                        } else {
                            Glide.with(BarterPayResultOrderDetailActivity.this).load(R.mipmap.to_be_paid).into(mStatusType);
                            mTextType.setText("订单已取消");
                            mOrderDescribe.setText("订单已取消");
                        }


                    }
                    // Hands the same entries to the adapter again, after the header has been set.
                    orderRecyclerViewAdapter.setNewData(response.getData());

                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });

    }

}
