/*
 * Finds seven views of a ServiceDetailsActivity and stores them in its fields: name and
 * description texts, service name and description, a WebView, a cover image and a total text. A
 * tap on the buy button calls target.onClick() with no arguments. unbind clears all seven fields,
 * removes the buy listener and drops the button reference, and the base binding runs through super
 * at both ends.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

/**
 * Binds the service's cover, texts, web page and total; the buy button goes to onClick().
 */
public class ServiceDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ServiceDetailsActivity target;

  /**
   * The buy button is kept only so its listener can be removed later.
   */
  private View buyView;

  public ServiceDetailsActivity_ViewBinding(ServiceDetailsActivity target) {
    // The decor view is searched, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceDetailsActivity_ViewBinding(final ServiceDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Every required lookup throws if its id is missing or the view is not of the stated class.
    // The quoted field name appears in that error.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mDescribe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'mDescribe'", TextView.class);
    target.mServiceName = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'mServiceName'", TextView.class);
    target.mServiceDescribe = Utils.findRequiredViewAsType(source, R.id.service_describe, "field 'mServiceDescribe'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", ImageView.class);
    target.mTotalIcon = Utils.findRequiredViewAsType(source, R.id.total_icon, "field 'mTotalIcon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy, "method 'onClick'");
    buyView = view;
    // Debounced, so a fast double tap on buy triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All view fields are nulled so the activity keeps no references to the views after unbinding.
    target.mName = null;
    target.mDescribe = null;
    target.mServiceName = null;
    target.mServiceDescribe = null;
    target.mWebView = null;
    target.mCover = null;
    target.mTotalIcon = null;

    // Detaching the listener stops taps from reaching the activity once unbound.
    buyView.setOnClickListener(null);
    buyView = null;

    super.unbind();
  }
}
