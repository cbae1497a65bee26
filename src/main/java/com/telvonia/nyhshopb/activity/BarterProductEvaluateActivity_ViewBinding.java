/*
 * Binds BarterProductEvaluateActivity's list from the recycler_view id, where
 * BarterMyEvaluateActivity uses recyclerView, and its refresh layout from pull_to_refresh. Both
 * are cleared in unbind.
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
public class BarterProductEvaluateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BarterProductEvaluateActivity target;

  public BarterProductEvaluateActivity_ViewBinding(BarterProductEvaluateActivity target) {
    // The decor view is the search root, so the layout must be inflated before binding.
    this(target, target.getWindow().getDecorView());
  }

  public BarterProductEvaluateActivity_ViewBinding(BarterProductEvaluateActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws with the field name if recycler_view is absent or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayoutRewrite.class);
  }

  @Override
  public void unbind() {
    BarterProductEvaluateActivity target = this.target;
    // Guards against unbinding twice, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPullToRefresh = null;

    super.unbind();
  }
}
