/*
 * Gives subclasses a bound view and a visibility hook: onViewCreated binds the fields and then
 * calls onInitViews, and each setUserVisibleHint call records the flag and then calls setLazyLoad.
 */
package com.telvonia.nyhshopb.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Fragment 基类。子类在 onCreateView 里给出布局；视图建好后这里绑定 ButterKnife 再调 onInitViews。
 * 放在 ViewPager 里时，可见性变化写入 isVisible 并调 setLazyLoad，子类自己判断何时加载。
 */
public abstract class BaseFragment extends Fragment {
    /**
     * 当前页是否对用户可见，只由 setUserVisibleHint 改写。
     */
    protected boolean isVisible;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so that onInitViews sees filled view fields.
        ButterKnife.bind(this, view);
        onInitViews(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before setLazyLoad runs, so the hook reads the new value.
        isVisible = isVisibleToUser;
        // In a ViewPager this can run before onCreateView, so setLazyLoad may be called while no
        // view is bound yet.
        setLazyLoad();
    }

    /**
     * 初始化视图，绑定之后调用。
     */
    protected abstract void onInitViews(Bundle savedInstanceState);

    /**
     * 可见性变化时调用（懒加载）。
     */
    protected abstract void setLazyLoad();
}
