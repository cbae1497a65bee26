/*
 * Renders order detail rows for BarterMessageOrderDetailResponse data, each with a nested list of
 * that order's goods. Unlike the paid-order adapter, goods quantity and unit price arrive as
 * strings and are parsed before they are multiplied into the total. The row always shows self
 * pick-up as its freight text and carries no customer address block. Each bind attaches a new
 * GoodsEntityAdapter using item_submit_order_layout.
 */
package com.telvonia.nyhshopb.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.BarterMessageOrderDetailResponse;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PayOrderRecyclerViewAdapter extends CommonAdapter<BarterMessageOrderDetailResponse.DataBean> {
    public PayOrderRecyclerViewAdapter(Context context, int layoutId, List<BarterMessageOrderDetailResponse.DataBean> datas) {
        super(context, layoutId, datas);
    }

    public void setNewData(List<BarterMessageOrderDetailResponse.DataBean> newDatas) {
        // The caller's list replaces the current data by reference, and every row is rebound.
        this.mDatas = newDatas;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, BarterMessageOrderDetailResponse.DataBean model, int position) {
        List<BarterMessageOrderDetailResponse.DataBean.GoodsEntityListBean> goodsEntityList = model.getGoodsEntityList();
        int total = 0;
        for (int i = 0; i < goodsEntityList.size(); i++) {
            // For example, "3" times "12" adds 36. A null, empty or decimal string such as "2.5"
            // makes parseInt throw NumberFormatException, and the int sum wraps on overflow.
            total = total + Integer.parseInt(goodsEntityList.get(i).getGoodsNum()) * Integer.parseInt(goodsEntityList.get(i).getGoodsUniValent());
        }

        holder.setText(R.id.total_money, String.valueOf(total));
        holder.setText(R.id.order_number, model.getOrderId());

        holder.setText(R.id.freight, model.getFreight());

        // This later call replaces the freight value with self pick-up text for every order.
        holder.setText(R.id.freight, "自提");
        // A null or empty code shows "空" (empty) instead of a blank field.
        holder.setText(R.id.tv_write_code, TextUtils.isEmpty(model.getWriteOffCode()) ? "空" : model.getWriteOffCode());//核销码
        holder.setText(R.id.order_time, model.getCreateTime());
        holder.setText(R.id.contact, model.getMessageX());
        holder.setText(R.id.name, model.getShopName());
        holder.setText(R.id.phone_num, model.getShopTel());
        holder.setText(R.id.address, model.getShopAddr());
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        GoodsEntityAdapter goodsEntityAdapter = new GoodsEntityAdapter(mContext, R.layout.item_submit_order_layout, goodsEntityList);
        recyclerView.setAdapter(goodsEntityAdapter);
    }

    /**
     * Binds one goods entry with its name, an "x"-prefixed quantity, type, unit price and cover
     * image, and no delivery label.
     */
    private class GoodsEntityAdapter extends CommonAdapter<BarterMessageOrderDetailResponse.DataBean.GoodsEntityListBean> {

        public GoodsEntityAdapter(Context context, int layoutId, List<BarterMessageOrderDetailResponse.DataBean.GoodsEntityListBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, BarterMessageOrderDetailResponse.DataBean.GoodsEntityListBean model, int position) {
            holder.setText(R.id.product_name, model.getGoodsName());
            holder.setText(R.id.num, "x" + model.getGoodsNum());
            holder.setText(R.id.tv_guige, model.getGoodsType());
            holder.setText(R.id.price_num, String.valueOf(model.getGoodsUniValent()));
            Glide.with(mContext).load(model.getGoodsMainPhoto()).into((ImageView) holder.getView(R.id.cover));
        }
    }
}
