/*
 * Looks up SelectProductListActivity's list, checkbox, two layouts and pull-to-refresh view,
 * stores them in its fields, and routes clicks on the remove_product and toolbar_subtitle views to
 * its onClick. unbind undoes every one of these steps and may run only once per binding.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;

public class SelectProductListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private SelectProductListActivity target;

  /**
   * Kept only so unbind can detach the listener set on the remove_product view.
   */
  private View view2131297212;

  /**
   * Kept only so unbind can detach the listener set on the toolbar_subtitle view.
   */
  private View view2131297485;

  public SelectProductListActivity_ViewBinding(SelectProductListActivity target) {
    // Searches the activity's whole window, so the layout must already be set; each lookup below
    // is required and throws if the view is absent.
    this(target, target.getWindow().getDecorView());
  }

  public SelectProductListActivity_ViewBinding(final SelectProductListActivity target,
      View source) {
    // The base binding runs first, then this class binds its own views.
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", CheckBox.class);
    target.mSelectProductLy = Utils.findRequiredViewAsType(source, R.id.select_product_ly, "field 'mSelectProductLy'", LinearLayout.class);
    target.mRemoveProductLy = Utils.findRequiredViewAsType(source, R.id.remove_product_ly, "field 'mRemoveProductLy'", LinearLayout.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayoutRewrite.class);
    view = Utils.findRequiredView(source, R.id.remove_product, "method 'onClick'");
    view2131297212 = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeated clicks before forwarding
    // one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both views call the same onClick, which receives the clicked view and must tell the two
    // apart itself.
    view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "method 'onClick'");
    view2131297485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectProductListActivity target = this.target;
    // A second unbind fails here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCheckbox = null;
    target.mSelectProductLy = null;
    target.mRemoveProductLy = null;
    target.mPullToRefresh = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners.
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
    view2131297485.setOnClickListener(null);
    view2131297485 = null;

    super.unbind();
  }
}
