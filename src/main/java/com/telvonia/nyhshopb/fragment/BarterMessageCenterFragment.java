/*
 * Shows one paged list of barter notices, chosen by the "type" argument: "sys", "order" or
 * "service". Each kind is posted to Url.SYSMESSAGE with its own noticeType. Pull-to-refresh resets
 * the page to 1 and load-more moves it forward. All three loaders share mPageNum, mPage, mList and
 * addPage, so page 1 replaces the rows and later pages are appended to the same list the adapter
 * reads. The refresh layout shows view 1 before each request, 0 once rows are on screen, 2 for an
 * empty first page and 3 on failure or a rejected reply.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.BarterSysMessageResponse;
import com.telvonia.nyhshopb.activity.BarterMessageCenterOrderDetailActivity;
import com.telvonia.nyhshopb.activity.BarterSysMessageDetailActivity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BarterMessageCenterFragment extends BaseFragment {

    RecyclerView mRecyclerView;
    PullToRefreshLayoutRewrite mPullToRefresh;
    /**
     * Selects which loader runs. Any value other than the three handled strings loads nothing.
     */
    private String mType = "";
    /**
     * mPageNum and mPage always change together. mPage is the string form that is sent as
     * "currentPage".
     */
    private int mPageNum = 1;
    private String mPage = "1";
    /**
     * The adapter is built on this same list object, so clearing or extending it and then
     * notifying the adapter changes the rows without building a new adapter.
     */
    private List<BarterSysMessageResponse.PageBean.ListBean> mList = new ArrayList<>();
    private String userId;

    /**
     * Stores the kind in the arguments, where onCreateView reads it back into mType.
     */
    public static BarterMessageCenterFragment newInstance(String type) {
        BarterMessageCenterFragment fragment = new BarterMessageCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, mType stays empty and no request is ever made.
        if (getArguments() != null) mType = getArguments().getString("type");
        return inflater.inflate(R.layout.barter_pull_recycler_view_layout, null);
    }

    @Override
    protected void setLazyLoad() {

    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        // Read once here. The order and service requests send it, but the system request only logs
        // it.
        userId = Sphelper.getString(getContext(), "userId", "user_id");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Going back to page 1 makes addPage clear the old rows when the reply arrives.
                mPageNum = 1;
                mPage = String.valueOf(mPageNum);
                if (mType.equals("sys")) {
                    getSysMessage();
                } else if (mType.equals("order")) {
                    getOederMessage();
                } else if (mType.equals("service")) {
                    getServiceMessage();
                }
            }

            @Override
            public void loadMore() {
                // For example, a load-more on page 2 asks for page 3. If that request fails,
                // rollBackPage returns the counter to 2, so the next load-more asks for 3 again.
                mPageNum++;
                mPage = String.valueOf(mPageNum);
                if (mType.equals("sys")) {
                    getSysMessage();
                } else if (mType.equals("order")) {
                    getOederMessage();
                } else if (mType.equals("service")) {
                    getServiceMessage();
                }
            }
        });
        // The first load uses the current page, which starts at 1.
        if (mType.equals("sys")) {
            getSysMessage();
        } else if (mType.equals("order")) {
            getOederMessage();
        } else if (mType.equals("service")) {
            getServiceMessage();
        }
    }

    // A failed load-more moves the counter back so the same page is requested again.
    private void rollBackPage() {
        // The guard keeps the counter at 1 or above. A failed page-1 request leaves it unchanged.
        if (mPageNum > 1) {
            mPageNum--;
            mPage = String.valueOf(mPageNum);
        }
    }

    /**
     * Page 1 replaces the rows on screen; later pages are added to them. Returns true when the
     * list has no adapter for these rows yet.
     */
    private boolean addPage(List<BarterSysMessageResponse.PageBean.ListBean> page) {
        if (mPageNum == 1) {
            mList.clear();
        }
        mList.addAll(page);
        // The method returns true in two cases: page 1 with an existing adapter, so the caller
        // installs a new adapter over the cleared list; and a later page when no adapter is set
        // yet. For example, page 2 with an adapter only notifies it and returns false.
        if (mPageNum > 1 && mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
            return false;
        }
        return true;
    }

    //获取系统消息
    private void getSysMessage() {
        // The system notices send noticeType "1" and, unlike the other two kinds, no userId.
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", mPage);
        map.put("noticeType", "1");
        Log.e("Peng", "currentPage-->" + mPage + "\n" +
                "noticeType-->1\n" +
                "userId--->" + userId);
        mPullToRefresh.showView(1);
        OkHttpUtils.getInstance().post(getActivity(), Url.SYSMESSAGE, map, new GsonResponseHandler<BarterSysMessageResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Roll back before the next gesture can reuse the counter. Both indicators are
                // finished because either a refresh or a load-more may have started this request.
                rollBackPage();
                mPullToRefresh.showView(3);
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
            }

            @Override
            public void onSuccess(int statusCode, BarterSysMessageResponse response) {
                Log.e("Peng", "这啥啊-->" + response.toString());
                // Both indicators are stopped at once, whichever gesture triggered the request.
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                // Only code "1" goes on to read the page. Any other code shows the server message
                // and view 3, and leaves the page counter as it is.
                if (response.getCode().equals("1")) {
                    if (response.getPage().getList() != null && response.getPage().getList().size() > 0) {
                        // An adapter is built only when addPage reports that none fits. Otherwise
                        // addPage has already refreshed the existing one.
                        if (addPage(response.getPage().getList())) {
                        mRecyclerView.setAdapter(new CommonAdapter<BarterSysMessageResponse.PageBean.ListBean>(getActivity(), R.layout.item_sys_message_layout, mList) {
                            @Override
                            protected void convert(ViewHolder holder, final BarterSysMessageResponse.PageBean.ListBean model, int position) {
                                // The cover image is loaded with the shared default request
                                // options from GloableConstant.
                                Glide.with(getActivity()).load(model.getMainPhoto()).apply(GloableConstant.getInstance().getDefaultOption()).into(((ImageView) holder.getView(R.id.cover)));
                                holder.setText(R.id.title, model.getTitle());
                                holder.setText(R.id.subtitle, model.getContent());
                                holder.setText(R.id.time, model.getModifyTime());
                                holder.setOnClickListener(R.id.look_more, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setClass(getActivity(), BarterSysMessageDetailActivity.class);
                                        // The whole row object goes to the detail screen as one
                                        // extra, which putExtra accepts only for Serializable or
                                        // Parcelable types.
                                        intent.putExtra("model", model);
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                        }
                        mPullToRefresh.showView(0);
                    } else {
                        // An empty reply past page 1 keeps the rows shown and says there is no
                        // more. An empty page 1 shows view 2 with its empty-text label set.
                        if (mPageNum > 1) {
                            ToastUtil.showShortToast("没有更多数据了");
                            mPullToRefresh.showView(0);
                        } else {
                            mPullToRefresh.showView(2);
                            LinearLayout view = (LinearLayout) mPullToRefresh.getView(2);
                            ((TextView) view.findViewById(R.id.empty_text)).setText("暂时没有你想要的内容");
                        }
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                    mPullToRefresh.showView(3);

                }
            }
        });
    }

    //获取服务消息
    private void getServiceMessage() {
        // Service notices use noticeType "4" with the userId. Replies are handled like the system
        // ones, but rendered differently.
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", mPage);
        map.put("noticeType", "4");
        map.put("userId", userId);
        mPullToRefresh.showView(1);
        OkHttpUtils.getInstance().post(getActivity(), Url.SYSMESSAGE, map, new GsonResponseHandler<BarterSysMessageResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                rollBackPage();
                mPullToRefresh.showView(3);
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
            }

            @Override
            public void onSuccess(int statusCode, BarterSysMessageResponse response) {
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                if (response.getCode().equals("1")) {
                    if (response.getPage().getList() != null && response.getPage().getList().size() > 0) {
                        if (addPage(response.getPage().getList())) {
                        // Reuses the order row layout, but hides "look more" and gives it a click
                        // handler that does nothing.
                        mRecyclerView.setAdapter(new CommonAdapter<BarterSysMessageResponse.PageBean.ListBean>(getActivity(), R.layout.item_order_message_layout, mList) {
                            @Override
                            protected void convert(ViewHolder holder, final BarterSysMessageResponse.PageBean.ListBean model, int position) {
                                holder.setText(R.id.title, model.getTitle());
                                holder.setText(R.id.time, model.getModifyTime());
                                holder.getView(R.id.look_more).setVisibility(View.GONE);
                                holder.setOnClickListener(R.id.look_more, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                            }
                        });
                        }
                        mPullToRefresh.showView(0);
                    } else {
                        if (mPageNum > 1) {
                            ToastUtil.showShortToast("没有更多数据了");
                            mPullToRefresh.showView(0);
                        } else {
                            mPullToRefresh.showView(2);
                            LinearLayout view = (LinearLayout) mPullToRefresh.getView(2);
                            ((TextView) view.findViewById(R.id.empty_text)).setText("暂时没有你想要的内容");
                        }
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                    mPullToRefresh.showView(3);

                }
            }
        });
    }

    //获取订单消息
    private void getOederMessage() {
        // Order notices use noticeType "3" with the userId.
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", mPage);
        map.put("noticeType", "3");
        map.put("userId", userId);
        mPullToRefresh.showView(1);
        OkHttpUtils.getInstance().post(getActivity(), Url.SYSMESSAGE, map, new GsonResponseHandler<BarterSysMessageResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                rollBackPage();
                mPullToRefresh.showView(3);
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
            }

            @Override
            public void onSuccess(int statusCode, BarterSysMessageResponse response) {
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                if (response.getCode().equals("1")) {
                    if (response.getPage().getList() != null && response.getPage().getList().size() > 0) {
                        if (addPage(response.getPage().getList())) {
                        mRecyclerView.setAdapter(new CommonAdapter<BarterSysMessageResponse.PageBean.ListBean>(getActivity(), R.layout.item_order_message_layout, mList) {
                            @Override
                            protected void convert(ViewHolder holder, final BarterSysMessageResponse.PageBean.ListBean model, int position) {
                                holder.setText(R.id.title, model.getTitle());
                                holder.setText(R.id.time, model.getModifyTime());
                                holder.setOnClickListener(R.id.look_more, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setClass(getActivity(), BarterMessageCenterOrderDetailActivity.class);
                                        // The notice's content field is passed to the order detail
                                        // screen as its "orderId".
                                        intent.putExtra("orderId", model.getContent());
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                        }
                        mPullToRefresh.showView(0);
                    } else {
                        if (mPageNum > 1) {
                            ToastUtil.showShortToast("没有更多数据了");
                            mPullToRefresh.showView(0);
                        } else {
                            mPullToRefresh.showView(2);
                            LinearLayout view = (LinearLayout) mPullToRefresh.getView(2);
                            ((TextView) view.findViewById(R.id.empty_text)).setText("暂时没有你想要的内容");
                        }
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                    mPullToRefresh.showView(3);

                }
            }
        });
    }

}
