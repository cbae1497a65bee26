/*
 * Builds the app's home screen: a top banner, a category grid, four topic sections, a hot-shop
 * strip and a two-column recommendation list, each filled from its own network call. The banner,
 * topic, shop and recommendation requests share one NoHttp queue, each tagged with a "what" number
 * (1 banner, 2 topics, 4 shops, 6 recommendations), and a single OnResponseListener switches on
 * that number to fill the matching views. The category grid is loaded separately through
 * OkHttpUtils and drawn by Dynamic1ScoreView, which calls back setGridView. The city code in
 * cityId drives the topic and shop requests: it starts from saved preferences and is replaced by
 * the device location (LocationUtil callback, then getBianMa) or by a picker result in
 * onActivityResult. Views must be bound in initView before any response arrives, and onDestroyView
 * detaches the location callback and stops the queue.
 */
package com.telvonia.nyhshopb.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.BannerBean;
import com.telvonia.nyhshopb.Response.BarterClassifyResponse;
import com.telvonia.nyhshopb.Response.ProvinceCityCountyModel;
import com.telvonia.nyhshopb.activity.BarterNoBackProvincePickerActivity;
import com.telvonia.nyhshopb.activity.BarterOnlyProvincePickerActivity;
import com.telvonia.nyhshopb.activity.BarterProductDetailActivity;
import com.telvonia.nyhshopb.activity.BarterProductSearchActivity;
import com.telvonia.nyhshopb.activity.GridItemActivity;
import com.telvonia.nyhshopb.activity.LoginRegisterActivity;
import com.telvonia.nyhshopb.activity.NewMessageActivity;
import com.telvonia.nyhshopb.activity.ScanCodeToPayActivity;
import com.telvonia.nyhshopb.activity.SpecialTopicActivity;
import com.telvonia.nyhshopb.activity.StoreDetailsActivity;
import com.telvonia.nyhshopb.activity.StoreListActivity;
import com.telvonia.nyhshopb.adapter.RecommendAdapter;
import com.telvonia.nyhshopb.adapter.SortButtonAdapter;
import com.telvonia.nyhshopb.bean.FeiLei1Bean;
import com.telvonia.nyhshopb.bean.FeiLeiBean;
import com.telvonia.nyhshopb.bean.HotShopBean;
import com.telvonia.nyhshopb.customview.HaveStatuBarLinearLayout;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.interfaces.ItemOnclick2;
import com.telvonia.nyhshopb.ui.GlideImageLoader;
import com.telvonia.nyhshopb.ui.GlideRoundImageLoader;
import com.telvonia.nyhshopb.utils.Dynamic1ScoreView;
import com.telvonia.nyhshopb.utils.GlideApp;
import com.telvonia.nyhshopb.utils.LocationUtil;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.StatusBarUtilsNew;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;
import com.telvonia.nyhshopb.utils.UIUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.yzq.zxinglibrary.android.CaptureActivity;

import fj.mtsortbutton.lib.Interface.IDynamicSore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IDynamicSore so the category view can hand back its grid through setGridView,
 * View.OnClickListener for every header, section and shop tap registered in initView, and
 * ItemOnclick2 for taps on recommendation cards.
 */
public class FirstFragment extends Fragment implements IDynamicSore, View.OnClickListener,ItemOnclick2 {

    private static final String TAG = FirstFragment.class.getCanonicalName();

    /**
     * Created fresh in each onCreateView and stopped in onDestroyView; every NoHttp request in
     * this class goes through it with its what tag.
     */
    private RequestQueue mQueue;
    /**
     * Reused by each request builder: getBanner, tuijian, getDianpu and jqinggou all overwrite it
     * before adding it to mQueue, so it only holds the most recently built request.
     */
    private Request<JSONObject> request;
    /**
     * Request code for the QR capture screen; it has to stay different from 5, which
     * onActivityResult uses for both location pickers.
     */
    private int REQUEST_CODE_SCAN = 111;

    private List<FeiLeiBean.DataBean.ListBean> mTuijianlist;
    /**
     * Filled only by the what 4 response; startStore reads indexes 0 to 5 from it, matching the
     * six shop image slots.
     */
    private List<HotShopBean.PageBean.ListBean> hotShopBenaList;
    /**
     * Set in onAttach and returned by getMyActivity, which the Glide loads and several intents use
     * as their context.
     */
    private Activity mActivity;
    private ImageView mImgScan;
    /**
     * Replaced by the picker's "model" extra in onActivityResult; its county name and id become
     * the saved location and cityId.
     */
    ProvinceCityCountyModel model = new ProvinceCityCountyModel();

    /**
     * Receives the result of LocationUtil.startLocation, started from setLocation, and is removed
     * again in onDestroyView.
     */
    private LocationUtil.Callback callback = new LocationUtil.Callback() {
        @Override
        public void success(Address address) {
            // Kept in a field because locationChange builds its prompt from it and its confirm
            // button switches to it later.
            dangqiancity = address.getLocality();
            String city = address.getLocality();//获取城市名称
            // The area code is derived from the city name by LocationUtil, not read from the
            // Address.
            String adCode = LocationUtil.getAdCode(city);
            // Three cases: nothing saved yet, so the located city is saved and loaded at once; a
            // saved city different from the located one, so locationChange asks the user and loads
            // nothing until they answer; the same city, so it is loaded with the freshly derived
            // code. spAdcode and spLocation come from NowLocationCode and NowLocation in
            // onCreateView.
            if (TextUtils.isEmpty(spAdcode) && TextUtils.isEmpty(spLocation)) {
                //第一次定位，什么都没保存
                Sphelper.save(getActivity(), "AdCode", "adcode", adCode);
                // getBianMa below also saves the code under NowLocationCode and copies it into
                // cityId, which the refresh listener and getDianpu read.
                Sphelper.save(getActivity(), "District", "district", city);//地址
                Sphelper.save(getActivity(), "NowLocation", "nowlocation", city);
                Log.e("mLocation", adCode);
                // Shows the located name right away; the sections fill in when the topic and shop
                // responses arrive.
                mLocation.setText(city);
                getBianMa(adCode);
            } else if (!city.equals(spLocation)) {
                //如果当前定位地址与保存的不一样，如果一样，就按照既定地址走
                locationChange();
            } else {
                // Same city as saved: the label is reset and the topic and shop requests go out
                // with the code just derived from the name.
                mLocation.setText(city);
                getBianMa(adCode);
            }
        }

        @Override
        public void fail(String msg) {
            // On failure the user gets a short toast and then the re-locate dialog from
            // locationError, unless isUpdate suppresses it.
            Log.d(TAG, "location fail: " + msg);
            ToastUtil.showShortToast("定位失败");
            locationError();
        }
    };
    /**
     * Read once in onCreateView from the "upDate" preference; when true, locationError returns
     * without showing its dialog.
     */
    private Boolean isUpdate;
    /**
     * Locality from the last successful fix, used by locationChange's prompt and confirm handler.
     */
    String dangqiancity;
    private TextView tv_gengduo;
    /**
     * Set from the picker's county name in onActivityResult.
     */
    private String city;
    /**
     * City code sent by tuijian from refresh and by every getDianpu call; initView seeds it from
     * the saved code or a fixed fallback, and getBianMa, onActivityResult and the location
     * callback replace it.
     */
    private String cityId;
    /**
     * Header label showing the current city; onCreateView fills it from the saved name before
     * location finishes.
     */
    private TextView mLocation;

    /**
     * 获取当前Fragment的实例对象
     */
    public static FirstFragment newInstance(String type) {
        // The type string travels in the arguments Bundle, which the framework keeps when it
        // re-creates the fragment.
        FirstFragment fragment = new FirstFragment();
        Bundle b = new Bundle();
        b.putString("type", type);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Returns the activity captured in onAttach rather than calling getActivity, so it is null
     * before attach.
     */
    public Activity getMyActivity() {
        return mActivity;
    }


    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        mActivity = activity;
    }



    /**
     * Adds the decoration to the recommendation list; index -1 appends it after existing
     * decorations. mLvRecommend is bound in initView, so this only works after onCreateView.
     */
    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        mLvRecommend.addItemDecoration(decor, -1);
    }

    //--------------------------新布局-------------------------

    private LinearLayout mTvChoiceLication;
    /**
     * The view fields below are all bound in initView; the response listener writes into them, so
     * any response handled before initView would find them unset.
     */
    private LinearLayout mllSearch;
    private LinearLayout mLlFuli;
    private LinearLayout mLlTopHeard;
    private LinearLayout mLlXinpin;
    private LinearLayout mLlHuoDong;
    private LinearLayout mLlDianPu;
    private NestedScrollView mMainScroll;
    private PullToRefreshLayoutRewrite mRefreshLayout;
    /**
     * Shown by a successful what 6 response or by a subject 5 topic with items; onActivityResult
     * hides it when a new location is picked.
     */
    private LinearLayout mLlTodaySuggest;
    private LinearLayout mLlJingxuan;
    private TextView mNewFulititle;
    private TextView mNewFulisubtitle;
    /**
     * Two-column staggered grid of recommended products backed by listData1.
     */
    private RecyclerView mLvRecommend;
    private TextView mNewSubtitle;
    private TextView mxpNeirong;
    private ImageView mIvOne;
    private ImageView mIvTwo;
    private ImageView mIvThree;
    private ImageView mIvFour;
    private ImageView mIvFive;
    private ImageView mIvSix;
    private TextView mNewHuoDongSubtitle;
    private TextView mNewTitle;
    private TextView mNewHuoDongTitle;
    private ImageView mIvDianPuOne;
    private ImageView mIvDianPuTwo;
    private ImageView mIvDianPuThree;
    private ImageView mIvDianPuFour;
    private ImageView mIvDianPuFive;
    private ImageView mIvDianPuSix;
    private View view;
    private Banner mHuodongbanner;
    private TextView mNewJingxuantitle;
    private TextView mNewJingxuansubtitle;
    private ImageView mIvJingxunaone;
    private ImageView mIvJingxunatwo;
    private ImageView mIvJingxunathree;
    private ImageView mIvJingxunafour;
    private ImageView mIvJingxunafive;
    /**
     * Category grid container; after requestClassify succeeds it calls back setGridView with the
     * layout it inflated.
     */
    private Dynamic1ScoreView mDynamicSoreView;
    private ImageView mIvFulione;
    private ImageView mIvFulitwo;
    private ImageView mIvFulithree;
    private ImageView mIvFulifour;
    private ImageView mIvFulifive;
    private ImageView mMessageCenter;
    private HaveStatuBarLinearLayout mLocationLy;
    private Banner mBanner;
    /**
     * Static image shown instead of the carousel when the banner response holds exactly one image.
     */
    private ImageView iv_banner;

    private List<FeiLeiBean.DataBean.ListBean> list;
    /**
     * Separators toggled with their sections: view_2 with subject 1, view_3 with subject 2, view_4
     * with subject 3, view_5 with subject 4 and view_6 with the hot-shop strip.
     */
    private View view_1;
    private View view_2;
    private View view_3;
    private View view_4;
    private View view_5;
    private View view_6;
    /**
     * Saved city name and code read in onCreateView; the location callback compares the located
     * city with spLocation and treats both being empty as the first run.
     */
    private String spLocation;
    private String spAdcode;
    /**
     * Topic list from the last successful what 2 response; onClick searches it by subjectId to
     * open the tapped section.
     */
    private List<FeiLeiBean.DataBean> feiLeiBeanData;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Built once in initView around listData1, so later updates must change that list in place and
     * notify.
     */
    private RecommendAdapter recommendAdapter;
    private String token;
    private String userid;
    /**
     * Raw list from the last successful what 6 response; ItemOnclick indexes it by the tapped
     * card's position.
     */
    private List<FeiLei1Bean.DataBean> listData;
    /**
     * The adapter's backing list; the what 6 handler clears and refills this same instance instead
     * of reassigning it, so the adapter keeps seeing current data.
     */
    private List<FeiLei1Bean.DataBean> listData1 = new ArrayList<>();
    /**
     * One listener for every NoHttp request in the class; the what number passed to mQueue.add
     * picks the branch in onSucceed.
     */
    OnResponseListener<JSONObject> responseListener = new OnResponseListener<JSONObject>() {

        @Override
        public void onStart(int what) {

        }

        // Each branch reads the integer "code" field first: 1 means success and is parsed with
        // Gson into the matching bean, 0 shows the server's "message" as a toast, and any other
        // value leaves the views as they are. A missing field throws JSONException, which is
        // caught and only printed.
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            Gson gson = new Gson();
            int code = 0;
            switch (what) {

                // Top banner, requested once from onCreateView by getBanner.
                case 1:
                    //轮播图数据
                    Log.e("登录请求数据4444", String.valueOf(response));
                    try {
                        code = response.get().getInt("code");

                        if (code == 1) {
                            BannerBean bannerBean = gson.fromJson(response.get().toString(), BannerBean.class);
                            // Image URLs are collected in server order, which is the order the
                            // carousel shows them.
                            List<BannerBean.DataBean> data = bannerBean.getData();
                            List<String> images = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                images.add(data.get(i).getAddress());
                            }
                            // One image goes into the static ImageView and the carousel is hidden;
                            // two or more images, and also zero, make the carousel visible
                            // instead.
                            if (images.size() == 1) {
                                iv_banner.setVisibility(View.VISIBLE);
                                mBanner.setVisibility(View.GONE);
                                GlideApp.with(getMyActivity()).load(images.get(0)).into(iv_banner);
                            } else {
                                // The image loader, 2000 ms delay and image list below are set in
                                // both cases, so the carousel is configured even while hidden.
                                iv_banner.setVisibility(View.GONE);
                                mBanner.setVisibility(View.VISIBLE);
                            }
                            //设置图片加载器
                            mBanner.setImageLoader(new GlideImageLoader());
                            //设置轮播时间
                            mBanner.setDelayTime(2000);
                            //设置图片来源
                            mBanner.setImages(images);
                            // The carousel is only started when there is at least one image; with
                            // zero it stays visible but not started.
                            if (images.size() != 0) {
                                mBanner.start();
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Topic sections, requested by tuijian. The refresh and load-more indicators are
                // finished before parsing, so they stop even when the code is not 1 or the JSON
                // fails.
                case 2:
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.showView(0);
                    //专题数据
                    Log.e("登录请求数据222", String.valueOf(response));

                    try {
                        code = response.get().getInt("code");

                        if (code == 1) {
                            FeiLeiBean feiLeiBean = gson.fromJson(response.get().toString(), FeiLeiBean.class);
                            // Replaces the previous topic list, so section taps in onClick always
                            // use the latest response.
                            feiLeiBeanData = feiLeiBean.getData();
                            Log.e("feiLeiBeanData", "" + feiLeiBeanData.size());
                            // Each entry is routed by subjectId: 1 new products, 2 selected, 3
                            // activity carousel, 4 welfare, 5 today's suggestions; any other id is
                            // ignored, and a repeated id redraws its section with the later entry.
                            for (int i = 0; i < feiLeiBeanData.size(); i++) {
                                int subjectId = feiLeiBeanData.get(i).getSubjectId();
                                // Subject 1 has six image slots, the only topic section that
                                // resizes its images in code.
                                if (1 == subjectId) {
                                    int size = feiLeiBeanData.get(i).getList().size();
                                    Log.e("长度dddd", "" + size);
                                    if (size > 0) {
                                        mLlXinpin.setVisibility(View.VISIBLE);
                                        view_2.setVisibility(View.VISIBLE);
                                        // The subtitle text is written both to the subtitle view
                                        // and to the content view below the title.
                                        mNewTitle.setText(feiLeiBeanData.get(i).getSubjectName());
                                        mNewSubtitle.setText(feiLeiBeanData.get(i).getSubTitle());
                                        mxpNeirong.setText(feiLeiBeanData.get(i).getSubTitle());
                                        // The first size images are shown and the rest set to
                                        // GONE. mIvSix is hidden first and only the size > 5
                                        // branch shows it, where it loads the first six items;
                                        // items beyond six are not shown.
                                        mIvSix.setVisibility(View.GONE);
                                        // Each size branch makes the first size slots visible,
                                        // hides the rest, gives the visible ones square layout
                                        // params and loads item photos into them in list order.
                                        if (1 == size) {
                                            mIvOne.setVisibility(View.VISIBLE);
                                            mIvTwo.setVisibility(View.GONE);
                                            mIvThree.setVisibility(View.GONE);
                                            mIvFour.setVisibility(View.GONE);
                                            mIvFive.setVisibility(View.GONE);


                                            // Tile width is a third of the screen after
                                            // subtracting 22 dp twice. If dp2px(22) returns 66 on
                                            // a 1080 px screen, the width is (1080 - 132) / 3 =
                                            // 316 px; the same formula is repeated in every branch
                                            // and in the shop strip.
                                            int width00 = (UIUtil.getScreenWidth(getContext()) - (int) (UIUtil.dp2px(getContext(), 22) * 2)) / 3;
                                            // Height is width / 1f, so each tile is square; with
                                            // the example above, 316 by 316 px.
                                            LinearLayout.LayoutParams params00 = new LinearLayout.LayoutParams(width00, (int) (width00 / 1f));
                                            // A 2 dp gap on each side of every tile; one params
                                            // instance is shared by all the visible tiles of a
                                            // branch.
                                            params00.leftMargin = (int) UIUtil.dp2px(getContext(), 2);
                                            params00.rightMargin = (int) UIUtil.dp2px(getContext(), 2);

                                            mIvOne.setLayoutParams(params00);


                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(0).getMainPhoto()).into(mIvOne);

                                        } else if (2 == size) {
                                            // Two items: slots one and two shown and loaded, three
                                            // to five hidden; six stays hidden from the step
                                            // above.
                                            mIvOne.setVisibility(View.VISIBLE);
                                            mIvTwo.setVisibility(View.VISIBLE);
                                            mIvThree.setVisibility(View.GONE);
                                            mIvFour.setVisibility(View.GONE);
                                            mIvFive.setVisibility(View.GONE);

                                            int width00 = (UIUtil.getScreenWidth(getContext()) - (int) (UIUtil.dp2px(getContext(), 22) * 2)) / 3;
                                            LinearLayout.LayoutParams params00 = new LinearLayout.LayoutParams(width00, (int) (width00 / 1f));
                                            params00.leftMargin = (int) UIUtil.dp2px(getContext(), 2);
                                            params00.rightMargin = (int) UIUtil.dp2px(getContext(), 2);
                                            mIvOne.setLayoutParams(params00);
                                            mIvTwo.setLayoutParams(params00);

                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(0).getMainPhoto()).into(mIvOne);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(1).getMainPhoto()).into(mIvTwo);

                                        } else if (3 == size) {
                                            mIvOne.setVisibility(View.VISIBLE);
                                            mIvTwo.setVisibility(View.VISIBLE);
                                            mIvThree.setVisibility(View.VISIBLE);
                                            mIvFour.setVisibility(View.GONE);
                                            mIvFive.setVisibility(View.GONE);

                                            int width00 = (UIUtil.getScreenWidth(getContext()) - (int) (UIUtil.dp2px(getContext(), 22) * 2)) / 3;
                                            LinearLayout.LayoutParams params00 = new LinearLayout.LayoutParams(width00, (int) (width00 / 1f));
                                            params00.leftMargin = (int) UIUtil.dp2px(getContext(), 2);
                                            params00.rightMargin = (int) UIUtil.dp2px(getContext(), 2);
                                            mIvOne.setLayoutParams(params00);
                                            mIvTwo.setLayoutParams(params00);
                                            mIvThree.setLayoutParams(params00);

                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(0).getMainPhoto()).into(mIvOne);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(1).getMainPhoto()).into(mIvTwo);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(2).getMainPhoto()).into(mIvThree);

                                        } else if (4 == size) {
                                            mIvOne.setVisibility(View.VISIBLE);
                                            mIvTwo.setVisibility(View.VISIBLE);
                                            mIvThree.setVisibility(View.VISIBLE);
                                            mIvFour.setVisibility(View.VISIBLE);
                                            mIvFive.setVisibility(View.GONE);

                                            int width00 = (UIUtil.getScreenWidth(getContext()) - (int) (UIUtil.dp2px(getContext(), 22) * 2)) / 3;
                                            LinearLayout.LayoutParams params00 = new LinearLayout.LayoutParams(width00, (int) (width00 / 1f));
                                            params00.leftMargin = (int) UIUtil.dp2px(getContext(), 2);
                                            params00.rightMargin = (int) UIUtil.dp2px(getContext(), 2);
                                            mIvOne.setLayoutParams(params00);
                                            mIvTwo.setLayoutParams(params00);
                                            mIvThree.setLayoutParams(params00);
                                            mIvFour.setLayoutParams(params00);

                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(0).getMainPhoto()).into(mIvOne);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(1).getMainPhoto()).into(mIvTwo);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(2).getMainPhoto()).into(mIvThree);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(3).getMainPhoto()).into(mIvFour);

                                        } else if (5 == size) {
                                            mIvOne.setVisibility(View.VISIBLE);
                                            mIvTwo.setVisibility(View.VISIBLE);
                                            mIvThree.setVisibility(View.VISIBLE);
                                            mIvFour.setVisibility(View.VISIBLE);
                                            mIvFive.setVisibility(View.VISIBLE);

                                            int width00 = (UIUtil.getScreenWidth(getContext()) - (int) (UIUtil.dp2px(getContext(), 22) * 2)) / 3;
                                            LinearLayout.LayoutParams params00 = new LinearLayout.LayoutParams(width00, (int) (width00 / 1f));
                                            params00.leftMargin = (int) UIUtil.dp2px(getContext(), 2);
                                            params00.rightMargin = (int) UIUtil.dp2px(getContext(), 2);
                                            mIvOne.setLayoutParams(params00);
                                            mIvTwo.setLayoutParams(params00);
                                            mIvThree.setLayoutParams(params00);
                                            mIvFour.setLayoutParams(params00);
                                            mIvFive.setLayoutParams(params00);

                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(0).getMainPhoto()).into(mIvOne);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(1).getMainPhoto()).into(mIvTwo);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(2).getMainPhoto()).into(mIvThree);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(3).getMainPhoto()).into(mIvFour);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(4).getMainPhoto()).into(mIvFive);
                                        } else if (size > 5) {
                                            // Six or more items: all six slots are shown, but only
                                            // the first six photos are loaded.
                                            mIvOne.setVisibility(View.VISIBLE);
                                            mIvTwo.setVisibility(View.VISIBLE);
                                            mIvThree.setVisibility(View.VISIBLE);
                                            mIvFour.setVisibility(View.VISIBLE);
                                            mIvFive.setVisibility(View.VISIBLE);
                                            mIvSix.setVisibility(View.VISIBLE);

                                            int width00 = (UIUtil.getScreenWidth(getContext()) - (int) (UIUtil.dp2px(getContext(), 22) * 2)) / 3;
                                            LinearLayout.LayoutParams params00 = new LinearLayout.LayoutParams(width00, (int) (width00 / 1f));
                                            params00.leftMargin = (int) UIUtil.dp2px(getContext(), 2);
                                            params00.rightMargin = (int) UIUtil.dp2px(getContext(), 2);
                                            mIvOne.setLayoutParams(params00);
                                            mIvTwo.setLayoutParams(params00);
                                            mIvThree.setLayoutParams(params00);
                                            mIvFour.setLayoutParams(params00);
                                            mIvFive.setLayoutParams(params00);
                                            mIvSix.setLayoutParams(params00);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(0).getMainPhoto()).into(mIvOne);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(1).getMainPhoto()).into(mIvTwo);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(2).getMainPhoto()).into(mIvThree);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(3).getMainPhoto()).into(mIvFour);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(4).getMainPhoto()).into(mIvFive);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(5).getMainPhoto()).into(mIvSix);
                                        }
                                    } else {
                                        // An empty subject 1 list hides the section and its
                                        // separator.
                                        mLlXinpin.setVisibility(View.GONE);
                                        view_2.setVisibility(View.GONE);
                                    }

                                } else if (2 == subjectId) {
                                    // Subject 2 uses five slots and sets no layout params, so its
                                    // tiles keep whatever size the views already have.
                                    int size = feiLeiBeanData.get(i).getList().size();
                                    if (size > 0) {
                                        mLlJingxuan.setVisibility(View.VISIBLE);
                                        view_3.setVisibility(View.VISIBLE);
                                        mNewJingxuantitle.setText(feiLeiBeanData.get(i).getSubjectName());
                                        mNewJingxuansubtitle.setText(feiLeiBeanData.get(i).getSubTitle());
                                        // Same pattern as subject 1: the first size slots are
                                        // shown and loaded, the rest hidden.
                                        if (1 == size) {
                                            mIvJingxunaone.setVisibility(View.VISIBLE);
                                            mIvJingxunatwo.setVisibility(View.GONE);
                                            mIvJingxunathree.setVisibility(View.GONE);
                                            mIvJingxunafour.setVisibility(View.GONE);
                                            mIvJingxunafive.setVisibility(View.GONE);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(0).getMainPhoto()).into(mIvJingxunaone);

                                        } else if (2 == size) {
                                            mIvJingxunaone.setVisibility(View.VISIBLE);
                                            mIvJingxunatwo.setVisibility(View.VISIBLE);
                                            mIvJingxunathree.setVisibility(View.GONE);
                                            mIvJingxunafour.setVisibility(View.GONE);
                                            mIvJingxunafive.setVisibility(View.GONE);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(0).getMainPhoto()).into(mIvJingxunaone);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(1).getMainPhoto()).into(mIvJingxunatwo);

                                        } else if (3 == size) {
                                            mIvJingxunaone.setVisibility(View.VISIBLE);
                                            mIvJingxunatwo.setVisibility(View.VISIBLE);
                                            mIvJingxunathree.setVisibility(View.VISIBLE);
                                            mIvJingxunafour.setVisibility(View.GONE);
                                            mIvJingxunafive.setVisibility(View.GONE);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(0).getMainPhoto()).into(mIvJingxunaone);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(1).getMainPhoto()).into(mIvJingxunatwo);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(2).getMainPhoto()).into(mIvJingxunathree);

                                        } else if (4 == size) {
                                            mIvJingxunaone.setVisibility(View.VISIBLE);
                                            mIvJingxunatwo.setVisibility(View.VISIBLE);
                                            mIvJingxunathree.setVisibility(View.VISIBLE);
                                            mIvJingxunafour.setVisibility(View.VISIBLE);
                                            mIvJingxunafive.setVisibility(View.GONE);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(0).getMainPhoto()).into(mIvJingxunaone);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(1).getMainPhoto()).into(mIvJingxunatwo);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(2).getMainPhoto()).into(mIvJingxunathree);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(3).getMainPhoto()).into(mIvJingxunafour);

                                        } else if (5 == size) {
                                            // Logs the first item's photo URL for a five-item
                                            // selected list.
                                            Log.e("xinpin", feiLeiBeanData.get(i).getList().get(0).getMainPhoto());
                                            mIvJingxunaone.setVisibility(View.VISIBLE);
                                            mIvJingxunatwo.setVisibility(View.VISIBLE);
                                            mIvJingxunathree.setVisibility(View.VISIBLE);
                                            mIvJingxunafour.setVisibility(View.VISIBLE);
                                            mIvJingxunafive.setVisibility(View.VISIBLE);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(0).getMainPhoto()).into(mIvJingxunaone);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(1).getMainPhoto()).into(mIvJingxunatwo);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(2).getMainPhoto()).into(mIvJingxunathree);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(3).getMainPhoto()).into(mIvJingxunafour);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(4).getMainPhoto()).into(mIvJingxunafive);
                                        } else if (size > 5) {
                                            // More than five items: all five slots show the first
                                            // five photos and the rest are dropped.
                                            mIvJingxunaone.setVisibility(View.VISIBLE);
                                            mIvJingxunatwo.setVisibility(View.VISIBLE);
                                            mIvJingxunathree.setVisibility(View.VISIBLE);
                                            mIvJingxunafour.setVisibility(View.VISIBLE);
                                            mIvJingxunafive.setVisibility(View.VISIBLE);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(0).getMainPhoto()).into(mIvJingxunaone);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(1).getMainPhoto()).into(mIvJingxunatwo);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(2).getMainPhoto()).into(mIvJingxunathree);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(3).getMainPhoto()).into(mIvJingxunafour);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(4).getMainPhoto()).into(mIvJingxunafive);
                                        }
                                    } else {
                                        mLlJingxuan.setVisibility(View.GONE);
                                        view_3.setVisibility(View.GONE);
                                    }
                                } else if (3 == subjectId) {
                                    // Subject 3 becomes an auto-scrolling carousel that uses every
                                    // item, with no slot limit.
                                    if (feiLeiBeanData.get(i).getList().size() > 0) {
                                        Log.e("活动name", feiLeiBeanData.get(i).getSubjectName());
                                        Log.e("活动name1", feiLeiBeanData.get(i).getSubTitle());
                                        mNewHuoDongTitle.setText(feiLeiBeanData.get(i).getSubjectName());
                                        mNewHuoDongSubtitle.setText(feiLeiBeanData.get(i).getSubTitle());
                                        // The click listener below closes over this entry, so a
                                        // banner position indexes the same list the images came
                                        // from, even after feiLeiBeanData is replaced.
                                        FeiLeiBean.DataBean dataBean = feiLeiBeanData.get(i);
                                        mLlHuoDong.setVisibility(View.VISIBLE);
                                        view_4.setVisibility(View.VISIBLE);
                                        List<String> images = new ArrayList<>();

                                        // One image per item, in list order, so carousel position
                                        // j maps to item j.
                                        for (int j = 0; j < feiLeiBeanData.get(i).getList().size(); j++) {
                                            images.add(feiLeiBeanData.get(i).getList().get(j).getMainPhoto());
                                        }
                                        //设置图片加载器
                                        mHuodongbanner.setImageLoader(new GlideRoundImageLoader());
                                        //设置轮播时间
                                        mHuodongbanner.setDelayTime(3000);
                                        //设置图片来源
                                        mHuodongbanner.setImages(images);
                                        // A new click listener is set on each topic response,
                                        // replacing the one from the previous load.
                                        mHuodongbanner.setOnBannerListener(new OnBannerListener() {
                                            @Override
                                            public void OnBannerClick(int position) {
                                                //点击事件的处理
                                                Intent intent = new Intent();
                                                // Opens the product detail screen with the tapped
                                                // item's id under "productId", the same extra
                                                // ItemOnclick sends.
                                                intent.putExtra("productId", dataBean.getList().get(position).getId());
                                                intent.setClass(getActivity(), BarterProductDetailActivity.class);
                                                startActivity(intent);
                                            }
                                        });
                                        if (images.size() != 0) {
                                            mHuodongbanner.start();
                                        }
                                    } else {
                                        // An empty activity list hides the carousel section and
                                        // its separator.
                                        mLlHuoDong.setVisibility(View.GONE);
                                        view_4.setVisibility(View.GONE);
                                    }
                                } else if (4 == subjectId) {
                                    // Subject 4 mirrors subject 2: five unresized slots, the first
                                    // size shown, at most five photos loaded.
                                    int size = feiLeiBeanData.get(i).getList().size();
                                    if (size > 0) {
                                        mLlFuli.setVisibility(View.VISIBLE);
                                        view_5.setVisibility(View.VISIBLE);
                                        mNewFulititle.setText(feiLeiBeanData.get(i).getSubjectName());
                                        mNewFulisubtitle.setText(feiLeiBeanData.get(i).getSubTitle());

                                        if (1 == size) {
                                            mIvFulione.setVisibility(View.VISIBLE);
                                            mIvFulitwo.setVisibility(View.GONE);
                                            mIvFulithree.setVisibility(View.GONE);
                                            mIvFulifour.setVisibility(View.GONE);
                                            mIvFulifive.setVisibility(View.GONE);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(0).getMainPhoto()).into(mIvFulione);

                                        } else if (2 == size) {
                                            mIvFulione.setVisibility(View.VISIBLE);
                                            mIvFulitwo.setVisibility(View.VISIBLE);
                                            mIvFulithree.setVisibility(View.GONE);
                                            mIvFulifour.setVisibility(View.GONE);
                                            mIvFulifive.setVisibility(View.GONE);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(0).getMainPhoto()).into(mIvFulione);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(1).getMainPhoto()).into(mIvFulitwo);
                                        } else if (3 == size) {
                                            mIvFulione.setVisibility(View.VISIBLE);
                                            mIvFulitwo.setVisibility(View.VISIBLE);
                                            mIvFulithree.setVisibility(View.VISIBLE);
                                            mIvFulifour.setVisibility(View.GONE);
                                            mIvFulifive.setVisibility(View.GONE);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(0).getMainPhoto()).into(mIvFulione);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(1).getMainPhoto()).into(mIvFulitwo);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(2).getMainPhoto()).into(mIvFulithree);

                                        } else if (4 == size) {
                                            mIvFulione.setVisibility(View.VISIBLE);
                                            mIvFulitwo.setVisibility(View.VISIBLE);
                                            mIvFulithree.setVisibility(View.VISIBLE);
                                            mIvFulifour.setVisibility(View.VISIBLE);
                                            mIvFulifive.setVisibility(View.GONE);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(0).getMainPhoto()).into(mIvFulione);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(1).getMainPhoto()).into(mIvFulitwo);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(2).getMainPhoto()).into(mIvFulithree);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(3).getMainPhoto()).into(mIvFulifour);
                                        } else if (5 == size) {
                                            mIvFulione.setVisibility(View.VISIBLE);
                                            mIvFulitwo.setVisibility(View.VISIBLE);
                                            mIvFulithree.setVisibility(View.VISIBLE);
                                            mIvFulifour.setVisibility(View.VISIBLE);
                                            mIvFulifive.setVisibility(View.VISIBLE);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(0).getMainPhoto()).into(mIvFulione);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(1).getMainPhoto()).into(mIvFulitwo);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(2).getMainPhoto()).into(mIvFulithree);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(3).getMainPhoto()).into(mIvFulifour);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(4).getMainPhoto()).into(mIvFulifive);
                                        } else if (size > 5) {
                                            // More than five welfare items: the first five photos
                                            // fill the five slots.
                                            mIvFulione.setVisibility(View.VISIBLE);
                                            mIvFulitwo.setVisibility(View.VISIBLE);
                                            mIvFulithree.setVisibility(View.VISIBLE);
                                            mIvFulifour.setVisibility(View.VISIBLE);
                                            mIvFulifive.setVisibility(View.VISIBLE);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(0).getMainPhoto()).into(mIvFulione);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(1).getMainPhoto()).into(mIvFulitwo);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(2).getMainPhoto()).into(mIvFulithree);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(3).getMainPhoto()).into(mIvFulifour);
                                            GlideApp.with(getMyActivity()).load(feiLeiBeanData.get(i).getList().get(4).getMainPhoto()).into(mIvFulifive);
                                        }
                                    } else {
                                        // An empty welfare list hides its section and separator.
                                        mLlFuli.setVisibility(View.GONE);
                                        view_5.setVisibility(View.GONE);
                                    }
                                } else if (5 == subjectId) {
                                    // Subject 5 only reveals the suggestion block; its cards come
                                    // from the what 6 response, and this branch never hides the
                                    // block.
                                    if (feiLeiBeanData.get(i).getList().size() > 0) {
                                        mLlTodaySuggest.setVisibility(View.VISIBLE);
                                    }
                                }

                            }


                        } else if (code == 0) {
                            // A code of 0 hides separators view_2 to view_6 and toasts the
                            // message; the section layouts keep the visibility they already had.
                            view_2.setVisibility(View.GONE);
                            view_3.setVisibility(View.GONE);
                            view_4.setVisibility(View.GONE);
                            view_5.setVisibility(View.GONE);
                            view_6.setVisibility(View.GONE);

                            // getString throws JSONException when "message" is absent, which the
                            // catch below swallows.
                            ToastUtil.showLongToast(response.get().getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                // Hot shops from getDianpu: the shop logos fill up to six square slots and each
                // slot's tap opens the shop at the same index through startStore.
                case 4:
                    Log.e("登录请求数据555", String.valueOf(response));
                    try {
                        code = response.get().getInt("code");

                        if (code == 1) {
                            // The list sits under page.list here, unlike the topic response, whose
                            // list is under data.
                            HotShopBean hotBean = gson.fromJson(response.get().toString(), HotShopBean.class);
                            hotShopBenaList = hotBean.getPage().getList();
                            int size = hotShopBenaList.size();
                            Log.e("热销图片size", String.valueOf(size));
                            // No shops hides the whole strip and its separator.
                            if (size > 0) {
                                mLlDianPu.setVisibility(View.VISIBLE);
                                view_6.setVisibility(View.VISIBLE);
                                // Each branch for 1 to 6 shops shows that many slots, hides the
                                // rest, sizes them like the subject 1 tiles and loads the logos in
                                // order.
                                if (size == 1) {
                                    mIvDianPuOne.setVisibility(View.VISIBLE);
                                    mIvDianPuTwo.setVisibility(View.GONE);
                                    mIvDianPuThree.setVisibility(View.GONE);
                                    mIvDianPuFour.setVisibility(View.GONE);
                                    mIvDianPuFive.setVisibility(View.GONE);
                                    mIvDianPuSix.setVisibility(View.GONE);

                                    // Same tile maths as the topic tiles: a third of the screen
                                    // minus 44 dp, made square with a 2 dp side margin.
                                    int width = (UIUtil.getScreenWidth(getContext()) - (int) (UIUtil.dp2px(getContext(), 22) * 2)) / 3;
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (width / 1f));
                                    params.leftMargin = (int) UIUtil.dp2px(getContext(), 2);
                                    params.rightMargin = (int) UIUtil.dp2px(getContext(), 2);
                                    mIvDianPuOne.setLayoutParams(params);


                                    GlideApp.with(getMyActivity()).load(hotShopBenaList.get(0).getCpLogo()).into(mIvDianPuOne);
                                } else if (size == 2) {
                                    mIvDianPuOne.setVisibility(View.VISIBLE);
                                    mIvDianPuTwo.setVisibility(View.VISIBLE);
                                    mIvDianPuThree.setVisibility(View.GONE);
                                    mIvDianPuFour.setVisibility(View.GONE);
                                    mIvDianPuFive.setVisibility(View.GONE);
                                    mIvDianPuSix.setVisibility(View.GONE);

                                    int width = (UIUtil.getScreenWidth(getContext()) - (int) (UIUtil.dp2px(getContext(), 22) * 2)) / 3;
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (width / 1f));
                                    params.leftMargin = (int) UIUtil.dp2px(getContext(), 2);
                                    params.rightMargin = (int) UIUtil.dp2px(getContext(), 2);
                                    mIvDianPuOne.setLayoutParams(params);
                                    mIvDianPuTwo.setLayoutParams(params);

                                    GlideApp.with(getMyActivity()).load(hotShopBenaList.get(0).getCpLogo()).into(mIvDianPuOne);
                                    GlideApp.with(getMyActivity()).load(hotShopBenaList.get(1).getCpLogo()).into(mIvDianPuTwo);
                                } else if (size == 3) {
                                    mIvDianPuOne.setVisibility(View.VISIBLE);
                                    mIvDianPuTwo.setVisibility(View.VISIBLE);
                                    mIvDianPuThree.setVisibility(View.VISIBLE);
                                    mIvDianPuFour.setVisibility(View.GONE);
                                    mIvDianPuFive.setVisibility(View.GONE);
                                    mIvDianPuSix.setVisibility(View.GONE);

                                    int width = (UIUtil.getScreenWidth(getContext()) - (int) (UIUtil.dp2px(getContext(), 22) * 2)) / 3;
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (width / 1f));
                                    params.leftMargin = (int) UIUtil.dp2px(getContext(), 2);
                                    params.rightMargin = (int) UIUtil.dp2px(getContext(), 2);
                                    mIvDianPuOne.setLayoutParams(params);
                                    mIvDianPuTwo.setLayoutParams(params);
                                    mIvDianPuThree.setLayoutParams(params);

                                    GlideApp.with(getMyActivity()).load(hotShopBenaList.get(0).getCpLogo()).into(mIvDianPuOne);
                                    GlideApp.with(getMyActivity()).load(hotShopBenaList.get(1).getCpLogo()).into(mIvDianPuTwo);
                                    GlideApp.with(getMyActivity()).load(hotShopBenaList.get(2).getCpLogo()).into(mIvDianPuThree);

                                } else if (size == 4) {
                                    mIvDianPuOne.setVisibility(View.VISIBLE);
                                    mIvDianPuTwo.setVisibility(View.VISIBLE);
                                    mIvDianPuThree.setVisibility(View.VISIBLE);
                                    mIvDianPuFour.setVisibility(View.VISIBLE);
                                    mIvDianPuFive.setVisibility(View.GONE);
                                    mIvDianPuSix.setVisibility(View.GONE);

                                    int width = (UIUtil.getScreenWidth(getContext()) - (int) (UIUtil.dp2px(getContext(), 22) * 2)) / 3;
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (width / 1f));
                                    params.leftMargin = (int) UIUtil.dp2px(getContext(), 2);
                                    params.rightMargin = (int) UIUtil.dp2px(getContext(), 2);
                                    mIvDianPuOne.setLayoutParams(params);
                                    mIvDianPuTwo.setLayoutParams(params);
                                    mIvDianPuThree.setLayoutParams(params);
                                    mIvDianPuFour.setLayoutParams(params);

                                    GlideApp.with(getMyActivity()).load(hotShopBenaList.get(0).getCpLogo()).into(mIvDianPuOne);
                                    GlideApp.with(getMyActivity()).load(hotShopBenaList.get(1).getCpLogo()).into(mIvDianPuTwo);
                                    GlideApp.with(getMyActivity()).load(hotShopBenaList.get(2).getCpLogo()).into(mIvDianPuThree);
                                    GlideApp.with(getMyActivity()).load(hotShopBenaList.get(3).getCpLogo()).into(mIvDianPuFour);

                                } else if (size == 5) {
                                    mIvDianPuOne.setVisibility(View.VISIBLE);
                                    mIvDianPuTwo.setVisibility(View.VISIBLE);
                                    mIvDianPuThree.setVisibility(View.VISIBLE);
                                    mIvDianPuFour.setVisibility(View.VISIBLE);
                                    mIvDianPuFive.setVisibility(View.VISIBLE);
                                    mIvDianPuSix.setVisibility(View.GONE);

                                    int width = (UIUtil.getScreenWidth(getContext()) - (int) (UIUtil.dp2px(getContext(), 22) * 2)) / 3;
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (width / 1f));
                                    params.leftMargin = (int) UIUtil.dp2px(getContext(), 2);
                                    params.rightMargin = (int) UIUtil.dp2px(getContext(), 2);
                                    mIvDianPuOne.setLayoutParams(params);
                                    mIvDianPuTwo.setLayoutParams(params);
                                    mIvDianPuThree.setLayoutParams(params);
                                    mIvDianPuFour.setLayoutParams(params);
                                    mIvDianPuFive.setLayoutParams(params);

                                    GlideApp.with(getMyActivity()).load(hotShopBenaList.get(0).getCpLogo()).into(mIvDianPuOne);
                                    GlideApp.with(getMyActivity()).load(hotShopBenaList.get(1).getCpLogo()).into(mIvDianPuTwo);
                                    GlideApp.with(getMyActivity()).load(hotShopBenaList.get(2).getCpLogo()).into(mIvDianPuThree);
                                    GlideApp.with(getMyActivity()).load(hotShopBenaList.get(3).getCpLogo()).into(mIvDianPuFour);
                                    GlideApp.with(getMyActivity()).load(hotShopBenaList.get(4).getCpLogo()).into(mIvDianPuFive);
                                } else if (size == 6) {
                                    mIvDianPuOne.setVisibility(View.VISIBLE);
                                    mIvDianPuTwo.setVisibility(View.VISIBLE);
                                    mIvDianPuThree.setVisibility(View.VISIBLE);
                                    mIvDianPuFour.setVisibility(View.VISIBLE);
                                    mIvDianPuFive.setVisibility(View.VISIBLE);
                                    mIvDianPuSix.setVisibility(View.VISIBLE);

                                    int width = (UIUtil.getScreenWidth(getContext()) - (int) (UIUtil.dp2px(getContext(), 22) * 2)) / 3;
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (width / 1f));
                                    params.leftMargin = (int) UIUtil.dp2px(getContext(), 2);
                                    params.rightMargin = (int) UIUtil.dp2px(getContext(), 2);
                                    mIvDianPuOne.setLayoutParams(params);
                                    mIvDianPuTwo.setLayoutParams(params);
                                    mIvDianPuThree.setLayoutParams(params);
                                    mIvDianPuFour.setLayoutParams(params);
                                    mIvDianPuFive.setLayoutParams(params);
                                    mIvDianPuSix.setLayoutParams(params);

                                    GlideApp.with(getMyActivity()).load(hotShopBenaList.get(0).getCpLogo()).into(mIvDianPuOne);
                                    GlideApp.with(getMyActivity()).load(hotShopBenaList.get(1).getCpLogo()).into(mIvDianPuTwo);
                                    GlideApp.with(getMyActivity()).load(hotShopBenaList.get(2).getCpLogo()).into(mIvDianPuThree);
                                    GlideApp.with(getMyActivity()).load(hotShopBenaList.get(3).getCpLogo()).into(mIvDianPuFour);
                                    GlideApp.with(getMyActivity()).load(hotShopBenaList.get(4).getCpLogo()).into(mIvDianPuFive);
                                    GlideApp.with(getMyActivity()).load(hotShopBenaList.get(5).getCpLogo()).into(mIvDianPuSix);
                                } else {
                                    // More than six shops is handled like exactly six: six slots,
                                    // the first six logos.
                                    mIvDianPuOne.setVisibility(View.VISIBLE);
                                    mIvDianPuTwo.setVisibility(View.VISIBLE);
                                    mIvDianPuThree.setVisibility(View.VISIBLE);
                                    mIvDianPuFour.setVisibility(View.VISIBLE);
                                    mIvDianPuFive.setVisibility(View.VISIBLE);
                                    mIvDianPuSix.setVisibility(View.VISIBLE);

                                    int width = (UIUtil.getScreenWidth(getContext()) - (int) (UIUtil.dp2px(getContext(), 22) * 2)) / 3;
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (width / 1f));
                                    params.leftMargin = (int) UIUtil.dp2px(getContext(), 2);
                                    params.rightMargin = (int) UIUtil.dp2px(getContext(), 2);
                                    mIvDianPuOne.setLayoutParams(params);
                                    mIvDianPuTwo.setLayoutParams(params);
                                    mIvDianPuThree.setLayoutParams(params);
                                    mIvDianPuFour.setLayoutParams(params);
                                    mIvDianPuFive.setLayoutParams(params);
                                    mIvDianPuSix.setLayoutParams(params);

                                    GlideApp.with(getMyActivity()).load(hotShopBenaList.get(0).getCpLogo()).into(mIvDianPuOne);
                                    GlideApp.with(getMyActivity()).load(hotShopBenaList.get(1).getCpLogo()).into(mIvDianPuTwo);
                                    GlideApp.with(getMyActivity()).load(hotShopBenaList.get(2).getCpLogo()).into(mIvDianPuThree);
                                    GlideApp.with(getMyActivity()).load(hotShopBenaList.get(3).getCpLogo()).into(mIvDianPuFour);
                                    GlideApp.with(getMyActivity()).load(hotShopBenaList.get(4).getCpLogo()).into(mIvDianPuFive);
                                    GlideApp.with(getMyActivity()).load(hotShopBenaList.get(5).getCpLogo()).into(mIvDianPuSix);
                                }
                            } else {
                                // A successful response with an empty list hides the shop section.
                                mLlDianPu.setVisibility(View.GONE);
                                view_6.setVisibility(View.GONE);
                            }
                        } else if (code == 0) {
                            // Code 0 shows the server message and leaves the shop slots from the
                            // previous response in place.
                            ToastUtil.showLongToast(response.get().getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Recommendations from jqinggou, sent on every onResume and on every pull to
                // refresh or load more.
                case 6:
                    Log.e("路径token", Sphelper.getString(getMyActivity(), "Token", "token"));

                    Log.e("猜你喜欢ddd", String.valueOf(response));
                    // The whole response body is logged before parsing.
                    Log.e("数据该喝喝", response.get().toString());
                    try {
                        code = response.get().getInt("code");
                        if (code == 1) {
                            // listData takes the parsed list and listData1 is refilled from it, so
                            // both hold the same items after a success.
                            FeiLei1Bean feiLei1Bean = gson.fromJson(response.get().toString(), FeiLei1Bean.class);
                            listData = feiLei1Bean.getData();
                            listData1.clear();
                            listData1.addAll(listData);
                            // The adapter is notified after the in-place refill, and the
                            // suggestion block is shown even if the list came back empty.
                            recommendAdapter.notifyDataSetChanged();
                            Log.e("猜你喜欢list", listData.size() + "");
                            mLlTodaySuggest.setVisibility(View.VISIBLE);
                        } else if (code == 0) {
                            // Code 0 empties the adapter's list so stale cards disappear, then
                            // shows the server message.
                            listData1.clear();
                            recommendAdapter.notifyDataSetChanged();
                            ToastUtil.showLongToast(response.get().getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // Failures are logged; a failed topic request also finishes the refresh indicators.
            Log.i("登录失败数据", response + "1111");
            // Only the topic request finishes the refresh and load-more indicators, so a pull ends
            // when the what 2 response arrives or fails, whatever happens to the other two
            // requests.
            if (what == 2) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        }

        @Override
        public void onFinish(int what) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // A new queue is made on every view creation because onDestroyView stops the old one.
        mQueue = NoHttp.newRequestQueue();
        // Read before any location work, since locationError depends on it.
        isUpdate = Sphelper.getBoolean(getActivity(), "upDate", "upDate");
        view = inflater.inflate(R.layout.fragment_frist, container, false);
        // Views must be bound before the requests below, because the response listener writes
        // straight into them.
        initView(view);
        // Only the banner, shop and category requests start here; the topic list first goes out
        // after location resolves, a picker returns or the user pulls to refresh.
        getBanner();
        reLocation();
        // Uses the cityId set in initView, the saved code or the fallback, which can differ from
        // the code location later settles on.
        getDianpu();
        requestClassify();
        ClassifyGridView();
        // The location callback compares the located city against these two values.
        spLocation = Sphelper.getString(getActivity(), "NowLocation", "nowlocation");
        spAdcode = Sphelper.getString(getActivity(), "NowLocationCode", "nowlocationcode");
        // Shows the saved city name at once so the header is not blank while location runs.
        if (!TextUtils.isEmpty(spLocation)) {
            mLocation.setText(spLocation);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the recommendation list each time the fragment resumes, including the first time
        // and after returning from any screen opened here.
        jqinggou();
    }

    private void jqinggou() {
        // POST with the stored JWT in the "JWTToken" header and the stored user id; both are read
        // from preferences at call time, so a login made elsewhere takes effect on the next
        // resume.
        request = NoHttp.createJsonObjectRequest(Url.QianggouList, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(getMyActivity(), "Token", "token"));
        request.add("userId", Sphelper.getString(getMyActivity(), "userId", "user_id"));
        // Tagged 6 so onSucceed fills the recommendation grid.
        mQueue.add(6, request, responseListener);
        Log.e("路径", Url.QianggouList);
    }

    private void initView(View view) {
        // Every findViewById here runs before the refresh listener and click handlers are wired,
        // which use these references.
        mLocation = (TextView) view.findViewById(R.id.location);
        tv_gengduo = (TextView) view.findViewById(R.id.tv_gengduo);
        mTvChoiceLication = view.findViewById(R.id.tv_choice_lication);
        mllSearch = view.findViewById(R.id.ll_search);
        mImgScan = (ImageView) view.findViewById(R.id.img_scan);
        iv_banner = view.findViewById(R.id.iv_banner);
        mMessageCenter = (ImageView) view.findViewById(R.id.message_center);
        mLlTopHeard = (LinearLayout) view.findViewById(R.id.ll_top_heard);
        mLocationLy = (HaveStatuBarLinearLayout) view.findViewById(R.id.location_ly);
        mBanner = (Banner) view.findViewById(R.id.banner);
        mDynamicSoreView = (Dynamic1ScoreView) view.findViewById(R.id.dynamicSoreView);
        //---------------新布局-----------------
        mNewTitle = view.findViewById(R.id.new_title);
        mNewHuoDongTitle = view.findViewById(R.id.new_huodongtitle);
        mNewSubtitle = view.findViewById(R.id.new_subtitle);
        mNewHuoDongSubtitle = view.findViewById(R.id.new_huodongsubtitle);
        mxpNeirong = view.findViewById(R.id.xp_neirong);
        mIvOne = view.findViewById(R.id.iv_one);
        mIvTwo = view.findViewById(R.id.iv_two);
        mIvThree = view.findViewById(R.id.iv_three);
        mIvFour = view.findViewById(R.id.iv_four);
        mIvFive = view.findViewById(R.id.iv_five);
        mIvSix = view.findViewById(R.id.iv_six);
        mIvDianPuOne = view.findViewById(R.id.iv_dianpuone);
        mIvDianPuTwo = view.findViewById(R.id.iv_dianputwo);
        mIvDianPuThree = view.findViewById(R.id.iv_dianputhree);
        mIvDianPuFour = view.findViewById(R.id.iv_dianpufour);
        mIvDianPuFive = view.findViewById(R.id.iv_dianpufive);
        mIvDianPuSix = view.findViewById(R.id.iv_dianpuSix);
        mLlTodaySuggest = view.findViewById(R.id.ll_today_suggest);
        mLlHuoDong = view.findViewById(R.id.ll_huodong);
        mLlDianPu = view.findViewById(R.id.ll_dianpu);
        mLvRecommend = view.findViewById(R.id.lv_recommend);
        mMainScroll = view.findViewById(R.id.main_scroll);
        mRefreshLayout = view.findViewById(R.id.pull_to_refresh);
        // Starts from the saved location code, which getBianMa and the picker both write.
        cityId = Sphelper.getString(getActivity(), "NowLocationCode", "nowlocationcode");

        // Two columns, scrolling vertically.
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mLvRecommend.setLayoutManager(mLayoutManager);
        // The adapter gets listData1 itself, which is why the response handler refills that list
        // rather than assigning a new one.
        recommendAdapter = new RecommendAdapter(getMyActivity(), listData1);
        mLvRecommend.setAdapter(recommendAdapter);
        // Card taps arrive in ItemOnclick.
        recommendAdapter.setOnItemClickListener1(this);

        // With no saved code, a fixed fallback code is used until location or the picker supplies
        // one.
        if (TextUtils.isEmpty(cityId)) {
            cityId = "411300";
        }
        // Pull to refresh and load more send the same three requests, topics, shops and
        // recommendations, for the current cityId; there is no paging.
        mRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                tuijian(cityId);
                getDianpu();
                jqinggou();
            }

            @Override
            public void loadMore() {
                tuijian(cityId);
                getDianpu();
                jqinggou();
            }
        });

        mLlXinpin = view.findViewById(R.id.ll_xinpin);
        // Sections 1, 2 and 4 open their topic page from the container tap; section 3 handles taps
        // per banner image instead.
        mLlXinpin.setOnClickListener(this);
        mNewJingxuantitle = view.findViewById(R.id.new_jingxuantitle);
        mNewJingxuansubtitle = view.findViewById(R.id.new_jingxuansubtitle);
        mIvJingxunaone = view.findViewById(R.id.iv_jingxunaone);
        mIvJingxunatwo = view.findViewById(R.id.iv_jingxunatwo);
        mIvJingxunathree = view.findViewById(R.id.iv_jingxunathree);
        mIvJingxunafour = view.findViewById(R.id.iv_jingxunafour);
        mIvJingxunafive = view.findViewById(R.id.iv_jingxunafive);
        mLlJingxuan = view.findViewById(R.id.ll_jingxuan);
        mLlJingxuan.setOnClickListener(this);
        mHuodongbanner = (Banner) view.findViewById(R.id.huodongbanner);
        mNewFulititle = view.findViewById(R.id.new_fulititle);
        mNewFulisubtitle = view.findViewById(R.id.new_fulisubtitle);
        mIvFulione = view.findViewById(R.id.iv_fulione);
        mIvFulitwo = view.findViewById(R.id.iv_fulitwo);
        mIvFulithree = view.findViewById(R.id.iv_fulithree);
        mIvFulifour = view.findViewById(R.id.iv_fulifour);
        mIvFulifive = view.findViewById(R.id.iv_fulifive);
        mLlFuli = view.findViewById(R.id.ll_fuli);
        view_1 = view.findViewById(R.id.view_1);
        view_2 = view.findViewById(R.id.view_2);
        view_3 = view.findViewById(R.id.view_3);
        view_4 = view.findViewById(R.id.view_4);
        view_5 = view.findViewById(R.id.view_5);
        view_6 = view.findViewById(R.id.view_6);

        mLlFuli.setOnClickListener(this);

        // Each shop slot opens the shop at its index; onClick maps the view id to that index.
        mIvDianPuOne.setOnClickListener(this);
        mIvDianPuTwo.setOnClickListener(this);
        mIvDianPuThree.setOnClickListener(this);
        mIvDianPuFour.setOnClickListener(this);
        mIvDianPuFive.setOnClickListener(this);
        mIvDianPuSix.setOnClickListener(this);
        // Scan, message centre, "more shops", search and location picker taps are all routed
        // through onClick.
        mImgScan.setOnClickListener(this);
        mMessageCenter.setOnClickListener(this);
        tv_gengduo.setOnClickListener(this);

        mllSearch.setOnClickListener(this);
        mTvChoiceLication.setOnClickListener(this);
    }

    private void getBanner() {
        // GET with a fixed query string; tagged 1 for the banner branch.
        request = NoHttp.createJsonObjectRequest(Url.BARTERBANNER + "?goodsCategoryId=0&position=1", RequestMethod.GET);
        mQueue.add(1, request, responseListener);
    }

    private void tuijian(String cityId) {
        Log.d(TAG, "tuijian: " + cityId);
        // POST tagged 2; sends the given city code, the app version and the platform "android",
        // with the stored JWT header.
        request = NoHttp.createJsonObjectRequest(Url.TOPICGOODS, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(getMyActivity(), "Token", "token"));
        // Uses the argument rather than the cityId field, so callers choose which code is loaded.
        request.add("cityCode", cityId);
        // The app version from ToolUtils.getVersionName is sent along with the city code.
        request.add("version", ToolUtils.getVersionName(getActivity()));
        request.add("appClick", "android");
        mQueue.add(2, request, responseListener);
    }

    /**
     * This always sends the cityId field, never a passed-in code; callers set cityId first.
     */
    private void getDianpu() {
        // POST tagged 4 with a fixed topicId of 1 and the current cityId.
        request = NoHttp.createJsonObjectRequest(Url.SHOPTOPICREF, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(getMyActivity(), "Token", "token"));
        request.add("topicId", 1);
        request.add("cityCode", cityId);
        mQueue.add(4, request, responseListener);
    }


    /**
     * This saves the code under NowLocationCode and in the cityId field, so tuijian, getDianpu and
     * later refreshes all use it.
     */
    private void getBianMa(String adCode) {
        Log.d(TAG, "getBianMa: " +adCode);
        // Saving here means the next onCreateView and initView start from this code.
        Sphelper.save(getActivity(), "NowLocationCode", "nowlocationcode", adCode);
        // Updated before the two requests so getDianpu, which reads the field, sends the same code
        // as tuijian.
        cityId = adCode;
        tuijian(adCode);
        getDianpu();
    }

    private void setListen() {
        // Registers this fragment for card taps, the same call initView makes.
        recommendAdapter.setOnItemClickListener1(this);
    }

    /**
     * Opens the product detail screen for the tapped card; position indexes listData, which holds
     * the same items as the adapter's list after a successful load, and tag is ignored.
     */
    @Override
    public void ItemOnclick(int position, int tag) {
        Intent intent = new Intent();
        intent.putExtra("productId", listData.get(position).getId());
        intent.setClass(getActivity(), BarterProductDetailActivity.class);
        startActivity(intent);
    }

    /**
     * 分类
     */
    private void ClassifyGridView() {
        // Registering this fragment makes Dynamic1ScoreView call setGridView when it builds its
        // grid.
        mDynamicSoreView.setiDynamicSore(this);
    }

    /**
     * @param view I.D of overall layout
     * @param type Your data type
     * @param mlist Your data source
     */
    @Override
    public void setGridView(View view, int type, final List mlist) {
        // The given view must contain a GridView with id gridView, and mlist must hold
        // BarterClassifyResponse.DataBean items, since the click handler casts them.
        GridView gridView = (GridView) view.findViewById(R.id.gridView);
        // The column count is set by Dynamic1ScoreView, not here.
        mDynamicSoreView.setNumColumns(gridView);
        gridView.setAdapter(new SortButtonAdapter(getActivity(), mlist, 1));
        //GridView 添加点击侦听
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent=new Intent();
                Log.i("categoryId",((BarterClassifyResponse.DataBean)mlist.get(position)).getId());
                // The category's id and title go to GridItemActivity as "categoryId" and "title".
                intent.putExtra("categoryId", ((BarterClassifyResponse.DataBean)mlist.get(position)).getId());
                intent.putExtra("title", ((BarterClassifyResponse.DataBean)mlist.get(position)).getTitle());
                intent.setClass(getActivity(), GridItemActivity.class);
                startActivity(intent);

            }
        });
    }

    /**
     * 分类接口
     */
    private void requestClassify() {
        Map<String, String> params = new HashMap<>();
        // The category request sends type as the string "1".
        params.put("type", 1 + "");
        OkHttpUtils.getInstance().post(getActivity(), Url.CLASSIFY, params, new GsonResponseHandler<BarterClassifyResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, BarterClassifyResponse response) {
                // This API returns its code as a string, so success is compared with "1" rather
                // than the integer check the NoHttp responses use.
                if (response.getCode().equals("1")) {
                    // A null or empty data list hides the category grid; otherwise the grid is
                    // built from the item_classify layout with that data.
                    if (response.getData() != null && response.getData().size() > 0) {
                        mDynamicSoreView.setVisibility(View.VISIBLE);
                        //初始化控件
                        mDynamicSoreView.setGridView(R.layout.item_classify).init( response.getData());
                    }else{
                        mDynamicSoreView.setVisibility(View.GONE);
                    }

                } else {
                    // Any code other than "1" only shows the server's message; the grid keeps its
                    // previous state.
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_xinpin:
                // Every topic with subjectId 1 starts SpecialTopicActivity, passing the subject id
                // as "topicId" plus its icon and name; a repeated subject would open one screen
                // per match.
                for (int i = 0; i < feiLeiBeanData.size(); i++) {
                    int subjectId = feiLeiBeanData.get(i).getSubjectId();
                    if (1 == subjectId) {
                        Intent intent = new Intent();
                        intent.putExtra("topicId", feiLeiBeanData.get(i).getSubjectId());
                        intent.putExtra("cover", feiLeiBeanData.get(i).getSubjectIcon());
                        intent.putExtra("title", feiLeiBeanData.get(i).getSubjectName());
                        intent.setClass(getActivity(), SpecialTopicActivity.class);
                        startActivity(intent);
                    }
                }

                break;
            case R.id.ll_jingxuan:
                for (int i = 0; i < feiLeiBeanData.size(); i++) {
                    int subjectId = feiLeiBeanData.get(i).getSubjectId();
                    if (2 == subjectId) {
                        Intent intent = new Intent();
                        intent.putExtra("topicId", feiLeiBeanData.get(i).getSubjectId());
                        intent.putExtra("cover", feiLeiBeanData.get(i).getSubjectIcon());
                        intent.putExtra("title", feiLeiBeanData.get(i).getSubjectName());
                        intent.setClass(getActivity(), SpecialTopicActivity.class);
                        startActivity(intent);
                    }
                }

                break;
            case R.id.ll_fuli:
                for (int i = 0; i < feiLeiBeanData.size(); i++) {
                    int subjectId = feiLeiBeanData.get(i).getSubjectId();
                    if (4 == subjectId) {
                        Intent intent = new Intent();
                        intent.putExtra("topicId", feiLeiBeanData.get(i).getSubjectId());
                        intent.putExtra("cover", feiLeiBeanData.get(i).getSubjectIcon());
                        intent.putExtra("title", feiLeiBeanData.get(i).getSubjectName());
                        intent.setClass(getActivity(), SpecialTopicActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            // Slot to index mapping: one 0, two 1, three 2, four 3, five 4, six 5; the order of
            // these cases does not matter.
            case R.id.iv_dianpufive:
                startStore(4);
                break;
            case R.id.iv_dianpufour:
                startStore(3);
                break;
            case R.id.iv_dianputwo:
                startStore(1);
                break;
            case R.id.iv_dianputhree:
                startStore(2);
                break;
            case R.id.iv_dianpuone:
                startStore(0);
                break;
            case R.id.iv_dianpuSix:
                startStore(5);
                break;
            case R.id.ll_search:
                startActivity(new Intent(getActivity(), BarterProductSearchActivity.class));
                break;
            case R.id.img_scan:
                // Scanning needs the stored login flag; without it the login screen opens instead.
                if (!Sphelper.getBoolean(getActivity(), "isLogin", "is_login")) {
                    startActivity(new Intent(getActivity(), LoginRegisterActivity.class));
                } else {
                    // Both camera and external storage read permission must already be granted to
                    // open the scanner directly; otherwise both are requested first.
                    if (XXPermissions.isHasPermission(getContext(), "android.permission.CAMERA") &&
                            XXPermissions.isHasPermission(getContext(), "android.permission.READ_EXTERNAL_STORAGE")) {
                        startActivityForResult(new Intent(getContext(), CaptureActivity.class), REQUEST_CODE_SCAN);
                    } else {
                        XXPermissions.with(getActivity())
                                .permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")
                                .request(new OnPermission() {
                                    @Override
                                    public void hasPermission(List<String> granted, boolean all) {
                                        // The scanner only opens when every requested permission
                                        // was granted; a partial grant shows a toast asking for
                                        // all permissions again.
                                        if (all) {
                                            startActivityForResult(new Intent(FirstFragment.this.getContext(), CaptureActivity.class), REQUEST_CODE_SCAN);
                                        } else {
                                            ToastUtil.showShortToast("部分权限未正常授权，请重新授权权限");
                                        }
                                    }

                                    @Override
                                    public void noPermission(List<String> denied, boolean never) {
                                        // A refusal only shows a toast; there is no fallback path.
                                        ToastUtil.showShortToast("权限未获得，请允许应用使用权限");
                                    }
                                });
                    }
                }
                break;
            case R.id.message_center:
                // Token and user id are re-read on each tap, so a login made elsewhere counts.
                token = Sphelper.getString(getContext(), "Token", "token");
                userid = Sphelper.getString(getContext(), "userId", "user_id");
                // The login screen opens only when both values are empty; either one present opens
                // the message screen.
                if (TextUtils.isEmpty(token) && TextUtils.isEmpty(userid)) {
                    startActivity(new Intent(getContext(), LoginRegisterActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), NewMessageActivity.class));
                }
                break;
            case R.id.tv_gengduo:
                //跳转到热销店铺更多页
                startActivity(new Intent(getMyActivity(), StoreListActivity.class));
                break;
            case R.id.tv_choice_lication:
                //跳转至定位页
                Intent intent2 = new Intent();
                // The picker is started with type "1" and request code 5, and its result is
                // handled in onActivityResult.
                intent2.putExtra("type", "1");
                intent2.setClass(getActivity(), BarterOnlyProvincePickerActivity.class);
                startActivityForResult(intent2, 5);
                break;
        }
    }

    //跳转至店铺详情页
    public void startStore(int position) {
        // The shop id comes from the hot-shop entry at the tapped slot's index and is sent under
        // "id".
        Intent intentStore = new Intent(getMyActivity(), StoreDetailsActivity.class);
        intentStore.putExtra("id", hotShopBenaList.get(position).getAutId());
        Log.e("店铺id", String.valueOf(hotShopBenaList.get(position).getAutId()));
        startActivity(intentStore);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 covers both location pickers, the one opened from the header and the
        // no-back one opened when location fails or is refused.
        if (requestCode == 5) {
            // A cancelled picker or missing data changes nothing.
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The picker returns a ProvinceCityCountyModel under "model".
                model = (ProvinceCityCountyModel) data.getExtras().get("model");
                // The topic sections are hidden until the new city's responses show them again;
                // separators and the shop strip keep their state.
                mLlJingxuan.setVisibility(View.GONE);
                mLlFuli.setVisibility(View.GONE);
                mLlHuoDong.setVisibility(View.GONE);
                mLlXinpin.setVisibility(View.GONE);
                mLlTodaySuggest.setVisibility(View.GONE);
                // The county becomes the saved location and code, so the next start and every
                // later refresh use it.
                Sphelper.save(getActivity(), "NowLocation", "nowlocation", model.getCountyName());
                Sphelper.save(getActivity(), "NowLocationCode", "nowlocationcode", model.getCountyId());
                city = model.getCountyName();
                // cityId is set before getDianpu below so the shop request uses the new county.
                cityId = model.getCountyId();
                mLocation.setText(model.getCountyName());
                // Both branches send the topic and shop requests for the county id; the getBianMa
                // route also writes the saved code again, which the lines above already stored.
                if ("111".equals(model.getProvinceName())) {
                    getBianMa(model.getCountyId());
                } else {
                    tuijian(model.getCountyId());
                    getDianpu();
                }
            }
        } else if (requestCode == REQUEST_CODE_SCAN) {
            // A non-OK scan result is ignored.
            if (resultCode == Activity.RESULT_OK) {
                String codedContent = data.getStringExtra("codedContent");
                Log.i(">>>>>>>>>>>>>>>内容", codedContent);
                // The scanned text must split on ":::" into exactly three parts: shop id, name and
                // photo. "A:::B:::C" gives three parts and opens the payment screen; "A:::B" and
                // "A:::B:::" give two, since split drops trailing empty strings, and show the
                // error dialog.
                String[] split = codedContent.split(":::");
                if (split.length == 3) {
                    String shopId = split[0];
                    String shopNmae = split[1];
                    String photo = split[2];
                    Log.i("shopid", shopId);
                    Intent intent = new Intent(getContext(), ScanCodeToPayActivity.class);
                    intent.putExtra("user_id", Sphelper.getString(getContext(), "userId", "user_id"));
                    intent.putExtra("shop_id", shopId);
                    intent.putExtra("shop_name", shopNmae);
                    intent.putExtra("shop_photo", photo);
                    startActivity(intent);
                }else {
                    // The error dialog is shown with the error_dialog layout sized to its content.
                    final Dialog dialog = new AlertDialog.Builder(getActivity(),R.style.dialog).show();
                    dialog.setContentView(R.layout.error_dialog);
                    dialog.create();
                    dialog.show();
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The timer fires once after 2000 ms, cancels itself and dismisses the dialog,
                    // so the error closes without a tap.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            dialog.dismiss();
                        }
                    }, 2000);
                }
            }
        }
        // The status bar colour is applied after every activity result, whatever the request code.
        StatusBarUtilsNew.setColor ( getActivity(), getActivity().getResources().getColor(R.color.yellow1));
    }

    public void reLocation() {
        // Location starts only when both fine and coarse location are granted; otherwise both are
        // requested.
        if (XXPermissions.isHasPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION") &&
                XXPermissions.isHasPermission(getActivity(), "android.permission.ACCESS_COARSE_LOCATION")) {
            Log.e(TAG, "定位授权");
            setLocation();
        } else {
            XXPermissions.with(getActivity()).permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION").request(new OnPermission() {
                @Override
                public void hasPermission(List<String> granted, boolean all) {
                    // Location starts only if every requested permission was granted; a partial
                    // grant starts nothing and opens no picker.
                    if (all) {
                        setLocation();
                    }
                }

                @Override
                public void noPermission(List<String> denied, boolean never) {
                    // Refusing location opens the no-back picker with request code 5, so the user
                    // must choose a city by hand.
                    Intent intent = new Intent();
                    intent.putExtra("type", "1");
                    intent.setClass(getActivity(), BarterNoBackProvincePickerActivity.class);
                    startActivityForResult(intent, 5);
                }
            });
        }
    }

    public void setLocation() {
        // Uses the shared callback field, which onDestroyView removes from LocationUtil.
        LocationUtil.getInstance().startLocation(callback);
    }

    /**
     * Kept in a field so the dialog's own click handlers can dismiss it.
     */
    private BarterSureCancelDialogFragment dialogFragment;

    private void locationChange() {
        // The prompt shows the located city from dangqiancity; the dialog cannot be dismissed by
        // tapping outside or back, so the user must choose.
        dialogFragment = new BarterSureCancelDialogFragment(getActivity(), "系统检测到您当前位置为" + dangqiancity + ",是否切换位置");
        dialogFragment.show(getFragmentManager(), "sure_cancel");
        dialogFragment.setCancelable(false);
        dialogFragment.setOnDialogClickListener(new BarterSureCancelDialogFragment.OnDialogClickListener() {
            @Override
            public void onSureClickListener() {
                // Confirm saves the located name and updates the label before loading that city.
                Sphelper.save(getActivity(), "NowLocation", "nowlocation", dangqiancity);
                mLocation.setText(dangqiancity);
                dialogFragment.dismiss();
                // Confirm switches to the code of the located city.
                getBianMa(LocationUtil.getAdCode(dangqiancity));
            }

            @Override
            public void onCancelClickListener() {
                // Cancel keeps the saved city: the sections reload with the current cityId and the
                // label is reset to the saved name.
                dialogFragment.dismiss();
                tuijian(cityId);
                getDianpu();
                mLocation.setText(Sphelper.getString(getActivity(), "NowLocation", "nowlocation"));
            }
        });
    }

    private void locationError() {
        // The dialog is built before the isUpdate check, but it is shown only when isUpdate is
        // false.
        BarterReLocationSureCancelDialogFragment reLocationDialog = new BarterReLocationSureCancelDialogFragment(getActivity(), "定位失败请选择位置或重新定位");
        // With isUpdate true nothing is shown and no topic request is made, so the sections stay
        // empty until a refresh or a picker result.
        if (isUpdate) {
            return;
        }
        // Not cancelable, so the user must either retry location or pick a city.
        reLocationDialog.show(getFragmentManager(), "sure_cancel");
        reLocationDialog.setCancelable(false);
        reLocationDialog.setOnDialogClickListener(new BarterReLocationSureCancelDialogFragment.OnDialogClickListener() {
            @Override
            public void onSureClickListener() {
                // Retry runs the full permission check and location again.
                reLocation();
                reLocationDialog.dismiss();
            }

            @Override
            public void onCancelClickListener() {
                // Choosing a city by hand opens the no-back picker with request code 5, the same
                // path as refusing permission.
                Intent intent = new Intent();
                intent.putExtra("type", "1");
                intent.setClass(getActivity(), BarterNoBackProvincePickerActivity.class);
                startActivityForResult(intent, 5);
                reLocationDialog.dismiss();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the callback stops a late location result from writing into views that no
        // longer exist.
        LocationUtil.getInstance().removeCallBack(callback);
        // Pending requests are cancelled and the queue stopped, so no response reaches the old
        // views; onCreateView makes a new queue if the view is created again.
        mQueue.cancelAll();
        mQueue.stop();
    }

}
