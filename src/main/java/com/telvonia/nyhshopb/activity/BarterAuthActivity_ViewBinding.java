/*
 * Binds BarterAuthActivity's form to its fields and its click handler. The constructor assigns
 * eleven views to activity fields and gives six views a debounced listener that forwards to
 * target.onClick. Five views are both a field and a click target; submit is only a click target.
 * unbind nulls the eleven fields, removes the six listeners and then calls the base unbind; a
 * second call throws.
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

public class BarterAuthActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a null value here means the bindings have already been removed.
   */
  private BarterAuthActivity target;

  private View view2131296470;

  private View view2131296372;

  private View view2131296471;

  private View view2131296671;

  private View view2131296669;

  private View view2131297423;

  @UiThread
  public BarterAuthActivity_ViewBinding(BarterAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarterAuthActivity_ViewBinding(final BarterAuthActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyName'", EditText.class);
    // For a view that is both a field and a click target, findRequiredView fetches it once.
    // castView then checks its type for the field, and the same view gets the listener; the quoted
    // text covers both uses in error messages.
    view = Utils.findRequiredView(source, R.id.company_location, "field 'mCompanyLocation' and method 'onClick'");
    // castView fails if the view with this id is not a TextView, so the layout type and the field
    // type must match.
    target.mCompanyLocation = Utils.castView(view, R.id.company_location, "field 'mCompanyLocation'", TextView.class);
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mContactPhone = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'mContactPhone'", EditText.class);
    target.mCompanyAddressDetail = Utils.findRequiredViewAsType(source, R.id.company_address_detail, "field 'mCompanyAddressDetail'", EditText.class);
    // Input-only fields such as this EditText get no listener, so unbind only nulls them.
    target.mBlNum = Utils.findRequiredViewAsType(source, R.id.bl_num, "field 'mBlNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bl_img, "field 'mBlImg' and method 'onClick'");
    target.mBlImg = Utils.castView(view, R.id.bl_img, "field 'mBlImg'", ImageView.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_logo, "field 'mCompanyLogo' and method 'onClick'");
    target.mCompanyLogo = Utils.castView(view, R.id.company_logo, "field 'mCompanyLogo'", ImageView.class);
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLegalPersonName = Utils.findRequiredViewAsType(source, R.id.legal_person_name, "field 'mLegalPersonName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_just, "field 'mIdJust' and method 'onClick'");
    target.mIdJust = Utils.castView(view, R.id.id_just, "field 'mIdJust'", ImageView.class);
    view2131296671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_back, "field 'mIdBack' and method 'onClick'");
    target.mIdBack = Utils.castView(view, R.id.id_back, "field 'mIdBack'", ImageView.class);
    view2131296669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCompanyDescribe = Utils.findRequiredViewAsType(source, R.id.company_describe, "field 'mCompanyDescribe'", EditText.class);
    // submit gets no field, only a listener, so unbind only detaches it.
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
    // The local copy keeps the activity reachable for nulling its fields after this.target is
    // cleared.
    BarterAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCompanyName = null;
    target.mCompanyLocation = null;
    target.mContactPhone = null;
    target.mCompanyAddressDetail = null;
    target.mBlNum = null;
    target.mBlImg = null;
    target.mCompanyLogo = null;
    target.mLegalPersonName = null;
    target.mIdJust = null;
    target.mIdBack = null;
    target.mCompanyDescribe = null;

    // Each stored view has its listener removed before the reference is dropped, so none keeps
    // pointing at the activity.
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131296669.setOnClickListener(null);
    view2131296669 = null;
    view2131297423.setOnClickListener(null);
    view2131297423 = null;

    // The base unbind runs after this class's fields and listeners are cleared.
    super.unbind();
  }
}
