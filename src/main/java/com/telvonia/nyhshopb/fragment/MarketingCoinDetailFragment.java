/*
 * Shows one tab of marketing-coin records, either income or expenditure, chosen by the "type"
 * argument given to newInstance. Loading is lazy: onCreateView marks the fragment prepared, reads
 * the type and calls setLazyLoad. setLazyLoad fetches only when BaseFragment's isVisible is also
 * true, and onDestroyView clears the prepared flag again. Pull-down and load-more both refetch the
 * full list for the current type and replace the adapter. Income rows show "+" amounts and open a
 * bill detail; expenditure rows show "-" amounts and open a service-order detail.
 */
package com.telvonia.nyhshopb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.MarketingExpenditureResponse;
import com.telvonia.nyhshopb.Response.MarketingIncomeResponse;
import com.telvonia.nyhshopb.activity.BillDetailActivity;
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

public class MarketingCoinDetailFragment extends BaseFragment {

    /**
     * These fields are not private because ButterKnife's binding assigns them directly.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayoutRewrite mPullToRefresh;

    /**
     * true only between onCreateView and onDestroyView, and checked by setLazyLoad before any
     * fetch.
     */
    private boolean isPrepared = false;

    /**
     * Defaults to an empty string, so a fragment created without arguments loads the expenditure
     * list.
     */
    private String mType = "";

    /**
     * newInstance("income") gives the income tab; any other string, such as "expenditure", gives
     * the expenditure tab.
     */
    public static MarketingCoinDetailFragment newInstance(String type) {

        MarketingCoinDetailFragment fragment = new MarketingCoinDetailFragment();
        Bundle args = new Bundle();

        args.putString("type",type);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Set before setLazyLoad runs below, so a fragment that is already visible starts its
        // fetch right away.
        isPrepared = true;
        if (getArguments()!=null){
            mType=getArguments().getString("type");
        }
        setLazyLoad();
        return inflater.inflate(R.layout.pull_recycler_view_layout, null);
    }


    @Override
    protected void onInitViews(Bundle savedInstanceState) {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                marketingList();
            }

            @Override
            public void loadMore() {
                marketingList();
            }
        });
    }

    @Override
    protected void setLazyLoad() {
        // Both flags must be true. If the fragment is visible but not yet prepared, or prepared
        // but hidden, this call fetches nothing, and a later call with both true does the fetch.
        if(!isVisible||!isPrepared){
            return;
        }

        marketingList();
    }

    /**
     * The list of this tab's type: income or expenditure.
     */
    private void marketingList() {
        // Only the exact string "income" selects income; anything else, including the default
        // empty string, selects expenditure.
        if(mType.equals("income")){
            marketingIncome();
        }else {
            marketingExpenditure();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a later setLazyLoad call does nothing until onCreateView runs again.
        isPrepared = false;
    }

    //营销收入
    private void marketingIncome() {
        Map<String, String> params = new HashMap<String, String>();
        // Sends the same Sphelper user-id lookup as the only parameter, and the whole list comes
        // back in one response.
        params.put("userId", Sphelper.getString(getActivity(), "userId", "user_id"));

        OkHttpUtils.getInstance().post(getActivity(), Url.MARKETINGINCOME, params, new GsonResponseHandler<MarketingIncomeResponse>() {
            @Override
            public void onSuccess(int statusCode, MarketingIncomeResponse response) {
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                // Only the code "1" is success. Other codes show the server's message and set
                // showView(3), the same value used on network failure.
                if (response.getCode().equals("1")) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        mRecyclerView.setAdapter(new CommonAdapter<MarketingIncomeResponse.DataBean>(getActivity(), R.layout.item_marketing_in_out, response.getData()) {
                            @Override
                            protected void convert(ViewHolder holder, final MarketingIncomeResponse.DataBean model, int position) {
                                holder.setText(R.id.name, model.getShopName());
                                holder.setText(R.id.time, model.getCreateTime());
                                // The amount gets a plus sign, so an operValue of "20" is shown as
                                // "+20".
                                holder.setText(R.id.coin_num, "+"+model.getOperValue());
                                Log.e("wocap",model.getPayRecordId());
                                // Photo paths that contain the fixed image-host prefix are loaded
                                // as given. All others are treated as relative and prefixed with
                                // Url.BASEIMAGE.
                                if (model.getShopMainPhoto().contains("http://shop-images.example/")) {
                                    // Both branches apply the shared photo options from
                                    // GloableConstant.
                                    Glide.with(getActivity()).load(model.getShopMainPhoto()).apply(GloableConstant.getInstance().getPhotoOptions()).into((ImageView) holder.getView(R.id.photo));
                                } else {
                                    Glide.with(getActivity()).load(Url.BASEIMAGE + model.getShopMainPhoto()).apply(GloableConstant.getInstance().getPhotoOptions()).into((ImageView) holder.getView(R.id.photo));
                                }

                                holder.setOnClickListener(R.id.detail_ly,new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        // The bill screen receives the payment record id under
                                        // "recordId".
                                        intent.putExtra("recordId",model.getPayRecordId());
                                        intent.setClass(getActivity(),BillDetailActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                        mPullToRefresh.showView(0);
                    } else {
                        ToastUtil.showShortToast("数据为空");
                        // An empty or null list shows the empty-data toast and sets showView(2).
                        mPullToRefresh.showView(2);
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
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

    //营销支出
    private void marketingExpenditure() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", Sphelper.getString(getActivity(), "userId", "user_id"));

        OkHttpUtils.getInstance().post(getActivity(), Url.MARKETINGEXPENDITURE, params, new GsonResponseHandler<MarketingExpenditureResponse>() {
            @Override
            public void onSuccess(int statusCode, MarketingExpenditureResponse response) {
                // On this path the spinners are stopped, but showView is never called, so the
                // layout keeps whichever view it showed before. Empty lists and error codes are
                // reported only by a toast.
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                if (response.getCode().equals("1")) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        mRecyclerView.setAdapter(new CommonAdapter<MarketingExpenditureResponse.DataBean>(getActivity(), R.layout.item_marketing_in_out, response.getData()) {
                            @Override
                            protected void convert(ViewHolder holder, final MarketingExpenditureResponse.DataBean model, int position) {
                                holder.setText(R.id.name, model.getOutgoingMarketTitle());
                                holder.setText(R.id.time, model.getCreateTime());
                                // The amount gets a minus sign, so an operValue of "20" is shown
                                // as "-20".
                                holder.setText(R.id.coin_num, "-"+model.getOperValue());

                                // The photo URL is loaded as given, with no Url.BASEIMAGE prefix
                                // and no host check.
                                Glide.with(getActivity()).load(model.getOutgoingMarketMainPhoto()).apply(GloableConstant.getInstance().getPhotoOptions()).into((ImageView) holder.getView(R.id.photo));

                                holder.setOnClickListener(R.id.detail_ly,new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        Intent intent = new Intent();
                                        intent.setClass(getActivity(), ServiceOrderDetailActivity.class);
                                        // The service-order screen receives the order id under
                                        // "orderId".
                                        intent.putExtra("orderId", model.getSmOrderId());
                                        startActivity(intent);

                                    }
                                });
                            }
                        });
                    } else {
                        ToastUtil.showShortToast("数据为空");
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failure stops both spinners and shows error_msg as a toast.
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                ToastUtil.showShortToast(error_msg);
            }
        });

    }
}
