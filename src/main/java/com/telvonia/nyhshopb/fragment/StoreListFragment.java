/*
 * Shows a paged store list for a topic, city, sort type and filter that are passed in when the
 * fragment is created. The first page is requested as soon as the view exists, using what = 1.
 * Load-more sends the next page number using what = 2. The shared response listener either
 * replaces the list and adapter or appends to them. mPageNum links the two paths: it is reset to 2
 * after every first-page reply and advanced after every non-empty extra page.
 */
package com.telvonia.nyhshopb.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.adapter.StoreSeachAdapter;
import com.telvonia.nyhshopb.bean.StoreListBean;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreListFragment extends Fragment {
    //列表层
    private View view;
    //context
    private Activity mActivity;
    //NoHttp请求
    private Request<JSONObject> request;
    //下拉刷新
    private PullToRefreshLayoutRewrite mPullToRefresh;
    //列表
    private RecyclerView mRecyclerView;
    //NoHttp请求队列
    private RequestQueue mQueue;
    //经度值
    private double longitude = 0;
    //纬度值
    private double latitude = 0;
    //适配器
    private StoreSeachAdapter storeSeachAdapter;
    //集合
    private List<StoreListBean.PageBean.ListBean> listBeans;
    //当前页码值
    private int mPageNum = 2;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }
    public Activity getMyActivity() {
        return mActivity;
    }

    /**
     * All four values go into the arguments bundle, which both request builders read again on
     * every call. The type string is sent as sortType, and paiType is sent as the "type"
     * parameter.
     */
    public static StoreListFragment newInstance(String type, double longitude, double latitude, int paiType) {
        StoreListFragment fragment = new StoreListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putDouble("longitude", longitude);
        bundle.putDouble("latitude", latitude);
        bundle.putInt("paiType", paiType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //NoHttp请求队列初始化
        mQueue = NoHttp.newRequestQueue();
        //获取布局id
        view = inflater.inflate(R.layout.fragment_store, container, false);
        //初始化界面
        initView(view);
        //获取经纬度参数
        longitude = getArguments().getDouble("longitude");
        // These fields only serve the gesture checks below; both request builders read the
        // coordinates straight from the arguments again.
        latitude = getArguments().getDouble("latitude");
        //联网
        getStore();
        return view;
    }

    private void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mPullToRefresh = (PullToRefreshLayoutRewrite) view.findViewById(R.id.pull_to_refresh);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getMyActivity()));
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {

            @Override
            public void refresh() {
                // If either coordinate is 0, the indicator is closed at once instead of waiting on
                // a request that will never be sent.
                if (longitude != 0 && latitude != 0) {
                    //下拉刷新执行联网获取最新数据
                    getStore();
                } else {
                    mPullToRefresh.finishRefresh();
                }
            }
            //加载更多执行上拉加载
            @Override
            public void loadMore() {
                if (longitude != 0 && latitude != 0) {
                    getStoreMore();
                } else {
                    mPullToRefresh.finishLoadMore();
                }
            }
        });
    }
    //获取首页数据进行展示
    private void getStore(){
        //请求方式：post
        request = NoHttp.createJsonObjectRequest(Url.SHOPTOPICREF, RequestMethod.POST);
        //头部添加token
        request.addHeader("JWTToken", Sphelper.getString(getMyActivity(),"Token", "token"));
        // 添加参数
        request.add("userId", Sphelper.getString(getMyActivity(),"userId", "user_id"));
        // The first page is always page 1; the page number for later pages is kept in mPageNum.
        request.add("page", 1);
        request.add("topicId", 1);
        Log.e("sortType",getArguments().getString("type"));
        //添加查询选择的城市城市编号
        request.add("cityCode", Sphelper.getString(getActivity(), "NowLocationCode", "nowlocationcode"));
        //添加综合 筛选 参数
        request.add("sortType",getArguments().getString("type"));
        //添加经纬度值
        request.add("longitude",getArguments().getDouble("longitude"));
        request.add("latitude",getArguments().getDouble("latitude"));
        //添加筛选值
        request.add("type", getArguments().getInt("paiType"));
        //请求区分值
        mQueue.add(1, request, responseListener);
    }
    //数据成功后的回调
    OnResponseListener<JSONObject> responseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            Log.e("登录请求数据44444", String.valueOf(what));
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            Gson gson = new Gson();
            if (what == 1){
                Log.e("登录请求数据44444", String.valueOf(response));
                try {
                    if (response.get().getInt("code") == 1) {
                        mPullToRefresh.finishRefresh();
                        mPullToRefresh.finishLoadMore();
                        StoreListBean bean = gson.fromJson(response.get().toString(), StoreListBean.class);
                        // A new list and a new adapter replace the old ones, so a pull-to-refresh
                        // drops any pages that load-more had appended.
                        listBeans = bean.getPage().getList();
                        //首页已重新加载，下一页从第2页开始
                        mPageNum = 2;
                        storeSeachAdapter = new StoreSeachAdapter(listBeans,getMyActivity());
                        mRecyclerView.setAdapter(storeSeachAdapter);
                    } else {
                        ToastUtil.showShortToast(response.get().getString("message"));
                        mPullToRefresh.showView(3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (what == 2) {
                Log.e("登录请求数据44444", String.valueOf(response));
                try {
                    if (response.get().getInt("code") == 1) {
                        mPullToRefresh.finishRefresh();
                        mPullToRefresh.finishLoadMore();
                        StoreListBean bean = gson.fromJson(response.get().toString(), StoreListBean.class);
                        List<StoreListBean.PageBean.ListBean> list = bean.getPage().getList();
                        // Appends to the list that request 1 set; without a first page there is
                        // nothing to append to, and the reply is dropped.
                        if (listBeans == null) {
                            return;
                        }
                        // An empty page leaves mPageNum unchanged, so the next load-more asks for
                        // the same page again. For example, after the first page mPageNum is 2: a
                        // non-empty page 2 moves it to 3, while an empty one keeps it at 2.
                        if (list.size()!=0) {
                            // The new rows are added to listBeans, the list this fragment handed
                            // to the adapter, and the adapter is then notified.
                            listBeans.addAll(list);
                            storeSeachAdapter.notifyDataSetChanged();
                            //加载更多 更新界面后对当前页码数值进行累加
                            mPageNum ++;
                        } else {
                            Toast.makeText(getMyActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        ToastUtil.showShortToast(response.get().getString("message"));
                        mPullToRefresh.showView(3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // Both indicators are closed whichever request failed. mPageNum is left as it is, so a
            // retry asks for the same page.
            mPullToRefresh.finishRefresh();
            mPullToRefresh.finishLoadMore();
            ToastUtil.showShortToast("加载失败");
        }

        @Override
        public void onFinish(int what) {

        }
    };
    //获取下一页成功更新
    private void getStoreMore(){
        //请求方式
        request = NoHttp.createJsonObjectRequest(Url.SHOPTOPICREF, RequestMethod.POST);
        //添加头部
        request.addHeader("JWTToken", Sphelper.getString(getMyActivity(),"Token", "token"));
        // 添加参数
        request.add("userId", Sphelper.getString(getMyActivity(),"userId", "user_id"));
        //页码更新
        request.add("page", mPageNum);
        // Every parameter except page matches getStore, so each page comes from the same query as
        // the first one.
        request.add("topicId", 1);
        //添加分类的cityCode
        request.add("cityCode", Sphelper.getString(getActivity(), "NowLocationCode", "nowlocationcode"));
        request.add("sortType",getArguments().getString("type"));
        request.add("longitude",getArguments().getDouble("longitude"));
        request.add("latitude",getArguments().getDouble("latitude"));
        request.add("type", getArguments().getInt("paiType"));
        // what:区分请求，Response<JSONObject>：请求成功后的回调
        mQueue.add(2, request, responseListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mQueue is only created in onCreateView, which is why it is checked for null here.
        if (mQueue != null) {
            mQueue.cancelAll();
            mQueue.stop();
        }
    }

}
