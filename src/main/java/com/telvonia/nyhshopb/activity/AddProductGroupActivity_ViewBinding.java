/*
 * Binds AccountManagementActivity's sibling AddProductGroupActivity: its group-name field and its
 * next button, found under a root view. The button's debouncing listener calls the no-argument
 * onClick. unbind clears the field, detaches the listener and throws if it is called twice.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class AddProductGroupActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddProductGroupActivity target;

  private View nextView;

  public AddProductGroupActivity_ViewBinding(AddProductGroupActivity target) {
    // Takes the decor view as the root, so the layout must be in place before construction.
    this(target, target.getWindow().getDecorView());
  }

  public AddProductGroupActivity_ViewBinding(final AddProductGroupActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mGroupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'mGroupName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because the handler takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddProductGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupName = null;

    nextView.setOnClickListener(null);
    nextView = null;

    super.unbind();
  }
}
