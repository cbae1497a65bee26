/*
 * Assigns BarterPayDialogFragment's six non-private view fields from the inflated layout;
 * ButterKnife.bind finds this class by the target's name. Each lookup requires a view with that ID
 * and type to exist. unbind clears the fields and may run only once.
 */
package com.telvonia.nyhshopb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;

public class BarterPayDialogFragment_ViewBinding implements Unbinder {
  private BarterPayDialogFragment target;

  @UiThread
  public BarterPayDialogFragment_ViewBinding(BarterPayDialogFragment target, View source) {
    this.target = target;

    target.take_photo = Utils.findRequiredViewAsType(source, R.id.take_photo, "field 'take_photo'", LinearLayout.class);
    target.album = Utils.findRequiredViewAsType(source, R.id.album, "field 'album'", LinearLayout.class);
    target.mWxPay = Utils.findRequiredViewAsType(source, R.id.wx, "field 'mWxPay'", RadioButton.class);
    target.mZFBPay = Utils.findRequiredViewAsType(source, R.id.zfb, "field 'mZFBPay'", RadioButton.class);
    // cancel_pay and pay share their IDs with the mCancel and mToPay views that the dialog looks
    // up itself.
    target.cancel_pay = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel_pay'", ImageView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarterPayDialogFragment target = this.target;
    // A second unbind fails here, because the target reference was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.take_photo = null;
    target.album = null;
    target.mWxPay = null;
    target.mZFBPay = null;
    target.cancel_pay = null;
    target.pay = null;
  }
}
