/*
 * Connects MainActivity's fields and click handler to views in its layout, and undoes this on
 * unbind. The one-argument constructor uses the window's decor view as the root. The two-argument
 * constructor looks up each required view, assigns the three fields, and routes clicks on the
 * subtitle and back views through debouncing listeners to target.onClick. unbind clears the
 * fields, detaches both listeners and then runs the base unbind; a second call throws.
 */
package com.telvonia.nyhshopb;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  /**
   * view2131297463 keeps the subtitle view so that unbind can detach its listener. view2131296340
   * does the same for the back view.
   */
  private View view2131297463;

  private View view2131296340;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The required-view lookups fail at bind time if a view is missing or has the wrong type,
    // instead of leaving the field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayoutRewrite.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "method 'onClick'");
    view2131297463 = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so this check catches any repeated unbind.
    this.target = null;

    target.mRecyclerView = null;
    target.mPullToRefresh = null;
    target.title = null;

    view2131297463.setOnClickListener(null);
    view2131297463 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;

    super.unbind();
  }
}
