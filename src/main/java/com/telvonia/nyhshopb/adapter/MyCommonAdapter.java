/*
 * Binds product entries into rows of item_select_product_layout for a RecyclerView. The adapter
 * starts with an empty list, which callers replace with setNewData or extend with addData. Each
 * row shows a checkbox only while both the flag and edit strings equal "1", and changeEdit rebinds
 * every row after the edit string changes. The checkbox and the product area both report clicks to
 * one OnItemChildClickListener. The listener gets the clicked view and the row position, so it can
 * tell the two apart by the view.
 */
package com.telvonia.nyhshopb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ProductListResponse;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyCommonAdapter extends CommonAdapter<ProductListResponse.mData> {

    private String mFlag;
    private String mEdit;

    public MyCommonAdapter(Context context, String flag, String edit) {
        // The empty starting list lets addData work before setNewData is ever called.
        super(context, R.layout.item_select_product_layout, new ArrayList<ProductListResponse.mData>());
        this.mFlag = flag;
        this.mEdit = edit;
    }

    public void changeEdit(String edit) {
        this.mEdit = edit;
        // Rebinding all rows shows or hides every checkbox at once.
        notifyDataSetChanged();
    }

    private OnItemChildClickListener mOnItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        mOnItemChildClickListener = onItemChildClickListener;
    }

    public void setNewData(List<ProductListResponse.mData> newDatas) {
        // The caller's list is kept as the data itself, so later addData calls append to that
        // list, and it must accept additions.
        this.mDatas = newDatas;
        notifyDataSetChanged();
    }

    public void addData(List<ProductListResponse.mData> moreDatas) {
        this.mDatas.addAll(moreDatas);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, final ProductListResponse.mData model, final int position) {
        // Both strings must be non-null, or equals throws. For example, flag "1" with edit "0"
        // hides the checkbox.
        holder.setVisible(R.id.checkbox, mFlag.equals("1") && mEdit.equals("1"));
        CheckBox checkbox = holder.getConvertView().findViewById(R.id.checkbox);
        // The listener is set again on each bind, so it captures this row's current position. The
        // field is read at click time, so a listener set after binding still receives clicks.
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemChildClickListener != null) {
                    mOnItemChildClickListener.onItemChildClick(v, position);
                }
            }
        });
        // The checked state is restored from the model on every bind, so a recycled row does not
        // keep the previous row's tick.
        checkbox.setChecked(model.getSelected());
        holder.setText(R.id.name, model.getName());
        holder.setText(R.id.describe, model.getParticulars());
        holder.setText(R.id.preferential_price, "￥" + model.getPreferentialPrice());
        holder.setText(R.id.original_price, "￥" + model.getRetailPrice());
        // Glide loads the main photo with the shared default request options into the cover image.
        Glide.with(mContext).load(model.getMainPhoto()).apply(GloableConstant.getInstance().getDefaultOption()).into((ImageView) holder.getView(R.id.cover));

        holder.setOnClickListener(R.id.product_ly, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemChildClickListener != null) {
                    mOnItemChildClickListener.onItemChildClick(v, position);
                }
            }
        });
    }
}
