/*
 * Lists CityBean names in a RecyclerView and turns a tap on a row into one of two outcomes, chosen
 * by the flag given to the constructor. With flag 0 the tap starts BarterCityPickerActivity for
 * the tapped entry, one level further down. With any other flag it puts the province and city
 * given at construction and the tapped entry into a ProvinceCityCountyModel. It then returns that
 * model as the activity result and finishes the hosting activity. A list swapped in through
 * setDatas only shows once the caller notifies the adapter.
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
import com.telvonia.nyhshopb.activity.BarterCityPickerActivity;
import com.telvonia.nyhshopb.utils.Constants;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {
    // flag 0: open the city picker; otherwise return the selection to the caller
    private int mFlag;
    /**
     * Province and city chosen before this list. They go into every returned
     * ProvinceCityCountyModel, and the county part always comes from the tapped row.
     */
    private String mProvinceCode;
    private String mCityCode;
    private String mProvinceName;
    private String mCityName;

    /**
     * Held as an Activity because clicks call startActivityForResult, setResult and finish on it.
     */
    protected Activity mContext;
    protected List<CityBean> mDatas;

    protected LayoutInflater mInflater;


    public CityAdapter(Activity context, List<CityBean> datas, int flag,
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
     * Swaps the list reference only and notifies nothing, so the caller must call
     * notifyDataSetChanged or similar before the rows change. Returns this so calls can be
     * chained.
     */
    public CityAdapter setDatas(List<CityBean> datas) {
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
        // The listener captures this row's CityBean, so a tap reports the entry bound here, even
        // if the list is later swapped without a rebind.
        final CityBean cityBean = mDatas.get(position);
        holder.tvCity.setText(cityBean.getCity());
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFlag == 0) {
                    // Sends the tapped entry's id and name as parentId and parentName. The hosting
                    // activity receives this launch's result under request code 0.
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
                    // Example: built with province P and city C, tapping a row with id X and name
                    // N returns a model holding P, C and the county X, N.
                    model.setCountyId(cityBean.getId());
                    model.setCountyName(cityBean.getCity());
                    intent.putExtra("model", model);
                    mContext.setResult(Activity.RESULT_OK, intent);
                    // Only this branch writes the shared static Constants.ZTL. Otherwise it builds
                    // the same result as the final branch.
                    Constants.ZTL = 1;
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
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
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
