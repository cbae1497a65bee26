/*
 * Fills a list of recommended products from FeiLei1Bean entries, reusing rows through a ViewHolder
 * kept as the view's tag. Each bind writes name, details, buyer count and price, loads the photo
 * URL as given with Glide, and picks one overlay from stock and state. No click handling is
 * attached in this class.
 */
package com.telvonia.nyhshopb.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.bean.FeiLei1Bean;

import java.util.List;

public class TuiJianAdapter extends BaseAdapter {
    List<FeiLei1Bean.DataBean> list;
    private final Context context;

    public TuiJianAdapter(Context context, List<FeiLei1Bean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_barter_recommend_product_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every bind also logs the entry's name and photo URL at error level.
        final FeiLei1Bean.DataBean bean = list.get(position);
        Log.e("FeiLeiBean",list.get(position).getName()+"---"+list.get(position).getMainPhoto());
        holder.mName.setText(bean.getName());
        // Set visible on every bind so the details line shows even on a recycled row.
        holder.mFtitle.setVisibility(View.VISIBLE);
        holder.mFtitle.setText(bean.getDetails());
        holder.mYmcount.setText( bean.getSalesCount()+"人已买");
        int mPrice = bean.getMarketingCurrency();
        // -1 marks a price with no fixed amount and shows a fixed label instead of the number.
        if (mPrice == -1) {
            holder.mPrice.setText("面议");
        } else {
            holder.mPrice.setText("" + mPrice);
        }
        Glide.with(context).load(bean.getMainPhoto()).into(holder.mCover);
        // Stock 0 takes priority over state and shows only the mask; otherwise state "0" shows
        // only the state image and any other state clears both. getState() is read only when stock
        // is nonzero, so it must not be null then.
        if (bean.getStock() == 0) {
            holder.mIvPhotoMask.setVisibility(View.VISIBLE);
            holder.mIvPhotoState.setVisibility(View.GONE);
        } else if (bean.getState().equals("0")) {
            holder.mIvPhotoState.setVisibility(View.VISIBLE);
            holder.mIvPhotoMask.setVisibility(View.GONE);
        } else {
            holder.mIvPhotoState.setVisibility(View.GONE);
            holder.mIvPhotoMask.setVisibility(View.GONE);
        }

        return convertView;
    }

    public static class ViewHolder {
        public  View rootView;

        public  RoundedImageView mCover;
        public  RoundedImageView mIvPhotoMask;
        public  RoundedImageView mIvPhotoState;

        public  RelativeLayout mRl;
        public  TextView mName;
        public  TextView mPrice;
        public  TextView mFtitle;
        public  TextView mYmcount;
        public  ImageView iv_mi;
        public  LinearLayout mProductLy;

        /**
         * Looks up each child once per inflated row; getView reuses these references for every
         * later bind of that row.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.mCover =rootView.findViewById(R.id.cover);
            this.mIvPhotoMask =rootView.findViewById(R.id.iv_photo_mask);
            this.mIvPhotoState = rootView.findViewById(R.id.iv_photo_state);
            this.mRl =rootView.findViewById(R.id.rl);
            this.mName =rootView.findViewById(R.id.name);
            this.mPrice = rootView.findViewById(R.id.price);
            this.mFtitle =rootView.findViewById(R.id.f_title);
            this.mYmcount =rootView.findViewById(R.id.ym_count);
            this.iv_mi =rootView.findViewById(R.id.iv_mi);
            this.mProductLy = rootView.findViewById(R.id.product_ly);
        }
    }
}
