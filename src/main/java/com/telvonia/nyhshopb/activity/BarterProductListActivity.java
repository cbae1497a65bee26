/*
 * Shows a paged list of barter products for one category, loaded from the server, with
 * pull-to-refresh, load-more and a popup for changing the sort order. initView reads flag,
 * categoryId and title from the intent, and only when flag is 1 does it build four two-option sort
 * lists, attach the refresh listener, popup and adapter, and send the first request. Each request
 * goes through requestClassifyDetail, which posts the category, stored location code, page and the
 * sortType/types pair. The paging fields and the sort pair are shared by the refresh callbacks,
 * the sort buttons and the popup callback. The response handler replaces the list on page 1,
 * appends on later pages and sets the layout's status view.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ClassResponse;
import com.telvonia.nyhshopb.adapter.ClassListCommonAdapter;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.bean.SortTypeBean;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.popu.TestPopuWindow;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BarterProductListActivity extends BaseActivity {
    // Views are bound by BarterProductListActivity_ViewBinding
    RecyclerView mRecyclerView;
    PullToRefreshLayoutRewrite mPullToRefresh;
    RadioButton type;
    RadioButton time;
    RadioButton price;
    RadioButton distance;
    RadioGroup sort;
    TextView title;
    private TestPopuWindow popuWindow;
    private List<SortTypeBean> mAll;
    private List<SortTypeBean> mPrice;
    private List<SortTypeBean> mTimes;
    private List<SortTypeBean> mDistance;
    private ClassListCommonAdapter adapter;
    private List<ClassResponse.DataBean.ListBean> mList;
    /**
     * Stays empty when the intent has no categoryId, and is then sent as an empty string.
     */
    private String mCategoryId = "";
    private String mTitle = "";
    /**
     * mPageNum and mPage are kept in step: every change to mPageNum is followed by rewriting
     * mPage, which is the string sent as "page".
     */
    private int mPageNum = 1;
    private String mPage = "1";
    private int flag;
    /**
     * sortType and types are sent together as "sortType" and "type", and are always copied as a
     * pair from one SortTypeBean.
     */
    private String sortType = "0";
    private String types = "0";  //  0 从小到大 1 从大到小

    @Override
    protected void initView() {
        // A missing extra gives 0, and the whole setup below runs only for 1.
        flag = getIntent().getIntExtra("flag", 0);
        if (flag == 1) {
            mAll = new ArrayList<>();
            mPrice = new ArrayList<>();
            mTimes = new ArrayList<>();
            mDistance = new ArrayList<>();

            // Each bean is built with label, sortType, type and selected flag, and the first entry
            // of each list starts selected; for example, the first price option gives sortType "2"
            // with type "1".
            mAll.add(new SortTypeBean("评分从高到低", "0", "1", true));
            mAll.add(new SortTypeBean("评分从低到高", "0", "0", false));
            mPrice.add(new SortTypeBean("由高到低", "2", "1", true));
            mPrice.add(new SortTypeBean("由低到高", "2", "0", false));
            mTimes.add(new SortTypeBean("由高到低", "1", "1", true));
            mTimes.add(new SortTypeBean("由低到高", "1", "0", false));
            mDistance.add(new SortTypeBean("时间升序", "3", "0", true));
            mDistance.add(new SortTypeBean("时间降序", "3", "1", false));

            mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
                @Override
                public void refresh() {
                    // Going back to page 1 makes onSuccess clear the list instead of appending.
                    mPageNum = 1;
                    mPage = String.valueOf(mPageNum);
                    requestClassifyDetail(mCategoryId);
                }

                @Override
                public void loadMore() {
                    // The page is raised before the request, and onFailure lowers it again if the
                    // request fails.
                    mPageNum++;
                    mPage = String.valueOf(mPageNum);
                    requestClassifyDetail(mCategoryId);
                }
            });

            setSubTitle().setText("");  //设置右标题为空
            if (getIntent().getExtras().get("categoryId") != null) {  //恢复categoryId
                // String.valueOf accepts an extra of any type, so an int 5 becomes "5".
                mCategoryId = String.valueOf(getIntent().getExtras().get("categoryId"));
            }
            if (getIntent().getExtras().get("title") != null) {  //恢复title
                mTitle = (String) getIntent().getExtras().get("title");
                setToolbarTitle().setText(mTitle);
            }
            initPopu();
            // The adapter keeps this same list instance, so onSuccess changes it in place and then
            // calls notifyDataSetChanged.
            mList = new ArrayList<ClassResponse.DataBean.ListBean>();
            requestClassifyDetail(mCategoryId);  //请求查询详情数据
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new ClassListCommonAdapter(this, R.layout.item_barterlist, mList);
            mRecyclerView.setAdapter(adapter);
        }

    }

    private void initPopu() {
        popuWindow = new TestPopuWindow(this);

        // The popup passes back the type key that choieType gave it ("1" to "4"), together with
        // its edited list. Storing that list in the matching field keeps the chosen option marked
        // the next time the popup opens.
        popuWindow.setListViewItemChildClick(new TestPopuWindow.listViewItemChildClick() {
            @Override
            public void clickItemPositon(int position, SortTypeBean bean, String type, List<SortTypeBean> data) {
                if (type.equals("1")) {
                    mAll = data;
                } else if (type.equals("2")) {
                    mTimes = data;
                } else if (type.equals("3")) {
                    mPrice = data;
                } else if (type.equals("4")) {
                    mDistance = data;
                }
                sortType = bean.getSortType();
                types = bean.getType();
                // A new sort order starts again from page 1, so the existing items are replaced
                // and not mixed with items in the old order.
                mPageNum = 1;
                mPage = String.valueOf(mPageNum);
                requestClassifyDetail(mCategoryId);
                popuWindow.dismiss();
            }
        });
    }

    private void requestClassifyDetail(String categoryId) {
        // The location code is read on every call, so a newly stored location applies to the next
        // page or refresh.
        String countyCode = Sphelper.getString(this, "NowLocationCode", "nowlocationcode");
        Map<String, String> map = new HashMap<>();
        map.put("categoryId", categoryId);
        map.put("cityCode", countyCode);
        map.put("page", mPage);
        map.put("sortType", sortType);
        map.put("type", types);
        Log.e("Peng", "上传参数---->\ncategoryId-->" + categoryId
                + "\ncountyCode-->" + Sphelper.getString(this, "NowLocationCode", "nowlocationcode")
                + "\npage-->" + mPage + "\nsortType-->" + sortType + "\ntype-->" + types);
        // Status 1 is shown while the request is pending, and each callback path replaces it with
        // 0, 2 or 3.
        mPullToRefresh.showView(1);
        OkHttpUtils.getInstance().post(this, Url.CLASSIFYDETAIL, map, new GsonResponseHandler<ClassResponse>() {
            @Override
            public void onSuccess(int statusCode, ClassResponse response) {
                // The binding's unbind sets mPullToRefresh to null, so a response that arrives
                // afterwards returns here without touching any views.
                if (mPullToRefresh == null) {
                    return;
                }
                Log.e("Peng", "返回数据" + response.toString());
                mPullToRefresh.finishLoadMore();
                mPullToRefresh.finishRefresh();
                // Comparing the string form of the code works whether getCode returns a number or
                // a string.
                if (String.valueOf(response.getCode()).equals("1")) {  //请求成功时
                    if (response.getData().getList() != null && response.getData().getList().size() > 0) {  //请求的数据不为空时
                        // For example, refreshing after three loaded pages of 10 items leaves only
                        // the 10 new items.
                        if (mPageNum == 1) {  //请求的是第一页时
                            mList.clear();
                            mList.addAll(response.getData().getList());
                        } else {  //刷新下一页数据时
                            if (mList == null) {
                                mList = response.getData().getList();
                            } else {
                                mList.addAll(response.getData().getList());
                            }
                        }
                        adapter.notifyDataSetChanged();
                        mPullToRefresh.showView(0);  //将网络加载正常状态显示在页面
                    } else {  //  "list":[]
                        // An empty page after the first keeps the items already shown and reports
                        // that there is no more data. An empty first page shows the empty state
                        // instead.
                        if (mPageNum > 1) {  //没有下一页数据时
                            ToastUtil.showShortToast("没有更多数据了");
                            mPullToRefresh.showView(0);  //将网络加载正常状态显示在页面
                            mPullToRefresh.finishLoadMore();  //结束上拉加载操作
                        } else {  //页面没有数据的情况下
                            mPullToRefresh.showView(2);  //将网络加载数据为空的状态显示在页面
                        }
                    }
                } else {  //请求失败时
                    ToastUtil.showShortToast(response.getMessage());
                    mPullToRefresh.showView(3);  //将网络加载数据异常的状态显示在页面
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Rolling back lets the next load-more ask for the same page again; for example,
                // if page 3 fails, mPageNum returns to 2 and the next loadMore requests 3. Page 1
                // is never lowered.
                if (mPageNum > 1) {
                    mPageNum--;
                    mPage = String.valueOf(mPageNum);
                }
                if (mPullToRefresh != null) {
                    mPullToRefresh.finishLoadMore();
                    mPullToRefresh.finishRefresh();
                    mPullToRefresh.showView(3);  //将网络加载数据异常的状态显示在页面
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.toolbar_recyclerview_layout;
    }

    /**
     * The binding class wires this to the four sort radio buttons. Each case first copies the
     * selected option's keys into sortType/types, and if more than one option is selected, the
     * last one wins. It then opens or updates the popup with that list and its type key.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.type:
                for (int i = 0; i < mAll.size(); i++) {
                    if (mAll.get(i).isSelect()) {
                        sortType = mAll.get(i).getSortType();
                        types = mAll.get(i).getType();
                    }
                }
                choieType(mAll, "1");
                break;
            case R.id.time:
                for (int i = 0; i < mTimes.size(); i++) {
                    if (mTimes.get(i).isSelect()) {
                        sortType = mTimes.get(i).getSortType();
                        types = mTimes.get(i).getType();
                    }
                }
                choieType(mTimes, "2");
                break;
            case R.id.price:
                for (int i = 0; i < mPrice.size(); i++) {
                    if (mPrice.get(i).isSelect()) {
                        sortType = mPrice.get(i).getSortType();
                        types = mPrice.get(i).getType();
                    }
                }
                choieType(mPrice, "3");
                break;
            case R.id.distance:
                for (int i = 0; i < mDistance.size(); i++) {
                    if (mDistance.get(i).isSelect()) {
                        sortType = mDistance.get(i).getSortType();
                        types = mDistance.get(i).getType();
                    }
                }
                choieType(mDistance, "4");
                break;
        }
    }

    /**
     * When the popup is hidden, this loads the list and shows the popup below the sort group. When
     * it is already showing, only the data is swapped, so tapping another button changes the open
     * popup in place.
     */
    private void choieType(List<SortTypeBean> mlist, String type) {
        if (!popuWindow.isShowing()) {
            popuWindow.changeDate(mlist, type);
            popuWindow.showPopuwindowDown(sort);
        } else {
            popuWindow.changeDate(mlist, type);
        }
    }
}
