/*
 * Binds exchange-goods items to RecyclerView rows through the CommonAdapter base, which inflates
 * the layout and passes each row's ViewHolder and item to convert. convert fills in the title,
 * price, description, score, review count, up to two wanted categories, the photo and an
 * out-of-stock mask. It then makes the row open BarterProductDetailActivity with the item's id.
 * setNewData swaps the whole backing list and redraws.
 */
package com.telvonia.nyhshopb.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ClassGoodsListBean;
import com.telvonia.nyhshopb.activity.BarterProductDetailActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.Url;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GoodsListCommonAdapter extends CommonAdapter<ClassGoodsListBean.DataBean.ListBean> {
    /**
     * The raw List is passed straight to the base class as its data.
     */
    public GoodsListCommonAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    public void setNewData(List<ClassGoodsListBean.DataBean.ListBean> listBeans) {
        // Replaces the base class's list reference instead of copying items, so later changes to
        // listBeans appear after the next notify.
        this.mDatas = listBeans;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, final ClassGoodsListBean.DataBean.ListBean listBean, int position) {
        holder.setText(R.id.tv_goods_title,listBean.getName());
        Log.i("tv_goods_title",listBean.getName());
        int marketingCurrency = listBean.getMarketingCurrency();
        // -1 stands for a negotiable price and shows a fixed text; any other value is shown as a
        // number.
        if(marketingCurrency==-1){
            holder.setText(R.id.tv_price,"面议");
        }else{
            holder.setText(R.id.tv_price,""+marketingCurrency);
        }
        Log.i("tv_price",String.valueOf(listBean.getMarketingCurrency()));
        holder.setText(R.id.tv_goods_discrip,listBean.getDetails());
        Log.i("tv_goods_discrip",String.valueOf(listBean.getDetails()));
        holder.setText(R.id.tv_score,String.valueOf(listBean.getTotalScore())+"分");
        // Both category views are cleared first, so a recycled row shows no leftover categories
        // when this item has none.
        holder.setText(R.id.change_one,"");
        holder.setVisible(R.id.change_two,false);
        if(listBean.getWantCategorys()!=null){
            String wantCategorys = listBean.getWantCategorys();
            // Space-separated categories fill both views with the first two parts; for example, "A
            // B C" shows A and B. split with limit -1 keeps empty parts, so "A " shows A and an
            // empty second view.
            if(wantCategorys.contains(" ")){
                holder.getView(R.id.change_two).setVisibility(View.VISIBLE);
                String[] split = wantCategorys.split(" ", -1);
                holder.setText(R.id.change_one,split[0]);
                holder.setText(R.id.change_two,split[1]);
            }else{
                if(listBean.getWantCategorys()!=""){
                    holder.setText(R.id.change_one,wantCategorys);
                }
            }
        }
        Log.i("tv_score",String.valueOf(listBean.getTotalScore()));
        holder.setText(R.id.tv_evaluate_num,listBean.getEvaCount()+"人点评分");
        Log.i("tv_evaluate_num",String.valueOf(listBean.getTotalScore()));
        if(listBean.getMainPhoto()!=null){
            // Photo values that contain Url.HTTP are loaded as they are; all others are treated as
            // relative and prefixed with Url.BASEIMAGE.
            if (listBean.getMainPhoto().contains(Url.HTTP)) {
                Glide.with(mContext).load(listBean.getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) (holder.getView(R.id.roimg_goods)));
            } else {
                Glide.with(mContext).load(Url.BASEIMAGE + listBean.getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) (holder.getView(R.id.roimg_goods)));
            }
        }else{
            // Clearing the request stops a recycled image view from showing the previous item's
            // photo.
            Glide.with(mContext).clear((ImageView) holder.getView(R.id.roimg_goods));
        }
        // The mask is shown only when the stock converts to the string "0"; any other stock hides
        // it.
        if(String.valueOf(listBean.getStock()).equals("0")){
            holder.setVisible(R.id.iv_photo_mask,true);
        }else{
            holder.setVisible(R.id.iv_photo_mask,false);
        }
        // The listener captures this item, so a tap opens the detail screen for whichever item was
        // bound last to this row.
        holder.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.putExtra("productId",String.valueOf(listBean.getId()));
                intent.setClass(mContext.getApplicationContext(), BarterProductDetailActivity.class);
                mContext.startActivity(intent);
            }
        });
    }
}
