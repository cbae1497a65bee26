/*
 * Lists the shop's past withdrawal requests in a pull-to-refresh list. initView reads the shop id,
 * fetches once, and wires both pull-down refresh and load-more to the same request. On success
 * that request replaces the adapter with a new one over the whole returned list, so load-more
 * reloads rather than appending a page. The state view is switched through showView: 1 before each
 * request, 0 when rows arrive, 2 for an empty list and 3 for a failure or an error code.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.withDrawRecordResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;

public class WithDrawRecordActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayoutRewrite mPullToRefresh;
    private String mShopId = "";
    @Override
    protected int getLayoutId() {
        return R.layout.withdraw_record_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("提现记录");
        // A missing shopId key leaves the empty default, which is sent as is.
        if (getIntent().getExtras().get("shopId") != null) {
            mShopId = (String) getIntent().getExtras().get("shopId");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        requestWithdrawRecord();
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                requestWithdrawRecord();
            }

            @Override
            public void loadMore() {
                requestWithdrawRecord();
            }
        });
    }

    private void requestWithdrawRecord() {
        Map<String, String> data = new HashMap<>();
        data.put("shopId", mShopId);
        mPullToRefresh.showView(1);
        OkHttpUtils.getInstance().post(this, Url.WITHDRAWRECORD, data, new GsonResponseHandler<withDrawRecordResponse>() {

            @Override
            public void onSuccess(int statusCode, withDrawRecordResponse response) {
                // Both finish calls run because this one callback serves the initial load, refresh
                // and load-more alike and cannot tell which one started it.
                mPullToRefresh.finishLoadMore();
                mPullToRefresh.finishRefresh();
                if (response.getCode().equals("1")) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        // A fresh adapter per response means earlier rows are not kept; the list
                        // always shows exactly the last successful response.
                        mRecyclerView.setAdapter(new CommonAdapter<withDrawRecordResponse.DataBean>(WithDrawRecordActivity.this, R.layout.item_withdraw_record_layout, response.getData()) {
                            @Override
                            protected void convert(ViewHolder holder, withDrawRecordResponse.DataBean record, int position) {
                                // Status "0" shows as a completed withdrawal, "1" as still
                                // pending, and any other value as failed.
                                if (record.getStatus().equals("0")) {
                                    holder.setText(R.id.title, "提现成功");
                                } else if (record.getStatus().equals("1")) {
                                    holder.setText(R.id.title, "提现申请中");
                                } else {
                                    holder.setText(R.id.title, "提现失败");
                                }
                                holder.setText(R.id.number, record.getBillMoney());
                                holder.setText(R.id.time, record.getCreateTime());

                            }
                        });
                        mPullToRefresh.showView(0);
                    }else{
                        // On an empty or null list the adapter is left untouched and only the
                        // state view changes.
                        mPullToRefresh.showView(2);
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                    // An error code shows the server message and the same state as a network
                    // failure.
                    mPullToRefresh.showView(3);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                mPullToRefresh.showView(3);
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
            }
        });
    }


}
