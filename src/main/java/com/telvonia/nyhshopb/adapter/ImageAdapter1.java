/*
 * Shows the same grid cells as ImageAdapter, using its holder and bind, then hides the delete
 * label on every row. There is no delete callback.
 */
package com.telvonia.nyhshopb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telvonia.nyhshopb.R;

import java.util.List;

/**
 * 只读的图片格子：与 ImageAdapter 相同的显示（"111" 为添加格），但没有删除按钮。
 */
public class ImageAdapter1 extends BaseAdapter {
    private Context mContext;
    private List<String> mList;

    public ImageAdapter1(Context context, List<String> list) {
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
        // Reuses ImageAdapter's holder type, so both adapters need item_imageadapter to contain
        // iv_img and tv_delete.
        ImageAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_imageadapter, null);
            holder = new ImageAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ImageAdapter.ViewHolder) convertView.getTag();
        }
        ImageAdapter.bind(mContext, holder, mList.get(position));
        // This must come after bind, which makes delete visible for image paths; hiding it here
        // afterwards leaves every row without delete.
        holder.mDelete.setVisibility(View.GONE);
        return convertView;
    }
}
