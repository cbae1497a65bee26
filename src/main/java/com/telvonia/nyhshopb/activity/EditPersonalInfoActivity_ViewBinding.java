/*
 * Connects EditPersonalInfoActivity to its layout. The constructor looks up four views by id into
 * the activity's fields and adds click listeners on five ids, each forwarding to target.onClick,
 * which branches on the view id. unbind undoes all of this and may run only once.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class EditPersonalInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * unbind clears this; a null value marks the bindings as already released.
   */
  private EditPersonalInfoActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View photoView;

  private View nicknameLyView;

  private View sexLyView;

  private View describeLyView;

  private View toolbarSubtitleView;

  public EditPersonalInfoActivity_ViewBinding(EditPersonalInfoActivity target) {
    // With no root given, the ids are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EditPersonalInfoActivity_ViewBinding(final EditPersonalInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // The required lookups fail at bind time if an id is missing from the layout or has another
    // view type, so such a layout change does not wait for first use to show up.
    target.addPhoto = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'addPhoto'", RoundedImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", EditText.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSex'", TextView.class);
    target.mDescribe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'mDescribe'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.photo, "method 'onClick'");
    photoView = view;
    // Butter Knife's debouncing listener drops clicks that follow one another too quickly, which
    // limits repeated taps such as a double tap on save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nickname_ly, "method 'onClick'");
    nicknameLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_ly, "method 'onClick'");
    sexLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.describe_ly, "method 'onClick'");
    describeLyView = view;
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
    EditPersonalInfoActivity target = this.target;
    // A second unbind throws here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addPhoto = null;
    target.mNickname = null;
    target.mSex = null;
    target.mDescribe = null;

    // Listeners are removed before their views are dropped, and the base class releases its own
    // bindings last.
    photoView.setOnClickListener(null);
    photoView = null;
    nicknameLyView.setOnClickListener(null);
    nicknameLyView = null;
    sexLyView.setOnClickListener(null);
    sexLyView = null;
    describeLyView.setOnClickListener(null);
    describeLyView = null;
    toolbarSubtitleView.setOnClickListener(null);
    toolbarSubtitleView = null;

    super.unbind();
  }
}
