/*
 * Base screen like BaseActivity2 but with a white status bar and no back handling of its own:
 * onStart only calls super, so a subclass that wants a navigation arrow calls showBack itself.
 * onCreate sets the subclass layout, binds toolbar, title and subtitle views with ButterKnife,
 * registers the activity with MyApplication and then runs initView; onDestroy releases the
 * bindings.
 */
package com.telvonia.nyhshopb.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.utils.ToolUtils;

public abstract class BaseNoBackActivity extends AppCompatActivity {
    private static final String TAG = BaseNoBackActivity.class.getSimpleName();
    private Unbinder bind;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;


    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.toolbar_subtitle)
    TextView mToolbarSubTitle;

    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved state is discarded, so no fragments or view state are restored on recreation.
        if (savedInstanceState != null) {
            savedInstanceState = null;
        }
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ImmersionBar.with(this).
                statusBarColor(R.color.white).
                statusBarDarkFont(true, 0.2f).
                fitsSystemWindows(true).
                init();
        bind = ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);

        initView();

        // Notched screens get a 5dp top margin on the toolbar; the replacement LinearLayout params
        // assume a LinearLayout parent.
        if (ToolUtils.hasNotchScreen(this)&&ToolUtils.getStatusBarHeight(this)>0){

            LinearLayout.LayoutParams param  = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            param.setMargins(0, ToolUtils.dip2px(this,5),0,0);
            mToolbar.setLayoutParams(param);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Despite the set prefix these return the bound views, which callers then change.
     */
    public TextView setToolbarTitle() {
        return mToolbarTitle;
    }

    public Toolbar setToolbar() {
        return mToolbar;
    }

    public TextView setSubTitle() {
        return mToolbarSubTitle;
    }

    /**
     * Without a title view, the title goes on the Toolbar itself and the Toolbar is installed as
     * the action bar.
     */
    public void setToolBarTitle(CharSequence charSequence) {
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(charSequence);
        } else {
            getToolbar().setTitle(charSequence);
            setSupportActionBar(getToolbar());
        }
    }

    public Toolbar getToolbar() {
        return (Toolbar) findViewById(R.id.toolbar);
    }


    /**
     * Looks the toolbar up again on each call; clicking the arrow runs onBackPressed.
     */
    public void showBack() {
        getToolbar().setNavigationIcon(R.mipmap.back);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    protected abstract int getLayoutId();

    protected abstract void initView();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.v(TAG, "onDestroy...");
        // Releases ButterKnife's view references so the destroyed activity's views are not kept.
        bind.unbind();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
