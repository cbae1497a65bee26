/*
 * Binds the describe field and the picture grid into ReleaseDynamicsActivity through Butter Knife,
 * and routes clicks on the release view to its onClick. unbind clears those references and may run
 * only once.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;
import com.telvonia.nyhshopb.widget.MScrollerGridView;

/**
 * 发布动态
 */

public class ReleaseDynamicsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReleaseDynamicsActivity target;

  private View view2131297209;

  public ReleaseDynamicsActivity_ViewBinding(ReleaseDynamicsActivity target) {
    // Uses the window's decor view as the root searched for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseDynamicsActivity_ViewBinding(final ReleaseDynamicsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mDescribe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'mDescribe'", EditText.class);
    target.mAddImages = Utils.findRequiredViewAsType(source, R.id.add_images, "field 'mAddImages'", MScrollerGridView.class);
    view2131297209 = Utils.findRequiredView(source, R.id.release, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that arrive too quickly one after another, so a
    // double tap does not start two posts.
    view2131297209.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseDynamicsActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescribe = null;
    target.mAddImages = null;

    // The listener is removed before the view is dropped, so the view no longer holds a reference
    // to the activity.
    view2131297209.setOnClickListener(null);
    view2131297209 = null;

    super.unbind();
  }
}
