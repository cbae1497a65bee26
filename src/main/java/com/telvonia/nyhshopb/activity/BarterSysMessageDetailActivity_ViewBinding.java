/*
 * Binds BarterSysMessageDetailActivity's title and content text views and its cover image, and
 * clears all three in unbind.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

/**
 * Binds the title, cover image and text of one system message.
 */
public class BarterSysMessageDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BarterSysMessageDetailActivity target;

  public BarterSysMessageDetailActivity_ViewBinding(BarterSysMessageDetailActivity target) {
    // Views are searched under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BarterSysMessageDetailActivity_ViewBinding(BarterSysMessageDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // mCover must be an ImageView, while title and content must be TextViews. A mismatch fails the
    // cast with the field's name.
    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
  }

  @Override
  public void unbind() {
    BarterSysMessageDetailActivity target = this.target;
    // A second unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mCover = null;
    target.mContent = null;

    super.unbind();
  }
}
