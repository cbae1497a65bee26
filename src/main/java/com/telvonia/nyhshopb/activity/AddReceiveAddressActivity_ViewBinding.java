/*
 * Binds AddReceiveAddressActivity's seven view fields and routes clicks from the mail list,
 * select-address and save views through debouncing listeners to target.onClick. The mail list view
 * is both a field and a click source, so it is looked up once, cast to TextView and given a
 * listener. unbind clears every field, detaches the three listeners and then runs the base unbind;
 * it throws if the bindings were already cleared.
 */
package com.telvonia.nyhshopb.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class AddReceiveAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddReceiveAddressActivity target;

  /**
   * view2131296909 holds the mail list view, view2131297261 the select-address view and
   * view2131297228 the save view. Each is kept so that unbind can remove its listener.
   */
  private View view2131296909;

  private View view2131297261;

  private View view2131297228;

  @UiThread
  public AddReceiveAddressActivity_ViewBinding(AddReceiveAddressActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddReceiveAddressActivity_ViewBinding(final AddReceiveAddressActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    // The description names both the field and the method, so a failure to find this view reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.mail_list, "field 'mMailList' and method 'onClick'");
    // castView checks the view found above against TextView before assigning it to mMailList.
    target.mMailList = Utils.castView(view, R.id.mail_list, "field 'mMailList'", TextView.class);
    view2131296909 = view;
    // Each listener calls target.onClick, which tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mDetailAddress = Utils.findRequiredViewAsType(source, R.id.detail_address, "field 'mDetailAddress'", EditText.class);
    target.mZipCode = Utils.findRequiredViewAsType(source, R.id.zip_code, "field 'mZipCode'", EditText.class);
    target.mDefaultSwitch = Utils.findRequiredViewAsType(source, R.id.default_switch, "field 'mDefaultSwitch'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.select_address, "method 'onClick'");
    view2131297261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_address, "method 'onClick'");
    view2131297228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddReceiveAddressActivity target = this.target;
    // Clearing this.target right after the check means that any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mPhone = null;
    target.mMailList = null;
    target.mAddress = null;
    target.mDetailAddress = null;
    target.mZipCode = null;
    target.mDefaultSwitch = null;

    // Listeners are removed so the views no longer reach the activity through them.
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131297261.setOnClickListener(null);
    view2131297261 = null;
    view2131297228.setOnClickListener(null);
    view2131297228 = null;

    // The base unbind runs last, after this class's own bindings are released.
    super.unbind();
  }
}
