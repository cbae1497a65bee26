/*
 * Generated ButterKnife binding that wires MyReceiveAddressActivity's views and clicks. The
 * constructor looks up each required view by id and stores it in the activity's fields. It routes
 * clicks on the add-address row and the toolbar subtitle to the activity's onClick. unbind clears
 * those fields, detaches both listeners and refuses a second call.
 */
package com.telvonia.nyhshopb.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;

public class MyReceiveAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyReceiveAddressActivity target;

  /**
   * Held only so unbind can detach this view's click listener.
   */
  private View view2131296301;

  private View view2131297485;

  @UiThread
  public MyReceiveAddressActivity_ViewBinding(MyReceiveAddressActivity target) {
    // With no explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReceiveAddressActivity_ViewBinding(final MyReceiveAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.ll_rootview, "field 'mRootView'", LinearLayout.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayoutRewrite.class);
    view = Utils.findRequiredView(source, R.id.add_new_address_ly, "method 'onClick'");
    view2131296301 = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "method 'onClick'");
    view2131297485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyReceiveAddressActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's network callbacks check mPullToRefresh for null, so clearing it here stops
    // late responses from updating views.
    target.mRecycler = null;
    target.mRootView = null;
    target.mPullToRefresh = null;

    view2131296301.setOnClickListener(null);
    view2131296301 = null;
    view2131297485.setOnClickListener(null);
    view2131297485 = null;

    super.unbind();
  }
}
