/*
 * Connects the activity's RecyclerView and pull-to-refresh fields to their layout views, on top of
 * the bindings made by the base activity class. The one-argument constructor looks the views up
 * under the window's decor view. unbind sets both fields to null before calling the base unbind. A
 * second unbind throws IllegalStateException because target has already been cleared.
 */
package com.telvonia.nyhshopb.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;

public class BarterToBeEvaluateOrderListActiviy_ViewBinding extends BaseActivity_ViewBinding {
  private BarterToBeEvaluateOrderListActiviy target;

  @UiThread
  public BarterToBeEvaluateOrderListActiviy_ViewBinding(BarterToBeEvaluateOrderListActiviy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarterToBeEvaluateOrderListActiviy_ViewBinding(BarterToBeEvaluateOrderListActiviy target,
      View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayoutRewrite.class);
  }

  @Override
  public void unbind() {
    BarterToBeEvaluateOrderListActiviy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The null checks on mPullToRefresh in the activity's response callbacks depend on these
    // fields being cleared here.
    target.mRecyclerView = null;
    target.mPullToRefresh = null;

    super.unbind();
  }
}
