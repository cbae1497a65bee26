/*
 * Lists stores from a StoreListBean page in a RecyclerView, one item_store_layout row per store.
 * onBindViewHolder writes name, details, sales count, distance and rating text, loads the logo URL
 * as given, and maps the numeric score onto five star images. Tapping a row opens
 * StoreDetailsActivity with the store's getAutId value as the "id" extra.
 */
package com.telvonia.nyhshopb.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.activity.StoreDetailsActivity;
import com.telvonia.nyhshopb.bean.StoreListBean;

import java.util.List;

public class StoreSeachAdapter extends RecyclerView.Adapter{
        private List<StoreListBean.PageBean.ListBean> mDatas;
        protected LayoutInflater mInflater;
        private Context mContext;

        public StoreSeachAdapter(List<StoreListBean.PageBean.ListBean> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
        mInflater=LayoutInflater.from(mContext);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(mInflater.inflate(R.layout.item_store_layout, viewGroup,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ViewHolder holder= (ViewHolder) viewHolder;
        final StoreListBean.PageBean.ListBean dataBean =mDatas.get(i);
        holder. mTitle.setText(dataBean.getShopName());
        holder. mSubtitle.setText(dataBean.getDetal());
        // The count and the distance are joined to their unit text before valueOf, so the fixed
        // suffix always follows the number.
        holder.mEvaluateNum.setText( String.valueOf(dataBean.getSalesCount()+"人已买"));
        holder.mTvJuli.setText("相距"+String.valueOf(dataBean.getDistance()+"km"));
        Glide.with(mContext).load(dataBean.getCpLogo()).into(holder.mCover);
        // The score is shown unrounded as text, then bucketed by whole-number upper bounds for the
        // images.
        double score= dataBean.getScore();
        holder.mTvPingfen.setText(score+"分");
        // Every branch sets all five images, which a recycled holder needs; a score in (n-1, n]
        // for n from 1 to 5 gets n start1 images followed by start2 for the rest, e.g. 2.5 falls
        // in (2, 3] and shows three start1 then two start2.
        if (score>0&&score<=1){
          holder.mIvStart1.setBackgroundResource(R.mipmap.start1);
          holder.mIvStart2.setBackgroundResource(R.mipmap.start2);
          holder.mIvStart3.setBackgroundResource(R.mipmap.start2);
          holder.mIvStart4.setBackgroundResource(R.mipmap.start2);
          holder.mIvStart5.setBackgroundResource(R.mipmap.start2);
        }else if (score==0){
            holder.mIvStart1.setBackgroundResource(R.mipmap.start2);
            holder.mIvStart2.setBackgroundResource(R.mipmap.start2);
            holder.mIvStart3.setBackgroundResource(R.mipmap.start2);
            holder.mIvStart4.setBackgroundResource(R.mipmap.start2);
            holder.mIvStart5.setBackgroundResource(R.mipmap.start2);
        }else if (score>1&&score<=2){
            holder.mIvStart1.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart2.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart3.setBackgroundResource(R.mipmap.start2);
            holder.mIvStart4.setBackgroundResource(R.mipmap.start2);
            holder.mIvStart5.setBackgroundResource(R.mipmap.start2);
        }else if (score>2&&score<=3){
            holder.mIvStart1.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart2.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart3.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart4.setBackgroundResource(R.mipmap.start2);
            holder.mIvStart5.setBackgroundResource(R.mipmap.start2);
        }else if (score>3&&score<=4){
            holder.mIvStart1.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart2.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart3.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart4.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart5.setBackgroundResource(R.mipmap.start2);
        }else if (score>4&&score<=5){
            holder.mIvStart1.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart2.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart3.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart4.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart5.setBackgroundResource(R.mipmap.start1);
        }else {
            holder.mIvStart1.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart2.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart3.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart4.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart5.setBackgroundResource(R.mipmap.start1);
        }
        // A new listener is attached on each bind and reads the dataBean captured for this
        // position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             Intent intent=new Intent(mContext,StoreDetailsActivity.class);
             intent.putExtra("id",dataBean.getAutId());
             mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    static class ViewHolder extends RecyclerView.ViewHolder {

        View view;

        RoundedImageView mCover;
        RoundedImageView mIvPhotoMask;
        RoundedImageView mIvPhotoState;

        TextView mTitle;
        TextView mSubtitle;
        ImageView mIvStart1;
        ImageView mIvStart2;
        ImageView mIvStart3;
        ImageView mIvStart4;
        ImageView mIvStart5;
        TextView mEvaluateNum;
        TextView mTvJuli;
        TextView mTvPingfen;
        LinearLayout mTopicProductLy;

        /**
         * Looks up the row's children once when the holder is created, so binds only write to
         * them.
         */
        ViewHolder(View view) {
            super(view);
            this.view = view;
            mCover = view.findViewById(R.id.cover);
            mIvPhotoMask = view.findViewById(R.id.iv_photo_mask);
            mIvPhotoState = view.findViewById(R.id.iv_photo_state);
            mTitle = view.findViewById(R.id.title);
            mSubtitle = view.findViewById(R.id.subtitle);
            mIvStart1 = view.findViewById(R.id.iv_start1);
            mIvStart2 = view.findViewById(R.id.iv_start2);
            mIvStart3 = view.findViewById(R.id.iv_start3);
            mIvStart4 = view.findViewById(R.id.iv_start4);
            mIvStart5 = view.findViewById(R.id.iv_start5);
            mEvaluateNum= view.findViewById(R.id.evaluate_num);
            mTvJuli = view.findViewById(R.id.tv_juli);
            mTvPingfen = view.findViewById(R.id.pingfen);
            mTopicProductLy = view.findViewById(R.id.topic_product_ly);
        }
    }
}
