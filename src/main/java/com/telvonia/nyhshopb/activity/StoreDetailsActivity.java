/*
 * Shows one store's details screen and its goods list, using the "id" intent extra as the store's
 * autId in every request. onCreate queues a store-info request and a first goods-page request on a
 * NoHttp queue, each tagged with a "what" code that the shared responseListener switches on: 1
 * store info, 2 first goods page, 3 later pages, 4 collect, 5 cancel collect. Code 1 fills the
 * text views, star images, collect icon and banner URL list, and stores the fields that share,
 * phone and collect taps later read. Pull-to-refresh reloads page 1 through code 2, and load-more
 * requests nextPage through code 3, which appends to the list that code 2 built.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.adapter.StoreGoodsNewAdapter;
import com.telvonia.nyhshopb.adapter.StoreImgAdapter;
import com.telvonia.nyhshopb.base.MyApplication;
import com.telvonia.nyhshopb.bean.StoreGoodsBean;
import com.telvonia.nyhshopb.bean.StoreInfoBean;
import com.telvonia.nyhshopb.fragment.BarterCallPhoneDialogFragment;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.interfaces.ItemOnclick2;
import com.telvonia.nyhshopb.ui.ProgressDialog;
import com.telvonia.nyhshopb.utils.ShareUtil;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.StatusBarCompat;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门店详情
 */

public class StoreDetailsActivity extends AppCompatActivity implements View.OnClickListener, ItemOnclick2 {

    private SmartRefreshLayout mRefreshLayout;
    private RequestQueue mQueue;
    /**
     * Shared by every request method, each of which overwrites it before queueing, so it only ever
     * refers to the most recently created request.
     */
    private Request<JSONObject> request;
    private ProgressDialog progressDialog;
    private ImageView mIvBlack;
    private TextView mSearchContent;
    private ImageView mSearchFlag;
    private LinearLayout mToSearchLy;
    private RelativeLayout mRlTitle;
    /**
     * Page number the next load-more asks for; page 1 always comes from getGoods(), so this starts
     * at 2, advances only when a later page returns items, and is set back to 2 on refresh.
     */
    private int nextPage = 2;
    private TextView mTvTitle;
    private TextView mTvPingfen;
    private TextView mTvXiaoliang;
    private RecyclerView mRvGoods;
    private ImageView mIvStart1, mIvStart2, mIvStart3, mIvStart4, mIvStart5;
    /**
     * Backing list of the goods adapter: code 2 replaces both list and adapter, while code 3
     * appends into this same list in place so notifyDataSetChanged shows the new rows.
     */
    private List<StoreGoodsBean.DataBean.ListBean> listBeans;
    private StoreImgAdapter storeImgAdapter;
    private TextView mTvStoreadress;
    private TextView mTvTime;
    private ImageView mIvPhone;
    private ListView MLvShop;
    private String sId;
    private String shopName;
    private String shopLogo;
    private String details;
    private ImageView mIvShoucang;
    private ImageView Mfx;
    private RelativeLayout rl_shoucang;
   /**
    * Read by the collect tap: 0 sends the collect request, 1 sends the cancel request, and -1
    * (before store info arrives) or any other value makes the tap do nothing.
    */
   private int shopCollStatus = -1;
    /**
     * Null until a code 1 response succeeds; the phone tap checks it before opening the call
     * dialog.
     */
    private StoreInfoBean.DataBean storeInfoBeanData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_details);
        // The queue must exist before getStore() and getGoods() run below, since both add their
        // requests to it.
        mQueue = NoHttp.newRequestQueue();
        MyApplication.getInstance().addActivity(this);
        StatusBarCompat.compat(this, 0xFFFEE140);
        StatusBarCompat.setStatusBar(0xFFFEE140,this);
        initView();
        // Both requests are queued back to back and handled as their responses arrive; codes 1 and
        // 2 write to different views, so their order does not matter.
        getStore();
        getGoods();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests and stops the queue so the shared listener does not update
        // views of a finished activity.
        mQueue.cancelAll();
        mQueue.stop();
    }

    private void initView() {
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mIvBlack = (ImageView) findViewById(R.id.iv_black);
        mIvShoucang = (ImageView) findViewById(R.id.iv_shoucang);
        mSearchFlag = (ImageView) findViewById(R.id.search_flag);
        mSearchContent = (TextView) findViewById(R.id.search_content);
        mToSearchLy = (LinearLayout) findViewById(R.id.to_search_ly);
        mRlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        rl_shoucang = (RelativeLayout) findViewById(R.id.rl_shoucang);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvPingfen = (TextView) findViewById(R.id.tv_pingfen);
        mTvXiaoliang = (TextView) findViewById(R.id.tv_xiaoliang);
        mRvGoods = (RecyclerView) findViewById(R.id.rv_goods);
        mIvStart1 = (ImageView) findViewById(R.id.iv_start1);
        mIvStart2 = (ImageView) findViewById(R.id.iv_start2);
        mIvStart3 = (ImageView) findViewById(R.id.iv_start3);
        mIvStart4 = (ImageView) findViewById(R.id.iv_start4);
        mIvStart5 = (ImageView) findViewById(R.id.iv_start5);
        mTvStoreadress = (TextView) findViewById(R.id.tv_storeadress);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mIvPhone = (ImageView) findViewById(R.id.iv_phone);
        MLvShop = (ListView) findViewById(R.id.lv_shop);
        Mfx = (ImageView) findViewById(R.id.fx);
        mIvPhone.setOnClickListener(this);
        mToSearchLy.setOnClickListener(this);
        rl_shoucang.setOnClickListener(this);
        mIvBlack.setOnClickListener(this);
        Mfx.setOnClickListener(this);
        View view = findViewById(R.id.layout_empty);
        // The empty layout shows while the goods ListView has no adapter or an adapter with zero
        // items, for example before code 2 answers.
        MLvShop.setEmptyView(view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The banner images scroll sideways in a single row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvGoods.setLayoutManager(manager);
        // initView runs once from onCreate, so this branch always creates the adapter; it wraps
        // imgUrlList itself, which is why code 1 clears and refills that list rather than
        // replacing it.
        if (storeImgAdapter==null)
        {
            storeImgAdapter = new StoreImgAdapter(imgUrlList,this);
            mRvGoods.setAdapter(storeImgAdapter);
        }
        // Banner taps come back to ItemOnclick with the tapped position.
        storeImgAdapter.setOnItemClickListener1(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 is reloaded by the code 2 request, so the next load-more must ask for
                // page 2 again.
                nextPage = 2;
                getGoods();
                // The refresh animation is closed after a fixed delay, not when the response
                // arrives.
                mRefreshLayout.finishRefresh(1000);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The response comes back as code 3, which advances nextPage only when the page is
                // non-empty.
                getGoods(nextPage);
                mRefreshLayout.finishLoadMore(1000);
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.to_search_ly:
                startActivity(new Intent(this,BarterProductSearchActivity.class));
                break;
            case R.id.iv_black:
              finish();
                break;
            case R.id.rl_shoucang:
                // The choice between collect and cancel depends on the state from the last
                // store-info or collect response.
                if (shopCollStatus==0)
                {
                    shoucang();
                }else if (shopCollStatus==1)
                {
                    quxiaoshoucang();
                }
                break;
            case R.id.fx:
                Log.e("fx","111111");
                Log.e("id",String.valueOf(sId));
                Log.e("shopName",String.valueOf(shopName));
                Log.e("details",String.valueOf(details));
                Log.e("shopLogo",String.valueOf(shopLogo));
                // The share link is BASE_URL + "/Shop?shopId=" + sId; before code 1 succeeds, sId,
                // shopName, details and shopLogo are still null, and the concatenation then
                // contains the text "null".
                ShareUtil.showSharePopWindow1(this, "1", Url.BASE_URL + "/Shop?shopId=" + sId,
                        shopName, details, shopLogo, R.mipmap.splashicon9);
                break;
            case R.id.iv_phone:
                // Without store info there is no phone number to offer, so the tap is ignored.
                if (storeInfoBeanData == null) {
                    break;
                }
                final BarterCallPhoneDialogFragment dialogFragment = new BarterCallPhoneDialogFragment(this, storeInfoBeanData.getCpTel());
                dialogFragment.show(getSupportFragmentManager(), "call");
                dialogFragment.setCancelable(false);
                //弹窗事件监听
                dialogFragment.setOnDialogClickListener(new BarterCallPhoneDialogFragment.OnDialogClickListener() {
                    @Override
                    public void onSureClickListener() {
                        // With an empty number the sure button does nothing and the dialog stays
                        // open, since it was made non-cancelable above.
                        if (!TextUtils.isEmpty(storeInfoBeanData.getCpTel())) {
                            ToolUtils.call(StoreDetailsActivity.this, storeInfoBeanData.getCpTel());
                            dialogFragment.dismiss();
                        }
                    }

                    @Override
                    public void onCancelClickListener() {
                        dialogFragment.dismiss();
                    }
                });
                break;
        }
    }
    private void getStore(){
        request = NoHttp.createJsonObjectRequest(Url.COMPANYAUTINFO, RequestMethod.POST);
        request.addHeader("JWTToken",Sphelper.getString(this,"Token","token"));
        // A missing "id" extra gives -1, which is then sent as autId; every request method reads
        // the extra the same way.
        int autId = getIntent().getIntExtra("id", -1);
        Log.e("getIntent",autId+"");
        // Its response is handled as code 1 in onSucceed.
        request.add("autId",autId);
        request.add("userId", Sphelper.getString(this,"userId","user_id"));
        //添加请求到请求队列
        mQueue.add(1, request,responseListener);
    }
    private void getGoods() {
        request = NoHttp.createJsonObjectRequest(Url.BARTERGOODSLIST, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        int autId = getIntent().getIntExtra("id", -1);
        request.add("autId", autId);
        // The first page is fixed at "1"; its response is handled as code 2, which rebuilds the
        // list.
        request.add("page", "1");
        mQueue.add(2, request, responseListener);
    }
    /**
     * Sends status 1 to the shared collect/cancel URL; a code 1 response sets shopCollStatus to 1
     * and switches the icon.
     */
    private void shoucang() {
        request = NoHttp.createJsonObjectRequest(Url.COLLRCTORCANCEL, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        int autId = getIntent().getIntExtra("id", -1);
        request.add("autId", autId);
        request.add("type", 1);
        request.add("userId", Sphelper.getString(this,"userId","user_id"));
        request.add("status", 1 );
        //添加请求到请求队列
        mQueue.add(4, request,responseListener);
    }
    /**
     * Same URL and fields as shoucang() but with status 0, answered as code 5, which sets
     * shopCollStatus back to 0.
     */
    private void  quxiaoshoucang(){
        request = NoHttp.createJsonObjectRequest(Url.COLLRCTORCANCEL, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        int autId = getIntent().getIntExtra("id", -1);
        request.add("autId",autId);
        request.add("type", 1);
        request.add("userId", Sphelper.getString(this,"userId","user_id"));
        request.add("status", 0);
        //添加请求到请求队列
        mQueue.add(5, request,responseListener);
    }
    /**
     * Loads the given page and answers as code 3, which appends to the list from code 2.
     */
    private void getGoods(int page) {
        request = NoHttp.createJsonObjectRequest(Url.BARTERGOODSLIST, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        int autId = getIntent().getIntExtra("id", -1);
        request.add("autId", autId);
        // The page number is sent as a string, matching the "1" that getGoods() sends.
        request.add("page", page + "");

        //添加请求到请求队列
        mQueue.add(3, request, responseListener);
    }

    private StoreGoodsNewAdapter storeGoodsAdapter;
    private List<String> imgUrlList = new ArrayList<>();
    private List<String> bannerlist = new ArrayList<>();
    /**
     * One listener serves all five request codes, so every branch in onSucceed must key on the
     * what value given when the request was queued.
     */
    OnResponseListener<JSONObject> responseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            // The dialog is created on the first request and reused, so every request, including
            // collect taps and load-more, shows it until onFinish.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(StoreDetailsActivity.this, "正在加载...");
                progressDialog.show();
            } else {
                progressDialog.show();
            }
            Log.e("登录请求数据44444", String.valueOf(what));
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // A new Gson is built per response, and only the branches for codes 1 to 3 use it.
            Gson gson = new Gson();


            switch (what) {
                case 1:
                    Log.e("登录请求数据44444", String.valueOf(response));
                    try {
                        // Only a response code of 1 updates the screen; any other code is dropped
                        // silently, and a body without "code" throws a JSONException that is only
                        // logged.
                        int resultCode = response.get().getInt("code");
                        if (resultCode == 1) {

                            StoreInfoBean storeInfoBean = gson.fromJson(response.get().toString(), StoreInfoBean.class);
                            storeInfoBeanData = storeInfoBean.getData();
                            // sId is taken from the autId in the response, not from the intent
                            // extra, and is used in the share link.
                            int autId = storeInfoBeanData.getAutId();
                            sId = String.valueOf(autId);
                            shopName = storeInfoBeanData.getShopName();
                            shopLogo = storeInfoBeanData.getCpLogo();
                            details = storeInfoBeanData.getDetal();

                            mTvStoreadress.setText("地址: " + storeInfoBeanData.getCpAddr());
                            mTvTime.setText("营业时间：" + storeInfoBeanData.getBusinessStartTime() + "-" + storeInfoBeanData.getBusinessEndTime());
                            mTvTitle.setText("" + storeInfoBeanData.getShopName());
                            mTvPingfen.setText(storeInfoBeanData.getScore() + "分");
                            mTvXiaoliang.setText("销量: " + storeInfoBeanData.getSalesCount());
                            // The score picks how many leading stars get start1, one per whole
                            // band: a score of 3 falls in (2,3], so the first three show start1
                            // and the last two show start2; 0 shows all start2, and any value
                            // outside 0 to 5 reaches the else branch and shows five start1.
                            if (storeInfoBeanData.getScore() > 0 && storeInfoBeanData.getScore() <= 1) {
                                mIvStart1.setBackgroundResource(R.mipmap.start1);
                                mIvStart2.setBackgroundResource(R.mipmap.start2);
                                mIvStart3.setBackgroundResource(R.mipmap.start2);
                                mIvStart4.setBackgroundResource(R.mipmap.start2);
                                mIvStart5.setBackgroundResource(R.mipmap.start2);
                            } else if (storeInfoBeanData.getScore() == 0) {
                                mIvStart1.setBackgroundResource(R.mipmap.start2);
                                mIvStart2.setBackgroundResource(R.mipmap.start2);
                                mIvStart3.setBackgroundResource(R.mipmap.start2);
                                mIvStart4.setBackgroundResource(R.mipmap.start2);
                                mIvStart5.setBackgroundResource(R.mipmap.start2);
                            } else if (storeInfoBeanData.getScore() >1 && storeInfoBeanData.getScore() <=2) {
                                mIvStart1.setBackgroundResource(R.mipmap.start1);
                                mIvStart2.setBackgroundResource(R.mipmap.start1);
                                mIvStart3.setBackgroundResource(R.mipmap.start2);
                                mIvStart4.setBackgroundResource(R.mipmap.start2);
                                mIvStart5.setBackgroundResource(R.mipmap.start2);
                            } else if (storeInfoBeanData.getScore() >2 && storeInfoBeanData.getScore() <=3) {
                                mIvStart1.setBackgroundResource(R.mipmap.start1);
                                mIvStart2.setBackgroundResource(R.mipmap.start1);
                                mIvStart3.setBackgroundResource(R.mipmap.start1);
                                mIvStart4.setBackgroundResource(R.mipmap.start2);
                                mIvStart5.setBackgroundResource(R.mipmap.start2);
                            } else if (storeInfoBeanData.getScore() >3 && storeInfoBeanData.getScore() <=4) {
                                mIvStart1.setBackgroundResource(R.mipmap.start1);
                                mIvStart2.setBackgroundResource(R.mipmap.start1);
                                mIvStart3.setBackgroundResource(R.mipmap.start1);
                                mIvStart4.setBackgroundResource(R.mipmap.start1);
                                mIvStart5.setBackgroundResource(R.mipmap.start2);
                            } else if (storeInfoBeanData.getScore() > 4 && storeInfoBeanData.getScore() <= 5) {
                                mIvStart1.setBackgroundResource(R.mipmap.start1);
                                mIvStart2.setBackgroundResource(R.mipmap.start1);
                                mIvStart3.setBackgroundResource(R.mipmap.start1);
                                mIvStart4.setBackgroundResource(R.mipmap.start1);
                                mIvStart5.setBackgroundResource(R.mipmap.start1);
                            } else {
                                mIvStart1.setBackgroundResource(R.mipmap.start1);
                                mIvStart2.setBackgroundResource(R.mipmap.start1);
                                mIvStart3.setBackgroundResource(R.mipmap.start1);
                                mIvStart4.setBackgroundResource(R.mipmap.start1);
                                mIvStart5.setBackgroundResource(R.mipmap.start1);
                            }
                             // Any status other than 0 shows the shoucanghong icon, but only 1
                             // makes the next tap send the cancel request.
                             shopCollStatus = storeInfoBeanData.getShopCollStatus();
                            if (shopCollStatus==0)
                            {
                                mIvShoucang.setBackgroundResource(R.mipmap.shoucanghui);
                            }else
                            {
                                mIvShoucang.setBackgroundResource(R.mipmap.shoucanghong);
                            }
                            //图片
                            String businessBanner = storeInfoBeanData.getBusinessBanner();


                            List<String> strings = new ArrayList<>();
                            // The banner string is split on commas into the adapter's list, so
                            // "a.jpg,b.jpg" gives two images; a null or empty string leaves the
                            // list empty and the banner row blank.
                            imgUrlList.clear();
                            if (!TextUtils.isEmpty(businessBanner)) {
                                String[] banners = businessBanner.split(",");
                                for (int j = 0; j < banners.length; j++) {
                                    imgUrlList.add(banners[j]);
                                }
                            }
                            storeImgAdapter.notifyDataSetChanged();


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 2: {
                    Log.e("登录请求数据44444", String.valueOf(response));
                    try {
                        int resultCode = response.get().getInt("code");
                        if (resultCode == 1) {
                            //商品
                            StoreGoodsBean storeGoodsBean = gson.fromJson(response.get().toString(), StoreGoodsBean.class);
                            // The first page always replaces the list and adapter, which drops any
                            // pages appended earlier; this is how refresh starts the list over.
                            listBeans = storeGoodsBean.getData().getList();
                            storeGoodsAdapter = new StoreGoodsNewAdapter(StoreDetailsActivity.this, listBeans);
                            MLvShop.setAdapter(storeGoodsAdapter);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case 3:
                    Log.e("登录请求数据44444", String.valueOf(response));
                    //商品
                    try {
                        int resultCode = response.get().getInt("code");
                        if (resultCode == 1) {
                            StoreGoodsBean storeGoodsBean = gson.fromJson(response.get().toString(), StoreGoodsBean.class);
                            List<StoreGoodsBean.DataBean.ListBean> pageBeans = storeGoodsBean.getData().getList();
                            // A later page that arrives before any first page has succeeded is
                            // dropped, and nextPage stays the same, so the same page is asked for
                            // again on the next load-more.
                            if (listBeans == null || storeGoodsAdapter == null) {
                                break;
                            }
                            // With nextPage at 2, a page 2 response of 10 items grows the list by
                            // 10 and moves nextPage to 3; an empty page instead tells the refresh
                            // layout to stop offering load-more.
                            if (pageBeans.size() != 0) {
                                listBeans.addAll(pageBeans);
                                storeGoodsAdapter.notifyDataSetChanged();
                                nextPage++;
                            } else {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    Log.e("登录请求数据44444", String.valueOf(response));

                    try {
                        int resultCode = response.get().getInt("code");
                        if (resultCode == 1) {
                            // Setting 1 here makes the next tap send the cancel request without
                            // reloading store info.
                            shopCollStatus = 1;
                            ToastUtil.showShortToast("收藏成功");
                            mIvShoucang.setBackgroundResource(R.mipmap.shoucanghong);

                        }else
                        if (response.get().getInt("code")==401){
                            startActivity(new Intent(StoreDetailsActivity.this,LoginRegisterActivity.class));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 5:
                    //取消收藏
                    Log.e("登录请求数据44444", String.valueOf(response));

                    try {
                        int resultCode = response.get().getInt("code");
                        if (resultCode == 1) {
                            // Mirrors code 4: the state returns to 0, so the next tap sends the
                            // collect request again.
                            shopCollStatus = 0;
                            mIvShoucang.setBackgroundResource(R.mipmap.shoucanghui);
                            ToastUtil.showShortToast("取消收藏成功");
                        }else
                        if (response.get().getInt("code")==401){
                            startActivity(new Intent(StoreDetailsActivity.this,LoginRegisterActivity.class));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // Failures only show a toast; shopCollStatus, nextPage and the lists keep their
            // values, and onFinish still closes the dialog.
            ToastUtil.showShortToast("网络请求失败");
        }

        @Override
        public void onFinish(int what) {
            // Runs for every request, failures included.
            progressDialog.dismiss();

        }
    };

    @Override
    public void ItemOnclick(int pos, int type) {
        Log.e("点击","6666666");
        // pos indexes imgUrlList, the same list the banner adapter shows, so the tapped position
        // matches the image in this list.
        Log.e("轮播路径", imgUrlList.get(pos));
        Intent intent = new Intent();
        // The cast works because imgUrlList is created as an ArrayList and only ever cleared and
        // refilled; the viewer gets the full list plus the start position.
        intent.putStringArrayListExtra("images", (ArrayList<String>) imgUrlList);
        intent.putExtra("position", pos);
        intent.setClass(this, PictureBrowseActivity.class);
        startActivity(intent);
    }
}
