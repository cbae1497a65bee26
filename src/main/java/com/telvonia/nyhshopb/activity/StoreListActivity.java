/*
 * Shows a list of stores fetched from the server for the current location, sorted by one of four
 * tabs, with a banner above it. Startup asks LocationUtil for a fix, and its success callback
 * stores the coordinates and posts the first page, while a banner request goes out at the same
 * time. Each tab keeps its own sort direction; tapping a tab only opens the direction popup, and
 * choosing a direction fetches page 1 again. All requests share one NoHttp queue and one listener
 * that branches on the request tag: 1 replaces the list, 2 appends a later page and 3 fills the
 * banner. Pull-to-refresh and load-more reuse the same tab and direction state, and send nothing
 * until both coordinates are non-zero.
 */
package com.telvonia.nyhshopb.activity;

import android.graphics.Color;
import android.location.Address;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.adapter.StoreSeachAdapter;
import com.telvonia.nyhshopb.base.MyApplication;
import com.telvonia.nyhshopb.bean.BannerListBean;
import com.telvonia.nyhshopb.bean.StoreListBean;
import com.telvonia.nyhshopb.fragment.StoreListFragment;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.ui.GlideImageLoader;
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
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sort state lives in xuanze (which tab) plus one direction field per tab, so switching tabs
 * brings back the direction last chosen on that tab. Paging state lives in mPageNum, and the shown
 * rows live in listBeans.
 */
public class StoreListActivity extends AppCompatActivity implements View.OnClickListener {

    private Fragment mContent;
    private StoreListFragment storeFragment;

    private FrameLayout mFlContent;
    private ImageView iv_banner;
    private Banner mBanner;
    private LinearLayout ll_view;
    private ScrollView sc_view;
    private View tv1, tv2, tv3, tv4;
    private TextView paixu, paixu1;
    private ImageView mIvBack;
    private LinearLayout mZhongheImg, mZhongheImg1, mXiaoliangImg, mXiaoliangImg1;
    private LinearLayout mJuliImg, mJuliImg1, mPingfenImg, mPingfenImg1;
    private TextView mTvZhonghe, mTvXiaoliang, mTvJuli, mTvPingfen;
    private RecyclerView mRecyclerView;
    /**
     * Backing list handed to the adapter. A tag-1 reply replaces it with a new list, and a tag-2
     * reply appends to it in place and then notifies the adapter.
     */
    private List<StoreListBean.PageBean.ListBean> listBeans;
    private PullToRefreshLayoutRewrite mPullToRefresh;
    private StoreSeachAdapter storeSeachAdapter;
    private LinearLayout mLlPaixu;
    /**
     * Zero in either coordinate means no location fix yet. Every fetch path except the location
     * callback checks this before sending a store request.
     */
    private double longitude = 0;
    private double latitude = 0;
    /**
     * Sort direction for tab 0, and xu1 to xu3 hold it for tabs 1 to 3. Each is 1 after tv_paixu
     * is tapped on its tab and 0 after tv_paixu1 is tapped, and it starts at 1. The value is sent
     * as the "type" parameter.
     */
    private int xu = 1;
    private int xu1 = 1;
    private int xu2 = 1;
    private int xu3 = 1;
    /**
     * Selected tab, 0 to 3, set by the four tab clicks in onClick. It picks which direction field
     * is read or written, and it is sent as "sortType".
     */
    private int xuanze = 0;

    //定位回调
    private LocationUtil.Callback callback = new LocationUtil.Callback() {
        @Override
        public void success(Address address) {
            longitude = address.getLongitude();
            latitude = address.getLatitude();
            // The first store page is requested here rather than in onCreate, since it needs the
            // coordinates. It passes the direction of whichever tab xuanze holds at that moment.
            getStore(xuanze == 1 ? xu1 : xuanze == 2 ? xu2 : xuanze == 3 ? xu3 : xu);//定位成功

        }

        @Override
        public void fail(String erroInfo) {
            //定位失败
            Log.d("location", "fail: ");
            ToastUtil.showShortToast("定位失败");

        }
    };
    /**
     * One queue for the whole screen, created in onCreate before any request can be added and
     * stopped in onDestroy.
     */
    private RequestQueue mQueue;
    /**
     * Number of the next page that load-more will ask for. getStore always asks for page 1, so the
     * next page is 2. Refresh and direction changes set this back to 2, and a non-empty tag-2
     * reply adds one. For example, after page 1 a load-more asks for page 2; if that reply has
     * rows this becomes 3, but if it is empty it stays at 2 and the same page is asked for next
     * time.
     */
    private int mPageNum = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list);
        // The queue must exist before setLocation, because the location callback may add a request
        // to it.
        mQueue = NoHttp.newRequestQueue();
        MyApplication.getInstance().addActivity(this);
            // Sets the status bar colour with dark icons and makes the layout fit below the system
            // bars.
            ImmersionBar.with(this)
                    .statusBarColor(R.color.reitui_color)
                    .statusBarDarkFont(true, 0.2f)
                    .fitsSystemWindows(true)
                    .init();

        // Views must be bound before the location fix or the banner reply can arrive, since both
        // replies write into them.
        initView();
        setLocation();
        getBanner();
    }

    private void initView() {


        mIvBack = (ImageView) findViewById(R.id.iv_back);
        iv_banner = findViewById(R.id.iv_banner);
        mBanner = findViewById(R.id.banner);
        mTvJuli = (TextView) findViewById(R.id.tv_juli);
        mLlPaixu = (LinearLayout) findViewById(R.id.ll_paixu);
        ll_view = findViewById(R.id.ll_view);
        mTvPingfen = (TextView) findViewById(R.id.tv_pingfen);
        sc_view = findViewById(R.id.sc_view);
        mFlContent = findViewById(R.id.fl_content);
        paixu = findViewById(R.id.tv_paixu);
        paixu1 = findViewById(R.id.tv_paixu1);
        mIvBack.setOnClickListener(this);
        LinearLayout zhongheLin = (LinearLayout) findViewById(R.id.zhonghe_lin);
        LinearLayout xiaoliangLin = (LinearLayout) findViewById(R.id.xiaoliang_lin);
        LinearLayout juliLin = (LinearLayout) findViewById(R.id.juli_lin);
        LinearLayout pingfenLin = (LinearLayout) findViewById(R.id.pingfen_lin);
        mZhongheImg = (LinearLayout) findViewById(R.id.zhonghe_img);
        mZhongheImg1 = (LinearLayout) findViewById(R.id.zhonghe_img1);
        mXiaoliangImg = (LinearLayout) findViewById(R.id.xiaoliang_img);
        mXiaoliangImg1 = (LinearLayout) findViewById(R.id.xiaoliang_img1);
        mJuliImg = (LinearLayout) findViewById(R.id.juli_img);
        mJuliImg1 = (LinearLayout) findViewById(R.id.juli_img1);
        mPingfenImg = (LinearLayout) findViewById(R.id.pingfen_img);
        mPingfenImg1 = (LinearLayout) findViewById(R.id.pingfen_img1);
        mTvZhonghe = (TextView) findViewById(R.id.tv_zhonghe);
        zhongheLin.setOnClickListener(this);
        mTvXiaoliang = (TextView) findViewById(R.id.tv_xiaoliang);
        xiaoliangLin.setOnClickListener(this);
        juliLin.setOnClickListener(this);
        pingfenLin.setOnClickListener(this);
        paixu.setOnClickListener(this);
        paixu1.setOnClickListener(this);
        tv1 = findViewById(R.id.tv_1);
        tv2 = findViewById(R.id.tv_2);
        tv3 = findViewById(R.id.tv_3);
        tv4 = findViewById(R.id.tv_4);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Scrolling is left to the surrounding ScrollView so the list scrolls together with the
        // banner.
        mRecyclerView.setNestedScrollingEnabled(false);
        mPullToRefresh = (PullToRefreshLayoutRewrite) findViewById(R.id.pull_to_refresh);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Any scroll of the outer view closes the sort-direction popup.
        sc_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                boolean shown = mLlPaixu.isShown();
                if (shown) {
                    mLlPaixu.setVisibility(View.GONE);
                }
            }
        });

        // Both callbacks send the direction that belongs to the selected tab. With no location fix
        // yet, neither sends anything.
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // A refresh shows page 1 again, so the next load-more must ask for page 2.
                mPageNum = 2;
                if (longitude != 0 && latitude != 0) {
                    if (xuanze == 0) {
                        getStore(xu);
                    } else if (xuanze == 1) {
                        getStore(xu1);
                    } else if (xuanze == 2) {
                        getStore(xu2);
                    } else if (xuanze == 3) {
                        getStore(xu3);
                    }
                }


            }

            @Override
            public void loadMore() {
                if (longitude != 0 && latitude != 0) {
                    if (xuanze == 0) {
                        getStoreMore(xu);
                    } else if (xuanze == 1) {
                        getStoreMore(xu1);
                    } else if (xuanze == 2) {
                        getStoreMore(xu2);
                    } else if (xuanze == 3) {
                        getStoreMore(xu3);
                    }
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        // Closes the popup on every click. The four tab cases open it again with their own labels,
        // so tapping a direction or the back button leaves it closed.
        mLlPaixu.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.zhonghe_lin:
                mTvZhonghe.setTextColor(getResources().getColor(R.color.gray_yellow));
                mTvXiaoliang.setTextColor(getResources().getColor(R.color.white));
                mTvJuli.setTextColor(getResources().getColor(R.color.white));
                mTvPingfen.setTextColor(getResources().getColor(R.color.white));
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.INVISIBLE);
                tv3.setVisibility(View.INVISIBLE);
                tv4.setVisibility(View.INVISIBLE);
                mZhongheImg.setBackgroundResource(R.drawable.sanjiao_zheng_yellow);
                mZhongheImg1.setBackgroundResource(R.drawable.sanjiao_dao_yellow);
                mXiaoliangImg.setBackgroundResource(R.drawable.sanjiao_zheng);
                mXiaoliangImg1.setBackgroundResource(R.drawable.sanjiao_dao);
                mJuliImg.setBackgroundResource(R.drawable.sanjiao_zheng);
                mJuliImg1.setBackgroundResource(R.drawable.sanjiao_dao);
                mPingfenImg.setBackgroundResource(R.drawable.sanjiao_zheng);
                mPingfenImg1.setBackgroundResource(R.drawable.sanjiao_dao);
                // Tapping a tab only selects it and shows the popup; nothing is fetched until a
                // direction is picked.
                xuanze = 0;
                // The direction already stored for this tab is drawn darker (#333333) and the
                // other one lighter (#999999). With xu = 0 the tv_paixu1 option is dark; otherwise
                // tv_paixu is.
                if (xu == 0) {
                    paixu.setTextColor(Color.parseColor("#999999"));
                    paixu1.setTextColor(Color.parseColor("#333333"));
                } else {
                    paixu.setTextColor(Color.parseColor("#333333"));
                    paixu1.setTextColor(Color.parseColor("#999999"));
                }
                mLlPaixu.setVisibility(View.VISIBLE);
                paixu.setText("由高到低");
                paixu1.setText("由低到高");
                break;

            case R.id.xiaoliang_lin:
                mTvZhonghe.setTextColor(getResources().getColor(R.color.white));
                mTvXiaoliang.setTextColor(getResources().getColor(R.color.gray_yellow));
                mTvJuli.setTextColor(getResources().getColor(R.color.white));
                mTvPingfen.setTextColor(getResources().getColor(R.color.white));
                tv1.setVisibility(View.INVISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.INVISIBLE);
                tv4.setVisibility(View.INVISIBLE);
                mXiaoliangImg.setBackgroundResource(R.drawable.sanjiao_zheng_yellow);
                mXiaoliangImg1.setBackgroundResource(R.drawable.sanjiao_dao_yellow);
                mZhongheImg.setBackgroundResource(R.drawable.sanjiao_zheng);
                mZhongheImg1.setBackgroundResource(R.drawable.sanjiao_dao);
                mJuliImg.setBackgroundResource(R.drawable.sanjiao_zheng);
                mJuliImg1.setBackgroundResource(R.drawable.sanjiao_dao);
                mPingfenImg.setBackgroundResource(R.drawable.sanjiao_zheng);
                mPingfenImg1.setBackgroundResource(R.drawable.sanjiao_dao);
                xuanze = 1;
                if (xu1 == 0) {
                    paixu.setTextColor(Color.parseColor("#999999"));
                    paixu1.setTextColor(Color.parseColor("#333333"));
                } else {
                    paixu.setTextColor(Color.parseColor("#333333"));
                    paixu1.setTextColor(Color.parseColor("#999999"));
                }
                mLlPaixu.setVisibility(View.VISIBLE);
                paixu.setText("由高到低");
                paixu1.setText("由低到高");

                break;

            case R.id.juli_lin:
                mTvZhonghe.setTextColor(getResources().getColor(R.color.white));
                mTvXiaoliang.setTextColor(getResources().getColor(R.color.white));
                mTvJuli.setTextColor(getResources().getColor(R.color.gray_yellow));
                mTvPingfen.setTextColor(getResources().getColor(R.color.white));
                tv1.setVisibility(View.INVISIBLE);
                tv2.setVisibility(View.INVISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv4.setVisibility(View.INVISIBLE);
                mJuliImg.setBackgroundResource(R.drawable.sanjiao_zheng_yellow);
                mJuliImg1.setBackgroundResource(R.drawable.sanjiao_dao_yellow);
                mXiaoliangImg.setBackgroundResource(R.drawable.sanjiao_zheng);
                mXiaoliangImg1.setBackgroundResource(R.drawable.sanjiao_dao);
                mZhongheImg.setBackgroundResource(R.drawable.sanjiao_zheng);
                mZhongheImg1.setBackgroundResource(R.drawable.sanjiao_dao);
                mPingfenImg.setBackgroundResource(R.drawable.sanjiao_zheng);
                mPingfenImg1.setBackgroundResource(R.drawable.sanjiao_dao);
                xuanze = 2;
                if (xu2 == 0) {
                    paixu.setTextColor(Color.parseColor("#999999"));
                    paixu1.setTextColor(Color.parseColor("#333333"));
                } else {
                    paixu.setTextColor(Color.parseColor("#333333"));
                    paixu1.setTextColor(Color.parseColor("#999999"));
                }
                mLlPaixu.setVisibility(View.VISIBLE);
                // The distance tab uses different labels, but tv_paixu still stores 1 and
                // tv_paixu1 still stores 0.
                paixu.setText("由远到近");
                paixu1.setText("由近到远");
                break;

            case R.id.pingfen_lin:
                mTvZhonghe.setTextColor(getResources().getColor(R.color.white));
                mTvXiaoliang.setTextColor(getResources().getColor(R.color.white));
                mTvJuli.setTextColor(getResources().getColor(R.color.white));
                mTvPingfen.setTextColor(getResources().getColor(R.color.gray_yellow));
                tv1.setVisibility(View.INVISIBLE);
                tv2.setVisibility(View.INVISIBLE);
                tv3.setVisibility(View.INVISIBLE);
                tv4.setVisibility(View.VISIBLE);
                mPingfenImg.setBackgroundResource(R.drawable.sanjiao_zheng_yellow);
                mPingfenImg1.setBackgroundResource(R.drawable.sanjiao_dao_yellow);
                mXiaoliangImg.setBackgroundResource(R.drawable.sanjiao_zheng);
                mXiaoliangImg1.setBackgroundResource(R.drawable.sanjiao_dao);
                mJuliImg.setBackgroundResource(R.drawable.sanjiao_zheng);
                mJuliImg1.setBackgroundResource(R.drawable.sanjiao_dao);
                mZhongheImg.setBackgroundResource(R.drawable.sanjiao_zheng);
                mZhongheImg1.setBackgroundResource(R.drawable.sanjiao_dao);
                xuanze = 3;
                if (xu3 == 0) {
                    paixu.setTextColor(Color.parseColor("#999999"));
                    paixu1.setTextColor(Color.parseColor("#333333"));
                } else {
                    paixu.setTextColor(Color.parseColor("#333333"));
                    paixu1.setTextColor(Color.parseColor("#999999"));
                }
                mLlPaixu.setVisibility(View.VISIBLE);
                paixu.setText("由高到低");
                paixu1.setText("由低到高");
                break;

            case R.id.tv_paixu:
                // A new direction starts paging over, because the first page is fetched again
                // below.
                mPageNum = 2;
                if (xuanze == 0) {
                    xu = 1;
                } else if (xuanze == 1) {
                    xu1 = 1;
                } else if (xuanze == 2) {
                    xu2 = 1;
                } else if (xuanze == 3) {
                    xu3 = 1;
                }
                startqe();
                break;
            // Mirror of the case above, storing 0 as the direction of the selected tab.
            case R.id.tv_paixu1:
                mPageNum = 2;
                if (xuanze == 0) {
                    xu = 0;
                } else if (xuanze == 1) {
                    xu1 = 0;
                } else if (xuanze == 2) {
                    xu2 = 0;
                } else if (xuanze == 3) {
                    xu3 = 0;
                }
                startqe();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Public entry that starts the one location request made by this screen. The result arrives
     * asynchronously through callback.
     */
    public void setLocation() {
        LocationUtil.getInstance().startLocation(callback);

    }

    /**
     * Fetches page 1 with the selected tab's direction, if coordinates are known, and then
     * highlights that tab's title. The colours are set even when no request is sent.
     */
    private void startqe() {
        if (xuanze == 0) {
            if (longitude != 0 && latitude != 0) {
                getStore(xu);
            }
            mTvZhonghe.setTextColor(getResources().getColor(R.color.gray_yellow));
            mTvJuli.setTextColor(getResources().getColor(R.color.white));
            mTvPingfen.setTextColor(getResources().getColor(R.color.white));
            mTvXiaoliang.setTextColor(getResources().getColor(R.color.white));
        } else if (xuanze == 1) {
            if (longitude != 0 && latitude != 0) {
                getStore(xu1);
            }
            mTvXiaoliang.setTextColor(getResources().getColor(R.color.gray_yellow));
            mTvJuli.setTextColor(getResources().getColor(R.color.white));
            mTvPingfen.setTextColor(getResources().getColor(R.color.white));
            mTvZhonghe.setTextColor(getResources().getColor(R.color.white));
        } else if (xuanze == 2) {
            if (longitude != 0 && latitude != 0) {
                getStore(xu2);
            }
            mTvXiaoliang.setTextColor(getResources().getColor(R.color.white));
            mTvJuli.setTextColor(getResources().getColor(R.color.gray_yellow));
            mTvPingfen.setTextColor(getResources().getColor(R.color.white));
            mTvZhonghe.setTextColor(getResources().getColor(R.color.white));
        } else if (xuanze == 3) {
            if (longitude != 0 && latitude != 0) {
                getStore(xu3);
            }
            mTvXiaoliang.setTextColor(getResources().getColor(R.color.white));
            mTvJuli.setTextColor(getResources().getColor(R.color.white));
            mTvPingfen.setTextColor(getResources().getColor(R.color.gray_yellow));
            mTvZhonghe.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Holds only the most recently built request; each of the three builders overwrites it before
     * adding to the queue.
     */
    private Request<JSONObject> request;

    /**
     * Shared by all requests; the "what" tag given to mQueue.add decides the branch.
     */
    OnResponseListener<JSONObject> responseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            Log.e("登录请求数据44444", String.valueOf(what));
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // A single Gson instance is built per reply and used by whichever branch runs.
            Gson gson = new Gson();
            switch (what) {
                case 1:
                    Log.e("登录请求数据44444", String.valueOf(response));
                    try {
                        // The server's "code" field decides success; only 1 is treated as success,
                        // and any other value shows the server's "message" text.
                        int code = response.get().getInt("code");
                        if (code == 1) {
                            // Both indicators are stopped because a tag-1 reply can come from a
                            // pull-to-refresh or from the first load.
                            mPullToRefresh.finishRefresh();
                            mPullToRefresh.finishLoadMore();
                            StoreListBean storeListBean = gson.fromJson(response.get().toString(), StoreListBean.class);
                            listBeans = storeListBean.getPage().getList();
                            // A new adapter is built over the new list each time, so the tag-2
                            // branch, which appends, notifies whichever adapter is current.
                            storeSeachAdapter = new StoreSeachAdapter(listBeans, StoreListActivity.this);
                            mRecyclerView.setAdapter(storeSeachAdapter);
                        } else {
                            ToastUtil.showShortToast(response.get().getString("message"));
                            // Switches the refresh layout to its view state 3 when the server
                            // reports a non-success code.
                            mPullToRefresh.showView(3);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                // Reply to getStoreMore. Rows go onto the existing list, so the earlier pages stay
                // on screen.
                case 2:
                    Log.e("登录请求数据44444", String.valueOf(response));
                    try {
                        int code = response.get().getInt("code");
                        if (code == 1) {
                            mPullToRefresh.finishRefresh();
                            mPullToRefresh.finishLoadMore();
                            StoreListBean storeListBean = gson.fromJson(response.get().toString(), StoreListBean.class);
                            List<StoreListBean.PageBean.ListBean> list = storeListBean.getPage().getList();
                            // Appends to the list that case 1 set; without a first page there is
                            // nothing to append to, and the reply is dropped.
                            if (listBeans == null) {
                                break;
                            }
                            // An empty page means the end of the list. The counter is not
                            // advanced, and a toast tells the user there is no more.
                            if (list.size() != 0) {
                                listBeans.addAll(list);
                                storeSeachAdapter.notifyDataSetChanged();
                                mPageNum++;
                            } else {
                                Toast.makeText(StoreListActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            ToastUtil.showShortToast(response.get().getString("message"));
                            mPullToRefresh.showView(3);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                // Reply to getBanner. The first image also goes into the single iv_banner view,
                // and all images go into the cycling mBanner.
                case 3:
                    Log.e("登录请求数据44444", String.valueOf(response));
                    try {
                        int code = response.get().getInt("code");
                        if (code == 1) {
                            List<BannerListBean.DataBean> data = gson.fromJson(response.get().toString(),
                                    BannerListBean.class).getData();
                            List<String> images = new ArrayList<>();
                            // Guards data.get(0) against an empty banner list.
                            if(data.size() != 0){
                                Glide.with(StoreListActivity.this).load(data.get(0).getIconAddr())
                                        .into(iv_banner);
                            }
                            for (int i = 0; i < data.size(); i++) {
                                images.add(data.get(i).getIconAddr());
                            }
                            mBanner.setImageLoader(new GlideImageLoader());
                            // Each slide stays for 2000 ms before the next one.
                            mBanner.setDelayTime(2000);
                            mBanner.setImages(images);
                            // The banner is started only when there is at least one image; with
                            // none it stays idle.
                            if(images.size() != 0){
                                mBanner.start();
                            }
                        } else {
                            ToastUtil.showShortToast(response.get().getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;


            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // Only the store requests stop the refresh indicators and show a toast. A failed
            // banner request (tag 3) leaves the banner empty and shows nothing.
            if (what == 1 || what == 2) {
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                ToastUtil.showShortToast("加载失败");
            }
        }

        @Override
        public void onFinish(int what) {
            //加载完成
        }
    };

    /**
     * Builds and queues a first-page store request tagged 1. The parameter shadows the tab-0 field
     * and carries the direction of whichever tab is passed in.
     */
    private void getStore(int xu) {
        request = NoHttp.createJsonObjectRequest(Url.SHOPTOPICREF, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(StoreListActivity.this, "Token", "token"));
        // Always page 1; deeper pages go through getStoreMore with mPageNum.
        request.add("page", 1);
        request.add("topicId", 1);
        // The city code and the JWTToken header are read through Sphelper on every call, so a
        // newly stored value is used by the next request.
        request.add("cityCode", Sphelper.getString(StoreListActivity.this, "NowLocationCode", "nowlocationcode"));
        // Sends the selected tab index directly, so the tab order 0 to 3 must match what the
        // server expects for this field.
        request.add("sortType", xuanze);
        request.add("longitude", longitude);
        request.add("latitude", latitude);
        request.add("type", xu);

        // Tag 1 sends the reply to the branch that replaces the list.
        mQueue.add(1, request, responseListener);
    }


    /**
     * Same request as getStore but for page mPageNum with a userId value, and tagged 2 so the
     * reply is appended.
     */
    private void getStoreMore(int xu) {
        request = NoHttp.createJsonObjectRequest(Url.SHOPTOPICREF, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(StoreListActivity.this, "Token", "token"));
        request.add("userId", Sphelper.getString(StoreListActivity.this, "userId", "user_id"));
        request.add("page", mPageNum);
        request.add("topicId", 1);
        request.add("cityCode", Sphelper.getString(StoreListActivity.this, "NowLocationCode", "nowlocationcode"));
        request.add("sortType", xuanze);
        request.add("longitude", longitude);
        request.add("latitude", latitude);
        request.add("type", xu);

        mQueue.add(2, request, responseListener);
    }

    /**
     * Asks for the banner images with a fixed id of 1; this is the only request sent without the
     * JWTToken header.
     */
    private void getBanner() {
        request = NoHttp.createJsonObjectRequest(Url.BARTERSHOPTOPIC, RequestMethod.POST);
        request.add("id", 1);
        mQueue.add(3, request, responseListener);
    }





    @Override
    protected void onDestroy() {
        // Teardown order: the location callback is removed first, so a late fix cannot queue a new
        // request, then pending requests are cancelled and the queue is stopped.
        super.onDestroy();
        LocationUtil.getInstance().removeCallBack(callback);
        mQueue.cancelAll();
        mQueue.stop();
    }
}
