/*
 * Lets the user swipe through a list of images, starting at a chosen one. initView reads the
 * images and position extras, builds one PictureBrowseFragment per image string, and hands the
 * fragments to a ViewPager. A counter shows the current image as a one-based index over the total
 * and is updated on every page change.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.adapter.ViewPagerAdapter;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.fragment.PictureBrowseFragment;

import java.util.ArrayList;
import java.util.List;

public class PictureBrowseActivity extends BaseActivity {

    ViewPager mViewPager;
    TextView mImageNum;

    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mImages = new ArrayList<>();
    /**
     * Zero-based index of the image to show first; stays 0 when no position extra is given.
     */
    private int mPoistion;

    @Override
    protected int getLayoutId() {
        return R.layout.picture_browse_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("查看图片");
        // The extras bundle must be present; without it this line throws.
        if (getIntent().getExtras().get("images") != null) {
            mImages = (List<String>) getIntent().getExtras().get("images");
        }
        if (getIntent().getExtras().get("position") != null) {
            // The boxed Integer extra is unboxed by the int cast.
            mPoistion = (int) getIntent().getExtras().get("position");
        }
        for (int i = 0; i < mImages.size(); i++) {
            mFragments.add(PictureBrowseFragment.newInstance(mImages.get(i)));
        }
        // Converts the zero-based position to one-based for display: position 1 of 3 images shows
        // "2/3".
        mImageNum.setText((mPoistion + 1) + "/" + mImages.size());
        ViewPagerAdapter mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        // Jumps to the chosen image after the adapter is set, since a pager without an adapter has
        // no pages to move to.
        mViewPager.setCurrentItem(mPoistion);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the counter in step with swipes, using the same one-based format as the
                // first display.
                mImageNum.setText((position + 1) + "/" + mImages.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
}
