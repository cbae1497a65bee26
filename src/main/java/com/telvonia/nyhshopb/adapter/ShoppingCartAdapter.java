/*
 * Backs an expandable shopping-cart list in which each group is a shop (ListBean) and each child
 * is a cart line (CartsBean), and drives the bottom-bar views passed into the constructor.
 * Selection is kept on the model objects themselves, through setSelect on lines and setSelect_shop
 * on shops. Shop clicks, line clicks and the select-all bar change those flags and then call
 * notifyDataSetChanged, which re-runs getGroupView to work out the shop and select-all check
 * states again. Totals are summed again from zero by notify1 and at the end of each getGroupView
 * pass, splitting price times quantity into 现金 and 米额. Add and subtract clicks post the new
 * quantity to the server through changeShopCarProductNum, and the order button hands the selected
 * lines to BarterSubOrderActivity.
 */
package com.telvonia.nyhshopb.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.BarterMainActivity;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ShopCarListResponseNewPage;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.activity.BarterProductDetailActivity;
import com.telvonia.nyhshopb.activity.BarterSubOrderActivity;
import com.telvonia.nyhshopb.activity.StoreDetailsActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.AmountUtils;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 功能：购物车的适配器
 */

public class ShoppingCartAdapter extends BaseExpandableListAdapter {

    /**
     * Used to inflate rows, to load images with Glide and to start the store, product and order
     * screens.
     */
    private final Context mContext;

    /**
     * Bottom-bar views owned by the hosting screen; each time a group row is bound, the adapter
     * rewrites their text and images and attaches new click listeners to them.
     */
    private final LinearLayout mLlSelectAll;
    private final ImageView mIvSelectAll;
    private final Button mBtnOrder;
    private final Button mBtnDelete;
    private final RelativeLayout mRlTotalPrice;
    /**
     * Shows "已选N件", where N comes from clickNum.
     */
    private final TextView tvSelectCount;
    /**
     * tvMie and tvCash show the summed 米额 and 现金 of all selected lines, set again whenever the
     * totals are worked out.
     */
    private final TextView tvMie;
    private final TextView tvCash;
    /**
     * Its text acts as a mode switch: when it trims to "完成", every selection path skips the
     * purchase-limit check, so any line can be selected.
     */
    private final TextView mTitlebarRight;

    private LayoutInflater mLayoutInflater;
    /**
     * Shop groups with their lines. It stays null until setData, and it is the caller's own list
     * object, so clear() also empties the caller's list.
     */
    private List<ShopCarListResponseNewPage.PageBean.ListBean> data;
    private OnDeleteListener mDeleteListener;
    /**
     * Only whether this is null is checked: quantity changes are posted to the server only when a
     * listener is set. onChangeCount itself is not called anywhere in this class.
     */
    private OnChangeCountListener mChangeCountListener;
    /**
     * The three totals are reset and summed again by notify1 and in getGroupView; after each line
     * is added, total_mie is set to total_price minus total_cash.
     */
    private int total_price;
    private int total_mie;
    private int total_cash;
    /**
     * Selected lines collected by the order button; the list is rebuilt on every click and passed
     * on as the "products" extra.
     */
    private List<ShopCarListResponseNewPage.PageBean.ListBean.CartsBean> temp;
    /**
     * Worked out again on every group bind from the lines' flags, and flipped by the select-all
     * bar.
     */
    private boolean isSelectAll = false;
    private HashMap<String, Boolean> selectState = new HashMap<>();
    private BarterMainActivity mactivity;

    public ShoppingCartAdapter(Context context, Activity activity, LinearLayout llSelectAll,
                               ImageView ivSelectAll,
                               Button btnOrder, Button btnDelete,
                               RelativeLayout rlTotalPrice,
                               TextView tvSelectCount, TextView tvMie, TextView tvCash, TextView mTitlebarRight) {
        mContext = context;
        // The cast throws ClassCastException at construction if the activity passed in is not a
        // BarterMainActivity.
        this.mactivity = (BarterMainActivity) activity;
        mLlSelectAll = llSelectAll;
        mIvSelectAll = ivSelectAll;
        mBtnOrder = btnOrder;
        mBtnDelete = btnDelete;
        mRlTotalPrice = rlTotalPrice;
        this.tvSelectCount = tvSelectCount;
        this.tvMie = tvMie;
        this.tvCash = tvCash;
        this.mTitlebarRight = mTitlebarRight;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Swaps in the new list reference and redraws; any selection flags already set on the new
     * beans are kept as they are.
     */
    public void setData(List<ShopCarListResponseNewPage.PageBean.ListBean> listBeans) {
        data = listBeans;
        //刷新数据源
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // Returns 0 for both null and empty data, so no groups show before setData.
        if (data != null && data.size() > 0) {
            return data.size();
        }
        return 0;
    }

    /**
     * 点击选择购物车商品数量
     */
    public int clickNum() {
        // Counts the selected lines across all shops by adding their ids to a list. Duplicate ids
        // are each counted, so the result is the number of selected entries: shop A with 2
        // selected and shop B with 1 gives 3. Null data or an empty list gives 0.
        List<String> clickNum = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                List<ShopCarListResponseNewPage.PageBean.ListBean.CartsBean> goodsList = data.get(i).getCarts();
                for (int j = 0; j < goodsList.size(); j++) {
                    if (goodsList.get(j).isSelect()) {
                        clickNum.add("" + goodsList.get(j).getId());
                    }
                }
            }
            return clickNum.size();
        }
        return 0;
    }

    public void setSubButtonAcount() {
        // Puts the checkout and delete buttons back to their default labels.
        mBtnOrder.setText("去结算");
        mBtnDelete.setText("删除");
    }

    public void clear() {
        // Empties the shared list in place and redraws; with null data nothing happens.
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions; hasStableIds returns false, so the list does not rely on them
        // across data changes.
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        // When the list recycles a row, the holder stored in its tag is reused; otherwise
        // item_shopping_car_group is inflated and its views are bound through ButterKnife.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_shopping_car_group, parent, false);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        final ShopCarListResponseNewPage.PageBean.ListBean datasBean = data.get(groupPosition);
        Log.e("购物车列表名称", JSON.toJSONString(datasBean));
        final String shopName = datasBean.getShopName();
        // Parsed with Integer.parseInt only when the shop name is clicked, so a non-numeric id
        // throws at click time, not at bind time.
        final String store_id = datasBean.getShopId();
        Log.e("店铺id", store_id + " fff");
        groupViewHolder.storeNameLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StoreDetailsActivity.class);
                intent.putExtra("id", Integer.parseInt(store_id));
                v.getContext().startActivity(intent);
            }
        });

        // A null name is shown as empty, so a recycled row does not keep the previous shop's name.
        if (shopName != null) {
            groupViewHolder.tvStoreName.setText(shopName);
        } else {
            groupViewHolder.tvStoreName.setText("");
        }
        /**
         * 若 所有的商品都选中了，则该店铺的checkbox也要选中
         *
         */
        for (int i = 0; i < datasBean.getCarts().size(); i++) {
            ShopCarListResponseNewPage.PageBean.ListBean.CartsBean cartsBean = datasBean.getCarts().get(i);
            int purchaseCount = cartsBean.getPurchaseCount();
            int purchaseLimit = cartsBean.getPurchaseLimit();
            // num is the line's remaining allowance: a limit of 5 with 3 already bought leaves 2.
            // For unlimited lines (limit 0), or in 完成 mode, the first unselected line marks the
            // shop unselected and stops the scan. Each selected line marks the shop selected.
            int num = purchaseLimit - purchaseCount;

            String quantity = cartsBean.getQuantity();

            if (purchaseLimit == 0 || mTitlebarRight.getText().toString().trim().equals("完成")) {
                if (!cartsBean.isSelect()) {
                    datasBean.setSelect_shop(false);
                    break;
                } else {
                    datasBean.setSelect_shop(true);
                }
            } else {

                // A line whose quantity is above its allowance only affects the shop flag when the
                // stored "selectState" boolean is true. Otherwise it is skipped, and the shop flag
                // keeps the value it already had. Integer.parseInt throws if the quantity is not
                // numeric.
                if (Integer.parseInt(quantity) > num) {
                    boolean selectState1 = Sphelper.getBoolean(mContext, "selectState", "selectState");
                    if (selectState1) {
                        if (cartsBean.isSelect()) {
                            datasBean.setSelect_shop(true);
                        } else {
                            datasBean.setSelect_shop(false);
                            break;
                        }
                    }
                } else {
                    // A limited line within its allowance counts the same way as an unlimited one.
                    if (!cartsBean.isSelect()) {
                        datasBean.setSelect_shop(false);
                        break;
                    } else {
                        datasBean.setSelect_shop(true);
                    }
                }
            }
        }
        // Taken at bind time, so the click handler below flips the flag relative to what was
        // drawn, not relative to any later change.
        final boolean isSelect_shop = datasBean.isSelect_shop();
        if (isSelect_shop) {
            groupViewHolder.ivSelect.setImageResource(R.mipmap.select_check);
        } else {
            groupViewHolder.ivSelect.setImageResource(R.mipmap.unselect_check);
        }
        // Clicking the shop's check area sets each eligible line to the opposite of the drawn shop
        // state. Lines above their allowance keep their own flag, so a shop can flip to selected
        // while some of its lines stay unselected; the next bind then works out the shop flag
        // again.
        groupViewHolder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取反
                datasBean.setSelect_shop(!isSelect_shop);
                List<ShopCarListResponseNewPage.PageBean.ListBean.CartsBean> goodsList = datasBean.getCarts();
                /**
                 * 如果选择了某一个店铺，则该店铺的所有的商品都选中
                 */
                for (int i = 0; i < goodsList.size(); i++) {
                    ShopCarListResponseNewPage.PageBean.ListBean.CartsBean cartsBean = goodsList.get(i);

                    int purchaseCount = cartsBean.getPurchaseCount();
                    int purchaseLimit = cartsBean.getPurchaseLimit();
                    int num = purchaseLimit - purchaseCount;

                    String quantity = cartsBean.getQuantity();

                    if (purchaseLimit == 0 || mTitlebarRight.getText().toString().trim().equals("完成")) {
                        cartsBean.setSelect(!isSelect_shop);
                    } else {
                        //超出可购数量的限购商品不改变选中状态
                        if (Integer.parseInt(quantity) <= num) {
                            cartsBean.setSelect(!isSelect_shop);
                        }
                    }
                }
                // Totals and the count are updated right away; the redraw that follows sums them
                // again in getGroupView.
                notify1();
                //刷新适配器
                notifyDataSetChanged();
                // Button labels are reset here, and again in every other selection handler in this
                // class.
                mBtnOrder.setText("去结算");
                mBtnDelete.setText("删除");
                //计算已选商品数量
                tvSelectCount.setText("已选" + clickNum() + "件");
            }
        });

        //设置全选的变量初始化
        //若有商品没选中，则全选的checkBox不勾选
        //若所有商品都勾选了，则全选的checkBox勾选
        outer:
        for (int i = 0; i < data.size(); i++) {
            // Works out the select-all state by scanning every line of every shop and stopping at
            // the first selectable line that is unselected. Limited lines above their allowance
            // are left out entirely, so if every line is over its allowance, or data is empty,
            // isSelectAll keeps its previous value.
            List<ShopCarListResponseNewPage.PageBean.ListBean.CartsBean> goodsList = data.get(i).getCarts();
            for (int j = 0; j < goodsList.size(); j++) {
                ShopCarListResponseNewPage.PageBean.ListBean.CartsBean cartsBean = goodsList.get(j);
                int purchaseCount = cartsBean.getPurchaseCount();
                int purchaseLimit = cartsBean.getPurchaseLimit();
                int num = purchaseLimit - purchaseCount;

                String quantity = cartsBean.getQuantity();

                if (purchaseLimit == 0 || mTitlebarRight.getText().toString().trim().equals("完成")) {
                    if (!cartsBean.isSelect()) {
                        isSelectAll = false;
                        break outer;
                    } else {
                        isSelectAll = true;
                    }
                } else {

                    //限购：超出可购数量的商品不参与全选判断
                    if (Integer.parseInt(quantity) <= num) {
                        if (!cartsBean.isSelect()) {
                            isSelectAll = false;
                            break outer;
                        } else {

                            isSelectAll = true;
                        }
                    }
                }
            }
        }
        //设置全选的状态
        if (isSelectAll) {
            mIvSelectAll.setBackgroundResource(R.mipmap.select_check);
        } else {
            mIvSelectAll.setBackgroundResource(R.mipmap.unselect_check);
        }
        // This listener, like the order and delete listeners below, is attached again on every
        // group bind; each new one replaces the last and reads the same shared fields.
        mLlSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isSelectAll = !isSelectAll;//取反
                //设置全选
                if (isSelectAll) {
                    for (int i = 0; i < data.size(); i++) {
                        List<ShopCarListResponseNewPage.PageBean.ListBean.CartsBean> goodsList = data.get(i).getCarts();
                        for (int j = 0; j < goodsList.size(); j++) {
                            ShopCarListResponseNewPage.PageBean.ListBean.CartsBean cartsBean = goodsList.get(j);
                            int purchaseLimit = cartsBean.getPurchaseLimit();
                            int purchaseCount = cartsBean.getPurchaseCount();
                            if (purchaseLimit == 0 || mTitlebarRight.getText().toString().trim().equals("完成")) {
                                cartsBean.setSelect(true);
                                String num = "" + cartsBean.getQuantity();
                                String applyPrice = "" + cartsBean.getPrice();
                                String cashRate = cartsBean.getCashRate();

                                // The string result of multiply is parsed as an int, so it must be
                                // a whole number or parseInt throws. If multiply gives "30" and
                                // calculateCash gives 12, total_mie becomes 18.
                                total_price += Integer.parseInt(AmountUtils.multiply(applyPrice, num));
                                total_cash += AmountUtils.calculateCash(AmountUtils.multiply(applyPrice, num), cashRate);
                                total_mie = total_price - total_cash;
                                tvMie.setText("米额" + total_mie);//计算米额
                                tvCash.setText("现金" + total_cash);//计算现金

                            } else {
                                //限购数量-已购买数量=可选数量  若选择大于可选数量则不选中
                                int allnum = purchaseLimit - purchaseCount;
                                // The limit check here uses the bean's stored quantity; the child
                                // select handler uses the number shown on screen.
                                int orderNum = Integer.parseInt(cartsBean.getQuantity());
                                if (orderNum <= allnum) {
                                    cartsBean.setSelect(true);
                                    String num = "" + cartsBean.getQuantity();
                                    String applyPrice = "" + cartsBean.getPrice();
                                    String cashRate = cartsBean.getCashRate();

                                    total_price += Integer.parseInt(AmountUtils.multiply(applyPrice, num));
                                    total_cash += AmountUtils.calculateCash(AmountUtils.multiply(applyPrice, num), cashRate);
                                    total_mie = total_price - total_cash;
                                    tvMie.setText("米额" + total_mie);//计算米额
                                    tvCash.setText("现金" + total_cash);//计算现金
                                }
                            }
                        }
                    }

                } else {
                    // Deselecting clears every line whatever its limit, and zeroes both labels.
                    for (int i = 0; i < data.size(); i++) {
                        List<ShopCarListResponseNewPage.PageBean.ListBean.CartsBean> goodsList = data.get(i).getCarts();
                        //设置商品的状态
                        for (int j = 0; j < goodsList.size(); j++) {
                            ShopCarListResponseNewPage.PageBean.ListBean.CartsBean cartsBean = goodsList.get(j);
                            cartsBean.setSelect(false);
                            tvMie.setText("米额0");//计算米额
                            tvCash.setText("现金0");//计算现金
                        }
                    }
                }
                mBtnOrder.setText("去结算");
                mBtnDelete.setText("删除");
                //计算已选商品数量
                tvSelectCount.setText("已选" + clickNum() + "件");
                // The redraw sums the totals again and updates the shop and select-all images.
                notifyDataSetChanged();
            }
        });
        // Each group bind resets the totals and sums them over the selected lines of all shops, in
        // the same way as notify1, so the bar shows the whole cart whichever group row was drawn
        // last.
        total_price = 0;
        total_mie = 0;
        total_cash = 0;
        tvMie.setText("米额0");//计算米额
        tvCash.setText("现金0");//计算现金
        for (int i = 0; i < data.size(); i++) {
            List<ShopCarListResponseNewPage.PageBean.ListBean.CartsBean> goodsList = data.get(i).getCarts();
            //设置商品的状态
            for (int j = 0; j < goodsList.size(); j++) {
                ShopCarListResponseNewPage.PageBean.ListBean.CartsBean cartsBean = goodsList.get(j);

                if (cartsBean.isSelect()) {
                    String num = "" + cartsBean.getQuantity();
                    String applyPrice = "" + cartsBean.getPrice();
                    String cashRate = cartsBean.getCashRate();

                    total_price += Integer.parseInt(AmountUtils.multiply(applyPrice, num));
                    total_cash += AmountUtils.calculateCash(AmountUtils.multiply(applyPrice, num), cashRate);
                    total_mie = total_price - total_cash;
                    tvMie.setText("米额" + total_mie);//计算米额
                    tvCash.setText("现金" + total_cash);//计算现金
                }
            }
        }

        //计算已选商品数量
        tvSelectCount.setText("已选" + clickNum() + "件");

        mBtnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built fresh on each click, so lines deselected since the last click are not
                // carried over.
                temp = new ArrayList<>();
                int stock_flag = 0;
                // Defaults to 1. Any selected line with delivery type 2 or 3 overwrites it, and
                // the last such line wins: selected types 1 in one shop and 3 in another give
                // picktype 3.
                int picktype = 1;
                for (int i = 0; i < data.size(); i++) {
                    List<ShopCarListResponseNewPage.PageBean.ListBean.CartsBean> goodsList = data.get(i).getCarts();
                    // Created once per shop, so different shops may use different delivery types;
                    // only a mix inside one shop is rejected.
                    List<String> deliveryTypes = new ArrayList<>();

                    for (int j = 0; j < goodsList.size(); j++) {
                        ShopCarListResponseNewPage.PageBean.ListBean.CartsBean cartsBean = goodsList.get(j);
                        int deliveryType = cartsBean.getDeliveryType();
                        if (cartsBean.isSelect()) {
                            //不优先使用配送方式为1的 以2和3为主
                            if (deliveryType == 2 || deliveryType == 3) {
                                picktype = deliveryType;
                            }
                            temp.add(cartsBean);
                            deliveryTypes.add("" + deliveryType);
                            Log.e("deliveryType", deliveryType + "");

                            //同一店铺中不同配送方式的商品不能一起结算
                            if (new HashSet<>(deliveryTypes).size() > 1) {
                                // A set built from the types seen so far in this shop has more
                                // than one element once a second distinct type appears. The click
                                // then stops with a toast before anything is launched.
                                ToastUtil.showShortToast("不同配送方式不能一起结算");
                                return;
                            }
                            //下架和无货的不能提交购买
                            if (cartsBean.getStock().equals("0") || cartsBean.getState().equals("0")) {
                                // Counts selected lines whose stock or state is "0"; any such
                                // count blocks checkout below with a toast.
                                stock_flag++;
                            }
                        }
                    }
                }

                if (temp != null && temp.size() > 0) {
                    if (stock_flag != 0) {
                        ToastUtil.showShortToast("结算商品中含有库存不足或下架商品，请重新选择");
                    } else {
                        for (int i = 0; i < temp.size(); i++) {
                            Log.e("klklk222", temp.get(i).getDeliveryType() + "--");
                        }
                        Intent intent = new Intent();
                        // The cast relies on ArrayList being Serializable; the CartsBean elements
                        // must also be Serializable for the extra to be written.
                        intent.putExtra("products", (Serializable) temp);
                        intent.putExtra("flag", "0");
                        intent.putExtra("picktype", picktype);
                        intent.setClass(mContext, BarterSubOrderActivity.class);
                        mContext.startActivity(intent);
                    }
                } else {
                    ToastUtil.showShortToast("请选择要购买的商品");
                }
            }
        });
        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no delete listener set, clicking delete does nothing.
                if (mDeleteListener != null) {
                    mDeleteListener.onDelete();
                }
            }
        });

        return convertView;
    }

    //重新计算已选商品的金额和数量
    private void notify1() {
        // Sums price times quantity and the 现金 part over every selected line, starting from zero,
        // then updates both labels and the selected count. Called after shop clicks, line select
        // clicks and quantity changes, so the bar updates before any redraw.
        total_price = 0;
        total_mie = 0;
        total_cash = 0;
        tvMie.setText("米额0");//计算米额
        tvCash.setText("现金0");//计算现金
        for (int i = 0; i < data.size(); i++) {
            List<ShopCarListResponseNewPage.PageBean.ListBean.CartsBean> goodsList = data.get(i).getCarts();
            //设置商品的状态
            for (int j = 0; j < goodsList.size(); j++) {
                ShopCarListResponseNewPage.PageBean.ListBean.CartsBean cartsBean = goodsList.get(j);

                if (cartsBean.isSelect()) {
                    String num = "" + cartsBean.getQuantity();
                    String applyPrice = "" + cartsBean.getPrice();
                    String cashRate = cartsBean.getCashRate();

                    total_price += Integer.parseInt(AmountUtils.multiply(applyPrice, num));
                    total_cash += AmountUtils.calculateCash(AmountUtils.multiply(applyPrice, num), cashRate);
                    total_mie = total_price - total_cash;
                    tvMie.setText("米额" + total_mie);//计算米额
                    tvCash.setText("现金" + total_cash);//计算现金
                }
            }
        }
        //计算已选商品数量
        tvSelectCount.setText("已选" + clickNum() + "件");
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A shop whose carts list is null or empty has no child rows.
        if (data.get(groupPosition).getCarts() != null && data.get(groupPosition).getCarts().size() > 0) {
            return data.get(groupPosition).getCarts().size();
        }
        return 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<ShopCarListResponseNewPage.PageBean.ListBean.CartsBean> list = data.get(groupPosition).getCarts();
        return list.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Positions are not stable ids, so the list must not match rows across data changes by id.
        return false;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, unlike the group rows; the holder is stored in the tag so
            // recycled rows skip the ButterKnife binding.
            convertView = View.inflate(mContext, R.layout.item_shopping_car_child, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        final ChildViewHolder childViewHolder = holder;
        final ShopCarListResponseNewPage.PageBean.ListBean datasBean = data.get(groupPosition);

        final ShopCarListResponseNewPage.PageBean.ListBean.CartsBean goodsBean = data.get(groupPosition).getCarts().get(childPosition);
        String mainPhoto = goodsBean.getMainPhoto();
        String name = goodsBean.getGoodsName();
        String price = "" + goodsBean.getPrice();
        String cashRate = goodsBean.getCashRate();
        String buy_number = "" + goodsBean.getQuantity();

        //获取商品是否选中：
        final boolean isCheck = goodsBean.isSelect();
        //加载图片地址
        if (mainPhoto.contains(Url.HTTP)) {
            Glide.with(mContext).load(mainPhoto).into(childViewHolder.ivPhoto);
        } else {
            Glide.with(mContext).load(Url.BASEIMAGE + mainPhoto).apply(GloableConstant.getInstance().getProductDefaultOption()).into(childViewHolder.ivPhoto);
        }

        childViewHolder.select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int purchaseCount = goodsBean.getPurchaseCount();
                // Unlimited lines, or any line in 完成 mode, toggle freely. Deselecting a line also
                // clears its shop flag at once; selecting one leaves the shop flag for the next
                // group bind to work out.
                int purchaseLimit = goodsBean.getPurchaseLimit();

                //设置当前的限购数
                if (purchaseLimit == 0 || mTitlebarRight.getText().toString().trim().equals("完成")) {
                    goodsBean.setSelect(!isCheck);
                    if (isCheck) {
                        datasBean.setSelect_shop(false);
                    }
                    notifyDataSetChanged();
                    notify1();
                } else {
                    //限购数量-已购买数量=可选数量  若选择大于可选数量
                    int allnum = purchaseLimit - purchaseCount;
                    // The quantity is read from the shown number, which bind and the add and
                    // subtract handlers keep equal to the bean's. With limit 5 and 3 bought,
                    // allnum is 2, so a shown 3 is refused with a toast and the flag stays
                    // unchanged.
                    int orderNum = Integer.parseInt(childViewHolder.tvEditBuyNumber.getText().toString());
                    if (orderNum > allnum) {
                        ToastUtil.showShortToast("该商品超出限购数量");
                    } else {
                        goodsBean.setSelect(!isCheck);
                        if (isCheck) {
                            datasBean.setSelect_shop(false);
                        }
                        notifyDataSetChanged();
                        notify1();
                    }
                }

            }
        });
        //下架和无货遮罩
        if (goodsBean.getStock().equals("0")) {
            // Stock "0" shows the photo mask, hides the state image and disables add and subtract,
            // but tapping the line still opens the product details.
            childViewHolder.idPhotoMask.setVisibility(View.VISIBLE);
            childViewHolder.ivPhotoState.setVisibility(View.GONE);
            childViewHolder.ivEditAdd.setClickable(false);
            childViewHolder.ivEditSubtract.setClickable(false);

            childViewHolder.ProductLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("productId", goodsBean.getItemId());
                    intent.setClass(mContext, BarterProductDetailActivity.class);
                    mContext.startActivity(intent);
                }
            });
        } else {
            //下架判断
            if (!goodsBean.getState().equals("1") && goodsBean.getStock().equals("0")) {
                childViewHolder.ivEditAdd.setClickable(false);
                childViewHolder.ivEditSubtract.setClickable(false);
                childViewHolder.idPhotoMask.setVisibility(View.GONE);
                childViewHolder.ivPhotoState.setVisibility(View.VISIBLE);
                childViewHolder.ProductLy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showShortToast("该商品已下架,去选择其他商品吧!");
                    }
                });
            } else {

                // State "0" shows the state image without the mask, disables editing, and the line
                // tap only shows a toast instead of opening details.
                if (goodsBean.getState().equals("0")) {
                    childViewHolder.ivEditAdd.setClickable(false);
                    childViewHolder.ivEditSubtract.setClickable(false);
                    childViewHolder.idPhotoMask.setVisibility(View.GONE);
                    childViewHolder.ivPhotoState.setVisibility(View.VISIBLE);
                    childViewHolder.ProductLy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.showShortToast("该商品已下架,去选择其他商品吧!");
                        }
                    });
                } else {
                    // A line in stock and not at state "0" gets editing enabled, no overlays, and
                    // a tap that opens its product details.
                    childViewHolder.ivEditAdd.setClickable(true);
                    childViewHolder.ivEditSubtract.setClickable(true);
                    childViewHolder.idPhotoMask.setVisibility(View.GONE);
                    childViewHolder.ivPhotoState.setVisibility(View.GONE);
                    childViewHolder.ProductLy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("productId", goodsBean.getItemId());
                            intent.setClass(mContext, BarterProductDetailActivity.class);
                            mContext.startActivity(intent);
                        }
                    });

                    //设置加法的点击事件
                    childViewHolder.ivEditAdd.setOnClickListener(new View.OnClickListener() {
                        // Adds one only while stock is above the current quantity. Unlimited lines
                        // always go up by one. Limited lines are capped at allnum: with limit 5
                        // and 2 bought, allnum is 3, so 2 becomes 3, and a further tap makes 4,
                        // which is pulled back to 3 with a toast. That 3 is then stored and posted
                        // again.
                        @Override
                        public void onClick(View v) {
                            Integer buyNumber = Integer.parseInt("" + goodsBean.getQuantity());
                            int purchaseLimit = goodsBean.getPurchaseLimit();
                            int purchaseCount = goodsBean.getPurchaseCount();
                            int allnum = purchaseLimit - purchaseCount;
                            // Integer.parseInt throws here if the stock is not numeric.
                            int stock = Integer.parseInt(goodsBean.getStock());
                            if (stock > buyNumber) {
                                if (purchaseLimit == 0) {
                                    //增加数量：
                                    buyNumber += 1;
                                    goodsBean.setQuantity("" + buyNumber);
                                    notify1();
                                    //更新ui
                                    childViewHolder.tvEditBuyNumber.setText("" + buyNumber);
                                    //将更新后的数量同步到服务器
                                    if (mChangeCountListener != null) {
                                        // The bean's quantity is updated before the post, and
                                        // neither server callback changes it.
                                        changeShopCarProductNum("" + goodsBean.getId(), String.valueOf(buyNumber));
                                    }
                                } else {
                                    if (buyNumber > allnum) {
                                        ToastUtil.showShortToast("该商品超出限购数量");
                                    } else {
                                        //增加数量：
                                        buyNumber += 1;
                                        if (buyNumber > allnum) {
                                            buyNumber -= 1;
                                            ToastUtil.showShortToast("该商品超出限购数量");
                                        }
                                        goodsBean.setQuantity("" + buyNumber);
                                        notify1();
                                        //更新ui
                                        childViewHolder.tvEditBuyNumber.setText("" + buyNumber);
                                        //将更新后的数量同步到服务器
                                        if (mChangeCountListener != null) {
                                            changeShopCarProductNum("" + goodsBean.getId(), String.valueOf(buyNumber));
                                        }
                                    }
                                }
                            } else {
                                ToastUtil.showShortToast("库存不足");
                            }
                        }
                    });

                    //设置减法的点击事件
                    childViewHolder.ivEditSubtract.setOnClickListener(new View.OnClickListener() {
                        // Quantity never goes below 1: at 1 nothing is stored or posted, but the
                        // totals and the shown number are still refreshed.
                        @Override
                        public void onClick(View v) {
                            //点击减号，让其直接减去一
                            Integer buyNumber = Integer.parseInt("" + goodsBean.getQuantity());
                            if (buyNumber > 1) {
                                buyNumber -= 1;
                                goodsBean.setQuantity("" + buyNumber);
                                //将更新后的数量同步到服务器
                                if (mChangeCountListener != null) {
                                    changeShopCarProductNum("" + goodsBean.getId(), String.valueOf(buyNumber));
                                }
                            }
                            notify1();
                            //更新ui
                            childViewHolder.tvEditBuyNumber.setText("" + buyNumber);
                        }
                    });
                }
            }
        }
        //判断是否是最后一个item
        if (childPosition == data.get(groupPosition).getCarts().size() - 1) {
            // The last line of a shop shows the closing view instead of the divider between lines.
            childViewHolder.viewDivide.setVisibility(View.GONE);
            childViewHolder.viewLast.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.viewDivide.setVisibility(View.VISIBLE);
            childViewHolder.viewLast.setVisibility(View.GONE);
        }
        childViewHolder.tvGuige.setText(goodsBean.getGoodsType());
        // Delivery codes 1, 2 and 3 map to pickup at the store, home delivery and courier; any
        // other code shows an empty label.
        int deliveryType1 = goodsBean.getDeliveryType();
        String deliveryType = "";
        //配送方式 商城字段  1 上门自取 2 上门配送 3 快件
        if (deliveryType1 == 1) {
            deliveryType = "到店取货";
        } else if (deliveryType1 == 2) {
            deliveryType = "送货上门";
        } else if (deliveryType1 == 3) {
            deliveryType = "物流快递";
        } else {
            deliveryType = "";
        }
        childViewHolder.tvPeisong.setText(deliveryType);
        if (name != null) {
            childViewHolder.tvName.setText(name);
        } else {
            childViewHolder.tvName.setText("");
        }
        if (price != null) {
            childViewHolder.tvPriceValue.setText(price);
        } else {
            childViewHolder.tvPriceValue.setText("");
        }

        // These figures are for one unit: the shown price is split into 现金 by the cash rate, and
        // 米额 is the rest. They are not multiplied by the quantity, unlike the bar totals.
        String cash = "" + AmountUtils.calculateCash(price, cashRate);
        String mie = AmountUtils.sub(price, cash);
        childViewHolder.tvCash.setText("现金" + cash);
        childViewHolder.tvMie.setText("米额" + mie);

        if (buy_number != null) {
            childViewHolder.tvEditBuyNumber.setText(buy_number);
        } else {
            childViewHolder.tvEditBuyNumber.setText("");
        }
        //获取商品是否选中：
        if (isCheck) {
            // The image follows the flag taken at bind time; a toggle shows up on the redraw that
            // notifyDataSetChanged triggers.
            childViewHolder.ivSelect.setImageResource(R.mipmap.select_check);
        } else {
            childViewHolder.ivSelect.setImageResource(R.mipmap.unselect_check);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returns false, so the list's own child-click handling does not fire; lines are selected
        // only through their select view's listener.
        return false;
    }

    /**
     * Binds the child row's views by id through ButterKnife when a row is first inflated.
     */
    static class ChildViewHolder {
        @BindView(R.id.select)
        LinearLayout select;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price_value)
        TextView tvPriceValue;
        @BindView(R.id.tv_guige)
        TextView tvGuige;
        @BindView(R.id.tv_peisong)
        TextView tvPeisong;
        @BindView(R.id.tv_cash)
        TextView tvCash;
        @BindView(R.id.tv_mie)
        TextView tvMie;
        @BindView(R.id.iv_editSubtract)
        ImageView ivEditSubtract;
        @BindView(R.id.tv_edit_buy_number)
        TextView tvEditBuyNumber;
        @BindView(R.id.iv_editAdd)
        ImageView ivEditAdd;
        @BindView(R.id.iv_backgroud)
        ImageView iv_backgroud;
        @BindView(R.id.view_divide)
        View viewDivide;
        @BindView(R.id.view_last)
        View viewLast;
        @BindView(R.id.ProductLy)
        RelativeLayout ProductLy;
        @BindView(R.id.id_photo_mask)
        ImageView idPhotoMask;
        @BindView(R.id.iv_photo_state)
        ImageView ivPhotoState;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * ll is the shop check area that toggles every eligible line; storeNameLin opens the store
     * details.
     */
    static class GroupViewHolder {
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.ll)
        LinearLayout ll;
        @BindView(R.id.tv_store_name)
        TextView tvStoreName;
        @BindView(R.id.storeNameLin)
        LinearLayout storeNameLin;

        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 提供删除的回调接口
     */
    public interface OnDeleteListener {
        /**
         * Carries no arguments; the delete button passes nothing along, so the listener has to
         * find the selected lines itself.
         */
        void onDelete();
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        mDeleteListener = deleteListener;
    }

    /**
     * 初始化所有商品的状态
     */
    public void initChoice() {
        // Clears every shop and line flag and the select-all state; with null data nothing
        // happens. Totals are not reset here directly: the redraw sums them again in getGroupView,
        // giving zero once nothing is selected.
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            List<ShopCarListResponseNewPage.PageBean.ListBean.CartsBean> goodsList = data.get(i).getCarts();
            data.get(i).setSelect_shop(false);
            for (int j = 0; j < goodsList.size(); j++) {
                ShopCarListResponseNewPage.PageBean.ListBean.CartsBean cartsBean = goodsList.get(j);
                cartsBean.setSelect(false);
                isSelectAll = false;
            }
        }
        mBtnOrder.setText("去结算");
        notifyDataSetChanged();
    }

    public interface OnChangeCountListener {
        void onChangeCount(String count);
    }

    /**
     * 设置回调
     */
    public void setOnChangeCountListener(OnChangeCountListener changeCountListener) {
        // Only whether a listener is set matters here: it turns on the server post of quantity
        // changes from the add and subtract buttons.
        mChangeCountListener = changeCountListener;
    }

    /**
     * 实时更改购物车商品数量
     */
    private void changeShopCarProductNum(String id, String quantity) {
        // Posts the cart entry id and its new quantity to Url.CHANGESHOPCARPRODUCTNUM. Both
        // success and failure are only logged, so the quantity already shown and stored on the
        // bean stays as it is either way.
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);//购物车id
        map.put("quantity", quantity);//商品数量

        Log.e("map", map.toString());
        OkHttpUtils.getInstance().post(mContext, Url.CHANGESHOPCARPRODUCTNUM, map, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.e("map", "dddd");
            }

            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                Log.e("map", "sssss");
            }
        });
    }
}
