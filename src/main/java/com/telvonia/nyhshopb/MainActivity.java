/*
 * Lists the current user's shops and sends each one to its next screen. requestShopList posts the
 * stored user id to Url.SHOPLIST each time the activity resumes and each time the pull-to-refresh
 * layout fires refresh or load more. Each successful response rebuilds the RecyclerView adapter.
 * Every row shows a photo, a name and a label picked from its audit status, and tapping a row
 * opens the manage or activation screen depending on that status. The toolbar subtitle opens
 * ShopEntryActivity.
 */
package com.telvonia.nyhshopb;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.Response.ShopListResponse;
import com.telvonia.nyhshopb.activity.ShopActivationActivity;
import com.telvonia.nyhshopb.activity.ShopEntryActivity;
import com.telvonia.nyhshopb.activity.ShopManageMainActivity;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayoutRewrite mPullToRefresh;
    private long mTemptime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // The subtitle acts as the create-shop button through the @OnClick handler below. The base
        // toolbar title is cleared so that the heading shows only in the bound title view.
        setSubTitle().setText("创建店铺");
        setToolbarTitle().setText(null);
        title.setText("店铺管理");

        // Refresh and load more both reload the whole list. No page parameter is sent, so load
        // more replaces the rows instead of appending to them.
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                requestShopList();
            }

            @Override
            public void loadMore() {
                requestShopList();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means that coming back from the entry, activation or manage screens shows
        // current statuses. It also gives the first load, since onResume follows onCreate.
        requestShopList();
    }



    @OnClick({R.id.toolbar_subtitle, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_subtitle:
                startActivity(new Intent(MainActivity.this, ShopEntryActivity.class));
                break;
        }
    }

    private void requestShopList() {
        Map<String, String> map = new HashMap<>();
        // The user id from Sphelper is the only request parameter.
        map.put("userId", Sphelper.getString(this, "userId", "user_id"));

        // showView(1) is set before the request, and each outcome below replaces it: 0 when rows
        // are shown, 2 for an empty list, 3 for an error code or a failed request.
        mPullToRefresh.showView(1);

        OkHttpUtils.getInstance().post(this, Url.SHOPLIST, map, new GsonResponseHandler<ShopListResponse>() {
            @Override
            public void onSuccess(int statusCode, ShopListResponse response) {

                // Both indicators are ended whatever the result, because either gesture may have
                // started this request.
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                // A code of "1" is success. Any other code shows the server's message instead.
                if (response.getCode().equals("1")) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        // Each successful load sets a new layout manager and adapter, so the list
                        // is replaced, not updated in place.
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                        mRecyclerView.setAdapter(new CommonAdapter<ShopListResponse.DataBean>(MainActivity.this, R.layout.item_shop_layout, response.getData()) {
                            @Override
                            protected void convert(ViewHolder holder, final ShopListResponse.DataBean model, int position) {

                                Glide.with(MainActivity.this).load(model.getMainPhoto()).apply(GloableConstant.getInstance().getDefaultOption()).into((ImageView) holder.getView(R.id.cover));
                                ((TextView) holder.getView(R.id.shop_name)).setText(model.getShopName());
                                // Only "10025", "0" and "10020" set a label. Any other status
                                // leaves the state text untouched.
                                if (model.getAuditStatus().equals("10025")) {
                                    ((TextView) holder.getView(R.id.state)).setText("上线成功");

                                } else if(model.getAuditStatus().equals("0")){
                                    ((TextView) holder.getView(R.id.state)).setText("去激活");

                                }else if (model.getAuditStatus().equals("10020")){
                                    ((TextView) holder.getView(R.id.state)).setText("审核中");

                                }

                                // Only status "10025" (manage screen) and "0" (activation screen)
                                // act on a tap, and both pass shopId as an extra. A tap on any
                                // other status, "10020" included, does nothing.
                                holder.setOnClickListener(R.id.shop_item, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (model.getAuditStatus().equals("10025")) {
                                            //跳转到管理页面

                                            Intent intent = new Intent();
                                            intent.setClass(MainActivity.this, ShopManageMainActivity.class);
                                            intent.putExtra("shopId",model.getShopId());
                                            startActivity(intent);

                                        }else if(model.getAuditStatus().equals("0")){

                                            Intent intent = new Intent();
                                            intent.putExtra("shopId",model.getShopId());
                                            intent.setClass(MainActivity.this,ShopActivationActivity.class);
                                            startActivity(intent);

                                        }

                                    }
                                });
                            }
                        });
                        mPullToRefresh.showView(0);
                    } else {
                        // A null or empty list keeps whatever adapter an earlier load set and only
                        // switches the layout to view 2.
                        ToastUtil.showShortToast("数据为空");
                        mPullToRefresh.showView(2);
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                    mPullToRefresh.showView(3);
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                // On failure the error view is shown before both indicators are ended, mirroring
                // the success path.
                ToastUtil.showShortToast(error);
                mPullToRefresh.showView(3);
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
            }
        });
    }
}
