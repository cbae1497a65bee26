package com.telvonia.nyhshopb.base;

import android.view.View;

/**
 * BaseActivity adds no views of its own; the title bar is bound by BaseActivity2_ViewBinding.
 * ButterKnife finds this class for subclasses that have no binding of their own.
 */
public class BaseActivity_ViewBinding extends BaseActivity2_ViewBinding {
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    super(target, source);
  }
}
