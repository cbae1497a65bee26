/*
 * Connects a GoToPayDialog1Fragment to an inflated layout. The constructor finds each required
 * view by id, checks its type and stores it in the fragment's fields, then attaches click
 * forwarders to four views, and each forwarder calls onViewClicked. It keeps its own references to
 * those four views so unbind can later detach their listeners. unbind clears every field it set,
 * after which the instance cannot be reused.
 */
package com.telvonia.nyhshopb.dialogfragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;

public class GoToPayDialog1Fragment_ViewBinding implements Unbinder {
  private GoToPayDialog1Fragment target;

  /**
   * Held only so that unbind can remove the listeners this class attached.
   */
  private View cancelPayView;
  private View llWxPayView;
  private View llZfbPayView;
  private View goPayView;

  public GoToPayDialog1Fragment_ViewBinding(final GoToPayDialog1Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing or
    // the view has another type, so the layout must contain each of these ids.
    target.charge_Amount = Utils.findRequiredViewAsType(source, R.id.charge_Amount, "field 'charge_Amount'", TextView.class);
    target.procedures_money = Utils.findRequiredViewAsType(source, R.id.procedures_money, "field 'procedures_money'", TextView.class);
    // The field tv_commission is bound to the id commission, so renaming either side needs the
    // other kept in step.
    target.tv_commission = Utils.findRequiredViewAsType(source, R.id.commission, "field 'tv_commission'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.total_commission = Utils.findRequiredViewAsType(source, R.id.total_commission, "field 'total_commission'", TextView.class);
    target.mWxPay = Utils.findRequiredViewAsType(source, R.id.wx, "field 'mWxPay'", RadioButton.class);
    target.mZFBPay = Utils.findRequiredViewAsType(source, R.id.zfb, "field 'mZFBPay'", RadioButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel_pay, "method 'onViewClicked'");
    cancelPayView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick forwards the view to
    // onViewClicked, which then switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx_pay, "method 'onViewClicked'");
    llWxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zfb_pay, "method 'onViewClicked'");
    llZfbPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_pay, "method 'onViewClicked'");
    goPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoToPayDialog1Fragment target = this.target;
    // The target reference doubles as a bound flag: a second unbind finds it null and throws
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields leaves the fragment with no view references once onDestroyView has run.
    target.charge_Amount = null;
    target.procedures_money = null;
    target.tv_commission = null;
    target.total = null;
    target.total_commission = null;
    target.mWxPay = null;
    target.mZFBPay = null;

    // Removing each listener stops late clicks from reaching a fragment whose view fields are now
    // null.
    cancelPayView.setOnClickListener(null);
    cancelPayView = null;
    llWxPayView.setOnClickListener(null);
    llWxPayView = null;
    llZfbPayView.setOnClickListener(null);
    llZfbPayView = null;
    goPayView.setOnClickListener(null);
    goPayView = null;
  }
}
