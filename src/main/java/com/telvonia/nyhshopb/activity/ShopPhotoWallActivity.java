/*
 * Shows a shop's photo wall as three swipeable tabs (all, environment, goods), each a
 * PhotoFragment built with a category value of "", "1" or "2" and the shop id. The page listener
 * records the selected position in falg, and onClick uses it to choose how a photo is added. On
 * the "all" tab a dialog asks for environment or product. On the other two tabs
 * ShopAddPhotoActivity opens directly with flag "1" and request code 1, or flag "2" and request
 * code 2.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.adapter.TabPagerAdapter;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.fragment.PhotoFragment;
import com.telvonia.nyhshopb.fragment.PhotoWallDialogFragment;
import com.telvonia.nyhshopb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopPhotoWallActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    TabLayout mTabLayout;
    ViewPager mViewPager;

    private TabPagerAdapter mPagerAdapter;
    private List<Fragment> mFragments;
    private List<String> mTabTitles;
    /**
     * Mirrors the selected page: 0 all, 1 environment, 2 goods. It starts at 0 to match the
     * initial page.
     */
    private int falg = 0;
    private String mShopId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.shop_photo_wall_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("照片墙");

        //店铺ID
        if (getIntent().getExtras().get("shopId") != null) {
            mShopId = (String) getIntent().getExtras().get("shopId");
        }

        mFragments = new ArrayList<>();
        mTabTitles = new ArrayList<>();

        // Titles and fragments are added in the same order, so position i pairs title i with
        // fragment i.
        mTabTitles.add("全部");
        mTabTitles.add("环境");
        mTabTitles.add("商品");

        // The empty category value is used for the all-photos tab, and "1" and "2" for the two
        // filtered tabs.
        mFragments.add(PhotoFragment.newInstance("",mShopId));
        mFragments.add(PhotoFragment.newInstance("1",mShopId));
        mFragments.add(PhotoFragment.newInstance("2",mShopId));

        for (int i = 0; i < mTabTitles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(mTabTitles.get(i)));
        }

        mPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), mFragments, mTabTitles);
        mViewPager.setAdapter(mPagerAdapter);

        mTabLayout.setupWithViewPager(mViewPager);

        //设置滑动监听
        mViewPager.addOnPageChangeListener(this);
        //设置初始化显示的pager
        mViewPager.setCurrentItem(0);

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) {
        // Any position above 1 maps to 2; with three pages this makes falg equal to the position.
        if (position == 0 ){
            falg = 0;
        }else if (position == 1){
            falg = 1;
        }else{
            falg = 2;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) { }

    /**
     * Picks the add-photo path from falg, the last page reported by onPageSelected.
     */
    public void onClick(View view) {

        if (falg == 0){
            //全部，弹出Dialog让选择添加环境或商品
            PhotoWallDialogFragment photoWallDialogFragment = new PhotoWallDialogFragment(ShopPhotoWallActivity.this);
            // Back presses and touches outside do not dismiss the dialog.
            photoWallDialogFragment.setCancelable(false);
            photoWallDialogFragment.show(getSupportFragmentManager(), "photo_wall");
            photoWallDialogFragment.setOnDialogClickListener(new PhotoWallDialogFragment.OnDialogClickListener() {
                @Override
                public void onEnvironmentClickListener() {
                    Intent intent = new Intent();
                    intent.putExtra("shopId",mShopId);
                    intent.putExtra("type","2");
                    //flag：1环境添加   2商品添加
                    intent.putExtra("flag","1");
                    intent.setClass(ShopPhotoWallActivity.this, ShopAddPhotoActivity.class);
                    // Request code 1 goes with flag "1" (environment), and request code 2 with
                    // flag "2" (product).
                    startActivityForResult(intent,1);
                }

                @Override
                public void onProductClickListener() {
                    Intent intent = new Intent();
                    intent.putExtra("shopId",mShopId);
                    intent.putExtra("type","2");
                    //flag：1环境添加   2商品添加
                    intent.putExtra("flag","2");
                    intent.setClass(ShopPhotoWallActivity.this, ShopAddPhotoActivity.class);
                    startActivityForResult(intent,2);
                }
            });
        }else if(falg == 1){
            // The toast names the category before the add screen opens.
            ToastUtil.showShortToast("环境");
            Intent intent = new Intent();
            intent.putExtra("shopId",mShopId);
            intent.putExtra("type","2");
            //flag：1环境添加   2商品添加
            intent.putExtra("flag","1");
            intent.setClass(ShopPhotoWallActivity.this, ShopAddPhotoActivity.class);
            startActivityForResult(intent,1);
        }else{
            // Every position other than 0 and 1 falls here, so it adds goods photos with flag "2".
            ToastUtil.showShortToast("商品");
            Intent intent = new Intent();
            intent.putExtra("shopId",mShopId);
            intent.putExtra("type","2");
            //flag：1环境添加   2商品添加
            intent.putExtra("flag","2");
            intent.setClass(ShopPhotoWallActivity.this, ShopAddPhotoActivity.class);
            startActivityForResult(intent,2);
        }
    }
}
