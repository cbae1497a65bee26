/*
 * Shows a paged list of reviews for one goods item, identified by the "goodid" intent extra.
 * initView sets up the list and a pull-to-refresh listener: refresh resets the page to 1 and
 * loadMore advances it. Both paths, and the first load, call requestEvaluateList, which posts
 * goodsId and the page to the review endpoint. The response handler replaces or appends rows in
 * mList, then either rebuilds the adapter or notifies it. It also switches the pull-to-refresh
 * layout to separate views for loaded, empty and failed results. mPageNum and mPage must change
 * together, because mPage is what gets sent while mPageNum decides between replacing and
 * appending.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.YiJiaEvaluateResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;
import com.telvonia.nyhshopb.widget.RatingBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BarterProductEvaluateActivity extends BaseActivity {
    RecyclerView mRecyclerView;
    PullToRefreshLayoutRewrite mPullToRefresh;
    private String goodsId;
    /**
     * Page counter used for the logic. When it is 1, the next successful result replaces the list;
     * when it is higher, the result is appended. mPage is its string copy for the request body.
     */
    private int mPageNum = 1;
    private String mPage = "1";
    /**
     * Backing list for mAdapter. On a page-1 result it is replaced by the response's own list
     * object rather than refilled, which is why the adapter is rebuilt in that case.
     */
    private List<YiJiaEvaluateResponse.PageBean.ListBean.EvaluateListBean> mList = new ArrayList<>();
    private CommonAdapter<YiJiaEvaluateResponse.PageBean.ListBean.EvaluateListBean> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.normal_title_recycler_layout;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("宝贝评价");
        // Read once here and sent with every page request.
        goodsId = getIntent().getStringExtra("goodid");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Starting over from page 1 makes the next success replace the list instead of
                // appending to it.
                mPageNum = 1;
                mPage = String.valueOf(mPageNum);
                requestEvaluateList();
            }

            @Override
            public void loadMore() {
                // The page is advanced before the request is sent, and onFailure steps it back so
                // a failed load can be retried. For example, if page 3 fails, mPageNum drops back
                // to 2 and the next loadMore asks for 3 again.
                mPageNum = mPageNum + 1;
                mPage = String.valueOf(mPageNum);
                requestEvaluateList();
            }
        });
        requestEvaluateList();
    }

    /**
     * 申请评价的接口
     */
    private void requestEvaluateList() {
        Map<String, String> postBody = new HashMap<>();
        postBody.put("goodsId", goodsId);
        postBody.put("page", mPage);
        OkHttpUtils.getInstance().post(this, Url.YIJIAMYEVALUATELIST, postBody, new GsonResponseHandler<YiJiaEvaluateResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.e("statusCode", error_msg);
                // Returns early if the views have already been released, for example when the
                // response arrives after the screen is gone.
                if (mPullToRefresh == null) {
                    return;
                }
                // Both indicators are stopped because the handler does not know whether a refresh
                // or a load-more started this request.
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                // Page 1 is never decremented, so the counter cannot drop below 1.
                if (mPageNum > 1) {
                    mPageNum = mPageNum - 1;
                    mPage = String.valueOf(mPageNum);
                }
                mPullToRefresh.showView(3);
            }

            @Override
            public void onSuccess(int statusCode,
                                  YiJiaEvaluateResponse objResponse) {
                if (mPullToRefresh == null) {
                    return;
                }
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                // Only code "1" counts as success. Any other code shows the server message and
                // leaves the list and the displayed view unchanged.
                if (objResponse.getCode().equals("1")) {
                    // Only the first element of page.list is read; its evaluateList supplies this
                    // page's rows.
                    if (objResponse.getPage().getList() != null && objResponse.getPage().getList().size() > 0) {
                        // Records which list the current adapter was built on, so the check below
                        // can tell whether mList was swapped for a new object.
                        List<YiJiaEvaluateResponse.PageBean.ListBean.EvaluateListBean> boundList = mList;
                        if (mPageNum == 1) {
                            mList.clear();
                            mList = objResponse.getPage().getList().get(0).getEvaluateList();
                        } else {
                            // mList can be null here only if an earlier page-1 response carried a
                            // null evaluateList. In that case the appended page becomes the whole
                            // list.
                            if (mList == null) {
                                mList = objResponse.getPage().getList().get(0).getEvaluateList();
                            } else {
                                mList.addAll(objResponse.getPage().getList().get(0).getEvaluateList());
                            }
                        }

                        // A new adapter is built only when mList refers to a different list;
                        // otherwise the existing adapter is notified of the appended rows.
                        if (mAdapter == null || boundList != mList) {
                        mAdapter = new CommonAdapter<YiJiaEvaluateResponse.PageBean.ListBean.EvaluateListBean>(BarterProductEvaluateActivity.this, R.layout.item_barter_product_evaluate_layout, mList) {
                            @Override
                            protected void convert(ViewHolder holder, final YiJiaEvaluateResponse.PageBean.ListBean.EvaluateListBean listBean, int position) {
                                Glide.with(BarterProductEvaluateActivity.this).load(listBean.getUserPortrait())
                                        .into((ImageView) holder.getView(R.id.photo));
                                holder.setText(R.id.nickname, listBean.getUserName());
                                RatingBar ratingBar = holder.getView(R.id.ratingbar);
                                // Scores are parsed as decimals and rounded up to whole stars:
                                // "3.2" shows 4 stars and "4.0" shows 4. A score that is not a
                                // number makes parseDouble throw.
                                double star = Double.parseDouble(listBean.getScore());
                                ratingBar.setStar((int) Math.ceil(star));
                                Log.i("Star", listBean.getScore());
                                // Null or empty content is replaced by a fixed placeholder text.
                                if (TextUtils.isEmpty(listBean.getContent())) {
                                    holder.setText(R.id.commit_content, "该用户什么评论也没写");
                                } else {
                                    holder.setText(R.id.commit_content, listBean.getContent());
                                }
                                holder.setText(R.id.time, listBean.getCreateTime());
                                // Both branches set the visibility because row views are recycled
                                // and could otherwise keep the previous row's reply block.
                                if (listBean.getShopReply() == null || listBean.getShopReply().equals("")) {
                                    holder.setVisible(R.id.replay_ly, false);
                                } else {
                                    holder.setVisible(R.id.replay_ly, true);
                                    holder.setText(R.id.shop_replay, listBean.getShopReply());
                                }
                                List<String> photos = new ArrayList<>();
                                photos = ToolUtils.stringToList(listBean.getPhoto());
                                RecyclerView recyclerView = (RecyclerView) holder.getConvertView().findViewById(R.id.evaluate_images);
                                // A fresh 3-column grid manager is set on the nested list each
                                // time a row is bound.
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(BarterProductEvaluateActivity.this, 3);
                                recyclerView.setLayoutManager(gridLayoutManager);
                                if (photos != null && photos.size() > 0) {

                                    recyclerView.setAdapter(new CommonAdapter<String>(BarterProductEvaluateActivity.this, R.layout.item_evaluate_item_img, photos) {

                                        @Override
                                        protected void convert(ViewHolder holder, String bean, final int position) {
                                            Glide.with(BarterProductEvaluateActivity.this).load(bean)
                                                    .apply(GloableConstant.getInstance().getDefaultOption())
                                                    .into((ImageView) holder.getView(R.id.img));
                                            holder.getView(R.id.img).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The photo string is split again at click time,
                                                    // then copied into an ArrayList because
                                                    // putStringArrayListExtra requires that type. The
                                                    // position is the tapped image's index in that list.
                                                    List<String> photos = ToolUtils.stringToList(listBean.getPhoto());
                                                    ArrayList<String> imageList = new ArrayList<>();
                                                    imageList.addAll(photos);
                                                    Intent intent = new Intent();
                                                    intent.putStringArrayListExtra("images", imageList);
                                                    intent.putExtra("position", position);
                                                    intent.setClass(BarterProductEvaluateActivity.this, PictureBrowseActivity.class);
                                                    startActivity(intent);
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    Log.e("TAG","评价图片为空");
                                    // Clearing the adapter matters because the row may be a
                                    // recycled one that still shows another review's images.
                                    recyclerView.setAdapter(null);
                                }

                            }
                        };
                        mRecyclerView.setAdapter(mAdapter);
                        } else {
                            // mList is the same object with the new rows appended, so the existing
                            // adapter only needs a refresh.
                            mAdapter.notifyDataSetChanged();
                        }
                        mPullToRefresh.showView(0);
                    } else {
                        // An empty page after page 1 means the end has been reached: a toast says
                        // there is no more data, and the rows already loaded stay visible.
                        if (mPageNum > 1) {
                            ToastUtil.showShortToast("没有更多数据了");
                            mPullToRefresh.showView(0);
                        } else {
                            // An empty first page shows the view at index 2, whose empty_text
                            // label is then set.
                            mPullToRefresh.showView(2);
                            LinearLayout failView = (LinearLayout) mPullToRefresh.getView(2);
                            TextView failView2 = (TextView) failView.findViewById(R.id.empty_text);
                            failView2.setText("暂时没有你想要的内容");
                        }
                    }
                } else {
                    // The server's message is shown as is, and the list and page state are left
                    // untouched.
                    ToastUtil.showShortToast(objResponse.getMessage());
                }
            }
        });
    }
}
