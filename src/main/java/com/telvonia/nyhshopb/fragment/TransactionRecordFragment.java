/*
 * Lists a shop's transaction records for one status tab in a pull-to-refresh list. newInstance
 * stores the tab type and shop id as arguments, and onInitViews reads them. It maps the type to a
 * state code ("doing" to "0", "success" to "1", "fail" to "2", "refund" to "3") and loads once
 * right away. It loads again on refresh, load more, or a tap on the error view. Each load posts
 * shopId, state and a fixed type "0", then puts the whole result into a new adapter. showView(1)
 * is set before each request, 0 when rows are shown, 2 for an empty list and 3 on failure.
 */
package com.telvonia.nyhshopb.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.TransactionRecordResponse;
import com.telvonia.nyhshopb.base.BaseFragment;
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

public class TransactionRecordFragment extends BaseFragment {
    /**
     * True from onCreateView until onDestroyView; setLazyLoad checks it along with the inherited
     * isVisible.
     */
    private boolean isPrepared = false;
    /**
     * When there are no arguments this stays "", none of the type branches match, and no request
     * is ever made.
     */
    private String mType = "";
    private String mShopId="";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayoutRewrite mPullToRefresh;

    /**
     * Type and shop id go into the arguments bundle so the fragment can read them again after it
     * is recreated.
     */
    public static TransactionRecordFragment newInstance(String type, String shopId) {

        TransactionRecordFragment fragment = new TransactionRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("shopId", shopId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        isPrepared = true;
        // Called after isPrepared is set, so only visibility decides whether setLazyLoad returns
        // early.
        setLazyLoad();
        View view = inflater.inflate(R.layout.pull_recycler_view_layout, null);
        return view;
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        // The arguments are read here, before the first request below needs mType and mShopId.
        if (getArguments() != null) {
            mType=getArguments().getString("type");
            mShopId=getArguments().getString("shopId");
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Refresh and load more send the same request with no page number, so each one replaces
        // the list rather than appending to it.
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // For example, a "refund" tab sends state "3"; a type not listed here sends
                // nothing.
                if(mType.equals("success")){
                    getTransactionRecord("1");
                }else if (mType.equals("doing")){
                    getTransactionRecord("0");
                }
                else if (mType.equals("refund")){
                    getTransactionRecord("3");
                }
                else if (mType.equals("fail")){
                    getTransactionRecord("2");
                }
            }

            @Override
            public void loadMore() {
                if(mType.equals("success")){
                    getTransactionRecord("1");
                }else if (mType.equals("doing")){
                    getTransactionRecord("0");
                }
                else if (mType.equals("refund")){
                    getTransactionRecord("3");
                }
                else if (mType.equals("fail")){
                    getTransactionRecord("2");
                }
            }
        });
        // A tap on the error view retries the same state request.
        mPullToRefresh.setOnErrorListener(new PullToRefreshLayoutRewrite.onClickCallBackListener() {
            @Override
            public void onCallBackListener(View view) {
                if(mType.equals("success")){
                    getTransactionRecord("1");
                }else if (mType.equals("doing")){
                    getTransactionRecord("0");
                }
                else if (mType.equals("refund")){
                    getTransactionRecord("3");
                }
                else if (mType.equals("fail")){
                    getTransactionRecord("2");
                }
            }
        });
        // The first load for this tab starts once the views are set up.
        if(mType.equals("success")){
            getTransactionRecord("1");
        }else if (mType.equals("doing")){
            getTransactionRecord("0");
        }
        else if (mType.equals("refund")){
            getTransactionRecord("3");
        }
        else if (mType.equals("fail")){
            getTransactionRecord("2");
        }

    }

    @Override
    protected void setLazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
    }


    @Override
    public void onDestroyView() {
        // Resetting the flag makes any later setLazyLoad return early until onCreateView runs
        // again.
        super.onDestroyView();
        isPrepared=false;
    }


    /**
     * state is one of the codes mapped from mType; the caller picks it.
     */
    private void getTransactionRecord(String state) {
        Map<String, String> map = new HashMap<>();
        map.put("shopId",mShopId);
        map.put("state", state);
        // The type field sent to the server is always "0" here, separate from the tab's mType.
        map.put("type", "0");
        Log.e("opop",map.toString());
        // Set before the request, so each retry or refresh passes through this view state first.
        mPullToRefresh.showView(1);
        OkHttpUtils.getInstance().post(getActivity(), Url.SHOPTRANSCATIONRECORD, map, new GsonResponseHandler<TransactionRecordResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Both indicators are stopped on every outcome, whether the request came from a
                // refresh or a load more.
                mPullToRefresh.finishLoadMore();
                mPullToRefresh.finishRefresh();
                mPullToRefresh.showView(3);
            }

            @Override
            public void onSuccess(int statusCode, TransactionRecordResponse response) {
                mPullToRefresh.finishLoadMore();
                mPullToRefresh.finishRefresh();
                // Only code "1" is treated as success; any other code shows the server's message
                // and showView(3).
                if (response.getCode().equals("1")) {
                    // A null or empty data list shows view 2 instead of an adapter.
                    if (response.getData() != null&&response.getData().size()>0) {
                        // A new adapter is built for each response, so the old rows are dropped
                        // completely.
                        mRecyclerView.setAdapter(new CommonAdapter<TransactionRecordResponse.DataBean>(getActivity(), R.layout.item_normal_record_layout, response.getData()) {
                            @Override
                            protected void convert(ViewHolder holder, TransactionRecordResponse.DataBean model, int position) {
                                // The type label is hidden on every row of this list.
                                holder.setVisible(R.id.type, false);
                                holder.setText(R.id.time, model.getCreateTime());
                                // The channel picks the title and the sign: "withdraw" gets "-￥",
                                // and "alipay", "wx" and "balance" get "+￥". So an amount of 12.50
                                // on "withdraw" reads "-￥12.50". An unlisted channel sets neither
                                // title nor money.
                                if(model.getChannel().equals("alipay")) {
                                    holder.setText(R.id.title, "支付宝交易");
                                    holder.setText(R.id.money, "+￥" + model.getAmount());
                                }else if(model.getChannel().equals("wx")){
                                    holder.setText(R.id.title, "微信交易");
                                    holder.setText(R.id.money, "+￥" + model.getAmount());
                                }else if(model.getChannel().equals("withdraw")){
                                    holder.setText(R.id.title, "银行卡提现");
                                    holder.setText(R.id.money, "-￥" + model.getAmount());
                                }else if(model.getChannel().equals("balance")){
                                    holder.setText(R.id.title, "余额支付");
                                    holder.setText(R.id.money, "+￥" + model.getAmount());
                                }
                            }
                        });
                        mPullToRefresh.showView(0);
                    } else {
                        mPullToRefresh.showView(2);
                    }

                } else {
                    ToastUtil.showShortToast(response.getMessage());
                    mPullToRefresh.showView(3);
                }

            }
        });
    }

}
