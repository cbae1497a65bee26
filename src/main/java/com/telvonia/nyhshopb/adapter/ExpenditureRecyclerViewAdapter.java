/*
 * Binds order rows from PayOrderStatusDetialBean.DataBean. For each order, convert sums its goods
 * into a total and shows the ll_user address block only when some item's delivery type is not 1.
 * It then fills the order and shop fields, maps the payStatus code to a label, and builds a nested
 * list of the order's goods. The private inner GoodsEntityAdapter renders one line per goods item
 * with quantity, spec, unit price, delivery label and photo. setNewData replaces the order list
 * and refreshes.
 */
package com.telvonia.nyhshopb.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.bean.PayOrderStatusDetialBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ExpenditureRecyclerViewAdapter extends CommonAdapter<PayOrderStatusDetialBean.DataBean> {
    public ExpenditureRecyclerViewAdapter(Context context, int layoutId, List<PayOrderStatusDetialBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    public void setNewData(List<PayOrderStatusDetialBean.DataBean> datas){
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, PayOrderStatusDetialBean.DataBean dataBean, int position) {
        List<PayOrderStatusDetialBean.DataBean.GoodsEntityListBean> goodsEntityList = dataBean.getGoodsEntityList();
        // Stays -1 until any item's delivery type is not 1, then becomes 2. For example, types [1,
        // 2] give 2, while [1, 1] or an empty list keep -1.
        int deliver = -1;
        // Sum of quantity × unit price over all items, e.g. 2 × 30 + 1 × 15 = 75; an empty goods
        // list leaves 0.
        int totalMoney = 0;
        for (int i = 0; i < goodsEntityList.size(); i++) {
            if (goodsEntityList.get(i).getDeliveryType() != 1){
                deliver = 2;
            }
            totalMoney += goodsEntityList.get(i).getGoodsNum() * goodsEntityList.get(i).getGoodsUniValent();
        }
        // Both branches set the maijia_* texts so a recycled row never shows the previous order's
        // address. The "" + prefix turns non-String values into text.
        if (deliver == 2){
            holder.setVisible(R.id.ll_user,true);
            holder.setText(R.id.maijia_name,""+dataBean.getUserAddrEntity().getName());
            holder.setText(R.id.maijia_phone,""+dataBean.getUserAddrEntity().getMobile());
            holder.setText(R.id.maijia_address,""+dataBean.getUserAddrEntity().getAddress());
        }else {
            holder.setVisible(R.id.ll_user,false);
            holder.setText(R.id.maijia_name,"");
            holder.setText(R.id.maijia_phone,"");
            holder.setText(R.id.maijia_address,"");
        }
        //合计
        holder.setText(R.id.total_money,String.valueOf(totalMoney));
        holder.setText(R.id.order_number,dataBean.getOrderId());
        String writeOffCode = dataBean.getWriteOffCode();
        // TextUtils.isEmpty covers both null and "", and either shows 空.
        holder.setText(R.id.tv_write_code,TextUtils.isEmpty(writeOffCode)?"空":writeOffCode);
        holder.setText(R.id.order_time,dataBean.getCreateTime());
        holder.setText(R.id.contact,dataBean.getMessage());
        holder.setText(R.id.name,dataBean.getShopName());
        holder.setText(R.id.phone_num,dataBean.getShopTel());
        holder.setText(R.id.address,dataBean.getShopAddr());

        String payStatus = dataBean.getPayStatus();
        // A switch on a null String throws NullPointerException, and unlisted codes clear tv_zhifu.
        // Codes 2, 7 and 11 share a label, as do 4 and 12, 9 and 16, and 10 and 14.
        switch (payStatus) {
            case "0": //待支付
                holder.setText(R.id.tv_zhifu,"待支付");
                break;
            case "1": //支付成功
                holder.setText(R.id.tv_zhifu,"支付完成");
                break;
            case "2": //已完成
                holder.setText(R.id.tv_zhifu,"已完成");
                break;
            case "3": //支付失败
                holder.setText(R.id.tv_zhifu,"支付失败");
                break;
            case "4": //订单已取消
                holder.setText(R.id.tv_zhifu,"订单已取消");
                break;
            case "5": //待收货
                holder.setText(R.id.tv_zhifu,"待收货");
                break;
            case "6": //卖家拒单
                holder.setText(R.id.tv_zhifu,"卖家拒单");
                break;
            case "7": //订单已完成
                holder.setText(R.id.tv_zhifu,"已完成");
                break;
            case "8": //已申请退款
                holder.setText(R.id.tv_zhifu,"已申请退款");
                break;
            case "9": //卖家同意退款
                holder.setText(R.id.tv_zhifu,"卖家同意退款");
                break;
            case "10": //卖家拒绝退款
            case "14": //卖家拒绝退款
                holder.setText(R.id.tv_zhifu,"卖家拒绝退款");
                break;
            case "11": //订单已完成
                holder.setText(R.id.tv_zhifu,"已完成");
                break;
            case "12": //订单已取消
                holder.setText(R.id.tv_zhifu,"订单已取消");
                break;
            case "13": //已支付
                holder.setText(R.id.tv_zhifu,"已支付");
                break;
            case "16": //卖家同意退款
                holder.setText(R.id.tv_zhifu,"卖家同意退款");
                break;
            case "18": //退款失败
                holder.setText(R.id.tv_zhifu,"退款失败");
                break;
            default:
                holder.setText(R.id.tv_zhifu,"");
                break;
        }
        // A new LinearLayoutManager and GoodsEntityAdapter are set on every bind, so a recycled
        // row's inner list always shows this order's goods.
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        GoodsEntityAdapter goodsEntityAdapter = new GoodsEntityAdapter(mContext,R.layout.item_submit_order_layout1,goodsEntityList);
        recyclerView.setAdapter(goodsEntityAdapter);
    }

    /**
     * Inner adapter that renders each goods item of one order in the nested RecyclerView.
     */
    private class GoodsEntityAdapter extends CommonAdapter<PayOrderStatusDetialBean.DataBean.GoodsEntityListBean>{

        public GoodsEntityAdapter(Context context, int layoutId, List<PayOrderStatusDetialBean.DataBean.GoodsEntityListBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, PayOrderStatusDetialBean.DataBean.GoodsEntityListBean goodsEntityListBean, int position) {
            holder.setText(R.id.product_name,goodsEntityListBean.getGoodsName());
            holder.setText(R.id.num,"x" + goodsEntityListBean.getGoodsNum());
            holder.setText(R.id.tv_guige,goodsEntityListBean.getGoodsType());
            holder.setText(R.id.price_num,String.valueOf(goodsEntityListBean.getGoodsUniValent()));
            int deliveryType = goodsEntityListBean.getDeliveryType();
            // Codes 1 to 3 pick a label. Any other code leaves the text empty, and the parent row
            // also shows the address block for it.
            holder.setText(R.id.tv_peihuo,deliveryType==1?"到店取货":deliveryType==2?"送货上门":deliveryType==3?"物流快递":"");
            // The photo path is loaded exactly as given, with no Url.BASEIMAGE prefix.
            Glide.with(mContext).load(goodsEntityListBean.getGoodsMainPhoto()).into((ImageView) holder.getView(R.id.cover));
        }
    }
}
