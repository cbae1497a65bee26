/*
 * Wires AddStaffActivity's views and click handler in the constructor and releases them in
 * unbind(). unbind() must run only once, after the last use of those views.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

/**
 * Binds the staff list and the phone field. A click on add_staff calls onClick(), which adds the
 * staff member when the phone field is not empty.
 */
public class AddStaffActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddStaffActivity target;

  private View addStaffView;

  public AddStaffActivity_ViewBinding(AddStaffActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddStaffActivity_ViewBinding(final AddStaffActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // the wrong type, naming the field in its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_staff, "method 'onClick'");
    addStaffView = view;
    // DebouncingOnClickListener drops further clicks until a task posted on the main thread
    // re-enables it, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the nulling below still works. A
    // second unbind() then finds the field null and throws.
    AddStaffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPhoneNum = null;

    // Removing the listener stops the view from holding on to the activity through the anonymous
    // class.
    addStaffView.setOnClickListener(null);
    addStaffView = null;

    super.unbind();
  }
}
