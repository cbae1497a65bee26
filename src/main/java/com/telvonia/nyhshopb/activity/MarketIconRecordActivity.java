/*
 * Shows a list of marketing-coin records that can be refreshed by pulling. Each load posts the
 * same parameters and rebuilds the list's adapter from the response. The pull-to-refresh layout
 * switches among states by number: 1 while a request runs, 0 when the list has rows, 2 when the
 * server sends no data, and 3 on a network failure or a non-success code.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.TransactionRecordResponse;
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

public class MarketIconRecordActivity extends BaseActivity{


  @BindView(R.id.pull_to_refresh)
  PullToRefreshLayoutRewrite mPullToRefresh;
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;

  /**
   * Sent as the shopId parameter. Nothing in this class changes it from the empty string.
   */
  private String mShopId = "";


  @Override
  protected void initView() {
    setSubTitle().setText("");
    setToolbarTitle().setText("营销币明细");
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Refresh and load-more send the same request with no page parameter, so either one replaces
    // the whole list.
    mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
      @Override
      public void refresh() {
        requestMarketIconList();
      }

      @Override
      public void loadMore() {
        requestMarketIconList();
      }
    });
    requestMarketIconList();
  }


  /**请求营销币消费记录列表
   */
  private void requestMarketIconList() {
    Map<String, String> map = new HashMap<>();
    map.put("shopId", mShopId);
    map.put("type", "0");
    // Switches the layout to state 1 before the request goes out.
    mPullToRefresh.showView(1);
    OkHttpUtils.getInstance().post(this, Url.SHOPTRANSCATIONRECORD, map, new GsonResponseHandler<TransactionRecordResponse>() {
      @Override
      public void onFailure(int statusCode, String error_msg) {
        // Both finish calls are made, because this class cannot tell whether the request came from
        // a refresh or from a load-more.
        mPullToRefresh.finishLoadMore();
        mPullToRefresh.finishRefresh();
        mPullToRefresh.showView(3);
      }

      @Override
      public void onSuccess(int statusCode, TransactionRecordResponse response) {
        mPullToRefresh.finishLoadMore();
        mPullToRefresh.finishRefresh();
        // Only the code "1" counts as success. Any other code shows the server's message and uses
        // the same state as a network failure.
        if (response.getCode().equals("1")) {
          if (response.getData() != null && response.getData().size() > 0) {
            // A new adapter is built for each successful response, replacing the old one. Every
            // row gets the same fixed title, with only the time and amount taken from each record.
            mRecyclerView.setAdapter(new CommonAdapter<TransactionRecordResponse.DataBean>(MarketIconRecordActivity.this, R.layout.item_normal_record_layout, response.getData()) {
              @Override
              protected void convert(ViewHolder holder, TransactionRecordResponse.DataBean dataBean, int position) {
                holder.setText(R.id.title, "营销币收入");
                holder.setText(R.id.time, dataBean.getCreateTime());
                holder.setText(R.id.money, dataBean.getAmount());
              }
            });
            mPullToRefresh.showView(0);
          } else {
            // A success with a null or empty data list shows state 2, and the previous adapter
            // stays in place.
            mPullToRefresh.showView(2);
          }
        } else {
          ToastUtil.showShortToast(response.getMessage());
          mPullToRefresh.showView(3);
        }
      }
    });

  }

  @Override
  protected int getLayoutId() {
    return R.layout.market_icon_record_activity;
  }

}
