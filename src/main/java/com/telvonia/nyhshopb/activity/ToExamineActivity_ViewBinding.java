/*
 * Binds the three status views of ToExamineActivity by id. The constructor assigns them from the
 * given root view, and unbind clears them and the target reference; unbind may be called only
 * once.
 */
package com.telvonia.nyhshopb.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;

public class ToExamineActivity_ViewBinding implements Unbinder {
  private ToExamineActivity target;

  @UiThread
  public ToExamineActivity_ViewBinding(ToExamineActivity target) {
    // Uses the window's decor view as root, so lookups cover the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToExamineActivity_ViewBinding(ToExamineActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type; the string names the
    // field in that error.
    target.shenheImg = Utils.findRequiredViewAsType(source, R.id.shenhe_img, "field 'shenheImg'", ImageView.class);
    target.zhenheStatus = Utils.findRequiredViewAsType(source, R.id.zhenhe_status, "field 'zhenheStatus'", TextView.class);
    target.shenheBut = Utils.findRequiredViewAsType(source, R.id.shenhe_but, "field 'shenheBut'", TextView.class);
  }

  @Override
  public void unbind() {
    ToExamineActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shenheImg = null;
    target.zhenheStatus = null;
    target.shenheBut = null;
  }
}
