/*
 * Inflates a subclass layout, binds it, and turns ViewPager visibility hints into first-visible,
 * visible and invisible callbacks. prepare is called once when the activity is created and once on
 * the first visible hint, and only the second of these calls triggers onFirstUserVisible. Later
 * hints go to onUserVisible or onUserInvisible, and onDestroy ends with DetoryViewAndThing.
 */
package com.telvonia.nyhshopb.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 懒加载 Fragment 基类：视图建好且第一次对用户可见时调 onFirstUserVisible，之后每次可见/不可见
 * 分别调 onUserVisible/onUserInvisible。
 */
public abstract class BaseLazyFragment extends Fragment {
    /**
     * Cleared on the first visible hint; hints before that are not forwarded as onUserVisible or
     * onUserInvisible.
     */
    private boolean isFirstVisible = true;
    /**
     * Set by whichever of the two prepare calls comes first.
     */
    private boolean isPrepared;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getContentViewLayoutID() != 0) {
            // With a null parent, the root's layout_ attributes from the XML have no parent to
            // apply to.
            return inflater.inflate(getContentViewLayoutID(), null);
        }
        // A layout id of 0 falls back to the default Fragment view, which is null.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initViewsAndEvents(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prepare();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                // Example: a page hinted visible before its activity is created sets isPrepared
                // here, and the prepare in onActivityCreated then calls onFirstUserVisible; a
                // fragment never hinted visible never gets that call.
                prepare();
            } else {
                onUserVisible();
            }
        } else if (!isFirstVisible) {
            onUserInvisible();
        }
    }

    /**
     * 视图就绪与第一次可见各调一次，两者都到了才开始首次加载。
     */
    private synchronized void prepare() {
        // synchronized keeps the check and the set together if the two calls overlap.
        if (isPrepared) {
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DetoryViewAndThing();
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents(View rootView);

    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();

    protected abstract void DetoryViewAndThing();
}
