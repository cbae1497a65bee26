/*
 * Finds the list and pull-to-refresh layout of an OrderMessageActivity, stores them in the
 * activity's fields, and sets them back to null on unbind. Binding runs after the base binding's
 * super call; unbinding runs before it.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.support.v7.widget.RecyclerView;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;

import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

/**
 * Binds the refresh layout and the list of order notices.
 */
public class OrderMessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderMessageActivity target;

  public OrderMessageActivity_ViewBinding(OrderMessageActivity target) {
    // The views are found under the window's decor view, so the layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public OrderMessageActivity_ViewBinding(OrderMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws at bind time if either id is absent or holds a view of a different class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayoutRewrite.class);
  }

  @Override
  public void unbind() {
    OrderMessageActivity target = this.target;
    // Unbinding twice is refused because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPullToRefresh = null;

    super.unbind();
  }
}
