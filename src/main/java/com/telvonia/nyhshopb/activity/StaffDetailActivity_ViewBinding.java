/*
 * Butter Knife binding for StaffDetailActivity. The constructor looks up the six detail views and
 * assigns them to the activity's fields, then routes clicks on "transfer", "modify_auth_ly" and
 * "toolbar_subtitle" to the single onClick method. unbind reverses all of this once and then hands
 * off to the base binding.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class StaffDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which turns a second unbind call into an exception.
   */
  private StaffDetailActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View viewTransfer;

  private View viewModifyAuthLy;

  private View viewToolbarSubtitle;

  public StaffDetailActivity_ViewBinding(StaffDetailActivity target) {
    // With no source view given, the window's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public StaffDetailActivity_ViewBinding(final StaffDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has the wrong type, so the layout
    // must contain each of these ids.
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhoto'", RoundedImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mAuthType = Utils.findRequiredViewAsType(source, R.id.auth_type, "field 'mAuthType'", TextView.class);
    target.mAddPeople = Utils.findRequiredViewAsType(source, R.id.aad_people, "field 'mAddPeople'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    viewTransfer = Utils.findRequiredView(source, R.id.transfer, "method 'onClick'");
    // The debouncing listener drops rapid repeat taps before they reach target.onClick.
    viewTransfer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewModifyAuthLy = Utils.findRequiredView(source, R.id.modify_auth_ly, "method 'onClick'");
    viewModifyAuthLy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewToolbarSubtitle = Utils.findRequiredView(source, R.id.toolbar_subtitle, "method 'onClick'");
    viewToolbarSubtitle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StaffDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoto = null;
    target.mName = null;
    target.mPhone = null;
    target.mAuthType = null;
    target.mAddPeople = null;
    target.mTime = null;

    // The listeners are removed before the references are dropped, so the views stop calling back
    // into the activity.
    viewTransfer.setOnClickListener(null);
    viewTransfer = null;
    viewModifyAuthLy.setOnClickListener(null);
    viewModifyAuthLy = null;
    viewToolbarSubtitle.setOnClickListener(null);
    viewToolbarSubtitle = null;

    // The base class is released last, after this class's own fields.
    super.unbind();
  }
}
