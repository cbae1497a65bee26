/*
 * Shows a header grid of opened-city entries above a list of CityBean rows in one RecyclerView.
 * getItemViewType gives the first position its own type, onCreateViewHolder picks a layout by that
 * type, and onBindViewHolder dispatches on the holder class. Row taps follow the same flag rules
 * as the plain city list: flag 0 opens BarterCityPickerActivity. Any other flag returns a
 * ProvinceCityCountyModel built from the constructor's province and city plus the tapped row, then
 * finishes the activity. setDatas replaces both lists together.
 */
package com.telvonia.nyhshopb.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.GetopenedcitylistBean;
import com.telvonia.nyhshopb.Response.ProvinceCityCountyModel;
import com.telvonia.nyhshopb.activity.BarterCityPickerActivity;

import java.util.List;

/**
 * Position 0 is a header holding a GridView of serviceList through OpenCityAdapter. Positions 1..n
 * show mDatas, so adapter position i maps to mDatas index i - 1.
 */
public class CityServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // flag 0: open the city picker; otherwise return the selection to the caller
    private int mFlag;
    /**
     * Province and city chosen earlier, copied into every returned model next to the tapped row's
     * county data.
     */
    private String mProvinceCode;
    private String mCityCode;
    private String mProvinceName;
    private String mCityName;
    /**
     * Any value other than RecyclerView's default view type 0 would work here. It only has to
     * differ from the type that city rows get.
     */
    private int TYPE_HEADER = 1001;
    protected Activity mContext;
    protected List<CityBean> mDatas;
    protected List<GetopenedcitylistBean.DataBean> serviceList;
    protected LayoutInflater mInflater;


    /**
     * serviceList feeds only the header grid, and datas feeds only the city rows.
     */
    public CityServiceAdapter(Activity context, List<CityBean> datas, int flag,
                              String province_code, String city_code, String province_name, String city_name,
                              List<GetopenedcitylistBean.DataBean> serviceList) {
        mContext = context;
        mDatas = datas;
        this.serviceList = serviceList;
        mFlag = flag;
        mProvinceCode = province_code;
        mCityCode = city_code;
        mProvinceName = province_name;
        mCityName = city_name;
        mInflater = LayoutInflater.from(mContext);
    }

    public List<CityBean> getDatas() {
        return mDatas;
    }

    /**
     * Replaces both lists together without notifying. The header picks up the new serviceList the
     * next time it is rebound.
     */
    public CityServiceAdapter setDatas(List<CityBean> datas, List<GetopenedcitylistBean.DataBean> serviceList) {
        mDatas = datas;
        this.serviceList = serviceList;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The switch has only a default case, so the inner if decides. TYPE_HEADER gets the
        // glid_kaitong layout in a HeaderViewHolder, and every other type gets item_city in a
        // ViewHolder.
        switch (viewType) {
            default:
                if (viewType == TYPE_HEADER) {
                    Log.e("mNowLocation", "-qqqq-");
                    View view = mInflater.inflate(R.layout.glid_kaitong, parent, false);
                    return new HeaderViewHolder(view);
                }
                return new ViewHolder(mInflater.inflate(R.layout.item_city, parent, false));
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Example: with three cities the positions run from 0 to 3. Position 0 returns 1001, and
        // positions 1, 2 and 3 return the default type 0.
        if (position == 0) {
            return TYPE_HEADER;
        }
        Log.e("mNowLocation", "-qqqq-");
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        // Dispatch is by holder class rather than position. This stays consistent because
        // onCreateViewHolder picks the class from the same view type.
        if (holder instanceof ViewHolder) {
            // position 0 is the header, so city items are shifted by one
            final CityBean cityBean = mDatas.get(i - 1);
            ViewHolder cityHolder = (ViewHolder) holder;
            cityHolder.tvCity.setText(cityBean.getCity());
            cityHolder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mFlag == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("parentId", cityBean.getId());
                        intent.putExtra("parentName", cityBean.getCity());
                        intent.setClass(mContext, BarterCityPickerActivity.class);
                        mContext.startActivityForResult(intent, 0);
                    } else if (mFlag == 1) {
                        Intent intent = new Intent();
                        ProvinceCityCountyModel model = new ProvinceCityCountyModel();
                        model.setProvinceId(mProvinceCode);
                        model.setProvinceName(mProvinceName);
                        model.setCityId(mCityCode);
                        model.setCityName(mCityName);
                        // Example: tapping the row at adapter position 2 reads mDatas index 1. It
                        // returns the constructor's province and city with that entry as the
                        // county.
                        model.setCountyId(cityBean.getId());
                        model.setCountyName(cityBean.getCity());
                        intent.putExtra("model", model);
                        mContext.setResult(Activity.RESULT_OK, intent);
                        mContext.finish();
                    } else {
                        Intent intent = new Intent();
                        ProvinceCityCountyModel model = new ProvinceCityCountyModel();
                        model.setProvinceId(mProvinceCode);
                        model.setProvinceName(mProvinceName);
                        model.setCityId(mCityCode);
                        model.setCityName(mCityName);
                        model.setCountyId(cityBean.getId());
                        model.setCountyName(cityBean.getCity());
                        intent.putExtra("model", model);
                        mContext.setResult(Activity.RESULT_OK, intent);
                        mContext.finish();
                    }

                }
            });
        } else if (holder instanceof HeaderViewHolder) {
            Log.e("mNowLocation", "-qqqq-");
            // A new OpenCityAdapter is built on every header bind, so the grid always reflects the
            // current serviceList.
            OpenCityAdapter adapter = new OpenCityAdapter(serviceList, mContext);
            ((HeaderViewHolder) holder).gvFuWu.setAdapter(adapter);
        }


    }


    @Override
    public int getItemCount() {
        // Counts the header as one extra row, so an empty list still shows the header. mDatas must
        // not be null here, because it is not checked as in the other city adapters.
        return mDatas.size() + 1;
    }

    /**
     * Non-static inner class that holds only the grid. It adds no click handling, so taps inside
     * the header depend on the adapter set on gvFuWu.
     */
    class  HeaderViewHolder extends RecyclerView.ViewHolder {
        GridView gvFuWu;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            gvFuWu = (GridView) itemView.findViewById(R.id.gv_fuwu);

        }
    }


    /**
     * Row holder that binds the city name label and the clickable content area used by
     * onBindViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCity;
        View content;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCity = (TextView) itemView.findViewById(R.id.tvCity);
            content = itemView.findViewById(R.id.content);
        }
    }
}
