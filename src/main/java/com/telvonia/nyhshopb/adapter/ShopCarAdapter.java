/*
 * Drives the shopping cart screen as an expandable list: each group is a shop and each child is
 * one cart item. Group and child rows read and write two kinds of flags on the shared data beans:
 * a shop-level select_shop and an item-level select. Every click recomputes the selected total
 * into total_price and writes it to external views passed in by the host screen. It also writes
 * the selected count into the checkout and delete button labels. getGroupView re-attaches
 * listeners to the shared select-all, checkout and delete controls each time it binds a group.
 * Quantity edits are posted to the server through changeShopCarProductNum.
 */
package com.telvonia.nyhshopb.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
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
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Owns no layout for the footer or title bar: the select-all row, total label, order and delete
 * buttons and title-bar text are all views handed in by the caller. The adapter writes text,
 * images and click listeners straight onto them.
 */
public class ShopCarAdapter extends BaseExpandableListAdapter {
    /**
     * Shops with their cart items. It holds the caller's list object itself, so clear() empties
     * that same list. getGroupCount reports 0 while it is null or empty.
     */
    private List<ShopCarListResponseNewPage.PageBean.ListBean> data;

    /**
     * Whole-cart selection flag. getGroupView recomputes it from the items, the select-all click
     * flips it, and initChoice clears it.
     */
    private boolean isSelectAll = false;


    private HashMap<String, Boolean> selectState = new HashMap<String, Boolean>();
    private OnDeleteListener mDeleteListener;
    private OnChangeCountListener mChangeCountListener;
    /**
     * Rebuilt on every checkout click with the selected items in shop order, then sent to the
     * order screen.
     */
    private List<ShopCarListResponseNewPage.PageBean.ListBean.CartsBean> temp;
    private final Context mContext;
    private LayoutInflater mLayoutInflater;
    private final Button mBtnDelete;
    private final RelativeLayout mRlTotalPrice;
    private final TextView mTvTotalPrice;
    private final Button mBtnOrder;
    private final TextView mTitlebarRight;
    private final LinearLayout mLlSelectAll;
    private final ImageView mIvSelectAll;
    /**
     * Running sum of quantity times price over selected items. getGroupView and notify1 reset it
     * before summing; it is shown truncated to an int.
     */
    private double total_price;
    private BarterMainActivity mactivity;   //购物车 在BarterMainActivity内

    /**
     * Casts the given Activity to BarterMainActivity, so passing any other activity throws
     * ClassCastException here.
     */
    public ShopCarAdapter(Context context,
                          Activity mActivity,
                          LinearLayout llSelectAll,
                          ImageView ivSelectAll,
                          Button btnOrder,
                          Button btnDelete,
                          RelativeLayout rlTotalPrice,
                          TextView tvTotalPrice,
                          TextView titlebarRight) {
        mContext = context;
        mactivity = ((BarterMainActivity) mActivity);

        mLlSelectAll = llSelectAll;
        mIvSelectAll = ivSelectAll;

        mBtnOrder = btnOrder;
        mBtnDelete = btnDelete;
        mRlTotalPrice = rlTotalPrice;
        mTvTotalPrice = tvTotalPrice;

        mTitlebarRight = titlebarRight;

        mLayoutInflater = LayoutInflater.from(context);
    }


    /**
     * Same wiring as the other constructor but without an activity, so mactivity stays null.
     */
    public ShopCarAdapter(Context context,
                          LinearLayout llSelectAll,
                          ImageView ivSelectAll,
                          Button btnOrder,
                          Button btnDelete,
                          RelativeLayout rlTotalPrice,
                          TextView tvTotalPrice,
                          TextView titlebarRight) {
        mContext = context;
        mLlSelectAll = llSelectAll;
        mIvSelectAll = ivSelectAll;

        mBtnOrder = btnOrder;
        mBtnDelete = btnDelete;
        mRlTotalPrice = rlTotalPrice;
        mTvTotalPrice = tvTotalPrice;

        mTitlebarRight = titlebarRight;

        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference and redraws. Later selection changes mutate the beans inside
     * this list directly.
     */
    public void setData(List<ShopCarListResponseNewPage.PageBean.ListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // A null or empty list both give 0 groups, so the list shows nothing until setData
        // supplies items.
        return (data != null && data.size() > 0) ? data.size() : 0;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // A null or empty carts list gives 0 children for that group.
        if (data.get(groupPosition).getCarts() != null && data.get(groupPosition).getCarts().size() > 0) {
            return data.get(groupPosition).getCarts().size();
        }
        return 0;
    }

    /***
     * 获取购物车选中产品的个数
     */
    public int clickNum() {
        List<String> numlength = new ArrayList<String>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                List<ShopCarListResponseNewPage.PageBean.ListBean.CartsBean> carts = data.get(i).getCarts();
                for (int j = 0; j < carts.size(); j++) {
                    if (carts.get(j).isSelect()) {
                        numlength.add(carts.get(j).getId() + "");
                    }
                }
            }
            return numlength.size();
        }
        return 0;
    }

    /**
     * Resets both button labels to their plain text, without the "(n)" count suffix.
     */
    public void setSubButtonAcount() {
        mBtnOrder.setText("去结算");
        mBtnDelete.setText("删除");
    }


    /**
     * Empties the shared list in place and redraws; does nothing when no data was set.
     */
    public void clear() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }


    @Override
    public Object getGroup(int groupPosition) {
        // Returns the shop bean itself, not a copy.
        return data.get(groupPosition);

    }


    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions; hasStableIds reports false to match.
        return groupPosition;
    }

    /**
     * Binds one shop row. It also recomputes the shop's and the whole cart's selection state and
     * rebinds the shared select-all, checkout and delete listeners. Finally it recomputes the
     * total, so any notifyDataSetChanged refreshes all of these at once.
     */
    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder groupViewHolder;
        // Reuses the holder stored in the tag of a recycled row, so ButterKnife binding runs only
        // once per inflated view.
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
        final String store_id = datasBean.getShopId();
        Log.e("店铺id", store_id + " fff");

        // Opens the store page with the shop id parsed as an int. A non-numeric shopId makes
        // Integer.parseInt throw NumberFormatException when the row is tapped.
        groupViewHolder.storeNameLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext, StoreDetailsActivity.class);
                mIntent.putExtra("id", Integer.parseInt(store_id));
                v.getContext().startActivity(mIntent);


            }
        });
        // A known shop name gets a trailing " >"; a null name shows empty text.
        if (shopName != null) {
            groupViewHolder.tvStoreName.setText(shopName + " >");
        } else {
            groupViewHolder.tvStoreName.setText("");
        }

        // 设置组的选中
        for (int i = 0; i < datasBean.getCarts().size(); i++) {
            // select_shop ends true only if every counted item is selected. The first counted
            // unselected item sets it false and stops the loop. Items that are skipped leave the
            // flag as it was, so a shop with no counted items keeps its previous value.
            ShopCarListResponseNewPage.PageBean.ListBean.CartsBean bean = datasBean.getCarts().get(i);

            // 超出限购数量的商品只在 selectState 开启时参与组的选中判断
            int purchaseCount = bean.getPurchaseCount();
            int purchaseLimit = bean.getPurchaseLimit();
            // Remaining allowance under the purchase limit. For example, limit 5 and already
            // bought 3 give 2, so a cart quantity of 3 is over the limit.
            int dxcollectCount = purchaseLimit - purchaseCount;
            String quantity = bean.getQuantity();
            // The limit rule applies only when purchaseLimit is nonzero and the right title-bar
            // text is not "完成". Otherwise every item counts toward the shop selection.
            if (purchaseLimit != 0 && !mTitlebarRight.getText().toString().trim().equals("完成")) {
                // Quantity is a string. A non-numeric value makes Integer.parseInt throw here.
                if (Integer.parseInt(quantity) <= dxcollectCount) {
                    if (!bean.isSelect()) {
                        datasBean.setSelect_shop(false);
                        break;
                    } else {
                        datasBean.setSelect_shop(true);
                    }
                } else {
                    // Over-limit items count toward the shop flag only while the boolean stored by
                    // Sphelper under "selectState" is true.
                    if (Sphelper.getBoolean(mContext, "selectState", "selectState")) {
                        if (!bean.isSelect()) {
                            datasBean.setSelect_shop(false);
                            break;
                        } else {
                            datasBean.setSelect_shop(true);
                        }
                    }
                }
            } else {
                if (!bean.isSelect()) {
                    datasBean.setSelect_shop(false);
                    break;
                } else {
                    datasBean.setSelect_shop(true);
                }
            }
        }
        // Snapshot taken at bind time; the row's click listener toggles from this value, not from
        // the bean's current state.
        final boolean isSelect_shop = datasBean.isSelect_shop();

        if (isSelect_shop) {
            groupViewHolder.ivSelect.setImageResource(R.mipmap.select_check);
        } else {
            groupViewHolder.ivSelect.setImageResource(R.mipmap.unselect_check);
        }

        // 判断所有组的是否全选，即设置整个购物车是否全选
        allLoop:
        for (int i = 0; i < data.size(); i++) {
            // isSelectAll becomes false at the first counted unselected item in any shop, and the
            // labelled break ends both loops. Over-limit items never change isSelectAll here,
            // whatever the stored flag. With no counted items at all, the previous value stays.
            List<ShopCarListResponseNewPage.PageBean.ListBean.CartsBean> carts = data.get(i).getCarts();
            for (int j = 0; j < carts.size(); j++) {
                ShopCarListResponseNewPage.PageBean.ListBean.CartsBean bean = carts.get(j);

                // 超出限购数量的商品不影响全选状态
                int purchaseCount = bean.getPurchaseCount();
                int purchaseLimit = bean.getPurchaseLimit();
                // Same remaining allowance as the shop check: limit minus already purchased.
                int dxcollectCount = purchaseLimit - purchaseCount;
                String quantity = bean.getQuantity();
                if (purchaseLimit != 0 && !mTitlebarRight.getText().toString().trim().equals("完成")) {
                    if (Integer.parseInt(quantity) <= dxcollectCount) {
                        if (!bean.isSelect()) {
                            isSelectAll = false;
                            break allLoop;
                        } else {
                            isSelectAll = true;
                        }

                    } else {
                        if (Sphelper.getBoolean(mContext, "selectState", "selectState")) {
                            bean.isSelect();
                        }
                    }
                } else {
                    if (!bean.isSelect()) {
                        isSelectAll = false;
                        break allLoop;
                    } else {
                        isSelectAll = true;
                    }
                }

            }
        }

        // The whole-cart icon is set as a background resource, while row icons use
        // setImageResource.
        if (isSelectAll) {
            mIvSelectAll.setBackgroundResource(R.mipmap.select_check);
        } else {
            mIvSelectAll.setBackgroundResource(R.mipmap.unselect_check);
        }


        // Flips the shop from its bind-time snapshot and gives each eligible item the new state.
        // Over-limit items keep their own state. The redraw then recomputes select_shop from the
        // items, so the shop flag set here can be overwritten.
        groupViewHolder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换购物车组（即店铺）的选中状态
                datasBean.setSelect_shop(!isSelect_shop);
                List<ShopCarListResponseNewPage.PageBean.ListBean.CartsBean> carts = datasBean.getCarts();
                for (int i = 0; i < carts.size(); i++) {
                    ShopCarListResponseNewPage.PageBean.ListBean.CartsBean bean = carts.get(i);

                    // 超出限购数量的商品不跟随组的选中状态
                    int purchaseCount = bean.getPurchaseCount();
                    int purchaseLimit = bean.getPurchaseLimit();
                    int collectCount = purchaseLimit - purchaseCount;
                    String quantity = bean.getQuantity();
                    if (purchaseLimit != 0 && !mTitlebarRight.getText().toString().trim().equals("完成")) {
                        if (Integer.parseInt(quantity) <= collectCount) {
                            // An item joins the shop toggle only if its quantity fits the
                            // remaining allowance, e.g. quantity 2 with allowance 2 follows,
                            // quantity 3 does not.
                            bean.setSelect(!isSelect_shop);
                        }
                    } else {
                        bean.setSelect(!isSelect_shop);
                    }
                }

                // Recomputes the total first; notifyDataSetChanged then reruns getGroupView, which
                // sums it again from scratch.
                notify1();
                //这里要notifyDataSetChanged()一下 刷新当前的界面
                notifyDataSetChanged();

                // The count suffix appears only when something is selected, e.g. 3 selected items
                // give "去结算(3)" and "删除(3)".
                if (clickNum() == 0) {
                    mBtnOrder.setText("去结算");
                    mBtnDelete.setText("删除");
                } else {
                    mBtnOrder.setText("去结算" + "(" + clickNum() + ")");
                    mBtnDelete.setText("删除" + "(" + clickNum() + ")");
                }
            }
        });


        //全选店铺的全部子商品
        mLlSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the whole-cart flag. Turning it on selects every eligible item and adds
                // its quantity times price to total_price as it goes. The notifyDataSetChanged at
                // the end reruns getGroupView, which resets and re-sums the total.
                isSelectAll = !isSelectAll;
                if (isSelectAll) {
                    for (int i = 0; i < data.size(); i++) {
                        List<ShopCarListResponseNewPage.PageBean.ListBean.CartsBean> carts = data.get(i).getCarts();
                        for (int j = 0; j < carts.size(); j++) {
                            ShopCarListResponseNewPage.PageBean.ListBean.CartsBean bean = carts.get(j);

                            int purchaseLimit = bean.getPurchaseLimit();
                            int purchaseCount = bean.getPurchaseCount();
                            int collectCount = purchaseLimit - purchaseCount;
                            // Same eligibility as the shop toggle: limited items must fit their
                            // remaining allowance unless the title bar reads "完成".
                            if (purchaseLimit != 0 && !mTitlebarRight.getText().toString().trim().equals("完成")) {
                                if (Integer.parseInt(bean.getQuantity()) <= collectCount) {
                                    bean.setSelect(true);
                                    String shuliang = bean.getQuantity() + "";
                                    String jiage = bean.getPrice() + "";
                                    double shuliang1 = Double.parseDouble(shuliang);//总数量
                                    double jiage1 = Double.parseDouble(jiage);//总价格
                                    // Example: quantity "2" and price 9.5 add 19.0. The label
                                    // shows (int) total_price, so 19.9 would display as "19".
                                    total_price = total_price + (shuliang1 * jiage1);
                                    DecimalFormat decimalFormat = new DecimalFormat("########.00");
                                    mTvTotalPrice.setText(String
                                            .valueOf((int) total_price));
                                }
                            } else {
                                bean.setSelect(true);
                                String shuliang = bean.getQuantity() + "";
                                String jiage = bean.getPrice() + "";
                                double shuliang1 = Double.parseDouble(shuliang);//总数量
                                double jiage1 = Double.parseDouble(jiage);//总价格
                                total_price = total_price + (shuliang1 * jiage1);
                                DecimalFormat decimalFormat = new DecimalFormat("########.00");
                                mTvTotalPrice.setText(String
                                        .valueOf((int) total_price));
                            }



                        }
                    }
                } else {
                    // Deselects every item in every shop and shows a zero total with the yuan sign
                    // and two decimals.
                    for (int i = 0; i < data.size(); i++) {
                        List<ShopCarListResponseNewPage.PageBean.ListBean.CartsBean> carts = data.get(i).getCarts();
                        for (int j = 0; j < carts.size(); j++) {
                            carts.get(j).setSelect(false);
                            mTvTotalPrice.setText("\u00a50.00");
                        }
                    }
                }

                if (clickNum() == 0) {
                    mBtnOrder.setText("去结算");
                    mBtnDelete.setText("删除");
                } else {
                    mBtnOrder.setText("去结算" + "(" + clickNum() + ")");
                    mBtnDelete.setText("删除" + "(" + clickNum() + ")");
                }

                // Redraw so rows, shop flags and the select-all icon reflect the new item states.
                notifyDataSetChanged();
            }
        });

        //将购物车的总价清空（回归原点） 注意位置 不然会在点击循环刷新时出错
        total_price = 0;
        total_price -= total_price;
        // The label stays "0" when nothing is selected, because the loop below writes the label
        // only for selected items.
        mTvTotalPrice.setText("0");

        // 计算选中的总价格，
        for (int i = 0; i < data.size(); i++) {
            // Sums every selected item, with no purchase-limit check. Both values go through
            // string concatenation and Double.parseDouble, so a non-numeric quantity throws
            // NumberFormatException.
            List<ShopCarListResponseNewPage.PageBean.ListBean.CartsBean> carts = data.get(i).getCarts();
            for (int j = 0; j < carts.size(); j++) {
                ShopCarListResponseNewPage.PageBean.ListBean.CartsBean bean = carts.get(j);
                if (bean.isSelect()) {
                    String shuliang = bean.getQuantity() + "";
                    String jiage = bean.getPrice() + "";
                    double shuliang1 = Double.parseDouble(shuliang);//总数量
                    double jiage1 = Double.parseDouble(jiage);//总价格
                    total_price = total_price + (shuliang1 * jiage1);
                    DecimalFormat decimalFormat = new DecimalFormat("########.00");
                    // The int cast drops the fraction, so a total of 35.8 displays as "35".
                    mTvTotalPrice.setText(String
                            .valueOf((int) total_price));
                }
            }
        }

        //去结算的时候
        mBtnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checkout walks every shop, gathers the selected items into temp, and validates
                // them before opening the order screen.
                temp = new ArrayList<>();
                int notAllValidate = 0;
                // Defaults to 1. Any selected item with delivery type 2 or 3 replaces it, so the
                // last such item seen wins.
                int picktype = 1;
                for (int i = 0; i < data.size(); i++) {

                    List<ShopCarListResponseNewPage.PageBean.ListBean.CartsBean> carts = data.get(i).getCarts();
                    // Recreated for each shop, so the mixed-delivery check below compares only the
                    // selected items of the same shop.
                    List<String> stringlist = new ArrayList<String>();
                    for (int j = 0; j < carts.size(); j++) {
                        ShopCarListResponseNewPage.PageBean.ListBean.CartsBean bean = carts.get(j);
                        int deliveryType = bean.getDeliveryType();
                        if (bean.isSelect()) {
                            if (deliveryType == 2 || deliveryType == 3) {
                                picktype = deliveryType;
                            }
                            temp.add(bean);
                            stringlist.add(deliveryType + "");
                            Log.e("deliveryType", deliveryType + "");
                            // More than one distinct delivery type among this shop's selected
                            // items, e.g. "2" and "3", shows a toast and returns without opening
                            // the order screen.
                            HashSet hashSet = new HashSet(stringlist);
                            if (hashSet.size() > 1) {
                                ToastUtil.showShortToast("不同配送方式不能一起结算");
                                return;
                            }
                            // Counts selected items whose stock is "0" or whose state is "0"; any
                            // such item blocks checkout below.
                            if (bean.getStock().equals("0") || bean.getState().equals("0")) {
                                notAllValidate++;
                            }

                        }
                    }
                }

                // An empty selection only shows a toast asking the user to pick items.
                if (temp != null && temp.size() > 0) {
                    if (notAllValidate != 0) {
                        ToastUtil.showShortToast("结算商品中含有库存不足或下架商品，请重新选择");
                    } else {

                        for (int i = 0; i < temp.size(); i++) {
                            Log.e("klklk222", temp.get(i).getDeliveryType() + "--");
                        }

                        Intent intent = new Intent();
                        // temp is an ArrayList, which implements Serializable, so the cast lets it
                        // go into the intent extra.
                        intent.putExtra("products", (Serializable) temp);
                        intent.putExtra("flag", "0");//即购物车跳转过去  而不是立即购买
                        // Passes the delivery type worked out in the loop, 1 unless a selected
                        // item had type 2 or 3.
                        intent.putExtra("picktype", picktype);
                        intent.setClass(mContext, BarterSubOrderActivity.class);
                        mContext.startActivity(intent);


                    }
                } else {
                    ToastUtil.showShortToast("请选择要购买的商品");
                }


            }
        });


        // 删除购物车
        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is entirely up to the registered listener. Without one, tapping the
                // button does nothing.
                if (mDeleteListener != null) {
                    mDeleteListener.onDelete();
                }


            }
        });

        // Returns the row after all the shared controls and the total have been updated as a side
        // effect.
        return convertView;
    }


    /**
     * Resets and recomputes the selected total over every shop, like the end of getGroupView. It
     * updates only the total label and does not redraw the list.
     */
    private void notify1() {
        //将购物车的总价清空（回归原点） 注意位置 不然会在点击循环刷新时出错
        total_price = 0;
        total_price -= total_price;
        mTvTotalPrice.setText("0");

        // Only selected items add to the sum, and the label is rewritten after each one, so it
        // ends on the full total.
        for (int i = 0; i < data.size(); i++) {
            List<ShopCarListResponseNewPage.PageBean.ListBean.CartsBean> carts = data.get(i).getCarts();

            for (int j = 0; j < carts.size(); j++) {
                ShopCarListResponseNewPage.PageBean.ListBean.CartsBean bean = carts.get(j);
                if (bean.isSelect()) {
                    String shuliang = bean.getQuantity() + "";
                    String jiage = bean.getPrice() + "";
                    double shuliang1 = Double.parseDouble(shuliang);//总数量
                    double jiage1 = Double.parseDouble(jiage);//总价格
                    total_price = total_price + (shuliang1 * jiage1);
                    Log.e("KKKKKKK", i + "" + j + "y" + carts.size());
                    Log.e("KKKKKKK", total_price + "");
                    DecimalFormat decimalFormat = new DecimalFormat("########.00");
                    mTvTotalPrice.setText(String
                            .valueOf((int) total_price));
                }

            }
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the cart bean at that position, the same object that the select and quantity
        // handlers mutate.
        return data.get(groupPosition).getCarts().get(childPosition);
    }


    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within the group only, so two groups can share the same id.
        return childPosition;
    }

    /**
     * Binds one cart item: image, name, spec, delivery label, price, quantity and select icon. It
     * also wires select, product and +/- handlers according to stock and state.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
//        convertView是旧的缓存，但是数据你得自己填进去
        final ChildViewHolder holder;


        if (convertView == null) {
            // Inflates with no parent, so the list supplies the layout params when it adds the
            // row.
            convertView = View.inflate(mContext, R.layout.item_shopping_car_child, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        final ShopCarListResponseNewPage.PageBean.ListBean datasBean = data.get(groupPosition);
        final String shopName = datasBean.getShopName();
        final boolean isSelect_shop = datasBean.isSelect_shop();

        // Both beans are captured final so the click handlers below act on the item and shop shown
        // in this row.
        final ShopCarListResponseNewPage.PageBean.ListBean.CartsBean goodsBean = datasBean.getCarts().get(childPosition);

        final String itemFileUrl = goodsBean.getMainPhoto();
        final String store_id = goodsBean.getShopId();
        final String itemName = goodsBean.getGoodsName();
        final String priceX = goodsBean.getPrice() + "";
        final String quantity = goodsBean.getQuantity() + "";
        final boolean isSelect = goodsBean.isSelect();

        // A URL that already contains Url.HTTP is loaded as is. Otherwise Url.BASEIMAGE is
        // prefixed and the default product image options are applied.
        if (itemFileUrl.contains(Url.HTTP)) {
            Glide.with(mContext).load(itemFileUrl).into(holder.ivPhoto);
        } else {
            Glide.with(mContext).load(Url.BASEIMAGE + itemFileUrl).apply(GloableConstant.getInstance()
                    .getProductDefaultOption()).into(holder.ivPhoto);
        }


        // 子项的点击事件
        holder.select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the quantity shown in tvEditBuyNumber against the remaining allowance. An
                // over-limit item shows a toast and keeps its select state.
                int purchaseCount = goodsBean.getPurchaseCount();
                int purchaseLimit = goodsBean.getPurchaseLimit();

                if (purchaseLimit != 0 && !mTitlebarRight.getText().toString().trim().equals("完成")) {
                    if (Integer.parseInt(holder.tvEditBuyNumber.getText().toString()) > purchaseLimit - purchaseCount) {
                        ToastUtil.showShortToast("该商品超出限购数量");
                    } else {
                        // Toggles from the bind-time value captured in isSelect, not from a fresh
                        // read of the bean.
                        goodsBean.setSelect(!isSelect);
                        // Deselecting an item clears the shop flag. Selecting one does not set it;
                        // the redraw lets getGroupView decide from all items.
                        if (isSelect) { //取消选中商品时，店铺也取消选中
                            datasBean.setSelect_shop(false);
                        }
                        //这里要notifyDataSetChanged()一下 刷新当前的界面
                        notifyDataSetChanged();
                        // Recomputes the total after the redraw request; the redraw's own
                        // getGroupView pass also re-sums it.
                        notify1();
                        if (clickNum() == 0) {
                            mBtnOrder.setText("去结算");
                            mBtnDelete.setText("删除");
                        } else {
                            mBtnOrder.setText("去结算" + "(" + clickNum() + ")");
                            mBtnDelete.setText("删除" + "(" + clickNum() + ")");
                        }
                    }
                } else {
                    goodsBean.setSelect(!isSelect);
                    if (isSelect) { //取消选中商品时，店铺也取消选中
                        datasBean.setSelect_shop(false);
                    }
                    //这里要notifyDataSetChanged()一下 刷新当前的界面
                    notifyDataSetChanged();
                    notify1();
                    if (clickNum() == 0) {
                        mBtnOrder.setText("去结算");
                        mBtnDelete.setText("删除");
                    } else {
                        mBtnOrder.setText("去结算" + "(" + clickNum() + ")");
                        mBtnDelete.setText("删除" + "(" + clickNum() + ")");
                    }
                }

            }
        });


        // Out of stock, with stock "0": the photo mask shows, the +/- listeners are removed, and
        // tapping the product still opens its detail page.
        if (goodsBean.getStock().equals("0")) {
            // 库存不足 判断库存数是0
            holder.idPhotoMask.setVisibility(View.VISIBLE);
            holder.ivPhotoState.setVisibility(View.GONE);
            holder.ivEditAdd.setOnClickListener(null);
            holder.ivEditSubtract.setOnClickListener(null);

            holder.ProductLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {  //商品详情
                    Intent intent = new Intent();
                    intent.putExtra("productId", goodsBean.getItemId());
                    intent.setClass(mContext, BarterProductDetailActivity.class);
                    mContext.startActivity(intent);
                }
            });

        } else {

            if (!goodsBean.getState().equals("1") && goodsBean.getStock().equals("0")) {
                //已经下架
                holder.ivEditAdd.setClickable(false);//加号不能点击
                holder.ivEditSubtract.setClickable(false);//减号不能点击

                holder.idPhotoMask.setVisibility(View.GONE);
                holder.ivPhotoState.setVisibility(View.VISIBLE);

                holder.ProductLy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showShortToast("该商品已下架,去选择其他商品吧!");
                    }
                });
            } else if (goodsBean.getState().equals("0")) {
                //已经下架
                holder.ivEditAdd.setClickable(false);//加号不能点击
                // An item with state "0" shows the state badge instead of the mask. Tapping the
                // product shows a toast instead of opening details.
                holder.ivEditSubtract.setClickable(false);//减号不能点击

                holder.idPhotoMask.setVisibility(View.GONE);
                holder.ivPhotoState.setVisibility(View.VISIBLE);

                holder.ProductLy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showShortToast("该商品已下架,去选择其他商品吧!");
                    }
                });
            } else {
                // A normal item is editable, has no overlay, opens details on tap, and gets
                // working +/- handlers.
                holder.ivEditAdd.setClickable(true);//加号能点击
                holder.ivEditSubtract.setClickable(true);//减号能点击

                holder.idPhotoMask.setVisibility(View.GONE);
                holder.ivPhotoState.setVisibility(View.GONE);

                holder.ProductLy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {  //商品详情
                        Intent intent = new Intent();
                        intent.putExtra("productId", goodsBean.getItemId());
                        intent.setClass(mContext, BarterProductDetailActivity.class);
                        mContext.startActivity(intent);
                    }
                });

                //+号按钮的点击事件
                holder.ivEditAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adding needs stock above the current quantity. With no limit it simply
                        // adds one. With a limit it refuses when already above the allowance, and
                        // otherwise steps back if the new value passes it. Example: allowance 2
                        // and quantity 2 give 3, which is reset to 2 with a toast, and 2 is still
                        // saved and posted.
                        String quantity1 = goodsBean.getQuantity() + "";
                        Integer shopnum = Integer.valueOf(quantity1);
                        int purchaseLimit1 = goodsBean.getPurchaseLimit();
                        int purchaseCount = goodsBean.getPurchaseCount();
                        int collectCount = purchaseLimit1 - purchaseCount;

                        // Stock is a string; a non-numeric value makes Integer.valueOf throw.
                        if (Integer.valueOf(goodsBean.getStock()) > shopnum) {
                            if (purchaseLimit1 == 0) {
                                shopnum = shopnum + 1;
                                goodsBean.setQuantity(shopnum + "");
                                notify1();
                                holder.tvEditBuyNumber.setText(shopnum + "");
                                if (mChangeCountListener != null) {
                                    // The server update runs only when a change-count listener has
                                    // been registered. It posts the cart id and the new quantity.
                                    changeShopCarProductNum(goodsBean.getId()+"",String.valueOf(shopnum));
                                }
                            } else {
                                // Already past the allowance, e.g. quantity 3 with allowance 2, so
                                // nothing changes.
                                if (shopnum > collectCount) {
                                    ToastUtil.showShortToast("该商品超出限购数量");
                                } else {
                                    shopnum = shopnum + 1;
                                    if (shopnum > collectCount) {
                                        shopnum = shopnum - 1;
                                        ToastUtil.showShortToast("该商品超出限购数量");
                                    }
                                    goodsBean.setQuantity(shopnum + "");
                                    notify1();
                                    holder.tvEditBuyNumber.setText(shopnum + "");
                                    if (mChangeCountListener != null) {
                                        changeShopCarProductNum(goodsBean.getId()+"",String.valueOf(shopnum));
                                    }
                                }
                            }
                        } else {
                            ToastUtil.showShortToast("库存不足");
                        }
                    }
                });

                //减号按钮的点击事件
                holder.ivEditSubtract.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Subtracting stops at 1: at quantity 1 nothing is saved or posted, but
                        // the total and label are refreshed anyway.
                        String quantity1 = goodsBean.getQuantity() + "";
                        Integer shopnum = Integer.valueOf(quantity1);

                        if (shopnum > 1) {
                            shopnum = shopnum - 1;
                            goodsBean.setQuantity(shopnum + "");
                            if (mChangeCountListener != null) {
                                changeShopCarProductNum(goodsBean.getId()+"",String.valueOf(shopnum));
                            }
                        }
                        notify1();
                        holder.tvEditBuyNumber.setText(shopnum + "");
                    }
                });

                // Shows the bottom divider only under the group's last item.
                if (childPosition == data.get(groupPosition).getCarts().size() - 1) {
                    holder.viewLast.setVisibility(View.VISIBLE);
                } else {
                    holder.viewLast.setVisibility(View.GONE);
                }
            }
        }

        // A null name shows empty text.
        if (itemName != null) {
            holder.tvName.setText(itemName);
        } else {
            holder.tvName.setText("");
        }

        String goodstype = goodsBean.getGoodsType();
        holder.tvGuige.setText(goodstype);

        // Types 1, 2 and 3 map to pickup, home delivery and courier labels; any other value leaves
        // the label empty.
        int deliveryType = goodsBean.getDeliveryType();

        String type = "";
        if (deliveryType == 1) {
            type = "到店取货";
        } else if (deliveryType == 2) {
            type = "送货上门";
        } else if (deliveryType == 3) {
            type = "物流快递";
        }
        holder.tvPeisong.setText(type);


        if (priceX != null) {
            holder.tvPriceValue.setText(priceX);
        } else {
            holder.tvPriceValue.setText("");
        }

        if (quantity != null) {
            holder.tvEditBuyNumber.setText(quantity);
        } else {
            holder.tvEditBuyNumber.setText("");
        }


        //取出购物车的小圆圈的选中状态
        if (isSelect) {
            // Select icon reflects the item flag as it was when this row was bound.
            holder.ivSelect.setImageResource(R.mipmap.select_check);
        } else {
            holder.ivSelect.setImageResource(R.mipmap.unselect_check);
        }


        return convertView;
    }

    /**
     * Child row views, bound by ButterKnife from item_shopping_car_child.
     */
    static class ChildViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.ll_guige)
        TextView tvGuige;

        @BindView(R.id.ll_peisong)
        TextView tvPeisong;

        @BindView(R.id.tv_priceX)
        TextView tvPriceValue;

        @BindView(R.id.iv_add)
        ImageView ivEditAdd;


        @BindView(R.id.iv_subtract)
        ImageView ivEditSubtract;

        @BindView(R.id.tv_number)
        TextView tvEditBuyNumber;

        @BindView(R.id.select)
        LinearLayout select;


        @BindView(R.id.iv_photo)
        ImageView ivPhoto;

        @BindView(R.id.view_last)
        View viewLast;

        @BindView(R.id.iv_backgroud)
        ImageView iv_backgroud;//大产品的背景


        @BindView(R.id.iv_select)
        ImageView ivSelect;

        @BindView(R.id.id_Product_ly)
        RelativeLayout ProductLy;

        @BindView(R.id.id_photo_mask)
        ImageView idPhotoMask;//蒙版

        @BindView(R.id.iv_photo_state)
        ImageView ivPhotoState;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Group row views. ll toggles the whole shop and storeNameLin opens the store page.
     */
    static class GroupViewHolder {

        @BindView(R.id.iv_select)
        ImageView ivSelect;

        @BindView(R.id.tv_store_name)
        TextView tvStoreName;

        @BindView(R.id.storeName_lin)
        LinearLayout storeNameLin;

        @BindView(R.id.ll)
        LinearLayout ll;

        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }



    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not list-selectable; all taps go through the listeners set on views inside
        // each row.
        return false;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they are not stable across data changes.
        return false;
    }



    /**
     * 点击加号的动画
     *
     * @param addView
     * @param start
     * @param end
     * @param thisView
     */
    @SuppressWarnings("unused")
    private void fly(final ImageView addView, int[] start, int[] end, final View thisView) {

        // The end point is shifted by 120 px right and 10 px down. X moves linearly while Y
        // accelerates, so the two combine into a curved 300 ms path. Example: start (100,500) and
        // end (20,40) give dx 40 and dy -450. When it ends, thisView is re-enabled and addView is
        // hidden.
        int x = start[0], y = start[1];
        int X = end[0] + 120, Y = end[1] + 10;
        TranslateAnimation translateAnimationX = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, X - x,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        TranslateAnimation translateAnimationY = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, Y - y);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(translateAnimationX);
        set.addAnimation(translateAnimationY);
        set.setDuration(300);
        addView.startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                thisView.setEnabled(true);
                addView.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Callback for the delete button; the host decides which items to remove.
     */
    public interface OnDeleteListener {
        void onDelete();
    }

    /**
     * Registering this listener is what turns on the server quantity update in the +/- handlers.
     */
    public interface OnChangeCountListener {
        void onChangeCount(String msg);
    }
    public void setOnDeleteListener(OnDeleteListener listener) {
        mDeleteListener = listener;
    }
    /**
     * Clears every shop and item flag and the select-all flag, then redraws. It resets only the
     * order button label. The redraw's getGroupView pass then recomputes the total to zero.
     */
    public void initChoice() {

        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            List<ShopCarListResponseNewPage.PageBean.ListBean.CartsBean> carts = data.get(i).getCarts();
            ShopCarListResponseNewPage.PageBean.ListBean bean = data.get(i);
            bean.setSelect_shop(false);
            for (int j = 0; j < carts.size(); j++) {
                carts.get(j).setSelect(false);
                isSelectAll = false;

            }
        }
        mBtnOrder.setText("去结算");
        notifyDataSetChanged();
    }

    public void setOnChangeCountListener(OnChangeCountListener listener) {
        mChangeCountListener = listener;
    }


    /**
     * Posts the cart id and quantity as a form map to Url.CHANGESHOPCARPRODUCTNUM. Success and
     * failure are only logged, so the local quantity already changed stays as it is either way.
     */
    private void changeShopCarProductNum(String cartId,String quantity) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", cartId);
        map.put("quantity", quantity);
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
