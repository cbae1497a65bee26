/*
 * Lists province entries for a dialog with one row highlighted at a time. isClicks keeps a flag
 * per entry, with the first set at construction, and each bind paints the title black if flagged
 * and faded if not. Clicking a row reports its position to the ItemOnclick listener with true. It
 * then moves the flag to that row and refreshes all rows, so both the old and the new selection
 * recolor.
 */
package com.telvonia.nyhshopb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.bean.FirstFeiLeiBean;
import com.telvonia.nyhshopb.interfaces.ItemOnclick;

import java.util.ArrayList;
import java.util.List;

public class BackProvinceDialogAdapter extends RecyclerView.Adapter<BackProvinceDialogAdapter.ViewHolder> implements View.OnClickListener {
    private List<FirstFeiLeiBean.DataBean> firstFeiLeiBeanData;
    private Context context;
    /**
     * Parallel to firstFeiLeiBeanData and fixed in size at construction, so the data list must not
     * change length afterwards.
     */
    private List<Boolean> isClicks;
    private ItemOnclick click;

    public BackProvinceDialogAdapter(List<FirstFeiLeiBean.DataBean> firstFeiLeiBeanData, Context context) {
        this.firstFeiLeiBeanData = firstFeiLeiBeanData;
        this.context = context;
        isClicks = new ArrayList<>();
        for (int i = 0; i < firstFeiLeiBeanData.size(); i++) {
            //判断是否已经被点击了，然后添加到集合中
            if (i == 0) {
                isClicks.add(true);
            } else {
                isClicks.add(false);
            }
        }
    }

    public void setOnItemClickListener(ItemOnclick click) {
        this.click = click;
    }

    @Override
    public BackProvinceDialogAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_back_province_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BackProvinceDialogAdapter.ViewHolder holder, final int position) {
        // Re-tagged on each bind, so onClick reads the position that the recycled row now shows.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        holder.province.setText(firstFeiLeiBeanData.get(position).getTitle());
        //判断是否已经被点击了，然后对字体颜色进行更改
        if (isClicks.get(position)) {
            holder.province.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            holder.province.setTextColor(context.getResources().getColor(R.color.mBlack_40));
        }
    }


    @Override
    public int getItemCount() {
        return firstFeiLeiBeanData.size();
    }

    @Override
    public void onClick(View v) {
        if (click != null) {
          // The listener is told before the selection flag moves.
          int position = (int) v.getTag();

            click.ItemOnclick(position, true);
        }
        int clickedPosition = (int) v.getTag();
        //将集合中的值设置为未选中
        for (int i = 0; i < isClicks.size(); i++) {
            isClicks.set(i, false);
        }
        //将集合中的值设置为选中
        isClicks.set(clickedPosition, true);
        this.notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        TextView province;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
