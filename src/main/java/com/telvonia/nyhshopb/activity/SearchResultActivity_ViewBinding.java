/*
 * Connects SearchResultActivity to its views: each view is found by id in the source view, cast to
 * the field's type and stored on the activity. Clicks on the search, search-edit and back views
 * are forwarded to the activity's onClick through DebouncingOnClickListener, which drops rapid
 * repeat clicks. unbind undoes this by nulling the activity's fields and removing the listeners,
 * and it may be called only once.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class SearchResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchResultActivity target;

  /**
   * Each view that gets a listener is kept so that unbind can remove the listener again.
   */
  private View searchClickTarget;

  private View searchEditClickTarget;

  private View backClickTarget;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // With no explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    // The base binding runs first and binds whatever BaseActivity_ViewBinding handles before this
    // class binds its own views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from the source
    // view, so every id bound here must exist in that layout.
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onClick'");
    target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", TextView.class);
    searchClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_edit, "field 'mSearchEdit' and method 'onClick'");
    target.mSearchEdit = Utils.castView(view, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
    searchEditClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoProductLy = Utils.findRequiredViewAsType(source, R.id.no_product_ly, "field 'mNoProductLy'", LinearLayout.class);
    target.mSearchProductLy = Utils.findRequiredViewAsType(source, R.id.search_product, "field 'mSearchProductLy'", LinearLayout.class);
    target.toolbarSubmenu = Utils.findRequiredViewAsType(source, R.id.toolbar_submenu, "field 'toolbarSubmenu'", TextView.class);
    // back has no field on the activity; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second call finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearch = null;
    target.mSearchEdit = null;
    target.mRecyclerView = null;
    target.mNoProductLy = null;
    target.mSearchProductLy = null;
    target.toolbarSubmenu = null;

    // Clearing the listeners stops these views from holding listeners that call back into the
    // activity.
    searchClickTarget.setOnClickListener(null);
    searchClickTarget = null;
    searchEditClickTarget.setOnClickListener(null);
    searchEditClickTarget = null;
    backClickTarget.setOnClickListener(null);
    backClickTarget = null;

    super.unbind();
  }
}
