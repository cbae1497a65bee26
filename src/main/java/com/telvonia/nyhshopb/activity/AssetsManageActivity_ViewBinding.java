/*
 * Connects AssetsManageActivity's layout to its fields and its click handler. The constructor
 * looks up five views by id and stores them in the activity's fields. It then gives seven
 * clickable views a debounced listener that forwards the tapped view to target.onClick, and keeps
 * each of those views in a field of its own. unbind clears the activity fields and the listeners,
 * then calls the base unbind; calling it a second time throws.
 */
package com.telvonia.nyhshopb.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class AssetsManageActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AssetsManageActivity target;

  private View view2131297773;

  private View view2131297485;

  private View view2131297521;

  private View view2131297307;

  private View view2131297717;

  private View view2131296935;

  private View view2131297185;

  @UiThread
  public AssetsManageActivity_ViewBinding(AssetsManageActivity target) {
    // With only the activity given, ids are looked up under the window's decor view, so the
    // activity's content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetsManageActivity_ViewBinding(final AssetsManageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is not found or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalance'", TextView.class);
    target.mUnavailableMoney = Utils.findRequiredViewAsType(source, R.id.unavailable_money, "field 'mUnavailableMoney'", TextView.class);
    target.mSetTlementMoney = Utils.findRequiredViewAsType(source, R.id.settlement_money, "field 'mSetTlementMoney'", TextView.class);
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhoto'", ImageView.class);
    target.mShopMarketIcon = Utils.findRequiredViewAsType(source, R.id.Shop_market_icon, "field 'mShopMarketIcon'", TextView.class);
    // Each clickable view is kept in its own field because unbind must remove the listener from
    // that same view.
    view = Utils.findRequiredView(source, R.id.withdraw, "method 'onClick'");
    view2131297773 = view;
    // The debouncing listener ignores a click that comes in before the previous one has finished
    // re-enabling, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // toolbar_subtitle and marketing_coin_ly are wired to onClick like the rest, but the
    // activity's switch has no case for them.
    view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "method 'onClick'");
    view2131297485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transaction_record, "method 'onClick'");
    view2131297521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_money_ly, "method 'onClick'");
    view2131297307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unavailable_money_ly, "method 'onClick'");
    view2131297717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.marketing_coin_ly, "method 'onClick'");
    view2131296935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge, "method 'onClick'");
    view2131297185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local keeps the activity reachable for clearing its fields after this.target is
    // set to null.
    AssetsManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBalance = null;
    target.mUnavailableMoney = null;
    target.mSetTlementMoney = null;
    target.mPhoto = null;
    target.mShopMarketIcon = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that point to the activity.
    view2131297773.setOnClickListener(null);
    view2131297773 = null;
    view2131297485.setOnClickListener(null);
    view2131297485 = null;
    view2131297521.setOnClickListener(null);
    view2131297521 = null;
    view2131297307.setOnClickListener(null);
    view2131297307 = null;
    view2131297717.setOnClickListener(null);
    view2131297717 = null;
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
    view2131297185.setOnClickListener(null);
    view2131297185 = null;

    // The base unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
