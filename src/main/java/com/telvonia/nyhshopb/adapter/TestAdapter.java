/*
 * Draws a vertical timeline of logistics entries in a RecyclerView: each row shows an entry's
 * status text and time, with connector lines above and below a marker. Which lines and which
 * marker show depends only on the row's position and on the status given to the constructor.
 */
package com.telvonia.nyhshopb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.WuLiuListBean;

import java.util.List;

public class TestAdapter extends RecyclerView.Adapter<TestAdapter.ViewHolder> {
    private Context context;
    private List<WuLiuListBean.DataBean.DataListBean> data;
    private int status;
    private int thisPosition;

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    public TestAdapter(List<WuLiuListBean.DataBean.DataListBean> data, int status) {
        this.data = data;
        this.status = status;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wuliucourse, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        holder.adress.setText(data.get(position).getStatus());
        holder.time.setText(data.get(position).getTime());
        // Markers are reset on every bind so a recycled first row does not carry its alternate
        // marker into other positions.
        holder.yuan.setVisibility(View.VISIBLE);
        holder.yuan1.setVisibility(View.GONE);

        // The first row has no line above it; when status is 3 it also swaps the yuan marker for
        // yuan1.
        if (position == 0) {
            holder.xian1.setVisibility(View.INVISIBLE);
            Log.e("状态", String.valueOf(status));
            if (status == 3) {
                holder.yuan.setVisibility(View.GONE);
                holder.yuan1.setVisibility(View.VISIBLE);
            }
        } else {
            holder.xian1.setVisibility(View.VISIBLE);
        }
        Log.e("长度", String.valueOf(data.size()));
        // The last row has no line below it; with a single entry both lines are hidden on that
        // row.
        if (position == data.size() - 1) {
            holder.xian2.setVisibility(View.INVISIBLE);
        } else {
            holder.xian2.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView adress, time, yuan, yuan1;
        View xian1, xian2;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds TestAdapter$ViewHolder_ViewBinding by this holder's class
            // name and fills the six fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
