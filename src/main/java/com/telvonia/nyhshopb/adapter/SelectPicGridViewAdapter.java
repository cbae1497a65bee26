/*
 * Shows picked image paths in a grid, one cell per path loaded with Glide, plus a trailing camera
 * cell while fewer than MAX paths are picked. The list is kept by reference, so the page that owns
 * it adds or removes paths and then refreshes the adapter.
 */
package com.telvonia.nyhshopb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;

import java.util.List;

/**
 * 已选图片的格子：每张图一格，不满 MAX 张时最后多一格“添加”（页面按最后一格判断是否去选图）。
 */
public class SelectPicGridViewAdapter extends BaseAdapter {
    /**
     * 最多 3 张，与各页面 selectPic(3 - size) 一致。
     */
    private static final int MAX = 3;
    private Context mContext;
    private List<String> mList;

    public SelectPicGridViewAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // With 2 paths the count is 3 and the last cell is the camera; with 3 or more the count
        // equals the size and no camera cell appears.
        return mList.size() < MAX ? mList.size() + 1 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // The camera cell has no path, so it yields null.
        return position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_selectpicgridviewadapter, null);
        }
        ImageView pic = convertView.findViewById(R.id.iv_pic);
        if (position < mList.size()) {
            Glide.with(mContext).load(mList.get(position)).into(pic);
        } else {
            // A recycled cell may still have a Glide request for an old path; clearing it stops
            // that load from replacing the camera icon.
            Glide.with(mContext).clear(pic);
            pic.setImageResource(R.mipmap.camera);
        }
        return convertView;
    }
}
