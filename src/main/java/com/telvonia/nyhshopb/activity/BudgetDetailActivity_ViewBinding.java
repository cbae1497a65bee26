/*
 * Binds BudgetDetailActivity's mRecyclerView to the recycler_view id, and releases it in unbind.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

/**
 * Binds the income and expense list.
 */
public class BudgetDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BudgetDetailActivity target;

  public BudgetDetailActivity_ViewBinding(BudgetDetailActivity target) {
    // Searches under the window's decor view, which holds the layout only after it has been set.
    this(target, target.getWindow().getDecorView());
  }

  public BudgetDetailActivity_ViewBinding(BudgetDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing recycler_view, or one of another class, throws with the field name.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BudgetDetailActivity target = this.target;
    // A second unbind throws, since target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
