/*
 * Lists city entries for a dialog and keeps one row highlighted. isClicks holds a flag per entry,
 * with the first entry selected at the start, and each bind colors the title black when flagged
 * and faded otherwise. A row click first reports its position to the registered ItemOnclick3
 * listener, then moves the flag to that row and rebinds every row.
 */
package com.telvonia.nyhshopb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.bean.FirstFeiLeiBean;
import com.telvonia.nyhshopb.interfaces.ItemOnclick3;

import java.util.ArrayList;
import java.util.List;

public class BackCityDialogAdapter extends RecyclerView.Adapter<BackCityDialogAdapter.ViewHolder> implements View.OnClickListener {
    private List<FirstFeiLeiBean.DataBean> erjiData;
    private Context context;
    /**
     * Sized once in the constructor; it must stay as long as erjiData or onBindViewHolder fails on
     * the extra positions.
     */
    private List<Boolean> isClicks;
    private ItemOnclick3 click;

    public BackCityDialogAdapter(List<FirstFeiLeiBean.DataBean> erjiData, Context context) {
        this.erjiData = erjiData;
        this.context = context;
        isClicks = new ArrayList<>();
        // For an empty list, no row is selected.
        for (int i = 0; i < erjiData.size(); i++) {
            if (i == 0) {
                isClicks.add(true);
            } else {
                isClicks.add(false);
            }
        }
    }

    public void setOnItemClickListener(ItemOnclick3 click) {

        this.click = click;
    }

    @Override
    public BackCityDialogAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_back_city_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BackCityDialogAdapter.ViewHolder holder, final int position) {
        // The tag is rewritten on every bind, so a recycled row reports its current position to
        // onClick.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        holder.city.setText(erjiData.get(position).getTitle());
        if (isClicks.get(position)) {
            holder.city.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            holder.city.setTextColor(context.getResources().getColor(R.color.mBlack_40));
        }
    }

    @Override
    public int getItemCount() {
        return erjiData.size();
    }

    @Override
    public void onClick(View v) {
        if (click != null) {
            int position = (int) v.getTag();
            // The second argument is false here, where the province adapter passes true.
            click.ItemOnclick3(position, false);
        }
        int clickedPosition = (int) v.getTag();
        // Clearing all flags keeps exactly one row selected; for example, with three rows a click
        // on row 2 leaves false, false, true.
        for (int i = 0; i < isClicks.size(); i++) {
            isClicks.set(i, false);
        }
        isClicks.set(clickedPosition, true);
        // A full refresh is needed because the previously selected row also changes color.
        this.notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView city;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
