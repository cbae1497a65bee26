/*
 * Wraps a CommonAdapter over category product rows from item_barter_classify_product_layout,
 * starting from an empty list. setNewData swaps in a caller's list and addData appends to the
 * current one; each is followed by notifyDataSetChanged. The typed convert fills name, price and
 * cover, and sets a product_ly click handler that opens BarterProductDetailActivity through the
 * fragment's activity.
 */
package com.telvonia.nyhshopb.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.BarterClassifyDetailResponse;
import com.telvonia.nyhshopb.activity.BarterProductDetailActivity;
import com.telvonia.nyhshopb.fragment.ClassContentFragment;
import com.telvonia.nyhshopb.http.Url;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw CommonAdapter type, so the overriding convert takes the item as Object; the
 * typed convert below is an overload, not an override.
 */
public class ClassifyContentAdapter extends CommonAdapter {
    private ClassContentFragment mFragment;
    public ClassifyContentAdapter(Context context,ClassContentFragment fragment) {
        // Starts from a fresh ArrayList, so addData can append before any setNewData.
        super(context, R.layout.item_barter_classify_product_layout, new ArrayList<BarterClassifyDetailResponse.DataBean.ListBean>());
        mFragment = fragment;
    }
    /**
     * Keeps the caller's list object itself as mDatas, so later addData calls append into that
     * same list.
     */
    public void setNewData(List<BarterClassifyDetailResponse.DataBean.ListBean> datas){
        mDatas = datas;
        notifyDataSetChanged();
    }
    public void addData(List<BarterClassifyDetailResponse.DataBean.ListBean> datas){
        // Appends in place; after setNewData this changes the caller's list.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected void convert(ViewHolder holder, Object o, int position) {

    }

    /**
     * Glide and the intent both use mFragment.getActivity(), which returns null while the fragment
     * is detached.
     */
    protected void convert(ViewHolder holder, final BarterClassifyDetailResponse.DataBean.ListBean listBean, final int position) {
        holder.setText(R.id.name, listBean.getName());
        String marketingCurrency = listBean.getMarketingCurrency();
        // The price is parsed from a String: "-1" means negotiable, showing 面议 with iv_mi hidden.
        // A non-numeric value throws NumberFormatException.
        if(Integer.parseInt(marketingCurrency) == -1){
            holder.setText(R.id.price,"面议");
            holder.setVisible(R.id.iv_mi,false);
        }else {
            holder.setText(R.id.price,marketingCurrency);
            holder.setVisible(R.id.iv_mi,true);
        }

        if (listBean.getMainPhoto() != null){
            if (listBean.getMainPhoto().contains(Url.HTTP)){
                Glide.with(mFragment.getActivity()).load(listBean.getMainPhoto()).into((ImageView) holder.getView(R.id.cover));
            }else {
                Glide.with(mFragment.getActivity()).load(Url.BASEIMAGE + listBean.getMainPhoto()).into((ImageView) holder.getView(R.id.cover));
            }
        }
        holder.setOnClickListener(R.id.product_ly, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("productId",listBean.getId());
                intent.setClass(mFragment.getActivity(), BarterProductDetailActivity.class);
                mFragment.getActivity().startActivity(intent);
            }
        });
    }
}
