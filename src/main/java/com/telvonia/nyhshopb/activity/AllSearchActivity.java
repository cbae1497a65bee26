/*
 * Shows a category's items as a paged list that the server sorts by one of four criteria, and each
 * criterion keeps its own high-to-low or low-to-high direction. At startup the activity asks for
 * location permission. The first location fix stores the coordinates and sends the first page-one
 * request. Until both coordinates are nonzero, refresh, sort changes and load-more send nothing.
 * Tapping a criterion tab only marks it and opens the direction panel; picking a direction calls
 * startqe, which reloads page one. Both request paths share one queue and one listener, which
 * reads the what code: 1 replaces the list and adapter, 2 appends rows and advances mPageNum.
 */
package com.telvonia.nyhshopb.activity;

import android.Manifest;
import android.graphics.Color;
import android.location.Address;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.adapter.ClassSeachAdapter;
import com.telvonia.nyhshopb.base.MyApplication;
import com.telvonia.nyhshopb.bean.ClassSearchBean;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.LocationUtil;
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

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索结果
 */
public class AllSearchActivity extends AppCompatActivity implements View.OnClickListener {

    private LocationUtil locationUtil;
    private ClassSeachAdapter storeSeachAdapter;
    private PullToRefreshLayoutRewrite mPullToRefresh;
    /**
     * Rows shown by the adapter. This stays null until the first page-one success, and
     * getStoreMore checks that to fall back to a page-one load. Load-more appends into this same
     * list object, which the adapter also holds.
     */
    private List<ClassSearchBean.DataBean.ListBean> listBeans;
    private RequestQueue mQueue;
    /**
     * Most recently built request; each getStore or getStoreMore call overwrites it.
     */
    private Request<JSONObject> request;
    /**
     * Zero means no location fix yet. Every request path checks both coordinates against zero
     * before sending anything.
     */
    private double longitude = 0;
    private double latitude = 0;
    /**
     * Direction for criterion 0, sent as "type": 1 after tapping tv_paixu, 0 after tv_paixu1. xu1,
     * xu2 and xu3 hold the same for criteria 1, 2 and 3, so each criterion remembers its own
     * direction across tab switches.
     */
    private int xu = 1;
    private int xu1 = 1;
    private int xu2 = 1;
    private int xu3 = 1;
    /**
     * Selected criterion, 0 to 3. It is sent as "sortType" and also picks which of xu to xu3
     * supplies the direction.
     */
    private int xuanze = 0;

    private TextView mTvZhonghe;
    private TextView mTvXiaoliang;
    private TextView mTvJuli;
    private TextView mTvPingfen;
    private RecyclerView mRecyclerView;
    private LinearLayout mLlPaixu;
    private LinearLayout mZongheLln;
    private LinearLayout mZongheImg;
    private LinearLayout mZongheImg1;
    private LinearLayout mxiaoliangLin;
    private LinearLayout mxiaoliangImg;
    private LinearLayout mxiaoliangImg1;
    private LinearLayout mjuliLin;
    private LinearLayout mjuliImg;
    private LinearLayout mjuliImg1;
    private LinearLayout mpingfenLin;
    private LinearLayout mpingfenImg;
    private LinearLayout mpingfenImg1;

    private TextView paixu;
    private TextView paixu1;
    private LinearLayout iv_back;
    private TextView mTvTitle;

    /**
     * Runs after location permission is granted. A non-null address stores its coordinates and
     * loads page one, passing xu as the direction while sortType comes from the current xuanze.
     */
    private LocationUtil.Callback callback = new LocationUtil.Callback() {
        @Override
        public void success(Address address) {
            if (address != null) {
                longitude = address.getLongitude();
                latitude = address.getLatitude();
                getStore(xu);
            }else {
                ToastUtil.showShortToast("定位失败");
            }
        }

        @Override
        public void fail(String error) {
            ToastUtil.showShortToast("定位失败");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar_recyclerview_layout1);
        // The queue must exist before setLocation, because the location callback and the refresh
        // handlers send through it.
        mQueue = NoHttp.newRequestQueue();
        StatusBarCompat.compat(this, Color.WHITE);
        StatusBarCompat.setStatusBar(Color.WHITE, this);
        MyApplication.getInstance().addActivity(AllSearchActivity.this);

        initView();

        // Location is requested last so that the views touched by the callback and the response
        // listener are already bound.
        setLocation();
    }
  /**
   * Page number the next load-more asks for. Page one always comes from getStore, so this is reset
   * to 2 on every reload. It rises by one only when a load-more returns rows: after page one and
   * two non-empty load-mores it is 4. An empty page leaves it unchanged, so the same page is asked
   * again.
   */
  private int mPageNum = 2;
    private void initView() {
        mZongheLln = findViewById(R.id.zonghe_lin);
        mZongheImg = findViewById(R.id.zonghe_img);
        mZongheImg1 = findViewById(R.id.zonghe_img1);

        mxiaoliangLin = findViewById(R.id.xiaoliang_lin);
        mxiaoliangImg = findViewById(R.id.xiaoliang_img);
        mxiaoliangImg1 = findViewById(R.id.xiaoliang_img1);

        mjuliLin = findViewById(R.id.juli_lin);
        mjuliImg = findViewById(R.id.juli_img);
        mjuliImg1 = findViewById(R.id.juli_img1);

        mpingfenLin = findViewById(R.id.pingfen_lin);
        mpingfenImg = findViewById(R.id.pingfen_img);
        mpingfenImg1 = findViewById(R.id.pingfen_img1);

        paixu = (TextView) findViewById(R.id.tv_paixu);
        iv_back = findViewById(R.id.iv_back);

        paixu1 = (TextView) findViewById(R.id.tv_paixu1);
        mTvTitle = findViewById(R.id.tv_title);

        mTvZhonghe = findViewById(R.id.tv_zhonghe);
        mZongheLln.setOnClickListener(this);

        mTvXiaoliang = findViewById(R.id.tv_xiaoliang);
        mxiaoliangLin.setOnClickListener(this);

        mTvJuli = findViewById(R.id.tv_juli);
        mjuliLin.setOnClickListener(this);

        mTvPingfen = findViewById(R.id.tv_pingfen);
        mpingfenLin.setOnClickListener(this);

        paixu.setOnClickListener(this);
        paixu1.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        mLlPaixu = findViewById(R.id.ll_paixu);
        mRecyclerView = findViewById(R.id.recycler_view);

        // Title comes from the launching intent's "title" extra.
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mPullToRefresh = (PullToRefreshLayoutRewrite) findViewById(R.id.pull_to_refresh);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //滑动的时候排序需要隐藏
                if (mLlPaixu.isShown()){
                    mLlPaixu.setVisibility(View.GONE);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        //刷新加载事件
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            //刷新
            @Override
            public void refresh() {
                // Reset before reloading so the first load-more after a refresh asks for page 2
                // again.
                mPageNum = 2 ;
                // Without coordinates no request is sent, so the spinner is stopped here rather
                // than by a response.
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

                } else {
                    mPullToRefresh.finishRefresh();
                }
            }

            //加载更多
            @Override
            public void loadMore() {
                // No request is made here until a fix exists. getStoreMore itself falls back to
                // page one if no list has loaded yet.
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
        // Each of the four criterion tabs turns its own label and arrow pair red, resets the other
        // three to the plain style, sets xuanze and opens the direction panel. None of them sends
        // a request.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.juli_lin:
                mTvJuli.setTextColor(getResources().getColor(R.color.red_sel));
                mjuliImg.setBackgroundResource(R.drawable.sanjiao_zheng_red);
                mjuliImg1.setBackgroundResource(R.drawable.sanjiao_dao_red);

                mTvZhonghe.setTextColor(getResources().getColor(R.color.text_color6));
                mZongheImg.setBackgroundResource(R.drawable.sanjiao_zheng);
                mZongheImg1.setBackgroundResource(R.drawable.sanjiao_dao);

                mTvXiaoliang.setTextColor(getResources().getColor(R.color.text_color6));
                mxiaoliangImg.setBackgroundResource(R.drawable.sanjiao_zheng);
                mxiaoliangImg1.setBackgroundResource(R.drawable.sanjiao_dao);

                mTvPingfen.setTextColor(getResources().getColor(R.color.text_color6));
                mpingfenImg.setBackgroundResource(R.drawable.sanjiao_zheng);
                mpingfenImg1.setBackgroundResource(R.drawable.sanjiao_dao);
                // Distance tab maps to criterion 2.
                xuanze = 2;
                // The option matching the stored direction is drawn dark (#333333) and the other
                // grey. With xu2 still at its default 1, tv_paixu is the dark one; after choosing
                // tv_paixu1 (xu2 = 0), reopening the panel darkens tv_paixu1.
                if (xu2 == 0) {
                    paixu.setTextColor(Color.parseColor("#999999"));
                    paixu1.setTextColor(Color.parseColor("#333333"));
                } else {
                    paixu.setTextColor(Color.parseColor("#333333"));
                    paixu1.setTextColor(Color.parseColor("#999999"));

                }

                mLlPaixu.setVisibility(View.VISIBLE);


                // The labels are rewritten on every tab tap because the zonghe tab puts different
                // text into these same two views.
                paixu.setText("由高到低");
                paixu1.setText("由低到高");


                break;
            case R.id.pingfen_lin:
                mTvPingfen.setTextColor(getResources().getColor(R.color.red_sel));
                mpingfenImg.setBackgroundResource(R.drawable.sanjiao_zheng_red);
                mpingfenImg1.setBackgroundResource(R.drawable.sanjiao_dao_red);

                mTvJuli.setTextColor(getResources().getColor(R.color.text_color6));
                mjuliImg.setBackgroundResource(R.drawable.sanjiao_zheng);
                mjuliImg1.setBackgroundResource(R.drawable.sanjiao_dao);

                mTvZhonghe.setTextColor(getResources().getColor(R.color.text_color6));
                mZongheImg.setBackgroundResource(R.drawable.sanjiao_zheng);
                mZongheImg1.setBackgroundResource(R.drawable.sanjiao_dao);

                mTvXiaoliang.setTextColor(getResources().getColor(R.color.text_color6));
                mxiaoliangImg.setBackgroundResource(R.drawable.sanjiao_zheng);
                mxiaoliangImg1.setBackgroundResource(R.drawable.sanjiao_dao);

                // Rating tab maps to criterion 3.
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
                // A direction pick reloads from page one, so the paging counter starts over.
                mPageNum = 2 ;
                // Only the selected criterion's direction changes; the others keep their last
                // choice.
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
            case R.id.tv_paixu1:
                mPageNum = 2 ;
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
            case R.id.xiaoliang_lin:

                mTvXiaoliang.setTextColor(getResources().getColor(R.color.red_sel));
                mxiaoliangImg.setBackgroundResource(R.drawable.sanjiao_zheng_red);
                mxiaoliangImg1.setBackgroundResource(R.drawable.sanjiao_dao_red);

                mTvZhonghe.setTextColor(getResources().getColor(R.color.text_color6));
                mZongheImg.setBackgroundResource(R.drawable.sanjiao_zheng);
                mZongheImg1.setBackgroundResource(R.drawable.sanjiao_dao);

                mTvJuli.setTextColor(getResources().getColor(R.color.text_color6));
                mjuliImg.setBackgroundResource(R.drawable.sanjiao_zheng);
                mjuliImg1.setBackgroundResource(R.drawable.sanjiao_dao);

                mTvPingfen.setTextColor(getResources().getColor(R.color.text_color6));
                mpingfenImg.setBackgroundResource(R.drawable.sanjiao_zheng);
                mpingfenImg1.setBackgroundResource(R.drawable.sanjiao_dao);

                // Sales tab maps to criterion 1.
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
            case R.id.zonghe_lin:


                mTvZhonghe.setTextColor(getResources().getColor(R.color.red_sel));
                mZongheImg.setBackgroundResource(R.drawable.sanjiao_zheng_red);
                mZongheImg1.setBackgroundResource(R.drawable.sanjiao_dao_red);

                mTvXiaoliang.setTextColor(getResources().getColor(R.color.text_color6));
                mxiaoliangImg.setBackgroundResource(R.drawable.sanjiao_zheng);
                mxiaoliangImg1.setBackgroundResource(R.drawable.sanjiao_dao);

                mTvJuli.setTextColor(getResources().getColor(R.color.text_color6));
                mjuliImg.setBackgroundResource(R.drawable.sanjiao_zheng);
                mjuliImg1.setBackgroundResource(R.drawable.sanjiao_dao);

                mTvPingfen.setTextColor(getResources().getColor(R.color.text_color6));
                mpingfenImg.setBackgroundResource(R.drawable.sanjiao_zheng);
                mpingfenImg1.setBackgroundResource(R.drawable.sanjiao_dao);
                // Zonghe tab maps to criterion 0, the default before any tab is tapped.
                xuanze = 0;
                if (xu == 0) {
                    paixu.setTextColor(Color.parseColor("#999999"));
                    paixu1.setTextColor(Color.parseColor("#333333"));
                } else {
                    paixu.setTextColor(Color.parseColor("#333333"));
                    paixu1.setTextColor(Color.parseColor("#999999"));

                }

                mLlPaixu.setVisibility(View.VISIBLE);


                paixu.setText("评分由高到低");
                paixu1.setText("评分由低到高");

                break;
        }
    }

    /**
     * Asks for fine and coarse location; location starts only when isAll reports every requested
     * permission granted. A denial or a partial grant leaves both coordinates at zero, so no list
     * request is ever sent and refresh only stops its spinner.
     */
    public void setLocation() {
        XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            LocationUtil.getInstance().startLocation(callback);
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {

                    }
                });
    }

    /**
     * Closes the direction panel and reloads page one for the selected criterion with its stored
     * direction, but only if a fix exists. It then colors that criterion's label red (#FB3034) and
     * the other three grey, even when no reload happened. The arrow drawables are left as the tab
     * tap set them.
     */
    private void startqe() {
        mLlPaixu.setVisibility(View.GONE);
        //0.综合
        if (xuanze == 0) {
            if (longitude != 0 && latitude != 0) {
                getStore(xu);

            }

            mTvZhonghe.setTextColor(Color.parseColor("#FB3034"));
            mTvJuli.setTextColor(Color.parseColor("#666666"));
            mTvPingfen.setTextColor(Color.parseColor("#666666"));
            mTvXiaoliang.setTextColor(Color.parseColor("#666666"));

        }
        //1.销量
        else if (xuanze == 1) {
            if (longitude != 0 && latitude != 0) {
                getStore(xu1);
            }

            mTvXiaoliang.setTextColor(Color.parseColor("#FB3034"));
            mTvJuli.setTextColor(Color.parseColor("#666666"));
            mTvPingfen.setTextColor(Color.parseColor("#666666"));
            mTvZhonghe.setTextColor(Color.parseColor("#666666"));
        }
        //2.离我最近
        else if (xuanze == 2) {
            if (longitude != 0 && latitude != 0) {

                getStore(xu2);
            }

            mTvXiaoliang.setTextColor(Color.parseColor("#666666"));
            mTvJuli.setTextColor(Color.parseColor("#FB3034"));
            mTvPingfen.setTextColor(Color.parseColor("#666666"));
            mTvZhonghe.setTextColor(Color.parseColor("#666666"));
        } else if (xuanze == 3) {
            if (longitude != 0 && latitude != 0) {
                getStore(xu3);
            }

            mTvXiaoliang.setTextColor(Color.parseColor("#666666"));
            mTvJuli.setTextColor(Color.parseColor("#666666"));
            mTvPingfen.setTextColor(Color.parseColor("#FB3034"));
            mTvZhonghe.setTextColor(Color.parseColor("#666666"));
        }
    }

    //请求网络
    private void getStore(int xu) {
        // Always asks for page 1. The parameter xu, which shadows the field, supplies the
        // direction, while sortType is read from the xuanze field.
        request = NoHttp.createJsonObjectRequest(Url.BARTERGOODSCATEGORY, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("page", 1);
        // Category comes from the launching intent, with 0 if the extra is absent.
        request.add("categoryId", getIntent().getIntExtra("categoryId", 0));
        request.add("cityCode", Sphelper.getString(this, "NowLocationCode", "nowlocationcode"));
        request.add("sortType", xuanze);//对商品排序，1、销量 2、离我最近 3 评分最高
        request.add("longitude", longitude);
        request.add("latitude", latitude);
        request.add("type", xu);//排序形式
        // Cancelling everything queued first keeps an older page-one or load-more reply from
        // arriving after this reload and replacing or extending the new list.
        mQueue.cancelAll();
        mQueue.add(1, request, responseListener);
    }

    //更多数据请求
    private void getStoreMore(int xu) {
        // Before any page-one success there is no list or adapter to append to, so this loads page
        // one instead.
        if (listBeans == null) {
            getStore(xu);
            return;
        }
        request = NoHttp.createJsonObjectRequest(Url.BARTERGOODSCATEGORY, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        // Same parameters as getStore except the page, which comes from mPageNum.
        request.add("page", mPageNum);
        request.add("categoryId", getIntent().getIntExtra("categoryId", 0));
        request.add("cityCode", Sphelper.getString(this, "NowLocationCode", "nowlocationcode"));
        request.add("sortType", xuanze);//对商品排序，1、销量 2、离我最近 3 评分最高
        request.add("longitude", longitude);
        request.add("latitude", latitude);
        request.add("type", xu);//排序形式
        // Unlike getStore, nothing pending is cancelled here; what code 2 routes the reply to the
        // append branch of the listener.
        mQueue.add(2, request, responseListener);
    }

    //回调方法
    OnResponseListener<JSONObject> responseListener = new OnResponseListener<JSONObject>() {

        @Override
        public void onStart(int what) {
            // Only logs which request started.
            Log.e("登录请求数据44444", String.valueOf(what));
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            Gson gson = new Gson();
            switch (what) {
                case 1:
                    Log.e("登录请求数据44444", String.valueOf(response));
                    try {
                        // Code 1 counts as success. Any other code shows the server's message and
                        // switches the layout to showView(3).
                        if (response.get().getInt("code") == 1) {
                            mPullToRefresh.finishRefresh();
                            mPullToRefresh.finishLoadMore();
                            // Gson maps the whole body. A new adapter over the new list replaces
                            // the old one, so the view holds only page one.
                            ClassSearchBean diannearby = gson.fromJson(response.get().toString(), ClassSearchBean.class);
                            listBeans= diannearby.getData().getList();
                            storeSeachAdapter = new ClassSeachAdapter(listBeans, AllSearchActivity.this);
                            mRecyclerView.setAdapter(storeSeachAdapter);
                            // An empty page one switches the pull layout to showView(2).
                            if (listBeans.size()==0){
                                mPullToRefresh.showView(2);
                            }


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
                            // Only the list part of the reply is kept.
                            List<ClassSearchBean.DataBean.ListBean> diannearby = gson.fromJson(response.get().toString(), ClassSearchBean.class).getData().getList();
                            // An empty page ends paging for now. The counter stays put, so a later
                            // load-more asks for the same page.
                            if (diannearby.size() == 0) {
                                Toast.makeText(AllSearchActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                            } else {
                                // Rows go into the same list instance the current adapter was
                                // built on, so notifyDataSetChanged is enough to show them; the
                                // page counter advances only here.
                                listBeans.addAll(diannearby);
                                storeSeachAdapter.notifyDataSetChanged();
                                mPageNum ++;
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
            mPullToRefresh.finishRefresh();
            mPullToRefresh.finishLoadMore();
            ToastUtil.showShortToast("网络请求失败");
        }

        @Override
        public void onFinish(int what) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the location callback and then cancelling and stopping the queue keeps late
        // location or network results from reaching the destroyed activity's views.
        LocationUtil.getInstance().removeCallBack(callback);
        mQueue.cancelAll();
        mQueue.stop();

    }

}
