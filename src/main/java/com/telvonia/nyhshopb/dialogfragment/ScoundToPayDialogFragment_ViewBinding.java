/*
 * Connects ScoundToPayDialogFragment to its inflated layout. The constructor finds each view by
 * id, casts it and stores it in the fragment's fields, and gives the four clickable views
 * listeners that forward to onViewClicked. Those four views are also kept in fields here so that
 * unbind can detach their listeners after clearing every fragment field. Binding happens once per
 * inflated view, and unbind may run at most once afterwards.
 */
package com.telvonia.nyhshopb.dialogfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;

public class ScoundToPayDialogFragment_ViewBinding implements Unbinder {
  private ScoundToPayDialogFragment target;

  /**
   * Kept only so that unbind can remove the click listeners from these four views.
   */
  private View rlWxPayView;
  private View rlZfvPayView;
  private View btnConfirmTopayView;
  private View btnCancleTopayView;

  /**
   * Utils.findRequiredView throws IllegalStateException naming the quoted field when an id is
   * missing from source, so a layout that lacks any of these ids fails at bind time rather than on
   * first use. The annotation requires construction on the main thread.
   */
  @UiThread
  public ScoundToPayDialogFragment_ViewBinding(final ScoundToPayDialogFragment target, View source) {
    this.target = target;

    target.rbtnWx = Utils.findRequiredViewAsType(source, R.id.rbtn_wx, "field 'rbtnWx'", RadioButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_wx_pay, "field 'rlWxPay' and method 'onViewClicked'");
    target.rlWxPay = Utils.castView(view, R.id.rl_wx_pay, "field 'rlWxPay'", LinearLayout.class);
    rlWxPayView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so fast repeat taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rbtnZfb = Utils.findRequiredViewAsType(source, R.id.rbtn_zfb, "field 'rbtnZfb'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rl_zfv_pay, "field 'rlZfvPay' and method 'onViewClicked'");
    target.rlZfvPay = Utils.castView(view, R.id.rl_zfv_pay, "field 'rlZfvPay'", LinearLayout.class);
    rlZfvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_topay, "field 'btnConfirmTopay' and method 'onViewClicked'");
    target.btnConfirmTopay = Utils.castView(view, R.id.btn_confirm_topay, "field 'btnConfirmTopay'", LinearLayout.class);
    btnConfirmTopayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancle_topay, "field 'btnCancleTopay' and method 'onViewClicked'");
    target.btnCancleTopay = Utils.castView(view, R.id.btn_cancle_topay, "field 'btnCancleTopay'", ImageView.class);
    btnCancleTopayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.freeMi = Utils.findRequiredViewAsType(source, R.id.free_mi, "field 'freeMi'", TextView.class);
    target.payMi = Utils.findRequiredViewAsType(source, R.id.pay_mi, "field 'payMi'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.total_commission = Utils.findRequiredViewAsType(source, R.id.total_commission, "field 'total_commission'", TextView.class);
    target.tv_Percentage = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'tv_Percentage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoundToPayDialogFragment target = this.target;
    // Nulling target first makes any second unbind throw here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbtnWx = null;
    target.rlWxPay = null;
    target.rbtnZfb = null;
    target.rlZfvPay = null;
    target.tvServiceCharge = null;
    target.btnConfirmTopay = null;
    target.btnCancleTopay = null;
    target.freeMi = null;
    target.payMi = null;
    target.total = null;
    target.total_commission = null;
    target.tv_Percentage = null;

    // Each listener captures the fragment, so the listeners are removed to stop the views from
    // keeping the fragment reachable after unbinding.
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
