/*
 * Two views become activity fields. Two others only carry click listeners, which this class keeps
 * itself and removes again in unbind.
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
 * Binds the account list and its refresh layout; the toolbar subtitle (add) and the confirm button go to onClick.
 */
public class ChangeWithdrawAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangeWithdrawAccountActivity target;

  /**
   * Held only so that unbind can detach the listener from this view.
   */
  private View toolbarSubtitleView;

  private View changeAccountView;

  public ChangeWithdrawAccountActivity_ViewBinding(ChangeWithdrawAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so that the anonymous listeners can capture the activity.
   */
  public ChangeWithdrawAccountActivity_ViewBinding(final ChangeWithdrawAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayoutRewrite.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // toolbar_subtitle is a required lookup under the same root, so the layout must supply it or
    // binding throws.
    view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "method 'onClick'");
    toolbarSubtitleView = view;
    // Debounced: a repeat click before the main thread resets the listener is dropped, and one tap
    // passes the clicked view to onClick(View) once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // change_account passes its own view to the same onClick(View).
    view = Utils.findRequiredView(source, R.id.change_account, "method 'onClick'");
    changeAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeWithdrawAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefresh = null;
    target.mRecyclerView = null;

    // Listeners are detached after the activity's fields are cleared, and then the base binding
    // unbinds.
    toolbarSubtitleView.setOnClickListener(null);
    toolbarSubtitleView = null;
    changeAccountView.setOnClickListener(null);
    changeAccountView = null;

    super.unbind();
  }
}
