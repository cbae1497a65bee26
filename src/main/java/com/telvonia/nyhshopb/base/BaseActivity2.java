/*
 * Base screen for activities with a bound toolbar. onCreate sets the subclass layout, colours the
 * status bar, binds the toolbar views with ButterKnife, registers the activity with MyApplication,
 * and only then calls initView, so subclasses can use bound views there. onStart shows a back
 * arrow on the toolbar unless isShowBacking returns false, in which case the separate back text
 * view is shown; onDestroy releases the bindings.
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

public abstract class BaseActivity2 extends AppCompatActivity {
    private static final String TAG = BaseActivity2.class.getSimpleName();
    private Unbinder bind;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.back)
    TextView mBack;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.toolbar_subtitle)
    TextView mToolbarSubTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null to super.onCreate means the framework restores no saved fragments or view
        // state when the activity is recreated.
        if (savedInstanceState != null) {
            savedInstanceState = null;
        }
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        ImmersionBar.with(this).
                statusBarColor(R.color.yellow_m).
                statusBarDarkFont(true, 0.2f).
                fitsSystemWindows(true).
                init();
        // Must follow setContentView: the bound ids are looked up in the content view, and
        // ButterKnife throws if a required @BindView id is missing from the layout.
        bind = ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();

        // On notched screens the toolbar gets a 5dp top margin; the new LinearLayout params
        // replace its existing ones, so the toolbar's parent is expected to be a LinearLayout.
        if (ToolUtils.hasNotchScreen(this)&&ToolUtils.getStatusBarHeight(this)>0){
            LinearLayout.LayoutParams param  = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            param.setMargins(0, ToolUtils.dip2px(this,5),0,0);
            mToolbar.setLayoutParams(param);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getToolbar() != null && isShowBacking()) {
            showBack();
        } else {
            // Also reached when no toolbar is found; mBack is bound by ButterKnife, so it is
            // present whenever binding succeeded.
            mBack.setVisibility(View.VISIBLE);
        }
    }

    protected boolean isShowBacking() {
        return true;
    }

    public TextView setToolbarTitle() {
        return mToolbarTitle;
    }

    public Toolbar setToolbar() {
        return mToolbar;
    }

    public TextView setSubTitle() {
        return mToolbarSubTitle;
    }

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
        bind.unbind();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
