/*
 * Supplies a list of caller-built pages to a ViewPager on the splash screen and turns the page at
 * index 2 into a button that leaves the guide. Tapping it passes true under the first-use keys to
 * Sphelper.save, then reads the stored user id through Sphelper.getString. A null or empty id
 * opens LoginRegisterActivity and anything else opens BarterMainActivity; either way the splash
 * activity is finished.
 */
package com.telvonia.nyhshopb.adapter;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telvonia.nyhshopb.BarterMainActivity;
import com.telvonia.nyhshopb.activity.LoginRegisterActivity;
import com.telvonia.nyhshopb.activity.SplashActivity;
import com.telvonia.nyhshopb.utils.Sphelper;

import java.util.List;

public class GuidePageAdapter extends PagerAdapter {

    private List<View> mViewList;
    private SplashActivity mContext;

    public GuidePageAdapter(List<View> mViewList, SplashActivity mContext) {
        this.mViewList = mViewList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages rather than throwing.
        return mViewList != null ? mViewList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page View itself as the key, so an identity check is enough
        // to match a view to its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));

        if (position == 2) {
            // Precondition: the third view must be a LinearLayout, or this cast throws
            // ClassCastException; a list with fewer than three views never reaches this branch.
            LinearLayout llButton = (LinearLayout) mViewList.get(position);
            llButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Sphelper.save(mContext, "isFirstUse", "isfiestuser", true);

                    if (Sphelper.getString(mContext, "userId", "user_id") == null
                            || Sphelper.getString(mContext, "userId", "user_id").equals("")) {
                        mContext.startActivity(new Intent(mContext, LoginRegisterActivity.class));
                        mContext.finish();
                    } else {
                        mContext.startActivity(new Intent(mContext, BarterMainActivity.class));
                        mContext.finish();
                    }
                }
            });
        }

        return mViewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }
}
