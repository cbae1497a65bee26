/*
 * Finds the refresh layout and list of a ServiceMessageActivity, stores them in its fields, and
 * sets them back to null on unbind. The base binding's super call comes first when binding and
 * last when unbinding.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.support.v7.widget.RecyclerView;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;

import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

/**
 * Binds the refresh layout and the list of service notices.
 */
public class ServiceMessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ServiceMessageActivity target;

  public ServiceMessageActivity_ViewBinding(ServiceMessageActivity target) {
    // Binding through the decor view requires the activity's layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceMessageActivity_ViewBinding(ServiceMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws at bind time if either view is missing or of another class.
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayoutRewrite.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServiceMessageActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefresh = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
