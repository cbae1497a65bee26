/*
 * Binds recharge records into RecyclerView rows, mapping the channel to a title and the pay status
 * to colored text, as RechargeAdapter does. Unlike that adapter, it never writes a title for an
 * unknown channel or any status text for an unknown status.
 */
package com.telvonia.nyhshopb.adapter;

import android.content.Context;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.bean.RechargeRecordBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RechargeRecordAdapter extends CommonAdapter<RechargeRecordBean.PageBean.ListBean> {
    public RechargeRecordAdapter(Context context, int layoutId, List<RechargeRecordBean.PageBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, RechargeRecordBean.PageBean.ListBean item, int position) {
        // A null channel throws NullPointerException. Channels other than "wx" and "alipay" leave
        // the title text untouched.
        if (item.getChannel().equals("wx")){
            viewHolder.setText(R.id.tv_record_title,"微信支付");
        }else if (item.getChannel().equals("alipay")){
            viewHolder.setText(R.id.tv_record_title,"支付宝支付");
        }

        viewHolder.setText(R.id.tv_record_cread_time,item.getCreateTime());
        viewHolder.setText(R.id.tv_record_num,String.valueOf(item.getMoney()));
        TextView state = viewHolder.getView(R.id.tv_record_state);
        // Status 0 is cancelled and 2 is payment failed, both in red. Status 1 is completed, in
        // yellow. Any other value leaves the text and color untouched.
        switch (item.getPayStatus()) {
            case 0:
                state.setText("已取消");
                state.setTextColor(mContext.getResources().getColor(R.color.red));
                break;
            case 1:
                state.setText("已完成");
                state.setTextColor(mContext.getResources().getColor(R.color.yellow));
                break;
            case 2:
                state.setText("支付失败");
                state.setTextColor(mContext.getResources().getColor(R.color.red));
                break;

        }

    }


}
