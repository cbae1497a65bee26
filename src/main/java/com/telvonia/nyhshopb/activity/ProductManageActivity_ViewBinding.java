/*
 * Finds the product list and refresh layout of a ProductManageActivity and stores them in its
 * fields. It sends taps on the group button and the toolbar subtitle to the same target.onClick,
 * which gets the tapped view so it can tell the two apart. unbind clears both fields, detaches
 * both listeners and drops the kept views.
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
 * Binds the product list and its refresh layout, and sends clicks on the group button and the toolbar subtitle to onClick.
 */
public class ProductManageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProductManageActivity target;

  /**
   * Both click views are kept so unbind can remove their listeners.
   */
  private View productGroupView;

  private View toolbarSubtitleView;

  public ProductManageActivity_ViewBinding(ProductManageActivity target) {
    // Uses the decor view, so this must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public ProductManageActivity_ViewBinding(final ProductManageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Bind-time lookups throw when an id is missing or a view is not the requested class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayoutRewrite.class);
    view = Utils.findRequiredView(source, R.id.product_group, "method 'onClick'");
    productGroupView = view;
    // Debouncing drops rapid repeat taps. The tapped view is passed on so onClick can check its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local view variable is reused for the second clickable view after the first is stored.
    view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "method 'onClick'");
    toolbarSubtitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPullToRefresh = null;

    // Each listener is removed before its reference is dropped, so neither view calls into the
    // activity after unbinding.
    productGroupView.setOnClickListener(null);
    productGroupView = null;
    toolbarSubtitleView.setOnClickListener(null);
    toolbarSubtitleView = null;

    super.unbind();
  }
}
