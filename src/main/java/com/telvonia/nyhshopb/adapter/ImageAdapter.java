/*
 * Shows a grid of image paths plus an add cell, each as an image with a delete label. Display
 * logic sits in the static bind, which ImageAdapter1 also uses. Delete taps report the row's
 * position through onClickMyTextView. The adapter never changes mList itself; the page that owns
 * the list removes the entry and refreshes.
 */
package com.telvonia.nyhshopb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;

import java.util.List;

/**
 * 图片格子（MScrollerGridView）的适配器。列表里的 "111" 是“添加”格，显示相机图标且不能删除；
 * 其余是图片路径，点删除时通过 onClickMyTextView 回传位置，由页面删掉并刷新。
 */
public class ImageAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;
    /**
     * Null until set. Delete taps are then ignored.
     */
    private onClickMyTextView onClickMyTextView;

    public ImageAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnClickMyTextView(onClickMyTextView onClickMyTextView) {
        this.onClickMyTextView = onClickMyTextView;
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
        // The position doubles as the id, so ids shift whenever an entry is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and tags a holder only for a new row. A recycled row reuses its tagged holder.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_imageadapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bind(mContext, holder, mList.get(position));
        // A new listener is set on each call so that the captured position is the row shown now,
        // not the row the recycled view first held.
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickMyTextView != null) {
                    onClickMyTextView.myTextViewClick(position);
                }
            }
        });
        return convertView;
    }

    /**
     * "111" 显示添加图标并隐藏删除；其他显示图片和删除。ImageAdapter1 也用它。
     */
    static void bind(Context context, ViewHolder holder, String path) {
        if ("111".equals(path)) {
            // Clearing first cancels any image load still running for a recycled view, which could
            // otherwise replace the camera icon.
            Glide.with(context).clear(holder.mImg);
            holder.mImg.setImageResource(R.mipmap.camera);
            holder.mDelete.setVisibility(View.GONE);
        } else {
            // Glide loads the path asynchronously; the delete label is made visible again because
            // a recycled view may have hidden it.
            Glide.with(context).load(path).into(holder.mImg);
            holder.mDelete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static and package-visible, and reused by ImageAdapter1.
     */
    static class ViewHolder {
        ImageView mImg;
        TextView mDelete;

        ViewHolder(View rootView) {
            mImg = rootView.findViewById(R.id.iv_img);
            mDelete = rootView.findViewById(R.id.tv_delete);
        }
    }

    /**
     * Receives the position of the row whose delete label was tapped.
     */
    public interface onClickMyTextView {
        void myTextViewClick(int position);
    }
}
