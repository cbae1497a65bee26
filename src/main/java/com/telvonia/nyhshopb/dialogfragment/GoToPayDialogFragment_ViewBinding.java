/*
 * Connects the annotated fields and click handler of GoToPayDialogFragment to the views of an
 * inflated layout. ButterKnife.bind constructs this class and returns it as the fragment's
 * Unbinder. The constructor looks up each view by id in source, casts it to the field's type and
 * assigns it. It also gives the four clickable views a debouncing listener that forwards to
 * onViewClicked. unbind reverses both steps and may run only once.
 */
package com.telvonia.nyhshopb.dialogfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;

public class GoToPayDialogFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets target to null, and that null marks the binding as already cleared.
   */
  private GoToPayDialogFragment target;

  /**
   * The clickable views are kept here as well as in the fragment's fields, so unbind can still
   * remove their listeners after it has nulled those fields.
   */
  private View llZfbPayView;
  private View llWxPayView;
  private View goPayView;
  private View cancelPayView;

  public GoToPayDialogFragment_ViewBinding(final GoToPayDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found in source. The description text names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.ll_zfb_pay, "field 'll_zfb_pay' and method 'onViewClicked'");
    target.ll_zfb_pay = Utils.castView(view, R.id.ll_zfb_pay, "field 'll_zfb_pay'", LinearLayout.class);
    llZfbPayView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself. It
    // then passes the clicked view to onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx_pay, "field 'll_wx_pay' and method 'onViewClicked'");
    target.ll_wx_pay = Utils.castView(view, R.id.ll_wx_pay, "field 'll_wx_pay'", LinearLayout.class);
    llWxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio buttons have no click binding, so findRequiredViewAsType does the lookup and the
    // cast in one call.
    target.mWxPay = Utils.findRequiredViewAsType(source, R.id.wx, "field 'mWxPay'", RadioButton.class);
    target.mZFBPay = Utils.findRequiredViewAsType(source, R.id.zfb, "field 'mZFBPay'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.go_pay, "field 'goPay' and method 'onViewClicked'");
    target.goPay = Utils.castView(view, R.id.go_pay, "field 'goPay'", LinearLayout.class);
    goPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel_pay' and method 'onViewClicked'");
    target.cancel_pay = Utils.castView(view, R.id.cancel, "field 'cancel_pay'", ImageView.class);
    cancelPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
    target.tv_charge_mie = Utils.findRequiredViewAsType(source, R.id.charge_mie, "field 'tv_charge_mie'", TextView.class);
    target.tv_charge_cash = Utils.findRequiredViewAsType(source, R.id.charge_cash, "field 'tv_charge_cash'", TextView.class);
    target.tv_charge_fee = Utils.findRequiredViewAsType(source, R.id.charge_fee, "field 'tv_charge_fee'", TextView.class);
    target.tv_pay_mie = Utils.findRequiredViewAsType(source, R.id.tv_pay_mie, "field 'tv_pay_mie'", TextView.class);
    target.tv_pay_cash = Utils.findRequiredViewAsType(source, R.id.tv_pay_cash, "field 'tv_pay_cash'", TextView.class);
  }

  @Override
  public void unbind() {
    GoToPayDialogFragment target = this.target;
    // Clearing target before the fields are nulled makes a second call throw here instead of
    // failing partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_zfb_pay = null;
    target.ll_wx_pay = null;
    target.mWxPay = null;
    target.mZFBPay = null;
    target.goPay = null;
    target.cancel_pay = null;
    target.pay = null;
    target.tv_charge_mie = null;
    target.tv_charge_cash = null;
    target.tv_charge_fee = null;
    target.tv_pay_mie = null;
    target.tv_pay_cash = null;

    // Removing the listeners means taps on these views can no longer reach the fragment's
    // onViewClicked after the fragment has let go of its views.
    llZfbPayView.setOnClickListener(null);
    llZfbPayView = null;
    llWxPayView.setOnClickListener(null);
    llWxPayView = null;
    goPayView.setOnClickListener(null);
    goPayView = null;
    cancelPayView.setOnClickListener(null);
    cancelPayView = null;
  }
}
