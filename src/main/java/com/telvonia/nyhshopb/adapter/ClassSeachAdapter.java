/*
 * Binds search-result products to item_goods_layout rows in a RecyclerView. The constructor keeps
 * the caller's list and an inflater. onCreateViewHolder inflates each row, and the nested
 * ViewHolder caches the row's child views once. On each bind, onBindViewHolder fills the cached
 * views from the ListBean at that position: title, details, price, a five-icon star rating, sales
 * count and cover image. It also sets the overlays and click behavior from stock and state, so a
 * tap either opens BarterProductDetailActivity with the product id in the "productId" extra or
 * shows a toast.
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
import com.telvonia.nyhshopb.activity.BarterProductDetailActivity;
import com.telvonia.nyhshopb.bean.ClassSearchBean;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.ToastUtil;

import java.util.List;

/**
 * 搜索结果商品RecyclerView适配器
 */
public class ClassSeachAdapter extends RecyclerView.Adapter {

    /**
     * Held as passed in, not copied, so later changes to the caller's list appear only after the
     * caller notifies the adapter. getItemCount and onBindViewHolder both read it.
     */
    private List<ClassSearchBean.DataBean.ListBean> mDatas;
    private Context mContext;
    /**
     * Built once from mContext in the constructor and reused for every row inflated.
     */
    protected LayoutInflater mInflater;


    /**
     * mContext serves three uses: the inflater, every Glide load, and the startActivity calls made
     * from row click handlers.
     */
    public ClassSeachAdapter(List<ClassSearchBean.DataBean.ListBean> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);

    }

    /**
     * Passing parent with attachToRoot false lets the row's layout params resolve against the
     * RecyclerView, which then attaches the view itself. Only one view type exists, so viewType is
     * not read.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflate一个item的布局
        final View view = mInflater.inflate(R.layout.item_goods_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        // Final so the click listeners created below capture this row's product.
        final ClassSearchBean.DataBean.ListBean dataBean = mDatas.get(position);
        viewHolder.mTitle.setText(dataBean.getName());
        viewHolder.mSubtitle.setText(dataBean.getDetails());

        // A marketing currency of -1 marks a negotiable price: the text shows 面议 and iv_mi is
        // hidden. Any other value, including 0, is shown as a number with the icon. Both branches
        // set the icon, so a reused holder never keeps the other row's state.
        if(dataBean.getMarketingCurrency() == -1){
            viewHolder.mPrice.setText("面议");
            viewHolder.iv_mi.setVisibility(View.GONE);
        }else {
            viewHolder.mPrice.setText(dataBean.getMarketingCurrency() + "");
            viewHolder.iv_mi.setVisibility(View.VISIBLE);
        }


        // The raw double is shown with the 分 suffix, e.g. 3.5 becomes "3.5分".
        viewHolder.mScore.setText(String.valueOf(dataBean.getTotalScore()) + "分");
        double score = dataBean.getTotalScore();
        // Each band (n-1, n] lights n start1 icons and leaves the rest as start2. For example, 3.5
        // falls in (3, 4], giving four start1 and one start2. Exactly 0 gives five start2. A score
        // above 5, a negative score or NaN matches no band, falls to the final else and lights all
        // five.
        if (score > 0 && score <= 1) {
            viewHolder.mIvStart1.setBackgroundResource(R.mipmap.start1);
            viewHolder.mIvStart2.setBackgroundResource(R.mipmap.start2);
            viewHolder.mIvStart3.setBackgroundResource(R.mipmap.start2);
            viewHolder.mIvStart4.setBackgroundResource(R.mipmap.start2);
            viewHolder.mIvStart5.setBackgroundResource(R.mipmap.start2);
        } else if(score == 0){
            viewHolder.mIvStart1.setBackgroundResource(R.mipmap.start2);
            viewHolder.mIvStart2.setBackgroundResource(R.mipmap.start2);
            viewHolder.mIvStart3.setBackgroundResource(R.mipmap.start2);
            viewHolder.mIvStart4.setBackgroundResource(R.mipmap.start2);
            viewHolder.mIvStart5.setBackgroundResource(R.mipmap.start2);
        }else if (score > 1 && score <= 2) {
            viewHolder.mIvStart1.setBackgroundResource(R.mipmap.start1);
            viewHolder.mIvStart2.setBackgroundResource(R.mipmap.start1);
            viewHolder.mIvStart3.setBackgroundResource(R.mipmap.start2);
            viewHolder.mIvStart4.setBackgroundResource(R.mipmap.start2);
            viewHolder.mIvStart5.setBackgroundResource(R.mipmap.start2);
        } else if (score > 2 && score <= 3) {
            viewHolder.mIvStart1.setBackgroundResource(R.mipmap.start1);
            viewHolder.mIvStart2.setBackgroundResource(R.mipmap.start1);
            viewHolder.mIvStart3.setBackgroundResource(R.mipmap.start1);
            viewHolder.mIvStart4.setBackgroundResource(R.mipmap.start2);
            viewHolder.mIvStart5.setBackgroundResource(R.mipmap.start2);
        } else if (score > 3 && score <= 4) {
            viewHolder.mIvStart1.setBackgroundResource(R.mipmap.start1);
            viewHolder.mIvStart2.setBackgroundResource(R.mipmap.start1);
            viewHolder.mIvStart3.setBackgroundResource(R.mipmap.start1);
            viewHolder.mIvStart4.setBackgroundResource(R.mipmap.start1);
            viewHolder.mIvStart5.setBackgroundResource(R.mipmap.start2);
        } else if (score > 4 && score <= 5) {
            viewHolder.mIvStart1.setBackgroundResource(R.mipmap.start1);
            viewHolder.mIvStart2.setBackgroundResource(R.mipmap.start1);
            viewHolder.mIvStart3.setBackgroundResource(R.mipmap.start1);
            viewHolder.mIvStart4.setBackgroundResource(R.mipmap.start1);
            viewHolder.mIvStart5.setBackgroundResource(R.mipmap.start1);
        }else {
            viewHolder.mIvStart1.setBackgroundResource(R.mipmap.start1);
            viewHolder.mIvStart2.setBackgroundResource(R.mipmap.start1);
            viewHolder.mIvStart3.setBackgroundResource(R.mipmap.start1);
            viewHolder.mIvStart4.setBackgroundResource(R.mipmap.start1);
            viewHolder.mIvStart5.setBackgroundResource(R.mipmap.start1);
        }
        // The count is concatenated before valueOf, so 12 becomes "12人已买".
        viewHolder.mEvaluateNum.setText(String.valueOf(dataBean.getSalesCount() + "人已买"));
        // The empty-string substitute is used only by the contains test; the loads below read
        // getMainPhoto() again.
        String mainPhoto = dataBean.getMainPhoto() == null ? "" : dataBean.getMainPhoto();
        // A path containing Url.HTTP is loaded as is. Any other path is prefixed with
        // Url.BASEIMAGE. Overlays and click handlers are set the same way for both.
        if (mainPhoto.contains(Url.HTTP)) {
            Glide.with(mContext).load(dataBean.getMainPhoto()).into(viewHolder.mCover);
        } else {
            Glide.with(mContext).load(Url.BASEIMAGE + dataBean.getMainPhoto()).into(viewHolder.mCover);
        }
            // Holders are reused, so overlays and click handlers from an earlier row are cleared.
            viewHolder.mIvPhotoMask.setVisibility(View.GONE);
            viewHolder.mIvPhotoState.setVisibility(View.GONE);
            viewHolder.view.setOnClickListener(null);
            viewHolder.mTopicProductLy.setOnClickListener(null);
            // setOnClickListener makes a view clickable even when given null. setClickable(false)
            // therefore has to come after it, leaving the area inert unless a branch below
            // attaches a listener.
            viewHolder.mTopicProductLy.setClickable(false);
            // A sold-out row shows mIvPhotoMask, but its listener on the whole row still opens the
            // product detail.
            if (dataBean.getStock() == 0) {
                viewHolder.mIvPhotoMask.setVisibility(View.VISIBLE);
                viewHolder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("productId", dataBean.getId());
                        intent.setClass(mContext, BarterProductDetailActivity.class);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                if (!dataBean.getState().equals("1") && dataBean.getStock() == 0) {
                    //商品下架
                    viewHolder.mIvPhotoState.setVisibility(View.VISIBLE);

                    viewHolder.view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.showShortToast("商品已下架,暂时不能查看哦!");
                        }
                    });
                } else if (dataBean.getState().equals("0")) {
                    viewHolder.mIvPhotoState.setVisibility(View.VISIBLE);
                    viewHolder.mTopicProductLy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.showShortToast("商品已下架,暂时不能查看哦!");
                        }
                    });

                } else {
                    // Any other state with stock left hides both overlays and lets
                    // topic_product_ly open the detail. The whole-row listener stays null from the
                    // reset above.
                    viewHolder.mIvPhotoMask.setVisibility(View.GONE);
                    viewHolder.mIvPhotoState.setVisibility(View.GONE);

                    viewHolder.mTopicProductLy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("productId", dataBean.getId());
                            intent.setClass(mContext, BarterProductDetailActivity.class);
                            mContext.startActivity(intent);
                        }
                    });
                }
            }

    }

    @Override
    public int getItemCount() {
        // The row count is read from the shared list on each layout pass.
        return mDatas.size();
    }

    /**
     * Looks up each child view once per inflated row, so binds avoid repeated findViewById calls.
     * view keeps the row root for whole-row listeners.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 页面图片
         */
        RoundedImageView mCover;
        /**
         * 图片被抢完的遮罩层
         */
        RoundedImageView mIvPhotoMask;
        /**
         * 商品下架的遮罩层
         */
        RoundedImageView mIvPhotoState;
        /**
         * 商品标题
         */
        TextView mTitle;
        /**
         * 商品副标题
         */
        TextView mSubtitle;
        /**
         * 评分
         */
        TextView mScore;
        /**
         * 价格
         */
        TextView mPrice;
        /**
         * 已买人数
         */
        TextView mEvaluateNum;

        TextView mOne;
        TextView mTwo;
        /**
         * 添加购物车
         */
        ImageView mAddShopCar;
        /**
         * 星级图标
         */
        ImageView mIvStart1;
        ImageView mIvStart2;
        ImageView mIvStart3;
        ImageView mIvStart4;
        ImageView mIvStart5;
        /**
         * Click target for rows that are in stock. It is cleared and made non-clickable at the
         * start of every bind.
         */
        LinearLayout mTopicProductLy;
        View view;
        /**
         * Icon beside the price, hidden when the price is negotiable (-1).
         */
        ImageView iv_mi;

        /**
         * Each cast assumes the matching id in item_goods_layout has that widget type; a different
         * type throws ClassCastException when the row is created.
         */
        ViewHolder(View v) {
            super(v);
            view = v;
            mCover = (RoundedImageView) view.findViewById(R.id.cover);
            mIvPhotoMask = (RoundedImageView) view.findViewById(R.id.iv_photo_mask);
            mIvPhotoState = (RoundedImageView) view.findViewById(R.id.iv_photo_state);
            mTitle = (TextView) view.findViewById(R.id.title);
            mSubtitle = (TextView) view.findViewById(R.id.subtitle);
            mScore = (TextView) view.findViewById(R.id.score);
            mPrice = (TextView) view.findViewById(R.id.price);
            mEvaluateNum = (TextView) view.findViewById(R.id.evaluate_num);
            mOne = (TextView) view.findViewById(R.id.one);
            mTwo = (TextView) view.findViewById(R.id.two);
            mAddShopCar = (ImageView) view.findViewById(R.id.add_shop_car);
            iv_mi = (ImageView) view.findViewById(R.id.iv_mi);
            mTopicProductLy = (LinearLayout) view.findViewById(R.id.topic_product_ly);

            mIvStart1 = (ImageView) view.findViewById(R.id.iv_start1);
            mIvStart2 = (ImageView) view.findViewById(R.id.iv_start2);
            mIvStart3 = (ImageView) view.findViewById(R.id.iv_start3);
            mIvStart4 = (ImageView) view.findViewById(R.id.iv_start4);
            mIvStart5 = (ImageView) view.findViewById(R.id.iv_start5);
        }
    }
}
