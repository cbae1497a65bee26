/*
 * Butter Knife view binding for RechargeRecordActivity: the constructor looks up the list and the
 * pull-to-refresh layout by id and stores them in the activity's fields, and unbind clears them.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class RechargeRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RechargeRecordActivity target;

  public RechargeRecordActivity_ViewBinding(RechargeRecordActivity target) {
    // The one-argument form searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeRecordActivity_ViewBinding(RechargeRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recRecord = Utils.findRequiredViewAsType(source, R.id.rec_record, "field 'recRecord'", ListView.class);
    target.pullrefRecord = Utils.findRequiredViewAsType(source, R.id.pullref_record, "field 'pullrefRecord'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RechargeRecordActivity target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recRecord = null;
    target.pullrefRecord = null;

    // The activity's fields are cleared before the base binding releases its own views.
    super.unbind();
  }
}
