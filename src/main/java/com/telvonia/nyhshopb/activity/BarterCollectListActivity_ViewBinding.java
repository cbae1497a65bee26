/*
 * Finds the goods and store tab labels by id in the given root and stores them in the activity's
 * fields. The root is the window's decor view when the one-argument constructor is used. unbind
 * nulls both fields, then calls the base unbind, and throws if called twice.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class BarterCollectListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BarterCollectListActivity target;

  public BarterCollectListActivity_ViewBinding(BarterCollectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BarterCollectListActivity_ViewBinding(BarterCollectListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'mTvGoods'", TextView.class);
    target.mTvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'mTvStore'", TextView.class);
  }

  @Override
  public void unbind() {
    BarterCollectListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGoods = null;
    target.mTvStore = null;

    super.unbind();
  }
}
