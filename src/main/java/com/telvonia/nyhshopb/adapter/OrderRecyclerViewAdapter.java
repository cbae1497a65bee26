/*
 * Renders order details in a RecyclerView, one row per order, with that order's goods shown in a
 * nested list. convert walks the goods to add up quantity times unit price into the total. It also
 * notes whether any item uses a delivery type other than 1. That check decides whether the
 * customer's name, phone and address are shown or hidden and cleared. The shop and order fields
 * are copied straight from the model. Each bind builds a new GoodsEntityAdapter over the order's
 * goods list.
 */
package com.telvonia.nyhshopb.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.bean.PayOrderStatusDetialBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OrderRecyclerViewAdapter extends CommonAdapter<PayOrderStatusDetialBean.DataBean> {
    public OrderRecyclerViewAdapter(Context context, int layoutId, List<PayOrderStatusDetialBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    public void setNewData(List<PayOrderStatusDetialBean.DataBean> newDatas) {
        // The new list replaces the old one by reference, and every row is rebound.
        this.mDatas = newDatas;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(ViewHolder holder, PayOrderStatusDetialBean.DataBean model, int position) {
        List<PayOrderStatusDetialBean.DataBean.GoodsEntityListBean> goodsEntityList = model.getGoodsEntityList();
        // deliver becomes 2 as soon as any item has a delivery type other than 1. An empty goods
        // list leaves it at -1.
        int deliver = -1;
        // For example, goods of 2 × 15 and 1 × 8 give a total of 38. The sum uses int arithmetic,
        // so a product that overflows wraps without any error.
        int total = 0;
        // A null goods list throws here, before any text is set.
        for (int i = 0; i < goodsEntityList.size(); i++) {
            if (goodsEntityList.get(i).getDeliveryType() != 1) {
                deliver = 2;
            }

            total=total+goodsEntityList.get(i).getGoodsNum()*goodsEntityList.get(i).getGoodsUniValent();
        }


        holder.setText(R.id.total_money, String.valueOf(total));
        holder.setText(R.id.order_number, model.getOrderId());
        holder.setText(R.id.freight,model.getFreight());

        // A null or empty write-off code shows "无" (none).
        holder.setText(R.id.tv_write_code, TextUtils.isEmpty(model.getWriteOffCode()) ? "无" : model.getWriteOffCode());

        holder.setText(R.id.order_time, model.getCreateTime());
        holder.setText(R.id.contact, model.getMessage());
        holder.setText(R.id.name, model.getShopName());
        holder.setText(R.id.phone_num, model.getShopTel());
        holder.setText(R.id.address, model.getShopAddr());

        // When this branch runs, getUserAddrEntity must return an address, or the name lookup
        // throws.
        if (deliver == 2) {
            holder.setVisible(R.id.ll_user, true);
            holder.setText(R.id.user_name, model.getUserAddrEntity().getName());
            holder.setText(R.id.user_phone, model.getUserAddrEntity().getMobile());
            holder.setText(R.id.user_address, model.getUserAddrEntity().getAddress());
        }else {
            // The address texts are cleared as well as hidden, so a recycled row keeps no previous
            // order's customer details.
            holder.setVisible(R.id.ll_user, false);
            holder.setText(R.id.user_name,"");
            holder.setText(R.id.user_phone, "");
            holder.setText(R.id.user_address,"");
        }
        // A new layout manager and adapter are attached on every bind. The nested list reads the
        // order's goods list directly.
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        GoodsEntityAdapter goodsEntityAdapter = new GoodsEntityAdapter(mContext, R.layout.item_submit_order_layout1, goodsEntityList);
        recyclerView.setAdapter(goodsEntityAdapter);
    }

    /**
     * Binds one goods entry into item_submit_order_layout1 with its name, quantity, type, delivery
     * label, unit price and cover.
     */
    private class GoodsEntityAdapter extends CommonAdapter<PayOrderStatusDetialBean.DataBean.GoodsEntityListBean> {

        public GoodsEntityAdapter(Context context, int layoutId, List<PayOrderStatusDetialBean.DataBean.GoodsEntityListBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, PayOrderStatusDetialBean.DataBean.GoodsEntityListBean model, int position) {
            holder.setText(R.id.product_name, model.getGoodsName());
            holder.setText(R.id.num, "x" + model.getGoodsNum());
            holder.setText(R.id.tv_guige, model.getGoodsType());

            int deliveryType = model.getDeliveryType();
            String deliveryLabel = "";
            Log.e("deliveryType", deliveryType + "");
            // Code 1 is store pickup, 2 home delivery and 3 courier. Any other code gives an empty
            // label. Each code is also logged at error level.
            if (deliveryType == 1) {
                deliveryLabel = "到店取货";
            } else if (deliveryType == 2) {
                deliveryLabel = "送货上门";
            } else if (deliveryType == 3) {
                deliveryLabel = "物流快递";
            }
            holder.setText(R.id.tv_peihuo, deliveryLabel);

            holder.setText(R.id.price_num, String.valueOf(model.getGoodsUniValent()));
            Glide.with(mContext).load(model.getGoodsMainPhoto()).into((ImageView) holder.getView(R.id.cover));

        }
    }
}
