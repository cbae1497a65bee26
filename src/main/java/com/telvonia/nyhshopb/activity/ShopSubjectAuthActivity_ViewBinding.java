/*
 * Binds the authentication form of a ShopSubjectAuthActivity into its fields: company name,
 * licence number, legal person's name and verification code, plus three image views and the code
 * text. Five views share one debouncing listener that calls target.onClick with the tapped view:
 * the three images, the code text and submit. Four of these are both stored in fields and
 * clickable; submit is only clickable. unbind clears all eight fields and removes all five
 * listeners.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

/**
 * Binds the authentication form and routes the three photo slots, the code button and submit to
 * onClick.
 */
public class ShopSubjectAuthActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShopSubjectAuthActivity target;

  /**
   * One reference per clickable view, so unbind can detach each listener.
   */
  private View blImgView;
  private View idJustView;
  private View idBackView;
  private View getCodeView;
  private View submitView;

  public ShopSubjectAuthActivity_ViewBinding(ShopSubjectAuthActivity target) {
    // The decor view is the search root, so the form layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShopSubjectAuthActivity_ViewBinding(final ShopSubjectAuthActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Shared by all five clickable views. Debouncing also drops a tap on a second view that comes
    // in right after a tap on the first, and onClick gets the view to tell them apart.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyName'", EditText.class);
    target.mBlNum = Utils.findRequiredViewAsType(source, R.id.bl_num, "field 'mBlNum'", EditText.class);
    // One lookup serves both the field and the click listener. castView throws if the view is not
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.bl_img, "field 'mBlImg' and method 'onClick'");
    target.mBlImg = Utils.castView(view, R.id.bl_img, "field 'mBlImg'", ImageView.class);
    blImgView = view;
    view.setOnClickListener(click);
    // The legal_person_name view is stored in the field mName.
    target.mName = Utils.findRequiredViewAsType(source, R.id.legal_person_name, "field 'mName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_just, "field 'mIdJust' and method 'onClick'");
    target.mIdJust = Utils.castView(view, R.id.id_just, "field 'mIdJust'", ImageView.class);
    idJustView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.id_back, "field 'mIdBack' and method 'onClick'");
    target.mIdBack = Utils.castView(view, R.id.id_back, "field 'mIdBack'", ImageView.class);
    idBackView = view;
    view.setOnClickListener(click);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'onClick'");
    target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(click);
    // Submit is found and made clickable without being stored in any activity field.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    ShopSubjectAuthActivity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCompanyName = null;
    target.mBlNum = null;
    target.mBlImg = null;
    target.mName = null;
    target.mIdJust = null;
    target.mIdBack = null;
    target.mCode = null;
    target.mGetCode = null;

    // Each of the five views loses its listener before its reference is dropped.
    blImgView.setOnClickListener(null);
    blImgView = null;
    idJustView.setOnClickListener(null);
    idJustView = null;
    idBackView.setOnClickListener(null);
    idBackView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
