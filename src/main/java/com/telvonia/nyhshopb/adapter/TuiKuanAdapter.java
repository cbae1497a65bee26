/*
 * Binds the goods of a refund detail to ListView rows. getView inflates the row layout only when
 * no recycled view is offered, keeps the looked-up child views in a ViewHolder stored as the row's
 * tag, and then fills cover, name, unit price and quantity from the list entry at that position.
 * The list is kept by reference, so count and rows reflect whatever it holds when the ListView
 * asks.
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

    public class TuiKuanAdapter extends BaseAdapter {
        OnPlayClickListener onItemPlayClick;
        /**
         * Held by reference, not copied; a null list makes getCount throw a NullPointerException.
         */
        List<TuiKuanXiangQingBean.DataBean.GoodsEntityListBean> list;
        private Context context;
        public TuiKuanAdapter(Context context, List<TuiKuanXiangQingBean.DataBean.GoodsEntityListBean> list) {
            this.context = context;
            this.list = list;
        }


        //设置点击监听器
        public void setOnPlayClickListener(OnPlayClickListener ItemPlayClick){

            this.onItemPlayClick = ItemPlayClick;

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
            // The id is the position itself, so an item's id changes when entries before it are
            // inserted or removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already carries its ViewHolder as tag, so findViewById runs only once
            // per inflated row.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_tuikuan_order_layout, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            TuiKuanXiangQingBean.DataBean.GoodsEntityListBean bean = list.get(position);

            // Glide's into() on the holder's ImageView replaces any pending request for that view,
            // so a recycled row does not end up with the previous item's image.
            Glide.with(context).load(bean.getGoodsMainPhoto()).into(holder.mCover);

            holder.mProductName.setText(bean.getGoodsName());

            // Appending an empty string makes the value a String, so setText(CharSequence) is used
            // whatever type the getter returns.
            holder.mPriceNum.setText(bean.getGoodsUniValent()+"");

            holder.mNum.setText(bean.getGoodsNum()+"");

            return convertView;
        }

        static class ViewHolder {
            View view;
            ImageView mCover;
            TextView mProductName;
            TextView mTvGuige;
            TextView mPriceNum;
            TextView mNum;
            LinearLayout mLlPrice;
            RelativeLayout mItemProductLy;

            ViewHolder(View view) {
                this.view = view;
                mCover = (ImageView) view.findViewById(R.id.cover);
                mProductName = (TextView) view.findViewById(R.id.product_name);
                mTvGuige = (TextView) view.findViewById(R.id.tv_guige);
                mPriceNum = (TextView) view.findViewById(R.id.price_num);
                mNum = (TextView) view.findViewById(R.id.num);
                mLlPrice = (LinearLayout) view.findViewById(R.id.ll_price);
                mItemProductLy = (RelativeLayout) view.findViewById(R.id.item_product_ly);
            }

        }
        public interface OnPlayClickListener{

            void oneditClick(int position);
            void ondeleClick(int position);

        }
    }
