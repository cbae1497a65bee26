/*
 * Fragment whose lazy-load and view-setup hooks are empty, so it loads nothing and sets up no
 * views.
 */
package com.telvonia.nyhshopb.fragment;

import android.os.Bundle;

import com.telvonia.nyhshopb.base.BaseFragment;

public class ShopCar1Fragment extends BaseFragment {

    @Override
    protected void setLazyLoad() {

    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {

    }


}
