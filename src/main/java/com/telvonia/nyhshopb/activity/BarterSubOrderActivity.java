/*
 * Shows an order confirmation screen for either one item bought directly (intent flag "1") or a
 * list of cart items (flag "0"), and submits that order to the server. It works out the total
 * price, the cash part, the remaining mie part and a fee. initView fills the fields that onClick,
 * createOrder and the payment methods read later, including picktype, which decides whether a
 * delivery address is loaded and required. Once the server returns a record id, a payment dialog
 * sends the user to Alipay through getCharge or to WeChat through weixinpay. The Alipay handler
 * and the EventBus subscriber each open BarterPayResultOrderDetailActivity with mOrderId as
 * recordId and a flag of "0" or "1".
 */
package com.telvonia.nyhshopb.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.BarterCreateOrderResponse;
import com.telvonia.nyhshopb.Response.NotLinesOrder;
import com.telvonia.nyhshopb.Response.PayResultResponse;
import com.telvonia.nyhshopb.Response.ReceiveAddressListResponse;
import com.telvonia.nyhshopb.Response.ShopCarListResponseNewPage;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.bean.AuthResult;
import com.telvonia.nyhshopb.bean.EventPayBean;
import com.telvonia.nyhshopb.bean.PayResult;
import com.telvonia.nyhshopb.bean.SingenGood;
import com.telvonia.nyhshopb.bean.WeiXinPayBean;
import com.telvonia.nyhshopb.dialogfragment.GoToPayDialogFragment;
import com.telvonia.nyhshopb.fragment.BarterSureCancelDialogFragment;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.JsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.AmountUtils;
import com.telvonia.nyhshopb.utils.IPUtils;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;
import com.pingplusplus.android.Pingpp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BarterSubOrderActivity extends BaseActivity {
    @BindView(R.id.address_ly)
    LinearLayout mAddressLy;
    @BindView(R.id.mName)
    TextView mName;
    @BindView(R.id.mPhoneNum)
    TextView mPhoneNum;
    @BindView(R.id.mAddress)
    TextView mAddress;
    @BindView(R.id.product_recyclerview)
    RecyclerView mProductRecyclerView;
    @BindView(R.id.mRemarks)
    EditText mRemarks;
    @BindView(R.id.distribution_mode)
    TextView mDistributionMode;
    /**
     * Set only after a create-order reply with code "1". getCharge and weixinpay dismiss it in
     * their success callbacks, so neither may run before an order has been created.
     */
    GoToPayDialogFragment dialogFragment;
    @BindView(R.id.tvSelectCount)
    TextView tvSelectCount;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvToTalMie)
    TextView tvToTalMie;
    @BindView(R.id.tvTotalCash)
    TextView tvTotalCash;
    @BindView(R.id.tvTotalFee)
    TextView tvTotalFee;
    @BindView(R.id.tvRealMie)
    TextView tvRealMie;
    @BindView(R.id.tvRealCash)
    TextView tvRealCash;
    @BindView(R.id.tvPayMie)
    TextView tvPayMie;
    @BindView(R.id.tvPayCash)
    TextView tvPayCash;
    @BindView(R.id.tvPayFee)
    TextView tvPayFee;
    @BindView(R.id.address_no)
    LinearLayout address_no;
    /**
     * A new instance is built each time the payment dialog is cancelled. Its confirm button leaves
     * this screen with flag "1", and its cancel button closes only itself.
     */
    BarterSureCancelDialogFragment sureCancelDialogFragment;
    /**
     * -1 means no address is selected. In either mode, submit is refused while delivery type 2 or 3
     * is set and this is still -1.
     */
    private int mAddrId = -1;
    /**
     * Read once in initView and sent as the order's userId. The address, payment and confirm
     * requests read the id from Sphelper again on every call instead of using this field.
     */
    private String userId;
    /**
     * All five amount strings start at "0" and initView overwrites them once. payCash is totalCash
     * plus totalFee through AmountUtils.add, and it is the amount sent to both payment channels.
     * The pay dialog is given totalMie, totalCash and totalFee separately.
     */
    private String totalPrice = "0";
    private String totalMie = "0";
    private String totalCash = "0";
    private String totalFee = "0";
    private String payCash = "0";
    /**
     * In direct mode these come from the "mShopId" and "mGoodId" extras. In cart mode they are the
     * ids of all cart entries joined by ToolUtils.listToString. mShopId is sent as shopId in both
     * payment requests.
     */
    private String mShopId = "";
    private String mGoodId = "";
    /**
     * Stays empty until createOrder succeeds. Every result-page intent in this class carries this
     * value, so opening the result page before an order exists passes an empty id.
     */
    private String mOrderId = "";
    private String channel = "";
    private int productNum = 0;//选中的商品数量
    private int mTypeFlag = 0;//用来判断是否为立即购买还是购物车里的哪个item 标志 0 为购物车里的item 1为立即购买

    /**
     * In direct mode this is overwritten by the "number" extra. It is sent as goodsNum for the
     * single item and shown as the row's quantity.
     */
    private String mNum = "1";
    List<ShopCarListResponseNewPage.PageBean.ListBean.CartsBean> mProductList = new ArrayList<>();
    /**
     * Holds exactly one entry in direct mode: the shared singenGood, filled from the intent
     * extras. Cart mode uses mProductList instead.
     */
    private List<SingenGood> mProduct = new ArrayList<>();
    SingenGood singenGood = new SingenGood();
    private String cashRate, money, logo;
    double commission;
    private String mTitle, price, mTypeId;
    //支付宝
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Stored from the create-order reply. Within this class it is only logged, and the payment
     * requests send payCash, not this value.
     */
    public int payAmount;
    /**
     * shopId and goodId are copied from mShopId and mGoodId inside the direct-mode adapter's
     * convert. createOrder reads them for the direct-buy item JSON.
     */
    private String shopId;
    private String shopDescribe;
    private String shopName;
    private String goodsName;
    private String shopPhoto;
    private String goodsType;
    private String goodId;
    /**
     * Decides whether the address block is shown, fetched and required at submit. It stays at the
     * int default of 0 if the intent carries no recognised flag.
     */
    private int picktype;

    @Override
    protected int getLayoutId() {
        return R.layout.barter_sub_order_activity;
    }


    /**
     * Undoes the EventBus registration made in initView. Without it the bus would keep a reference
     * to this destroyed activity and go on delivering pay events to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for each EventPayBean posted while this screen is registered. Type 0
     * opens the result page with flag "0", and any other type opens it with flag "1". Both
     * branches close this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setEventPayBean(EventPayBean eventPayBean) {
        if (eventPayBean.getType() == 0) {
            Intent intent = new Intent();
            intent.putExtra("recordId", mOrderId);
            intent.putExtra("flag", "0");
            intent.setClass(BarterSubOrderActivity.this, BarterPayResultOrderDetailActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("recordId", mOrderId);
            intent.putExtra("flag", "1");
            intent.setClass(BarterSubOrderActivity.this, BarterPayResultOrderDetailActivity.class);
            startActivity(intent);
            finish();
        }

    }

    @Override
    protected void initView() {
        // Registration happens before any payment can start, so a pay event posted once payment
        // finishes reaches setEventPayBean. It is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        userId = Sphelper.getString(this, "userId", "user_id");
        setSubTitle().setText("");
        setToolbarTitle().setText(" 订单详情");
        mProductRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Only the flags "1" and "0" are handled. With any other value picktype stays 0, so
        // neither address branch at the end of this method runs and both address views keep their
        // layout state.
        if (getIntent().getExtras().get("flag") != null) {
            if (getIntent().getExtras().get("flag").equals("1")) {//展示规格
                goodsType = getIntent().getStringExtra("good_type");
                mNum = (String) getIntent().getExtras().get("number");
                totalPrice = getIntent().getStringExtra("mTotalAmount");
                price = getIntent().getStringExtra("price");
                cashRate = getIntent().getStringExtra("cashRate");
                logo = getIntent().getStringExtra("logo");
                mTitle = getIntent().getStringExtra("mTitle");
                mShopId = getIntent().getStringExtra("mShopId");
                mGoodId = getIntent().getStringExtra("mGoodId");
                mTypeId = getIntent().getStringExtra("mTypeId");
                shopName = getIntent().getStringExtra("shopName");
                shopPhoto = getIntent().getStringExtra("shopPhoto");
                shopDescribe = getIntent().getStringExtra("shopDescribe");
                goodsName = getIntent().getStringExtra("goodsName");
                // A missing "picktype" extra defaults to 1, which is pickup and hides the address
                // block. The value is also stored on the item so its row can show the delivery
                // label.
                picktype = getIntent().getIntExtra("picktype", 1);
                // The list is cleared and then given the shared singenGood, so the adapter in this
                // branch shows exactly one row.
                mProduct.clear();
                singenGood.setGoodsType(goodsType);
                singenGood.setDeliveryType(picktype);
                singenGood.setLogo(logo);
                singenGood.setmNum(mNum);
                singenGood.setPrice(price);
                singenGood.setmTitle(mTitle);
                singenGood.setCashRate(cashRate);
                mProduct.add(singenGood);
                //累加金额米额手续费
                totalCash = "" + AmountUtils.calculateCash(totalPrice, cashRate);
                totalMie = AmountUtils.sub(totalPrice, totalCash);
                totalFee = "" + AmountUtils.calculateFee(totalPrice);
                payCash = AmountUtils.add(totalCash, totalFee);
                showAmountTotally(totalPrice, totalMie, totalCash, totalFee, payCash);

                mTypeFlag = 1;//1 为立即购买
                // Rows are bound from mProduct. The per-row mie, cash and fee below are computed
                // from the unit price that getPrice returns, while the summary views use
                // totalPrice.
                mProductRecyclerView.setAdapter(new CommonAdapter<SingenGood>(BarterSubOrderActivity.this, R.layout.item_submit_order_layout, mProduct) {
                    @Override
                    protected void convert(ViewHolder viewHolder, SingenGood singenGood, int i) {
                        viewHolder.setText(R.id.tv_shop_name, shopName);
                        viewHolder.setText(R.id.product_name, mProduct.get(i).getmTitle());
                        viewHolder.setText(R.id.price_num, mProduct.get(i).getPrice());
                        viewHolder.setText(R.id.tv_guige, mProduct.get(i).getGoodsType());
                        int picktype = singenGood.getDeliveryType();
                        // The label follows the item's own deliveryType, not the field. 1, 2 and 3
                        // each get a label, and any other value leaves the label after the colon
                        // empty.
                        String deliveryLabel = picktype == 1 ? "到店取货" : picktype == 2 ? "送货上门" : picktype == 3 ? "物流快递" : "";

                        viewHolder.setText(R.id.tv_peisong, "配送方式：" + deliveryLabel);

                        // A logo that contains Url.HTTP is loaded as a full URL. Any other logo is
                        // treated as a path and has Url.BASEIMAGE put in front of it.
                        if (mProduct.get(i).getLogo().contains(Url.HTTP)) {
                            Glide.with(BarterSubOrderActivity.this)
                                    .load(mProduct.get(i).getLogo())
                                    .into((ImageView) viewHolder.getView(R.id.cover));
                        } else {
                            Glide.with(BarterSubOrderActivity.this)
                                    .load(Url.BASEIMAGE + mProduct.get(i).getLogo())
                                    .into((ImageView) viewHolder.getView(R.id.cover));
                        }
                        viewHolder.setText(R.id.num, "x" + mProduct.get(i).getmNum());
                        //赋值
                        String amount = mProduct.get(i).getPrice();
                        String cash = "" + AmountUtils.calculateCash(amount, mProduct.get(i).getCashRate());
                        String mie = AmountUtils.sub(amount, cash);
                        String fee = "" + AmountUtils.calculateFee(amount);
                        viewHolder.setText(R.id.tv_mie, "米额" + mie);
                        viewHolder.setText(R.id.tv_cash, "现金￥" + cash);
                        viewHolder.setText(R.id.tv_fee, "手续费￥" + fee);
                        // createOrder reads shopId and goodId, and in direct mode they are set
                        // only here, when this row is bound. A direct-buy submit therefore depends
                        // on the list having drawn its row first.
                        shopId = mShopId;
                        goodId = mGoodId;
                        Log.e("opop1", mShopId + mGoodId);
                    }
                });
                mProductRecyclerView.scrollToPosition(0);
                // productNum of 1 makes createOrder build exactly one item entry for the direct
                // buy.
                productNum = 1;
                tvSelectCount.setText("已选" + productNum + "件");
            } else if (getIntent().getExtras().get("flag").equals("0")) {//展示规格
                mTypeFlag = 0;
                // Without a "products" extra the totals stay "0", productNum stays 0, and
                // createOrder would post an empty item list.
                if (getIntent().getExtras().get("products") != null) {
                    //总共的展示
                    mProductList = (List<ShopCarListResponseNewPage.PageBean.ListBean.CartsBean>) getIntent().getExtras().get("products");
                    picktype = getIntent().getIntExtra("picktype", 1);
                    for (int i = 0; i < mProductList.size(); i++) {//循环总共的list
                        int picktype = mProductList.get(i).getDeliveryType();//每个商品对应的配送方式
                        Log.e("klklk11",picktype+"--");
                        if (picktype == 2 || picktype == 3) { //送货上门和物流快递必须填写地址
                            // In cart mode picktype is only raised to 2 when any item needs
                            // delivery, so one address covers the whole order. A 3 is never stored
                            // here, and pickup-only carts keep the cart's picktype.
                            this.picktype=2;
                        }
                    }
                    // productNum decides how many entries createOrder builds, one per cart bean,
                    // in list order.
                    productNum = mProductList.size();
                    tvSelectCount.setText("已选" + productNum + "件");
                    //累加金额米额手续费
                    int priceSum = 0;
                    int mieSum = 0;
                    double cashSum = 0;
                    List<String> shopIds = new ArrayList<>();

                    List<String> goodIds = new ArrayList<>();
                    // Price and quantity go through Integer.valueOf, so both must be whole-number
                    // strings or this throws NumberFormatException. priceSum collects line totals,
                    // cashSum the cash part and mieSum the rest. For example, price "50" with
                    // quantity "2" gives 100; if calculateCash returns 30, then priceSum gains 100,
                    // cashSum gains 30 and mieSum gains 70.
                    for (int i = 0; i < mProductList.size(); i++) {
                        int price = Integer.valueOf(mProductList.get(i).getPrice()) * Integer.valueOf(mProductList.get(i).getQuantity());
                        // Besides price and quantity, the cash rate must be a whole-number string
                        // here, and the value calculateCash returns must also parse as an int.
                        int cash = Integer.valueOf(AmountUtils.calculateCash(price, Integer.valueOf(mProductList.get(i).getCashRate())));

                        priceSum += price;
                        mieSum += price - cash;
                        cashSum += cash;
                        shopIds.add(mProductList.get(i).getShopId());
                        goodIds.add(mProductList.get(i).getItemId());
                    }
                    // The summary figures are integer sums over the cart, so totalPrice and
                    // totalMie have no decimal part.
                    totalPrice = String.valueOf(priceSum);
                    totalMie = String.valueOf(mieSum);
                    // cashSum is a double, so the text gets a decimal part: 30 becomes "30.0".
                    totalCash = String.valueOf(cashSum);
                    // The fee is worked out once on the whole order total. Each row in the adapter
                    // below shows a fee worked out on its own line amount.
                    totalFee = "" + AmountUtils.calculateFee(totalPrice);
                    payCash = AmountUtils.add(totalCash, totalFee);
                    showAmountTotally(totalPrice, totalMie, totalCash, totalFee, payCash);
                    // Each row computes its line total with AmountUtils.multiply on the price and
                    // quantity strings, the same product that the summary loop built with ints.
                    mProductRecyclerView.setAdapter(new CommonAdapter<ShopCarListResponseNewPage.PageBean.ListBean.CartsBean>(BarterSubOrderActivity.this, R.layout.item_submit_order_layout, mProductList) {
                        @Override
                        protected void convert(ViewHolder viewHolder, ShopCarListResponseNewPage.PageBean.ListBean.CartsBean cartsBean, int i) {
                            Log.e("klklk",cartsBean.getDeliveryType()+"--");
                            viewHolder.setText(R.id.product_name, cartsBean.getGoodsName());
                            viewHolder.setText(R.id.price_num, cartsBean.getPrice());
                            int picktype = cartsBean.getDeliveryType();
                            String deliveryLabel = picktype == 1 ? "到店取货" : picktype == 2 ? "送货上门" : picktype == 3 ? "物流快递" : "";
                            viewHolder.setText(R.id.tv_peisong, "配送方式：" + deliveryLabel);
                            cartsBean.getGoodsType();
                            viewHolder.setText(R.id.tv_guige, cartsBean.getGoodsType());
                            if (cartsBean.getMainPhoto().contains(Url.HTTP)) {
                                Glide.with(BarterSubOrderActivity.this)
                                        .load(cartsBean.getMainPhoto())
                                        .into((ImageView) viewHolder.getView(R.id.cover));
                            } else {
                                Glide.with(BarterSubOrderActivity.this)
                                        .load(Url.BASEIMAGE + cartsBean.getMainPhoto())
                                        .into((ImageView) viewHolder.getView(R.id.cover));
                            }
                            viewHolder.setText(R.id.num, "x" + cartsBean.getQuantity());
                            //赋值
                            String amount = AmountUtils.multiply(cartsBean.getPrice(), cartsBean.getQuantity());
                            String cash = "" + AmountUtils.calculateCash(amount, cartsBean.getCashRate());
                            String mie = AmountUtils.sub(amount, cash);
                            String fee = "" + AmountUtils.calculateFee(amount);
                            viewHolder.setText(R.id.tv_mie, "米额" + mie);
                            viewHolder.setText(R.id.tv_cash, "现金￥" + cash);
                            viewHolder.setText(R.id.tv_fee, "手续费￥" + fee);

                        }
                    });
                    // The joined ids are set after the adapter is attached. mShopId later goes
                    // into the payment requests as shopId.
                    mShopId = ToolUtils.listToString(shopIds);
                    mGoodId = ToolUtils.listToString(goodIds);
                    Log.e("opop2", mShopId + mGoodId);
                }
            }

        }
        //picktype  1 到店自取 2 送货上门 3 物流快递
        if (picktype == 1) {
            mAddressLy.setVisibility(View.GONE);
            address_no.setVisibility(View.GONE);
            mDistributionMode.setText("到店取货");
        } else if (picktype==2){
            mDistributionMode.setText("送货上门");
            getDefaultAddress();
        }else if (picktype==3){
            mDistributionMode.setText("物流快递");
            getDefaultAddress();
        }

    }

    /**
     * Fills three groups of summary views. tvRealCash shows payCash, the cash including the fee,
     * while tvTotalCash and tvPayCash show the cash without it. The mie total is repeated in all
     * three groups.
     */
    private void showAmountTotally(String totalPrice, String totalMie, String totalCash, String totalFee, String payCash) {
        tvTotalPrice.setText(totalPrice);
        tvToTalMie.setText("米额" + totalMie);
        tvTotalCash.setText("现金￥" + totalCash);
        tvTotalFee.setText(totalFee);
        tvRealMie.setText("米额" + totalMie);
        tvRealCash.setText("现金￥" + payCash);
        tvPayMie.setText("米额" + totalMie);
        tvPayCash.setText("现金￥" + totalCash);
        tvPayFee.setText("手续费￥" + totalFee);
    }

    /**
     * address_ly opens the saved-address list with request code 1 and passes the current mAddrId.
     * address_no opens the new-address form with request code 102. onActivityResult handles both
     * replies.
     */
    @OnClick({R.id.address_ly, R.id.sub_order, R.id.address_no})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.address_ly:
                intent.putExtra("flag", "0");//标志0是换收货地址
                intent.putExtra("addressId", mAddrId);
                intent.setClass(this, MyReceiveAddressActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.address_no:
                intent.putExtra("flag", "0");
                intent.setClass(this, NewAddressActivity.class);
                startActivityForResult(intent, 102);
                break;
            case R.id.sub_order:
                // orderType "1" marks a direct buy and "2" a cart order. Pickup sends an empty
                // address id, and in every case marketingCurrency is totalPrice.
                if (mTypeFlag == 1) {//1为立即购买
                    // Both the direct-buy and cart paths check for a missing address before
                    // creating the order.
                    if ((picktype==2 || picktype==3)  && mAddrId == -1) {
                        ToastUtil.showShortToast("请选择地址");
                    } else {
                        if (picktype==1){
                            createOrder(mRemarks.getText().toString(),"","1",totalPrice);
                        }else {
                            createOrder(mRemarks.getText().toString(), mAddrId + "", "1",totalPrice);
                        }
                    }
                } else if (mTypeFlag == 0) {//0 购物车
                    if ((picktype==2 || picktype==3) && mAddrId == -1) {
                        ToastUtil.showShortToast("请选择地址");
                    } else if (picktype==1){
                        createOrder(mRemarks.getText().toString(),"","2",totalPrice);
                    }else {
                        createOrder(mRemarks.getText().toString(), mAddrId + "", "2",totalPrice);
                    }
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any outcome other than RESULT_OK re-reads the default address, which resets mAddrId to
        // -1 when the server list is empty.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    ReceiveAddressListResponse.PageBean.ListBean listBean = (ReceiveAddressListResponse.PageBean.ListBean) data.getExtras().get("address");
                    mName.setText(listBean.getName());
                    mPhoneNum.setText(listBean.getMobile());
                    mAddress.setText(listBean.getAddress());
                    mAddrId = listBean.getId();
                } else {
                    getDefaultAddress();

                }
            } else {
                getDefaultAddress();
            }
        } else if (requestCode == 102) {
            // A newly created address replaces the no-address prompt with the address block. Any
            // other result code leaves both the views and mAddrId as they were.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    address_no.setVisibility(View.GONE);
                    mAddressLy.setVisibility(View.VISIBLE);
                    String address = data.getStringExtra("address");
                    String name = data.getStringExtra("name");
                    String mobile = data.getStringExtra("mobile");
                    // A missing id falls back to 0, not -1, so the address check
                    // passes.
                    int id = data.getIntExtra("id", 0);
                    mName.setText(name);
                    mPhoneNum.setText(mobile);
                    mAddress.setText(address);
                    mAddrId = id;

                }
            }
        } else if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            String result = data.getExtras().getString("pay_result");
            String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
            Log.i("错误信息", data.getExtras().getString("error_msg"));
            String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
            Log.e("TAGS", result + data.getExtras().getInt("code") + "errorMsg" + errorMsg + "extraMsg" + extraMsg);
            if (result.equals("success")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.putExtra("recordId", mOrderId);
                        Log.i("recordId>>>>>>>", mOrderId);
                        intent.putExtra("flag", "0");
                        intent.setClass(BarterSubOrderActivity.this, BarterPayResultOrderDetailActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }, 500);
            } else if (result.equals("fail")) {
                Log.i("支付结果", result);
                ToastUtil.showShortToast("支付失败");
            } else if (result.equals("cancel")) {
                ToastUtil.showShortToast("支付取消");
            } else {
                ToastUtil.showShortToast("进程被杀死");
            }
        }
    }

    /****
     * 获取默认地址
     */

    private void getDefaultAddress() {
        // Posts the stored userId to Url.ADDRESSLIST and fills the address block from the reply.
        // It is called from initView for delivery modes and from onActivityResult when the address
        // list returns without a choice.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", Sphelper.getString(this, "userId", "user_id"));
        OkHttpUtils.getInstance().post(this, Url.ADDRESSLIST, hashMap, new GsonResponseHandler<ReceiveAddressListResponse>() {
            @Override
            public void onSuccess(int statusCode, ReceiveAddressListResponse response) {
                // Only code "1" is read as a reply with data. Any other code shows the no-address
                // prompt but leaves mAddrId unchanged, so an id chosen earlier still passes the
                // submit check.
                if (response.getCode().equals("1")) {
                    if (response.getPage().getList() != null && response.getPage().getList().size() > 0) {
                        int flag = -1;
                        // The loop does not stop at the first match, so when several entries have
                        // defaultStatus 1 the last one wins. flag only records whether any entry
                        // matched.
                        for (int i = 0; i < response.getPage().getList().size(); i++) {
                            if (response.getPage().getList().get(i).getDefaultStatus() == 1) {//代表是设为默认地址
                                mName.setText(response.getPage().getList().get(i).getName());
                                mPhoneNum.setText(response.getPage().getList().get(i).getMobile());//电话
                                mAddress.setText(response.getPage().getList().get(i).getAddress());//地址
                                mAddrId = response.getPage().getList().get(i).getId();//地址id
                                flag = 1;
                            }
                        }
                        // With no default entry, the first address in the list is used, so a
                        // non-empty list always leaves mAddrId set.
                        if (flag == -1) {//如果地址都没有设成默认地址的话 默认显示第一个
                            mName.setText(response.getPage().getList().get(0).getName());
                            mPhoneNum.setText(response.getPage().getList().get(0).getMobile());
                            mAddress.setText(response.getPage().getList().get(0).getAddress());
                            mAddrId = response.getPage().getList().get(0).getId();
                        }
                    } else {
                        mAddrId = -1;
                        address_no.setVisibility(View.VISIBLE);
                        mAddressLy.setVisibility(View.GONE);
                    }
                } else {
                    address_no.setVisibility(View.VISIBLE);
                    mAddressLy.setVisibility(View.GONE);
                }
            }

            // On a network failure nothing changes: mAddrId keeps its earlier value and the views
            // keep their current state.
            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    /**
     * 生成单个商品的支付订单参数
     */
    private void createOrder(String order_msg, final String addrId, String order_type,String marketingCurrency) {
        // Builds one orderIndexEntityList entry per selected product and, for cart orders, a
        // cartIds array in the same order. It then posts the JSON text to Url.CREATEORDER.
        JSONArray jsonArray = new JSONArray();
        JSONArray cartIds = new JSONArray();
        List<String> shopcart_ids = new ArrayList<>();
        // productNum is 1 for a direct buy and the cart size for a cart order. With 0 the loop
        // does not run and the item list is empty.
        for (int i = 0; i < productNum; i++) {//根据选中的产品规格来生成订单 有多少个选中的规格就循环多少次
            JSONObject itemjson = new JSONObject();
            JSONObject shopcartjson = new JSONObject();
            String shopcart_id = null;
            if (mTypeFlag == 1) {
                try {
                    itemjson.put("shopId", shopId);//商店id
                    itemjson.put("goodsNum", mNum);//产品数量
                    itemjson.put("goodsUnivalent", price);//价格
                    itemjson.put("goodsId", goodId);//商品id
                    itemjson.put("typeId", mTypeId);//规格id
                    // deliveryType is read again from the launching intent, with the same default
                    // of 1 that initView used, instead of from the picktype field.
                    itemjson.put("deliveryType", getIntent().getIntExtra("picktype", 1));//配送方式 1 为到店自取 2 为送货上门 3 为物流快递
                    itemjson.put("cashRate", cashRate);
                    Log.e("typeId", "" + addrId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (mTypeFlag == 0) {
                try {
                    // Each cart bean supplies its own shop, quantity, unit price, cash rate, item
                    // id, type id and delivery type. Its cart id is appended to cartIds at the
                    // same index.
                    itemjson.put("shopId", mProductList.get(i).getShopId());//商店id
                    itemjson.put("goodsNum", mProductList.get(i).getQuantity());//产品数量
                    itemjson.put("goodsUnivalent", mProductList.get(i).getPrice());//价格
                    itemjson.put("cashRate", mProductList.get(i).getCashRate());
                    itemjson.put("goodsId", mProductList.get(i).getItemId());//商品id
                    itemjson.put("typeId", mProductList.get(i).getTypeId());//规格id
                    shopcartjson.put("", mProductList.get(i).getId());//购物车ids
                    itemjson.put("deliveryType", mProductList.get(i).getDeliveryType());//配送方式 1 为到店自取 2 为送货上门 3 为物流快递
                    shopcart_ids.add(mProductList.get(i).getId());
                    shopcart_id = mProductList.get(i).getId();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            jsonArray.put(itemjson);
            // In direct mode shopcart_id stays null, but cartIds is sent only for cart orders.
            cartIds.put(shopcart_id);
        }
        JSONObject json = new JSONObject();

        try {
            json.put("userId", userId);//发起用户的id
            // status, cash, money and freight are sent as fixed strings whatever the computed
            // totals are. The on-screen amounts reach the server only through marketingCurrency
            // and the later payment requests.
            json.put("status", "0");//支付状态 0 为没有支付 1为已支付
            json.put("message", order_msg);//状态描述
            json.put("cash", "0");//支付的现金
            json.put("money", "100");//用户的支付米额
            json.put("userAddrId", addrId);   //收货人住址ID
            json.put("freight", "0");//运费
            json.put("orderType", order_type);//订单类型 1 立即购买 2 购物车
            // totalPrice is parsed with Double.valueOf before ToolUtils.removePoint. A value that
            // is not a number throws NumberFormatException, which the JSONException catch does not
            // handle.
            json.put("marketingCurrency", ToolUtils.removePoint(Double.valueOf(marketingCurrency)));//商家结算币
            json.put("orderIndexEntityList", jsonArray);
            if (mTypeFlag == 1) {
                Log.e("Peng", "orderType---->" + order_type);
            } else {
                Log.e("Peng", "orderType---->" + order_type);
                // Cart orders also send the cart ids, built in the same order as the item entries.
                json.put("cartIds", cartIds);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("maporder", json.toString());
        OkHttpUtils.getInstance().postJson2(this, Url.CREATEORDER, json.toString(), new GsonResponseHandler<BarterCreateOrderResponse>() {
            @Override
            public void onSuccess(int statusCode, BarterCreateOrderResponse response) {
                Log.i("成功", "请求成功");
                // Code "1" stores the record id that later navigation uses and opens the payment
                // dialog. Other codes show the server message and create no payment state.
                if (response.getCode().equals("1")) {
                    payAmount = response.getData().getPayAmount();
                    Log.i("payAmount", payAmount + "");
                    mOrderId = response.getData().getRecordId();
                    dialogFragment = GoToPayDialogFragment.newInstance(totalMie, totalCash, totalFee);
                    dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
                    dialogFragment.showNow(getSupportFragmentManager(), "pay_dialog");
                    dialogFragment.setmGotoPayListener(new GoToPayDialogFragment.onGotoPayListener() {
                        @Override
                        public void onConfirmToPay(String payDirection) {
                            String versionName = getVersionName(BarterSubOrderActivity.this);
                            if ("alipay".equals(payDirection)) {
                                getCharge(versionName, "android", payDirection, payCash);//支付宝支付
                            } else if ("wx".equals(payDirection)) {
                                weixinpay(versionName, "android", payDirection, payCash);//微信支付
                            }
                        }

                        @Override
                        public void onCancleToPay() {
                            sureCancelDialogFragment = new BarterSureCancelDialogFragment(BarterSubOrderActivity.this, "是否取消订单支付");
                            sureCancelDialogFragment.show(getSupportFragmentManager(), "sure_cancel");
                            sureCancelDialogFragment.setCancelable(false);
                            sureCancelDialogFragment.setOnDialogClickListener(new BarterSureCancelDialogFragment.OnDialogClickListener() {
                                @Override
                                public void onSureClickListener() {
                                    //跳转至支付结果页
                                    Intent intent = new Intent();
                                    // Flag "1" is the same flag the Alipay handler sends for a
                                    // status other than "9000".
                                    intent.putExtra("recordId", mOrderId);
                                    intent.putExtra("flag", "1");
                                    intent.setClass(BarterSubOrderActivity.this, BarterPayResultOrderDetailActivity.class);
                                    startActivity(intent);
                                    sureCancelDialogFragment.dismiss();
                                    dialogFragment.dismiss();
                                    finish();
                                }

                                @Override
                                public void onCancelClickListener() {
                                    // Closes only the confirmation. The payment dialog stays open
                                    // so the user can still pay.
                                    sureCancelDialogFragment.dismiss();
                                }
                            });

                        }
                    });
                } else {
                    //统一警告弹框
                    Log.i("响应码", response.getCode());
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.e("iuoioioio", "onFailure" + error_msg);
                Log.i("失败", "失败");
            }
        });
    }

    /**
     * Returns the installed package's versionName, or null if the package lookup throws. The
     * result is sent as the version field of both payment requests.
     */
    public String getVersionName(Context context) {
        String versionName = null;
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Posts orderCode as recordId to Url.PAYFREEMI. On code 1 it opens the result page with flag
     * "0" but passes mOrderId rather than orderCode, and unlike the other paths it leaves this
     * activity open. Other codes show the numeric code in a toast.
     */
    public void newInterFace(final String orderCode) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("recordId", orderCode);
        hashMap.put("userId", Sphelper.getString(this, "userId", "user_id"));
        OkHttpUtils.getInstance().post(this, Url.PAYFREEMI, hashMap, new GsonResponseHandler<NotLinesOrder>() {
            @Override
            public void onSuccess(int statusCode, NotLinesOrder response) {
                if (response.getCode() == 1) {//支付米额成功跳转支付结果页
                    Intent intent = new Intent();
                    intent.putExtra("flag", "0");
                    intent.putExtra("recordId", mOrderId);
                    intent.setClass(BarterSubOrderActivity.this, BarterPayResultOrderDetailActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showShortToast("返回状态码为:" + response.getCode());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
                Log.i("异常", "网络请求失败");
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void getCharge(String version, String appClick, String channel, String cashAmount) {
        // cashAmount, which is payCash at the one call site, is sent as both money and cash.
        // shopName, shopPhoto, shopDescribe and goodsName are set only in direct mode, so a cart
        // order sends them as null.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("version", version);
        hashMap.put("appClick", appClick);
        hashMap.put("userId", Sphelper.getString(this, "userId", "user_id"));
        hashMap.put("shopId", mShopId);
        hashMap.put("shopName", shopName);
        hashMap.put("shopPhoto", shopPhoto);
        hashMap.put("shopDescribe", shopDescribe);
        hashMap.put("channel", channel);
        hashMap.put("money", cashAmount);
        hashMap.put("clientIp", IPUtils.getIpAddress(this));
        hashMap.put("goodsName", goodsName);
        hashMap.put("cash", cashAmount);
        hashMap.put("recordId", mOrderId);
        hashMap.put("clientIp", IPUtils.getIpAddress(this));
        Log.e("klkl",hashMap.toString());
        OkHttpUtils.getInstance().postJson(this, Url.CREATEPAY, hashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Log.e("opppwwwww", response.toString());
                // The payment dialog closes as soon as any reply arrives, before the code is
                // checked.
                dialogFragment.dismiss();
                try {
                    int code = response.getInt("code");
                    if (1 == code) {
                        //支付宝支付
                        final String body = response.getJSONObject("data").getString("body");
                        // payV2 blocks until the payment screen returns, so it runs on a new
                        // thread. Its result map is posted to mHandler as SDK_PAY_FLAG so that
                        // navigation happens on the main thread.
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(BarterSubOrderActivity.this);
                                Map<String, String> result = alipay.payV2(body, true);
                                Log.i("msp", result.toString());

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };

                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }
        });
    }

    /**
     * 微信支付
     */
    private void weixinpay(String version, String appClick, String channel, String cashAmount) {
        // Sends the same fields as getCharge, with channel "wx", to Url.WEIXINPAY.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("version", version);
        hashMap.put("appClick", appClick);
        hashMap.put("userId", Sphelper.getString(this, "userId", "user_id"));
        hashMap.put("shopId", mShopId);
        hashMap.put("shopName", shopName);
        hashMap.put("shopPhoto", shopPhoto);
        hashMap.put("shopDescribe", shopDescribe);
        hashMap.put("channel", channel);
        hashMap.put("money", cashAmount);
        hashMap.put("clientIp", IPUtils.getIpAddress(this));
        hashMap.put("goodsName", goodsName);
        hashMap.put("cash", cashAmount);
        hashMap.put("recordId", mOrderId);
        OkHttpUtils.getInstance().postJson(this, Url.WEIXINPAY, hashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dialogFragment.dismiss();
                try {
                    int code = response.getInt("code");
                    if (1 == code) {
                        //微信支付
                        Log.e("JSONObject", response.toString());
                        // Gson maps the whole reply onto WeiXinPayBean, and its data fields are
                        // copied one to one into PayReq. sendReq only hands the request to the
                        // WeChat SDK; no payment result is handled in this method.
                        WeiXinPayBean weiXinPayBean = new Gson().fromJson(response.toString(), WeiXinPayBean.class);
                        IWXAPI api = WXAPIFactory.createWXAPI(BarterSubOrderActivity.this, "YOUR_WECHAT_APP_ID");//微信应用id
                        PayReq request = new PayReq();
                        request.appId = weiXinPayBean.getData().getAppid();
                        request.partnerId = weiXinPayBean.getData().getPartnerid();
                        request.prepayId = weiXinPayBean.getData().getPrepayid();
                        request.packageValue = weiXinPayBean.getData().getPackageX();
                        request.nonceStr = weiXinPayBean.getData().getNoncestr();
                        request.timeStamp = weiXinPayBean.getData().getTimestamp();
                        request.sign = weiXinPayBean.getData().getSign();
                        api.sendReq(request);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }
        });
    }

    /***
     * 二阶段支付的确认接口
     */
    private void payOrder() {
        // Sends mOrderId as both orderCode and orderId to Url.ORDERPAY. The shared progress dialog
        // is started before the request and stopped in both callbacks, so it never stays on screen
        // after a reply.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("orderCode", mOrderId);
        hashMap.put("userId", Sphelper.getString(this, "userId", "user_id"));
        hashMap.put("orderId", mOrderId);
        Log.e("IOIO", hashMap.toString());
        GloableConstant.getInstance().startProgressDialog(this);
        OkHttpUtils.getInstance().post(this, Url.ORDERPAY, hashMap, new GsonResponseHandler<PayResultResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                GloableConstant.getInstance().stopProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, PayResultResponse response) {
                GloableConstant.getInstance().stopProgressDialog();
                // On success the result page gets an "orderId" extra instead of the recordId and
                // flag extras that the other paths use.
                if (response.getCode().equals("1")) {
                    //进入成功订单详情
                    Intent intent = new Intent();
                    intent.setClass(BarterSubOrderActivity.this, BarterPayResultOrderDetailActivity.class);
                    intent.putExtra("orderId", mOrderId);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                    Log.i("提示信息", response.getMessage());
                }
            }
        });

    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent();
                        intent.putExtra("recordId", mOrderId);
                        intent.putExtra("flag", "0");
                        intent.setClass(BarterSubOrderActivity.this, BarterPayResultOrderDetailActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("recordId", mOrderId);
                        intent.putExtra("flag", "1");
                        intent.setClass(BarterSubOrderActivity.this, BarterPayResultOrderDetailActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Intent intent = new Intent();
                        intent.putExtra("recordId", mOrderId);
                        intent.putExtra("flag", "0");
                        intent.setClass(BarterSubOrderActivity.this, BarterPayResultOrderDetailActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("recordId", mOrderId);
                        intent.putExtra("flag", "1");
                        intent.setClass(BarterSubOrderActivity.this, BarterPayResultOrderDetailActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    break;
                }
            }
        }

    };

}
