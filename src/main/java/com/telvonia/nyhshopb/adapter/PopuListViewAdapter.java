/*
 * Lists plain strings in item_popu rows, with each string written into tv_title_popu. The list
 * must be given through setmStirng before the adapter is used, because getCount reads it directly
 * and throws on null.
 */
package com.telvonia.nyhshopb.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;

import java.util.List;

public class PopuListViewAdapter extends BaseAdapter {


    private List<String> mStirng ;

    /**
     * Only the reference is stored. The caller must notify the adapter so the widget shows a
     * swapped list.
     */
    public void setmStirng(List<String> mStirng) {
        this.mStirng = mStirng;
    }

    @Override
    public int getCount() {
        return mStirng.size();
    }

    @Override
    public Object getItem(int position) {
        return mStirng.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        // A recycled view without this ViewHolder tag is inflated afresh rather than cast.
        if (convertView == null|| !(convertView.getTag()instanceof ViewHolder)){
            convertView=LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_popu,null,false);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        viewHolder.typeName.setText(mStirng.get(position));
        return convertView;
    }

    static class ViewHolder{
        protected TextView typeName;
        ViewHolder(View rootView){
            initView(rootView);
        }
        private void initView(View rootView){
            typeName = (TextView) rootView.findViewById(R.id.tv_title_popu);
        }
    }
}
