/*
 * Hosts the shop management area as four radio-button tabs that swap fragments inside one
 * container. initView reads the shop id, and init builds the fragment array, installs the tab
 * listener and checks the home button to show the first tab. showFragment hides the current
 * fragment and either adds the chosen one on its first display or shows it again, so fragments
 * stay added and keep their state between tab switches.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.fragment.MarketingToolFtagment;
import com.telvonia.nyhshopb.fragment.ShopEvaluateManageFragment;
import com.telvonia.nyhshopb.fragment.ShopManageMainFragment;

public class ShopManageMainActivity extends BaseActivity   {

    FrameLayout mHomeContainer;
    RadioGroup mRadioGroup;
    RadioButton mHome;
    RadioButton mEvaluate;
    RadioButton mMessage;
    RadioButton mMarketing;

    /**
     * A placeholder that differs from every tab fragment, so the first selection always passes the
     * check in showFragment.
     */
    private Fragment currentFragment = new Fragment();
    private Fragment[] mFragments;
    private FragmentManager manager = getSupportFragmentManager();
    /**
     * Stays "" when the intent carries no shopId; this value is passed to every fragment.
     */
    private String mShopId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.shop_manage_main_activity;
    }

    @Override
    protected void initView() {
        if (getIntent().getExtras().get("shopId") != null) {
            mShopId = (String) getIntent().getExtras().get("shopId");
        }

        init();
    }

    private void init() {
        mFragments = getFragments(mShopId);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Kept between calls; a checked id outside the switch leaves the last fragment here,
            // which equals currentFragment, so showFragment does nothing.
            Fragment mFragment = null;

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.home:
                        mFragment = mFragments[0];
                        break;
                    case R.id.evaluate:
                        mFragment = mFragments[1];
                        break;
                    case R.id.message:
                        mFragment = mFragments[2];
                        break;
                    case R.id.marketing:
                        mFragment = mFragments[3];
                        break;
                }

                // the message tab has no fragment
                if (mFragments != null && mFragment != null) {
                    showFragment(mFragment);
                }

            }
        });
        // Checking home fires the listener above and displays fragment 0; it must come after the
        // listener is installed, or no tab would be shown.
        mHome.setChecked(true);
    }

    private void showFragment(Fragment fragment) {
        // Reselecting the visible fragment skips the transaction entirely.
        if (currentFragment != fragment) {
            FragmentTransaction beginTransaction = manager.beginTransaction();
            beginTransaction.hide(currentFragment);
            currentFragment = fragment;
            // A fragment is added to home_container only on its first display; later selections
            // just show it, so hidden tabs keep their state.
            if (!fragment.isAdded()) {
                beginTransaction.add(R.id.home_container, fragment).show(fragment).commit();
            } else {
                beginTransaction.show(fragment).commit();
            }
        }
    }

    /**
     * Array index matches tab order: 0 home, 1 evaluate, 3 marketing, while index 2 stays null.
     */
    public static Fragment[] getFragments(String shopId) {
        Fragment[] f = new Fragment[4];
        f[0] = ShopManageMainFragment.newInstance(shopId);
        f[1] = ShopEvaluateManageFragment.newInstance(shopId);
        f[3] = MarketingToolFtagment.newInstance(shopId);
        return f;
    }
}
