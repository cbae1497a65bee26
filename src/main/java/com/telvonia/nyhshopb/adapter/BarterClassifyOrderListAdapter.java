/*
 * Adapts goods entries from an order-list response to RecyclerView rows through CommonAdapter,
 * which inflates the given layout id per row; the constructor takes an untyped List and forwards
 * context, layout and data unchanged.
 */
package com.telvonia.nyhshopb.adapter;

import android.content.Context;

import com.telvonia.nyhshopb.Response.YiJiaOrderListResponse;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BarterClassifyOrderListAdapter extends CommonAdapter<YiJiaOrderListResponse.PageBean.ListBean.GoodsEntityListBean> {

    public BarterClassifyOrderListAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder,  YiJiaOrderListResponse.PageBean.ListBean.GoodsEntityListBean goodsEntityListBean, int position) {
    }
}
