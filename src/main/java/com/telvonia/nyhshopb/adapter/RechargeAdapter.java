/*
 * Shows recharge records in a list, one item_recharge_record row each. A row has a channel title,
 * a creation time, an amount and a colored pay status. getView caches each row's views in a
 * ViewHolder stored as the view's tag. On reuse it writes the title, time, amount and status text
 * again.
 */
package com.telvonia.nyhshopb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.bean.RechargeRecordBean;

import java.util.List;

public class RechargeAdapter extends BaseAdapter {
    private final Context context;

    /**
     * Stored by setOnClickMyTextView, and getView never reads it.
     */
    onClickMyTextView onClickMyTextView;

    List<RechargeRecordBean.PageBean.ListBean> list;

    public RechargeAdapter(Context context, List<RechargeRecordBean.PageBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }


    public void setOnClickMyTextView( onClickMyTextView onClickMyTextView) {
        this.onClickMyTextView = onClickMyTextView;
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
        // The position doubles as the item id.
        return position;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view is assumed to carry the ViewHolder tag set just after inflation.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_recharge_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RechargeRecordBean.PageBean.ListBean record = list.get(position);
        // Only "wx" and "alipay" set a title. Other channels clear the title. A null
        // channel throws NullPointerException.
        if (record.getChannel().equals("wx")){
            holder.mTvRecordTitle.setText("微信支付");
        }else if (record.getChannel().equals("alipay")){
            holder.mTvRecordTitle.setText("支付宝支付");
        }else {
            holder.mTvRecordTitle.setText("");
        }
        holder.mTvRecordCreadTime.setText(record.getCreateTime());
        // String.valueOf turns the amount into text, so it is never read as a resource id.
        holder.mTvRecordNum.setText(String.valueOf(record.getMoney()));
        // Status 0 is cancelled and 2 is failed, both in red. Status 1 is completed, in yellow.
        // Other values clear the text.
        switch (record.getPayStatus()) {
            case 0:
                holder.mTvRecordState.setText("已取消");
                holder.mTvRecordState.setTextColor(context.getResources().getColor(R.color.red));
                break;
            case 1:
                holder.mTvRecordState.setText("已完成");
                holder.mTvRecordState.setTextColor(context.getResources().getColor(R.color.yellow));
                break;
            case 2:
                holder.mTvRecordState.setText("支付失败");
                holder.mTvRecordState.setTextColor(context.getResources().getColor(R.color.red));
                break;
            default:
                holder.mTvRecordState.setText("");
                break;


        }
        return convertView;
    }



    public interface onClickMyTextView {
        void mybianjiViewClick(int position);

        void myTextViewClick(int position);
    }

    /**
     * Holds the four text views looked up once per inflated row.
     */
    static class ViewHolder {

        TextView mTvRecordTitle;
        TextView mTvRecordCreadTime;
        TextView mTvRecordNum;
        TextView mTvRecordState;

        View view;

        ViewHolder(View view) {
            this.view = view;
            mTvRecordTitle = (TextView) view.findViewById(R.id.tv_record_title);
            mTvRecordCreadTime = (TextView) view.findViewById(R.id.tv_record_cread_time);
            mTvRecordNum = (TextView) view.findViewById(R.id.tv_record_num);
            mTvRecordState = (TextView) view.findViewById(R.id.tv_record_state);
        }

    }
}
