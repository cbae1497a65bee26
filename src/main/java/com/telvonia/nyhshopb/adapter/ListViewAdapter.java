/*
 * Backs a ListView of editable goods rows, each bound to an ItemBean that holds name, price and
 * stock as strings. Edits flow back into the beans through TextWatchers that getView attaches on
 * each bind. Each watcher is also remembered in its EditText's tag, so the next bind of a recycled
 * row can detach it. getGoodsData later reads the edited beans back. Delete taps go to the
 * onClickMyTextView callback with the row position.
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

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.bean.ItemBean;

import java.util.ArrayList;
import java.util.List;

public class ListViewAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Shared with the caller by reference; the row watchers edit the beans in it in place.
     */
    private List<ItemBean> mData;

    public ListViewAdapter(Context mContext, List<ItemBean> mData) {
        this.mContext=mContext;
        this.mData=mData;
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
        // Final, so the watchers created below write into this position's bean.
        final ItemBean itemObj = mData.get(position);
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            convertView = mInflater.inflate(R.layout.item_goods_ed, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Odd positions get white and even ones get lin_bg, which stripes the list. For example, 3
        // & 1 is 1, so position 3 is white.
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
        // These setText calls run after the old watchers are removed and before the new ones are
        // added. Filling the row therefore writes into no bean: not the one this view showed
        // before, and not itemObj.
        holder.ed_name.setText(itemObj.getName());
        holder.ed_price.setText(itemObj.getPrice());
        holder.ed_stock.setText(itemObj.getStock());

        // Each watcher stores its field's text after every edit. An empty field is stored as "",
        // which getGoodsData treats as missing.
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
        // Reports the position captured at this bind; the callback given to setOnClickMyTextView
        // decides what the delete does and has to be set before a tap.
        holder.tv_dele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickMyTextView.myTextViewClick(position);
            }
        });
        holder.ed_name.addTextChangedListener(textWatcher1);
        // The tag keeps the watcher so the next bind of this recycled view can remove it. Without
        // this, watchers would pile up and one edit would write into several beans.
        holder.ed_name.setTag(textWatcher1);
        holder.ed_price.addTextChangedListener(textWatcher2);
        holder.ed_price.setTag(textWatcher2);
        holder.ed_stock.addTextChangedListener(textWatcher3);
        holder.ed_stock.setTag(textWatcher3);
        return convertView;
    }

    /**
     * Holds the row's three inputs, its delete area and its background layout, looked up once per
     * inflated view.
     */
    private class ViewHolder {
        private EditText ed_name;
        private EditText ed_price;
        private EditText ed_stock;
        private LinearLayout tv_dele;
        private LinearLayout lin_bg;
        public ViewHolder(View convertView){
            ed_name=convertView.findViewById(R.id.ed_name);
            ed_price=convertView.findViewById(R.id.ed_price);
            ed_stock=convertView.findViewById(R.id.ed_stock);
            tv_dele=convertView.findViewById(R.id.tv_dele);
            lin_bg=convertView.findViewById(R.id.lin_bg);
        }
    }

    // Returns null as soon as any row has an empty name, price or stock
    public List<ItemBean> getGoodsData() {
        // When every row is filled, returns a new list holding the same bean objects in the same
        // order; an empty mData gives an empty list, not null.
        List<ItemBean> goodsList = new ArrayList<ItemBean>();
        for (ItemBean itemBean : mData) {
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
     * Set through setOnClickMyTextView and read by getView's delete listener when a delete area is
     * tapped.
     */
    onClickMyTextView onClickMyTextView;

    public void setOnClickMyTextView( onClickMyTextView onItmTxtClk){
        onClickMyTextView=onItmTxtClk;
    }
    /**
     * Receives the position of the row whose delete area was tapped.
     */
    public interface onClickMyTextView {
        void myTextViewClick(int position);

    }
}
