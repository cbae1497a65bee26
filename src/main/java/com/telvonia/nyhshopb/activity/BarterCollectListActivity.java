/*
 * Shows either collected goods or followed stores in the fl_content container and switches tabs by
 * hiding and showing fragments rather than replacing them. initView reads sel_type and first
 * installs a fresh StoreFragment as the default. For "1" it then switches to goods; for "2" it
 * switches to the store fragment already shown. Tapping a tab label switches fragments and
 * restyles both labels. mContent must always name the fragment on screen, because
 * switchContent_keep hides it before showing the next.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.fragment.GoodsFragment;
import com.telvonia.nyhshopb.fragment.StoreFragment;

public class BarterCollectListActivity extends BaseActivity implements View.OnClickListener {
    TextView mTvGoods;
    TextView mTvStore;
    private GoodsFragment goodsFragment;


    private StoreFragment storeFragment;
    private Fragment mContent;

    /**
     * Null when the extra is absent; then neither branch in initView runs and the default store
     * list stays, with no title set.
     */
    private String selType;

    @Override
    protected int getLayoutId() {
        return R.layout.barter_collect_list_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        if (getIntent().getExtras().get("sel_type") != null) {
            selType = (String) getIntent().getExtras().get("sel_type");
        }
        // Must run first so mContent is non-null when switchContent_keep hides it.
        setDefaultFragment();
        if ("1".equals(selType)) {
            setToolbarTitle().setText("收藏商品");

            if (goodsFragment == null) {
                goodsFragment = new GoodsFragment();
            }
            switchContent_keep(mContent, goodsFragment, 1);
        } else if ("2".equals(selType)) {
            setToolbarTitle().setText("关注店铺");

            if (storeFragment == null) {
                storeFragment = new StoreFragment();
            }
            // storeFragment was just created as the default, so from equals to and no transaction
            // is made.
            switchContent_keep(mContent, storeFragment, 0);
        }
        mTvStore.setOnClickListener(this);
        mTvGoods.setOnClickListener(this);

    }

    private void setDefaultFragment() {
        FragmentManager fm = this.getSupportFragmentManager();

        FragmentTransaction transaction = fm.beginTransaction();
        // Fragments the manager restored into fl_content are removed so they do not stack beneath
        // the new default.
        List<Fragment> restored = fm.getFragments();
        if (restored != null) {
            for (Fragment f : restored) {
                if (f != null && f.getId() == R.id.fl_content) {
                    transaction.remove(f);
                }
            }
        }
        storeFragment = new StoreFragment();
        transaction.add(R.id.fl_content, storeFragment);
        transaction.commit();
        mContent = storeFragment;

    }

    /**
     * Does nothing when from and to are the same. Otherwise it records to as current, hides from,
     * and adds to on its first use or shows it later, so each fragment keeps its state.
     */
    public void switchContent_keep(final Fragment from, final Fragment to, int position) {

        if (from != to) {
            mContent = to;
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();

            if (!to.isAdded()) {    // 先判断是否被add过
                transaction.hide(from).add(R.id.fl_content, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the two tab ids are handled; any other view is ignored.
        switch (view.getId()) {
            case R.id.tv_store:
                if (storeFragment == null) {
                    storeFragment = new StoreFragment();
                }
                switchContent_keep(mContent, storeFragment, 0);
                mTvStore.setBackgroundResource(R.drawable.black_huang_bg_6dp);
                mTvGoods.setBackgroundResource(R.drawable.black_bai_bg_6dp);
                break;
            case R.id.tv_goods:
                if (goodsFragment == null) {
                    goodsFragment = new GoodsFragment();
                }
                switchContent_keep(mContent, goodsFragment, 1);
                mTvStore.setBackgroundResource(R.drawable.black_bai_bg_5dp);
                mTvGoods.setBackgroundResource(R.drawable.black_huang_bg_5dp);
                break;
        }
    }
}
