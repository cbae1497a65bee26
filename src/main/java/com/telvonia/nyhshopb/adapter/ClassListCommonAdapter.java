/*
 * Binds ClassResponse list items into product cards through the CommonAdapter base class, which
 * supplies mDatas, mContext and the ViewHolder helpers. Each card shows the title, price,
 * description, score, review count, a Glide photo and a mask when stock is zero. It also shows up
 * to two wanted categories taken from the item's space-separated wantCategorys text. Tapping the
 * card opens BarterProductDetailActivity with the item's id. setNewData replaces the whole list
 * and redraws it.
 */
package com.telvonia.nyhshopb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ClassResponse;
import com.telvonia.nyhshopb.activity.BarterProductDetailActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.Url;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ClassListCommonAdapter extends CommonAdapter<ClassResponse.DataBean.ListBean> {
    /**
     * The raw List goes to the base class unchanged. Its items must be ClassResponse ListBean
     * objects.
     */
    public ClassListCommonAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);

    }

    public void setNewData(List<ClassResponse.DataBean.ListBean> datas) {
        this.mDatas = datas;
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, final ClassResponse.DataBean.ListBean listBean, int position) {
        holder.setText(R.id.tv_goods_title, listBean.getName());
        int marketingCurrency = listBean.getMarketingCurrency();
        // For -1 the price label shows a fixed text and the iv_mi icon is hidden. Any other value
        // shows as digits with the icon visible, so 80 shows "80".
        if (marketingCurrency == -1) {
            holder.setText(R.id.price, "面议");
            holder.setVisible(R.id.iv_mi, false);
        } else {
            holder.setText(R.id.price, "" + marketingCurrency);
            holder.setVisible(R.id.iv_mi, true);
        }
        holder.setText(R.id.tv_goods_discrip, listBean.getDetails());
        holder.setText(R.id.tv_score, listBean.getTotalScore() + "分");
        holder.setText(R.id.tv_evaluate_num, listBean.getEvaCount() + "人点评分");

        if (listBean.getMainPhoto() != null) {
            // Full addresses containing Url.HTTP load as they are. Other paths get Url.BASEIMAGE
            // in front, and a null photo loads nothing.
            if (listBean.getMainPhoto().contains(Url.HTTP)){
                Glide.with(mContext).load(listBean.getMainPhoto())
                        .apply(GloableConstant.getInstance().getProductDefaultOption())
                        .into((ImageView) holder.getView(R.id.roimg_goods));
            }else{
                Glide.with(mContext).load(Url.BASEIMAGE + listBean.getMainPhoto())
                        .apply(GloableConstant.getInstance().getProductDefaultOption())
                        .into((ImageView) holder.getView(R.id.roimg_goods));
            }

        }




        // Only a stock whose string form is exactly "0" shows the mask. The else branch resets it
        // on recycled rows.
        if (String.valueOf(listBean.getStock()).equals("0")) {
            holder.setVisible(R.id.iv_photo_mask, true);
        } else {
            holder.setVisible(R.id.iv_photo_mask, false);
        }
        // Both labels are cleared first, so a recycled row never keeps the previous item's
        // categories when wantCategorys is null or no branch below applies.
        holder.setText(R.id.change_one, "");
        holder.setText(R.id.change_two, "");
        holder.getView(R.id.change_two).setVisibility(View.GONE);
        if (listBean.getWantCategorys() != null){

            String wantCategorys = listBean.getWantCategorys();

            if (wantCategorys.contains(" ")){
                // change_two is made visible only in this branch. It is hidden before the
                // branches, so other cases leave it hidden.
                holder.getView(R.id.change_two).setVisibility(View.VISIBLE);
                // A limit of -1 keeps empty parts, and the contains check guarantees at least two,
                // so categories[1] exists. Example: "fruit tea" gives fruit and tea, "a b c" shows
                // only a and b, and "fruit " gives fruit and an empty second label.
                String[] categories = wantCategorys.split(" ", -1);
                holder.setText(R.id.change_one, categories[0]);
                holder.setText(R.id.change_two,categories[1]);
            }else if (listBean.getWantCategorys()!=""){
                // Text without a space goes whole into change_one, and change_two stays hidden.
                holder.setText(R.id.change_one, wantCategorys);
            }

        }


        holder.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The product id is sent as a String under productId, as in the other class list
                // adapter.
                intent.putExtra("productId", String.valueOf(listBean.getId()));
                intent.setClass(mContext.getApplicationContext(), BarterProductDetailActivity.class);
                mContext.startActivity(intent);
            }
        });

    }


}
