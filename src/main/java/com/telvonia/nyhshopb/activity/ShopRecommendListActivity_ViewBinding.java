/*
 * Binds the list activity's five view fields and three clickable views from a given root, and
 * clears all of them on unbind. Views are found by id with required-view checks, so a layout that
 * lacks any of these ids fails when the binding is constructed. Each click view gets a debouncing
 * listener that forwards to the activity's single onClick, which branches on the view id. The
 * three view references are kept only so that unbind can detach those listeners before the base
 * binding unbinds.
 */
package com.telvonia.nyhshopb.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;

public class ShopRecommendListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShopRecommendListActivity target;

  private View addRecommendView;

  private View recommendView;

  private View nextView;

  @UiThread
  public ShopRecommendListActivity_ViewBinding(ShopRecommendListActivity target) {
    // The one-argument constructor uses the window's decor view as the root, so it must run after
    // the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopRecommendListActivity_ViewBinding(final ShopRecommendListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecommendLy = Utils.findRequiredViewAsType(source, R.id.recommend_ly, "field 'mRecommendLy'", LinearLayout.class);
    // add_recommend is both a bound field and a click target, so it is looked up once, cast to
    // TextView for mAddRecomend, and given its listener through the same reference.
    view = Utils.findRequiredView(source, R.id.add_recommend, "field 'mAddRecomend' and method 'onClick'");
    target.mAddRecomend = Utils.castView(view, R.id.add_recommend, "field 'mAddRecomend'", TextView.class);
    addRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNoRecommendLy = Utils.findRequiredViewAsType(source, R.id.no_recommend_ly, "field 'mNoRecommendLy'", LinearLayout.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayoutRewrite.class);
    // The recommend and next views are click targets only; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.recommend, "method 'onClick'");
    recommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopRecommendListActivity target = this.target;
    // target is cleared on the next line, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; code that reads them after
    // unbind sees null.
    target.mRecyclerView = null;
    target.mRecommendLy = null;
    target.mAddRecomend = null;
    target.mNoRecommendLy = null;
    target.mPullToRefresh = null;

    // Each listener is detached before its reference is dropped, so the views no longer call into
    // the activity.
    addRecommendView.setOnClickListener(null);
    addRecommendView = null;
    recommendView.setOnClickListener(null);
    recommendView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    super.unbind();
  }
}
