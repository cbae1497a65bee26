/*
 * A Butter Knife binder that assigns two views from the fragment's layout into its fields and sets
 * them back to null on unbind.
 */
package com.telvonia.nyhshopb.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;

/**
 * Binds the refresh layout and the coin record list.
 */
public class BarterCoinDetailFragment_ViewBinding implements Unbinder {
  private BarterCoinDetailFragment target;

  public BarterCoinDetailFragment_ViewBinding(BarterCoinDetailFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the named type, and includes the quoted
    // description in the message.
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayoutRewrite.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BarterCoinDetailFragment target = this.target;
    // A second unbind fails here because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefresh = null;
    target.mRecyclerView = null;
  }
}
