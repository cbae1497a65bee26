/*
 * Butter Knife view binding for WithDrawRecordActivity. It fills the RecyclerView and refresh
 * layout fields from required views, sets no listeners, and clears both fields in unbind before
 * the base binding finishes.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;

/**
 * Binds the withdrawal record list and its refresh layout.
 */
public class WithDrawRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WithDrawRecordActivity target;

  public WithDrawRecordActivity_ViewBinding(WithDrawRecordActivity target) {
    // Uses the decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawRecordActivity_ViewBinding(WithDrawRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups are required; if recycler_view or pull_to_refresh is missing from the layout,
    // binding throws.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayoutRewrite.class);
  }

  @Override
  public void unbind() {
    WithDrawRecordActivity target = this.target;
    // A second unbind throws here, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPullToRefresh = null;

    super.unbind();
  }
}
