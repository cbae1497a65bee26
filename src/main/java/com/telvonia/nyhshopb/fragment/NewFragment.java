/*
 * Builds a barter home screen: a location bar that fades in over a banner as the page scrolls, a
 * paged category grid, a topic header with five images, and a two-column list of recommended
 * goods. onInitViews starts the location lookup and the banner and category requests; the topic
 * request is sent after a location fix, a picker result, a dialog choice or a pull-to-refresh. The
 * current place lives in shared preferences under NowLocation and NowLocationCode, while District
 * and AdCode hold the latest fix, so a new fix can be offered to the user before it replaces the
 * current place. Each network callback that touches bound views first checks getView(), because
 * answers can arrive after onDestroyView has unbound them.
 */
package com.telvonia.nyhshopb.fragment;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.BarterBannerResponse;
import com.telvonia.nyhshopb.Response.BarterClassifyResponse;
import com.telvonia.nyhshopb.Response.ProvinceCityCountyModel;
import com.telvonia.nyhshopb.Response.TopicGoodsResponse;
import com.telvonia.nyhshopb.activity.BarterMessageCenterActivity;
import com.telvonia.nyhshopb.activity.BarterProductDetailActivity;
import com.telvonia.nyhshopb.activity.BarterProductListActivity;
import com.telvonia.nyhshopb.activity.BarterProductSearchActivity;
import com.telvonia.nyhshopb.activity.BarterProvincePickerActivity;
import com.telvonia.nyhshopb.activity.LoginRegisterActivity;
import com.telvonia.nyhshopb.activity.ScanCodeToPayActivity;
import com.telvonia.nyhshopb.activity.SpecialTopicActivity;
import com.telvonia.nyhshopb.adapter.SortButtonAdapter;
import com.telvonia.nyhshopb.base.BaseFragment;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.DynamicScoreView;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;
import com.telvonia.nyhshopb.widget.ListenerScorllView;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import fj.mtsortbutton.lib.Interface.IDynamicSore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements IDynamicSore so the category grid can call setGridView back on this fragment to fill
 * each page; the ConvenientBanner item click callback is implemented but left empty.
 */
public class NewFragment extends BaseFragment implements com.bigkoo.convenientbanner.listener.OnItemClickListener, IDynamicSore {

    private static final String TAG = NewMainFragment.class.getName();

    Context mContext;

    @BindView(R.id.ll_new_model)
    LinearLayout llNewModel;
    @BindView(R.id.banner)
    MZBannerView mBanner;

    @BindView(R.id.img_scan)
    ImageView imgScan;
    @BindView(R.id.dynamicSoreView)
    DynamicScoreView dynamicSoreView;
    @BindView(R.id.main_scroll)
    ListenerScorllView mMainScroll;
    @BindView(R.id.new_title)
    TextView mNewTitle;
    @BindView(R.id.new_subtitle)
    TextView mNewSubTitle;
    @BindView(R.id.new_topic1)
    ImageView mNewTopic1;
    @BindView(R.id.new_topic2)
    ImageView mNewTopic2;
    @BindView(R.id.new_ly)
    LinearLayout mNewLy;
    @BindView(R.id.location)
    TextView mLocation;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayoutRewrite mPullToRefresh;
    /**
     * Goods of the second DataBean in the last successful topic response; replaced on every such
     * response and handed to a new adapter.
     */
    List<TopicGoodsResponse.DataBean.ListBean> list;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.location_ly)
    LinearLayout mLocationLy;

    /**
     * Re-read from preferences on each message-center click, so they reflect the latest login
     * rather than the state at creation.
     */
    private String userid;
    private String token;

    private DownloadManager mDownloadManager;

    private long mId;
    private AMapLocationClient mLocationClient;

    private TextView mComplete;
    private Dialog mDialog1;
    private ProgressBar mProgressBar;
    private TextView mPrecent;

    Unbinder unbinder;
    @BindView(R.id.new_topic3)
    ImageView mNewTopic3;
    @BindView(R.id.new_topic4)
    ImageView mNewTopic4;
    @BindView(R.id.new_topic5)
    ImageView mNewTopic5;
    /**
     * Saved current place name as read in onInitViews; the location listener compares a new fix
     * against it and against spAdcode.
     */
    private String spLocation;

    /**
     * Overwritten by the place returned from the province picker.
     */
    ProvinceCityCountyModel model = new ProvinceCityCountyModel();

    /**
     * Kept as a field so a later locationChange can dismiss a prompt that is still open and the
     * prompt's own buttons can close it.
     */
    private BarterSureCancelDialogFragment dialogFragment;
    private String spAdcode;
    /**
     * Read from the "update" preference; when true, neither the switch-place prompt nor the
     * relocation dialog is shown.
     */
    private Boolean isUpdate;

    public static NewMainFragment newInstance(String type) {
        NewMainFragment fragment = new NewMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout_* attributes on the layout's root view are not
        // applied by the inflater.
        View inflate = inflater.inflate(R.layout.new_main_fragment, null);
        unbinder = ButterKnife.bind(this, inflate);

        //初始化定位中心的高度
        mLocationLy.post(new Runnable() {
            @Override
            public void run() {
                // Runs after the first layout pass, when getHeight() returns the measured height;
                // the bar is then grown by the status bar height, e.g. 48 px measured plus 72 px
                // status bar sets 120 px.
                int statusBarHeight = getStatusBarHeight();
                int measuredHeight = mLocationLy.getHeight();
                ViewGroup.LayoutParams layoutParams = mLocationLy.getLayoutParams();
                layoutParams.height = measuredHeight + statusBarHeight;
                mLocationLy.setLayoutParams(layoutParams);
            }
        });
        return inflate;
    }


    /**
     * Looks up the platform dimension named status_bar_height in the android package and returns
     * it in pixels.
     */
    private int getStatusBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * Left empty; all loading starts from onInitViews.
     */
    @Override
    protected void setLazyLoad() {

    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        isUpdate = Sphelper.getBoolean(getActivity(), "upDate", "update");
        Log.e(TAG, "onInitViews");

        // Location starts first because its listener sends the first topic request; banner and
        // categories do not depend on the place and are requested right after.
        reLocation();

        //分类
        ClassifyGridView();

        //推荐分类
        mRecyclerView.setNestedScrollingEnabled(false);
        // Nested scrolling is off so the list moves with the outer scroll view instead of
        // scrolling on its own; items lie in two staggered vertical columns.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);

        //banner
        barterBanner();

        //请求分类
        requestClassify();

        // The location listener reads these two values when a fix arrives to choose between first
        // entry, same place and a switch prompt.
        spLocation = Sphelper.getString(getActivity(), "NowLocation", "nowlocation");
        spAdcode = Sphelper.getString(getActivity(), "NowLocationCode", "nowlocationcode");

        // Refresh and load-more both call requestTopic, which rebuilds the whole list for the
        // current county; there is no paging.
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                requestTopic();
            }

            @Override
            public void loadMore() {
                requestTopic();
            }
        });

        mMainScroll.setOnScollChangedListener(new ListenerScorllView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(ListenerScorllView listenerScorllView, int l, int t, int oldl, int oldt) {
                // Alpha ramps linearly from 0 at 50 px of scroll to 255 near the banner's bottom,
                // with integer division. With a 600 px banner and 50 dp = 150 px, endLine is 450,
                // so scrollY 250 gives (200 * 255) / 400 = 127.
                int endLine = mBanner.getHeight() - ToolUtils.dip2px(getActivity(), 50);
                if (listenerScorllView.getScrollY() <= 50) {
                    mAlpha = 0;
                } else if (listenerScorllView.getScrollY() > endLine) {
                    mAlpha = 255;
                } else {
                    mAlpha = ((listenerScorllView.getScrollY() - 50) * 255) / (endLine - 50);
                }
                // At full alpha the yellow color is set after the alpha call, so the fresh color
                // drawable shows opaque; in between the color is set first so the partial alpha
                // applies to the new drawable.
                if (mAlpha <= 0) {
                    setViewBackgroundAlpha(mLocationLy, 0);
                } else if (mAlpha >= 255) {
                    setViewBackgroundAlpha(mLocationLy, mAlpha);
                    mLocationLy.setBackgroundColor(getResources().getColor(R.color.barter_text_yellow));
                } else {
                    mLocationLy.setBackgroundColor(getResources().getColor(R.color.barter_text_yellow));
                    setViewBackgroundAlpha(mLocationLy, mAlpha);
                }
            }
        });
    }

    /**
     * Latest alpha computed by the scroll listener, held between 0 and 255 by its branches.
     */
    int mAlpha = 0;

    /**
     * 设置view背景透明度
     *
     * @param v     view
     * @param alpha 透明度
     */
    public void setViewBackgroundAlpha(View v, int alpha) {
        // A missing view or background is ignored; otherwise the alpha goes straight onto the
        // current background drawable.
        if (v == null) {
            return;
        }
        Drawable drawable = v.getBackground();
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
    }

    /**
     * Opens search, the message center or the place picker; a clicked id that matches no case does
     * nothing.
     */
    @OnClick({R.id.to_search, R.id.message_center, 2131296929, R.id.tv_choice_lication})
    public void onClick(View view) {

        switch (view.getId()) {

            //消息中心
            case R.id.message_center:
                // Login is demanded only when both token and user id are empty; if either one is
                // stored, the message center opens.
                token = Sphelper.getString(getContext(), "Token", "token");
                userid = Sphelper.getString(getContext(), "userId", "user_id");
                if (TextUtils.isEmpty(token) && TextUtils.isEmpty(userid)) {
                    //跳转登录界面
                    startActivity(new Intent(getContext(), LoginRegisterActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), BarterMessageCenterActivity.class));
                }
                break;
            //搜索
            case R.id.to_search:

                startActivity(new Intent(getActivity(), BarterProductSearchActivity.class));

                break;


            //选择地区
            case R.id.tv_choice_lication:
                // Request code 5 is the one onActivityResult treats as a picker result, and type
                // "1" is passed on to the picker.
                Intent intent = new Intent();
                intent.putExtra("type", "1");
                intent.setClass(getActivity(), BarterProvincePickerActivity.class);
                startActivityForResult(intent, 5);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picked county becomes the current place: its name and id go to NowLocation and
        // NowLocationCode, the key requestTopic reads, and its ad code to AdCode; the topic block
        // then reloads for it.
        if (requestCode == 5) {
            if (resultCode == getActivity().RESULT_OK && data != null) {
                Bundle extras = data.getExtras();
                model = (ProvinceCityCountyModel) extras.get("model");
                Sphelper.save(getActivity(), "NowLocation", "nowlocation", model.getCountyName());
                Sphelper.save(getActivity(), "NowLocationCode", "nowlocationcode", model.getCountyId());
                Sphelper.save(getActivity(), "AdCode", "adcode", model.getAdCode());
                mLocation.setText(model.getCountyName());
                requestTopic();
            }
        }
        //扫码回调
        else if (requestCode == REQUEST_CODE_SCAN && resultCode == getActivity().RESULT_OK) {
            // The scanned text is split on ":::"; for example "12:::Shop:::a.png" gives id 12,
            // name Shop and photo a.png for the payment screen.
            String content = data.getStringExtra("codedContent");
            String[] split = content.split(":::");
            // A code that doesn't split into shop id, shop name and photo is ignored.
            if (split.length == 3) {
                String shopId = split[0];
                String shopName = split[1];
                String shopPhoto = split[2];
                Intent intent1 = new Intent(getContext(), ScanCodeToPayActivity.class);
                intent1.putExtra("shop_id", shopId);
                intent1.putExtra("shop_name", shopName);
                intent1.putExtra("shop_photo", shopPhoto);
                startActivity(intent1);
            }

        }
    }

    /**
     * 分类
     */
    private void ClassifyGridView() {


        // Registers this fragment as the IDynamicSore that setGridView below implements, before
        // requestClassify hands data to the grid.
        dynamicSoreView.setiDynamicSore(this);


    }

    @Override
    public void setGridView(View convertView, int res, final List mModel) {
        // Called with one page's view and that page's slice of categories; each page gets its own
        // GridView, adapter and click handler.
        final GridView gridView = (GridView) convertView.findViewById(R.id.gridView);

        final SortButtonAdapter sortButtonAdapter = new SortButtonAdapter(getActivity(), mModel, 1);

        // Column count comes from the grid view before the adapter is attached.
        dynamicSoreView.setNumColumns(gridView);

        gridView.setAdapter(sortButtonAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Items are cast to BarterClassifyResponse.DataBean, the type requestClassify
                // passes in; the product list opens with that category's id and title.
                intent.putExtra("categoryId", ((BarterClassifyResponse.DataBean) mModel.get(position)).getId());
                intent.putExtra("title", ((BarterClassifyResponse.DataBean) mModel.get(position)).getTitle());
                intent.setClass(getActivity(), BarterProductListActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views and destroys the location client; clearing the field lets a later
        // setLocation skip destroying a client that is already gone.
        unbinder.unbind();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * Request code shared by the scanner launch and the scan branch of onActivityResult.
     */
    private int REQUEST_CODE_SCAN = 111;

    @OnClick(R.id.img_scan)
    public void onViewClicked() {

        // With camera and storage both granted the scanner opens at once; otherwise both are
        // requested and the scanner opens only if all are granted, else a toast is shown.
        if (XXPermissions.isHasPermission(getContext(), "android.permission.CAMERA") && XXPermissions.isHasPermission(getContext(), "android.permission.READ_EXTERNAL_STORAGE")) {
            Intent intent = new Intent(getContext(), CaptureActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        } else {
            XXPermissions.with(getActivity())
                    .permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")
                    .request(new OnPermission() {

                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            if (isAll) {
                                Intent intent = new Intent(getContext(), CaptureActivity.class);
                                startActivityForResult(intent, REQUEST_CODE_SCAN);
                            } else {
                                ToastUtil.showShortToast("部分权限未正常授权，请重新授权权限");
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            ToastUtil.showShortToast("权限未获得，请允许应用使用权限");
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("ioioio", "zoubu");
        Log.e(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Posts the county code currently stored under NowLocationCode, so it must be saved before
     * this call for the new place to be used.
     */
    private void requestTopic() {
        Map<String, String> map = new HashMap();
        map.put("countyCode", Sphelper.getString(getActivity(), "NowLocationCode", "nowlocationcode"));
        Log.e("map专题", map.toString());
        // The loading view is shown here and hidden by both callbacks, which also end any refresh
        // or load-more in progress.
        mPullToRefresh.showView(1);
        OkHttpUtils.getInstance().post(getActivity(), Url.TOPICGOODS, map, new GsonResponseHandler<TopicGoodsResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The error toast is shown before the view check, so it still appears after the
                // view is gone.
                ToastUtil.showShortToast(error_msg);
                if (getView() == null) {
                    return;
                }
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                mPullToRefresh.showView(0);
            }

            @Override
            public void onSuccess(int statusCode, TopicGoodsResponse response) {
                if (getView() == null) {
                    return;
                }
                Log.e(TAG, response.toString());
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                mPullToRefresh.showView(0);


                // Only code "1" with non-empty data fills the page; any other code, or empty data,
                // goes to notOpen with the message.
                if (response.getCode().equals("1")) {

                        if (response.getData() != null && response.getData().size() > 0) {
                            llNewModel.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.VISIBLE);

                        // The first DataBean fills the header block. Its first five goods feed the
                        // five topic images; a slot without a good shows the default image.
                        TopicGoodsResponse.DataBean dataBean = new TopicGoodsResponse.DataBean();
                        dataBean = response.getData().get(0);
                        mNewTitle.setText(dataBean.getSubjectName());
                        mNewSubTitle.setText(dataBean.getSubTitle());
                        ImageView[] topicViews = {mNewTopic1, mNewTopic2, mNewTopic3, mNewTopic4, mNewTopic5};
                        for (int i = 0; i < topicViews.length; i++) {
                            Glide.with(getActivity()).load(i < dataBean.getList().size() ? dataBean.getList().get(i).getMainPhoto() : R.mipmap.product_default_img).into(topicViews[i]);
                        }
                        mNewLy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("topicId", response.getData().get(0).getSubjectId());
                                intent.putExtra("cover", response.getData().get(0).getSubjectIcon());
                                intent.putExtra("title", response.getData().get(0).getSubjectName());


                                intent.setClass(getActivity(), SpecialTopicActivity.class);
                                startActivity(intent);
                            }
                        });
                        // The second DataBean feeds the list; when only one is returned, the list
                        // keeps whatever adapter it had.
                        if (response.getData().size() > 1 && response.getData().get(1) != null) {
                            list = response.getData().get(1).getList();
                            mRecyclerView.setAdapter(new CommonAdapter<TopicGoodsResponse.DataBean.ListBean>(getActivity(), R.layout.item_barter_recommend_product_layout, list) {
                                @Override
                                protected void convert(ViewHolder holder, final TopicGoodsResponse.DataBean.ListBean model, int position) {
                                    Log.e("klkl", model.getMainPhoto());

                                    holder.setText(R.id.name, model.getName());
                                    // A price of -1 shows the negotiable text and hides the
                                    // currency icon; any other value is shown with the icon.
                                    if (Integer.parseInt(model.getMarketingCurrency()) == -1) {
                                        holder.setText(R.id.price, "面议");
                                        holder.setVisible(R.id.iv_mi, false);
                                    } else {
                                        holder.setText(R.id.price, model.getMarketingCurrency());
                                        holder.setVisible(R.id.iv_mi, true);
                                    }


                                    // A photo path containing Url.HTTP is loaded as given; any
                                    // other path is treated as relative and prefixed with
                                    // Url.BASEIMAGE.
                                    if (model.getMainPhoto().contains(Url.HTTP)) {
                                        Glide.with(getActivity()).load(model.getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.cover));

                                    } else {
                                        Glide.with(getActivity()).load(Url.BASEIMAGE + model.getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.cover));
                                    }

                                    // A stock of exactly "0" shows the sold-out mask over the
                                    // cover.
                                    if (model.getStock().equals("0")) {
                                        holder.setVisible(R.id.iv_photo_mask, true);
                                    } else {
                                        holder.setVisible(R.id.iv_photo_mask, false);
                                    }

                                    holder.setOnClickListener(R.id.product_ly, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent();
                                            intent.putExtra("productId", model.getId());
                                            intent.setClass(getActivity(), BarterProductDetailActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            });
                        }
                    } else {

                        notOpen("数据为空");
                    }
                } else {

                    notOpen(response.getMessage());
                }
            }
        });
    }

    /**
     * 没有开启盖板时初始化默认
     */
    private void notOpen(String msg) {
        // Hides the topic header and list, resets all five topic images to the default picture,
        // and requests the banner and categories again.
        llNewModel.setVisibility(View.GONE);
        List<String> listDefault = new ArrayList<>();
        ToastUtil.showShortToast(msg);
        mRecyclerView.setVisibility(View.GONE);


        Glide.with(getActivity()).load(R.mipmap.product_default_img).into(mNewTopic1);
        Glide.with(getActivity()).load(R.mipmap.product_default_img).into(mNewTopic2);
        Glide.with(getActivity()).load(R.mipmap.product_default_img).into(mNewTopic3);
        Glide.with(getActivity()).load(R.mipmap.product_default_img).into(mNewTopic4);
        Glide.with(getActivity()).load(R.mipmap.product_default_img).into(mNewTopic5);
        barterBanner();
        requestClassify();
    }

    /**
     * 分类
     */
    private void requestClassify() {
        Map<String, String> map = new HashMap();
        map.put("type", "1");
        // Categories of type "1"; on failure nothing is shown and the grid keeps its previous
        // state.
        OkHttpUtils.getInstance().post(getActivity(), Url.CLASSIFY, map, new GsonResponseHandler<BarterClassifyResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {

            }

            @Override
            public void onSuccess(int statusCode, final BarterClassifyResponse response) {
                if (getView() == null) {
                    return;
                }
                if (response.getCode().equals("1")) {

                    if (response.getData() != null && response.getData().size() > 0) {
                        dynamicSoreView.setVisibility(View.VISIBLE);

                        // Sets the page item layout and passes the category list to the grid,
                        // which calls setGridView for each page it builds.
                        dynamicSoreView.setGridView(R.layout.item_classify).init(response.getData());

                    } else {
                        dynamicSoreView.setVisibility(View.GONE);
                    }

                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }

            }
        });

    }


    /**
     * 首页banner
     */
    private void barterBanner() {
        Map map = new HashMap();
        Log.e("Url", Url.BARTERBANNER + "?goodsCategoryId=0&position=1");
        // A GET whose parameters sit in the URL query string, so the map stays empty.
        OkHttpUtils.getInstance().get(getActivity(), Url.BARTERBANNER + "?goodsCategoryId=0&position=1", map, new GsonResponseHandler<BarterBannerResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.e(TAG, "这是啥。。。。" + error_msg);
            }

            @Override
            public void onSuccess(int statusCode, final BarterBannerResponse response) {
                if (getView() == null) {
                    return;
                }
                Log.e(TAG, "这是啥。。。。" + response.toString());
                if (response.getCode().equals("1")) {
                    if (response.getData() != null && response.getData().size() > 0) {

                        mBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                            @Override
                            public void onPageClick(View view, int position) {
                                // A banner with an empty value does nothing when clicked;
                                // otherwise the value is opened as a product id.
                                if (!TextUtils.isEmpty(response.getData().get(position).getValue())) {
                                    Intent intent = new Intent();
                                    intent.putExtra("productId", response.getData().get(position).getValue());
                                    intent.setClass(getActivity(), BarterProductDetailActivity.class);
                                    startActivity(intent);
                                }
                            }
                        });
                        // Each page is bound by BannerViewHolder, which loads the item's image
                        // address.
                        mBanner.setPages(response.getData(), new MZHolderCreator() {
                            @Override
                            public MZViewHolder createViewHolder() {
                                return new BannerViewHolder();
                            }
                        });
                        mBanner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {

                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                    } else {
                        ToastUtil.showShortToast("暂无banner图");
                    }

                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });

    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * 定位问题
     */
    public void reLocation() {
        // Both fine and coarse location must be granted before setLocation runs.
        if (XXPermissions.isHasPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION") && XXPermissions.isHasPermission(getActivity(), "android.permission.ACCESS_COARSE_LOCATION")) {
            Log.e(TAG, "定位授权");
            setLocation();
        } else {
            XXPermissions.with(getActivity())
                    .permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                    .request(new OnPermission() {

                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {

                            // A partial grant neither starts location nor shows a toast; only a
                            // full denial reaches noPermission.
                            if (isAll) {
                                setLocation();
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            ToastUtil.showShortToast("权限未获得，请允许应用使用权限");

                        }
                    });
        }
    }

    private AMapLocationClientOption mLocationOption = null;
    private AMapLocationListener mLocationListener;

    /**
     * 经纬度定位
     */
    public void setLocation() {
        // Any earlier client is destroyed first, so repeated calls, such as the relocation
        // dialog's retry, leave only one active client.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                Log.e(TAG, "获取一次定位");
                // A null location is ignored and the client is not stopped.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        Log.e(TAG, aMapLocation.getAdCode());
                        Log.e(TAG, aMapLocation.getDistrict());
                        //第一次进入
                        if (TextUtils.isEmpty(spAdcode) && TextUtils.isEmpty(spLocation)) {
                            Sphelper.save(getActivity(), "AdCode", "adcode", aMapLocation.getAdCode());
                            Sphelper.save(getActivity(), "District", "district", aMapLocation.getDistrict());
                            Sphelper.save(getActivity(), "NowLocation", "nowlocation", aMapLocation.getDistrict());
                            Sphelper.save(getActivity(), "NowLocationCode", "nowlocationcode", aMapLocation.getAdCode());
                            mLocation.setText(Sphelper.getString(getActivity(), "District", "district"));
                            requestTopic();
                        } else {
                            //与保存的位置不一致时提示切换
                            if (!aMapLocation.getAdCode().equals(spAdcode) && !aMapLocation.getDistrict().equals(spLocation)) {
                                Sphelper.save(getActivity(), "AdCode", "adcode", aMapLocation.getAdCode());
                                Sphelper.save(getActivity(), "District", "district", aMapLocation.getDistrict());
                                locationChange();
                            } else {
                                mLocation.setText(aMapLocation.getDistrict());
                                requestTopic();
                            }
                        }
                    } else {
                        //定位失败:
                        //可在此记录错误信息，方便后期排查。
                        Log.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                        ToastUtil.showShortToast("定位失败");
                        locationError();
                    }
                    // Stopped after the first callback with a location, so each setLocation call
                    // yields one fix.
                    mLocationClient.stopLocation();
                }
            }
        };

        // High-accuracy mode and the latest single fix, for one location lookup per call.
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * 位置切换
     */
    private void locationChange() {

        // With the flag set, no dialog is shown, any earlier one is dismissed and the current
        // place is loaded.
        if (isUpdate) {
            if (dialogFragment != null) {
                dialogFragment.dismiss();
            }
            requestTopic();
        } else {
            // Not cancelable, so the user must choose. Confirm copies District/AdCode into the
            // current place and reloads; cancel keeps the current place and loads it.
            dialogFragment = new BarterSureCancelDialogFragment(getActivity(), "系统检测到您当前位置为" + Sphelper.getString(getActivity(), "District", "district") + ",是否切换位置");
            dialogFragment.show(getFragmentManager(), "sure_cancel");
            dialogFragment.setCancelable(false);
            dialogFragment.setOnDialogClickListener(new BarterSureCancelDialogFragment.OnDialogClickListener() {
                @Override
                public void onSureClickListener() {
                    // Confirming copies District and AdCode into the current place, so the next
                    // requestTopic uses the new county.
                    Sphelper.save(getActivity(), "NowLocation", "nowlocation", Sphelper.getString(getActivity(), "District", "district"));
                    Sphelper.save(getActivity(), "NowLocationCode", "nowlocationcode", Sphelper.getString(getActivity(), "AdCode", "adcode"));
                    mLocation.setText(Sphelper.getString(getActivity(), "District", "district"));
                    dialogFragment.dismiss();
                    requestTopic();
                }

                @Override
                public void onCancelClickListener() {
                    dialogFragment.dismiss();
                    // Cancelling keeps the current place, puts its name back in the bar, and loads
                    // its topics.
                    mLocation.setText(Sphelper.getString(getActivity(), "NowLocation", "nowlocation"));
                    requestTopic();
                }
            });
        }
    }

    /**
     * 定位失败
     */
    private void locationError() {
        // A new dialog instance is created on each failure; it is shown only when the update flag
        // is false.
        final BarterReLocationSureCancelDialogFragment reLocationDialog = new BarterReLocationSureCancelDialogFragment(getActivity(), "定位失败请选择位置或重新定位");

        if (isUpdate) {
            // Never shown in this branch: dismissing a dialog that was never added would crash.
            if (reLocationDialog.isAdded()) {
                reLocationDialog.dismiss();
            }
        } else {
            reLocationDialog.show(getFragmentManager(), "sure_cancel");
            reLocationDialog.setCancelable(false);
            reLocationDialog.setOnDialogClickListener(new BarterReLocationSureCancelDialogFragment.OnDialogClickListener() {
                @Override
                public void onSureClickListener() {
                    // Retrying runs the permission check and a fresh location lookup.
                    reLocation();
                    reLocationDialog.dismiss();
                }

                @Override
                public void onCancelClickListener() {
                    // Choosing a place opens the picker with request code 5, the same path as the
                    // place selector in the bar.
                    Intent intent = new Intent();
                    intent.putExtra("type", "1");
                    intent.setClass(getActivity(), BarterProvincePickerActivity.class);
                    startActivityForResult(intent, 5);
                    reLocationDialog.dismiss();
                }
            });
        }

    }

    /**
     * Page holder for ConvenientBanner that shows a drawable resource id in an ImageView stretched
     * to fill the page.
     */
    public class LocalImageHolderView implements Holder<Integer> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, Integer data) {
            imageView.setImageResource(data);
        }
    }

    /**
     * MZBanner page holder that shows a topic good's main photo, using the same absolute or
     * relative path rule as the recommended list.
     */
    public static class ServiceBannerViewHolder implements MZViewHolder<TopicGoodsResponse.DataBean.ListBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_banner, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, TopicGoodsResponse.DataBean.ListBean bannerBean) {
            if (bannerBean.getMainPhoto().contains(Url.HTTP)) {
                Glide.with(context).load(bannerBean.getMainPhoto()).apply(GloableConstant.getInstance().getDefaultOption()).into(mImageView);
            } else {
                Glide.with(context).load(Url.BASEIMAGE + bannerBean.getMainPhoto()).apply(GloableConstant.getInstance().getDefaultOption()).into(mImageView);
            }
            // An empty photo path replaces the image requested above with the default product
            // picture.
            if (TextUtils.isEmpty(bannerBean.getMainPhoto())) {
                Glide.with(context).load(R.mipmap.product_default_img).into(mImageView);
            }

        }
    }

    /**
     * MZBanner page holder for the home banner; each page inflates item_home_banner and loads the
     * item's image address into it.
     */
    public static class BannerViewHolder implements MZViewHolder<BarterBannerResponse.DataBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_banner, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, BarterBannerResponse.DataBean bannerBean) {

            // An address containing Url.HTTP is loaded as given; any other is prefixed with
            // Url.BASEIMAGE.
            if (bannerBean.getAddress().contains(Url.HTTP)) {
                Glide.with(context).load(bannerBean.getAddress()).apply(GloableConstant.getInstance().getDefaultOption()).into(mImageView);
            } else {
                Glide.with(context).load(Url.BASEIMAGE + bannerBean.getAddress()).apply(GloableConstant.getInstance().getDefaultOption()).into(mImageView);
            }
        }
    }
}
