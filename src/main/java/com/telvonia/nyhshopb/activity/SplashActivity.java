/*
 * Builds three full-screen guide pages in code and hands them, in list order, to GuidePageAdapter
 * inside the layout's ViewPager. The activity itself is passed along too, so the adapter can act
 * on it when the last page is tapped. Nothing else is kept beyond the pager reference.
 */
package com.telvonia.nyhshopb.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.adapter.GuidePageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次打开的引导页：三页，由 GuidePageAdapter 提供；点击最后一页（LinearLayout）时由适配器保存首次使用标记，
 * 再按是否已登录进入登录页或主页。
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Set once in onCreate from R.id.guide_pager. The layout must contain that id, or setAdapter
     * below fails.
     */
    private ViewPager mViewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mViewPager = (ViewPager) findViewById(R.id.guide_pager);

        // List order is page order: the first add is page 0 and the third is page 2, the last
        // page.
        List<View> views = new ArrayList<>();
        views.add(guidePage("欢迎使用"));
        views.add(guidePage("轻松易货"));
        // 第三页必须是 LinearLayout，适配器给它设置点击进入
        views.add(guidePage("点击进入"));
        mViewPager.setAdapter(new GuidePageAdapter(views, this));
    }

    /**
     * A new view is made on each call, so no two pages share a view. MATCH_PARENT on both axes
     * makes each page fill the pager.
     */
    private LinearLayout guidePage(String text) {
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextSize(22);
        page.addView(tv);
        return page;
    }
}
