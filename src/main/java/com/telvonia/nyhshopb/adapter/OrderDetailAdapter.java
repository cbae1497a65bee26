/*
 * Shows the goods entries of a TuiKuanXiangQingBean record in a list. Each row has a cover image,
 * a name, a unit price, a quantity, a type and a delivery label. getView inflates
 * item_submit_order_layout1 once per row and caches the row's views in a ViewHolder stored as the
 * view's tag. On reuse, every displayed field is written again from the entry at that position, so
 * no value leaks from the row's previous entry. The delivery label comes from a numeric delivery
 * type code.
 */
package com.telvonia.nyhshopb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.bean.TuiKuanXiangQingBean;

import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {
    private Context context;
    List<TuiKuanXiangQingBean.DataBean.GoodsEntityListBean> list;

    public OrderDetailAdapter(Context context, List<TuiKuanXiangQingBean.DataBean.GoodsEntityListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnPlayClickListener(OnPlayClickListener onItemPlayClick) {
        this.onItemPlayClick = onItemPlayClick;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view is assumed to carry this adapter's ViewHolder tag, which is set right
        // after inflation.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_submit_order_layout1, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TuiKuanXiangQingBean.DataBean.GoodsEntityListBean goodsBean = list.get(position);
        // Glide ties the load to the ImageView, so a reused row's earlier request is replaced by
        // this one.
        Glide.with(context).load(goodsBean.getGoodsMainPhoto()).into(holder.mCover);

        holder.mProductName.setText(goodsBean.getGoodsName());
        // Appending "" turns the value into text, so setText never reads a number as a string
        // resource id.
        holder.mPriceNum.setText(goodsBean.getGoodsUniValent() + "");
        holder.mNum.setText("×" + goodsBean.getGoodsNum());
        holder.mTvGuige.setText(goodsBean.getGoodsType() + "");

        int deliveryType = goodsBean.getDeliveryType();

        // Code 1 means pick up at the store, 2 home delivery and 3 courier. Any other code gives
        // an empty label, which also clears text left from a reused row.
        String deliveryLabel = "";
        if (deliveryType == 1) {
            deliveryLabel = "到店取货";
        } else if (deliveryType == 2) {
            deliveryLabel = "送货上门";
        } else if (deliveryType == 3) {
            deliveryLabel = "物流快递";
        }
        holder.mTvPeihuo.setText(deliveryLabel);





        return convertView;
    }

    OnPlayClickListener onItemPlayClick;

    public interface OnPlayClickListener {
        void ondeleClick(int position);

        void oneditClick(int position);
    }


    /**
     * Holds the views looked up once when a row is inflated, so later binds avoid repeated
     * findViewById calls.
     */
    static class ViewHolder {

        TextView mTvPeihuo;
        RelativeLayout mItemProductLy;
        ImageView mCover;
        TextView mProductName;
        TextView mTvGuige;
        TextView mPriceNum;
        TextView mNum;
        TextView mTvCancleOrder;
        TextView mEvaluate;
        LinearLayout mLlPrice;

        View view;

        ViewHolder(View view) {
            this.view = view;
            mCover = (ImageView) view.findViewById(R.id.cover);
            mProductName = (TextView) view.findViewById(R.id.product_name);
            mTvGuige = (TextView) view.findViewById(R.id.tv_guige);
            mPriceNum = (TextView) view.findViewById(R.id.price_num);
            mNum = (TextView) view.findViewById(R.id.num);
            mLlPrice = (LinearLayout) view.findViewById(R.id.ll_price);
            mTvPeihuo = (TextView) view.findViewById(R.id.tv_peihuo);
            mEvaluate = (TextView) view.findViewById(R.id.evaluate);
            mTvCancleOrder = (TextView) view.findViewById(R.id.tv_cancle_order);
            mItemProductLy = (RelativeLayout) view.findViewById(R.id.item_product_ly);
        }

    }
}
