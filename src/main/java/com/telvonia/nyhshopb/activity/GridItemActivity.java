/*
 * Builds a screen for one goods category, whose id comes from the intent extra "categoryId". On
 * creation it sends three POSTs through OkHttpUtils for the banner, the subcategory grid and a
 * horizontal recommended list, then starts a location lookup. When the lookup succeeds, the
 * coordinates are stored and page 1 of a store list is loaded through a NoHttp queue. Four sort
 * tabs (xuanze 0 to 3) each keep their own direction flag (xu, xu1, xu2, xu3). Pull to refresh
 * reloads page 1 and load more fetches page mPageNum. responseListener tells the two apart by
 * their what code: 1 replaces the list and adapter, 2 appends to it.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.BannerBean;
import com.telvonia.nyhshopb.Response.ClasszBean;
import com.telvonia.nyhshopb.Response.RecommendBean;
import com.telvonia.nyhshopb.adapter.StoreSeachAdapter;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.base.MyApplication;
import com.telvonia.nyhshopb.bean.SortTypeBean;
import com.telvonia.nyhshopb.bean.StoreListBean;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.LocationUtil;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.StatusBarCompat;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.UIUtil;
import com.telvonia.nyhshopb.widget.GridViewForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GridItemActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Views for the recommended strip, the subcategory grid, the banner carousel, the search box,
     * the empty marker, the single-banner image and the back button, used by the methods below.
     */
    RecyclerView recycle_grid;
    GridViewForScrollView recycle_calssz;
    MZBannerView banner;
    TextView search_edit;
    ImageView iv_empty;
    ImageView iv_banner;
    LinearLayout back;
    List<SortTypeBean> mAddress;
    private String goodsCategoryId;
    private LinearLayout mGrilin;
    private LinearLayout mLlPaixu;
    private NestedScrollView mScTop;
    private TextView paixu;
    private TextView paixu1;
    /**
     * Direction flag for tab 0, sent as "type". It starts at -1, so tab 0 requests send -1 until
     * an option is chosen. onClick writes 1 for tv_paixu and 0 for tv_paixu1, and a -1 highlights
     * the options the same way a 1 does.
     */
    private int xu = -1;
    /**
     * Index of the selected tab, 0 to 3. It is sent as "sortType" and picks which direction flag
     * the refresh, load-more and location code pass on.
     */
    private int xuanze = 0;
    /**
     * Direction flags for tabs 1, 2 and 3. They start at 1 and only onClick changes them, so each
     * tab remembers its own direction when another tab is chosen.
     */
    private int xu1 = 1;
    private int xu2 = 1;
    private int xu3 = 1;

    private RecyclerView mRecyclerView;
    SmartRefreshLayout mPullToRefresh;
    private FrameLayout mFlContent;
    private TextView mTvZhonghe;
    private TextView mTvXiaoliang;
    private TextView mTvJuli;
    private TextView mTvPingfen;
    /**
     * Next page for load more. It starts at 2 because getStore always asks for page 1. Refresh and
     * both direction options reset it to 2, and it only grows when a page-2 response brings a
     * non-empty list.
     */
    private int mPageNum = 2;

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

    private String userId;
    /**
     * Holds only the most recently built request; each getStore or getStoreMore call replaces it.
     */
    private Request<JSONObject> request;
    private RequestQueue mQueue;
    private StoreSeachAdapter storeSeachAdapter;
    /**
     * The same list instance is handed to storeSeachAdapter, so appending to it and calling
     * notifyDataSetChanged shows the new rows.
     */
    private List<StoreListBean.PageBean.ListBean> listBeans;
    /**
     * Stay 0 until the location callback succeeds. A zero in either coordinate blocks every store
     * request.
     */
    private double longitude;
    private double latitude;
    private LinearLayout ll_view;
    private Unbinder bind;

    @Override
    protected void onResume() {
        super.onResume();
        // Pauses the carousel on each resume, as the banner callback also does before it sets the
        // pages.
        banner.pause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_griditem);
        // Binding must follow setContentView so the views it binds already exist in the inflated
        // layout.
        bind = ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        StatusBarCompat.compat(this, Color.WHITE);
        StatusBarCompat.setStatusBar(Color.WHITE, this);
        // The queue must exist before initView, because a location success calls getStore, which
        // adds to mQueue. initView also creates one if it is still null.
        mQueue = NoHttp.newRequestQueue();
        initView();
    }


    protected void initView() {
        if (mQueue == null) {
            mQueue = NoHttp.newRequestQueue();
        }
        userId = Sphelper.getString(this, "userId", "user_id");
        paixu = (TextView) findViewById(R.id.tv_paixu);
        paixu1 = (TextView) findViewById(R.id.tv_paixu1);
        mLlPaixu = (LinearLayout) findViewById(R.id.ll_paixu);
        mScTop = (NestedScrollView) findViewById(R.id.srl_top);
        search_edit.setGravity(Gravity.CENTER);
        // Read before the three fetches below, because each of their request maps carries this id.
        // A missing extra puts null into those maps.
        goodsCategoryId = getIntent().getStringExtra("categoryId");

        getInternetBannerData();
        getClasszData();
        getRecommend();

        mZongheLln = (LinearLayout) findViewById(R.id.zonghe_lin);
        mZongheImg = (LinearLayout) findViewById(R.id.zonghe_img);
        mZongheImg1 = (LinearLayout) findViewById(R.id.zonghe_img1);
        mxiaoliangLin = (LinearLayout) findViewById(R.id.xiaoliang_lin);
        mxiaoliangImg = (LinearLayout) findViewById(R.id.xiaoliang_img);
        mxiaoliangImg1 = (LinearLayout) findViewById(R.id.xiaoliang_img1);
        mjuliLin = (LinearLayout) findViewById(R.id.juli_lin);
        mjuliImg = (LinearLayout) findViewById(R.id.juli_img);
        mjuliImg1 = (LinearLayout) findViewById(R.id.juli_img1);
        mpingfenLin = (LinearLayout) findViewById(R.id.pingfen_lin);
        mpingfenImg = (LinearLayout) findViewById(R.id.pingfen_img);
        mpingfenImg1 = (LinearLayout) findViewById(R.id.pingfen_img1);
        mTvJuli = (TextView) findViewById(R.id.tv_juli);
        mLlPaixu = (LinearLayout) findViewById(R.id.ll_paixu);
        mGrilin = (LinearLayout) findViewById(R.id.grid_lin);
        ll_view = (LinearLayout) findViewById(R.id.ll_view);
        mTvPingfen = (TextView) findViewById(R.id.tv_pingfen);
        mFlContent = (FrameLayout) findViewById(R.id.fl_content);
        paixu = (TextView) findViewById(R.id.tv_paixu);
        paixu1 = (TextView) findViewById(R.id.tv_paixu1);

        mTvZhonghe = (TextView) findViewById(R.id.tv_zhonghe);
        mTvXiaoliang = (TextView) findViewById(R.id.tv_xiaoliang);
        paixu.setOnClickListener(this);
        paixu1.setOnClickListener(this);
        mZongheLln.setOnClickListener(this);
        mxiaoliangLin.setOnClickListener(this);
        mjuliLin.setOnClickListener(this);
        mpingfenLin.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mPullToRefresh = (SmartRefreshLayout) findViewById(R.id.pull_to_refresh);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Load more picks the flag of the selected tab and asks for page mPageNum. Without
        // coordinates it ends the spinner at once and shows a toast, so the gesture never hangs
        // waiting for a response.
        mPullToRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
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
                } else {
                    refreshLayout.finishLoadMore();
                    ToastUtil.showShortToast("等待定位");
                }
            }
        });
        mPullToRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Reset before the reload so the next load more asks for page 2 again rather than
                // continuing past the old list.
                mPageNum = 2;
                // An xuanze outside 0 to 3 matches no branch and sends nothing. The spinner is
                // then left for the user or a later response to stop.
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
                    refreshLayout.finishRefresh();
                    ToastUtil.showShortToast("等待定位");
                }


            }
        });
        // Any scroll of the top NestedScrollView hides the sort-option panel that the tab taps
        // open.
        mScTop.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (mLlPaixu.isShown()) {
                    mLlPaixu.setVisibility(View.GONE);
                }
            }
        });
        // Started last because a success calls getStore, which needs mRecyclerView, mPullToRefresh
        // and mQueue set up above.
        setLocation();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_edit:
                startActivity(new Intent(this, BarterProductSearchActivity.class));
                break;
            case R.id.back:
                finish();
                break;
            // The first option sets the selected tab's flag to 1. Page numbering resets and
            // startqe reloads page 1 with it.
            case R.id.tv_paixu:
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
            // A tab tap only highlights the tab, records it in xuanze and opens the option panel.
            // Nothing is loaded until an option is chosen. The option colours show the stored
            // flag: for example, xu == 0 greys tv_paixu (#999999) and darkens tv_paixu1 (#333333).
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
                xuanze = 0;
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
                mTvZhonghe.setTextColor(getResources().getColor(R.color.text_color6));
                mZongheImg.setBackgroundResource(R.drawable.sanjiao_zheng);
                mZongheImg1.setBackgroundResource(R.drawable.sanjiao_dao);
                mTvXiaoliang.setTextColor(getResources().getColor(R.color.red_sel));
                mxiaoliangImg.setBackgroundResource(R.drawable.sanjiao_zheng_red);
                mxiaoliangImg1.setBackgroundResource(R.drawable.sanjiao_dao_red);
                mTvJuli.setTextColor(getResources().getColor(R.color.text_color6));
                mjuliImg.setBackgroundResource(R.drawable.sanjiao_zheng);
                mjuliImg1.setBackgroundResource(R.drawable.sanjiao_dao);
                mTvPingfen.setTextColor(getResources().getColor(R.color.text_color6));
                mpingfenImg.setBackgroundResource(R.drawable.sanjiao_zheng);
                mpingfenImg1.setBackgroundResource(R.drawable.sanjiao_dao);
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
                xuanze = 2;
                if (xu2 == 0) {
                    paixu.setTextColor(Color.parseColor("#999999"));
                    paixu1.setTextColor(Color.parseColor("#333333"));
                } else {
                    paixu.setTextColor(Color.parseColor("#333333"));
                    paixu1.setTextColor(Color.parseColor("#999999"));
                }
                mLlPaixu.setVisibility(View.VISIBLE);
                // The distance tab shows its own pair of option labels; the other three tabs share
                // one pair.
                paixu.setText("由远到近");
                paixu1.setText("由近到远");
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
            // The second option sets the selected tab's flag to 0, then reloads in the same way as
            // tv_paixu.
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
        }
    }

    /**
     * Sends the page-1 request for the selected tab with its flag, recolours the four tab labels
     * so that only the selected one is highlighted, and closes the panel. Without coordinates
     * nothing is sent, but the flag keeps its new value, so the location callback later uses it.
     */
    private void startqe() {
        Log.e("进入的的", "111111111");
        if (xuanze == 0) {
            if (longitude != 0 && latitude != 0) {
                getStore(xu);
            }
            // Tab 0 takes its highlight from the red_sel resource, while tabs 1 to 3 use the
            // literal #FB3034 below.
            mTvZhonghe.setTextColor(getResources().getColor(R.color.red_sel));
            mTvJuli.setTextColor(Color.parseColor("#666666"));
            mTvPingfen.setTextColor(Color.parseColor("#666666"));
            mTvXiaoliang.setTextColor(Color.parseColor("#666666"));
        } else if (xuanze == 1) {
            if (longitude != 0 && latitude != 0) {
                getStore(xu1);
            }
            mTvXiaoliang.setTextColor(Color.parseColor("#FB3034"));
            mTvJuli.setTextColor(Color.parseColor("#666666"));
            mTvPingfen.setTextColor(Color.parseColor("#666666"));
            mTvZhonghe.setTextColor(Color.parseColor("#666666"));
        } else if (xuanze == 2) {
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
        mLlPaixu.setVisibility(View.GONE);
    }


    /**
     * Asks for the promoted goods of this category. A code of 1 with data builds a horizontal
     * list. A code of 1 with no data shows iv_empty. Any other code shows the server message.
     */
    private void getRecommend() {
        Map<String, String> map = new HashMap<>();
        map.put("id", goodsCategoryId);
        OkHttpUtils.getInstance().post(this, Url.QUERYPUSHGOODSLISTBYCATEGORYID, map, new GsonResponseHandler<RecommendBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast("推荐专区" + error_msg);
            }

            @Override
            public void onSuccess(int statusCode, RecommendBean response) {
                if (response.getCode() == 1) {
                    Log.e("推荐数据", response.toString());
                    if (response.getData() != null && response.getData().size() > 0) {
                        List<RecommendBean.DataBean> data = response.getData();
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GridItemActivity.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recycle_grid.setLayoutManager(linearLayoutManager);
                        recycle_grid.setAdapter(new CommonAdapter<RecommendBean.DataBean>(GridItemActivity.this, R.layout.recycle_grid_item, data) {
                            @Override
                            protected void convert(ViewHolder holder, final RecommendBean.DataBean dataBean, int position) {
                                ImageView grida_item = holder.getView(R.id.image);
                                // Tiles are square and four fit across the screen after 12 dp of
                                // padding on each side. For example, at a density of 3 the padding
                                // is 72 px, so a 1080 px screen gives (1080 - 72) / 4 = 252 px per
                                // side.
                                int paddingPx = (int) (UIUtil.dp2px(GridItemActivity.this, 12) * 2);
                                int scWidth = (UIUtil.getScreenWidth(GridItemActivity.this) - paddingPx) / 4;
                                int scHeight = (int) (scWidth / 1f);
                                RelativeLayout.LayoutParams gridaItemParams = new RelativeLayout.LayoutParams(scWidth, scHeight);
                                gridaItemParams.leftMargin = (int) UIUtil.dp2px(GridItemActivity.this, 2);
                                gridaItemParams.rightMargin = (int) UIUtil.dp2px(GridItemActivity.this, 2);
                                grida_item.setLayoutParams(gridaItemParams);
                                Glide.with(GridItemActivity.this)
                                        .load(dataBean.getMainPhoto())
                                        .apply(GloableConstant.getInstance().getDefaultOption())
                                        .into(grida_item);
                                TextView img_txt = holder.getView(R.id.img_txt);
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_txt.getLayoutParams();
                                // The caption is 8 dp narrower than the tile, and its top margin
                                // is the tile height minus 18 dp so it lies over the bottom strip
                                // of the image. With 252 px tiles at density 3 that margin is 252
                                // - 54 = 198 px.
                                layoutParams.width = (scWidth - (int) UIUtil.dp2px(GridItemActivity.this, 8));
                                layoutParams.topMargin = (scHeight - (int) UIUtil.dp2px(GridItemActivity.this, 18));
                                img_txt.setLayoutParams(layoutParams);
                                img_txt.setText("爆卖" + dataBean.getSalesCount() + "件");
                                // A MarketingCurrency of -1 is shown as fixed text instead of a
                                // number, and any other value is printed as is.
                                if (dataBean.getMarketingCurrency() == -1) {
                                    holder.setText(R.id.price, "面议");
                                } else {
                                    holder.setText(R.id.price, dataBean.getMarketingCurrency() + "");
                                }
                                holder.setText(R.id.name, dataBean.getName());
                                holder.setOnClickListener(R.id.good_delails, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(GridItemActivity.this, BarterProductDetailActivity.class);
                                        // The product id is passed as a String extra under
                                        // "productId".
                                        intent.putExtra("productId", dataBean.getId() + "");
                                        startActivity(intent);
                                    }
                                });
                            }
                        });

                    } else {
                        iv_empty.setVisibility(View.VISIBLE);
                    }

                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

    /**
     * Loads the child categories of this category, with "type" set to "3". The grid container is
     * only made visible when the list is non-empty. An empty list shows the server message, and a
     * code other than 1 shows nothing.
     */
    private void getClasszData() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "3");
        map.put("parentId", goodsCategoryId);
        OkHttpUtils.getInstance().post(this, Url.CLASSIFY, map, new GsonResponseHandler<ClasszBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast("分类数据" + error_msg);
            }

            @Override
            public void onSuccess(int statusCode, final ClasszBean response) {
                if (response.getCode() == 1) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        mGrilin.setVisibility(View.VISIBLE);
                        List<ClasszBean.DataBean> data = response.getData();
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(GridItemActivity.this, 6);
                        // Uses the AbsListView flavour of CommonAdapter because recycle_calssz is
                        // a GridViewForScrollView, not a RecyclerView.
                        recycle_calssz.setAdapter(new com.zhy.adapter.abslistview.CommonAdapter<ClasszBean.DataBean>(GridItemActivity.this, R.layout.item_classify_item, data) {
                            @Override
                            protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, ClasszBean.DataBean item, final int position) {
                                viewHolder.setText(R.id.name, item.getTitle());
                                ImageView icon = (ImageView) viewHolder.getView(R.id.icon);
                                Glide.with(GridItemActivity.this)
                                        .load(item.getIconAddress())
                                        .apply(GloableConstant.getInstance().getDefaultOption())
                                        .into(icon);
                                viewHolder.setOnClickListener(R.id.grid_item, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        response.getData().get(position).getParentId();
                                        Intent intent = new Intent(GridItemActivity.this, AllSearchActivity.class);
                                        // The clicked entry is read back from response by
                                        // position, and its id and title open AllSearchActivity.
                                        // Its id travels under "categoryId", the same key this
                                        // screen reads.
                                        intent.putExtra("categoryId", response.getData().get(position).getId());
                                        intent.putExtra("title", response.getData().get(position).getTitle());
                                        startActivity(intent);
                                    }
                                });
                            }
                        });

                    } else {
                        ToastUtil.showShortToast(response.getMessage());

                    }
                }
            }
        });


    }

    /**
     * Fetches banners for this category at position "6". One banner shows the static iv_banner and
     * hides the carousel. More than one shows the carousel. In both cases the carousel is still
     * given the whole list.
     */
    private void getInternetBannerData() {
        Map<String, String> map = new HashMap<>();
        map.put("position", "6");
        map.put("goodsCategoryId", goodsCategoryId);
        OkHttpUtils.getInstance().post(this, Url.BARTERBANNER, map, new GsonResponseHandler<BannerBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast("banner" + error_msg);

            }

            @Override
            public void onSuccess(int statusCode, final BannerBean response) {
                if (response.getCode() == 1) {
                    Log.e("TAG", "Banner");
                    if (response.getData() != null && response.getData().size() > 0) {
                        if (response.getData().size() == 1) {
                            Log.e("TAG1", "Banner");
                            iv_banner.setVisibility(View.VISIBLE);
                            banner.setVisibility(View.GONE);

                            // The single image address is prefixed with Url.BASEIMAGE unless it
                            // contains Url.HTTP, as in BannerViewHolder.
                            String address = response.getData().get(0).getAddress();
                            Glide.with(getApplicationContext()).load(address.contains(Url.HTTP) ? address : Url.BASEIMAGE + address).into(iv_banner);
                        } else {
                            Log.e("TAG2", "Banner");
                            iv_banner.setVisibility(View.GONE);
                            banner.setVisibility(View.VISIBLE);
                        }
                        banner.pause();
                        banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                            @Override
                            public void onPageClick(View view, int position) {
                                if (!TextUtils.isEmpty(response.getData().get(position).getValue())) {
                                    new Intent().putExtra("productId", response.getData().get(position).getValue());
                                }
                            }
                        });
                        // The carousel builds one BannerViewHolder per page from the creator, and
                        // each holder binds a BannerBean.DataBean.
                        banner.setPages(response.getData(), new MZHolderCreator() {
                            @Override
                            public MZViewHolder createViewHolder() {
                                return new BannerViewHolder();
                            }
                        });
                        banner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int i) {

                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });

                    } else {
                        // A code of 1 with an empty list only shows a toast and leaves both banner
                        // views in their layout state.
                        ToastUtil.showShortToast("暂无banner图");
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });


    }

    /**
     * Builds the page-1 store request with the token header from preferences, sortType = xuanze
     * and type = the passed direction flag. Unlike getStoreMore it sends no userId.
     */
    private void getStore(int xu) {
        request = NoHttp.createJsonObjectRequest(Url.SHOPTOPICREF, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("page", 1);
        request.add("categoryId", goodsCategoryId);
        request.add("cityCode", Sphelper.getString(this, "NowLocationCode", "nowlocationcode"));
        request.add("sortType", xuanze);
        request.add("longitude", longitude);
        request.add("latitude", latitude);
        request.add("type", xu);
        // The what value 1 sends the response to the replace branch of responseListener.
        mQueue.add(1, request, responseListener);

    }

    /**
     * Same request as getStore, but it adds userId and asks for page mPageNum. It does not advance
     * mPageNum itself; the what-2 branch does that after a non-empty page.
     */
    private void getStoreMore(int xu) {
        request = NoHttp.createJsonObjectRequest(Url.SHOPTOPICREF, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("userId", Sphelper.getString(this, "userId", "user_id"));
        request.add("page", mPageNum);
        request.add("categoryId", goodsCategoryId);
        request.add("cityCode", Sphelper.getString(this, "NowLocationCode", "nowlocationcode"));
        request.add("sortType", xuanze);
        request.add("longitude", longitude);
        request.add("latitude", latitude);
        request.add("type", xu);
        mQueue.add(2, request, responseListener);

    }

    OnResponseListener<JSONObject> responseListener = new OnResponseListener<JSONObject>() {

        @Override
        public void onStart(int what) {
            Log.e("登录请求数据44444", String.valueOf(what));
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Each response parses the whole JSON object again into StoreListBean, even though the
            // code field was already read from it.
            Gson gson = new Gson();
            switch (what) {
                case 1:
                    Log.e("登录请求数据44444", String.valueOf(response));
                    try {
                        // Only a code of 1 ends the spinners here. Other codes show the server
                        // message, and onFinish ends the spinners for those paths and for
                        // JSONException.
                        if (response.get().getInt("code") == 1) {
                            mPullToRefresh.finishRefresh();
                            mPullToRefresh.finishLoadMore();
                            StoreListBean storeListBean = gson.fromJson(response.get().toString(), StoreListBean.class);
                            // listBeans and storeSeachAdapter are set only here; a later page that
                            // comes before any page-1 response is dropped.
                            listBeans = storeListBean.getPage().getList();
                            storeSeachAdapter = new StoreSeachAdapter(listBeans, GridItemActivity.this);
                            mRecyclerView.setAdapter(storeSeachAdapter);
                        } else {
                            ToastUtil.showShortToast(response.get().getString("message"));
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
                            List<StoreListBean.PageBean.ListBean> listBean = storeListBean.getPage().getList();
                            if (listBeans == null) {
                                break;
                            }
                            // An empty page shows "no more" feedback and leaves mPageNum as it is,
                            // so the next load more asks for the same page again.
                            if (listBean.size() != 0) {
                                listBeans.addAll(listBean);
                                storeSeachAdapter.notifyDataSetChanged();
                                // Advances only after rows were appended. For example, page 2 with
                                // rows moves the next request to page 3.
                                mPageNum++;
                            } else {
                                Toast.makeText(GridItemActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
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
            // A failed request only ends both spinners; the list on screen is kept.
            mPullToRefresh.finishRefresh();
            mPullToRefresh.finishLoadMore();
        }

        @Override
        public void onFinish(int what) {
            // Ends both spinners for every request, including the paths in onSucceed that do not
            // end them.
            mPullToRefresh.finishRefresh();
            mPullToRefresh.finishLoadMore();
        }
    };

    /**
     * 开始定位，结果通过 callback 返回
     */

    public void setLocation() {

        // The callback is registered with the shared LocationUtil instance and taken off again in
        // onDestroy.
        LocationUtil.getInstance().startLocation(callback);
    }

    /**
     * A successful fix stores the coordinates that every store request sends. It then loads page 1
     * for the selected tab with its current direction flag.
     */
    private LocationUtil.Callback callback = new LocationUtil.Callback() {
        @Override
        public void success(Address address) {
            longitude = address.getLongitude();
            latitude = address.getLatitude();
            // The nested ternary picks the same flag as the if chains in the listeners. For
            // example, xuanze 2 sends xu2, and 0 or any value outside 1 to 3 sends xu.
            getStore(xuanze == 1 ? xu1 : xuanze == 2 ? xu2 : xuanze == 3 ? xu3 : xu);
        }

        @Override
        public void fail(final String msg) {
            Log.d("location", "fail: " + msg);
            ToastUtil.showShortToast("定位失败");
        }
    };


    /**
     * A static nested class, so no holder keeps a reference to the activity. The carousel calls
     * createView once per holder and then calls onBind for each page it shows.
     */
    public static class BannerViewHolder implements MZViewHolder<BannerBean.DataBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // Inflated with a null parent, and the image view is kept for onBind.
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_banner, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, BannerBean.DataBean data) {
            // An address that contains Url.HTTP anywhere is loaded as is. Any other address is
            // treated as relative and prefixed with Url.BASEIMAGE.
            if (data.getAddress().contains(Url.HTTP)) {
                Glide.with(context)
                        .load(data.getAddress())
                        .apply(GloableConstant.getInstance().getDefaultOption())
                        .into(mImageView);
            } else {
                Glide.with(context)
                        .load(Url.BASEIMAGE + data.getAddress())
                        .apply(GloableConstant.getInstance().getDefaultOption())
                        .into(mImageView);
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback stops a late location result from calling getStore on a destroyed
        // screen. Cancelling and stopping the queue then keeps pending store responses from
        // reaching responseListener.
        LocationUtil.getInstance().removeCallBack(callback);
        mQueue.cancelAll();
        mQueue.stop();
    }

}
