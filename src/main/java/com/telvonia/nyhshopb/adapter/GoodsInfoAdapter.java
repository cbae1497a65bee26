/*
 * Feeds a ListView with goods rows from QueryGoodsByAutIdBEan.DataBean.ListBean, showing a 1-based
 * position, the name, the price and a thumbnail loaded by Glide. Rows are recycled through a
 * ViewHolder kept in the view's tag. Taps on a row's two action views go to the onClickMyTextView
 * callback along with the row position. They only do something if that callback was set before the
 * row was bound.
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
import com.telvonia.nyhshopb.bean.QueryGoodsByAutIdBEan;

import java.util.List;

public class GoodsInfoAdapter extends BaseAdapter {
    private final Context context;
    List<QueryGoodsByAutIdBEan.DataBean.ListBean> list;
    public GoodsInfoAdapter(Context context, List<QueryGoodsByAutIdBEan.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder=null;
        if (view==null){
            view=View.inflate(context, R.layout.item_goods_info,null);
            holder=new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder=(ViewHolder) view.getTag();
        }

        QueryGoodsByAutIdBEan.DataBean.ListBean listBean = list.get(position);
        holder.mTvName.setText(listBean.getName());
        // A marketing currency of -1 means the price is negotiable: the price view shows a fixed
        // text and the unit label is hidden. Any other value is shown as a number with the label
        // visible. Both branches set visibility, so a recycled row never keeps the state of the
        // item it showed before.
        if(-1==listBean.getMarketingCurrency()){
            holder.mTvPrice.setText("米额：面议");
            holder.mMieTxt.setVisibility(View.GONE);
        }else{
            holder.mTvPrice.setText("" + listBean.getMarketingCurrency());
            holder.mMieTxt.setVisibility(View.VISIBLE);
        }

        // Shows the 1-based row number; for example, position 0 shows 1.
        holder.mTvPostion.setText(""+(position+1));
        // Glide ties the request to the target view, so loading into a recycled thumbnail replaces
        // the request left over from its previous item.
        Glide.with(context).load(listBean.getMainPhoto()).into(holder.mIvThumbnail);
        // Listeners are attached only when a callback exists. They capture this bind's position
        // and are replaced on every rebind. mIvBianji reports to myTextViewClick and mIvShanchu
        // reports to mybianjiViewClick.
        if (onClickMyTextView != null) {
            holder.mIvBianji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickMyTextView.myTextViewClick(position);
                }
            });
            holder.mIvShanchu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickMyTextView.mybianjiViewClick(position);
                }
            });
        }

        return view;
    }

    static class ViewHolder{
        TextView mTvPostion;
        ImageView mIvThumbnail;
        TextView mTvName;
        TextView mTvPrice;
        TextView mIvBianji;
        TextView mIvShanchu;
        TextView mMieTxt;
        View view;
        ViewHolder(View view) {
            this.view=view;
            mTvPostion=view.findViewById(R.id.tv_postion);
            mIvThumbnail=view.findViewById(R.id.iv_thumbnail);
            mTvName=view.findViewById(R.id.tv_name);
            mTvPrice=view.findViewById(R.id.tv_price);
            mIvBianji=view.findViewById(R.id.iv_bianji);
            mIvShanchu=view.findViewById(R.id.iv_shanchu);
            mMieTxt=view.findViewById(R.id.mie_txt);
        }
    }
    onClickMyTextView onClickMyTextView;

    public void setOnClickMyTextView(onClickMyTextView onClickMyTextView) {
        this.onClickMyTextView=onClickMyTextView;
    }

    /**
     * Receives the position of the row whose action view was tapped.
     */
    public interface onClickMyTextView {
        void myTextViewClick(int position);
        void mybianjiViewClick(int position);
    }
}
