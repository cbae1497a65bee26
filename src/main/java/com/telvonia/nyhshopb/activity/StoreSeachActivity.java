/*
 * Shows search results for one query in two switchable panels: a store list in a RecyclerView and
 * a goods list in a ListView, each under its own pull-to-refresh layout. The query, longitude and
 * latitude arrive as intent extras, and onCreate fills the search box and at once requests page 1
 * of both lists. Each list has a page-1 method and a load-more method that post to one endpoint
 * through the shared NoHttp queue. The replies are tagged with what codes 1 and 2 (stores, handled
 * by responseListener) or 3 and 4 (goods, handled by responseListener1). A page-1 reply replaces
 * the list and its adapter, while a load-more reply appends rows and advances mPageNum or
 * mPageNum1, so load-more only adds rows after a page-1 reply has succeeded. The search key,
 * search button, pull-to-refresh and load-more send requests only when the box is non-blank and
 * both coordinates are non-zero.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.adapter.StoreGoodsAdapter;
import com.telvonia.nyhshopb.adapter.StoreSeachAdapter;
import com.telvonia.nyhshopb.base.MyApplication;
import com.telvonia.nyhshopb.bean.StoreGoodsBean;
import com.telvonia.nyhshopb.bean.StoreListBean;
import com.telvonia.nyhshopb.bean.StoreSouCangBean;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.StatusBarCompat;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreSeachActivity extends AppCompatActivity implements View.OnClickListener{
    private ImageView mIvBack;
    private EditText mEdSousuo;
    private TextView mTvSousuo;
    private RecyclerView mRecyclerView;
    private PullToRefreshLayoutRewrite mPullToRefresh;
    /**
     * Rows of the store panel. Each successful page-1 reply (what 1) replaces this list, and
     * load-more replies (what 2) grow it in place, so the adapter built over it shows appended
     * rows after notifyDataSetChanged.
     */
    private List<StoreListBean.PageBean.ListBean> listBeans;
    private StoreSeachAdapter storeSeachAdapter;
    private ImageView mSearchFlag;
    private CommonAdapter<StoreSouCangBean.PageBean.ListBean> commonAdapter;
    private RequestQueue mQueue;
    private Request<JSONObject> request;
    /**
     * Initial query from the intent, used only to prefill mEdSousuo; every request reads the box
     * text instead.
     */
    private String search_name;
    private ListView mGoodsListView;
    private PullToRefreshLayoutRewrite mPullToRefresh1;
    /**
     * Rows of the goods panel, managed like listBeans: replaced on what 3 and appended to on what
     * 4.
     */
    private List<StoreGoodsBean.DataBean.ListBean> listBeansShop;
    private StoreGoodsAdapter storeGoodsAdapter;
    private TextView mDianpu;
    private TextView mGeren;
    private LinearLayout mDianpulist;
    /**
     * getStore always fetches page 1, so the next store page to load starts at 2. It rises only
     * when a load-more reply returns rows, and every page-1 request sets it back to 2.
     */
    private int mPageNum=2;
    /**
     * Set only from the intent extras, which default to 0.0; the search guards treat a 0 in either
     * coordinate as no location yet.
     */
    private double longitude=0;
    private double latitude=0;
    /**
     * Next goods page for load-more, kept like mPageNum: getShop and the goods refresh set it to
     * 2, and it rises only when a what-4 reply returns rows.
     */
    private int mPageNum1=2;
    private LinearLayout mGerenlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_seach);
        MyApplication.getInstance().addActivity(this);
        StatusBarCompat.compat(this,Color.WHITE);
        // One request queue for the whole activity; onDestroy cancels its requests and stops it.
        mQueue = NoHttp.newRequestQueue();
        initView();
        // Both lists are requested here before any text or location check, so an empty box or zero
        // coordinates are sent as they are.
        getStore();
        getShop();
    }

    private void initView() {
        search_name = getIntent().getStringExtra("search_name");
        longitude = getIntent().getDoubleExtra("longitude", 0.0);
        latitude = getIntent().getDoubleExtra("latitude", 0.0);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mSearchFlag = (ImageView) findViewById(R.id.search_flag);
        mEdSousuo = (EditText) findViewById(R.id.ed_sousuo);
        mTvSousuo = (TextView) findViewById(R.id.tv_sousuo);
        // If the extra is absent, string concatenation puts the four letters "null" into the box,
        // and that text is what the first requests send.
        mEdSousuo.setText(""+search_name);
        mTvSousuo.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mPullToRefresh = (PullToRefreshLayoutRewrite) findViewById(R.id.pull_to_refresh);

        mGoodsListView = (ListView) findViewById(R.id.recycler_view1);
        mPullToRefresh1 = (PullToRefreshLayoutRewrite) findViewById(R.id.pull_to_refresh1);

        mDianpulist = (LinearLayout) findViewById(R.id.dianpulist_lin);
        mGerenlist = (LinearLayout) findViewById(R.id.gerenlist_lin);
        mDianpu = (TextView) findViewById(R.id.tv_dianpu);
        mGeren = (TextView) findViewById(R.id.tv_geren);

        mDianpu.setOnClickListener(this);
        mGeren.setOnClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-down on the store panel. The page counter is reset even when a check below blocks
        // the request, and getStore resets it again when it runs.
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                mPageNum=2;
                if (!TextUtils.isEmpty(mEdSousuo.getText().toString().trim())) {
                    if (latitude!=0&&longitude!=0) {
                        getStore();
                    }else {
                        ToastUtil.showShortToast("等待定位结果");
                    }
                }else {
                    ToastUtil.showShortToast("请输入搜索内容");
                }

            }

            @Override
            public void loadMore() {
                // Asks for page mPageNum; the counter changes only in the what-2 reply handler,
                // after rows arrive.
                if (!TextUtils.isEmpty(mEdSousuo.getText().toString().trim())) {
                    if (latitude!=0&&longitude!=0) {
                        getStoremore();
                    }else {
                        ToastUtil.showShortToast("等待定位结果");
                    }
                }else {
                    ToastUtil.showShortToast("请输入搜索内容");
                }

            }
        });

        // The search key runs both page-1 requests under the same checks as the tv_sousuo button;
        // returning false leaves the editor's own handling of the action in place.
        mEdSousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Runs for every editor action, not only the search key, so any IME action closes
                // the keyboard.
                hideKeyboard(mEdSousuo);
                // 判断是否是搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(mEdSousuo.getText().toString().trim())) {
                        if (latitude!=0&&longitude!=0) {
                            getStore();
                            getShop();
                        }else {
                            ToastUtil.showShortToast("等待定位结果");
                        }

                    }else {
                        ToastUtil.showShortToast("请输入搜索内容");
                    }
                }
                return false;
            }
        });

        // Pull-to-refresh for the goods panel, mirroring the store one but driving getShop,
        // getShopmore and mPageNum1.
        mPullToRefresh1.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                mPageNum1=2;
                if (!TextUtils.isEmpty(mEdSousuo.getText().toString().trim())) {
                    if (latitude!=0&&longitude!=0) {
                        getShop();
                    }else {
                        ToastUtil.showShortToast("等待定位结果");
                    }
                }else {
                    ToastUtil.showShortToast("请输入搜索内容");
                }

            }

            @Override
            public void loadMore() {
                if (!TextUtils.isEmpty(mEdSousuo.getText().toString().trim())) {
                    if (latitude!=0&&longitude!=0) {
                        getShopmore();
                    }else {
                        ToastUtil.showShortToast("等待定位结果");
                    }
                }else {
                    ToastUtil.showShortToast("请输入搜索内容");
                }

            }
        });


        mEdSousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                hideKeyboard(mEdSousuo);
                // 判断是否是搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(mEdSousuo.getText().toString().trim())) {
                        if (latitude!=0&&longitude!=0) {
                            getStore();
                            getShop();
                        }else {
                            ToastUtil.showShortToast("等待定位结果");
                        }

                    }else {
                        ToastUtil.showShortToast("请输入搜索内容");
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels queued and running requests, then stops the queue; nothing is added to it after
        // this.
        mQueue.cancelAll();
        mQueue.stop();
    }

    public void hideKeyboard(View v){
        // Hides the soft keyboard for the window that holds v, so v must be attached to get a
        // window token.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_dianpu:
                // Shows the store panel, hides the goods panel and swaps the two button
                // backgrounds, then reloads store page 1 without the text and location checks.
                mDianpulist.setVisibility(View.VISIBLE);
                mGerenlist.setVisibility(View.GONE);
                mDianpu.setBackgroundResource(R.drawable.black_huang_bg_6dp);
                mGeren.setBackgroundResource(R.drawable.black_bai_bg_6dp);

                getStore();
                break;
            case R.id.tv_geren:
                // Goods tab: the mirror of the store tab, reloading goods page 1 with no checks
                // either.
                mGerenlist.setVisibility(View.VISIBLE);
                mDianpulist.setVisibility(View.GONE);
                mDianpu.setBackgroundResource(R.drawable.black_bai_bg_5dp);
                mGeren.setBackgroundResource(R.drawable.black_huang_bg_5dp);
                getShop();
                break;
            case R.id.tv_sousuo:
                if (!TextUtils.isEmpty(mEdSousuo.getText().toString().trim())) {
                    // The same guard as the editor's search key, written the other way round: a
                    // zero in either coordinate blocks both requests.
                    if (latitude==0||longitude==0) {
                        ToastUtil.showShortToast("等待定位结果");
                    }else {
                        getStore();
                        getShop();
                    }

                }else {
                    ToastUtil.showShortToast("请输入搜索内容");
                }
                break;
        }
    }

    /**
     * Handles replies tagged 1 (store page 1) and 2 (store load-more); any other tag matches no
     * case and is ignored.
     */
    OnResponseListener<JSONObject> responseListener=new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            Log.e("登录请求数据44444", String.valueOf(what));
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            Gson gson = new Gson();
            switch (what) {
                case 1:
                    Log.e("登录请求数据44444", String.valueOf(response));
                    Log.e("开关2", String.valueOf(mGerenlist.getVisibility()));
                    Log.e("开关1", String.valueOf(mDianpulist.getVisibility()));

                    try {
                        // A code of 1 means success; any other code shows the server's message and
                        // error view 3. A missing code or message key throws JSONException, which
                        // is only printed, so the panel keeps its previous rows.
                        if (response.get().getInt("code") == 1) {
                            // The refresh and load-more indicators are also finished in onFinish
                            // for every reply.
                            mPullToRefresh.finishRefresh();
                            mPullToRefresh.finishLoadMore();

                            StoreListBean storeListBean = gson.fromJson(response.get().toString(), StoreListBean.class);
                            listBeans = storeListBean.getPage().getList();
                            // A new adapter is built over the fresh list on every page-1 reply,
                            // and the what-2 branch relies on this adapter already being bound to
                            // listBeans.
                            storeSeachAdapter = new StoreSeachAdapter(listBeans,StoreSeachActivity.this);
                            mRecyclerView.setAdapter(storeSeachAdapter);
                            // An empty result shows view 2 and any rows show view 0; view 3 is
                            // used for a non-1 code or a failed request.
                            if (listBeans.size()==0){
                                Log.e("shliang","1111111");
                                mPullToRefresh.showView(2);
                            }else {
                                mPullToRefresh.showView(0);
                            }
                            storeSeachAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShortToast(response.get().getString("message"));
                            mPullToRefresh.showView(3);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    Log.e("登录请求数据44444", String.valueOf(response));
                    try {
                        if (response.get().getInt("code") == 1) {
                            mPullToRefresh.finishRefresh();
                            mPullToRefresh.finishLoadMore();
                            StoreListBean storeListBean = gson.fromJson(response.get().toString(), StoreListBean.class);
                            List<StoreListBean.PageBean.ListBean> listmore = storeListBean.getPage().getList();
                            // No page-1 list exists yet. The break leaves the switch, so these
                            // rows are dropped and mPageNum stays as it was.
                            if (listBeans == null) {
                                break;
                            }
                            // Example: after a refresh mPageNum is 2. A reply with 10 rows appends
                            // them and moves it to 3, so the next load-more asks for page 3. If
                            // that reply is empty, only the no-more toast shows, and the following
                            // attempt asks for page 3 again.
                            if (listmore.size()!=0){
                                listBeans.addAll(listmore);
                                storeSeachAdapter.notifyDataSetChanged();
                                mPageNum++;
                            }else {
                                Toast.makeText(StoreSeachActivity.this,"没有更多了",Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            ToastUtil.showShortToast(response.get().getString("message"));
                            mPullToRefresh.showView(3);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // A failed request shows view 3 and leaves the list and page counter unchanged;
            // onFinish still closes the indicators.
            mPullToRefresh.showView(3);
        }

        @Override
        public void onFinish(int what) {
            // Runs after both success and failure, so the indicators close even when a reply had a
            // non-1 code or threw JSONException.
            mPullToRefresh.finishRefresh();
            mPullToRefresh.finishLoadMore();
        }
    };


    /**
     * Goods counterpart of responseListener, for tags 3 and 4. Unlike the store listener, any
     * other tag throws IllegalStateException.
     */
    OnResponseListener<JSONObject> responseListener1=new OnResponseListener<JSONObject>() {

        @Override
        public void onStart(int what) {
            Log.e("请求数据44444", String.valueOf(what));
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            Gson gson = new Gson();
            switch (what) {
                case 3:
                    Log.e("请求数据44444", String.valueOf(response));
                    try {
                        if (response.get().getInt("code") == 1) {
                            mPullToRefresh1.finishRefresh();
                            mPullToRefresh1.finishLoadMore();
                            StoreGoodsBean storeGoodsBean = gson.fromJson(response.get().toString(), StoreGoodsBean.class);
                            listBeansShop = storeGoodsBean.getData().getList();
                            // Like the store branch, each page-1 reply builds a new adapter, and
                            // the what-4 branch appends through this instance.
                            storeGoodsAdapter = new StoreGoodsAdapter(StoreSeachActivity.this, listBeansShop);
                            mGoodsListView.setAdapter(storeGoodsAdapter);
                            if (listBeansShop.size()==0){
                                mPullToRefresh1.showView(2);
                            }else {
                                mPullToRefresh1.showView(0);
                            }
                            storeGoodsAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShortToast(response.get().getString("message"));
                            mPullToRefresh1.showView(3);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    Log.e("请求数据44444", String.valueOf(response));
                    try {
                        if (response.get().getInt("code") == 1) {
                            mPullToRefresh1.finishRefresh();
                            mPullToRefresh1.finishLoadMore();
                            StoreGoodsBean storeGoodsBean = gson.fromJson(response.get().toString(), StoreGoodsBean.class);
                            List<StoreGoodsBean.DataBean.ListBean> listmore = storeGoodsBean.getData().getList();
                            // No goods list from a page-1 reply yet: break leaves the switch, so
                            // the rows are dropped and mPageNum1 is not advanced.
                            if (listBeansShop == null) {
                                break;
                            }
                            // Paging works as in the store branch: the counter moves only when
                            // rows arrive, and an empty page leaves it for the next attempt.
                            if (listmore.size()!=0){
                                listBeansShop.addAll(listmore);
                                storeGoodsAdapter.notifyDataSetChanged();
                                mPageNum1++;
                            }else {
                                Toast.makeText(StoreSeachActivity.this,"没有更多了",Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            ToastUtil.showShortToast(response.get().getString("message"));
                            mPullToRefresh1.showView(3);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    // In this class only getShop and getShopmore queue requests with this
                    // listener, using tags 3 and 4.
                    throw new IllegalStateException("Unexpected value: " + what);
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            mPullToRefresh1.showView(3);
        }

        @Override
        public void onFinish(int what) {
            mPullToRefresh1.finishRefresh();
            mPullToRefresh1.finishLoadMore();
        }
    };



    private void getStore() {
        // This request always asks for page 1, so the counter is reset here and the next load-more
        // continues from page 2.
        mPageNum=2;
        //商店请求
        request = NoHttp.createJsonObjectRequest(Url.AUTHORNO, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("userId", Sphelper.getString(this, "userId", "user_id"));
        request.add("page", 1);
        request.add("cityCode",Sphelper.getString(this, "NowLocationCode", "nowlocationcode"));
        request.add("longitude", longitude);
        request.add("latitude", latitude);
        // The query is read from the box at send time and trimmed; the store endpoint takes it as
        // searchName, the goods endpoint as name.
        request.add("searchName", mEdSousuo.getText().toString().trim());
        // Tag 1 routes the reply to the page-1 branch of responseListener.
        mQueue.add(1, request, responseListener);
    }

    private void getStoremore() {//商店列表加载更多
        request = NoHttp.createJsonObjectRequest(Url.AUTHORNO, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("userId", Sphelper.getString(this, "userId", "user_id"));
        // Uses the current counter without changing it; a what-2 reply with rows moves it forward.
        request.add("page", mPageNum);
        request.add("cityCode",Sphelper.getString(this, "NowLocationCode", "nowlocationcode"));
        request.add("longitude",longitude);
        request.add("latitude", latitude);
        request.add("searchName", mEdSousuo.getText().toString().trim());

        // Tag 2 routes the reply to the append branch, which needs listBeans from a prior what-1
        // reply.
        mQueue.add(2, request, responseListener);
    }

    private void getShop() {
        // Always asks for goods page 1, so the goods counter is reset to 2 for the next load-more.
        mPageNum1=2;
        //商品请求
        request = NoHttp.createJsonObjectRequest(Url.SeachShopList, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("userId", Sphelper.getString(this, "userId", "user_id"));
        request.add("page", 1);
        request.add("cityCode",Sphelper.getString(this, "NowLocationCode", "nowlocationcode"));
        request.add("longitude", longitude);
        request.add("latitude", latitude);
        request.add("name", mEdSousuo.getText().toString().trim());
        // Tag 3 routes the reply to the page-1 branch of responseListener1.
        mQueue.add(3, request, responseListener1);
    }

    private void getShopmore() {//商品列表加载更多
        request = NoHttp.createJsonObjectRequest(Url.SeachShopList, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("userId", Sphelper.getString(this, "userId", "user_id"));
        // Uses mPageNum1 as it stands; only a what-4 reply with rows increments it.
        request.add("page", mPageNum1);
        request.add("cityCode",Sphelper.getString(this, "NowLocationCode", "nowlocationcode"));
        request.add("longitude",longitude);
        request.add("latitude", latitude);
        request.add("name", mEdSousuo.getText().toString().trim());

        // Tag 4 routes the reply to the append branch, which needs listBeansShop from a prior
        // what-3 reply.
        mQueue.add(4, request, responseListener1);
    }

}
