/*
 * Butter Knife view binding for SysMessageActivity. It fills only two view fields, attaches no
 * listeners, and clears both fields in unbind before the base binding runs.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;

/**
 * Binds the refresh layout and the message list.
 */
public class SysMessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SysMessageActivity target;

  public SysMessageActivity_ViewBinding(SysMessageActivity target) {
    // Binds against the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SysMessageActivity_ViewBinding(SysMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    // The ids here are pullToRefreshLayout and recyclerview, which differ from the ids in the
    // other list bindings. The layout must use exactly these names.
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'mPullToRefresh'", PullToRefreshLayoutRewrite.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SysMessageActivity target = this.target;
    // unbind works only once; a repeated call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefresh = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
