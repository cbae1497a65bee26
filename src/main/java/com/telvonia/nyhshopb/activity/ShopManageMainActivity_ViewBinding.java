/*
 * Binds ShopManageMainActivity's fragment container, radio group and four tab buttons from a root
 * view, and clears them in unbind. No click listeners are set here; tab switching goes through the
 * radio group listener that the activity installs. unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.telvonia.nyhshopb.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class ShopManageMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShopManageMainActivity target;

  @UiThread
  public ShopManageMainActivity_ViewBinding(ShopManageMainActivity target) {
    // Uses the window's decor view as the root, so the ids are found anywhere in the activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopManageMainActivity_ViewBinding(ShopManageMainActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.mHomeContainer = Utils.findRequiredViewAsType(source, R.id.home_container, "field 'mHomeContainer'", FrameLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mHome = Utils.findRequiredViewAsType(source, R.id.home, "field 'mHome'", RadioButton.class);
    target.mEvaluate = Utils.findRequiredViewAsType(source, R.id.evaluate, "field 'mEvaluate'", RadioButton.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", RadioButton.class);
    target.mMarketing = Utils.findRequiredViewAsType(source, R.id.marketing, "field 'mMarketing'", RadioButton.class);
  }

  @Override
  public void unbind() {
    ShopManageMainActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeContainer = null;
    target.mRadioGroup = null;
    target.mHome = null;
    target.mEvaluate = null;
    target.mMessage = null;
    target.mMarketing = null;

    super.unbind();
  }
}
