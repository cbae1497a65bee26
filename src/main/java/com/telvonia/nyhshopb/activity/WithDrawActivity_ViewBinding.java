/*
 * Connects WithDrawActivity to its layout. The constructor looks up seven views by id and stores
 * them in the activity's fields. It then wires four clickable views so that each tap is forwarded
 * to the activity's single onClick, which tells them apart by id. Each wired view is also kept in
 * a field, so unbind can null the activity's view fields, then detach each listener and release
 * the view.
 */
package com.telvonia.nyhshopb.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class WithDrawActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WithDrawActivity target;

  private View view2131296966;

  private View view2131297773;

  private View view2131297485;

  private View view2131296321;

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // Without an explicit root, lookups start from the window's decor view, so every id must exist
    // somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout change that drops one of these ids fails at bind time.
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'mBankName'", TextView.class);
    target.mCardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'mCardNum'", TextView.class);
    target.mBankLogo = Utils.findRequiredViewAsType(source, R.id.bank_logo, "field 'mBankLogo'", ImageView.class);
    target.mCardType = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'mCardType'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.withdraw_money, "field 'mWithdrawMoney'", EditText.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_account_ly, "method 'onClick'");
    view2131296966 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its posted
    // re-enable, which filters near-simultaneous taps across all these views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "method 'onClick'");
    view2131297485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw, "method 'onClick'");
    view2131297773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_withdraw, "method 'onClick'");
    view2131296321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithDrawActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, since target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBankName = null;
    target.mCardNum = null;
    target.mBankLogo = null;
    target.mCardType = null;
    target.mName = null;
    target.mWithdrawMoney = null;
    target.mMoney = null;

    // Listeners are removed before the references are dropped, so the views no longer hold a path
    // back to the activity.
    view2131296966.setOnClickListener(null);
    view2131296966 = null;
    view2131297485.setOnClickListener(null);
    view2131297485 = null;
    view2131297773.setOnClickListener(null);
    view2131297773 = null;
    view2131296321.setOnClickListener(null);
    view2131296321 = null;

    super.unbind();
  }
}
