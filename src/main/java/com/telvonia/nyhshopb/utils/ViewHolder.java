/*
 * RecyclerView holder that finds a child TextView by id on each setText call. setText returns the
 * holder, so several calls can be chained.
 */
package com.telvonia.nyhshopb.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * 通用 RecyclerView 条目 holder，按 id 取子控件并设置文字（列表头部用）。
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = itemView.findViewById(viewId);
        tv.setText(text);
        return this;
    }
}
