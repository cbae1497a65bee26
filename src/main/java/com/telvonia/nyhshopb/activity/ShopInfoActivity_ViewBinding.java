/*
 * Connects ShopInfoActivity's view fields to the layout and routes its clicks. The constructor
 * finds each required view by id inside source and casts it into the matching target field. For
 * shop name, photo and description it also installs a debouncing listener that calls
 * target.Onclick with the clicked view. unbind reverses this: it clears the fields, detaches the
 * three listeners, then lets the base class release its own bindings, and a second unbind throws.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class ShopInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShopInfoActivity target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131297353;

  private View view2131296302;

  private View view2131297339;

  public ShopInfoActivity_ViewBinding(ShopInfoActivity target) {
    // With no explicit source, views are looked up inside the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShopInfoActivity_ViewBinding(final ShopInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.shop_name, "field 'mSHopName' and method 'Onclick'");
    target.mSHopName = Utils.castView(view, R.id.shop_name, "field 'mSHopName'", TextView.class);
    view2131297353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_photo, "field 'addPhoto' and method 'Onclick'");
    target.addPhoto = Utils.castView(view, R.id.add_photo, "field 'addPhoto'", RoundedImageView.class);
    view2131296302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // These views get no listener, so they are only for display.
    target.mClassify = Utils.findRequiredViewAsType(source, R.id.classify, "field 'mClassify'", TextView.class);
    target.mCategrary = Utils.findRequiredViewAsType(source, R.id.category, "field 'mCategrary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_describe, "field 'mDescribe' and method 'Onclick'");
    target.mDescribe = Utils.castView(view, R.id.shop_describe, "field 'mDescribe'", TextView.class);
    view2131297339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mWx = Utils.findRequiredViewAsType(source, R.id.wx, "field 'mWx'", TextView.class);
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", TextView.class);
    target.mContact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'mContact'", TextView.class);
    target.mContactPhone = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'mContactPhone'", TextView.class);
    target.mShopInstroduction = Utils.findRequiredViewAsType(source, R.id.shop_introduction, "field 'mShopInstroduction'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopInfoActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSHopName = null;
    target.addPhoto = null;
    target.mClassify = null;
    target.mCategrary = null;
    target.mDescribe = null;
    target.mAddress = null;
    target.mWx = null;
    target.mPhoneNum = null;
    target.mContact = null;
    target.mContactPhone = null;
    target.mShopInstroduction = null;

    view2131297353.setOnClickListener(null);
    view2131297353 = null;
    view2131296302.setOnClickListener(null);
    view2131296302 = null;
    view2131297339.setOnClickListener(null);
    view2131297339 = null;

    // Base bindings are released last, after this class has cleared its own.
    super.unbind();
  }
}
