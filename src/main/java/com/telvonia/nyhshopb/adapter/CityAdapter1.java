/*
 * Lists CityBean names and, depending on the flag, either sends a tapped row one step further down
 * a province, city and county chain or returns it as the final choice. Flag 0 launches
 * BarterCityPickerActivity1 under request code 0. Flag 1 launches BarterCountyPickerActivity under
 * request code 1, passing the entry's own id, its parent id and the province name. Other flags
 * build a ProvinceCityCountyModel from the constructor's province and city plus the tapped entry,
 * set it as RESULT_OK and finish the activity. After setDatas the caller must notify the adapter
 * itself.
 */
package com.telvonia.nyhshopb.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ProvinceCityCountyModel;
import com.telvonia.nyhshopb.activity.BarterCityPickerActivity1;
import com.telvonia.nyhshopb.activity.BarterCountyPickerActivity;

import java.util.List;

public class CityAdapter1 extends RecyclerView.Adapter<CityAdapter1.ViewHolder> {
    // flag 0: open the city picker; flag 1: open the county picker; otherwise return the selection
    private int mFlag;
    /**
     * Province and city chosen earlier. Only the final branch copies them into the result, and
     * only mProvinceName is also sent to the county picker.
     */
    private String mProvinceCode;
    private String mCityCode;
    private String mProvinceName;
    private String mCityName;

    protected Activity mContext;
    protected List<CityBean> mDatas;

    protected LayoutInflater mInflater;


    public CityAdapter1(Activity context, List<CityBean> datas, int flag,
                        String province_code, String city_code, String province_name, String city_name) {
        mContext = context;
        mDatas = datas;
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
     * Replaces the list reference without notifying and returns this for chaining.
     */
    public CityAdapter1 setDatas(List<CityBean> datas) {
        mDatas = datas;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_city, parent, false

        ));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each listener keeps the CityBean bound at this position, not a position to look up
        // later.
        final CityBean cityBean = mDatas.get(position);
        holder.tvCity.setText(cityBean.getCity());
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFlag == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("parentId", cityBean.getId());
                    intent.putExtra("parentName", cityBean.getCity());
                    // Both picker launches carry type "0" alongside their ids.
                    intent.putExtra("type", "0");
                    intent.setClass(mContext, BarterCityPickerActivity1.class);
                    mContext.startActivityForResult(intent, 0);
                } else if (mFlag == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("id", cityBean.getId());
                    intent.putExtra("parentId", cityBean.getParentId());
                    // Here parentName is the province name from the constructor, not the tapped
                    // entry's name as in the flag 0 branch. The tapped entry's name goes as
                    // cityName, and its parent id comes from the bean itself.
                    intent.putExtra("parentName", mProvinceName);
                    intent.putExtra("cityName", cityBean.getCity());
                    intent.putExtra("type", "0");
                    intent.setClass(mContext, BarterCountyPickerActivity.class);
                    // Request code 1 keeps this result apart from the city picker's, which uses 0.
                    mContext.startActivityForResult(intent, 1);


                } else {
                    Intent intent = new Intent();
                    ProvinceCityCountyModel model = new ProvinceCityCountyModel();
                    model.setProvinceId(mProvinceCode);
                    model.setProvinceName(mProvinceName);
                    model.setCityId(mCityCode);
                    model.setCityName(mCityName);
                    // Example: built with province P and city C, tapping a row with id X and name
                    // N returns a model of P, C and the county X, N.
                    model.setCountyId(cityBean.getId());
                    model.setCountyName(cityBean.getCity());
                    intent.putExtra("model", model);
                    mContext.setResult(Activity.RESULT_OK, intent);
                    mContext.finish();
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }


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
