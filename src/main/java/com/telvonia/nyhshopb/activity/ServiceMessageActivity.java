/*
 * Shows the current user's service messages (notice type "4") as a paged list under a
 * pull-to-refresh layout. initView loads page 1, then hooks refresh to reload page 1 and load-more
 * to ask for the next page, and all three paths go through getServiceMessage. That method posts
 * the page number, notice type and user id, then uses the response to fill or extend the shared
 * list mList and picks which of the layout's content, loading, empty or error views is shown. The
 * page counter is the only state the callbacks and the request share.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.BarterSysMessageResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceMessageActivity extends BaseActivity {
    /**
     * The pull-to-refresh layout and list view are assigned before initView runs, since initView
     * and getServiceMessage use both without a null check.
     */
    PullToRefreshLayoutRewrite mPullToRefresh;
    RecyclerView mRecyclerView;
    /**
     * mPageNum is the page counter and mPage is the same number as text, because the request map
     * takes strings. Every change to mPageNum is followed by updating mPage so the next request
     * sends the right page.
     */
    private int mPageNum = 1;
    private String mPage = "1";
    private String userId;
    private List<BarterSysMessageResponse.PageBean.ListBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_message;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("服务消息");
        // The user id is read once here and sent unchanged with every page request.
        userId = Sphelper.getString(this, "userId", "user_id");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The first page is requested before the refresh listener is attached, so the screen loads
        // without the user pulling.
        getServiceMessage();

        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // A refresh always starts again from page 1, and the success handler then clears
                // mList before adding the new rows.
                mPageNum = 1;
                mPage = String.valueOf(mPageNum);
                getServiceMessage();
            }

            @Override
            public void loadMore() {
                // The page advances before the request and is rolled back only on a failed request,
                // so after an empty page the next load-more asks for the page after it.
                mPageNum++;
                mPage = String.valueOf(mPageNum);
                getServiceMessage();
            }
        });


    }

    /**
     * Builds the request for the page held in mPage and switches to the loading view before
     * posting. The callbacks below end the refresh and load-more animations and then choose the
     * visible view from the result and from mPageNum.
     */
    private void getServiceMessage() {

        Map<String, String> map = new HashMap<>();
        map.put("currentPage", mPage);
        map.put("noticeType", "4");
        map.put("userId", userId);

        // view states: 0 content, 1 loading, 2 empty, 3 error
        mPullToRefresh.showView(1);

        OkHttpUtils.getInstance().post(this, Url.SYSMESSAGE, map, new GsonResponseHandler<BarterSysMessageResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failed later page rolls the counter back and keeps the rows already shown. For
                // example, a load-more from page 2 sets mPageNum to 3, and if that fails it
                // returns to 2 with a toast and the content view. A failed first page has nothing
                // to fall back on, so it shows the error view.
                if (mPageNum > 1) {
                    mPageNum--;
                    mPage = String.valueOf(mPageNum);
                    ToastUtil.showShortToast(error_msg);
                    mPullToRefresh.showView(0);
                } else {
                    mPullToRefresh.showView(3);
                }
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
            }

            @Override
            public void onSuccess(int statusCode, BarterSysMessageResponse response) {
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                // Only code "1" counts as success. Any other code shows the server's message and
                // the error view.
                if (response.getCode().equals("1")) {
                    if (response.getPage().getList() != null && response.getPage().getList().size() > 0) {

                        // Page 1 replaces the rows on screen; later pages are added to them.
                        if (mPageNum == 1) {
                            mList.clear();
                        }
                        mList.addAll(response.getPage().getList());
                        // When a later page arrives and an adapter already exists, the adapter is
                        // only notified, because it was built over this same mList and already
                        // sees the added rows. Page 1, or the first time with no adapter, creates
                        // a new adapter over mList.
                        if (mPageNum > 1 && mRecyclerView.getAdapter() != null) {
                            mRecyclerView.getAdapter().notifyDataSetChanged();
                        } else {
                        mRecyclerView.setAdapter(new CommonAdapter<BarterSysMessageResponse.PageBean.ListBean>(ServiceMessageActivity.this,
                                R.layout.item_order_message_layout, mList) {
                            @Override
                            protected void convert(ViewHolder holder, final BarterSysMessageResponse.PageBean.ListBean model, int position) {
                                holder.setText(R.id.title, model.getTitle());
                                holder.setText(R.id.time, model.getModifyTime());
                                // Each row shows the title and modify time, and its "look more"
                                // view is hidden.
                                holder.getView(R.id.look_more).setVisibility(View.GONE);
                                holder.setOnClickListener(R.id.look_more, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });

                            }
                        });
                        }
                        mPullToRefresh.showView(0);
                    } else {
                        // An empty later page keeps the rows already shown and reports that there
                        // is no more data. An empty first page switches to the empty view and sets
                        // its text.
                        if (mPageNum > 1) {
                            ToastUtil.showShortToast("没有更多数据了");
                            mPullToRefresh.showView(0);
                        } else {
                            mPullToRefresh.showView(2);
                            ((TextView) ((LinearLayout) mPullToRefresh.getView(2)).findViewById(R.id.empty_text)).setText("暂时没有你想要的内容");
                        }


                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                    mPullToRefresh.showView(3);
                }
            }
        });
    }

}
