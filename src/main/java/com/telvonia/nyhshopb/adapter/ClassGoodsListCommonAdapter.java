/*
 * Binds each BarterClassDetailsBean list item into a product card through the CommonAdapter base
 * class, which supplies mDatas, mContext and the ViewHolder helpers. convert fills in the title,
 * price, description, score and review count, loads the main photo with Glide and shows a mask
 * over the photo when stock is zero. It also makes the card open BarterProductDetailActivity for
 * the item's id. setNewData replaces the whole list and redraws it.
 */
package com.telvonia.nyhshopb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.BarterClassDetailsBean;
import com.telvonia.nyhshopb.activity.BarterProductDetailActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.Url;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ClassGoodsListCommonAdapter extends CommonAdapter<BarterClassDetailsBean.DataBean.ListBean> {
    /**
     * The raw List goes straight to the base class. Its items must be ListBean objects, since
     * convert receives them as that type.
     */
    public ClassGoodsListCommonAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);

    }

    /**
     * Replaces the list reference and redraws every row at once, with no per-item change notice.
     */
    public void setNewData(List<BarterClassDetailsBean.DataBean.ListBean> datas) {
        this.mDatas = datas;
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, final BarterClassDetailsBean.DataBean.ListBean listBean, int position) {
        holder.setText(R.id.tv_goods_title, listBean.getName());
        // A marketing currency of -1 shows as a fixed text label instead of a number. Any other
        // value, including 0, is printed as it is, so 120 becomes "120".
        if (listBean.getMarketingCurrency() == -1) {
            holder.setText(R.id.tv_price, "面议");
        } else {
            holder.setText(R.id.tv_price, String.valueOf(listBean.getMarketingCurrency()));
        }
        holder.setText(R.id.tv_goods_discrip, listBean.getDetails());
        holder.setText(R.id.tv_score, listBean.getTotalScore() + "分");
        holder.setText(R.id.tv_evaluate_num, listBean.getEvaCount() + "人点评分");
        if (listBean.getMainPhoto() != null) {
            // A path that contains Url.HTTP is loaded as a full address. Anything else is
            // prefixed, so "p/1.jpg" loads Url.BASEIMAGE + "p/1.jpg". A null photo skips loading.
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


        // Stock is compared through its string form, so only a value that prints as exactly "0"
        // shows the mask. Both branches set visibility because rows are recycled.
        if (String.valueOf(listBean.getStock()).equals("0")) {
            holder.setVisible(R.id.iv_photo_mask, true);
        } else {
            holder.setVisible(R.id.iv_photo_mask, false);
        }

        holder.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The id is sent as a String under productId.
                intent.putExtra("productId", String.valueOf(listBean.getId()));
                intent.setClass(mContext.getApplicationContext(), BarterProductDetailActivity.class);
                mContext.startActivity(intent);
            }
        });

    }


}
