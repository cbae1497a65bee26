/*
 * Connects AccountManagementActivity's annotated fields and its click handler to views found under
 * a root view, and undoes this in unbind. The constructor looks up four display views and five
 * clickable views. Each clickable view gets a debouncing listener that forwards to the activity's
 * single onClick. The clickable views are kept in fields so that unbind can detach their
 * listeners.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class AccountManagementActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AccountManagementActivity target;

  private View coinDetailView;
  private View exchangeView;
  private View serviceOrderView;
  private View consultingServiceView;
  private View toolbarSubtitleView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set when
   * this runs.
   */
  public AccountManagementActivity_ViewBinding(AccountManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountManagementActivity_ViewBinding(final AccountManagementActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhoto'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mMarketCoin = Utils.findRequiredViewAsType(source, R.id.marketing_coin, "field 'mMarketCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coin_detail, "method 'onClick'");
    coinDetailView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not start
    // the same activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange, "method 'onClick'");
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_order, "method 'onClick'");
    serviceOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consulting_service, "method 'onClick'");
    consultingServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "method 'onClick'");
    toolbarSubtitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    AccountManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoto = null;
    target.mName = null;
    target.mPhone = null;
    target.mMarketCoin = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // callbacks into the activity.
    coinDetailView.setOnClickListener(null);
    coinDetailView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    serviceOrderView.setOnClickListener(null);
    serviceOrderView = null;
    consultingServiceView.setOnClickListener(null);
    consultingServiceView = null;
    toolbarSubtitleView.setOnClickListener(null);
    toolbarSubtitleView = null;

    // The base class clears its own bindings last, after this class has cleared its own.
    super.unbind();
  }
}
