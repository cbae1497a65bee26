/*
 * Wires the QR activity's annotated view fields and its save button to views found under a given
 * root, and undoes that wiring on unbind. The constructor looks up each view by id with
 * required-view checks, so a missing or wrongly typed view fails at bind time. Clicks on the save
 * view go to the activity's onClick through a debouncing listener. unbind clears the activity's
 * fields and that listener, then lets the base binding release its own views.
 */
package com.telvonia.nyhshopb.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class ShopQRcodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShopQRcodeActivity target;

  private View saveView;

  @UiThread
  public ShopQRcodeActivity_ViewBinding(ShopQRcodeActivity target) {
    // The single-argument form binds against the window's decor view, so it must run after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopQRcodeActivity_ViewBinding(final ShopQRcodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mCodeTabGroup = Utils.findRequiredViewAsType(source, R.id.code_tab, "field 'mCodeTabGroup'", RadioGroup.class);
    target.mPosterCodeLy = Utils.findRequiredViewAsType(source, R.id.poster_code_ly, "field 'mPosterCodeLy'", LinearLayout.class);
    target.mSimpleCodeLy = Utils.findRequiredViewAsType(source, R.id.simple_code_ly, "field 'mSimpleCodeLy'", LinearLayout.class);
    target.mSimpleCode = Utils.findRequiredViewAsType(source, R.id.simple_code, "field 'mSimpleCode'", ImageView.class);
    target.mPosterCode = Utils.findRequiredViewAsType(source, R.id.poster_code, "field 'mPosterCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopQRcodeActivity target = this.target;
    // target is nulled right below, so a second unbind call throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeTabGroup = null;
    target.mPosterCodeLy = null;
    target.mSimpleCodeLy = null;
    target.mSimpleCode = null;
    target.mPosterCode = null;

    // saveView is kept only so its listener can be detached here.
    saveView.setOnClickListener(null);
    saveView = null;

    super.unbind();
  }
}
