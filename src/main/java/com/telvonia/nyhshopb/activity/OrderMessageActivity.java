/*
 * Shows a paged list of order notices for the current user, fetched by posting to Url.SYSMESSAGE
 * with noticeType 3. initView reads userId through Sphelper, loads page 1 and wires
 * pull-to-refresh so that refresh resets to page 1 and load-more moves to the next page; both then
 * call getOederMessage. mPageNum and mPage must always change together, because the request sends
 * mPage while the response handler branches on mPageNum. Rows build up in mDatas, the same list
 * the adapter reads, so a first page replaces it and later pages append to it. Tapping a row's
 * "look more" view opens BarterMessageCenterOrderDetailActivity with that row's content as the
 * orderId extra.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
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

//订单消息

public class OrderMessageActivity extends BaseActivity {
    /**
     * Both views must be assigned before initView runs, since initView uses them at once and
     * getOederMessage uses them on every call.
     */
    RecyclerView mRecyclerView;
    PullToRefreshLayoutRewrite mPullToRefresh;

    /**
     * The page number the handlers branch on; it starts at 1 and never drops below 1, because
     * onFailure only decrements it when it is above 1.
     */
    private int mPageNum = 1;
    /**
     * String form of mPageNum that is sent as currentPage; every change to mPageNum is copied here
     * straight away.
     */
    private String mPage = "1";
    private String userId;
    /**
     * The list handed to the adapter, so it is changed in place and never replaced, which keeps
     * notifyDataSetChanged showing the new rows.
     */
    private List<BarterSysMessageResponse.PageBean.ListBean> mDatas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_message;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("订单消息");
        userId = Sphelper.getString(this, "userId", "user_id");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        getOederMessage();
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {

            @Override
            public void refresh() {
                // Going back to page 1 makes onSuccess clear mDatas before adding the fresh rows.
                mPageNum=1;
                mPage=String.valueOf(mPageNum);
                getOederMessage();
            }

            @Override
            public void loadMore() {
                // Moves to the next page before asking for it; if the request fails, onFailure
                // moves the counter back.
                mPageNum++;
                mPage=String.valueOf(mPageNum);
                getOederMessage();
            }
        });
    }

    /*
    订单消息
     */
    private void getOederMessage() {
        // Request body: the page to load, notice type 3, and the user id read in initView.
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", mPage);
        map.put("noticeType", "3");
        map.put("userId", userId);
        // 0 content, 1 loading, 2 empty, 3 error
        mPullToRefresh.showView(1);
        OkHttpUtils.getInstance().post(this, Url.SYSMESSAGE, map, new GsonResponseHandler<BarterSysMessageResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failed later page is undone so the next load-more asks for it again (page 3
                // fails, mPageNum goes back to 2, the next pull asks for 3), and the rows already
                // loaded stay visible; a failed first page shows the error view instead.
                if (mPageNum > 1) {
                    mPageNum--;
                    mPage = String.valueOf(mPageNum);
                    ToastUtil.showShortToast(error_msg);
                    mPullToRefresh.showView(0);
                } else {
                    mPullToRefresh.showView(3);
                }
                // Both spinners are stopped because the handler cannot tell whether a refresh or a
                // load-more started the request.
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
            }

            @Override
            public void onSuccess(int statusCode, BarterSysMessageResponse response) {
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                // Only code "1" counts as success; any other code shows the server's message and
                // the error view, even if rows from earlier pages are on screen.
                if (response.getCode().equals("1")) {
                    // A null or empty list falls through to the no-more-data or empty-view
                    // branches below.
                    if (response.getPage().getList() != null && response.getPage().getList().size() > 0) {
                        // The first page replaces the rows on screen; later pages are added to them.
                        if (mPageNum == 1) {
                            mDatas.clear();
                        }
                        mDatas.addAll(response.getPage().getList());
                        // The adapter is created only with the first non-empty page; after that it
                        // already holds mDatas, so a notify is enough.
                        if (mRecyclerView.getAdapter() != null) {
                            mRecyclerView.getAdapter().notifyDataSetChanged();
                        } else {
                        mRecyclerView.setAdapter(new CommonAdapter<BarterSysMessageResponse.PageBean.ListBean>(OrderMessageActivity.this, R.layout.item_order_message_layout, mDatas) {
                            @Override
                            protected void convert(ViewHolder holder, final BarterSysMessageResponse.PageBean.ListBean model, int position) {
                                holder.setText(R.id.title, model.getTitle());
                                holder.setText(R.id.time, model.getModifyTime());
                                holder.setOnClickListener(R.id.look_more, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent =new Intent();
                                        intent.setClass(OrderMessageActivity.this,BarterMessageCenterOrderDetailActivity.class);
                                        // The row's content field is what gets passed as the order
                                        // id.
                                        intent.putExtra("orderId",model.getContent());
                                        startActivity(intent);
                                    }
                                });

                            }
                        });
                        }
                        mPullToRefresh.showView(0);
                    } else if (mPageNum > 1) {
                        ToastUtil.showShortToast("没有更多数据了");
                        mPullToRefresh.showView(0);
                    } else {
                        // An empty first page shows the empty view and sets its text; the view at
                        // index 2 must be a LinearLayout containing empty_text, or the cast or
                        // lookup fails.
                        mPullToRefresh.showView(2);
                        LinearLayout linearLayout = (LinearLayout) mPullToRefresh.getView(2);
                        TextView message = (TextView) linearLayout.findViewById(R.id.empty_text);
                        message.setText("暂时没有你想要的内容");
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                    mPullToRefresh.showView(3);
                }


            }
        });
    }

}
