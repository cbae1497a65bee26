/*
 * A base fragment that inflates its layout, hands it to findview, and calls lazyLoad only while
 * the view exists and the visible hint is true.
 */
package com.telvonia.nyhshopb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载 Fragment：布局建好后调 findview，页面可见且视图已建时调 lazyLoad。
 */
public abstract class LazyLoadFragment extends Fragment {
    private boolean isInit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setContentView(), container, false);
        // Set before the visibility check, so a page already visible at creation loads now; a hint
        // set earlier did nothing because this flag was false.
        isInit = true;
        findview(view);
        loadIfVisible();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each true hint while the view exists calls lazyLoad again, and nothing limits it to one
        // call.
        loadIfVisible();
    }

    private void loadIfVisible() {
        if (isInit && getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops hint changes from calling lazyLoad while no view exists, until the next
        // onCreateView.
        isInit = false;
    }

    /**
     * 布局 id。
     */
    protected abstract int setContentView();

    /**
     * 查找控件、设置监听。
     */
    protected abstract void findview(View view);

    /**
     * 可见时加载数据。
     */
    protected abstract void lazyLoad();
}
