/*
 * Splits a list into pages of ten items, shows them in a ViewPager with a row of dots below, and
 * highlights the dot of the current page. Callers set the page layout with setGridView and the
 * IDynamicSore with setiDynamicSore, then call init with the data. init inflates every page up
 * front and gives each page its slice through IDynamicSore.setGridView. The page-change listener
 * and init both call selectDot so the highlight stays in step with the pager.
 */
package com.telvonia.nyhshopb.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import fj.mtsortbutton.lib.Interface.IDynamicSore;

/**
 * 首页分类按钮区：数据按每页 PAGE_SIZE 个分页，左右滑动翻页，下方圆点指示当前页。
 * 每页用 setGridView 给的布局建出，再交给 IDynamicSore.setGridView(页面, 布局 id, 本页数据) 填 GridView；
 * 页面回调里调 setNumColumns 设列数。
 */
public class DynamicScoreView extends LinearLayout {
    private static final int NUM_COLUMNS = 5;
    /**
     * Two rows of five columns per page; 25 items make three pages holding 10, 10 and 5 items.
     */
    private static final int PAGE_SIZE = NUM_COLUMNS * 2;
    private IDynamicSore iDynamicSore;
    private int mLayoutId;
    private ViewPager mPager;
    private LinearLayout mDots;

    public DynamicScoreView(Context context) {
        this(context, null);
    }

    public DynamicScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mPager = new ViewPager(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // 高度取最高一页（ViewPager 自身不会按内容撑开）
                int height = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Each attached page is measured with a very large AT_MOST height so it
                    // reports its natural height. Shifting right by 2 keeps the size inside the
                    // bits MeasureSpec has for it.
                    child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
                    height = Math.max(height, child.getMeasuredHeight());
                }
                // Passing the tallest page's height as EXACTLY lets the pager wrap its content,
                // which a plain ViewPager does not do.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        };
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mDots = new LinearLayout(context);
        mDots.setGravity(Gravity.CENTER);
        addView(mDots, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public void setiDynamicSore(IDynamicSore iDynamicSore) {
        this.iDynamicSore = iDynamicSore;
    }

    /**
     * 每一页的布局，须含 id 为 gridView 的 GridView。
     */
    public DynamicScoreView setGridView(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    public void setNumColumns(GridView gridView) {
        gridView.setNumColumns(NUM_COLUMNS);
    }

    public void init(List data) {
        final List<View> pages = new ArrayList<>();
        for (int start = 0; start < data.size(); start += PAGE_SIZE) {
            // Inflating against the pager with attachToRoot false gives the page layout params
            // without adding it; the adapter adds it later.
            View page = LayoutInflater.from(getContext()).inflate(mLayoutId, mPager, false);
            if (iDynamicSore != null) {
                // Without an IDynamicSore the pages are inflated but left unfilled. subList gives
                // a view over data; for example, start 10 with 25 items covers indices 10 to 19.
                iDynamicSore.setGridView(page, mLayoutId, data.subList(start, Math.min(start + PAGE_SIZE, data.size())));
            }
            pages.add(page);
        }
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page view is its own key, matching what instantiateItem returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are built once in init and kept in the list, so the same view is added
                // back when the pager needs it again.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Old dots are removed so calling init again does not stack rows.
        mDots.removeAllViews();
        // The dot size is 6dp in pixels; margins are half that at the sides and the full size
        // above and below.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        // The pages.size() > 1 condition leaves no dots when there is one page or none.
        for (int i = 0; pages.size() > 1 && i < pages.size(); i++) {
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, size, size / 2, size);
            mDots.addView(new View(getContext()), lp);
        }
        // With no dots this loop body never runs, so a single page shows no indicator.
        selectDot(0);
    }

    private void selectDot(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            mDots.getChildAt(i).setBackgroundColor(i == position ? Color.parseColor("#FFB400") : Color.LTGRAY);
        }
    }
}
