/*
 * Shows one barter order passed in through the launching Intent. initView reads the serialized
 * order model and the pay_type and deliveryType extras. It fills the status, shop and contact
 * fields from the model and lists the order's goods in a RecyclerView. The write_qr_code layout
 * opens a popup holding the order's write-off QR image. While that popup is open, the window is
 * dimmed to 0.4 alpha and touches to the activity are dropped; dismissing it restores full alpha.
 * The popup field is shared by the show, close, touch and destroy paths.
 */
package com.telvonia.nyhshopb.activity;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.YiJiaOrderListResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.ToolUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BarterOrderDetailActivity extends BaseActivity {
    @BindView(R.id.text_type)
    TextView mTextType;
    @BindView(R.id.status_type)
    ImageView mStatusType;
    @BindView(R.id.company_name)
    TextView mCompamyName;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.order_num)
    TextView mOrderNum;
    @BindView(R.id.pay_type)
    TextView mPayType;
    @BindView(R.id.order_state)
    TextView mOrderState;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.name)
    TextView mUserName;
    @BindView(R.id.phone_num)
    TextView mPhoneNum;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.write_off_code_ly)
    LinearLayout mWriteOffCodeLy;
    @BindView(R.id.write_qr_code)
    LinearLayout write_qr_code;
    @BindView(R.id.ll_rootview)
    LinearLayout ll_rootview;

    /**
     * Order shown on screen, taken from the "model" Serializable extra; both the QR click handler
     * and the goods adapter read it.
     */
    private YiJiaOrderListResponse.PageBean.ListBean mModel;
    /**
     * Stays an empty string unless the Intent extras carry a pay_type value.
     */
    private String payType="";

    /**
     * Most recently created QR popup. Each surePopuWindow call replaces it, and closepopu and
     * dispatchTouchEvent check it for null before use.
     */
    private PopupWindow popupWindow;


    @Override
    protected int getLayoutId() {
        return R.layout.barter_order_detail_activity;
    }

    @BindView(R.id.write_off_code)
    TextView mWriteOffCode;
    /**
     * Goods of mModel, used as the adapter's backing list.
     */
    private List<YiJiaOrderListResponse.PageBean.ListBean.GoodsEntityListBean> goodsEntityList;
    @BindView(R.id.tv_peisong)
    TextView tv_peisong;

    @Override
    protected void initView() {
        ToolUtils.getStatusBarHeight(this);

        setSubTitle().setText("");
        setToolbarTitle().setText("订单详情");

        // The QR entry is shown only when pay_type is exactly the string "1"; any other value, or
        // a missing extra, hides it.
        if (getIntent().getExtras().get("pay_type")!=null){
            payType = (String) getIntent().getExtras().get("pay_type");
        }
        if ("1".equals(getIntent().getStringExtra("pay_type"))){
            write_qr_code.setVisibility(View.VISIBLE);
        }else {
            write_qr_code.setVisibility(View.GONE);
        }

        mModel = (YiJiaOrderListResponse.PageBean.ListBean) getIntent().getSerializableExtra("model");
        Log.e("TAG","model--->"+payType);
        goodsEntityList = mModel.getGoodsEntityList();

        // The digits are tested in order 1, 2, 3, so "12" maps to store pickup. A non-empty value
        // containing none of them sets an empty label. A null or empty extra leaves tv_peisong as
        // the layout defines it.
        String deliveryType = getIntent().getStringExtra("deliveryType");
       String diliverType="";
        if(!TextUtils.isEmpty(deliveryType)){
            if(deliveryType.contains("1")){
                diliverType="到店取货";
            }else if(deliveryType.contains("2")){
                diliverType="送货上门";
            }else if(deliveryType.contains("3")){
                diliverType="物流快递";
            }

            tv_peisong.setText(diliverType);
        }
        /**查看核销二维码*/
        write_qr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The QR image address is read from mModel when the click happens, not when the
                // listener is attached.
                surePopuWindow(mModel.getWriteOffCodeQrcode());
            }
        });

        if (mModel!=null){
            mCompamyName.setText(mModel.getShopName());
            mMoney.setText(String.valueOf(mModel.getShopSumMoney()));
            mOrderNum.setText(mModel.getOrderId());
            mPayType.setText("米额支付");
            // "0" is unpaid: the code shows as none and the code row keeps its layout visibility.
            // "1" is paid but not yet written off. "4" is cancelled and hides the code row. Every
            // other value is treated as completed and shows the row.
            if (mModel.getPayStatus().equals("0")) {
                mOrderState.setText("待支付");
                mTextType.setText("待支付");
                mWriteOffCode.setText("无");
                mStatusType.setBackgroundResource(R.mipmap.order_detail_fail);
            } else if (mModel.getPayStatus().equals("1")) {
                mOrderState.setText("未核销");
                mWriteOffCodeLy.setVisibility(View.VISIBLE);
                mWriteOffCode.setText(ToolUtils.addEmpty(mModel.getWriteOffCode()));
                mStatusType.setBackgroundResource(R.mipmap.order_detail_success);
                mTextType.setText("已支付");
            }else if (mModel.getPayStatus().equals("4")) {
                mOrderState.setText("订单已取消");
                mWriteOffCodeLy.setVisibility(View.GONE);
                mStatusType.setBackgroundResource(R.mipmap.order_detail_success);
                mWriteOffCode.setText(ToolUtils.addEmpty(mModel.getWriteOffCode()));
                mTextType.setText("订单已取消");
            }else {
                mOrderState.setText("已完成");
                mStatusType.setBackgroundResource(R.mipmap.order_detail_success);
                mWriteOffCodeLy.setVisibility(View.VISIBLE);
                mWriteOffCode.setText(ToolUtils.addEmpty(mModel.getWriteOffCode()));
                mTextType.setText("已完成");
            }
            mTime.setText(mModel.getCreateTime());
            // The name field is filled with the shop name, the same value shown in mCompamyName.
            mUserName.setText(mModel.getShopName());
            mPhoneNum.setText(mModel.getShopTel());
            mAddress.setText(mModel.getShopAddr());

            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setAdapter(new CommonAdapter<YiJiaOrderListResponse.PageBean.ListBean.GoodsEntityListBean>(this, R.layout.item_submit_order_layout, goodsEntityList) {
                @Override
                protected void convert(ViewHolder holder, YiJiaOrderListResponse.PageBean.ListBean.GoodsEntityListBean entity, int position) {
                    holder.setText(R.id.product_name, entity.getGoodsName());
                    holder.setText(R.id.price_num, entity.getGoodsUniValent());
                    holder.setText(R.id.num, "x" + entity.getGoodsNum());
                    String deliveryLabel = "";
                    // Here the per-item delivery type is an int, unlike the string extra above.
                    // Values other than 1, 2 or 3 leave only the prefix; for example, 5 shows
                    // "配送方式：" with nothing after it.
                    int deliveryType = entity.getDeliveryType();
                    if(deliveryType==1){
                        deliveryLabel="到店取货";
                    }else if(deliveryType==2){
                        deliveryLabel="送货上门";
                    }else if(deliveryType==3){
                        deliveryLabel="物流快递";
                    }

                    holder.setText(R.id.tv_peisong,"配送方式："+deliveryLabel);
                    holder.setText(R.id.tv_guige,entity.getGoodsType());
                    // Photo paths that do not contain Url.HTTP are treated as relative and
                    // prefixed with Url.BASEIMAGE. For example, "g/1.jpg" loads Url.BASEIMAGE +
                    // "g/1.jpg".
                    if (entity.getGoodsMainPhoto().contains(Url.HTTP)) {
                        Glide.with(BarterOrderDetailActivity.this).load(entity.getGoodsMainPhoto()).into((ImageView) holder.getView(R.id.cover));
                    } else {

                        Glide.with(BarterOrderDetailActivity.this).load(Url.BASEIMAGE + entity.getGoodsMainPhoto()).into((ImageView) holder.getView(R.id.cover));
                    }

                }
            });
        }

    }
    /**
     * 显示核销二维码弹窗
     *
     * @param qrma 二维码图片地址
     */
    private void surePopuWindow(String qrma) {
        //利用layoutInflater获得View
        View view = LayoutInflater.from(this).inflate(R.layout.popuwindow_erweima, null);
        // A new popup is built on every call and stored in popupWindow, so closepopu can only
        // reach the latest one.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView kafei_erweima_iv = view.findViewById(R.id.kafei_erweima_iv);
        TextView kafei_erweimaClose_iv = view.findViewById(R.id.kafei_erweimaClose_iv);

        Glide.with(this).load(qrma).into(kafei_erweima_iv);
        kafei_erweimaClose_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closepopu();
            }
        });
        //设置PopupWindow是否能响应外部点击事件
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置PopupWindow是否能响应点击事件
        popupWindow.setFocusable(false);
        // The popup is centred over ll_rootview. With focus and outside touches off, it is
        // dismissed through its close view or closepopu rather than by tapping around it.
        popupWindow.showAtLocation(ll_rootview, Gravity.CENTER, 0, 0);
        // Restoring alpha in the dismiss listener covers every way the popup closes, including
        // closepopu from onDestroy.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {// 监听器
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);// 关闭
            }
        });
        // The dimming is applied after the popup is shown; the dismiss listener above undoes it.
        backgroundAlpha(0.4f); // 设置屏幕透明度
    }

    /**
     * 关闭PopuWindow
     */
    private void closepopu() {
        // With both checks, a call made before any popup exists, or after it is already dismissed,
        // does nothing.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Window alpha scales the whole activity window, so 0.4 dims all of it. The popup is drawn
        // in its own window and is not dimmed.
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling super drops every touch aimed at the activity while the
        // popup shows. The popup's own window still receives its touches, so its close view keeps
        // working.
        if (popupWindow != null && popupWindow.isShowing()) {
            // 弹窗显示时拦截触摸事件
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before the activity is torn down, so it is not left attached to a
        // destroyed window.
        closepopu();
        super.onDestroy();
    }
}
