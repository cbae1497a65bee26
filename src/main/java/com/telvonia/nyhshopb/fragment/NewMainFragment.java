/*
 * Runs a shopping app's home screen. It shows a banner carousel, a paged grid of category buttons,
 * a two-column grid of recommended goods and a list of topic rows, each filled from its own
 * network request. onInitViews starts the location fix, the banner, category and topic requests.
 * The location listener, the county picker result and pull-to-refresh can each lead to
 * requestTopic, which empties the shared lists, fetches again and rebuilds both adapters. The
 * chosen place is kept in preferences under NowLocation and NowLocationCode, and AdCode and
 * District hold the latest fix. The label, the topic request and the switch prompt all read those
 * stored values. Toolbar clicks open search, messages, the county picker, or a QR scanner whose
 * result opens a scan-to-pay screen.
 */
package com.telvonia.nyhshopb.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.telvonia.nyhshopb.Response.TopicGoodsRespose;
import com.telvonia.nyhshopb.activity.BarterMessageCenterActivity;
import com.telvonia.nyhshopb.activity.BarterProductDetailActivity;
import com.telvonia.nyhshopb.activity.BarterProductSearchActivity;
import com.telvonia.nyhshopb.activity.BarterProvincePickerActivity;
import com.telvonia.nyhshopb.activity.GridItemActivity;
import com.telvonia.nyhshopb.activity.LoginRegisterActivity;
import com.telvonia.nyhshopb.activity.ScanCodeToPayActivity;
import com.telvonia.nyhshopb.activity.SpecialTopicActivity;
import com.telvonia.nyhshopb.adapter.OnItemChildClickListener;
import com.telvonia.nyhshopb.adapter.SortButtonAdapter;
import com.telvonia.nyhshopb.base.BaseFragment;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.customview.HaveStatuBarLinearLayout;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.DynamicScoreView;
import com.telvonia.nyhshopb.utils.GlideCacheUtil;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.StatusBarUtilsNew;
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
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements ConvenientBanner's item listener with an empty handler. It also implements
 * IDynamicSore, whose setGridView fills each page of the category view once this fragment is
 * registered as its callback in ClassifyGridView.
 */
public class NewMainFragment extends BaseFragment implements com.bigkoo.convenientbanner.listener.OnItemClickListener, IDynamicSore{

    @BindView(R.id.main_scroll)
    ListenerScorllView mMainScroll;
    /**
     * Set in onCreateView and released in onDestroyView. After that the bound views belong to a
     * destroyed layout, so the network callbacks below check getView() before touching them,
     * because a reply can arrive after the view is gone.
     */
    Unbinder unbinder;
    /**
     * Read again from preferences on each message-center click. Either one being non-empty counts
     * as logged in for that button, while the scan button checks the separate isLogin flag
     * instead.
     */
    private String token,userid;
    @BindView(R.id.banner)
    MZBannerView mBanner;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayoutRewrite mPullToRefresh;
    /**
     * Only one client exists at a time: setLocation destroys any earlier client before building a
     * new one, and onDestroyView destroys it and sets it to null.
     */
    private AMapLocationClient mLocationClient;
    private AMapLocationListener mLocationListener;
    @BindView(R.id.location)
    TextView mLocation;
    /**
     * Read once in onInitViews from NowLocation. It is not read again when a picker result or a
     * confirmed switch saves a new NowLocation, so later fixes in this view are compared with the
     * value read at start.
     */
    private String spLocation;

    /**
     * Compared with the adcode of a fix, while spLocation is compared with its district, to
     * decide whether to offer a location switch.
     */
    private String spAdcode;
    /**
     * Preference flag read in onInitViews. When true, locationError returns before showing its
     * retry dialog, so a failed fix then only shows the failure toast.
     */
    private Boolean isUpdate;
    /**
     * Both are rebuilt on every successful topic response. requestTopic notifies the existing ones
     * right after emptying the lists they were built over.
     */
    private CommonAdapter commonAdapter,rvcommonAdapter;
    /**
     * Replaced by the ProvinceCityCountyModel returned from the county picker (request code 5).
     * Its county name, county id and adcode are then written to preferences.
     */
    ProvinceCityCountyModel model = new ProvinceCityCountyModel();
    private BarterSureCancelDialogFragment dialogFragment;
    static Bitmap bitmap;
    /**
     * Screen width in pixels, recomputed on each onCreateView and shared by all instances because
     * the field is static.
     */
    static int deviceWidth;
    private static final String TAG = NewMainFragment.class.getCanonicalName();
    String subjectId,subjectName,subjectIcon;//专题ID
    private TopicGoodsRespose.DataBean dataBean1;
    /**
     * Backs rvcommonAdapter. It holds every subject other than the recommended one, in response
     * order, including subjects whose goods list is empty.
     */
    List<TopicGoodsRespose.DataBean> dataGoods =  new ArrayList<>();
    TopicGoodsRespose.DataBean dataBean2 =  new TopicGoodsRespose.DataBean();
    @BindView(R.id.ll_top_heard)
    LinearLayout llTopHeard;
    @BindView(R.id.location_ly)
    HaveStatuBarLinearLayout mLocationLy;
    int mAlpha = 0;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.tv_choice_lication)
    LinearLayout tv_choice_lication;//选择的城市
    /**扫码**/
    private int REQUEST_CODE_SCAN=111;
    /**
     * In onSuccess this is replaced by the recommended subject's own list, which commonAdapter is
     * built over. The clear at the start of requestTopic therefore empties exactly the list the
     * grid is showing.
     */
    List<TopicGoodsRespose.DataBean.ListBean> list =  new ArrayList<>();

    @BindView(R.id.dynamicSoreView)
    DynamicScoreView dynamicSoreView;
    public NewMainFragment() {
    }
    /**
     * The type goes into the fragment arguments under "type". Arguments are restored when the
     * system recreates the fragment, which constructor parameters would not be.
     */
    public static NewMainFragment newInstance(String type) {
        NewMainFragment newMainFragment = new NewMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        newMainFragment.setArguments(bundle);
        return newMainFragment;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        deviceWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
        View view = inflater.inflate(R.layout.new_main_fragment, null);
        // Every @BindView field stays null until this bind runs, so no bound view may be touched
        // before onCreateView returns.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    /**
     * Looks up the platform dimension by name. getIdentifier returns 0 when no such resource
     * exists, and getDimensionPixelSize then throws Resources.NotFoundException rather than
     * returning a default.
     */
    private int getStatusBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen",
                "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        //是否更新
        isUpdate = Sphelper.getBoolean(getActivity(), "upDate", "upDate");
        Log.e(TAG, "onInitViews");
        // reLocation starts the fix before spLocation and spAdcode are read below. The listener
        // reads those fields only when AMap delivers the fix, which the single asynchronous mode
        // set in setLocation does after this method has run.
        reLocation();
        //首页Banner获取
        barterBanner();
        // Started before any pages are set. onResume starts the banner again and onPause pauses
        // it, so autoplay follows the fragment's visibility.
        mBanner.start();
        requestClassify();
        ClassifyGridView();
        //专题商品
        requestTopic();
        spLocation = Sphelper.getString(getActivity(), "NowLocation", "nowlocation");
        spAdcode = Sphelper.getString(getActivity(), "NowLocationCode", "nowlocationcode");



        //刷新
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

    }
    /**
     * 设置view的alpha值
     * @param v 需要设置的view
     * @param alpha alpha值 0-255
     */
    public void setViewBackgroundAlpha(View v, int alpha) {
        if (v == null)
            return;

        Drawable background = v.getBackground();
        if (background != null)
            background.setAlpha(alpha);
    }


    /**
     * Handles four toolbar ids. Scanning and the message center each check login first, using
     * different tests, while search and the county picker open directly.
     */
    @OnClick({R.id.message_center,R.id.to_search,R.id.tv_choice_lication,R.id.img_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_scan:
                //扫码
                if(!Sphelper.getBoolean(getActivity(), "isLogin", "is_login")){
                    startActivity(new Intent(getActivity(), LoginRegisterActivity.class));
                }else {
                    // The scanner opens at once only when camera and storage read are both already
                    // granted. Otherwise both are requested, and it opens only if all are granted;
                    // a partial grant shows a toast and opens nothing.
                    if(XXPermissions.isHasPermission(getContext(), "android.permission.CAMERA")
                            &&
                            XXPermissions.isHasPermission(getContext(), "android.permission.READ_EXTERNAL_STORAGE")
                    ){
                        Intent intent_scan = new Intent(getContext(), CaptureActivity.class);
                        startActivityForResult(intent_scan, REQUEST_CODE_SCAN);
                    }else {
                        XXPermissions.with(getActivity())
                                .permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")
                                .request(new OnPermission() {
                                    @Override
                                    public void hasPermission(List<String> granted, boolean all) {
                                        if(all) {
                                            Intent intent_scan = new Intent(getContext(), CaptureActivity.class);
                                            startActivityForResult(intent_scan, REQUEST_CODE_SCAN);
                                        }else {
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
                break;
            case R.id.message_center:
                token = Sphelper.getString(getContext(), "Token", "token");
                userid = Sphelper.getString(getContext(), "userId", "user_id");
                // Only when both the token and the user id are empty does the click go to login.
                // Either one being non-empty is enough to open the message center.
                if (!TextUtils.isEmpty(token) || !TextUtils.isEmpty(userid)) {
                        Intent intent = new Intent(getActivity(), BarterMessageCenterActivity.class);
                        startActivity(intent);
                } else {
                    startActivity(new Intent(getContext(), LoginRegisterActivity.class));
                }
                break;
            case R.id.to_search:
                Intent intent = new Intent(getActivity(), BarterProductSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_choice_lication: // 选择城市
                Intent intent2 = new Intent();
                intent2.putExtra("type", "1");
                intent2.setClass(getActivity(), BarterProvincePickerActivity.class);
                // Uses type "1" and request code 5, the same as the cancel path of the
                // location-error dialog, so case 5 in onActivityResult handles both ways into the
                // picker.
                startActivityForResult(intent2, 5);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5:
                // A cancelled picker or a null intent leaves the stored location and the label
                // unchanged.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    model = (ProvinceCityCountyModel) data.getExtras().get("model");
                    // County name and id become NowLocation and NowLocationCode, and requestTopic
                    // sends the id as countyCode. AdCode takes the model's adcode, while District
                    // is not written here.
                    Sphelper.save(getActivity(), "NowLocation", "nowlocation", model.getCountyName());
                    Sphelper.save(getActivity(), "NowLocationCode", "nowlocationcode", model.getCountyId());
                    Sphelper.save(getActivity(), "AdCode", "adcode", model.getAdCode());
                    mLocation.setText(model.getCountyName());
                    // Fetches again with the newly saved county code.
                    requestTopic();
                }
                break;
            case 111 :
                // Only RESULT_OK is handled. A cancelled scan falls through to the status-bar
                // update below.
                if (Activity.RESULT_OK == resultCode) {
                    //确定扫描有结果了
                    String codecontext = data.getStringExtra("codedContent");
                    Log.i(">>>>>>>>>>>>>>>内容",codecontext);
                    // The content must split into exactly three parts: shop id, name and photo.
                    // For example "12:::Tea:::p.jpg" gives ["12","Tea","p.jpg"]. "12:::Tea" gives
                    // two parts and shows the error dialog, and because String.split drops
                    // trailing empty strings, "12:::Tea:::" gives two parts as well.
                    String [] split = codecontext.split(":::");
                    if (split.length !=3){
                        //不合法
                        AlertDialog dialog = new AlertDialog.Builder(getActivity(),R.style.dialog).show();
                        dialog.setContentView(R.layout.error_dialog);
                        dialog.create();
                        dialog.show();
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        final Timer timer = new Timer();
                        TimerTask tast = new TimerTask() {
                            @Override
                            public void run() {
                                timer.cancel();
                                dialog.dismiss();
                            }
                        };
                        timer.schedule(tast,2000);
                    }else {
                        //合法。
                        String shop_id = split[0];
                        String shop_name = split[1];
                        String shop_photo = split[2];
                        Log.i("shopid",shop_id);
                        // The payment screen gets the logged-in user id from preferences next to
                        // the three scanned parts.
                        Intent intent = new Intent(getContext(), ScanCodeToPayActivity.class);
                        intent.putExtra("user_id",Sphelper.getString(getContext(), "userId", "user_id"));
                        intent.putExtra("shop_id",shop_id);
                        intent.putExtra("shop_name",shop_name);
                        intent.putExtra("shop_photo",shop_photo);
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;

        }
        // Runs for every request code and result, including cancels, so the status bar is painted
        // yellow1 each time any started activity returns.
        StatusBarUtilsNew.setColor(getActivity(), getActivity().getResources().getColor(R.color.yellow1));

    }
    /**
     * 加载分类
     */
    private void ClassifyGridView() {
        // setGridView below is this interface's method. Without this registration the category
        // pages have no hook that builds their grids.
        dynamicSoreView.setiDynamicSore(this);
    }

    @Override
    public void setGridView(View v, int position, List mModel) {
        GridView gridView = v.findViewById(R.id.gridView);
        dynamicSoreView.setNumColumns(gridView);
        SortButtonAdapter adapter = new SortButtonAdapter(getActivity(), mModel,1);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Log.i("categoryId",((BarterClassifyResponse.DataBean) mModel.get(position)).getId());
                intent.putExtra("categoryId", ((BarterClassifyResponse.DataBean) mModel.get(position)).getId());
                intent.putExtra("title", ((BarterClassifyResponse.DataBean) mModel.get(position)).getTitle());
                intent.setClass(getActivity(), GridItemActivity.class);
                startActivity(intent);
            }
        });

    }
    @Override
    protected void setLazyLoad() {
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView releases the bound views. The location client is
        // then destroyed so a late fix cannot reach this fragment's views.
        unbinder.unbind();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        mBanner.start();
        // The label is filled from the locationCounty key only when it is still empty. That key is
        // separate from NowLocation, so a label already set by a fix or a pick is left alone.
        String locationCounty = Sphelper.getString(getActivity(), "locationCounty", "locationCounty");
        if(TextUtils.isEmpty(mLocation.getText().toString())){
            mLocation.setText(locationCounty);
        }
        Log.e("ioioio","zoubu");
        Log.e(TAG,"onResume");
    }
    @Override
    public void onPause() {
        super.onPause();
        mBanner.pause();
    }

    /**
     * Resets all topic state, then posts version, client type and the stored county code. On
     * success, subjects are split between the recommended grid and the topic rows. On failure, the
     * cleared lists stay empty and only the refresh state ends.
     */
    private void requestTopic() {
        dataBean1 =  new TopicGoodsRespose.DataBean();
        if(list != null || list.size()>0){
            list.clear();
        }
        if(dataGoods != null || dataGoods.size()>0){
            dataGoods.clear();
        }
        // The live adapters are built over these lists, so they are told of the clearing at once.
        if(commonAdapter != null){
            commonAdapter.notifyDataSetChanged();
        }
        if(rvcommonAdapter != null){
            rvcommonAdapter.notifyDataSetChanged();
        }
       dataBean2 =  new TopicGoodsRespose.DataBean();
        //清除图片缓存
        GlideCacheUtil.getInstance().clearImageAllCache(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("version", ToolUtils.getVersionName(getActivity()));
        map.put("appClick", "android");
        Log.i("地区代码",Sphelper.getString(getActivity(), "NowLocationCode", "nowlocationcode"));
        // countyCode is always NowLocationCode, never AdCode, so a fix changes the fetched goods
        // only after it has been saved to NowLocationCode.
        map.put("countyCode", Sphelper.getString(getActivity(), "NowLocationCode", "nowlocationcode"));

        Log.e("map专题",map.toString());
        // showView(1) is set while loading. Both onSuccess and onFailure switch back with
        // showView(0) and finish the refresh and load-more states.
        mPullToRefresh.showView(1);
        OkHttpUtils.getInstance().post(getActivity(), Url.TOPICGOODS, map, new GsonResponseHandler<TopicGoodsRespose>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
                if (getView() == null) {
                    return;
                }
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                mPullToRefresh.showView(0);
            }

            @Override
            public void onSuccess(int statusCode, TopicGoodsRespose response) {
                if (getView() == null) {
                    return;
                }

                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                mPullToRefresh.showView(0);

                // Code 1 fills the lists, and code 0 hides both lists with the server message. Any
                // other code only ends the refresh state and leaves the emptied lists as they are.
                if (response.getCode() == 1) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        for (int i = 0; i < response.getData().size(); i++) {
                            // Only the subject with this exact name goes into the two-column grid,
                            // and every other name goes to rvGoods. If several subjects had this
                            // name, each would rebuild commonAdapter and the last one would be
                            // shown.
                            if (response.getData().get(i).getSubjectName().equals("今日推荐")) {
                                dataBean1 = response.getData().get(i);
                                Log.e("jinrituijian",response.getData().get(i).getList().size()+"");
                                if(mRecyclerView.getVisibility() == View.GONE){
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                }
                                // Nested scrolling is turned off so this grid does not take scroll
                                // gestures of its own and moves with the surrounding page.
                                mRecyclerView.setNestedScrollingEnabled(false);
                                //瀑布式布局
                                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,RecyclerView.VERTICAL);
                                mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
                                list = dataBean1.getList();
                                commonAdapter = new CommonAdapter<TopicGoodsRespose.DataBean.ListBean>(getActivity(), R.layout.item_barter_recommend_product_layout, list) {
                                    OnItemChildClickListener mOnItemChildClickListener;

                                    @Override
                                    protected void convert(ViewHolder holder1, TopicGoodsRespose.DataBean.ListBean listBean, final int position) {
                                        holder1.setText(R.id.name, listBean.getName());
                                        // -1 shows the text 面议 and hides the iv_mi icon. Any other
                                        // value is shown as a number with the icon, for example
                                        // 120 gives "120".
                                        int marketingCurrency = listBean.getMarketingCurrency();//米
                                        if(marketingCurrency == -1){
                                            holder1.setText(R.id.price,"面议");
                                            holder1.setVisible(R.id.iv_mi,false);
                                        }else {
                                            holder1.setText(R.id.price,String.valueOf(marketingCurrency));
                                            holder1.setVisible(R.id.iv_mi,true);
                                        }
                                        // Photos containing Url.HTTP are loaded as they are; other
                                        // photos get Url.BASEIMAGE prepended. Both overlays are
                                        // hidden first and shown only on the full-URL branch.
                                        holder1.setVisible(R.id.iv_photo_state,false);
                                        holder1.setVisible(R.id.iv_photo_mask,false);
                                        if (listBean.getMainPhoto().contains(Url.HTTP)) {
                                            Glide.with(getActivity()).load(listBean.getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder1.getView(R.id.cover));
                                            //等于0显示
                                            if(listBean.getStock() == 0){
                                                holder1.setVisible(R.id.iv_photo_mask,true);
                                            }else if(listBean.getState().equals("0")){
                                                holder1.setVisible(R.id.iv_photo_state,true);
                                            }else {
                                                holder1.setVisible(R.id.iv_photo_state,false);
                                                holder1.setVisible(R.id.iv_photo_mask,false);
                                            }
                                        } else {
                                            Glide.with(getActivity()).load(Url.BASEIMAGE + listBean.getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder1.getView(R.id.cover));
                                        }

                                        // The listener is set again on each bind with that bind's
                                        // listBean, so a recycled holder opens the product it
                                        // currently shows.
                                        holder1.setOnClickListener(R.id.product_ly, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent();
                                                intent.putExtra("productId", listBean.getId());
                                                intent.setClass(getActivity(), BarterProductDetailActivity.class);
                                                startActivity(intent);
                                            }
                                        });
                                    }

                                    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
                                        mOnItemChildClickListener = onItemChildClickListener;
                                    }
                                };
                                // A new adapter replaces the old one on each response, because
                                // list now points at this response's goods.
                                mRecyclerView.setAdapter(commonAdapter);
                                commonAdapter.notifyDataSetChanged();
                                
                            } else if (!response.getData().get(i).getSubjectName().equals("今日推荐")) {
                                // rvGoods is hidden only while no non-recommended subject so far
                                // in the response has goods.
                                if(!response.getData().get(i).getSubjectName().equals("今日推荐") && response.getData().get(i).getList().size() == 0 && !hasGoods(dataGoods)){
                                    if(rvGoods.getVisibility() == View.VISIBLE ){
                                        rvGoods.setVisibility(View.GONE);
                                    }else {
                                        rvGoods.setVisibility(View.GONE);
                                    }

                                }
                                // Every non-recommended subject is appended, even with an empty
                                // goods list. Such rows then hide their title and thumbnails in
                                // convert.
                                dataGoods.add(response.getData().get(i));
                                // Example: subjects A (0 goods), B (3) and C (0) in that order. A
                                // hides rvGoods because nothing with goods has been seen yet. B
                                // shows it. C leaves it visible because hasGoods finds B in
                                // dataGoods.
                                if(response.getData().get(i).getList().size() > 0){
                                    if(rvGoods.getVisibility() != View.VISIBLE){
                                        rvGoods.setVisibility(View.VISIBLE);
                                    }
                                }
                                Log.i("size",""+dataGoods.size());
                                // A new adapter over the same dataGoods is built for each
                                // non-recommended subject, and only the last one set on rvGoods
                                // stays. With N such subjects, N adapters are created.
                                rvcommonAdapter = new CommonAdapter<TopicGoodsRespose.DataBean>(getActivity(), R.layout.rv_goods_item, dataGoods) {
                                    @Override
                                    protected void convert(ViewHolder holder, TopicGoodsRespose.DataBean topic, final int position) {
                                        holder.setText(R.id.new_title,topic.getSubjectName());
                                        holder.setText(R.id.new_subtitle,topic.getSubTitle());

                                        // Each row shows at most five thumbnails, in slots
                                        // new_topic1 to new_topic5, each with its own mask and
                                        // state overlay, all hidden first. A list longer than five
                                        // shows its first five items.
                                        holder.setVisible(R.id.iv_photo_mask1,false);
                                        holder.setVisible(R.id.iv_photo_state1,false);
                                        holder.setVisible(R.id.iv_photo_mask2, false);
                                        holder.setVisible(R.id.iv_photo_state2, false);
                                        holder.setVisible(R.id.iv_photo_mask3, false);
                                        holder.setVisible(R.id.iv_photo_state3, false);
                                        holder.setVisible(R.id.iv_photo_mask4, false);
                                        holder.setVisible(R.id.iv_photo_state4, false);
                                        holder.setVisible(R.id.iv_photo_mask5, false);
                                        holder.setVisible(R.id.iv_photo_state5, false);
                                        if(topic.getList().size() ==0){ //在没有获取到商品的时候，设置其不可见。
                                            holder.setVisible(R.id.new_title,false);
                                            holder.setVisible(R.id.new_subtitle,false);
                                            holder.setVisible(R.id.new_topic1,false);
                                            holder.setVisible(R.id.new_topic2,false);
                                            holder.setVisible(R.id.new_topic3,false);
                                            holder.setVisible(R.id.new_topic4,false);
                                            holder.setVisible(R.id.new_topic5,false);
                                        }else if(topic.getList().size() == 1){
                                            holder.setVisible(R.id.new_topic1,true);
                                            // Overlays are set only for full URLs. A relative
                                            // photo gets Url.BASEIMAGE prepended and keeps both
                                            // overlays hidden.
                                            if(topic.getList().get(0).getMainPhoto().contains(Url.HTTP)) {
                                                Glide.with(getActivity()).load(topic.getList().get(0).getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.new_topic1));
                                                if(topic.getList().get(0).getStock() == 0){
                                                    holder.setVisible(R.id.iv_photo_mask1,true);
                                                }else if(topic.getList().get(0).getState().equals("0")){
                                                    holder.setVisible(R.id.iv_photo_state1,true);
                                                }else {
                                                    holder.setVisible(R.id.iv_photo_state1,false);
                                                    holder.setVisible(R.id.iv_photo_mask1,false);
                                                }
                                            }else {
                                                Glide.with(getActivity()).load(Url.BASEIMAGE + topic.getList().get(0).getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.new_topic1));
                                            }
                                        }else if(topic.getList().size() == 2){
                                            holder.setVisible(R.id.new_topic1,true);
                                            holder.setVisible(R.id.new_topic2,true);
                                            //1
                                            if(topic.getList().get(0).getMainPhoto().contains(Url.HTTP)) {
                                                Glide.with(getActivity()).load(topic.getList().get(0).getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.new_topic1));
                                                if(topic.getList().get(0).getStock() == 0){
                                                    holder.setVisible(R.id.iv_photo_mask1, true);
                                                }else if(topic.getList().get(0).getState().equals("0")){
                                                    holder.setVisible(R.id.iv_photo_state1, true);
                                                }else {
                                                    holder.setVisible(R.id.iv_photo_state1, false);
                                                    holder.setVisible(R.id.iv_photo_mask1, false);
                                                }
                                            }else {
                                                Glide.with(getActivity()).load(Url.BASEIMAGE + topic.getList().get(0).getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.new_topic1));
                                            }
                                            //2
                                            if(topic.getList().get(1).getMainPhoto().contains(Url.HTTP)) {
                                                Glide.with(getActivity()).load(topic.getList().get(1).getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.new_topic2));
                                                if(topic.getList().get(1).getStock() == 0){
                                                    holder.setVisible(R.id.iv_photo_mask2, true);
                                                }else if(topic.getList().get(1).getState().equals("0")){
                                                    holder.setVisible(R.id.iv_photo_state2, true);
                                                }else {
                                                    holder.setVisible(R.id.iv_photo_state2, false);
                                                    holder.setVisible(R.id.iv_photo_mask2, false);
                                                }
                                            }else {
                                                Glide.with(getActivity()).load(Url.BASEIMAGE + topic.getList().get(1).getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.new_topic2));
                                            }
                                        }else if(topic.getList().size() == 3){
                                            holder.setVisible(R.id.new_topic1,true);
                                            holder.setVisible(R.id.new_topic2,true);
                                            holder.setVisible(R.id.new_topic3,true);
                                            //1
                                            if(topic.getList().get(0).getMainPhoto().contains(Url.HTTP)) {
                                                // Here the overlay is set before the image load,
                                                // while the other slots set it after. The order does
                                                // not change the result because the overlay and the
                                                // image are separate views.
                                                if(topic.getList().get(0).getStock() == 0){
                                                    holder.setVisible(R.id.iv_photo_mask1, true);
                                                }else if(topic.getList().get(0).getState().equals("0")){
                                                    holder.setVisible(R.id.iv_photo_state1, true);
                                                }else {
                                                    holder.setVisible(R.id.iv_photo_state1, false);
                                                    holder.setVisible(R.id.iv_photo_mask1, false);
                                                }
                                                Glide.with(getActivity()).load(topic.getList().get(0).getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.new_topic1));
                                            }else {
                                                Glide.with(getActivity()).load(Url.BASEIMAGE + topic.getList().get(0).getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.new_topic1));
                                            }
                                            //2
                                            if(topic.getList().get(1).getMainPhoto().contains(Url.HTTP)) {
                                                Glide.with(getActivity()).load(topic.getList().get(1).getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.new_topic2));
                                                if (topic.getList().get(1).getStock() == 0) {
                                                    holder.setVisible(R.id.iv_photo_mask2, true);
                                                } else if (topic.getList().get(1).getState().equals("0")) {
                                                    holder.setVisible(R.id.iv_photo_state2, true);
                                                } else {
                                                    holder.setVisible(R.id.iv_photo_state2, false);
                                                    holder.setVisible(R.id.iv_photo_mask2, false);
                                                }
                                            }else {
                                                Glide.with(getActivity()).load(Url.BASEIMAGE + topic.getList().get(1).getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.new_topic2));
                                            }
                                            //3
                                            if(topic.getList().get(2).getMainPhoto().contains(Url.HTTP)) {
                                                Glide.with(getActivity()).load(topic.getList().get(2).getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.new_topic3));
                                                if (topic.getList().get(2).getStock() == 0) {
                                                    holder.setVisible(R.id.iv_photo_mask3, true);
                                                } else if (topic.getList().get(2).getState().equals("0")) {
                                                    holder.setVisible(R.id.iv_photo_state3, true);
                                                } else {
                                                    holder.setVisible(R.id.iv_photo_state3, false);
                                                    holder.setVisible(R.id.iv_photo_mask3, false);
                                                }
                                            }else {
                                                Glide.with(getActivity()).load(Url.BASEIMAGE + topic.getList().get(2).getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.new_topic3));
                                            }
                                        }else if(topic.getList().size() == 4){
                                            holder.setVisible(R.id.new_topic1,true);
                                            holder.setVisible(R.id.new_topic2,true);
                                            holder.setVisible(R.id.new_topic3,true);
                                            holder.setVisible(R.id.new_topic4,true);
                                            //1
                                            if(topic.getList().get(0).getMainPhoto().contains(Url.HTTP)) {
                                                Glide.with(getActivity()).load(topic.getList().get(0).getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.new_topic1));
                                                if(topic.getList().get(0).getStock() == 0){
                                                    holder.setVisible(R.id.iv_photo_mask1, true);
                                                }else if(topic.getList().get(0).getState().equals("0")){
                                                    holder.setVisible(R.id.iv_photo_state1, true);
                                                }else {
                                                    holder.setVisible(R.id.iv_photo_state1, false);
                                                    holder.setVisible(R.id.iv_photo_mask1, false);
                                                }
                                            }else {
                                                Glide.with(getActivity()).load(Url.BASEIMAGE + topic.getList().get(0).getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.new_topic1));
                                            }
                                            //2
                                            if(topic.getList().get(1).getMainPhoto().contains(Url.HTTP)) {
                                                Glide.with(getActivity()).load(topic.getList().get(1).getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.new_topic2));
                                                if(topic.getList().get(1).getStock() == 0){
                                                    holder.setVisible(R.id.iv_photo_mask2, true);
                                                }else if(topic.getList().get(1).getState().equals("0")){
                                                    holder.setVisible(R.id.iv_photo_state2, true);
                                                }else {
                                                    holder.setVisible(R.id.iv_photo_state2, false);
                                                    holder.setVisible(R.id.iv_photo_mask2, false);
                                                }
                                            }else {
                                                Glide.with(getActivity()).load(Url.BASEIMAGE + topic.getList().get(1).getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.new_topic2));
                                            }
                                            //3
                                            if(topic.getList().get(2).getMainPhoto().contains(Url.HTTP)) {
                                                Glide.with(getActivity()).load(topic.getList().get(2).getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.new_topic3));
                                                if(topic.getList().get(2).getStock() == 0){
                                                    holder.setVisible(R.id.iv_photo_mask3, true);
                                                }else if(topic.getList().get(2).getState().equals("0")){
                                                    holder.setVisible(R.id.iv_photo_state3, true);
                                                }else {
                                                    holder.setVisible(R.id.iv_photo_state3, false);
                                                    holder.setVisible(R.id.iv_photo_mask3, false);
                                                }
                                            }else {
                                                Glide.with(getActivity()).load(Url.BASEIMAGE + topic.getList().get(2).getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.new_topic3));
                                            }
                                            //4
                                            if(topic.getList().get(3).getMainPhoto().contains(Url.HTTP)) {
                                                Glide.with(getActivity()).load(topic.getList().get(3).getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.new_topic4));
                                                if(topic.getList().get(3).getStock() == 0){
                                                    holder.setVisible(R.id.iv_photo_mask4, true);
                                                }else if(topic.getList().get(3).getState().equals("0")){
                                                    holder.setVisible(R.id.iv_photo_state4, true);
                                                }else {
                                                    holder.setVisible(R.id.iv_photo_state4, false);
                                                    holder.setVisible(R.id.iv_photo_mask4, false);
                                                }
                                            }else {
                                                Glide.with(getActivity()).load(Url.BASEIMAGE + topic.getList().get(3).getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.new_topic4));
                                            }
                                        }else if(topic.getList().size() >= 5){
                                            holder.setVisible(R.id.new_topic1,true);
                                            holder.setVisible(R.id.new_topic2,true);
                                            holder.setVisible(R.id.new_topic3,true);
                                            holder.setVisible(R.id.new_topic4,true);
                                            holder.setVisible(R.id.new_topic5,true);
                                            //1
                                            if(topic.getList().get(0).getMainPhoto().contains(Url.HTTP)) {
                                                Glide.with(getActivity()).load(topic.getList().get(0).getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.new_topic1));
                                                if(topic.getList().get(0).getStock() == 0){
                                                    holder.setVisible(R.id.iv_photo_mask1, true);
                                                }else if(topic.getList().get(0).getState().equals("0")){
                                                    holder.setVisible(R.id.iv_photo_state1, true);
                                                }else {
                                                    holder.setVisible(R.id.iv_photo_state1, false);
                                                    holder.setVisible(R.id.iv_photo_mask1, false);
                                                }
                                            }else {
                                                Glide.with(getActivity()).load(Url.BASEIMAGE + topic.getList().get(0).getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.new_topic1));
                                            }
                                            //2
                                            if(topic.getList().get(1).getMainPhoto().contains(Url.HTTP)) {
                                                Glide.with(getActivity()).load(topic.getList().get(1).getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.new_topic2));
                                                if(topic.getList().get(1).getStock() == 0){
                                                    holder.setVisible(R.id.iv_photo_mask2, true);
                                                }else if(topic.getList().get(1).getState().equals("0")){
                                                    holder.setVisible(R.id.iv_photo_state2, true);
                                                }else {
                                                    holder.setVisible(R.id.iv_photo_state2, false);
                                                    holder.setVisible(R.id.iv_photo_mask2, false);
                                                }
                                            }else {
                                                Glide.with(getActivity()).load(Url.BASEIMAGE + topic.getList().get(1).getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.new_topic2));
                                            }
                                            //3
                                            if(topic.getList().get(2).getMainPhoto().contains(Url.HTTP)) {
                                                Glide.with(getActivity()).load(topic.getList().get(2).getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.new_topic3));
                                                if(topic.getList().get(2).getStock() == 0){
                                                    holder.setVisible(R.id.iv_photo_mask3, true);
                                                }else if(topic.getList().get(2).getState().equals("0")){
                                                    holder.setVisible(R.id.iv_photo_state3, true);
                                                }else {
                                                    holder.setVisible(R.id.iv_photo_state3, false);
                                                    holder.setVisible(R.id.iv_photo_mask3, false);
                                                }
                                            }else {
                                                Glide.with(getActivity()).load(Url.BASEIMAGE + topic.getList().get(2).getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.new_topic3));
                                            }
                                            //4
                                            if(topic.getList().get(3).getMainPhoto().contains(Url.HTTP)) {
                                                Glide.with(getActivity()).load(topic.getList().get(3).getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.new_topic4));
                                                if(topic.getList().get(3).getStock() == 0){
                                                    holder.setVisible(R.id.iv_photo_mask4, true);
                                                }else if(topic.getList().get(3).getState().equals("0")){
                                                    holder.setVisible(R.id.iv_photo_state4, true);
                                                }else {
                                                    holder.setVisible(R.id.iv_photo_state4, false);
                                                    holder.setVisible(R.id.iv_photo_mask4, false);
                                                }
                                            }else {
                                                Glide.with(getActivity()).load(Url.BASEIMAGE + topic.getList().get(3).getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.new_topic4));
                                            }
                                            //5
                                            if(topic.getList().get(4).getMainPhoto().contains(Url.HTTP)) {
                                                Glide.with(getActivity()).load(topic.getList().get(4).getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.new_topic5));

                                                if(topic.getList().get(4).getStock() == 0){
                                                    holder.setVisible(R.id.iv_photo_mask5, true);
                                                }else if(topic.getList().get(4).getState().equals("0")){
                                                    holder.setVisible(R.id.iv_photo_state5, true);
                                                }else {
                                                    holder.setVisible(R.id.iv_photo_state5, false);
                                                    holder.setVisible(R.id.iv_photo_mask5, false);
                                                }
                                            }else {
                                                Glide.with(getActivity()).load(Url.BASEIMAGE + topic.getList().get(4).getMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.new_topic5));
                                            }
                                        }
                                        // Reads dataGoods at click time using the bound position,
                                        // so it opens whatever subject sits at that index when the
                                        // row is tapped.
                                        holder.getView(R.id.new_ly).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent();
                                                intent.putExtra("topicId",dataGoods.get(position).getSubjectId());
                                                intent.putExtra("cover",dataGoods.get(position).getSubjectIcon());
                                                intent.putExtra("title",dataGoods.get(position).getSubjectName());
                                                intent.setClass(getActivity(), SpecialTopicActivity.class);
                                                startActivity(intent);
                                            }
                                        });
                                    }

                                };
                                // canScrollVertically returning false stops this list from
                                // scrolling on its own, so vertical scrolling is left to the
                                // enclosing page.
                                rvGoods.setLayoutManager(new LinearLayoutManager(getContext()) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                });
                                rvGoods.setAdapter(rvcommonAdapter);
                                rvcommonAdapter.notifyDataSetChanged();
                            }
                        }
                    }else {
                        // A code-1 response with no subjects hides both lists.
                        if(mRecyclerView.getVisibility() == View.VISIBLE){
                            mRecyclerView.setVisibility(View.GONE);
                        }
                        if(rvGoods.getVisibility() == View.VISIBLE){
                            rvGoods.setVisibility(View.GONE);
                        }
                    }
                } else if (response.getCode() == 0) {
                    // Both lists are hidden unconditionally, and then the server message is shown.
                    rvGoods.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

    /**
     * Returns true as soon as any subject has at least one good. An empty list, or one holding
     * only empty subjects, gives false; for example, two subjects with sizes 0 and 2 give true.
     */
    private boolean hasGoods(List<TopicGoodsRespose.DataBean> data) {
        for (TopicGoodsRespose.DataBean bean : data) {
            if (bean.getList().size() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * ConvenientBanner page holder whose data are drawable resource ids. Each instance keeps the
     * one ImageView it created, so each holder serves exactly one page view, stretched with
     * FIT_XY.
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
     * Static, so MZHolderCreator can build it without a fragment. onBind loads a full URL as given
     * and prepends Url.BASEIMAGE to any other address.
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
        public void onBind(Context context, int position, BarterBannerResponse.DataBean data) {
            // 数据绑定
            if (data.getAddress().contains(Url.HTTP)) {
                Glide.with(context).load(data.getAddress()).apply(GloableConstant.getInstance().getDefaultOption()).into(mImageView);
            } else {
                Glide.with(context).load(Url.BASEIMAGE + data.getAddress()).apply(GloableConstant.getInstance().getDefaultOption()).into(mImageView);
            }
        }
    }
    /**
     * Binds TopicGoodsResponse items, which is a separate class from the TopicGoodsRespose used by
     * requestTopic. The photo is chosen the same way as in BannerViewHolder.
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
        public void onBind(Context context, int position, TopicGoodsResponse.DataBean.ListBean data) {
            // 数据绑定
            if (data.getMainPhoto().contains(Url.HTTP)) {
                Glide.with(context).load(data.getMainPhoto()).apply(GloableConstant.getInstance().getDefaultOption()).into(mImageView);
            } else {
                Glide.with(context).load(Url.BASEIMAGE + data.getMainPhoto()).apply(GloableConstant.getInstance().getDefaultOption()).into(mImageView);
            }
            // An empty photo loads the default mipmap after the first request. Glide replaces the
            // earlier request on the same ImageView, so the default image is the one shown.
            if (TextUtils.isEmpty(data.getMainPhoto())) {
                Glide.with(context).load(R.mipmap.product_default_img).into(mImageView);
            }
        }
    }

    /**
     * Shows the message, then fetches the banner and the categories again. Topics are not fetched
     * here.
     */
    private void notOpen(String message) {
        List<String> list = new ArrayList<>();
        ToastUtil.showShortToast(message);
        //首页Banner获取
        barterBanner();
        requestClassify();
    }

    /**
     * Posts type "1". This response and the banner response carry code as the string "1", while
     * the topic response uses the int 1.
     */
    private void requestClassify() {
        Map<String, String> map = new HashMap<>();
        map.put("type","1");
        OkHttpUtils.getInstance().post(getActivity(), Url.CLASSIFY, map, new GsonResponseHandler<BarterClassifyResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, BarterClassifyResponse response) {
                if (getView() == null) {
                    return;
                }
                if(response.getCode().equals("1")){
                    if(response.getData() != null && response.getData().size()>0){
                        dynamicSoreView.setVisibility(View.VISIBLE);
                         // setGridView returns the view with item_classify as its page layout, and
                         // init then pages the categories, each page going through the setGridView
                         // callback above.
                         dynamicSoreView.setGridView(R.layout.item_classify).init(response.getData());
                    }else {
                        // An empty or missing category list hides the whole category view instead
                        // of showing an empty grid.
                        dynamicSoreView.setVisibility(View.GONE);
                    }
                }else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }
    /**
     * GET with the category and position query built into the URL, so the parameter map stays
     * empty. Failures are only logged, with no toast.
     */
    private void barterBanner() {
        Map<String, String> map = new HashMap<>();
        Log.e("Url",Url.BARTERBANNER+"?goodsCategoryId=0&position=1");
        OkHttpUtils.getInstance().get(getActivity(), Url.BARTERBANNER+"?goodsCategoryId=0&position=1", map, new GsonResponseHandler<BarterBannerResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.e(TAG,"这是啥。。。。"+error_msg);
            }

            @Override
            public void onSuccess(int statusCode, BarterBannerResponse response) {
                if (getView() == null) {
                    return;
                }
                Log.e(TAG,"这是啥。。。。"+response.toString());
                if (response.getCode().equals("1")) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        mBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                            @Override
                            public void onPageClick(View view, int position) {
                                Intent intent = new Intent();
                                if (TextUtils.isEmpty(response.getData().get(position).getValue())) {

                                } else {
                                    intent.putExtra("productId", response.getData().get(position).getValue());
                                }
                            }
                        });
                        // Each page gets a new BannerViewHolder from the creator, which binds one
                        // BarterBannerResponse.DataBean.
                        mBanner.setPages(response.getData(), new MZHolderCreator<BannerViewHolder>() {
                            @Override
                            public BannerViewHolder createViewHolder() {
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
    /**
     * Both fine and coarse location must be granted. If only part is granted after the request,
     * nothing happens: there is no fix and no toast. A denial shows a toast.
     */
    public void reLocation() {
        if (XXPermissions.isHasPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION")
                && XXPermissions.isHasPermission(getActivity(), "android.permission.ACCESS_COARSE_LOCATION")
        ) {
            Log.e(TAG,"定位授权");
            setLocation();
        } else {
            XXPermissions.with(getActivity())
                    .permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean all) {
                            if(all){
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

    /**
     * Always starts from a fresh client: any earlier client is destroyed first. The application
     * context is used, so the client does not reference the activity.
     */
    public void setLocation() {
        // 声明mLocationClient对象
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        // 初始化定位参数
        mLocationOption = new AMapLocationClientOption();

        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                Log.e(TAG, "获取一次定位");
                // A null result does nothing, not even stopLocation.
                if (location != null) {
                    if (location.getErrorCode() == 0) {
                        Log.e(TAG, location.getAdCode());
                        Log.e(TAG, location.getDistrict());
                        // Only when both stored values are empty, as on a first run, city-level
                        // values (city code and city name) are saved both as AdCode and District
                        // and as NowLocation and NowLocationCode. The topics are then fetched for
                        // that city.
                        if (TextUtils.isEmpty(spAdcode) && TextUtils.isEmpty(spLocation)) {
                            Sphelper.save(getActivity(), "AdCode", "adcode", location.getCityCode());
                            Sphelper.save(getActivity(), "District", "district", location.getCity());

                            Sphelper.save(getActivity(), "NowLocation", "nowlocation", location.getCity());
                            Sphelper.save(getActivity(), "NowLocationCode", "nowlocationcode", location.getCityCode());
                            mLocation.setText(Sphelper.getString(getActivity(), "District", "district"));

                            requestTopic();
                        } else if (!location.getAdCode().equals(spAdcode) && !location.getDistrict().equals(spLocation)) {
                            Sphelper.save(getActivity(), "AdCode", "adcode", location.getAdCode());
                            Sphelper.save(getActivity(), "District", "district", location.getDistrict());
                            locationChange();
                        } else {
                            // Saves nothing. The label shows the fix's district even when one of
                            // the two values differs from the stored place.
                            mLocation.setText(location.getDistrict());
                            requestTopic();

                        }
                    } else {
                        Log.e("AmapError", "location Error, ErrCode:"
                                + location.getErrorCode() + ", errInfo:"
                                + location.getErrorInfo());
                        ToastUtil.showShortToast("定位失败");
                        // Shows the toast, then possibly the retry dialog, depending on isUpdate.
                        locationError();
                    }
                    // Stops after any non-null result, successful or not. The once-latest option
                    // already limits the client to a single fix.
                    mLocationClient.stopLocation();
                }
            }
        };

        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //单次异步定位
        mLocationOption.setOnceLocationLatest(true);
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    /**
     * Asks whether to switch to the District just saved; the dialog cannot be cancelled by tapping
     * outside. Confirming copies District and AdCode into NowLocation and NowLocationCode and
     * fetches again. Declining restores the label only, and AdCode and District keep the fix's
     * values.
     */
    private void locationChange() {
        dialogFragment = new BarterSureCancelDialogFragment(getActivity(), "系统检测到您当前位置为" + Sphelper.getString(getActivity(), "District", "district") + ",是否切换位置");
        dialogFragment.show(getFragmentManager(), "sure_cancel");
        dialogFragment.setCancelable(false);
        dialogFragment.setOnDialogClickListener(new BarterSureCancelDialogFragment.OnDialogClickListener() {
            @Override
            public void onSureClickListener() {
                Sphelper.save(getActivity(), "NowLocation", "nowlocation", Sphelper.getString(getActivity(), "District", "district"));
                Sphelper.save(getActivity(), "NowLocationCode", "nowlocationcode", Sphelper.getString(getActivity(), "AdCode", "adcode"));
                mLocation.setText(Sphelper.getString(getActivity(), "District", "district"));
                dialogFragment.dismiss();
                requestTopic();
            }
            @Override
            public void onCancelClickListener() {
                dialogFragment.dismiss();
                mLocation.setText(Sphelper.getString(getActivity(), "NowLocation", "nowlocation"));
            }
        });
    }

    /**
     * The dialog is built before the isUpdate check, and when the flag is true it is never shown.
     * Confirming calls reLocation, which builds a new client. Declining opens the county picker
     * with request code 5, handled in onActivityResult.
     */
    private void locationError() {
        BarterReLocationSureCancelDialogFragment reLocationDialog = new BarterReLocationSureCancelDialogFragment(getActivity(), "定位失败请选择位置或重新定位");
        if (isUpdate) {
            return;
        }
        reLocationDialog.show(getFragmentManager(), "sure_cancel");
        reLocationDialog.setCancelable(false);
        reLocationDialog.setOnDialogClickListener(new BarterReLocationSureCancelDialogFragment.OnDialogClickListener() {
            @Override
            public void onSureClickListener() {
                reLocation();
                reLocationDialog.dismiss();
            }
            @Override
            public void onCancelClickListener() {
                Intent intent = new Intent();
                intent.putExtra("type", "1");
                intent.setClass(getActivity(), BarterProvincePickerActivity.class);
                startActivityForResult(intent, 5);
                reLocationDialog.dismiss();
            }
        });
    }


}
