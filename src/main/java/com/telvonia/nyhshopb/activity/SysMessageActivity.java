/*
 * Shows a paged, pull-to-refresh list of system notices. BaseActivity supplies the layout through
 * getLayoutId and the ButterKnife-bound views, then calls initView. initView loads page 1 and
 * installs the refresh listener. Refresh resets the page counter to 1 and load-more advances it.
 * Each call to getSysMessage posts the current page and fills the shared mList. Failures and empty
 * pages roll back or keep the counter, and switch the refresh layout between its numbered views.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.BarterSysMessageResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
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

import butterknife.BindView;

public class SysMessageActivity extends BaseActivity {

    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayoutRewrite mPullToRefresh;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    /**
     * mPageNum is the page number used in the logic, and mPage is its string form sent as
     * currentPage. Every change to mPageNum is followed by updating mPage so the two stay equal.
     */
    private int mPageNum = 1;
    private String mPage = "1";
    private String userId;
    /**
     * Builds up notices across pages. The adapter is given this same list, so later pages appear
     * after addAll and notifyDataSetChanged.
     */
    private List<BarterSysMessageResponse.PageBean.ListBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sys_message;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("系统消息");

        // Read from preferences. getSysMessage only writes it to the log and does not put it into
        // the request map.
        userId = Sphelper.getString(this,"userId","user_id");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The first page is requested before the refresh listener is attached, with mPageNum still
        // at 1.
        getSysMessage();

        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                mPageNum = 1;
                mPage = String.valueOf(mPageNum);
                getSysMessage();
            }

            @Override
            public void loadMore() {
                mPageNum++;
                mPage = String.valueOf(mPageNum);
                getSysMessage();
            }
        });
    }

    private void getSysMessage() {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", mPage);
        // The notice type is fixed at "1" for every page.
        map.put("noticeType", "1");
        Log.e("DevLog","currentPage-->"+mPage
                +"\nnoticeType-->1"
                +"\nuserId--->"+userId
        );
        // Switches the layout to view 1 while the request runs. Each callback path below switches
        // it away again.
        mPullToRefresh.showView(1);
        OkHttpUtils.getInstance().post(this, Url.SYSMESSAGE, map, new GsonResponseHandler<BarterSysMessageResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failed later page moves the counter back so the next load-more asks for the
                // same page again. For example, a failure while on page 3 sets the counter to 2,
                // and the next load-more requests 3 again. A failure on page 1 shows view 3 and no
                // toast.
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
                Log.e("DevLog","这啥啊-->"+response.toString());
                // Both indicators are stopped first, whatever the result, because either a refresh
                // or a load-more may have started this call.
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                if (response.getCode().equals("1")) {
                    if (response.getPage().getList() != null && response.getPage().getList().size() > 0) {
                        // Page 1 installs a new adapter over mList; later pages are added to mList
                        // and the existing adapter is refreshed, so the list keeps its place.
                        if (mPageNum == 1) {
                            mList.clear();
                        }
                        mList.addAll(response.getPage().getList());
                        // If a later page arrives while no adapter is set yet, the else branch
                        // below installs one over the accumulated mList.
                        if (mPageNum > 1 && mRecyclerView.getAdapter() != null) {
                            mRecyclerView.getAdapter().notifyDataSetChanged();
                        } else {
                        mRecyclerView.setAdapter(new CommonAdapter<BarterSysMessageResponse.PageBean.ListBean>(SysMessageActivity.this,R.layout.item_sys_message_layout,mList) {
                            @Override
                            protected void convert(ViewHolder holder, final BarterSysMessageResponse.PageBean.ListBean model, int position) {
                                Glide.with(SysMessageActivity.this)
                                        .load(model.getMainPhoto())
                                        .apply(GloableConstant.getInstance().getDefaultOption())
                                        .into((ImageView) holder.getView(R.id.cover));

                                holder.setText(R.id.title,model.getTitle());
                                holder.setText(R.id.subtitle,model.getContent());
                                holder.setText(R.id.time,model.getModifyTime());
                                holder.setOnClickListener(R.id.look_more, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setClass(SysMessageActivity.this,BarterSysMessageDetailActivity.class);
                                        // Passing the model as an extra requires ListBean to be
                                        // Serializable or Parcelable, since those are the only
                                        // object overloads of putExtra.
                                        intent.putExtra("model",model);
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                        }
                        mPullToRefresh.showView(0);
                    } else {
                        // An empty later page keeps the list and does not move the counter back.
                        // For example, an empty page 3 leaves mPageNum at 3, so the next load-more
                        // requests page 4.
                        if (mPageNum > 1) {
                            ToastUtil.showShortToast("没有更多数据了");
                            mPullToRefresh.showView(0);
                        } else {
                            mPullToRefresh.showView(2);
                            // View 2 of the refresh layout holds the empty_text label, and its
                            // message is replaced here.
                            LinearLayout emptyviewLayout = (LinearLayout) mPullToRefresh.getView(2);
                            ((TextView) emptyviewLayout.findViewById(R.id.empty_text)).setText("暂时没有你想要的内容");
                        }
                    }
                } else {
                    // A code other than "1" shows the server message and view 3 on any page. The
                    // page counter is not moved back on this path.
                    ToastUtil.showShortToast(response.getMessage());
                    mPullToRefresh.showView(3);
                }
            }
        });
    }


}
