/*
 * Backs one page of category cells: each list element becomes one inflated cell showing a fixed
 * icon resource and the element's title. The list is raw and stored by reference, so its elements
 * are cast only when a cell is drawn.
 */
package com.telvonia.nyhshopb.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.BarterClassifyResponse;

import java.util.List;

/**
 * 首页分类格子（DynamicScoreView 每页一个 GridView）：每格一个分类图标和分类名。
 * 列表元素是 BarterClassifyResponse.DataBean；type 是页面传入的样式号（都是 1，只有这一种样式）。
 */
public class SortButtonAdapter extends BaseAdapter {
    private Activity mContext;
    /**
     * Every element must be a BarterClassifyResponse.DataBean; anything else fails the cast in
     * getView.
     */
    private List mList;

    public SortButtonAdapter(Activity context, List list, int type) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when the GridView passes one, inflating only for new cells.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_sortbuttonadapter, null);
        }
        // Throws ClassCastException if the element has another type.
        BarterClassifyResponse.DataBean bean = (BarterClassifyResponse.DataBean) mList.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageResource(R.mipmap.food_icon);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getTitle());
        return convertView;
    }
}
