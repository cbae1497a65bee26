/*
 * Backs a ListView of editable goods rows bound to ItemBean1 items, each with a name, price, stock
 * and cash percentage. getView binds a new or recycled row and swaps the per-row TextWatchers kept
 * in each EditText's tag, so edits land in the current bean. It also wires the percent view to a
 * shared drop-down. A single SpinerPopWindow is built on first use and reused; showPopupWindow
 * records which view and position opened it, and the popup's listener reads those fields to update
 * that row. getGoodsData reads the edited beans back.
 */
package com.telvonia.nyhshopb.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.bean.ItemBean1;
import com.telvonia.nyhshopb.ui.SpinerPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Same editable rows as ListViewAdapter, plus a cash percentage per row picked from a drop-down.
 * Deleting a row is reported to the callback, which removes it.
 */
public class ListViewAdapter1 extends BaseAdapter {

    private Context mContext;
    private List<ItemBean1> mData;
    /**
     * Drop-down options in six steps of ten from 0% to 50%. Each ends in one '%', which the
     * selection handler strips before parsing.
     */
    private List<String> list;
    /**
     * The percent view and row position from the last showPopupWindow call; the popup's item
     * listener reads both when an option is picked.
     */
    private TextView currentView;
    private int currentIndex;
    /**
     * Created on first use and then shared by every row.
     */
    private SpinerPopWindow<String> mSpinerPopWindow;
    onClickMyTextView onClickMyTextView;

    public ListViewAdapter1(Context mContext, List<ItemBean1> mData) {
        this.mContext=mContext;
        this.mData=mData;
        list = new ArrayList<String>();
        list.add("0%");
        list.add("10%");
        list.add("20%");
        list.add("30%");
        list.add("40%");
        list.add("50%");
    }

    public void setOnClickMyTextView(onClickMyTextView onClickMyTextView) {
        this.onClickMyTextView = onClickMyTextView;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Final, so the watchers and listeners bound below act on this position's bean.
        final ItemBean1 itemObj = mData.get(position);
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            convertView = mInflater.inflate(R.layout.item_goods_ed, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Odd positions are white and even ones lin_bg; for example, 2 & 1 is 0, so position 2
        // gets lin_bg.
        if(((position)&1)==1){
            holder.lin_bg.setBackgroundResource(R.color.white);
        }else{
            holder.lin_bg.setBackgroundResource(R.color.lin_bg);
        }

        // Detach the watchers of the recycled row before filling in new text
        if (holder.ed_name.getTag() instanceof TextWatcher) {
            holder.ed_name.removeTextChangedListener((TextWatcher) holder.ed_name
                    .getTag());
        }
        if (holder.ed_price.getTag() instanceof TextWatcher) {
            holder.ed_price.removeTextChangedListener((TextWatcher) holder.ed_price
                    .getTag());
        }
        if (holder.ed_stock.getTag() instanceof TextWatcher) {
            holder.ed_stock.removeTextChangedListener((TextWatcher) holder.ed_stock
                    .getTag());
        }
        // Text is set while no watcher is attached, so filling a recycled row does not overwrite
        // the bean of the position it showed before.
        holder.ed_name.setText(itemObj.getName());
        holder.ed_price.setText(itemObj.getPrice());
        // Only a positive percent is shown as a number and 0 shows the placeholder. Picking 0%
        // therefore shows "0%" until the row is rebound, and the placeholder after that.
        holder.tv_percent.setText(itemObj.getCashPercent() > 0 ? itemObj.getCashPercent() + "%" : "请选择");
        holder.ed_stock.setText(itemObj.getStock());

        // Each watcher copies its field into itemObj after every edit, storing "" for an empty
        // field so getGoodsData can detect it.
        TextWatcher textWatcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    itemObj.setName("");
                } else {
                    itemObj.setName(s.toString());
                }
            }
        };
        TextWatcher textWatcher2= new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    itemObj.setPrice("");
                } else {
                    itemObj.setPrice(s.toString());
                }
            }
        };
        TextWatcher textWatcher3= new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    itemObj.setStock("");
                } else {
                    itemObj.setStock(s.toString());
                }
            }
        };
        // Lambdas need an effectively final variable, and holder was reassigned above.
        ViewHolder finalHolder = holder;
        // Each rebind replaces this listener, so the drop-down opens for this row's current
        // position and view.
        holder.tv_percent.setOnClickListener((view) -> showPopupWindow(position, finalHolder.tv_percent));
        // The screen removes the row at the position captured at bind time (and may tell the server).
        holder.tv_dele.setOnClickListener((view) -> onClickMyTextView.myTextViewClick(position));

        holder.ed_name.addTextChangedListener(textWatcher1);
        // The tag remembers the watcher so the next bind of this view can detach it; otherwise one
        // edit would update several beans.
        holder.ed_name.setTag(textWatcher1);
        holder.ed_price.addTextChangedListener(textWatcher2);
        holder.ed_price.setTag(textWatcher2);
        holder.ed_stock.addTextChangedListener(textWatcher3);
        holder.ed_stock.setTag(textWatcher3);
        return convertView;
    }

    /**
     * Looks up the row's inputs, percent view, delete area and background once per inflated view.
     */
    private class ViewHolder {
        private EditText ed_name;
        private EditText ed_price;
        private EditText ed_stock;
        private TextView tv_percent;
        private LinearLayout tv_dele;
        private LinearLayout lin_bg;
        public ViewHolder(View convertView){
            ed_name=convertView.findViewById(R.id.ed_name);
            ed_price=convertView.findViewById(R.id.ed_price);
            ed_stock=convertView.findViewById(R.id.ed_stock);
            tv_percent=convertView.findViewById(R.id.tv_percent);
            tv_dele=convertView.findViewById(R.id.tv_dele);
            lin_bg=convertView.findViewById(R.id.lin_bg);
        }
    }

    // Returns null as soon as any row has an empty name, price or stock
    public List<ItemBean1> getGoodsData() {
        // When every row is filled, returns a new list of the same beans in the same order; an
        // empty mData gives an empty list.
        List<ItemBean1> goodsList = new ArrayList<>();
        for (ItemBean1 itemBean : mData) {
            if (itemBean.getName().equals("")
                    || itemBean.getPrice().equals("")
                    || itemBean.getStock().equals("")) {
                return null;
            } else {
                goodsList.add(itemBean);
            }
        }
        return goodsList;
    }

    /**
     * The target is recorded before showing the popup because the popup is built only once. Its
     * listener reads currentView and currentIndex instead of values captured when it was created.
     */
    private void showPopupWindow(int index, TextView view) {
        currentView = view;
        currentIndex = index;
        if (mSpinerPopWindow == null) {
            mSpinerPopWindow = new SpinerPopWindow<String>(mContext, list, (parent, convertView, pos, id) -> {
                mSpinerPopWindow.dismiss();
                // Picking "30%" as an example: the view text becomes 30%, the substring drops the
                // last character, parsing gives 30, and 30 is stored in the bean at currentIndex.
                String option = list.get(pos);
                currentView.setText(option);
                ItemBean1 itemObj = mData.get(currentIndex);
                // Strip the trailing "%" to get the number
                int percent = Integer.parseInt(option.substring(0, option.length() - 1));
                itemObj.setCashPercent(percent);
            });
        }
        // The drop-down is sized to the width of the view that opened it and then anchored below
        // that view.
        mSpinerPopWindow.setWidth(currentView.getWidth());
        mSpinerPopWindow.showAsDropDown(currentView);
    }

    /**
     * Receives the position captured when the row's delete area was bound.
     */
    public interface onClickMyTextView {
        void myTextViewClick(int position);
    }
}
