/*
 * Butter Knife view binding for StaffListActivity. The constructor writes two required views into
 * the activity's fields and attaches a debounced click to the transfer view. unbind undoes each of
 * those steps, then hands off to the base binding. Every lookup is required, so the layout must
 * already be set and must contain each id.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;

/**
 * Binds the staff list and its refresh layout. A click on transfer goes to onClick(View).
 */
public class StaffListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StaffListActivity target;

  /**
   * Kept so that unbind detaches the listener from the same view it was attached to.
   */
  private View transferView;

  public StaffListActivity_ViewBinding(StaffListActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public StaffListActivity_ViewBinding(final StaffListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayoutRewrite.class);
    view = Utils.findRequiredView(source, R.id.transfer, "method 'onClick'");
    transferView = view;
    // Debouncing drops a second click that arrives before the first has been handled, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StaffListActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPullToRefresh = null;

    transferView.setOnClickListener(null);
    transferView = null;

    super.unbind();
  }
}
