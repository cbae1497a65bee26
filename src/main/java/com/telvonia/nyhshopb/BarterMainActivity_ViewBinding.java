/*
 * Binds BarterMainActivity's annotated view fields to the views found by id, and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view; the
 * two-argument one searches any given root. findRequiredViewAsType fails if a view is missing or
 * of another type, and the field name goes into its message.
 */
package com.telvonia.nyhshopb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BarterMainActivity_ViewBinding implements Unbinder {
  private BarterMainActivity target;

  @UiThread
  public BarterMainActivity_ViewBinding(BarterMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarterMainActivity_ViewBinding(BarterMainActivity target, View source) {
    this.target = target;

    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_Container, "field 'flContainer'", RelativeLayout.class);
    target.mHomeContainer = Utils.findRequiredViewAsType(source, R.id.home_container, "field 'mHomeContainer'", FrameLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mMain'", RadioButton.class);
    target.mClassify = Utils.findRequiredViewAsType(source, R.id.classify, "field 'mClassify'", RadioButton.class);
    target.mShopCar = Utils.findRequiredViewAsType(source, R.id.shop_car, "field 'mShopCar'", RadioButton.class);
    target.mMine = Utils.findRequiredViewAsType(source, R.id.mine, "field 'mMine'", RadioButton.class);
    target.mIvHuanma = Utils.findRequiredViewAsType(source, R.id.iv_huama, "field 'mIvHuanma'", TextView.class);
    target.mianLin = Utils.findRequiredViewAsType(source, R.id.mian_lin, "field 'mianLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarterMainActivity target = this.target;
    // unbind may run only once: the target is dropped before its fields are nulled, so a second
    // call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.mHomeContainer = null;
    target.mRadioGroup = null;
    target.mMain = null;
    target.mClassify = null;
    target.mShopCar = null;
    target.mMine = null;
    target.mIvHuanma = null;
    target.mianLin = null;
  }
}
