/*
 * Supplies product rows from item_goods_layout to a list-style AdapterView, binding name, details,
 * price, total score, star rating, sales count and cover image for each
 * StoreGoodsBean.DataBean.ListBean. Rows are recycled through convertView, with a ViewHolder
 * stored as the view's tag so child lookups happen once per inflated row. Stock and state decide
 * which overlay shows and what tapping the product area does: either open
 * BarterProductDetailActivity with the product id, or show a delisted toast. The list is held by
 * reference and read by getCount, getItem and getView.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.activity.BarterProductDetailActivity;
import com.telvonia.nyhshopb.bean.StoreGoodsBean;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.ToastUtil;

import java.util.List;

public class StoreGoodsAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Package-private and held by reference. After changing its contents, callers need
     * notifyDataSetChanged for the list view to pick up the change.
     */
    List<StoreGoodsBean.DataBean.ListBean> list;

    public StoreGoodsAdapter(Context context, List<StoreGoodsBean.DataBean.ListBean> list) {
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
        // Uses the position as the id, so an id follows the slot rather than the product when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle. A new row is inflated without a
        // parent and its holder is stored as the tag; otherwise the holder is read back from that
        // tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_goods_layout, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        StoreGoodsBean.DataBean.ListBean bean = list.get(position);
        holder.mTitle.setText(bean.getName());
        holder.mSubtitle.setText(bean.getDetails());
        // -1 marks a product without a fixed price: a text label replaces the number and iv_mi is
        // hidden. Both branches set the visibility because the row may be recycled.
        if (bean.getMarketingCurrency() == -1) {
            holder.mPrice.setText("面议");
            holder.iv_mi.setVisibility(View.GONE);
        } else {
            holder.mPrice.setText("" + bean.getMarketingCurrency());
            holder.iv_mi.setVisibility(View.VISIBLE);
        }
        // The total score is shown as text with a points suffix, separately from the star rating
        // derived from getScore below.
        holder.mScore.setText(String.valueOf(bean.getTotalScore()) + "分");

        // Uses the same banding as the store list. A score of 0 gives five start2, and each whole
        // step up to 5 turns one more star into start1; for example, 3.2 gives four start1 and one
        // start2. Values outside 0 to 5, and NaN, fall to the last branch and give five start1.
        double score = bean.getScore();//商品评分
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
        holder.mEvaluateNum.setText(String.valueOf(bean.getSalesCount() + "人已买"));
        //处理图片加载
        if (bean.getMainPhoto() != null && bean.getMainPhoto().contains(Url.HTTP)) {
            Glide.with(context).load(bean.getMainPhoto()).into(holder.mCover);
        } else {
            Glide.with(context).load(Url.BASEIMAGE + bean.getMainPhoto()).into(holder.mCover);
        }

            // Zero stock is checked first: it shows the mask overlay but still opens the detail
            // screen. Every branch installs its own listener on mTopicProductLy, which replaces
            // any listener a recycled row carried.
            if (bean.getStock() == 0) {
                //无库存
                holder.mIvPhotoMask.setVisibility(View.VISIBLE);
                holder.mIvPhotoState.setVisibility(View.GONE);
                holder.mTopicProductLy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("productId", bean.getId());
                        intent.setClass(context, BarterProductDetailActivity.class);
                        context.startActivity(intent);
                    }
                });
            } else if (!bean.getState().equals("1") && bean.getStock() == 0) {
                //商品被下架
                holder.mIvPhotoState.setVisibility(View.VISIBLE);
                holder.mTopicProductLy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showShortToast("商品已下架,暂时不能查看哦!");
                    }
                });
            } else if (bean.getState().equals("0")) {
                //商品被下架
                holder.mIvPhotoState.setVisibility(View.VISIBLE);
                holder.mIvPhotoMask.setVisibility(View.GONE);
                holder.mTopicProductLy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showShortToast("商品已下架,暂时不能查看哦!");
                    }
                });
            } else {
                // Any other state with nonzero stock clears both overlays and opens
                // BarterProductDetailActivity with the product's id under productId.
                holder.mIvPhotoMask.setVisibility(View.GONE);
                holder.mIvPhotoState.setVisibility(View.GONE);
                holder.mTopicProductLy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("productId", bean.getId());
                        intent.setClass(context, BarterProductDetailActivity.class);
                        context.startActivity(intent);
                    }
                });
            }


        return convertView;
    }

    /**
     * Holds child views found once in the constructor; getView reaches them again through the
     * row's tag.
     */
    static class ViewHolder {
        View view;
        RoundedImageView mCover;
        RoundedImageView mIvPhotoMask;
        RoundedImageView mIvPhotoState;
        TextView mTitle;
        TextView mSubtitle;
        TextView mScore;
        TextView mPrice;
        TextView mEvaluateNum;
        TextView mOne;
        TextView mTwo;
        ImageView mAddShopCar;
        ImageView iv_mi;
        LinearLayout mTopicProductLy;
        ImageView mIvStart1;
        ImageView mIvStart2;
        ImageView mIvStart3;
        ImageView mIvStart4;
        ImageView mIvStart5;

        ViewHolder(View view) {
            this.view = view;
            mCover = view.findViewById(R.id.cover);
            mIvPhotoMask = view.findViewById(R.id.iv_photo_mask);
            mIvPhotoState = view.findViewById(R.id.iv_photo_state);
            mTitle = view.findViewById(R.id.title);
            mSubtitle = view.findViewById(R.id.subtitle);
            mScore = view.findViewById(R.id.score);
            mPrice = view.findViewById(R.id.price);
            mEvaluateNum = view.findViewById(R.id.evaluate_num);
            mOne = view.findViewById(R.id.one);
            mTwo = view.findViewById(R.id.two);
            mAddShopCar = view.findViewById(R.id.add_shop_car);
            iv_mi = view.findViewById(R.id.iv_mi);
            mTopicProductLy = view.findViewById(R.id.topic_product_ly);
            mIvStart1 = view.findViewById(R.id.iv_start1);
            mIvStart2 = view.findViewById(R.id.iv_start2);
            mIvStart3 = view.findViewById(R.id.iv_start3);
            mIvStart4 = view.findViewById(R.id.iv_start4);
            mIvStart5 = view.findViewById(R.id.iv_start5);
        }
    }
}
