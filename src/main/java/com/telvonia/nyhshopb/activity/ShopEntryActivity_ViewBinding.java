/*
 * Connects ShopEntryActivity's fields to views in its layout and routes clicks on four of those
 * views to the activity's onClick. Each lookup is required and throws if the view is missing, so
 * the layout must already be set when the constructor runs. unbind reverses every step and may be
 * called only once.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class ShopEntryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShopEntryActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View view2131296618;

  private View view2131297365;

  private View view2131297336;

  private View view2131297423;

  public ShopEntryActivity_ViewBinding(ShopEntryActivity target) {
    // With no explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShopEntryActivity_ViewBinding(final ShopEntryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mShopClassify = Utils.findRequiredViewAsType(source, R.id.shop_classify, "field 'mShopClassify'", TextView.class);
    target.mShopRegion = Utils.findRequiredViewAsType(source, R.id.shop_region, "field 'mShopRegion'", TextView.class);
    target.mShopAddress = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'mShopAddress'", EditText.class);
    target.mContact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'mContact'", EditText.class);
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
    // get_code is both a field and a click target, so it is found once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'onClick'");
    target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", TextView.class);
    view2131296618 = view;
    // The debouncing listener filters rapid repeat taps before forwarding to the activity's
    // onClick, which dispatches by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'mInviteCode'", EditText.class);
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.shop_region_ly, "method 'onClick'");
    view2131297365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_classify_ly, "method 'onClick'");
    view2131297336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    view2131297423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopEntryActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShopName = null;
    target.mShopClassify = null;
    target.mShopRegion = null;
    target.mShopAddress = null;
    target.mContact = null;
    target.mPhoneNum = null;
    target.mCode = null;
    target.mGetCode = null;
    target.mInviteCode = null;
    target.mCheckbox = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131297365.setOnClickListener(null);
    view2131297365 = null;
    view2131297336.setOnClickListener(null);
    view2131297336 = null;
    view2131297423.setOnClickListener(null);
    view2131297423 = null;

    // The base binding's unbind runs only after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
