/*
 * Fills each RecyclerView row of WriterOffOrderQueryBean goods through CommonAdapter's convert
 * callback: name, unit price, quantity prefixed with "x", type, and a cover image loaded by Glide
 * with the shared product placeholder options.
 */
package com.telvonia.nyhshopb.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.bean.WriterOffOrderQueryBean;
import com.telvonia.nyhshopb.http.Url;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class WriterOffOrderAdapter extends CommonAdapter<WriterOffOrderQueryBean.DataBean.GoodsEntityListBean> {
    public WriterOffOrderAdapter(Context context,  int layoutId, List<WriterOffOrderQueryBean.DataBean.GoodsEntityListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, WriterOffOrderQueryBean.DataBean.GoodsEntityListBean goodsEntityListBean, int position) {
        holder.setText(R.id.product_name, goodsEntityListBean.getGoodsName());
        holder.setText(R.id.price_num, String.valueOf(goodsEntityListBean.getGoodsUniValent()));
        // A goods count of 3 shows as "x3".
        holder.setText(R.id.num,"x"+goodsEntityListBean.getGoodsNum());
        holder.setText(R.id.tv_guige,goodsEntityListBean.getGoodsType());
        // Photo values containing Url.HTTP are loaded as given; any other value is treated as a
        // path and prefixed with Url.BASEIMAGE. A null photo makes contains throw.
        if (goodsEntityListBean.getGoodsMainPhoto().contains(Url.HTTP)) {
            Glide.with(mContext).load(goodsEntityListBean.getGoodsMainPhoto()).
                    apply(GloableConstant.getInstance().getProductDefaultOption()).into(((ImageView) holder.getView(R.id.cover)));
        }else {
            Glide.with(mContext).load(Url.BASEIMAGE+goodsEntityListBean.getGoodsMainPhoto()).
                    apply(GloableConstant.getInstance().getProductDefaultOption()).into(((ImageView) holder.getView(R.id.cover)));
        }

    }


}
