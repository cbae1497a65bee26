/*
 * Finds the image pager and counter text of a PictureBrowseActivity, stores them in its fields,
 * and sets them to null on unbind. The base binding is handled through super at both ends.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

/**
 * Binds the image pager and the "n/total" counter.
 */
public class PictureBrowseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PictureBrowseActivity target;

  public PictureBrowseActivity_ViewBinding(PictureBrowseActivity target) {
    // Searches the decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public PictureBrowseActivity_ViewBinding(PictureBrowseActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of the wrong class makes these lookups throw.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mImageNum = Utils.findRequiredViewAsType(source, R.id.image_num, "field 'mImageNum'", TextView.class);
  }

  @Override
  public void unbind() {
    PictureBrowseActivity target = this.target;
    // target is cleared here, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mImageNum = null;

    super.unbind();
  }
}
