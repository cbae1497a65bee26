/*
 * Fills a list of store goods from a caller-supplied list of StoreGoodsBean entries, one row per
 * entry. getView inflates item_goods_layout_new only when no recycled view is passed in, keeps the
 * looked-up child views in a ViewHolder stored as the view's tag, then writes title, details,
 * price split, score, sales count and cover photo. Stock and state choose the overlay images and
 * what a tap does: either open BarterProductDetailActivity with the product id, or show a toast.
 * Every bind resets visibility and the click listener, because a recycled row still carries the
 * previous entry's settings.
 */
package com.telvonia.nyhshopb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.activity.BarterProductDetailActivity;
import com.telvonia.nyhshopb.bean.StoreGoodsBean;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.AmountUtils;
import com.telvonia.nyhshopb.utils.ToastUtil;

import java.util.List;

public class StoreGoodsNewAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied; getCount and getView read it on every call, so it must not be
     * null.
     */
    List<StoreGoodsBean.DataBean.ListBean> list;
    private final Context context;

    public StoreGoodsNewAdapter(Context context, List<StoreGoodsBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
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
        // The position doubles as the id, so an entry's id changes when entries before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row can be recycled; otherwise the holder saved as its tag
        // is reused and findViewById is skipped.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_goods_layout_new, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final StoreGoodsBean.DataBean.ListBean listBean = list.get(position);
        holder.mTitle.setText(listBean.getName());
        holder.mSubtitle.setText(listBean.getDetails());
        // -1 is a sentinel for a price with no fixed amount: the price field shows a fixed label
        // and both split fields are hidden.
        if (listBean.getMarketingCurrency()==-1){
            holder.mPrice.setText("面议");
            holder.mTvMie.setVisibility(View.GONE);
            holder.mTvCash.setVisibility(View.GONE);
        }else {
            holder.mPrice.setText(""+listBean.getMarketingCurrency());
            holder.mTvMie.setVisibility(View.VISIBLE);
            holder.mTvCash.setVisibility(View.VISIBLE);
            // The cash share comes from calculateCash and the remainder is shown as mi, so the two
            // always add up to the shown price; e.g. a price of 100 with a cash result of 30 shows
            // 70 and 30.
            int cash = AmountUtils.calculateCash(listBean.getMarketingCurrency(), listBean.getCashRate());
            int mi=listBean.getMarketingCurrency()-cash;
            holder.mTvMie.setText("米额"+mi);
            holder.mTvCash.setText("现金"+cash);
        }

        holder. mScore.setText(listBean.getScore() + "分");
        listBean.getScore();
        holder.mEvaluateNum.setText(""+listBean.getSalesCount());
        // Photo values that contain Url.HTTP are loaded as is; relative paths are prefixed with
        // Url.BASEIMAGE. Overlays and the click target are set the same way for both.
        // getState() must not be null when stock is nonzero.
        if (listBean.getMainPhoto()!=null&&listBean.getMainPhoto().contains(Url.HTTP)){
            Glide.with(context).load(listBean.getMainPhoto()).into(holder.mCover);
        }else {
            Glide.with(context).load(Url.BASEIMAGE + listBean.getMainPhoto()).into(holder.mCover);
        }
            // Stock 0 shows the mask overlay and hides the state image, yet a tap still opens the
            // detail page.
            if (listBean.getStock() == 0) {
                holder.mIvPhotoMask.setVisibility(View.VISIBLE);
                holder.mIvPhotoState.setVisibility(View.GONE);
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("productId", listBean.getId());
                        intent.setClass(context, BarterProductDetailActivity.class);
                        context.startActivity(intent);
                    }
                });
            } else if (!listBean.getState().equals("1") && listBean.getStock() == 0) {//状态：1-上架，0-下架
                holder.mIvPhotoState.setVisibility(View.VISIBLE);
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showShortToast("商品已下架,暂时不能查看哦!");
                    }
                });
            } else if (listBean.getState().equals("0")) {
                holder.mIvPhotoMask.setVisibility(View.GONE);
                holder.mIvPhotoState.setVisibility(View.VISIBLE);
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showShortToast("商品已下架,暂时不能查看哦!");
                    }
                });

            } else {
                // Any other state with stock left clears both overlays and opens the detail page
                // on tap.
                holder.mIvPhotoMask.setVisibility(View.GONE);
                holder.mIvPhotoState.setVisibility(View.GONE);
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("productId", listBean.getId());
                        intent.setClass(context, BarterProductDetailActivity.class);
                        context.startActivity(intent);
                    }
                });
            }

        return convertView;
    }

    static class ViewHolder {
        View view;

        RoundedImageView mCover;
        RoundedImageView mIvPhotoMask;
        RoundedImageView mIvPhotoState;

        TextView mTitle;
        TextView mSubtitle;
        TextView mScore;
        TextView mPrice;
        TextView mTvMie;
        TextView mEvaluateNum;
        TextView mTvCash;

        /**
         * Runs once per inflated row so later binds of the same view reuse these references.
         */
        ViewHolder(View view) {
            this.view = view;
            mCover = view.findViewById(R.id.cover);
            mIvPhotoMask = view.findViewById(R.id.iv_photo_mask);
            mIvPhotoState = view.findViewById(R.id.iv_photo_state);
            mTitle = view.findViewById(R.id.title);
            mSubtitle = view.findViewById(R.id.subtitle);
            mScore = view.findViewById(R.id.score);
            mPrice = view.findViewById(R.id.price);
            mTvMie = view.findViewById(R.id.tv_mie);
            mTvCash = view.findViewById(R.id.tv_cash);
            mEvaluateNum = view.findViewById(R.id.evaluate_num);
        }
    }
}
