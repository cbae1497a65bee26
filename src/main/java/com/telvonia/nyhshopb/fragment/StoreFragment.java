/*
 * Loads a list of stores for the current user near the device's position and shows them in a
 * pull-to-refresh list. Creating the view starts a location lookup, and the location callback
 * stores longitude and latitude and then posts a JSON request that carries those coordinates, the
 * user id and a token header. A single response listener handles the reply: when its code is 1 it
 * builds a fresh list adapter, with one row per store showing text, a logo, five rating images and
 * a tap that opens the store's details. Pull-to-refresh and load-more both repeat the same
 * request, but only once a position is known. Destroying the view unhooks the location callback
 * and stops the request queue.
 */
package com.telvonia.nyhshopb.fragment;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.activity.StoreDetailsActivity;
import com.telvonia.nyhshopb.bean.StoreSouCangBean;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.LocationUtil;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are filled in lifecycle order: mActivity in onAttach, the queue and the views in
 * onCreateView, and the coordinates only when the location callback succeeds.
 */
public class StoreFragment extends Fragment {

    private View view;
    private Activity mActivity;
    private RecyclerView mRecyclerView;
    private PullToRefreshLayoutRewrite mPullToRefresh;
    //NoHttp请求队列
    private RequestQueue mQueue;
    //NoHttp请求
    private Request<JSONObject> request;
    /**
     * Both coordinates stay 0 until the location callback succeeds. The pull gestures treat 0 as
     * "no position yet", so a real coordinate of exactly 0 would also keep them from sending
     * anything.
     */
    private double longitude = 0;
    private double latitude = 0;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is kept from onAttach so that the list, the adapter, Glide and the detail
        // intent can reach a Context through getMyActivity. onAttach runs before onCreateView, so
        // the activity is set by the time any of them need it.
        mActivity = activity;
    }

    public Activity getMyActivity(){
        return mActivity;
    }
    /**
     * The queue is created before setLocation runs, because a location success calls getStore
     * straight away and getStore needs mQueue to be ready.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //初识化请求队列
        mQueue = NoHttp.newRequestQueue();
        //加载布局
        view = inflater.inflate(R.layout.fragment_store, container, false);
        //初始化界面
        initView(view);
        //定位
        setLocation();
        return view;
    }

    private void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mPullToRefresh = (PullToRefreshLayoutRewrite) view.findViewById(R.id.pull_to_refresh);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getMyActivity()));
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {

            @Override
            public void refresh() {
                // Without a position the gesture sends nothing. Both gestures call the same
                // getStore, which sends no page number, so load-more fetches the whole list again
                // instead of appending to it.
                if (longitude != 0 && latitude != 0) {
                    //获取数据
                    getStore();
                }
            }

            @Override
            public void loadMore() {
                if (longitude != 0 && latitude != 0) {
                    getStore();
                }
            }
        });
    }
    //联网请求数据
    private void getStore(){
        //请求方式post
        request = NoHttp.createJsonObjectRequest(Url.GETUSERCOLLECTIONCOMPANY, RequestMethod.POST);
        //头部添加token
        request.addHeader("JWTToken", Sphelper.getString(getMyActivity(),"Token", "token"));
        // 添加参数
        request.add("userId", Sphelper.getString(getMyActivity(),"userId", "user_id"));
        // These values are always the ones the location callback stored. getStore is only reached
        // from that callback or behind the non-zero checks above.
        request.add("longitude",longitude);
        request.add("latitude",latitude);
        // what:区分请求，Response<JSONObject>：请求成功后的回调
        mQueue.add(1, request, responseListener);
    }
    //请求回调
    OnResponseListener<JSONObject> responseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            // Only logs which request started; the work for each request is done in onSucceed and
            // onFailed.
            Log.e("登录请求数据44444", String.valueOf(what));
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // A new Gson is made for every reply; it maps the whole JSON body onto
            // StoreSouCangBean.
            Gson gson = new Gson();
            //用于区分多个请求返回的数据，调用多个接口时，根据what即可得到唯一回调 不同的回调
            if (what == 1){
                Log.e("登录请求数据44444", String.valueOf(response));
                try {
                    //通过json对象获取code的值
                    if (response.get().getInt("code") == 1) {
                        // Both indicators are closed because either gesture ends up here. The
                        // other outcomes below close them as well.
                        mPullToRefresh.finishRefresh();
                        mPullToRefresh.finishLoadMore();
                        //json对象变成bean对象
                        StoreSouCangBean bean = gson.fromJson(response.get().toString(), StoreSouCangBean.class);
                        // If the page list is null or empty, the previous adapter stays in place,
                        // a toast is shown and showView(2) is called. Otherwise a new adapter
                        // replaces the old one, so rows never pile up across refreshes.
                        if(bean.getPage().getList() != null && bean.getPage().getList().size() > 0) {
                            // CommonAdapter binds each ListBean into item_store_layout through
                            // convert, once per visible row.
                            mRecyclerView.setAdapter(new CommonAdapter<StoreSouCangBean.PageBean.ListBean>(getMyActivity(),R.layout.item_store_layout,bean.getPage().getList()) {
                                @Override
                                protected void convert(ViewHolder holder, final StoreSouCangBean.PageBean.ListBean dataBean, final int position) {
                                    holder.setText(R.id.title,dataBean.getCpName());
                                    holder.setText(R.id.subtitle,dataBean.getDetal());
                                    // The sales count gets a fixed text prefix. The distance is
                                    // shown exactly as the server sent it, with "km" appended and
                                    // no rounding here.
                                    holder.setText(R.id.evaluate_num,String.valueOf("销量 :"+dataBean.getSalesCount()));
                                    holder.setText(R.id.tv_juli,String.valueOf(dataBean.getDistance()+"km"));
                                    // The logo URL from the bean is loaded into the cover image,
                                    // using the held activity as the Glide context.
                                    Glide.with(getMyActivity()).load(dataBean.getCpLogo()).into((ImageView) holder.getView(R.id.cover));
                                    double score = dataBean.getScore();
                                    // Tapping the row opens StoreDetailsActivity and passes the
                                    // store's getAutId value under the extra key "id".
                                    holder.setOnClickListener(R.id.topic_product_ly, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getMyActivity(), StoreDetailsActivity.class);
                                            intent.putExtra("id",dataBean.getAutId());
                                            startActivity(intent);
                                        }
                                    });
                                    // The score decides how many of the five rating images get
                                    // start1, with the rest getting start2. A score of 0 gives
                                    // none, and each band (0,1], (1,2] up to (4,5] adds one more,
                                    // so 2.5 gives three start1 and two start2. All five images
                                    // are set in every branch because RecyclerView reuses holders,
                                    // and a row must not keep another row's images. Any other
                                    // value, such as 6, a negative number or NaN, falls through to
                                    // the final branch and gets five start1.
                                    if (score>0&&score<=1){
                                        ((ImageView) holder.getView(R.id.iv_start1)).setBackgroundResource(R.mipmap.start1);
                                        ((ImageView) holder.getView(R.id.iv_start2)).setBackgroundResource(R.mipmap.start2);
                                        ((ImageView) holder.getView(R.id.iv_start3)).setBackgroundResource(R.mipmap.start2);
                                        ((ImageView) holder.getView(R.id.iv_start4)).setBackgroundResource(R.mipmap.start2);
                                        ((ImageView) holder.getView(R.id.iv_start5)).setBackgroundResource(R.mipmap.start2);
                                    }else if (score == 0) {
                                        ((ImageView) holder.getView(R.id.iv_start1)).setBackgroundResource(R.mipmap.start2);
                                        ((ImageView) holder.getView(R.id.iv_start2)).setBackgroundResource(R.mipmap.start2);
                                        ((ImageView) holder.getView(R.id.iv_start3)).setBackgroundResource(R.mipmap.start2);
                                        ((ImageView) holder.getView(R.id.iv_start4)).setBackgroundResource(R.mipmap.start2);
                                        ((ImageView) holder.getView(R.id.iv_start5)).setBackgroundResource(R.mipmap.start2);
                                    }else if (score>1&&score<=2){
                                        ((ImageView) holder.getView(R.id.iv_start1)).setBackgroundResource(R.mipmap.start1);
                                        ((ImageView) holder.getView(R.id.iv_start2)).setBackgroundResource(R.mipmap.start1);
                                        ((ImageView) holder.getView(R.id.iv_start3)).setBackgroundResource(R.mipmap.start2);
                                        ((ImageView) holder.getView(R.id.iv_start4)).setBackgroundResource(R.mipmap.start2);
                                        ((ImageView) holder.getView(R.id.iv_start5)).setBackgroundResource(R.mipmap.start2);
                                    } else if (score > 2 && score <= 3) {
                                        ((ImageView) holder.getView(R.id.iv_start1)).setBackgroundResource(R.mipmap.start1);
                                        ((ImageView) holder.getView(R.id.iv_start2)).setBackgroundResource(R.mipmap.start1);
                                        ((ImageView) holder.getView(R.id.iv_start3)).setBackgroundResource(R.mipmap.start1);
                                        ((ImageView) holder.getView(R.id.iv_start4)).setBackgroundResource(R.mipmap.start2);
                                        ((ImageView) holder.getView(R.id.iv_start5)).setBackgroundResource(R.mipmap.start2);
                                    } else if (score > 3 && score <= 4) {
                                        ((ImageView) holder.getView(R.id.iv_start1)).setBackgroundResource(R.mipmap.start1);
                                        ((ImageView) holder.getView(R.id.iv_start2)).setBackgroundResource(R.mipmap.start1);
                                        ((ImageView) holder.getView(R.id.iv_start3)).setBackgroundResource(R.mipmap.start1);
                                        ((ImageView) holder.getView(R.id.iv_start4)).setBackgroundResource(R.mipmap.start1);
                                        ((ImageView) holder.getView(R.id.iv_start5)).setBackgroundResource(R.mipmap.start2);
                                    } else if (score > 4 && score <= 5) {
                                        ((ImageView) holder.getView(R.id.iv_start1)).setBackgroundResource(R.mipmap.start1);
                                        ((ImageView) holder.getView(R.id.iv_start2)).setBackgroundResource(R.mipmap.start1);
                                        ((ImageView) holder.getView(R.id.iv_start3)).setBackgroundResource(R.mipmap.start1);
                                        ((ImageView) holder.getView(R.id.iv_start4)).setBackgroundResource(R.mipmap.start1);
                                        ((ImageView) holder.getView(R.id.iv_start5)).setBackgroundResource(R.mipmap.start1);
                                    } else {
                                        ((ImageView) holder.getView(R.id.iv_start1)).setBackgroundResource(R.mipmap.start1);
                                        ((ImageView) holder.getView(R.id.iv_start2)).setBackgroundResource(R.mipmap.start1);
                                        ((ImageView) holder.getView(R.id.iv_start3)).setBackgroundResource(R.mipmap.start1);
                                        ((ImageView) holder.getView(R.id.iv_start4)).setBackgroundResource(R.mipmap.start1);
                                        ((ImageView) holder.getView(R.id.iv_start5)).setBackgroundResource(R.mipmap.start1);
                                    }
                                }

                            });
                            // showView(0) is called only after the new adapter has been set.
                            mPullToRefresh.showView(0);
                        } else {
                            ToastUtil.showShortToast("数据为空");
                            mPullToRefresh.showView(2);
                        }

                    } else {
                        //请求失败 提示失败原因
                        mPullToRefresh.finishRefresh();
                        mPullToRefresh.finishLoadMore();
                        ToastUtil.showShortToast(response.get().getString("message"));
                        // A reply whose code is not 1 shows the server's message and then
                        // showView(3).
                        mPullToRefresh.showView(3);
                    }
                } catch (JSONException e) {
                    // A missing "code", "message" or other JSON error is logged, the refresh
                    // indicators are closed and the error view is shown.
                    e.printStackTrace();
                    mPullToRefresh.finishRefresh();
                    mPullToRefresh.finishLoadMore();
                    mPullToRefresh.showView(3);
                }
            }
        }
        // Network failures close the indicators, show a toast and the error view.
        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            mPullToRefresh.finishRefresh();
            mPullToRefresh.finishLoadMore();
            ToastUtil.showShortToast("请求失败");
            mPullToRefresh.showView(3);
        }

        // Nothing runs at the end of a request; the indicators are already closed in every success
        // and failure branch.
        @Override
        public void onFinish(int what) {

        }
    };
    //定位回调
    private LocationUtil.Callback callback = new LocationUtil.Callback() {
        @Override
        public void success(Address address) {
            // Storing the position lets the pull gestures pass their checks, and the list is then
            // loaded at once.
            longitude = address.getLongitude();
            latitude = address.getLatitude();
            //获取数据
            getStore();
        }
        @Override
        public void fail(String msg) {
            // On failure the coordinates keep their earlier values, so until a later success the
            // pull gestures send nothing. The lookup is not restarted from here.
            Log.d("location", "fail: " + msg);
            ToastUtil.showShortToast("定位失败");
        }
    };
    //执行定位
    public void setLocation(){
        // Public, so the host can start a new lookup; each success reloads the list through the
        // callback.
        LocationUtil.getInstance().startLocation(callback);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the callback stops a late location result from calling getStore after the view
        // and its queue are gone.
        LocationUtil.getInstance().removeCallBack(callback);
        // The queue created in onCreateView is cancelled and stopped with its view.
        mQueue.cancelAll();
        mQueue.stop();
    }
}
