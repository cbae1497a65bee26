/*
 * Feeds a ListView with fee records, one row per FeeDetailBean.PageBean.ListBean, in the order the
 * list holds them. getView reuses a recycled row when it gets one and reaches that row's text
 * views through the ViewHolder stored in the row's tag. It then fills in the time, the order id, a
 * signed amount and a label for the record type. The list is kept by reference, so getCount and
 * getView read whatever it holds when they run.
 */
package com.telvonia.nyhshopb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.bean.FeeDetailBean;

import java.util.List;

public class FeeDetailAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Stored by reference and not copied; after the caller changes it, notifyDataSetChanged has to
     * be called before the ListView shows the change.
     */
    List<FeeDetailBean.PageBean.ListBean> list;
    public FeeDetailAdapter(Context context, List<FeeDetailBean.PageBean.ListBean> list) {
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
        // The position doubles as the id, so an id only stays tied to a record while the list is
        // unchanged.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder=null;
        // A null view means there is nothing to recycle: item_fee_detail is inflated and its
        // ViewHolder is kept in the tag, so later binds of the same view skip findViewById.
        if (view==null){
            view=View.inflate(context, R.layout.item_fee_detail,null);
            holder=new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder=(ViewHolder) view.getTag();
        }
        FeeDetailBean.PageBean.ListBean listBean = list.get(position);
        holder.mTvTime.setText(listBean.getCreateTime());
        holder.mTvOlderid.setText("订单号："+listBean.getOrderId());
        // State 1 marks money coming in and gets a plus sign; any other state gets a minus. For
        // example, value 20 with state 1 shows +20, and with state 0 it shows -20.
        if(listBean.getState()==1){
            holder.mTvMoney.setText("+"+listBean.getValue());
        }else{
            holder.mTvMoney.setText("-"+listBean.getValue());
        }

        // Record type: 2 write-off order, 3 scanned order, 4 refund,
        // 5 transfer to usable amount, 7 confirmed-receipt order
        switch (listBean.getType()){
            // Types outside this switch clear mTvName, so a recycled row does not keep the
            // previous row's label.
            case 2:
                holder.mTvName.setText("核销订单转入");
                break;
            case 3:
                holder.mTvName.setText("扫码订单转入");
                break;
            case 4:
                holder.mTvName.setText("退单转出");
                break;
            case 5:
                holder.mTvName.setText("转入可使用米额");
                break;
            case 7:
                holder.mTvName.setText("确认收货订单转入");
                break;
            default:
                holder.mTvName.setText("");
                break;
        }

        return view;
    }

    /**
     * Caches the four text views of one row, so each inflated row looks them up only once.
     */
    static class ViewHolder{
        TextView mTvName;
        TextView mTvTime;
        TextView mTvOlderid;
        TextView mTvMoney;
        View view;
        ViewHolder(View view) {
            this.view=view;
            mTvName=view.findViewById(R.id.tv_name);
            mTvTime=view.findViewById(R.id.tv_time);
            mTvOlderid=view.findViewById(R.id.tv_olderid);
            mTvMoney=view.findViewById(R.id.tv_money);
        }
    }
    OnPlayClickListener onItemPlayClick;
    public void setOnPlayClickListener(OnPlayClickListener onItemPlayClick) {
        this.onItemPlayClick=onItemPlayClick;

    }

    public interface OnPlayClickListener {
        void oneditClick(int position);
        void ondeleClick(int position);
    }
}
