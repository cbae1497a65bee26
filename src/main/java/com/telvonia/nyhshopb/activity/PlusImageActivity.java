/*
 * Pages through a list of image paths and lets the user delete the page on screen. initView builds
 * imgList, a PagerAdapter that loads each path into a fresh ImageView with Glide, and a page
 * listener that keeps mPosition and the "n/total" toolbar title in step. A subtitle click asks for
 * confirmation, then deletePic edits imgList in place and refreshes the pager. Both back press and
 * deleting the last image go through back(), which returns imgList with result code 11 and
 * finishes.
 */
package com.telvonia.nyhshopb.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity;

import java.util.ArrayList;

/**
 * 图片预览：extras "img_list"（图片路径）和 "position"（先显示第几张），可删除当前图片。
 * 以请求码 10 打开；返回时以结果码 11 带回编辑后的 "img_list"。
 */
public class PlusImageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Result code set in back(). It is used instead of RESULT_OK.
     */
    private static final int RESULT_PLUS_IMAGE = 11;

    private ViewPager mViewPager;
    private ArrayList<String> imgList;
    private int mPosition;
    private PagerAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plus_image;
    }

    @Override
    protected void initView() {
        // A missing list becomes empty, so getCount and showTitle never see null. An out-of-range
        // start index, such as 5 for three images or -1, falls back to 0.
        imgList = getIntent().getStringArrayListExtra("img_list");
        if (imgList == null) {
            imgList = new ArrayList<>();
        }
        mPosition = getIntent().getIntExtra("position", 0);
        if (mPosition < 0 || mPosition >= imgList.size()) {
            mPosition = 0;
        }
        setSubTitle().setText("删除");
        // The activity is the listener. onClick reacts only to the subtitle's id.
        setSubTitle().setOnClickListener(this);

        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return imgList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a new ImageView that is both added to the container and returned as
                // the page key. This is why isViewFromObject compares by identity and destroyItem
                // removes that same object.
                ImageView imageView = new ImageView(PlusImageActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(PlusImageActivity.this).load(imgList.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // 删除后让所有页重新生成
                return POSITION_NONE;
            }
        };
        mViewPager.setAdapter(mAdapter);
        // The page listener is added after this call, so the starting page is not reported to it.
        // The explicit showTitle below sets the first title.
        mViewPager.setCurrentItem(mPosition);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps mPosition on the visible page. deletePic removes by this index.
                mPosition = position;
                showTitle();
            }
        });
        showTitle();
    }

    private void showTitle() {
        // The count is 1-based: position 0 of 3 images shows "1/3". An empty list shows an empty
        // title.
        setToolbarTitle().setText(imgList.size() == 0 ? "" : (mPosition + 1) + "/" + imgList.size());
    }

    @Override
    public void onClick(View v) {
        // Deleting is offered only while at least one image remains, so deletePic never runs on an
        // empty list.
        if (v.getId() == R.id.toolbar_subtitle && imgList.size() > 0) {
            new AlertDialog.Builder(this)
                    .setMessage("要删除这张图片吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deletePic();
                        }
                    })
                    .show();
        }
    }

    private void deletePic() {
        // Removes by index, so this relies on mPosition matching the page on screen.
        imgList.remove(mPosition);
        if (imgList.size() == 0) {
            // 删完了直接带回空列表
            back();
            return;
        }
        // Deleting the final page steps back one. For example, with 3 images at position 2,
        // removal leaves 2 images and mPosition becomes 1. Deleting an earlier page keeps the
        // index, which now shows the following image.
        if (mPosition >= imgList.size()) {
            mPosition = imgList.size() - 1;
        }
        // Rebuilds the pages for the shorter list and reselects the clamped index. showTitle is
        // called directly so the count updates even when the index is unchanged.
        mAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(mPosition);
        showTitle();
    }

    @Override
    public void onBackPressed() {
        // Back press returns the edited list instead of only finishing.
        back();
    }

    /**
     * 带回编辑后的图片列表
     */
    private void back() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("img_list", imgList);
        // Sends imgList after all deletions under "img_list" with result code 11.
        setResult(RESULT_PLUS_IMAGE, intent);
        finish();
    }
}
