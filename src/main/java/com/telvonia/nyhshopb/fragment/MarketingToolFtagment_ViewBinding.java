/*
 * Binds MarketingToolFtagment to its inflated layout. The constructor finds the two toolbar
 * TextViews and the three tool views inside source with required lookups. It sends each tool click
 * through a DebouncingOnClickListener to target.onClick, which switches on the view id. unbind
 * undoes all of this once; a second call throws IllegalStateException.
 */
package com.telvonia.nyhshopb.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;

public class MarketingToolFtagment_ViewBinding implements Unbinder {
  private MarketingToolFtagment target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131296432;

  private View view2131296431;

  private View view2131297340;

  public MarketingToolFtagment_ViewBinding(final MarketingToolFtagment target, View source) {
    this.target = target;

    target.mToolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'mToolbarSubtitle'", TextView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view2131296432 = Utils.findRequiredView(source, R.id.check_discount, "method 'onClick'");
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap opens the discount screen once.
    view2131296432.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131296431 = Utils.findRequiredView(source, R.id.check_coupon, "method 'onClick'");
    view2131296431.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131297340 = Utils.findRequiredView(source, R.id.shop_discount, "method 'onClick'");
    view2131297340.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MarketingToolFtagment target = this.target;
    // A null target means the bindings were already cleared, so a second unbind fails here before
    // it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarSubtitle = null;
    target.mToolbarTitle = null;

    // The listeners are removed before the references are dropped because each listener captures
    // target. Dropping only the field would leave the view holding the fragment.
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131297340.setOnClickListener(null);
    view2131297340 = null;
  }
}
