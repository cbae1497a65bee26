/*
 * Lists service-market orders filtered by a type chosen when the fragment is created, loading them
 * lazily and again on pull-to-refresh. newInstance stores the type in the arguments. onCreateView
 * reads it back and marks the view prepared. setLazyLoad fetches only when the inherited isVisible
 * flag and isPrepared are both true. loadOrders maps the type to a status code, and orderList
 * posts it with the stored user id; on success it replaces the whole adapter with the returned
 * rows. The refresh layout's view state follows the result: 0 once rows are set, 2 for an empty
 * list, and 3 for a server error or a failed request.
 */
package com.telvonia.nyhshopb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ServiceOrderListResponse;
import com.telvonia.nyhshopb.activity.ServiceOrderDetailActivity;
import com.telvonia.nyhshopb.base.BaseFragment;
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

import butterknife.BindView;

public class ServiceOrderFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayoutRewrite mPullToRefresh;

    /**
     * True only between onCreateView and onDestroyView, so a lazy-load trigger outside that span
     * starts no request.
     */
    private boolean isPrepared = false;
    private String mType = "";

    /**
     * The type goes into the arguments so it survives the system recreating the fragment through
     * its empty constructor.
     */
    public static ServiceOrderFragment newInstance(String type) {
        ServiceOrderFragment serviceOrderFragment = new ServiceOrderFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        serviceOrderFragment.setArguments(args);
        return serviceOrderFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isPrepared = true;
        if (getArguments() != null) {
            mType = getArguments().getString("type");
        }
        // Called here as well, so a fragment that is already visible when its view is created
        // loads without waiting for another trigger.
        setLazyLoad();
        return inflater.inflate(R.layout.pull_recycler_view_layout, null);
    }

    @Override
    protected void setLazyLoad() {
        if (isVisible && isPrepared) {
            loadOrders();
        }
    }

    private void loadOrders() {
        // Maps the type to a status parameter: "all" sends an empty string, "pending" sends 0,
        // "doing" sends 1, and any other type sends 2. For example, newInstance("doing") posts
        // status "1".
        if (mType.equals("all")) {
            orderList("");
        } else if (mType.equals("pending")) {
            orderList("0");
        } else if (mType.equals("doing")) {
            orderList("1");
        } else {
            orderList("2");
        }
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        //通过LayoutManager来设置RecyclerView的显示效果：列表、网格、错列网格
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                loadOrders();
            }

            // Load-more repeats the same full request, so it reloads the list rather than
            // appending a page.
            @Override
            public void loadMore() {
                loadOrders();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }

    private void orderList(final String status) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Sphelper.getString(getActivity(), "userId", "user_id"));
        params.put("status", status);
        OkHttpUtils.getInstance().post(getActivity(), Url.ORDERLIST, params, new GsonResponseHandler<ServiceOrderListResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Both finish calls run on every outcome, so the spinner stops whichever gesture
                // started the request.
                mPullToRefresh.showView(3);
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
            }

            @Override
            public void onSuccess(int statusCode, ServiceOrderListResponse response) {
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                // Code "1" means success. Any other code shows the server's message and switches
                // to state 3.
                if (response.getCode().equals("1")) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        // A fresh adapter is built for each response, so the list shows exactly
                        // the latest result and never older rows.
                        mRecyclerView.setAdapter(new CommonAdapter<ServiceOrderListResponse.DataBean>(getActivity(), R.layout.item_my_order_list_fragment, response.getData()) {
                            @Override
                            protected void convert(ViewHolder holder, final ServiceOrderListResponse.DataBean model, int position) {
                                holder.setText(R.id.shop_name, "示例广告公司");
                                holder.setText(R.id.name, model.getMarketTitle());
                                holder.setText(R.id.money, model.getMoney() + "营销币");
                                holder.setText(R.id.order_type, "服务市场");
                                // Status "0" shows the unpaid label, and every other status shows
                                // the in-progress label.
                                if (model.getStatus().equals("0")) {
                                    holder.setText(R.id.pay_state, "未付款");
                                } else {
                                    holder.setText(R.id.pay_state, "进行中");
                                }
                                // URLs that already contain the fixed host string are loaded as
                                // given. Anything else is treated as a relative path and prefixed
                                // with Url.BASEIMAGE.
                                if (model.getMianPhoto().contains("http://cdn.example/")) {
                                    Glide.with(getActivity()).load(model.getMianPhoto()).apply(GloableConstant.getInstance().getDefaultOption()).into((ImageView) holder.getView(R.id.cover));
                                } else {
                                    Glide.with(getActivity()).load(Url.BASEIMAGE + model.getMianPhoto()).apply(GloableConstant.getInstance().getDefaultOption()).into((ImageView) holder.getView(R.id.cover));
                                }
                                holder.setText(R.id.name, model.getMarketTitle());
                                holder.setOnClickListener(R.id.item_order, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent();
                                        intent.setClass(getActivity(), ServiceOrderDetailActivity.class);
                                        // Only the order id is passed to the detail screen.
                                        intent.putExtra("orderId", model.getOrderId());
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                        mPullToRefresh.showView(0);
                    } else {
                        ToastUtil.showShortToast("数据为空");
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
