/*
 * Lists one side of the barter-coin marketing account, income or expenditure, chosen by the "type"
 * argument given to newInstance. Loading is lazy: onCreateView marks the fragment prepared and
 * calls setLazyLoad, which fetches only when the base class's isVisible is also true.
 * onDestroyView clears the prepared flag, so no fetch runs without a view. Pull-to-refresh and
 * load-more both rerun the same full request for the current type. Each request posts the stored
 * user id. On success it replaces the RecyclerView adapter with the returned rows and switches the
 * refresh layout among its content, empty and error views.
 */
package com.telvonia.nyhshopb.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.MarketingExpenditureResponse;
import com.telvonia.nyhshopb.Response.MarketingIncomeResponse;
import com.telvonia.nyhshopb.activity.BarterBillDetailActivity;
import com.telvonia.nyhshopb.activity.BarterExpenditureDetailActivity;
import com.telvonia.nyhshopb.base.BaseFragment;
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

/**
 * 易货币账户收支明细
 */
public class BarterCoinDetailFragment extends BaseFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView. setLazyLoad will not fetch while it is
     * false.
     */
    private boolean isPrepared = false;
    /**
     * Only the exact value "income" selects the income request. Any other value, including this
     * empty default, selects expenditure.
     */
    private String mType="";//用mtype判断进入的哪个fragment

    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayoutRewrite mPullToRefresh;//下拉刷新
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * The type travels in the arguments bundle, so it is read back in onCreateView rather than
     * stored on the new instance.
     */
    public static BarterCoinDetailFragment newInstance(String type) {
        BarterCoinDetailFragment barterCoinDetailFragment = new BarterCoinDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        barterCoinDetailFragment.setArguments(bundle);
        return barterCoinDetailFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment is marked prepared before setLazyLoad runs, so a fragment that is already
        // visible starts its request straight away.
        isPrepared = true;
        if (getArguments() != null) {
            // If arguments exist but hold no "type" key, getString returns null and mType becomes
            // null instead of keeping the empty default.
            mType = getArguments().getString("type");
        }
        setLazyLoad();
        View view = inflater.inflate(R.layout.barter_pull_recycler_view_layout, null);
        return view;

    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Both callbacks send the same request with no page parameter, so load-more reloads the
        // whole list rather than appending to it.
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {

            @Override
            public void refresh() {
                if (mType.equals("income")){
                    marketingIncome();
                }else {
                    marketingExpenditure();
                }

            }

            @Override
            public void loadMore() {
                if (mType.equals("income")){
                    marketingIncome();
                }else {
                    marketingExpenditure();
                }
            }
        });




    }


    @Override
    protected void setLazyLoad() {
        // Fetches only when the base class reports the fragment visible and a view has been
        // created. Otherwise the call does nothing, and a later call must trigger the load.
        if (!isVisible || !isPrepared) {
            return;
        }
        if (mType.equals("income")){
            marketingIncome();
        }else {
            marketingExpenditure();
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops setLazyLoad from fetching between view destruction and the next onCreateView.
        isPrepared = false;
    }

    /**
     * 营销账户收入
     */
    private void marketingIncome(){
        Map<String,String> map = new HashMap<>();
        // The user id read through Sphelper is the only request parameter.
        map.put("userId",Sphelper.getString(getActivity(),"userId","user_id"));
        OkHttpUtils.getInstance().post(getActivity(), Url.MARKETINGINCOME, map, new GsonResponseHandler<MarketingIncomeResponse>() {
            @Override
            public void onSuccess(int statusCode, MarketingIncomeResponse response) {
                // The refresh and load-more indicators are stopped on every response, before the
                // code check. A rejected code therefore does not leave a spinner running.
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                // Only code "1" counts as success. Any other code shows the server message as a
                // toast and switches to view 3.
                if (response.getCode().equals("1")) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        // A new adapter replaces the old one on each load, so the list shows
                        // exactly the rows of the latest response.
                        mRecyclerView.setAdapter(new CommonAdapter<MarketingIncomeResponse.DataBean>(getActivity(),
                                R.layout.item_barter_account_detail_layout, response.getData()) {
                            @Override
                            protected void convert(ViewHolder holder, final MarketingIncomeResponse.DataBean model, int position) {

                                TextView name = holder.getView(R.id.tv_name);
                                // The name slot is restyled to 12sp grey text and shows the
                                // creation time, while the separate time view is hidden. An income
                                // row therefore shows its timestamp in the name position.
                                name.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                                name.setTextColor(Color.parseColor("#999999"));
                                holder.setText(R.id.tv_name, model.getCreateTime());
                                holder.setText(R.id.time,model.getCreateTime());
                                TextView time = holder.getView(R.id.time);
                                time.setVisibility(View.GONE);
                                Log.i("创建时间",model.getCreateTime());
                                // Income amounts get a "+" prefix and the red colour. Expenditure
                                // rows use "-" and the yellow colour.
                                holder.setText(R.id.num, "+" + model.getOperValue());
                                holder.setTextColor(R.id.num, ContextCompat.getColor(getActivity(), R.color.barter_red));
                                // Takes the characters at indices 5 and 6 of the modify time,
                                // which for a value shaped like yyyy-MM-dd is the two-digit month.
                                // A string shorter than seven characters throws
                                // StringIndexOutOfBoundsException.
                                holder.setText(R.id.date, model.getModifyTime().substring(5,7));

                                holder.setOnClickListener(R.id.barter_account_ly, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent();
                                        intent.setClass(getActivity(), BarterBillDetailActivity.class);
                                        // The detail screen receives only the id of the tapped
                                        // income row.
                                        intent.putExtra("recordId", model.getId());
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                        // View 0 is shown when rows exist. View 2, the layout holding empty_text,
                        // is shown when the data is null or empty, and its text is set again on
                        // each such load.
                        mPullToRefresh.showView(0);
                    } else {
                        mPullToRefresh.showView(2);
                        LinearLayout emptyView = (LinearLayout) mPullToRefresh.getView(2);
                        TextView empty_text = (TextView) emptyView.findViewById(R.id.empty_text);
                        empty_text.setText("暂时没有你想要的内容");
                    }

                } else {
                    ToastUtil.showShortToast(response.getMessage());
                    mPullToRefresh.showView(3);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A network failure shows view 3 without a toast, and the previous adapter, if
                // any, stays in place.
                mPullToRefresh.showView(3);
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();

            }
        });

    }

    /**
     * 营销账户支出
     */
    private void marketingExpenditure(){
        Map<String,String> map = new HashMap<>();
        map.put("userId",Sphelper.getString(getActivity(),"userId","user_id"));
        Log.e("klkl","zhichu");
        OkHttpUtils.getInstance().post(getActivity(), Url.MARKETINGEXPENDITURE, map, new GsonResponseHandler<MarketingExpenditureResponse>() {
            @Override
            public void onSuccess(int statusCode, MarketingExpenditureResponse response) {
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                if (response.getCode().equals("1")) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        mRecyclerView.setAdapter(new CommonAdapter<MarketingExpenditureResponse.DataBean>(getActivity(),
                                R.layout.item_barter_account_detail_layout, response.getData()) {
                            @Override
                            protected void convert(ViewHolder holder, final MarketingExpenditureResponse.DataBean model, int position) {


                                // The row label depends only on whether payRecordId is null. The
                                // same id is later passed on as chargeId.
                                if (model.getPayRecordId()!=null){
                                    holder.setText(R.id.tv_name, "易货商品支出");
                                }else {
                                    holder.setText(R.id.tv_name, "其他支出");
                                }

                                holder.setText(R.id.time, model.getCreateTime());
                                holder.setText(R.id.num, "-" + model.getOperValue());
                                holder.setTextColor(R.id.num, ContextCompat.getColor(getActivity(), R.color.barter_text_yellow));
                                holder.setText(R.id.date, model.getModifyTime().substring(5,7));
                                // The date badge gets the expenditure background here, while
                                // income rows keep the layout's default.
                                holder.setBackgroundRes(R.id.date, R.mipmap.expenditure);

                                holder.setOnClickListener(R.id.barter_account_ly, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent();

                                        // Here recordId carries the order id rather than the row
                                        // id used in the income list. chargeId is null when
                                        // payRecordId was null, and flag is always the fixed
                                        // string "2".
                                        intent.putExtra("recordId", model.getSmOrderId());
                                        intent.putExtra("chargeId", model.getPayRecordId());
                                        intent.putExtra("flag", "2");
                                        intent.setClass(getActivity(), BarterExpenditureDetailActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                        mPullToRefresh.showView(0);
                    } else {
                        mPullToRefresh.showView(2);
                        LinearLayout emptyView = (LinearLayout) mPullToRefresh.getView(2);
                        TextView empty_text = (TextView) emptyView.findViewById(R.id.empty_text);
                        empty_text.setText("暂时没有你想要的内容");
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



}
