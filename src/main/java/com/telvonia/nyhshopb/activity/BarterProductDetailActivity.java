/*
 * Shows one barter product's detail page and lets the user pick a spec, a quantity and a delivery
 * method, then send them to the cart or to the order screen. onCreate binds the views, starts the
 * recommendation and detail requests and wires the three delivery radio buttons. The detail
 * callback fills the banner, shop, review and spec views, and seeds the shared selection fields
 * (mPrice, mCashRate, stock, Xiangou, typeId, goodsType, num) and the selectContent map. The spec
 * popup built in showPopupWindow edits those same fields, and updatePriceUI redraws the page and
 * popup prices from them. onClick reads the fields to add to the cart after an address check, to
 * open the order screen after a purchase-limit check, or to toggle the favourite.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.BarterProductDetailResponse;
import com.telvonia.nyhshopb.Response.ReceiveAddressListResponse;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.adapter.RecommendAdapter;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.bean.FeiLei1Bean;
import com.telvonia.nyhshopb.bean.PurchaseCountBean;
import com.telvonia.nyhshopb.fragment.BarterCallPhoneDialogFragment;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.interfaces.ItemOnclick2;
import com.telvonia.nyhshopb.ui.AutoFlowLayout;
import com.telvonia.nyhshopb.utils.AmountUtils;
import com.telvonia.nyhshopb.utils.MapUtil;
import com.telvonia.nyhshopb.utils.ShareUtil;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.StatusBarCompat;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;
import com.telvonia.nyhshopb.utils.UIUtil;
import com.telvonia.nyhshopb.widget.RatingBar;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePalApplication;

/**
 * Also serves as the item-click callback of the recommendation list through ItemOnclick2, and
 * opens a new copy of itself for the product that was picked.
 */
public class BarterProductDetailActivity extends AppCompatActivity implements ItemOnclick2 {
    @BindView(R.id.barter_product_banner)
    MZBannerView mBanner;
    @BindView(R.id.collect_img)
    ImageView mCollectImg;
    @BindView(R.id.good_detail_title)
    TextView mTitle;
    @BindView(R.id.company_address)
    TextView mCompanyAddress;
    @BindView(R.id.shop_photo)
    ImageView mShopPhoto;
    @BindView(R.id.company_name)
    TextView mCompanyName;
    @BindView(R.id.describe)
    TextView mDescribe;
    @BindView(R.id.img_recyclerview)
    RecyclerView mImgRecyclerView;
    @BindView(R.id.photo)
    RoundedImageView mPhoto;
    @BindView(R.id.nickname)
    TextView mNickName;
    @BindView(R.id.ratingBar)
    RatingBar mRatingBar;
    @BindView(R.id.commit_content)
    TextView mCommitContent;
    @BindView(R.id.evaluate_content)
    LinearLayout mEvaluateModular;
    /**
     * Product id from the launching intent's productId extra. It is sent as goodId in the detail
     * request, as itemId when adding to the cart and as goodsId in the favourite request.
     */
    private String mProductId = "";
    /**
     * Set from getAutId once details load, and sent as shopId when adding to the cart.
     */
    private String mShopId = "";
    /**
     * Barter price of the selected spec, held as an integer string. The value -1 stands for a
     * negotiated price and switches the page to navigation mode in updatePriceUI. The field stays
     * empty until details load, and while it is empty updatePriceUI returns early.
     */
    private String mPrice = "";
    /**
     * Cash rate of the selected spec, held as an integer string. A negative value is drawn as 0 in
     * updatePriceUI.
     */
    private String mCashRate = "";
    /**
     * Favourite flag from the server, where "1" means collected and anything else means not
     * collected. onClick flips it before the favourite request is sent.
     */
    private String mCollectState = "";
    /**
     * Stock of the selected spec, held as a string. The plus button parses it to cap the quantity,
     * so it must hold an integer once a spec is loaded.
     */
    private String stock = "";
    @BindView(R.id.total_amount)
    TextView mTotalAmount;
    /**
     * Shared by both NoHttp requests, and each request method replaces it before queueing.
     */
    private Request<JSONObject> request;
    /**
     * Queue for the NoHttp detail and recommendation requests. It must exist before either request
     * method runs, and it is cancelled and stopped in onDestroy.
     */
    private RequestQueue mQueue;
    /**
     * Last parsed detail response. The spec click handlers read prices and quantities through it
     * and set the select flag on its spec entries.
     */
    private BarterProductDetailResponse response;
    /**
     * Goods object from the last response. Its goodNumber and typeId are kept in step with the
     * chosen quantity and spec.
     */
    private BarterProductDetailResponse.BarterGoodsBean mData;
    private String token;
    private String userId;
    private Unbinder bind;
    private String questy = "";
    private String typeId = "";
    /**
     * Current spec popup. Each showPopupWindow call builds a new one, and it is set to null once
     * dismissed.
     */
    private PopupWindow mPopWindow;
    private ImageView iv_thumbnail;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecommendAdapter tuiJianAdapter;
    /**
     * Delivery buttons for codes 1, 2 and 3. The detail callback makes each one visible when
     * deliveType contains its digit.
     */
    RadioButton peisong1, peisong2, peisong3;
    private String deliveType;
    private TextView mStock;
    private TextView mProductNumber;
    private TextView mTvXiangou;
    private TextView mTvPrice;
    private TextView mTvMie;
    private TextView mTvCash;
    private TextView mTvFee;
    private AutoFlowLayout mAutoFlowLayout;
    /**
     * Spec list kept from the last detail load, so that each newly built popup can rebuild its
     * chips.
     */
    private List<BarterProductDetailResponse.BarterGoodsBean.GoodsTypeBean> pop_goodsType;

    /**
     * Chosen quantity, starting at 1. The minus button keeps it at 1 or more, and picking another
     * spec resets it to 1.
     */
    int num = 1;
    /**
     * Delivery code, 1 by default. It is sent as deliveryType to the cart and passed as picktype
     * to the order screen.
     */
    int picktype = 1;
    /**
     * Shop position. It stays null until the details carry a non-empty latAndLong, and the address
     * and navigation clicks do nothing while it is null.
     */
    MapUtil.LatLng mMarkLatLng;
    private double mMarkLong;
    private double mMarkLat;
    /**
     * Per-spec selection flags keyed by chip index. Each detail load puts true at index 0 and
     * false at every other index.
     */
    public Map<Integer, Boolean> states = new HashMap<>();
    /**
     * Spec names by chip position. Each chip rebuild appends to it, and the click handlers read it
     * by chip position.
     */
    ArrayList<String> goodsTypeList = new ArrayList<>();
    private String goodsType = "";
    private String goodsId;
    String attribute;
    /**
     * Recommendation items from jqinggou. ItemOnclick reads the clicked position from this list.
     */
    private List<FeiLei1Bean.DataBean> listData;
    RecyclerView lvRecommend;
    LinearLayout llTodaySuggest;
    /**
     * Order data keyed by name (logo, mShopId, mGoodId, mTypeId, good_type, price, cashRate,
     * xiangou, shopName, shopPhoto, shopDescribe, goodsName). createOrder and Purchase copy these
     * entries into the order intent, and any key that was never put reads as null.
     */
    Map<String, String> selectContent = new HashMap<>();
    /**
     * Set to 1 when the buy button opened the popup, so that its confirm button goes on to
     * createOrder. Set to 0 when the spec row opened the popup, which then only chooses a spec.
     */
    private int payStatus = 0;
    /**
     * Goods-level stock from the detail response, cached so that a rebuilt popup can show a stock
     * value.
     */
    private String pop_stock;
    /**
     * Quantity of the first spec, cached so that a rebuilt popup shows it next to the first chip.
     */
    private String pop_quantity;
    private String shopName;
    private String sId;
    private String details;
    private String shopLogo;
    /**
     * Per-person purchase limit of the selected spec. A value of 0 means no limit, and createOrder
     * then skips the server count check.
     */
    private int Xiangou;
    /**
     * Banner image paths. They are cleared and refilled on each load, so the page-click listener
     * hands the latest list to the picture browser.
     */
    final List<String> bannerlist = new ArrayList<>();
    private int showtype = 0;
    /**
     * Counts the first onStart so that the detail request already sent from initView is not sent
     * again. Every later onStart reloads the details.
     */
    private int startCount = 0;
    private String mainPhoto1;
    TextView pingfenNum;
    TextView tv_guige;
    TextView ysCount;
    TextView shopPingjia;
    RatingBar pingjia;
    /**
     * User id of the shop owner, used as toUserId in the chat URL.
     */
    private String shopUserId;
    /**
     * Shop id taken from getAutId. onClick parses it as an int for the store page.
     */
    private String storeId;
    TextView tv_title;
    RadioGroup rgPeison;
    /**
     * Shop telephone number from the details, passed to the call dialog and dialled on confirm.
     */
    private String phoneNumber;
    TextView add_shop_car;
    TextView immediate_buy;
    TextView tvPosition;
    TextView tvNoEvaluate;
    LinearLayout moreEvaluateLy;
    TextView tvFee;
    TextView tvCash;
    TextView tvMie;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barter_product_detail_activity);
        StatusBarCompat.compat(this, 0xFFFEE140);
        StatusBarCompat.setStatusBar(0xFFFEE140,this);
        // Binding must come before initView, which reads the bound banner and image list.
        bind = ButterKnife.bind(this);
        // The queue is created before initView and jqinggou because both add requests to it right
        // away.
        mQueue = NoHttp.newRequestQueue();
        // initView also sends the first detail request, so onStart skips its first reload.
        initView();
        jqinggou();
        Log.e("购物详情页","11111111");
        // picktype codes: 1, 2 and 3 match the digits searched for in deliveType. Codes 2 and 3
        // need a saved address before adding to the cart. picktype takes the code of the button
        // being checked.
        peisong1.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) picktype = 1;
        });
        peisong2.setOnCheckedChangeListener((compoundButton, b) -> {
           if (b) picktype = 2;
        });
        peisong3.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) picktype = 3;
        });

    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled and the queue is stopped before the views are unbound,
        // because the request callbacks write into the bound views.
        mQueue.cancelAll();
        mQueue.stop();
        super.onDestroy();
        bind.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner autoplays while the activity is in the foreground, and onPause pauses it
        // again.
        mBanner.start();
    }
    @Override
    protected void onPause() {
        super.onPause();
        mBanner.pause();
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Builds the popup without showing it (type 0). This makes mStock, mTvPrice and the other
        // popup views exist before the detail callback and the cart button use them. It runs on
        // every focus change and replaces the previous popup object each time.
        showPopupWindow(0);
    }

    /**
     * Dims the whole activity window by setting its alpha. It is 0.4 while the popup is shown, and
     * the popup's dismiss listener resets it to 1.
     */
    private void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;     //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Inflates a new spec popup, points the popup view fields at it, fills it from the current
     * selection fields and wires its buttons. sType 1 shows the popup at the bottom of the screen
     * and dims the window; any other value only builds it.
     */
    private void showPopupWindow(int sType) {
        //通过 LayoutInflater来加载一个xml的布局文件作为一个 View 对象
        View contentView = LayoutInflater.from(this).inflate(R.layout.fragment_goods_dialog, null);
        mPopWindow = new PopupWindow(contentView);
        mPopWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopWindow.setAnimationStyle(R.style.mystyle);
        mPopWindow.setOutsideTouchable(true);
        // The background drawable is set together with outside touchability so that touching
        // outside the popup can close it.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        iv_thumbnail = contentView.findViewById(R.id.iv_thumbnail);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        ImageView iv_subtract = contentView.findViewById(R.id.iv_edit_subtract);
        ImageView iv_add = contentView.findViewById(R.id.iv_edit_add);
        LinearLayout iv_pow_close = contentView.findViewById(R.id.iv_pow_close);
        mStock = contentView.findViewById(R.id.stock);
        mProductNumber = contentView.findViewById(R.id.product_number);
        mTvXiangou = contentView.findViewById(R.id.tv_xiangou);
        mAutoFlowLayout = contentView.findViewById(R.id.auto_flow);
        mTvPrice = contentView.findViewById(R.id.tv_price);
        mTvMie = contentView.findViewById(R.id.tv_mie);
        mTvCash = contentView.findViewById(R.id.tv_cash);
        mTvFee = contentView.findViewById(R.id.tv_fee);
        Log.e("弹窗进入","11111111");
        // Every way of closing the popup ends here, so the window is always brought back to full
        // brightness.
        mPopWindow.setOnDismissListener(() -> {
            backgroundAlpha(1f);
        });

        Glide.with(this).load(mainPhoto1).into(iv_thumbnail);
        // Draws the prices for the current spec and quantity. Before details load mPrice is empty,
        // so this returns without drawing.
        updatePriceUI(mPrice, mCashRate, num);
        // pop_stock is null until the first detail response, so the stock label keeps its layout
        // text until then.
        if (pop_stock != null) {
            mStock.setText(pop_stock);
        }
        // Rebuilds one chip per cached spec. The first chip is marked selected, and the first
        // spec's quantity and purchase limit are shown with it.
        if (pop_goodsType != null && pop_goodsType.size() > 0)
        {
            //设置布局
            mAutoFlowLayout.removeAllViews();
            for (int i = 0; i < pop_goodsType.size(); i++) {
                String type = pop_goodsType.get(i).getType();
                goodsTypeList.add(type);
                View child = LayoutInflater.from(this).inflate(R.layout.item_good_type, null);
                TextView textView = (TextView) child.findViewById(R.id.good_type);
                textView.setText(type);
                mAutoFlowLayout.addView(child);
            }
            mAutoFlowLayout.getChildAt(0).setSelected(true);
            mStock.setText(pop_quantity);
            // A limit of 0 clears the limit text. A limit of 2 shows (每人限购2件).
            if (pop_goodsType.get(0).getPurchaseLimit() == 0) {
                mTvXiangou.setText("");
            } else {
                mTvXiangou.setText("(每人限购" + pop_goodsType.get(0).getPurchaseLimit() + "件)");
            }
        }
        // Picking a chip resets the quantity to 1 and marks only that chip and its spec entry as
        // selected. It then copies that spec's stock, price, cash rate, limit and id into the
        // shared fields and selectContent, so later cart and order calls use the new spec.
        mAutoFlowLayout.setOnItemClickListener((position, child) -> {
            mProductNumber.setText("1");
            num = 1;
            for (int i = 0; i < response.getBarterGoods().getGoodsType().size(); i++) {
                if (i == position) {
                    mAutoFlowLayout.getChildAt(i).setSelected(true);
                    response.getBarterGoods().getGoodsType().get(i).setSelect(true);
                }
                else {
                    mAutoFlowLayout.getChildAt(i).setSelected(false);
                    response.getBarterGoods().getGoodsType().get(i).setSelect(false);
                }
            }
            selectContent.put("good_type", response.getBarterGoods().getGoodsType().get(position).getType());
            // A barter price of -1 is stored as the 面议 label instead of a number, and no cashRate
            // entry is put for it. parseInt throws if the price text is not an integer.
            if (Integer.parseInt(response.getBarterGoods().getGoodsType().get(position).getBarterPrice()) == -1) {
                selectContent.put("price", "面议");
            } else {
                selectContent.put("price", response.getBarterGoods().getGoodsType().get(position).getBarterPrice());
                selectContent.put("cashRate", response.getBarterGoods().getGoodsType().get(position).getCashRate());
            }
            selectContent.put("xiangou", response.getBarterGoods().getGoodsType().get(position).getPurchaseLimit() + "");
            if (response.getBarterGoods().getGoodsType().get(position).getPurchaseLimit() == 0) {
                mTvXiangou.setText("");
            } else {
                mTvXiangou.setText("(每人限购" + response.getBarterGoods().getGoodsType().get(position).getPurchaseLimit() + "件)");
            }
            // goodsTypeList is read by chip position, so it must line up with the chips of this
            // layout.
            goodsType = goodsTypeList.get(position);
            attribute = response.getBarterGoods().getGoodsType().get(position).getType();
            if (attribute.equals(response.getBarterGoods().getGoodsType().get(position).getType())) {
                mAutoFlowLayout.getChildAt(position).setSelected(true);
            }
            mStock.setText(response.getBarterGoods().getGoodsType().get(position).getQuantity());
            stock = response.getBarterGoods().getGoodsType().get(position).getQuantity();
            mPrice = response.getBarterGoods().getGoodsType().get(position).getBarterPrice();
            mCashRate = response.getBarterGoods().getGoodsType().get(position).getCashRate();
            Xiangou = response.getBarterGoods().getGoodsType().get(position).getPurchaseLimit();
            // mData's quantity and type id follow the reset quantity and the new spec id.
            mData.setGoodNumber("" + num);
            updatePriceUI(mPrice, mCashRate, this.num);
            typeId = response.getBarterGoods().getGoodsType().get(position).getId();
            selectContent.put("mTypeId", typeId);
            goodsType = response.getBarterGoods().getGoodsType().get(position).getType();
            mData.setTypeId(response.getBarterGoods().getGoodsType().get(position).getId());
            response.getBarterGoods().getGoodsType().get(position).setSelect(true);
            // A spec whose quantity is "0" can still be selected and only raises a toast. The cart
            // and buy buttons later refuse it by testing the mStock text.
            if ("0".equals(response.getBarterGoods().getGoodsType().get(position).getQuantity()))
            {
                ToastUtil.showShortToast("此商品库存不足");
            }

        });

        TextView tvQueren = contentView.findViewById(R.id.tv_queren);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPopWindowDismiss();
            }
        });
        iv_pow_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPopWindowDismiss();
            }
        });
        // Confirm redraws the price, writes the spec and quantity into the spec row and re-checks
        // the delivery button that matches picktype. It continues to createOrder only when
        // payStatus is 1, that is, when the buy button opened the popup.
        tvQueren.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                updatePriceUI(mPrice, mCashRate, num);
                // The spec row reads as type*num, for example "Large*2". The cart and buy buttons
                // test this row against its placeholder text.
                tv_guige.setText(goodsType + "*" + num);
                if (picktype == 1)
                {
                    peisong1.setChecked(true);
                }
                else if (picktype == 2){
                    peisong2.setChecked(true);
                }
                else if (picktype == 3)
                {
                    peisong3.setChecked(true);
                }
                if (payStatus ==1)
                {
                    createOrder();
                }

                setPopWindowDismiss();
            }
        });
        mProductNumber.setText(String.valueOf(num));
        //加数量，最多不能超过库存和限购数量
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With a negotiated price (-1) the quantity stays fixed.
                if (Integer.parseInt(mPrice)==-1){
                    return;
                }
                // Stops when num reaches the stock or the purchase limit. With stock 4 and a limit
                // of 2, taps go from 1 to 2 and the next tap shows the toast. With a limit of 0
                // the limit test never matches, because num starts at 1, so only the stock caps
                // the quantity.
                if (num == Integer.parseInt(stock)||num==Xiangou) {
                    ToastUtil.showShortToast("不能再加了!");
                } else {
                    if (num < Integer.parseInt(stock)) {
                        num = num+1;
                    }
                    mProductNumber.setText(String.valueOf(num));
                    // The quantity label, mData and the price labels are updated together, so
                    // addShopCar, which reads the label, gets the same number.
                    mData.setGoodNumber(num + "");
                    updatePriceUI(mPrice, mCashRate, num);
                }
            }
        });
        //减数量，最少为 1
        iv_subtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never drops below 1; a tap at 1 does nothing.
                if (num > 1) {
                    num = num-1;
                    mProductNumber.setText(String.valueOf(num));
                    mData.setGoodNumber(num + "");
                    updatePriceUI(mPrice, mCashRate, num);
                }
            }
        });
        // Only type 1 displays the popup. Type 0 leaves it built but hidden, so its views can be
        // written to.
        if (sType == 1) {
            View rootView = LayoutInflater.from(this).inflate(R.layout.barter_product_detail_activity, null);
            mPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            backgroundAlpha(0.4f);
        }
    }

    /**
     * Dismisses and drops the popup, so the next showPopupWindow call builds a new one. It does
     * nothing when no popup is held.
     */
    private void setPopWindowDismiss() {
        if (mPopWindow != null) {
            mPopWindow.dismiss();
            mPopWindow = null;
        }
    }

    /**
     * Redraws the page totals and the popup unit prices for price_s and num. cash comes from
     * AmountUtils.calculateCash using the rate clamped at 0, and mie (米额) is price minus cash. The
     * fee string from AmountUtils.calculateFee is multiplied by num. Page labels show totals
     * (price*num, mie*num, cash*num and the total fee), while popup labels show per-unit values.
     */
    private void updatePriceUI(String price_s, String cashRate_s, int num) {
        if (TextUtils.isEmpty(price_s)) {
            return;
        }
        int price = Integer.valueOf(price_s);
        // A negative rate is replaced by "0" before parsing, so "-1" gives 0 and "30" stays 30.
        // cashRate_s must be a non-null integer string.
        int cashRate = Integer.parseInt(Integer.parseInt(cashRate_s) < 0 ? "0" : cashRate_s);
        int cash = AmountUtils.calculateCash(price, cashRate);
        int mie = price - cash;
        String feePrice = AmountUtils.calculateFee(price);
        // Example: a fee of "1.333" with num 2 gives 2.666, which rounds up to 2.67. ROUND_UP
        // rounds away from zero, so 2.661 also becomes 2.67.
        String totalFeePrice = new BigDecimal("" + feePrice).multiply(new BigDecimal("" + num)).setScale(2, BigDecimal.ROUND_UP).toString();
        // A price of -1 marks a negotiated price. The amounts are hidden, the cart button is made
        // unclickable and greyed out, and the buy button is relabelled for navigation; onClick
        // later chooses its action by that label.
        if (price == -1) {
            mTotalAmount.setText("面议");
            tvMie.setVisibility(View.GONE);
            tvCash.setVisibility(View.GONE);
            tvFee.setVisibility(View.GONE);
            mTvPrice.setText("面议");
            mTvMie.setVisibility(View.GONE);
            mTvCash.setVisibility(View.GONE);
            mTvFee.setVisibility(View.GONE);
            add_shop_car.setClickable(false);
            add_shop_car.setBackground(getResources().getDrawable(R.drawable.shape_button_car_hui_bg));
            immediate_buy.setText("一键导航");
        } else {
            // The page total is the unit price times the quantity, so price 100 with num 3 shows
            // 300.
            mTotalAmount.setText("" + price * num);
            tvMie.setVisibility(View.VISIBLE);
            tvCash.setVisibility(View.VISIBLE);
            tvFee.setVisibility(View.VISIBLE);
            tvMie.setText("米额" + mie*num);
            tvCash.setText("现金" + cash*num);
            tvFee.setText("手续费" + totalFeePrice);
            mTvPrice.setText("" + price);
            mTvMie.setVisibility(View.VISIBLE);
            mTvCash.setVisibility(View.VISIBLE);
            mTvFee.setVisibility(View.VISIBLE);
            mTvMie.setText("米额" + mie );
            mTvCash.setText("现金" + cash);
            mTvFee.setText("手续费" + feePrice);
            add_shop_car.setClickable(true);
            add_shop_car.setBackground(getResources().getDrawable(R.drawable.shape_button_car_bg));
            immediate_buy.setText("立即购买");
        }
    }

    /**
     * Reads the saved token, takes productId and userId, sizes the banner to 16:9 of the screen
     * width, sends the first detail request and sets the layout managers of the two lists.
     */
    protected void initView() {
        token = Sphelper.getString(this, "Token", "token");
        // getExtras() must be non-null, so the activity has to be started with extras. userId is
        // read only when productId is present, and isSingIn needs both token and userId.
        if (getIntent().getExtras().get("productId") != null) {
            mProductId = String.valueOf(getIntent().getExtras().get("productId"));
            userId = Sphelper.getString(this, "userId", "user_id");
        }
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int mScreenWidth=metrics.widthPixels;
        int screenWidth = UIUtil.getScreenWidth(LitePalApplication.getContext());
        // The 16:9 height is computed from the width. For example, a 1080-pixel-wide screen gives
        // about 607.5, which is truncated to 607.
        int height = (int) (screenWidth / 1.7777778f);
        /*以下两句获取MZBanner的布局*/
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBanner.getLayoutParams();
        layoutParams.height = height;
        mBanner.setLayoutParams(layoutParams);
        mBanner.post(new Runnable() {
            @Override
            public void run() {
                Log.e("banner高度",String.valueOf(mBanner.getHeight()));
            }
        });
        // The response arrives asynchronously, so the layout managers set below are in place
        // before it is handled on the main thread.
        barterProductDetail();
        mImgRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Recommendations appear in a two-column staggered grid.
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        mLayoutManager = mStaggeredGridLayoutManager;
        lvRecommend.setLayoutManager(mStaggeredGridLayoutManager);

    }

    /**
     * Handles every bound button by view id. Actions that need a login check isSingIn and open the
     * login screen when it fails.
     */
    @OnClick({R.id.iv_back, R.id.collect_ly, R.id.add_shop_car,R.id.immediate_buy, R.id.shop_car, R.id.company_address, R.id.more_evaluate_ly, R.id.company_phone, R.id.kf_lt, R.id.tv_guige, R.id.fx,R.id.hhh,R.id.go_store})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.collect_ly:
                // The local flag flips before the request is sent. The icon changes only when the
                // server answers with code "1".
                if (isSingIn()) {
                    if (mCollectState.equals("1")) {
                        mCollectState = "0";
                        colletOrCancel("0");
                    } else {
                        mCollectState = "1";
                        colletOrCancel("1");
                    }
                } else {
                    initToLogIn();
                }
                break;
            case R.id.add_shop_car:
                // The cart button checks the stock label for "0" first, then checks the spec row
                // for its placeholder text 请选择商品规格, which means no spec has been applied yet.
                if (mStock.getText().toString().equals("0")) {
                    ToastUtil.showShortToast("您所添加的商品库存数量不足，请重新选择");
                } else
                    {
                        if (tv_guige.getText().toString().equals("请选择商品规格"))
                        {
                            ToastUtil.showShortToast("请选择商品规格");
                        }else
                            {
                            if (isSingIn()) {
                                // Delivery codes 2 and 3 need a saved address. getAddressList adds
                                // to the cart when one exists and opens the new-address screen
                                // otherwise, while code 1 adds to the cart directly.
                                if (picktype == 2 || picktype == 3) {
                                    getAddressList();
                                } else {
                                    addShopCar();
                                }
                            } else {
                                ToastUtil.showShortToast("请登录后添加");
                                initToLogIn();
                            }
                        }

                    }
                break;
            case R.id.company_address:
                // Opens the shop location only after the details have supplied coordinates.
                if (mMarkLatLng != null) {
                    Intent storeIntent = new Intent();
                    storeIntent.putExtra("title", mData.getShopName());
                    storeIntent.putExtra("address", mData.getShopAddress());
                    storeIntent.putExtra("latlng", mMarkLatLng);
                    storeIntent.setClass(BarterProductDetailActivity.this, BarterShopLoactionActivity.class);
                    startActivity(storeIntent);
                }
                break;
            case R.id.company_phone:
                // The dialog cannot be cancelled by touch. Its confirm button dials phoneNumber
                // through ToolUtils.call, and both of its buttons close it.
                BarterCallPhoneDialogFragment callPhoneDialog = new BarterCallPhoneDialogFragment(BarterProductDetailActivity.this, phoneNumber);
                callPhoneDialog.show(getSupportFragmentManager(), "call");
                callPhoneDialog.setCancelable(false);
                callPhoneDialog.setOnDialogClickListener(new BarterCallPhoneDialogFragment.OnDialogClickListener() {
                    @Override
                    public void onSureClickListener() {
                        ToolUtils.call(BarterProductDetailActivity.this, phoneNumber);
                        callPhoneDialog.dismiss();
                    }

                    @Override
                    public void onCancelClickListener() {
                        callPhoneDialog.dismiss();
                    }
                });
                break;
            case R.id.more_evaluate_ly:
                Intent intent = new Intent(BarterProductDetailActivity.this, BarterProductEvaluateActivity.class);
                intent.putExtra("goodid", goodsId);
                startActivity(intent);
                break;
            case R.id.shop_car:
                // The global to-shop-car flag is set to "1" before the login check, so it is set
                // even when the login screen opens instead.
                GloableConstant.getInstance().setToShopCar("1");
                if (isSingIn()) {
                    Intent shopCarIntent = new Intent(BarterProductDetailActivity.this, BarterShopCarActivity.class);
                    startActivity(shopCarIntent);
                } else {
                    initToLogIn();
                }
                break;
            case R.id.tv_guige:
                // From the spec row, the popup only picks a spec and quantity; its confirm button
                // does not order.
                payStatus = 0;
                showtype = 1;
                showPopupWindow(1);
                break;
            case R.id.immediate_buy:
                String buyText = immediate_buy.getText().toString().trim();
                // The label decides the button's role. 一键导航, set by updatePriceUI for a negotiated
                // price, opens the shop location like the address row does. Otherwise the stock
                // and spec checks run, and the popup opens with payStatus 1 so that its confirm
                // button places the order.
                if (buyText.equals("一键导航")) {
                    if (mMarkLatLng != null) {
                        Intent storeIntent = new Intent();
                        storeIntent.putExtra("title", mData.getShopName());
                        storeIntent.putExtra("address", mData.getShopAddress());
                        storeIntent.putExtra("latlng", mMarkLatLng);
                        storeIntent.setClass(BarterProductDetailActivity.this, BarterShopLoactionActivity.class);
                        startActivity(storeIntent);
                    }
                }else
                {

                    if (mStock.getText().toString().equals("0")) {
                        ToastUtil.showShortToast("您所购买的商品库存数量不足，请重新选择");
                    } else
                        {
                        if (tv_guige.getText().toString().equals("请选择商品规格"))
                        {
                            ToastUtil.showShortToast("请选择商品规格");
                        }else
                            {
                            payStatus = 1;
                            showPopupWindow(1);
                        }
                    }
                }
                break;
            //客服弹窗
            case R.id.kf_lt:
                Log.e("userId", userId);
                // The chat page takes the ids as query values. For example, user 7, shop owner 9
                // and goods 42 give BASE_URL + "/Chat?userId=7&toUserId=9&dGoodsId=42".
                String chatUrl = Url.BASE_URL + "/Chat?userId=" + userId +"&toUserId="+shopUserId+"&dGoodsId="+ goodsId;
                Log.e("Url", chatUrl);
                Intent intent1 = new Intent(this, WebviewActivity.class);
                intent1.putExtra("url", chatUrl);
                startActivity(intent1);
                break;
            //分享
            case R.id.fx:
                Log.e("fx","111111");
                Log.e("id", sId);
                Log.e("shopName", shopName);
                Log.e("details", details);
                Log.e("shopLogo", shopLogo);

                // Shares a goods link built from sId, with the shop name as the title, the
                // description as the text and the shop logo as the image, plus a bundled icon.
                ShareUtil.showSharePopWindow1(this,"1",Url.BASE_URL + "/Goods?goodsId="+ sId,shopName, details, shopLogo ,R.mipmap.splashicon9);
                break;
            case R.id.hhh:
            case R.id.go_store:
                // Both the store row and the hhh view open the store page, and storeId must parse
                // as an int.
                Log.e("店铺id",storeId);
                Intent storeintent = new Intent(BarterProductDetailActivity.this,StoreDetailsActivity.class);
                storeintent.putExtra("id",Integer.parseInt(storeId));
                startActivity(storeintent);
                break;
            default:
                break;
        }
    }

    /**
     * Requests the recommendation list with the saved token and user id, queued with what 6. On
     * code 1 it parses the body as FeiLei1Bean, shows the suggestion block and attaches a
     * RecommendAdapter whose item clicks come back to ItemOnclick. Code 0 shows the server
     * message, and a failed request is only logged.
     */
    private void jqinggou() {
        request = NoHttp.createJsonObjectRequest(Url.QianggouList, RequestMethod.POST);
        // The token travels in the JWTToken header, and the user id goes in as a form field.
        request.addHeader("JWTToken", Sphelper.getString(this,"Token","token"));//在请求头中添加token
        request.add("userId",Sphelper.getString(this,"userId","user_id"));
        mQueue.add(6, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Gson gson = new Gson();
                Log.e("猜你喜欢ddd", String.valueOf(response));
                Log.e("数据该喝喝", String.valueOf(response.get().toString()));
                try {
                    int code = response.get().getInt("code");
                    if (code == 1) {
                        FeiLei1Bean feiLeibean = gson.fromJson(response.get().toString(), FeiLei1Bean.class);
                        listData = feiLeibean.getData();

                        Log.e("猜你喜欢list", String.valueOf("" + listData.size()));
                        // The suggestion block is made visible only after a successful parse.
                        llTodaySuggest.setVisibility(View.VISIBLE);

                        tuiJianAdapter = new RecommendAdapter(BarterProductDetailActivity.this, listData);
                        lvRecommend.setAdapter(tuiJianAdapter);
                        setListen();
                    } else if (code == 0) {
                        ToastUtil.showLongToast(response.get().getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                Log.i("登录失败数据",response+"1111");
            }

            @Override
            public void onStart(int what) {
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Item clicks in the recommendation adapter are routed to ItemOnclick of this activity.
     */
    private void setListen() {
        tuiJianAdapter.setOnItemClickListener1(this);
    }

    @Override
    public void ItemOnclick(int position, int tag) {
        Intent intent = new Intent();
        intent.putExtra("productId", listData.get(position).getId());
        intent.setClass(BarterProductDetailActivity.this, BarterProductDetailActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (startCount == 0) {
            startCount = startCount + 1;
        } else {
            barterProductDetail();
        }
    }

    /**
     * Fetches the product by goodId and userId (what 3). On code 1 it fills the page from the
     * parsed BarterProductDetailResponse: header counts and shop score, banner, delivery buttons,
     * spec chips and selection fields, latest review, favourite icon, description, detail images
     * and shop block. Any other code shows the server message, and failures are ignored.
     */
    private void barterProductDetail() {
        request = NoHttp.createJsonObjectRequest(Url.BARTERPRODUCTDETIAL, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this,"Token","token"));
        request.add("goodId", mProductId);
        request.add("userId", userId);
        Log.e("路径",Url.BARTERPRODUCTDETIAL);
        Log.e("参数",mProductId+"  "+userId);
        mQueue.add(3, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> jsonResponse) {
                Gson gson = new Gson();
                try {
                    int code = jsonResponse.get().getInt("code");
                    if (code == 1) {
                        response = gson.fromJson(jsonResponse.get().toString(), BarterProductDetailResponse.class);
                        Log.d("response", "onSucceed: " + jsonResponse);
                        Log.d("response1", "onSucceed: "+response.toString());
                        shopName = response.getBarterGoods().getShopName();
                        Log.e("Peng1", response.toString());
                        Log.e("详情字段", response.getBarterGoods().getShopUserId()+"");
                        sId = response.getBarterGoods().getId();
                        tv_title.setText(shopName);
                        String salesCount = response.getBarterGoods().getSalesCount();
                        String evaCount = response.getBarterGoods().getEvaCount();
                        // Sold and review counts are shown as the strings the server sent.
                        ysCount.setText("已售" + salesCount + "件");
                        shopPingjia.setText("宝贝评价(" + evaCount + ")");
                        Log.e("评分ddd",String.valueOf(response.getBarterGoods().getShopScore()));
                        // The score text keeps its decimals while the stars take the truncated
                        // integer, so 4.8 shows 4.8分 and 4 stars.
                        float score = response.getBarterGoods().getShopScore();
                        pingfenNum.setText(String.valueOf(score)+"分");
                        pingjia.setStar((int) score);

                        shopUserId = response.getBarterGoods().getShopUserId();
                        storeId = response.getBarterGoods().getAutId();
                        mainPhoto1 = response.getBarterGoods().getMainPhoto();
                        // This loads into the popup thumbnail, which exists only after
                        // onWindowFocusChanged has built a popup.
                        Glide.with(BarterProductDetailActivity.this).load(response.getBarterGoods().getMainPhoto()).into(iv_thumbnail);
                        goodsId = response.getBarterGoods().getId();
                        if (response.getBarterGoods() != null) {
                            mData = response.getBarterGoods();
                            // pop_stock is cached for rebuilt popups. mStock first shows the goods
                            // stock with the 件 suffix, and is overwritten by the first spec's bare
                            // quantity when specs exist.
                            pop_stock = response.getBarterGoods().getStock();
                            if (response.getBarterGoods().getStock() != null) {
                                stock = response.getBarterGoods().getStock();
                                mStock.setText(response.getBarterGoods().getStock() + "" + "件");
                            }
                            if (response.getBarterGoods().getLatAndLong() != null &&
                                    !response.getBarterGoods().getLatAndLong().equals("")) {
                                // latAndLong is split by ToolUtils.ToLine, with element 1 taken as
                                // latitude and element 0 as longitude. Double.valueOf throws on
                                // non-numeric parts.
                                mMarkLat = Double.valueOf(ToolUtils.ToLine(response.getBarterGoods().getLatAndLong()).get(1));
                                mMarkLong = Double.valueOf(ToolUtils.ToLine(response.getBarterGoods().getLatAndLong()).get(0));
                                mMarkLatLng = new MapUtil.LatLng(mMarkLat, mMarkLong);
                            }

                            List<String> strings = new ArrayList<>();
                            // Banner images come from the goodsPhoto list. When that list is null,
                            // empty or splits into nothing, the single main photo is used instead.
                            if (response.getBarterGoods().getGoodsPhoto() != null && !response.getBarterGoods().getGoodsPhoto().equals("") && ToolUtils.stringToList(response.getBarterGoods().getGoodsPhoto()).size() > 0) {
                                strings = ToolUtils.stringToList(response.getBarterGoods().getGoodsPhoto());
                            } else {
                                strings.add(response.getBarterGoods().getMainPhoto());
                            }
                            if (strings != null && strings.size() > 0) {
                                // bannerlist is cleared so that a reload does not append a second
                                // copy of the paths.
                                bannerlist.clear();
                                for (int i = 0; i < strings.size(); i++) {
                                    Log.e("轮播路径",strings.get(i));
                                    bannerlist.add(strings.get(i));
                                }

                                int totalNum = strings.size();
                                // The position counter starts at 1/N, and onPageSelected writes
                                // position+1, so page 0 of 5 reads 1/5.
                                tvPosition.setText("1/" + totalNum);
                                int screenWidth = UIUtil.getScreenWidth(LitePalApplication.getContext());
                                Log.e("宽度",String.valueOf(screenWidth));
                                Log.e("高度",String.valueOf((int) (screenWidth / 1.3333334f)));
                                // Tapping a page opens the picture browser with all banner paths
                                // and the index of the tapped page.
                                mBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                                    @Override
                                    public void onPageClick(View view, int position) {
                                        Log.e("点击轮播",String.valueOf(position));
                                        Intent intent1 = new Intent();
                                        intent1.putStringArrayListExtra("images", (ArrayList<String>) bannerlist);
                                        intent1.putExtra("position" , position);
                                        intent1.setClass(BarterProductDetailActivity.this, PictureBrowseActivity.class);
                                        startActivity(intent1);
                                    }
                                });
                                mBanner.setIndicatorVisible(false);
                                // Each banner page is built and filled by a BannerViewHolder.
                                mBanner.setPages(strings, new MZHolderCreator<BannerViewHolder>() {
                                    @Override
                                    public BannerViewHolder createViewHolder() {
                                        return new BannerViewHolder();
                                    }
                                });
                                mBanner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        tvPosition.setText((position + 1) + "/" + totalNum);
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });

                            }

                            mBanner.start();
                            deliveType = response.getBarterGoods().getDeliveType();
                            // deliveType is searched for the digits 1, 2 and 3. For example, "1,3"
                            // makes the first and third buttons visible.
                            if (deliveType.contains("1")) {
                                peisong1.setVisibility(View.VISIBLE);
                            }
                            if (deliveType.contains("2")) {
                                peisong2.setVisibility(View.VISIBLE);
                            }
                            if (deliveType.contains("3")) {
                                peisong3.setVisibility(View.VISIBLE);
                            }

                            // Re-checks the button for the current picktype, so a reload keeps the
                            // user's choice. Checking fires the listeners set in onCreate, which
                            // store the same code again.
                            if (picktype == 1) {
                                Log.e("配送方式_s","1111111");
                                peisong1.setChecked(true);
                            }
                            else if (picktype == 2) {
                                Log.e("配送方式_s","2222222");
                                peisong2.setChecked(true);
                            }
                            else if (picktype == 3) {
                                Log.e("配送方式_s","3333333");
                                peisong3.setChecked(true);
                            }

                            // getGoodsType must be non-null here, as this loop calls size() on it
                            // before the null check below.
                            for (int i = 0; i < response.getBarterGoods().getGoodsType().size(); i++) {
                                if (i == 0) {
                                    states.put(i, true);
                                } else {
                                    states.put(i, false);
                                }
                            }
                            pop_goodsType = response.getBarterGoods().getGoodsType();
                            if (response.getBarterGoods().getGoodsType() != null && response.getBarterGoods().getGoodsType().size() > 0) {
                                // Rebuilds the chips in the popup layout that is current at this
                                // point and seeds every shared selection field from spec 0.
                                // Because of this, the cart and buy buttons work without the popup
                                // ever being opened.
                                mAutoFlowLayout.removeAllViews();
                                for (int i = 0; i < response.getBarterGoods().getGoodsType().size(); i++) {
                                    String type = response.getBarterGoods().getGoodsType().get(i).getType();
                                    goodsTypeList.add(type);
                                    View child = LayoutInflater.from(BarterProductDetailActivity.this).inflate(R.layout.item_good_type, null);
                                    TextView textView = (TextView) child.findViewById(R.id.good_type);
                                    textView.setText(type);
                                    mAutoFlowLayout.addView(child);
                                }
                                mAutoFlowLayout.getChildAt(0).setSelected(true);
                                response.getBarterGoods().getGoodsType().get(0).setSelect(true);
                                attribute = response.getBarterGoods().getGoodsType().get(0).getType();
                                pop_quantity = response.getBarterGoods().getGoodsType().get(0).getQuantity();
                                mStock.setText(response.getBarterGoods().getGoodsType().get(0).getQuantity());
                                stock = response.getBarterGoods().getGoodsType().get(0).getQuantity();
                                mPrice = response.getBarterGoods().getGoodsType().get(0).getBarterPrice();
                                mCashRate = response.getBarterGoods().getGoodsType().get(0).getCashRate();
                                Xiangou = response.getBarterGoods().getGoodsType().get(0).getPurchaseLimit();
                                mProductNumber.setText(String.valueOf(num));
                                mData.setGoodNumber(num + "");
                                int price = Integer.valueOf(mPrice);
                                updatePriceUI(mPrice, mCashRate, BarterProductDetailActivity.this.num);
                                typeId = response.getBarterGoods().getGoodsType().get(0).getId();
                                mData.setTypeId(response.getBarterGoods().getGoodsType().get(0).getId());
                                goodsType = goodsTypeList.get(0);
                                // The spec row shows spec 0 with the current quantity, for example
                                // "Large*1". This replaces the placeholder that the cart and buy
                                // buttons test against.
                                tv_guige.setText(goodsType + "*" + num);
                                Log.e("类型操作",goodsTypeList.get(0));
                                //将选中数量、类型、数量、价格赋值到弹窗，方便一键提交订单
                                selectContent.clear();
                                selectContent.put("good_type", response.getBarterGoods().getGoodsType().get(0).getType());
                                selectContent.put("xiangou", response.getBarterGoods().getGoodsType().get(0).getPurchaseLimit() + "");
                                // As in the popup handler, a -1 price is stored as 面议 and then
                                // gets no cashRate entry.
                                if (Integer.parseInt(response.getBarterGoods().getGoodsType().get(0).getBarterPrice()) == -1) {
                                    selectContent.put("price", "面议");
                                } else {
                                    selectContent.put("price", response.getBarterGoods().getGoodsType().get(0).getBarterPrice());
                                    selectContent.put("cashRate", response.getBarterGoods().getGoodsType().get(0).getCashRate());
                                }
                                if (response.getBarterGoods().getGoodsType().get(0).getPurchaseLimit() == 0) {
                                    mTvXiangou.setText("");
                                } else {
                                    mTvXiangou.setText("(每人限购" + response.getBarterGoods().getGoodsType().get(0).getPurchaseLimit() + "件)");
                                }
                                selectContent.put("logo", response.getBarterGoods().getMainPhoto());
                                selectContent.put("mShopId", response.getBarterGoods().getAutId());
                                selectContent.put("mGoodId", response.getBarterGoods().getId());
                                // mTypeId starts as the goods' own typeId. It is replaced by the
                                // spec id whenever a chip is clicked.
                                selectContent.put("mTypeId", response.getBarterGoods().getTypeId());
                                selectContent.put("shopName", response.getBarterGoods().getShopName());
                                selectContent.put("shopPhoto", response.getBarterGoods().getGoodsPhoto());
                                selectContent.put("shopDescribe", response.getBarterGoods().getDetails());
                                selectContent.put("goodsName", response.getBarterGoods().getGoodsName());

                                // Click handler for the chips built here. It resets the quantity
                                // and copies the clicked spec into the shared fields, as the
                                // handler in showPopupWindow does, but it leaves mCashRate and the
                                // cashRate entry unchanged.
                                mAutoFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position, View child) {
                                        mProductNumber.setText("1");
                                        num = 1;
                                        // Chip 0 is cleared first because it was preselected
                                        // during the load.
                                        if (position != 0) {
                                            mAutoFlowLayout.getChildAt(0).setSelected(false);
                                            response.getBarterGoods().getGoodsType().get(0).setSelect(false);
                                        }
                                        for (int i = 0; i < response.getBarterGoods().getGoodsType().size(); i++) {
                                            if (i == position) {
                                                mAutoFlowLayout.getChildAt(position).setSelected(true);
                                                response.getBarterGoods().getGoodsType().get(position).setSelect(true);
                                            } else {
                                                mAutoFlowLayout.getChildAt(position).setSelected(false);
                                                response.getBarterGoods().getGoodsType().get(position).setSelect(false);
                                            }
                                        }
                                        selectContent.put("good_type", response.getBarterGoods().getGoodsType().get(position).getType());
                                        if (Integer.parseInt(response.getBarterGoods().getGoodsType().get(position).getBarterPrice()) == -1) {
                                            selectContent.put("price", "面议");
                                        } else {
                                            selectContent.put("price", response.getBarterGoods().getGoodsType().get(position).getBarterPrice());
                                        }
                                        selectContent.put("xiangou", response.getBarterGoods().getGoodsType().get(position).getPurchaseLimit() + "");
                                        if (response.getBarterGoods().getGoodsType().get(position).getPurchaseLimit() == 0) {
                                            mTvXiangou.setText("");
                                        } else {
                                            mTvXiangou.setText("(每人限购" + response.getBarterGoods().getGoodsType().get(position).getPurchaseLimit() + "件)");
                                        }
                                        goodsType = goodsTypeList.get(position);
                                        attribute = response.getBarterGoods().getGoodsType().get(position).getType();
                                        if (attribute.equals(response.getBarterGoods().getGoodsType().get(position).getType())) {
                                            mAutoFlowLayout.getChildAt(position).setSelected(true);
                                        }
                                        mStock.setText(response.getBarterGoods().getGoodsType().get(position).getQuantity());
                                        stock = response.getBarterGoods().getGoodsType().get(position).getQuantity();
                                        mPrice = response.getBarterGoods().getGoodsType().get(position).getBarterPrice();
                                        Xiangou = response.getBarterGoods().getGoodsType().get(position).getPurchaseLimit();
                                        mData.setGoodNumber("" + num);
                                        updatePriceUI(mPrice, mCashRate, num);
                                        typeId = response.getBarterGoods().getGoodsType().get(position).getId();
                                        selectContent.put("mTypeId", typeId);
                                        goodsType = response.getBarterGoods().getGoodsType().get(position).getType();
                                        mData.setTypeId(response.getBarterGoods().getGoodsType().get(position).getId());
                                        response.getBarterGoods().getGoodsType().get(position).setSelect(true);
                                        if ("0".equals(response.getBarterGoods().getGoodsType().get(position).getQuantity()))
                                        {
                                                ToastUtil.showShortToast("此商品库存不足");
                                        }
                                    }
                                });

                            }
                            // The review block shows the single user review in the response.
                            // Without one, it shows the no-review label and hides the link to more
                            // reviews.
                            if (response.getBarterGoods().getUserEvaluate() != null) {
                                String userPortrait = response.getBarterGoods().getUserEvaluate().getUserPortrait();
                                Glide.with(BarterProductDetailActivity.this).load(userPortrait).into(mPhoto);
                                mEvaluateModular.setVisibility(View.VISIBLE);
                                Glide.with(BarterProductDetailActivity.this).load(response.getBarterGoods().getUserEvaluate().getUserPortrait());
                                mNickName.setText(response.getBarterGoods().getUserEvaluate().getUserName());
                                // The score string is rounded up for the stars, so "3.2" gives 4
                                // stars. Float.valueOf throws on non-numeric text.
                                float r = (float) Math.ceil(Float.valueOf(response.getBarterGoods().getUserEvaluate().getScore()));
                                Log.e("mRatingBar", r + "---" +response.getBarterGoods().getUserEvaluate().getScore());
                                mRatingBar.setStar((int) r);
                                String content = response.getBarterGoods().getUserEvaluate().getContent();
                                if (TextUtils.isEmpty(content)) {
                                    mCommitContent.setText("该用户什么评论也没写");
                                } else {
                                    mCommitContent.setText(content);
                                }
                                tvNoEvaluate.setVisibility(View.GONE);
                                moreEvaluateLy.setVisibility(View.VISIBLE);
                            }
                            else{
                                mEvaluateModular.setVisibility(View.GONE);
                                tvNoEvaluate.setVisibility(View.VISIBLE);
                                moreEvaluateLy.setVisibility(View.GONE);
                            }
                            // A collection status of "0" shows the outline icon, and any other
                            // value shows the collected icon. getCollectionStatus must be
                            // non-null.
                            if (response.getBarterGoods().getCollectionStatus().equals("0")) {
                                mCollectImg.setBackgroundResource(R.mipmap.icon_barter_collect);
                            } else {
                                mCollectImg.setBackgroundResource(R.mipmap.collect_pre);
                            }
                            mTitle.setText(response.getBarterGoods().getName());
                            details = response.getBarterGoods().getDetails();
                            if (!TextUtils.isEmpty(details)) {
                                // The literal text "&amp;nbsp;" is turned into a space before
                                // display, so "A&amp;nbsp;B" shows as "A B".
                                if (details.contains("&amp;nbsp;")) {
                                    details = details.replace("&amp;nbsp;"," ");
                                }
                                mDescribe.setText(details);
                            }
                            List<String> images = new ArrayList<>();

                            // The pictures string is split by ToolUtils.stringToList into the
                            // detail image list.
                            for (int i = 0; i < ToolUtils.stringToList(response.getBarterGoods().getPictures()).size(); i++) {
                                images.add(ToolUtils.stringToList(response.getBarterGoods().getPictures()).get(i));
                            }

                            if (images.size() > 0) {
                                // Nested scrolling is turned off so that the image list scrolls
                                // with the page instead of by itself.
                                mImgRecyclerView.setNestedScrollingEnabled(false);
                                mImgRecyclerView.setAdapter(new CommonAdapter<String>(BarterProductDetailActivity.this, R.layout.item_detail_image, images) {
                                    @Override
                                    protected void convert(ViewHolder holder, String s, final int position) {
                                        // Each image fills the screen width minus 12dp on each
                                        // side, at 4:3. For example, a 1080-pixel screen where
                                        // 12dp is 36 pixels gives 1008 wide and 756 high.
                                        int screeinWidth = UIUtil.getScreenWidth(LitePalApplication.getContext()) - (int)(UIUtil.dp2px(LitePalApplication.getContext(),12)*2);
                                        Log.e("宽度1",String.valueOf(screeinWidth));
                                        int height = (int) (screeinWidth/1.3333334f);
                                        Log.e("高度1",String.valueOf(height));
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screeinWidth, height);
                                        holder.getView(R.id.image).setLayoutParams(layoutParams);
                                        // Paths that contain Url.HTTP load as they are, and all
                                        // other paths are prefixed with Url.BASEIMAGE.
                                        if (s.contains(Url.HTTP)) {
                                            Glide.with(BarterProductDetailActivity.this).load(s).
                                                    apply(GloableConstant.getInstance().getDefaultOption()).into((ImageView) holder.getView(R.id.image));
                                        } else {
                                            Glide.with(BarterProductDetailActivity.this).load(Url.BASEIMAGE + s).
                                                    apply(GloableConstant.getInstance().getDefaultOption()).into((ImageView) holder.getView(R.id.image));

                                        }
                                        holder.setOnClickListener(R.id.image, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent();
                                                // Tapping an image opens the picture browser with
                                                // every detail image and the tapped index.
                                                intent.putStringArrayListExtra("images", (ArrayList<String>) images);
                                                intent.putExtra("position" , position);
                                                intent.setClass(BarterProductDetailActivity.this, PictureBrowseActivity.class);
                                                startActivity(intent);
                                            }
                                        });

                                    }
                                });
                            }
                            // Seeds the favourite flag that onClick flips.
                            mCollectState = response.getBarterGoods().getCollectionStatus();
                            mShopId = response.getBarterGoods().getAutId();
                            shopLogo = response.getBarterGoods().getShopLogo();
                            Glide.with(BarterProductDetailActivity.this).load(response.getBarterGoods().getShopLogo()).
                                    apply(GloableConstant.getInstance().getProductDefaultOption()).into(mShopPhoto);
                            mCompanyName.setText(response.getBarterGoods().getShopName());
                            phoneNumber = response.getBarterGoods().getShopTel();
                            Log.e("Peng1", phoneNumber + "---");
                            // The address line joins province, city, county and street with no
                            // separators after the 地址： label.
                            mCompanyAddress.setText("地址：" + response.getBarterGoods().getProvince() + response.getBarterGoods().getCity()
                                    + response.getBarterGoods().getCounty() + response.getBarterGoods().getShopAddress());


                        } else {
                            ToastUtil.showShortToast("数据为空");
                        }
                    } else {
                        ToastUtil.showShortToast(jsonResponse.get().getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {

            }

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }


    /**
     * Posts the current selection to the cart endpoint: product, shop, user, unit price, quantity,
     * spec id and name, and delivery code. Code "1" shows a success toast, any other code shows
     * the server message, and a failed request shows its error text.
     */
    private void addShopCar() {
        Map<String, String> map = new HashMap<>();
        map.put("itemId", mProductId);
        map.put("shopId", mShopId);
        map.put("userId", Sphelper.getString(this, "userId", "user_id"));
        map.put("price", mPrice);
        // The quantity is read from the popup's quantity label, which the plus and minus buttons
        // keep equal to num.
        map.put("quantity", mProductNumber.getText().toString());
        map.put("typeId", typeId);
        map.put("goodsType", goodsType);
        map.put("deliveryType", ""+picktype);
        Log.i("商品类型>>>>>>>>>>>>>>>>>",""+picktype);
        Log.e("map", map.toString());
        OkHttpUtils.getInstance().post(this, Url.ADDSHOPCARD, map, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("添加成功");
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }

            }
        });
    }



    /**
     * A status of "1" adds the favourite and "0" removes it. On code "1" the icon and toast follow
     * the requested status. Failures and other codes leave the icon as it was, even though onClick
     * has already flipped mCollectState.
     */
    private void colletOrCancel(final String status) {
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", mProductId);
        map.put("userId", Sphelper.getString(this, "userId", "user_id"));
        map.put("status", status);
        OkHttpUtils.getInstance().post(this, Url.COLLRCTORCANCEL, map, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {

            }

            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                if (response.getCode().equals("1")) {
                    if (status.equals("1")) {
                        mCollectImg.setBackgroundResource(R.mipmap.collect_pre);
                        ToastUtil.showShortToast("收藏成功");
                    } else {
                        mCollectImg.setBackgroundResource(R.mipmap.icon_barter_collect);
                        ToastUtil.showShortToast("取消收藏成功");
                    }
                }

            }
        });
    }






    /**
     * Requires a login. With no purchase limit (Xiangou 0) it opens the order screen at once;
     * otherwise Purchase checks the server count first. The intent carries the displayed quantity,
     * total and title, plus the selectContent entries and picktype. Keys never put into
     * selectContent, such as orderId, arrive as null.
     */
    private void createOrder() {

        if (isSingIn()) {
            if(Xiangou == 0){
            Intent intent = new Intent();
            intent.setClass(BarterProductDetailActivity.this, BarterSubOrderActivity.class);
            intent.putExtra("flag", "1");
            intent.putExtra("number", mProductNumber.getText().toString().trim());
            // The total is passed as shown on the page, for example "300", or 面议 for a negotiated
            // price.
            intent.putExtra("mTotalAmount", mTotalAmount.getText().toString().trim());
            intent.putExtra("mTitle", mTitle.getText().toString().trim());

            intent.putExtra("logo", selectContent.get("logo"));
            intent.putExtra("mShopId", selectContent.get("mShopId"));
            intent.putExtra("mGoodId", selectContent.get("mGoodId"));
            intent.putExtra("mTypeId", selectContent.get("mTypeId"));
            intent.putExtra("good_type", selectContent.get("good_type"));
            intent.putExtra("price", selectContent.get("price"));
            intent.putExtra("cashRate", selectContent.get("cashRate"));
            intent.putExtra("shopName", selectContent.get("shopName"));
            intent.putExtra("shopPhoto", selectContent.get("shopPhoto"));
            intent.putExtra("shopDescribe", selectContent.get("shopDescribe"));
            intent.putExtra("goodsName", selectContent.get("goodsName"));
            intent.putExtra("orderId", selectContent.get("orderId"));
            intent.putExtra("shopDescribe", selectContent.get("shopDescribe"));
            intent.putExtra("channel", selectContent.get("shopDescribe"));
            intent.putExtra("picktype", picktype);

            startActivity(intent);}
            else {
                Purchase();
            }
        } else {
            ToastUtil.showShortToast("请登录后添加");
            initToLogIn();
        }
    }

    /**
     * Asks the server how many of this spec the user has already bought (the response data). The
     * order is allowed only if the remaining allowance covers num. Other response codes and
     * failures open nothing.
     */
    private void Purchase() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Sphelper.getString(this, "userId", "user_id"));
        map.put("typeId", typeId);
        OkHttpUtils.getInstance().post(this, Url.CHECKUSERPURCHASECOUNT, map, new GsonResponseHandler<PurchaseCountBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
            @Override
            public void onSuccess(int statusCode, PurchaseCountBean response) {
                if (response.getCode() == 1)
                {
                    int Quantity = response.getData();
                    // Example: with a limit of 5 and 3 already bought, num 2 passes (5-3=2 is not
                    // below 2) and num 3 is refused.
                    if(Xiangou - Quantity < num)
                    {
                        ToastUtil.showShortToast("商品购买数量超过限购数量");
                    }
                    else
                        {
                            Intent intent = new Intent();
                            intent.setClass(BarterProductDetailActivity.this, BarterSubOrderActivity.class);
                            intent.putExtra("flag", "1");
                            intent.putExtra("number", mProductNumber.getText().toString().trim());
                            intent.putExtra("mTotalAmount", mTotalAmount.getText().toString().trim());
                            intent.putExtra("mTitle", mTitle.getText().toString().trim());

                            intent.putExtra("logo", selectContent.get("logo"));
                            intent.putExtra("mShopId", selectContent.get("mShopId"));
                            intent.putExtra("mGoodId", selectContent.get("mGoodId"));
                            intent.putExtra("mTypeId", selectContent.get("mTypeId"));
                            intent.putExtra("good_type", selectContent.get("good_type"));
                            intent.putExtra("price", selectContent.get("price"));
                            intent.putExtra("cashRate", selectContent.get("cashRate"));
                            intent.putExtra("shopName", selectContent.get("shopName"));
                            intent.putExtra("shopPhoto", selectContent.get("shopPhoto"));
                            intent.putExtra("shopDescribe", selectContent.get("shopDescribe"));
                            intent.putExtra("goodsName", selectContent.get("goodsName"));
                            intent.putExtra("orderId", selectContent.get("orderId"));
                            intent.putExtra("shopDescribe", selectContent.get("shopDescribe"));
                            intent.putExtra("channel", selectContent.get("shopDescribe"));
                            intent.putExtra("picktype", picktype);
                            startActivity(intent);
                        }
                }
            }
        });
    }

    private void initToLogIn() {
        Intent intent = new Intent(this, LoginRegisterActivity.class);
        startActivity(intent);
    }

    /**
     * Signed in means both the saved token and the userId read in initView are non-empty.
     */
    private boolean isSingIn() {
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userId)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Loads the user's saved addresses before adding to the cart. At least one address means
     * addShopCar runs. An empty or missing list opens the new-address screen, and the next onStart
     * then reloads the details.
     */
    private void getAddressList() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Sphelper.getString(this, "userId", "user_id"));
        OkHttpUtils.getInstance().post(this, Url.ADDRESSLIST, map, new GsonResponseHandler<ReceiveAddressListResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {

            }

            @Override
            public void onSuccess(int statusCode, final ReceiveAddressListResponse response) {
                if (response.getCode().equals("1")) {
                    List<ReceiveAddressListResponse.PageBean.ListBean> data = response.getPage().getList();
                    if (data != null && data.size() > 0) {
                        addShopCar();
                    } else {
                        startActivity(new Intent(BarterProductDetailActivity.this, NewAddressActivity.class));
                    }
                }
            }
        });
    }

    /**
     * Builds and fills banner pages for MZBannerView. Each page image is sized to the full screen
     * width at 4:3, so a 1080-pixel-wide screen gives 810 high.
     */
    public class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.good_details_image, null);
            mImageView = (ImageView) view.findViewById(R.id.goods_banner_image);
            int screenWidth = UIUtil.getScreenWidth(context);
            Log.e("宽度",String.valueOf(screenWidth));
            int height = (int) (screenWidth / 1.3333334f);
            Log.e("高度",String.valueOf(height));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, height);
            mImageView.setLayoutParams(layoutParams);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // Same rule as the detail images: paths containing Url.HTTP load as they are, and
            // other paths get Url.BASEIMAGE in front.
            if (data.contains(Url.HTTP)) {
                Glide.with(context).load(data).apply(GloableConstant.getInstance().getDefaultOption()).into(mImageView);
            } else {
                Glide.with(context).load(Url.BASEIMAGE + data).apply(GloableConstant.getInstance().getDefaultOption()).into(mImageView);

            }
        }
    }
}
