/*
 * Supplies category product rows from item_barter_classify_product_layout to an AdapterView such
 * as a ListView or GridView. getView inflates a row only when no recycled convertView is passed
 * in. It caches the row's child views in a ViewHolder kept as the view's tag, then fills name,
 * price, cover and overlays from the ListBean at that position. Every row, whatever its stock or
 * state, opens BarterProductDetailActivity with the product id as "productId" when tapped.
 */
package com.telvonia.nyhshopb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.BarterClassifyDetailResponse;
import com.telvonia.nyhshopb.activity.BarterProductDetailActivity;
import com.telvonia.nyhshopb.http.Url;

import java.util.List;

/**
 * 分类商品列表适配器
 */
public class ClassifFragAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held as passed in; getCount, getItem and getView all read this list.
     */
    private List<BarterClassifyDetailResponse.DataBean.ListBean> mList;

    public ClassifFragAdapter(Context mContext, List<BarterClassifyDetailResponse.DataBean.ListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id does not follow its product when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflating with a null root ignores the layout_* attributes on the row's root
            // element. The tag set next links the holder to the view for later reuse.
            convertView = View.inflate(mContext, R.layout.item_barter_classify_product_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // The view may have shown another product, so every field below is set again on each
            // call.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final BarterClassifyDetailResponse.DataBean.ListBean listBean = mList.get(position);
        viewHolder.mName.setText(listBean.getName());
        // The price arrives as a String and is parsed: "-1" shows 面议 and hides iv_mi, while any
        // other number shows the raw string with the icon. A non-numeric value throws
        // NumberFormatException.
        if(Integer.parseInt(listBean.getMarketingCurrency()) == -1){
            viewHolder.mPrice.setText("面议");
            viewHolder.mIvMi.setVisibility(View.GONE);
        }else {
            viewHolder.mPrice.setText(listBean.getMarketingCurrency());
            viewHolder.mIvMi.setVisibility(View.VISIBLE);
        }

        // A null photo skips image loading; the overlays are set for every row.
        if(listBean.getMainPhoto() != null){
            if (listBean.getMainPhoto().contains(Url.HTTP)){
                Glide.with(mContext).load(listBean.getMainPhoto()).into(viewHolder.mCover);
            }else {
                Glide.with(mContext).load(Url.BASEIMAGE + listBean.getMainPhoto()).into(viewHolder.mCover);
            }
        }
                // Stock is compared as the String "0". Sold out shows only mIvPhotoMask. Otherwise
                // state "0" shows only mIvPhotoState, and any other state hides both. Each branch
                // sets both overlays so a recycled row carries no stale overlay.
                if(listBean.getStock().equals("0")){
                    viewHolder.mIvPhotoMask.setVisibility(View.VISIBLE);
                    viewHolder.mIvPhotoState.setVisibility(View.GONE);
                }else {
                    if(listBean.getState().equals("0")){
                        viewHolder.mIvPhotoState.setVisibility(View.VISIBLE);
                        viewHolder.mIvPhotoMask.setVisibility(View.GONE);
                    }else {
                        viewHolder.mIvPhotoState.setVisibility(View.GONE);
                        viewHolder.mIvPhotoMask.setVisibility(View.GONE);
                    }
                }

        // A new listener replaces the previous product's listener on every call; the final
        // listBean ties the listener to this row.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("productId",listBean.getId());
                intent.setClass(mContext, BarterProductDetailActivity.class);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Created once per inflated row and stored in the view's tag.
     */
    static class ViewHolder {
        ImageView mCover;//商品图片
        ImageView mIvPhotoMask;//商品图片抢光上的遮罩层
        ImageView mIvPhotoState;//商品图片下架上的遮罩层
        TextView mName;//商品名称
        TextView mPrice;//商品价格

        ImageView mIvMi;
        View view;
        LinearLayout mProductLy;

        ViewHolder(View v) {
            view = v;
            mCover = (ImageView) view.findViewById(R.id.cover);
            mIvPhotoMask = (ImageView) view.findViewById(R.id.iv_photo_mask);
            mIvPhotoState = (ImageView) view.findViewById(R.id.iv_photo_state);
            mName = (TextView) view.findViewById(R.id.name);
            mPrice = (TextView) view.findViewById(R.id.price);
            mIvMi = (ImageView) view.findViewById(R.id.iv_mi);
            mProductLy = (LinearLayout) view.findViewById(R.id.product_ly);
        }
    }
}
