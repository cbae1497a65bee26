/*
 * Feeds a list widget the names of opened cities, one item_fuwu row per entry of a caller-supplied
 * list. getView reuses a recycled row when its tag holds a ViewHolder and otherwise inflates a new
 * row. It then writes the city name into the row.
 */
package com.telvonia.nyhshopb.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.GetopenedcitylistBean;

import java.util.List;

public class OpenCityAdapter extends BaseAdapter {


    private List<GetopenedcitylistBean.DataBean> mCities;
    private Context context;

    public OpenCityAdapter(List<GetopenedcitylistBean.DataBean> mCities, Context context) {
        // The list is kept by reference. Changes to it reach the widget only after the adapter is
        // notified.
        this.mCities = mCities;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mCities.size();
    }

    @Override
    public Object getItem(int position) {
        return mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled view whose tag is not this ViewHolder type is replaced by a fresh inflation
        // instead of being cast.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_fuwu, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String name = mCities.get(position).getName();
        viewHolder.mNowLocation.setText(name);
        // Each bound city name is logged at error level.
        Log.e("mNowLocation", name + "--");
        return convertView;
    }

    static class ViewHolder {
        TextView mNowLocation;
        View view;

        ViewHolder(View view) {
            this.view = view;
            mNowLocation = (TextView) view.findViewById(R.id.now_location);
        }
    }
}
