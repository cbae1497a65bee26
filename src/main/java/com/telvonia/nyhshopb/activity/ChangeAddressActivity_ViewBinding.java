/*
 * Binds the six address form fields to ChangeAddressActivity and sends clicks on four views
 * (contacts, region picker, delete and save) to its single onClick. Each listener passes the
 * clicked view p0, so onClick can switch on its id to tell the four apart. unbind clears the
 * fields, removes every listener and may run only once.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class ChangeAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangeAddressActivity target;

  /**
   * One field per clickable view, kept only so that unbind can remove its listener. The four views
   * here match the four ids handled in onClick.
   */
  private View view2131296928;

  private View view2131297286;

  private View view2131296501;

  private View view2131297253;

  public ChangeAddressActivity_ViewBinding(ChangeAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeAddressActivity_ViewBinding(final ChangeAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mDetailAddress = Utils.findRequiredViewAsType(source, R.id.detail_address, "field 'mDetailAddress'", EditText.class);
    target.mZipCode = Utils.findRequiredViewAsType(source, R.id.zip_code, "field 'mZipCode'", EditText.class);
    target.mDefaultSwitch = Utils.findRequiredViewAsType(source, R.id.default_switch, "field 'mDefaultSwitch'", ToggleButton.class);
    View view;
    // These four views are not stored on the activity; the description names only the method they
    // call.
    view = Utils.findRequiredView(source, R.id.mail_list, "method 'onClick'");
    view2131296928 = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier click is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_address, "method 'onClick'");
    view2131297286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_address, "method 'onClick'");
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_address, "method 'onClick'");
    view2131297253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeAddressActivity target = this.target;
    // Clearing target first makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mPhone = null;
    target.mAddress = null;
    target.mDetailAddress = null;
    target.mZipCode = null;
    target.mDefaultSwitch = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131296928.setOnClickListener(null);
    view2131296928 = null;
    view2131297286.setOnClickListener(null);
    view2131297286 = null;
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131297253.setOnClickListener(null);
    view2131297253 = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
