/*
 * Shows searched stores in a RecyclerView using item_store_layout. Each row gets a name, detail
 * text, sales count, distance in km, a logo and a five-star rating chosen from the score. Tapping
 * a row starts StoreDetailsActivity for that store and passes its autId as the "id" extra. The
 * list is held by reference and read on each bind and item-count query.
 */
package com.telvonia.nyhshopb.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.telvonia.nyhshopb.bean.StoregoodsListBean;

import java.util.List;

/**
 * Declared with the raw RecyclerView.Adapter type, so onBindViewHolder casts to the nested
 * ViewHolder. The cast holds because onCreateViewHolder only ever creates that type.
 */
public class StoreDoodsSeachAdapter extends RecyclerView.Adapter {
    private List<StoregoodsListBean.DataBean.ListBean> mDatas;
    private Context mContext;
    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    protected LayoutInflater mInflater;

    public StoreDoodsSeachAdapter(List<StoregoodsListBean.DataBean.ListBean> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates against the parent so the row gets its layout params, but with attachToRoot
        // false because RecyclerView attaches the row itself.
        return new ViewHolder(mInflater.inflate(R.layout.item_store_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        StoregoodsListBean.DataBean.ListBean bean = mDatas.get(i);
        holder.mTitle.setText(bean.getCpName());
        holder.mSubtitle.setText(bean.getDetal());
        // The sales count is appended after a label; String.valueOf on the already-concatenated
        // string returns it unchanged.
        holder.mEvaluateNum.setText(String.valueOf("销量 :" +bean.getSalesCount()));
        // The distance is appended as it comes from the bean, followed by km, with no rounding or
        // formatting here.
        holder.mTvJuli.setText(String.valueOf(bean.getDistance()+"km"));
        Glide.with(mContext).load(bean.getCpLogo()).into(holder.mCover);

        // Each band sets all five star backgrounds so a recycled row never keeps stars from an
        // earlier store. A score of 0 gives five start2; (0,1] gives one start1, (1,2] two, (2,3]
        // three, (3,4] four and (4,5] five. For example, 2.5 gives three start1 and two start2.
        // Negative values, values above 5 and NaN match no band and fall to the last branch, which
        // shows five start1.
        double score = bean.getScore();//评分
        if (score > 0 && score <= 1.0) {
            holder.mIvStart1.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart2.setBackgroundResource(R.mipmap.start2);
            holder.mIvStart3.setBackgroundResource(R.mipmap.start2);
            holder.mIvStart4.setBackgroundResource(R.mipmap.start2);
            holder.mIvStart5.setBackgroundResource(R.mipmap.start2);
        } else if (score == 0) {
            holder.mIvStart1.setBackgroundResource(R.mipmap.start2);
            holder.mIvStart2.setBackgroundResource(R.mipmap.start2);
            holder.mIvStart3.setBackgroundResource(R.mipmap.start2);
            holder.mIvStart4.setBackgroundResource(R.mipmap.start2);
            holder.mIvStart5.setBackgroundResource(R.mipmap.start2);
        } else if (score > 1 && score <= 2) {
            holder.mIvStart1.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart2.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart3.setBackgroundResource(R.mipmap.start2);
            holder.mIvStart4.setBackgroundResource(R.mipmap.start2);
            holder.mIvStart5.setBackgroundResource(R.mipmap.start2);
        } else if (score > 2 && score <= 3) {
            holder.mIvStart1.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart2.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart3.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart4.setBackgroundResource(R.mipmap.start2);
            holder.mIvStart5.setBackgroundResource(R.mipmap.start2);
        } else if (score > 3 && score <= 4) {
            holder.mIvStart1.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart2.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart3.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart4.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart5.setBackgroundResource(R.mipmap.start2);
        } else if (score > 4 && score <= 5) {
            holder.mIvStart1.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart2.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart3.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart4.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart5.setBackgroundResource(R.mipmap.start1);
        } else {
            holder.mIvStart1.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart2.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart3.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart4.setBackgroundResource(R.mipmap.start1);
            holder.mIvStart5.setBackgroundResource(R.mipmap.start1);
        }
        // The listener is replaced on every bind, so a tap always opens the store most recently
        // bound to this row.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StoreDetailsActivity.class);
                intent.putExtra("id",bean.getAutId());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Static, so holders keep no reference to the adapter; the child views are looked up once when
     * the row is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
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
        LinearLayout mTopicProductLy;
        View view;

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
            mEvaluateNum = view.findViewById(R.id.evaluate_num);
            mTvJuli = view.findViewById(R.id.tv_juli);
            mTopicProductLy = view.findViewById(R.id.topic_product_ly);

        }
    }
}
