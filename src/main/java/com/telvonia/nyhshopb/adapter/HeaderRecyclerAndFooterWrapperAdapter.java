/*
 * Wraps an inner RecyclerView adapter and puts header rows before its rows. Each header uses its
 * layout id as its view type. View type, view creation, binding and count all check whether a
 * position falls within the header count, and shift every later position down by that count before
 * handing it to the inner adapter. With no headers, every call passes straight through.
 */
package com.telvonia.nyhshopb.adapter;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telvonia.nyhshopb.utils.ViewHolder;

/**
 * 给列表适配器包一层头部：前 getHeaderViewCount() 行是头部（以布局 id 作 viewType，
 * 由子类在 onBindHeaderHolder 里填内容），其后各行交给被包的适配器，位置减去头部数。
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives every non-header row, at its shifted position.
     */
    private final RecyclerView.Adapter mInnerAdapter;
    /**
     * 头部：key 为布局 id，value 为交给 onBindHeaderHolder 的数据。
     */
    private final SparseArrayCompat<Object> mHeaderDatas = new SparseArrayCompat<>();

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
    }

    public int getHeaderViewCount() {
        return mHeaderDatas.size();
    }

    private boolean isHeader(int position) {
        return position < getHeaderViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // keyAt walks the keys in ascending order, so headers appear sorted by layout id
            // rather than by insertion order. For example, ids 20 and 10 show 10 first.
            return mHeaderDatas.keyAt(position);
        }
        // With 2 headers, wrapper position 5 maps to inner position 3.
        return mInnerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type that matches a header key inflates that layout. Inner view types must
        // therefore never equal a header layout id.
        if (mHeaderDatas.indexOfKey(viewType) >= 0) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            int layoutId = mHeaderDatas.keyAt(position);
            // The cast holds because header types are always created above as this ViewHolder.
            onBindHeaderHolder((ViewHolder) holder, position, layoutId, mHeaderDatas.get(layoutId));
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
    }

    @Override
    public int getItemCount() {
        // The total is headers plus inner rows; for example, 2 headers and 10 items give 12.
        return getHeaderViewCount() + mInnerAdapter.getItemCount();
    }

    protected abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o);
}
