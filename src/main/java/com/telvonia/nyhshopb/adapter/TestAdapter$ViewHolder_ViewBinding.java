/*
 * Fills the six view fields of a TestAdapter.ViewHolder from a row view, and clears them again on
 * unbind.
 */
package com.telvonia.nyhshopb.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;

public class TestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TestAdapter.ViewHolder target;

  public TestAdapter$ViewHolder_ViewBinding(TestAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing from the row
    // or, for the typed calls, the view is of another type.
    target.adress = Utils.findRequiredViewAsType(source, R.id.adress, "field 'adress'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.xian1 = Utils.findRequiredView(source, R.id.xian1, "field 'xian1'");
    target.yuan = Utils.findRequiredViewAsType(source, R.id.yuan, "field 'yuan'", TextView.class);
    target.xian2 = Utils.findRequiredView(source, R.id.xian2, "field 'xian2'");
    target.yuan1 = Utils.findRequiredViewAsType(source, R.id.yuan1, "field 'yuan1'", TextView.class);
  }

  @Override
  public void unbind() {
    TestAdapter.ViewHolder target = this.target;
    // unbind works once per binding; a second call throws because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adress = null;
    target.time = null;
    target.xian1 = null;
    target.yuan = null;
    target.xian2 = null;
    target.yuan1 = null;
  }
}
