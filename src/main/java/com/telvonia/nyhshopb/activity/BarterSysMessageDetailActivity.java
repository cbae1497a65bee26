/*
 * Shows one system message passed in the extras under "model": its title goes to both the toolbar
 * and the title view, and its content and main photo fill the rest. Without that extra, the views
 * stay as inflated.
 */
package com.telvonia.nyhshopb.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.BarterSysMessageResponse;
import com.telvonia.nyhshopb.base.BaseActivity;

public class BarterSysMessageDetailActivity extends BaseActivity {
    TextView mTitle;
    ImageView mCover;
    TextView mContent;
    BarterSysMessageResponse.PageBean.ListBean model;

    @Override
    protected int getLayoutId() {
        return R.layout.barter_sysy_message_detail_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        // getExtras() must be non-null, and the extra must be this ListBean type or the cast
        // throws.
        if (getIntent().getExtras().get("model") != null) {
            model = (BarterSysMessageResponse.PageBean.ListBean) getIntent().getExtras().get("model");
            setToolbarTitle().setText(model.getTitle());

            mTitle.setText(model.getTitle());
            mContent.setText(model.getContent());
            Glide.with(BarterSysMessageDetailActivity.this).load(model.getMainPhoto()).into(mCover);
        }
    }
}
