/*
 * Shows the current user's evaluations in a paged list with pull-to-refresh and load-more. Refresh
 * resets the page to 1 and load-more advances it; both go through requestEvaluateList. That method
 * posts the user id and page, then replaces or extends the rows and rebuilds the adapter. On a
 * failure or a non-"1" code it moves the page back one step. From each row the user can delete the
 * evaluation, which reloads from page 1, or tap the cover to open the product and leave this
 * screen. mPageNum and mPage must always change together.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.Response.YiJiaEvaluateResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.widget.RatingBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BarterMyEvaluateActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayoutRewrite mPullToRefresh;

    /**
     * mPageNum is the page counter and mPage its string form, which is what the request sends;
     * every change to mPageNum below is followed by updating mPage.
     */
    private int mPageNum = 1;
    private String mPage = "1";
    /**
     * Rows behind the adapter; on page 1 this field is swapped for the response's own list rather
     * than filled.
     */
    private List<YiJiaEvaluateResponse.PageBean.ListBean.EvaluateListBean> mList = new ArrayList<>();
    /**
     * These three are copied from the first evaluation of the latest non-empty response.
     */
    String userId;
    String goodId;
    String id;

    @Override
    protected int getLayoutId() {
        return R.layout.normal_title_recycler_layout;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("我的评价");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Going back to page 1 makes the success branch replace the rows instead of
                // appending.
                mPageNum = 1;
                mPage = String.valueOf(mPageNum);
                requestEvaluateList();
                // The refresh spinner is closed at once, without waiting for the response.
                mPullToRefresh.finishRefresh();
            }

            @Override
            public void loadMore() {
                // The page is advanced before the request; the failure paths move it back.
                mPageNum++;
                mPage = String.valueOf(mPageNum);
                requestEvaluateList();
            }
        });
        requestEvaluateList();
    }

    private void requestEvaluateList() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Sphelper.getString(this, "userId", "user_id"));
        map.put("page", mPage);
        OkHttpUtils.getInstance().post(this, Url.YIJIAMYEVALUATELIST, map, new GsonResponseHandler<YiJiaEvaluateResponse>() {
            @Override
            public void onSuccess(int statusCode, YiJiaEvaluateResponse response) {
                // The load-more spinner is closed whatever the outcome.
                mPullToRefresh.finishLoadMore();
                mPullToRefresh.finishLoadMore();
                // Only code "1" counts as success; any other code shows the server's message.
                if (response.getCode().equals("1")) {
                    // Only the first entry of the page list is read; its evaluate list holds the
                    // rows.
                    if (response.getPage().getList() != null && response.getPage().getList().size() > 0) {
                        YiJiaEvaluateResponse.PageBean pageBean = response.getPage();
                        Log.i("网络上拿的内容", pageBean.toString());
                        // This guard covers an empty evaluate list; the branches below still read
                        // the first entry.
                        if (!pageBean.getList().get(0).getEvaluateList().isEmpty()) {
                            userId = pageBean.getList().get(0).getEvaluateList().get(0).getUserId();
                            goodId = pageBean.getList().get(0).getEvaluateList().get(0).getGoodsId();
                            id = pageBean.getList().get(0).getEvaluateList().get(0).getId();
                        }
                        // The old list is cleared and then the field is pointed at the new page's
                        // list.
                        if (mPageNum == 1) {
                            mList.clear();
                            mList = response.getPage().getList().get(0).getEvaluateList();
                        } else {
                            if (mList == null) {
                                mList = response.getPage().getList().get(0).getEvaluateList();
                            } else {
                                // Later pages append, e.g. 10 rows from page 1 plus 5 from page 2
                                // leave 15 rows.
                                mList.addAll(response.getPage().getList().get(0).getEvaluateList());
                            }
                        }
                        // A new adapter over the whole mList is set on every success, so all rows
                        // are bound again.
                        mRecyclerView.setAdapter(new CommonAdapter<YiJiaEvaluateResponse.PageBean.ListBean.EvaluateListBean>(BarterMyEvaluateActivity.this, R.layout.item_barter_my_evaluate_layout, mList) {
                            @Override
                            protected void convert(ViewHolder holder, final YiJiaEvaluateResponse.PageBean.ListBean.EvaluateListBean model, int position) {
                                Glide.with(BarterMyEvaluateActivity.this).load(model.getUserPortrait()).into(((ImageView) holder.getView(R.id.photo)));
                                holder.setText(R.id.nickname, model.getUserName());
                                holder.setText(R.id.time, model.getCreateTime());
                                ((RatingBar) holder.getView(R.id.ratingbar)).setStar((int) Math.ceil(Double.parseDouble(model.getScore())));
                                // An empty or null comment shows a fixed placeholder text instead.
                                if (TextUtils.isEmpty(model.getContent())) {
                                    holder.setText(R.id.commit_content, "该用户什么评论也没写");
                                } else {
                                    holder.setText(R.id.commit_content, model.getContent());
                                }
                                Glide.with(BarterMyEvaluateActivity.this).load(model.getGoodsMainPhoto()).into(((ImageView) holder.getView(R.id.cover)));
                                holder.setText(R.id.shop_name, model.getGoodsName());
                                // Each row's delete uses that row's own id, captured through the
                                // final model.
                                holder.setOnClickListener(R.id.delete_evaluate, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        deleteEvaluate(model.getId());
                                    }
                                });
                                // Tapping the cover opens that row's product.
                                holder.setOnClickListener(R.id.cover, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        requestShop(model.getGoodsId());
                                    }
                                });

                            }
                        });
                        // Index 0 of the refresh layout is the view shown when rows exist.
                        mPullToRefresh.showView(0);
                    } else {
                        // An empty page after the first keeps the rows already shown and only
                        // shows a toast.
                        if (mPageNum > 1) {
                            ToastUtil.showShortToast("没有更多数据了");
                            mPullToRefresh.showView(0);
                        } else {
                            // An empty first page switches to view 2, whose empty_text is filled
                            // in below.
                            mPullToRefresh.showView(2);
                            LinearLayout layout = (LinearLayout) mPullToRefresh.getView(2);
                            TextView textView = (TextView) layout.findViewById(R.id.empty_text);
                            textView.setText("暂时没有你想要的内容");
                        }
                    }
                } else {
                    // Moving the page back lets the next load-more ask for the same page again;
                    // e.g. if page 3 fails, mPageNum becomes 2 and the next load-more requests 3.
                    // Page 1 is never moved below 1.
                    if (mPageNum > 1) {
                        mPageNum--;
                        mPage = String.valueOf(mPageNum);
                    }
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                mPullToRefresh.finishLoadMore();
                mPullToRefresh.finishLoadMore();
                // A network failure rolls the page back in the same way as an error code.
                if (mPageNum > 1) {
                    mPageNum--;
                    mPage = String.valueOf(mPageNum);
                }
                // Index 3 of the refresh layout is shown on failure.
                mPullToRefresh.showView(3);
            }
        });
    }

    /**
     * Posts the evaluation id; the reload on success rebuilds the rows without the deleted one.
     */
    private void deleteEvaluate(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        OkHttpUtils.getInstance().post(this, Url.YIJIADELETEEVALUATE, map, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("删除成功");
                    // After a successful delete the list is requested again from the first
                    // page.
                    mPageNum = 1;
                    mPage = String.valueOf(mPageNum);
                    requestEvaluateList();
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failed request only shows a toast, and the list is left as it was.
                ToastUtil.showShortToast("删除失败");
            }
        });
    }


    /**
     * Opens the product detail with the goods id as "productId", then finish closes this screen,
     * so going back does not return to the list.
     */
    public void requestShop(String goodId) {
        Intent intent = new Intent(this, BarterProductDetailActivity.class);
        intent.putExtra("productId", goodId);
        startActivity(intent);
        finish();
    }

}
