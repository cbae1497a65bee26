/*
 * Connects the annotated fields and click handler of ScanToPayDialogFragment to the views of an
 * inflated layout. ButterKnife.bind constructs this class and returns it as the fragment's
 * Unbinder. Each view is looked up by id in source and cast to its field's type. The two rows and
 * the two buttons get a debouncing listener that forwards to onViewClicked. unbind nulls the
 * fields, removes those listeners, and may be called only once.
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

public class ScanToPayDialogFragment_ViewBinding implements Unbinder {
  private ScanToPayDialogFragment target;

  /**
   * The four clickable views are held here so that unbind can remove their listeners after the
   * fragment's own fields have been set to null.
   */
  private View rlWxPayView;
  private View rlZfvPayView;
  private View btnConfirmTopayView;
  private View btnCancleTopayView;

  public ScanToPayDialogFragment_ViewBinding(final ScanToPayDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup does not depend on the others, so a missing id throws at its own call no matter
    // where that call falls in the order.
    target.rbtnWx = Utils.findRequiredViewAsType(source, R.id.rbtn_wx, "field 'rbtnWx'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rl_wx_pay, "field 'rlWxPay' and method 'onViewClicked'");
    target.rlWxPay = Utils.castView(view, R.id.rl_wx_pay, "field 'rlWxPay'", LinearLayout.class);
    rlWxPayView = view;
    // The debouncing listener hands the clicked view to onViewClicked, which chooses the action by
    // the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbtnZfb = Utils.findRequiredViewAsType(source, R.id.rbtn_zfb, "field 'rbtnZfb'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rl_zfv_pay, "field 'rlZfvPay' and method 'onViewClicked'");
    target.rlZfvPay = Utils.castView(view, R.id.rl_zfv_pay, "field 'rlZfvPay'", LinearLayout.class);
    rlZfvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_topay, "field 'btnConfirmTopay' and method 'onViewClicked'");
    target.btnConfirmTopay = Utils.castView(view, R.id.btn_confirm_topay, "field 'btnConfirmTopay'", LinearLayout.class);
    btnConfirmTopayView = view;
    // Confirm clicks are debounced in the same way, so a fast double tap reaches choicePayStyle
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancle_topay, "field 'btnCancleTopay' and method 'onViewClicked'");
    target.btnCancleTopay = Utils.castView(view, R.id.btn_cancle_topay, "field 'btnCancleTopay'", ImageView.class);
    btnCancleTopayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.freeMi = Utils.findRequiredViewAsType(source, R.id.free_mi, "field 'freeMi'", TextView.class);
    target.payMi = Utils.findRequiredViewAsType(source, R.id.pay_mi, "field 'payMi'", TextView.class);
    target.tv_Percentage = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'tv_Percentage'", TextView.class);
    target.pay_all = Utils.findRequiredViewAsType(source, R.id.pay_all, "field 'pay_all'", TextView.class);
    target.pay_shouxu = Utils.findRequiredViewAsType(source, R.id.pay_shouxu, "field 'pay_shouxu'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanToPayDialogFragment target = this.target;
    // Clearing target first makes any second call fail here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field in the fragment is null, so fragment code that runs after
    // onDestroyView must not use these views.
    target.rbtnWx = null;
    target.rlWxPay = null;
    target.rbtnZfb = null;
    target.rlZfvPay = null;
    target.tvServiceCharge = null;
    target.btnConfirmTopay = null;
    target.btnCancleTopay = null;
    target.freeMi = null;
    target.payMi = null;
    target.tv_Percentage = null;
    target.pay_all = null;
    target.pay_shouxu = null;

    // Removing the listeners stops taps on the detached views from calling back into the fragment.
    rlWxPayView.setOnClickListener(null);
    rlWxPayView = null;
    rlZfvPayView.setOnClickListener(null);
    rlZfvPayView = null;
    btnConfirmTopayView.setOnClickListener(null);
    btnConfirmTopayView = null;
    btnCancleTopayView.setOnClickListener(null);
    btnCancleTopayView = null;
  }
}
