/*
 * Lists plain strings in a popup, one item_popu row each, with getItem returning the row's text.
 */
package com.telvonia.nyhshopb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.widget.AllPopUpWindow;

import java.util.List;

/**
 * AllPopUpWindow 的文字列表；getItem 返回该行文字（弹窗按文字判断选了什么）。
 * 选中后的处理和关闭都在弹窗里，所以这里不用 window 和 flag。
 */
public class PopupWindowAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mDatas;

    public PopupWindowAdapter(Context context, List<String> datas, AllPopUpWindow window, String flag) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the string itself, so callers read the chosen text directly.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated; the text is set on every call, so a recycled row
        // shows the current item.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_popu, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_title_popu)).setText(mDatas.get(position));
        return convertView;
    }
}
