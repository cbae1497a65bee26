/*
 * Binds BarterMyEvaluateActivity's evaluation list (recyclerView id) and refresh layout
 * (pull_to_refresh id), and clears them in unbind.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;

/**
 * Binds the evaluation list and its refresh layout.
 */
public class BarterMyEvaluateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BarterMyEvaluateActivity target;

  public BarterMyEvaluateActivity_ViewBinding(BarterMyEvaluateActivity target) {
    // Views are found under the decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BarterMyEvaluateActivity_ViewBinding(BarterMyEvaluateActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The refresh layout must be a PullToRefreshLayoutRewrite. Any other class fails the cast with
    // an exception naming mPullToRefresh.
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayoutRewrite.class);
  }

  @Override
  public void unbind() {
    BarterMyEvaluateActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPullToRefresh = null;

    super.unbind();
  }
}
