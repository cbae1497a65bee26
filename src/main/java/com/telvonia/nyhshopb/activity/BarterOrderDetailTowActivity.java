/*
 * Shows the detail of one barter order that another screen passes in as the serialized "model"
 * extra. initView takes the order id from it and calls getdata, which posts it with the stored
 * token. The shared responseListener then fills the price, shop, address, delivery and status
 * views from the reply. For delivery type "3" it also calls getwl, which loads tracking entries
 * into list and wuliuData; onViewClicked hands those to WuliuInfoActivity. A QR code popup dims
 * the window and blocks touches to the activity until it is dismissed.
 */
package com.telvonia.nyhshopb.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.BarterOrderListResponse;
import com.telvonia.nyhshopb.Response.WuLiuListBean;
import com.telvonia.nyhshopb.adapter.OrderDetailAdapter;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.bean.TuiKuanXiangQingBean;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.AmountUtils;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both network calls share one NoHttp queue created in initView and torn down in onDestroy, and
 * each tags its request with a different what value (0 for tracking, 2 for detail).
 */
public class BarterOrderDetailTowActivity extends BaseActivity {
    @BindView(R.id.mStatusType)
    ImageView mStatusType;
    @BindView(R.id.mOrderState)
    TextView mOrderState;
    @BindView(R.id.mOrderNum)
    TextView mOrderNum;
    @BindView(R.id.mTime)
    TextView mTime;
    @BindView(R.id.mWriteOffCode)
    TextView mWriteOffCode;
    @BindView(R.id.write_qr_code)
    LinearLayout write_qr_code;
    @BindView(R.id.lv_order)
    ListView lv_order;
    @BindView(R.id.tv_service_fiee)
    TextView tv_service_fiee;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.mTextType)
    TextView mTextType;
    @BindView(R.id.mMoney)
    TextView mMoney;
    @BindView(R.id.mMie)
    TextView mMie;
    @BindView(R.id.mPayType)
    TextView mPayType;
    @BindView(R.id.tv_wuliugongsi)
    TextView tv_wuliugongsi;
    @BindView(R.id.tv_wuliudanhao)
    TextView tv_wuliudanhao;
    @BindView(R.id.tv_fuzhi)
    TextView tv_fuzhi;
    @BindView(R.id.ll_wuliu)
    LinearLayout ll_wuliu;
    @BindView(R.id.ll_wuliudanhao)
    LinearLayout ll_wuliudanhao;
    @BindView(R.id.ll_rootview)
    LinearLayout ll_rootview;
    @BindView(R.id.mUserName)
    TextView mUserName;
    @BindView(R.id.mPhoneNum)
    TextView mPhoneNum;
    @BindView(R.id.mAddress)
    TextView mAddress;
    @BindView(R.id.mCompamyName)
    TextView mCompamyName;
    @BindView(R.id.tv_toll_money)
    TextView tv_toll_money;
    @BindView(R.id.mWriteOffCodeLy)
    LinearLayout mWriteOffCodeLy;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_phone_num)
    TextView user_phone_num;
    @BindView(R.id.user_address)
    TextView user_address;
    @BindView(R.id.ll_user)
    LinearLayout ll_user;
    @BindView(R.id.tv_peisong)
    TextView tv_peisong;
    @BindView(R.id.tv_liuyan)
    TextView tv_liuyan;
    @BindView(R.id.wl_info)
    TextView wlInfo;
    @BindView(R.id.wl_time)
    TextView wlTime;
    @BindView(R.id.wl_lin)
    LinearLayout wlLin;
    /**
     * Order summary passed in by the launching screen; only its order id and QR code image address
     * are read here.
     */
    private BarterOrderListResponse.PageBean.ListBean mModel;
    /**
     * Reassigned by each request method, so it only refers to the most recently created request.
     */
    private Request<JSONObject> request;
    /**
     * Created in initView; onDestroy checks it for null because it exists only once initView has
     * run.
     */
    private RequestQueue mQueue;
    private PopupWindow popupWindow;
    /**
     * Detail reply kept after a code 1 response so that onViewClicked can read goods and shop
     * fields later; null until then.
     */
    private TuiKuanXiangQingBean.DataBean data;
    private String orderId;
    private String payType = "";
    private String deliveOrder;
    /**
     * Set only by a successful tracking reply with at least one entry; onViewClicked uses it as
     * the sign that tracking is available.
     */
    private WuLiuListBean.DataBean wuliuData;
    /**
     * Tracking entries handed to WuliuInfoActivity as an extra; replaced wholesale on each
     * successful tracking reply.
     */
    private ArrayList<WuLiuListBean.DataBean.DataListBean> list = new ArrayList<>();
    /**
     * Delivery status taken from the tracking reply and forwarded unchanged to the tracking
     * screen.
     */
    private int deliverystatus;
    private List<BarterOrderListResponse.PageBean.ListBean.GoodsEntityListBean> goodsEntityList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field in this class to its view in the layout returned by
        // getLayoutId.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a popup that is still showing while the activity goes away. The queue is then
        // cancelled and stopped so that no pending reply reaches views of a destroyed activity.
        closepopu();
        if (mQueue != null) {
            mQueue.cancelAll();
            mQueue.stop();
        }
        super.onDestroy();
    }


    @Override
    protected void initView() {
        ToolUtils.getStatusBarHeight(this);
        setSubTitle().setText("");
        setToolbarTitle().setText("订单详情");
        Intent intent = getIntent();
        // The rest of this method and getdata read mModel directly, so the launching intent must
        // carry a "model" extra.
        mModel = (BarterOrderListResponse.PageBean.ListBean) intent.getSerializableExtra("model");
        mQueue = NoHttp.newRequestQueue();
        orderId = mModel.getOrderId();
        // The detail request is sent before the click listeners are set; its reply arrives
        // asynchronously, so the listeners are in place long before it can be handled.
        getdata();

        tv_fuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               //物流单号
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies whatever tracking number the detail reply last wrote into tv_wuliudanhao,
                // so before that reply the copied text is the layout's initial text.
                ClipData mClipData = ClipData.newPlainText("Label", tv_wuliudanhao.getText().toString());
                cmb.setPrimaryClip(mClipData);
                ToastUtil.showShortToast("复制成功");
            }
        });
        write_qr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The QR code image address comes from the passed-in model, not from the detail
                // reply.
                surePopuWindow(mModel.getWriteOffCodeQrcode());
            }
        });
    }

    //获取物流单号信息

    private void getwl(String deliveOrder) {
        // The tracking number is appended directly to the base address and sent as a GET request
        // with no token header.
        request = NoHttp.createJsonObjectRequest(Url.WuliuList + deliveOrder, RequestMethod.GET);
        Log.e("物流请求地址", Url.WuliuList + deliveOrder);
        // Uses what value 0 and its own listener, so this reply never reaches responseListener's
        // switch.
        mQueue.add(0, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Gson gson = new Gson();
                try {
                    // Only code 1 updates the view. Any other code, or a failed request, leaves
                    // wlLin in its layout state and wuliuData null.
                    int code = response.get().getInt("code");
                    if (code == 1) {
                        Log.e("成功", response.get().toString());
                        WuLiuListBean bean = gson.fromJson(response.get().toString(), WuLiuListBean.class);
                        // Needs at least one trace entry. The first entry's status and time fill
                        // the summary row.
                        if (bean.getData().getList() == null || bean.getData().getList().isEmpty()) {
                            return;
                        }
                        String status = bean.getData().getList().get(0).getStatus();
                        String time = bean.getData().getList().get(0).getTime();
                        // Clearing before adding keeps repeated replies from piling duplicate
                        // entries into the list sent to the tracking screen.
                        list.clear();
                        list.addAll(bean.getData().getList());
                        wuliuData = bean.getData();
                        wlInfo.setText(status);
                        wlTime.setText(time);
                        // Only read in onViewClicked, which passes it through as an int extra.
                        deliverystatus = bean.getData().getDeliverystatus();
                        wlLin.setVisibility(View.VISIBLE);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.barter_order_detail_activity1;
    }

    //二维码弹窗
    private void surePopuWindow(String qrma) {
        // Inflated without a parent, so the popup's own WRAP_CONTENT size governs the layout.
        final View contentView = LayoutInflater.from(this).inflate(R.layout.popuwindow_erweima, null);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView erweima_iv = (ImageView) contentView.findViewById(R.id.kafei_erweima_iv);
        TextView tv_close = (TextView) contentView.findViewById(R.id.kafei_erweimaClose_iv);
        Glide.with(this).load(qrma).into(erweima_iv);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closepopu();
            }
        });
        // The popup neither takes focus nor closes on outside touches, so the close button is the
        // only way to dismiss it. The transparent background drawable leaves only the inflated
        // content visible.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(false);
        // Centred over the root layout; ll_rootview must already be attached, which holds once the
        // user can tap the QR code row.
        popupWindow.showAtLocation(ll_rootview, Gravity.CENTER, 0, 0);
        // Restores full opacity however the popup is dismissed, whether by the close button or by
        // closepopu from onDestroy.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });

        // Dims the activity window to 40% opacity while the popup is up; the popup is a separate
        // window and keeps its own opacity.
        backgroundAlpha(0.4f);
    }

    /**
     * Does nothing if no popup has been created yet or it is already hidden, so onDestroy and the
     * close button can both call it unconditionally.
     */
    private void closepopu() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Changes the alpha of the whole activity window through its layout attributes, not the alpha
     * of a single view.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    //弹窗显示时屏蔽触摸事件
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                // Returning false drops every touch aimed at the activity while the popup shows.
                // The popup window receives its own touches, so its close button still works.
                return false;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private void getdata() {
        request = NoHttp.createJsonObjectRequest(Url.MESSAGEORDERDETAIL, RequestMethod.POST);
        // The token is read from preferences store "Token" under key "token"; the request is sent
        // whatever value comes back.
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("orderId", orderId);
        // What value 2 routes the reply to the only case that responseListener's switch handles.
        mQueue.add(2, request, responseListener);
    }

    OnResponseListener<JSONObject> responseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            Log.e("登录请求数据44444", String.valueOf(what));
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            Gson gson = new Gson();

            // Only what 2 is handled; replies with any other tag are ignored.
            switch (what) {
                case 2:
                    Log.e("登录请求数据44444", String.valueOf(response));
                    try {
                        int code = response.get().getInt("code");
                        // Any code other than 1 shows the server's message in a toast and leaves
                        // every view unchanged.
                        if (code == 1) {
                            TuiKuanXiangQingBean bean = gson.fromJson(response.get().toString(), TuiKuanXiangQingBean.class);
                            data = bean.getData();
                            // This local goods list comes from the detail reply and shadows the
                            // field of the same name; the adapter gets this one.
                            List<TuiKuanXiangQingBean.DataBean.GoodsEntityListBean> goodsEntityList = bean.getData().getGoodsEntityList();
                            OrderDetailAdapter orderDetailAdapter = new OrderDetailAdapter(BarterOrderDetailTowActivity.this, goodsEntityList);
                            lv_order.setAdapter(orderDetailAdapter);
                            // The service fee is converted to text and passed through
                            // AmountUtils.keepTwoDecimal, while cash in mMoney is shown as
                            // received.
                            tv_service_fiee.setText("¥" + AmountUtils.keepTwoDecimal(data.getServiceFee() + ""));
                            mMoney.setText("¥" + data.getCash());
                            mMie.setText("+" + data.getCurrency());
                            mCompamyName.setText(data.getShopName());
                            tv_toll_money.setText("+" + data.getCurrency());
                            // The total adds service fee and cash before formatting; for example,
                            // fee 1.5 and cash 10.0 give "11.5" to keepTwoDecimal.
                            tv_money.setText("¥" + AmountUtils.keepTwoDecimal(Double.toString(data.getServiceFee() + data.getCash())));
                            mOrderNum.setText(data.getOrderId() + "");
                            mTime.setText(data.getCreateTime());
                            mWriteOffCode.setText(data.getWriteOffCode());
                            tv_wuliugongsi.setText(data.getDeliveCompany());
                            tv_wuliudanhao.setText(data.getDeliveOrder());
                            mUserName.setText(data.getShopName());
                            mPhoneNum.setText(data.getShopTel());
                            mAddress.setText(data.getShopAddr());
                            // Kept so that getwl and the tracking screen use the same tracking
                            // number shown in tv_wuliudanhao.
                            deliveOrder = data.getDeliveOrder();
                            // A null or empty buyer message falls back to the placeholder text.
                            if(data.getMessage()==null || TextUtils.isEmpty(data.getMessage().toString())){
                                tv_liuyan.setText("暂无");
                            }else {
                                tv_liuyan.setText(data.getMessage().toString());
                            }

                            // Types "1", "2" and "3" each get a label; any other value leaves the
                            // delivery label empty.
                            String deliveryType = data.getDeliveryType();
                            String peisong = "";
                            if ("1".equals(deliveryType)) {
                                peisong = "到店取货";
                            } else if ("2".equals(deliveryType)) {
                                peisong = "送货上门";
                            } else if ("3".equals(deliveryType)) {
                                peisong = "物流快递";
                                // Courier orders have no write-off code, so both the QR code row
                                // and the code row are hidden, and tracking is fetched only in
                                // this branch.
                                write_qr_code.setVisibility(View.GONE);
                                mWriteOffCodeLy.setVisibility(View.GONE);
                                //获取快递单号状态物流
                                getwl(deliveOrder);

                            }
                            tv_peisong.setText(peisong);
                            // Only store pickup hides the buyer address and tracking sections.
                            // Every other type, including unknown ones, reads the address entity,
                            // so the reply must carry it.
                            if ("1".equals(deliveryType)) {
                                ll_user.setVisibility(View.GONE);
                                ll_wuliu.setVisibility(View.GONE);
                                ll_wuliudanhao.setVisibility(View.GONE);
                            } else {
                                user_name.setText(data.getUserAddrEntity().getName() + "");
                                user_phone_num.setText(data.getUserAddrEntity().getMobile() + "");
                                user_address.setText(data.getUserAddrEntity().getAddress() + "");
                            }
                            String payStatus = data.getPayStatus();
                            // Several server codes share one display, for example "2", "7" and
                            // "11" all show completed. A code with no case leaves the status icon
                            // and both texts as the layout set them.
                            switch (payStatus) {
                                case "0":
                                    //待支付
                                    mStatusType.setBackgroundResource(R.mipmap.order_detail_fail);
                                    mOrderState.setText("待支付");
                                    mTextType.setText("待支付");
                                    break;
                                case "1":
                                    //支付成功
                                    mStatusType.setBackgroundResource(R.mipmap.order_detail_success);
                                    mOrderState.setText("支付完成");
                                    mTextType.setText("支付完成");
                                    break;
                                case "2":
                                case "7":
                                case "11":
                                    //已完成
                                    mStatusType.setBackgroundResource(R.mipmap.order_detail_success);
                                    mOrderState.setText("已完成");
                                    mTextType.setText("已完成");
                                    break;
                                case "3":
                                    //支付失败
                                    mStatusType.setBackgroundResource(R.mipmap.order_detail_fail);
                                    mOrderState.setText("支付失败");
                                    mTextType.setText("支付失败");
                                    break;
                                case "4":
                                case "12":
                                    //订单已取消
                                    mStatusType.setBackgroundResource(R.mipmap.order_detail_fail);
                                    mOrderState.setText("订单已取消");
                                    mTextType.setText("订单已取消");
                                    break;
                                case "5":
                                    //待收货
                                    mStatusType.setBackgroundResource(R.mipmap.order_detail_success);
                                    mOrderState.setText("待收货");
                                    mTextType.setText("待收货");
                                    break;
                                case "6":
                                    //商家拒单
                                    mStatusType.setBackgroundResource(R.mipmap.order_detail_fail);
                                    mOrderState.setText("卖家拒单");
                                    mTextType.setText("卖家拒单");
                                    break;

                                case "8":
                                    //申请退款
                                    mStatusType.setBackgroundResource(R.mipmap.order_detail_fail);
                                    mOrderState.setText("已申请退款");
                                    mTextType.setText("已申请退款");
                                    break;
                                case "9":
                                case "16":
                                    //卖家同意退款
                                    mStatusType.setBackgroundResource(R.mipmap.order_detail_success);
                                    mOrderState.setText("卖家同意退款");
                                    mTextType.setText("卖家同意退款");
                                    break;
                                case "10":
                                case "14":
                                    //卖家拒绝退款
                                    mStatusType.setBackgroundResource(R.mipmap.order_detail_fail);
                                    mOrderState.setText("卖家拒绝退款 ");
                                    mTextType.setText("卖家拒绝退款 ");
                                    break;
                                case "18":
                                    //退款失败
                                    mStatusType.setBackgroundResource(R.mipmap.order_detail_fail);
                                    mOrderState.setText("退款失败");
                                    mTextType.setText("退款失败");
                                    break;
                                case "13":
                                    //已支付
                                    mStatusType.setBackgroundResource(R.mipmap.order_detail_success);
                                    mOrderState.setText("已支付");
                                    mTextType.setText("已支付");
                                    break;

                            }
                        } else {
                            // The error text comes from the reply's "message" field; if that field
                            // is missing, the JSONException below is printed and nothing is shown.
                            String message = response.get().getString("message");
                            ToastUtil.showShortToast(message);
                        }
                    } catch (JSONException e) {
                        // A malformed reply stops filling at the first missing field, so views set
                        // before that point keep their new values.
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {

        }

        @Override
        public void onFinish(int what) {

        }
    };


    /**
     * Needs both data (order detail) and wuliuData (tracking). wuliuData is set only after a
     * successful tracking response, which is only requested for deliveryType "3".
     */
    @OnClick({R.id.ll_wuliu,})
    public void onViewClicked() {
        if (data == null || wuliuData == null) {
            return;
        }
        Log.e("JSDF", JSON.toJSONString(list));
        Intent intent = new Intent(this, WuliuInfoActivity.class);
        intent.putExtra("wuliu_code", deliveOrder);
        // Takes the image and count of the first goods entry only, so the order must hold at least
        // one goods entry.
        intent.putExtra("shop_img", data.getGoodsEntityList().get(0).getGoodsMainPhoto());
        intent.putExtra("shop_count", String.valueOf(data.getGoodsEntityList().get(0).getGoodsNum()));
        intent.putExtra("shop_tel", data.getShopTel());
        intent.putExtra("company", wuliuData.getTypename());
        intent.putExtra("deliverystatus", deliverystatus);
        // The ArrayList is passed as a Serializable extra, so the tracking screen receives its own
        // deserialized copy.
        intent.putExtra("listdetail", list);
        startActivity(intent);
    }
}
