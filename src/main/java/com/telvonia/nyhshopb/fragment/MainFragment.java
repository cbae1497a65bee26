/*
 * Builds a home screen with a banner carousel, a category grid, up to four topic sections and a
 * two-column grid of recommended products, each filled from a server request. The last detected
 * place ("District", "AdCode") and the chosen place ("NowLocation", "NowLocationCode") are kept
 * through Sphelper. The chosen code is the only parameter of requestTopic. onInitViews reconciles
 * the two places with dialogs, and the picker result in onActivityResult or a fresh fix from
 * setLocation replaces them. onResume, pull-to-refresh and each confirmed change reload the
 * topics, and the section click handlers read the topic entries kept in mLists.
 */
package com.telvonia.nyhshopb.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
 * Implements IDynamicSore so dynamicSoreView can hand its inflated grid back through setGridView;
 * the banner OnItemClickListener callback does nothing.
 */
public class MainFragment extends BaseFragment implements com.bigkoo.convenientbanner.listener.OnItemClickListener, IDynamicSore {

    @BindView(R.id.location_ly)
    LinearLayout mLocationLy;

    /**
     * Container of all four topic sections; requestTopic shows or hides it as a whole depending on
     * whether any topic entry arrived.
     */
    @BindView(R.id.topic_ly)
    LinearLayout mTopicLy;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayoutRewrite mPullToRefresh;

    @BindView(R.id.banner)
    MZBannerView mBanner;
    @BindView(R.id.location)
    TextView mLocation;
    @BindView(R.id.dynamicSoreView)
    DynamicScoreView dynamicSoreView;
    /**
     * Holds the last place returned by the province picker; it starts as an empty model and is
     * replaced in onActivityResult.
     */
    ProvinceCityCountyModel model = new ProvinceCityCountyModel();
    @BindView(R.id.topic_recycler)
    RecyclerView mTopicRecycler;
    /**
     * Recommendation grid, bound to the product list of the first non-topic entry of each topic
     * response.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Kept as a field so the switch dialog's anonymous listener can dismiss the same instance that
     * was shown.
     */
    BarterSureCancelDialogFragment dialogFragment;
    /**
     * Topic entries (subjectType "1") of the latest successful topic response, in server order.
     * Index n feeds section n+1 and its click handlers, and those handlers read this list at click
     * time rather than at bind time.
     */
    List<TopicGoodsResponse.DataBean> mLists = new ArrayList<>();
    @BindView(R.id.topic1_title)
    TextView mTopic1Title;
    @BindView(R.id.topic1_subtitle)
    TextView mTopic1SubTitle;
    @BindView(R.id.topic2_title)
    TextView mTopic2Title;
    @BindView(R.id.topic2_subtitle)
    TextView mTopic2SubTitle;
    @BindView(R.id.topic3_title)
    TextView mTopic3Title;
    @BindView(R.id.topic3_subtitle)
    TextView mTopic3SubTitle;
    @BindView(R.id.topic4_title)
    TextView mTopic4Title;
    @BindView(R.id.topic4_subtitle)
    TextView mTopic4SubTitle;
    @BindView(R.id.topic1_recycler)
    RecyclerView mTopic1Recycler;
    @BindView(R.id.topic2_recycler)
    RecyclerView mTopic2Recycler;
    @BindView(R.id.topic3_recycler)
    RecyclerView mTopic3Recycler;
    @BindView(R.id.topic4_recycler)
    RecyclerView mTopic4Recycler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root returns the layout's own root view unattached, so its layout_
        // attributes are not resolved against container; the fragment framework adds the returned
        // view to the container itself.
        return inflater.inflate(R.layout.main_fragment, null);
    }

    /**
     * Puts type into the argument bundle so it is restored together with the fragment when the
     * system recreates it.
     */
    public static MainFragment newInstance(String type) {
        MainFragment fragment = new MainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Adjusts the location bar margin, prepares the category and recommendation views, and fires
     * the banner and category requests. It then decides from the stored places which location
     * dialog, if any, to show. Here topics are requested only from the dialog and refresh
     * callbacks; onResume also requests them.
     */
    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        Log.e("huznhuan", "" + ToolUtils.px2sp(getActivity(), 28));
        // On a notched screen the bar sits below the status bar plus 5 dp, e.g. a status bar of 80
        // px gives 80 px plus dip2px(5). Without a notch a fixed 30 dp top margin is used. A
        // reported status bar height of 0 or less leaves the margin from the layout in both cases.
        if (ToolUtils.hasNotchScreen(getActivity())) {
            if (ToolUtils.getStatusBarHeight(getActivity()) > 0) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, ToolUtils.getStatusBarHeight(getActivity()) + ToolUtils.dip2px(getActivity(), 5), 0, 0);
                mLocationLy.setLayoutParams(params);
            }
        } else {
            if (ToolUtils.getStatusBarHeight(getActivity()) > 0) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, ToolUtils.dip2px(getActivity(), 30), 0, 0);
                mLocationLy.setLayoutParams(params);
            }
        }
        // Registers this fragment as the IDynamicSore callback before requestClassify can deliver
        // category data to dynamicSoreView.
        ClassifyGridView();
        // Nested scrolling is off so the grid scrolls with its parent instead of on its own; the
        // staggered manager arranges products in two vertical columns.
        mRecyclerView.setNestedScrollingEnabled(false);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Banner and category data do not use the chosen place, so they are requested once here
        // and are not repeated on refresh or resume.
        barterBanner();
        requestClassify();
        // A non-empty chosen place means one was picked or accepted before; it is compared with
        // the last detected district to decide whether to offer a switch.
        if (Sphelper.getString(getActivity(), "NowLocation", "nowlocation") != null
                && !Sphelper.getString(getActivity(), "NowLocation", "nowlocation").equals("")) {
            // Equal strings offer nothing: chosen "A" and detected "A" show no dialog, while
            // chosen "A" and detected "B" show one whose message embeds the detected district.
            if (!Sphelper.getString(getActivity(), "District", "district").equals(Sphelper.getString(getActivity(), "NowLocation", "nowlocation"))) {
                dialogFragment = new BarterSureCancelDialogFragment(getActivity(), "系统检测到您当前位置为" + Sphelper.getString(getActivity(), "District", "district") + ",是否切换位置");
                dialogFragment.show(getFragmentManager(), "sure_cancel");
                // Not cancelable, so the user has to press one of the two buttons before the
                // dialog goes away.
                dialogFragment.setCancelable(false);
                dialogFragment.setOnDialogClickListener(new BarterSureCancelDialogFragment.OnDialogClickListener() {
                    // Accepting copies the detected name and code into the chosen place, updates
                    // the label and reloads topics. The copy has to come before requestTopic,
                    // because that request reads NowLocationCode.
                    @Override
                    public void onSureClickListener() {
                        Sphelper.save(getActivity(), "NowLocation", "nowlocation"
                                , Sphelper.getString(getActivity(), "District", "district"));
                        Sphelper.save(getActivity(), "NowLocationCode", "nowlocationcode"
                                , Sphelper.getString(getActivity(), "AdCode", "adcode"));
                        mLocation.setText(Sphelper.getString(getActivity(), "District", "district"));
                        dialogFragment.dismiss();
                        requestTopic();
                    }

                    // Declining keeps the chosen place untouched and only refreshes the label from
                    // it.
                    @Override
                    public void onCancelClickListener() {
                        dialogFragment.dismiss();
                        mLocation.setText(Sphelper.getString(getActivity(), "NowLocation", "nowlocation"));
                    }
                });
            }
            Log.e("weizhi1", Sphelper.getString(getActivity(), "NowLocation", "nowlocation"));
        } else {
            // With no chosen place, an empty detected district leaves no usable location, so the
            // user is asked either to relocate or to pick a place by hand.
            if (Sphelper.getString(getActivity(), "District", "district") == null
                    || Sphelper.getString(getActivity(), "District", "district").equals("")) {
                BarterReLocationSureCancelDialogFragment reLocationDialog = new BarterReLocationSureCancelDialogFragment(getActivity(), "定位失败请选择位置或重新定位");
                reLocationDialog.show(getFragmentManager(), "sure_cancel");
                reLocationDialog.setCancelable(false);
                reLocationDialog.setOnDialogClickListener(new BarterReLocationSureCancelDialogFragment.OnDialogClickListener() {
                    // Confirming starts the permission check and a fresh fix through reLocation;
                    // the result arrives later in setLocation's listener, which stores it and
                    // reloads topics.
                    @Override
                    public void onSureClickListener() {
                        reLocation();
                        reLocationDialog.dismiss();
                    }

                    // Declining opens the picker with type "1" and request code 5; the picked
                    // county comes back in onActivityResult.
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
            Log.e("weizhi2", Sphelper.getString(getActivity(), "District", "district"));
            // Runs whether or not the dialog was shown, so the detected district and code,
            // possibly empty, become the chosen place at once and the label shows the same
            // district.
            Sphelper.save(getActivity(), "NowLocation", "nowlocation"
                    , Sphelper.getString(getActivity(), "District", "district"));
            Sphelper.save(getActivity(), "NowLocationCode", "nowlocationcode"
                    , Sphelper.getString(getActivity(), "AdCode", "adcode"));
            mLocation.setText(Sphelper.getString(getActivity(), "District", "district"));
        }

        // Pull-down refresh and pull-up load-more both repeat the same topic request, so loading
        // more rebuilds the sections rather than appending. Both response callbacks end both
        // animations.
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
     * One handler for seven views, dispatched by id. The four topic cards read mLists at indexes 0
     * to 3, so a card click relies on the last topic response having held at least that many topic
     * entries.
     */
    @OnClick({R.id.topic1, R.id.topic2, R.id.topic3, R.id.topic4,
            R.id.location_ly, R.id.message_center, R.id.to_search})
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the province picker for a result; 5 is the request code onActivityResult
            // checks.
            case R.id.location_ly:
                Intent intent = new Intent();
                intent.putExtra("type", "1");
                intent.setClass(getActivity(), BarterProvincePickerActivity.class);
                startActivityForResult(intent, 5);
                break;
            case R.id.message_center:
                startActivity(new Intent(getActivity(), BarterMessageCenterActivity.class));
                break;
            case R.id.to_search:
                startActivity(new Intent(getActivity(), BarterProductSearchActivity.class));
                break;
            // Passes the topic's id, icon and name to SpecialTopicActivity; the next three cases
            // are the same apart from the index used.
            case R.id.topic1:
                Intent mIntent = new Intent();
                mIntent.putExtra("topicId", mLists.get(0).getSubjectId());
                mIntent.putExtra("cover", mLists.get(0).getSubjectIcon());
                mIntent.putExtra("title", mLists.get(0).getSubjectName());
                mIntent.setClass(getActivity(), SpecialTopicActivity.class);
                startActivity(mIntent);
                break;
            case R.id.topic2:
                Intent mIntent1 = new Intent();
                mIntent1.putExtra("topicId", mLists.get(1).getSubjectId());
                mIntent1.putExtra("cover", mLists.get(1).getSubjectIcon());
                mIntent1.putExtra("title", mLists.get(1).getSubjectName());
                mIntent1.setClass(getActivity(), SpecialTopicActivity.class);
                startActivity(mIntent1);
                break;
            case R.id.topic3:
                Intent mIntent2 = new Intent();
                mIntent2.putExtra("topicId", mLists.get(2).getSubjectId());
                mIntent2.putExtra("cover", mLists.get(2).getSubjectIcon());
                mIntent2.putExtra("title", mLists.get(2).getSubjectName());
                mIntent2.setClass(getActivity(), SpecialTopicActivity.class);
                startActivity(mIntent2);
                break;
            case R.id.topic4:
                Intent mIntent3 = new Intent();
                mIntent3.putExtra("topicId", mLists.get(3).getSubjectId());
                mIntent3.putExtra("cover", mLists.get(3).getSubjectIcon());
                mIntent3.putExtra("title", mLists.get(3).getSubjectName());
                mIntent3.setClass(getActivity(), SpecialTopicActivity.class);
                startActivity(mIntent3);
                break;
        }
    }

    /**
     * Acts only on the picker's result (code 5, RESULT_OK, non-null data) and ignores any other.
     * The model overwrites the chosen place and AdCode, and NowLocationCode receives the county
     * id. Topics are not requested here; returning from the picker resumes the fragment, and
     * onResume requests them with the new code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5 && resultCode == Activity.RESULT_OK && data != null) {
            // The extras must hold a ProvinceCityCountyModel under the key "model", or the cast
            // throws.
            model = (ProvinceCityCountyModel) data.getExtras().get("model");
            Sphelper.save(getActivity(), "NowLocation", "nowlocation", model.getCountyName());
            Sphelper.save(getActivity(), "NowLocationCode", "nowlocationcode", model.getCountyId());
            Sphelper.save(getActivity(), "AdCode", "adcode", model.getAdCode());
            mLocation.setText(model.getCountyName());
        }
    }

    /**
     * Hands this fragment to dynamicSoreView as its IDynamicSore so the grid view it builds comes
     * back through setGridView.
     */
    private void ClassifyGridView() {
        dynamicSoreView.setiDynamicSore(this);
    }

    /**
     * IDynamicSore callback registered in ClassifyGridView. It finds the GridView in the given
     * view, lets dynamicSoreView set its column count and binds the category models. Each element
     * is cast to BarterClassifyResponse.DataBean on click, so the list given to init in
     * requestClassify must hold that type.
     */
    @Override
    public void setGridView(View view, int layout, final List models) {
        GridView gridView = (GridView) view.findViewById(R.id.gridView);
        dynamicSoreView.setNumColumns(gridView);
        gridView.setAdapter(new SortButtonAdapter(getActivity(), models, 1));
        // A tap opens the product list for the tapped category, passing its id and title.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("categoryId", ((BarterClassifyResponse.DataBean) models.get(position)).getId());
                intent.putExtra("title", ((BarterClassifyResponse.DataBean) models.get(position)).getTitle());
                intent.setClass(getActivity(), BarterProductListActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Required by the banner library's OnItemClickListener; item clicks are not acted on here.
     */
    @Override
    public void onItemClick(int i) {

    }

    /**
     * Runs on every return to the screen, including after the picker or a detail page, so the
     * label and topic sections follow the current chosen place. An empty chosen place shows a
     * fixed failure text instead of a name.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("ioioio", "zoubu");
        if (Sphelper.getString(getActivity(), "NowLocation", "nowlocation") != null
                && !Sphelper.getString(getActivity(), "NowLocation", "nowlocation").equals("")) {
            mLocation.setText(Sphelper.getString(getActivity(), "NowLocation", "nowlocation"));
        } else {
            mLocation.setText("定位失败");
        }
        requestTopic();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Posts the chosen county code to the topic endpoint and rebuilds the page from the answer.
     * Entries with subjectType "1" fill up to four topic sections of at most two products each.
     * The first other entry's product list fills the recommendation grid.
     */
    private void requestTopic() {
        Map<String, String> map = new HashMap<>();
        map.put("countyCode", Sphelper.getString(getActivity(), "NowLocationCode", "nowlocationcode"));
        Log.e("map专题", map.toString());
        // showView(1) is set while the request runs. Both callbacks set showView(0) and end any
        // refresh or load-more animation, so neither outcome leaves the layout in the request
        // state.
        mPullToRefresh.showView(1);
        OkHttpUtils.getInstance().post(getActivity(), Url.TOPICGOODS, map, new GsonResponseHandler<TopicGoodsResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                mPullToRefresh.showView(0);
            }

            @Override
            public void onSuccess(int statusCode, TopicGoodsResponse response) {
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                mPullToRefresh.showView(0);
                // Only code "1" counts as success; any other code shows the server message and
                // hides the recommendation grid, mTopicRecycler and the topic area.
                if (response.getCode().equals("1")) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        // Non-topic entries collect here; only the first of them is used further
                        // down.
                        List<TopicGoodsResponse.DataBean> mDatas = new ArrayList<>();
                        // drop the topics of the previous request before refilling
                        mLists.clear();
                        // The split keeps server order: types ["1", "2", "1"] put entries 0 and 2
                        // into mLists as sections one and two, and entry 1 into mDatas.
                        for (int i = 0; i < response.getData().size(); i++) {
                            if (response.getData().get(i).getSubjectType().equals("1")) {
                                mLists.add(response.getData().get(i));
                            } else {
                                mDatas.add(response.getData().get(i));
                            }
                        }


                        // One topic entry is enough to show the topic area. The nested size checks
                        // below add sections two to four only when mLists has that many entries,
                        // e.g. three topics fill sections one to three.
                        if (mLists != null && mLists.size() > 0) {
                            mTopicLy.setVisibility(View.VISIBLE);
                            mTopic1Title.setText(mLists.get(0).getSubjectName());
                            mTopic1SubTitle.setText(mLists.get(0).getSubTitle());
                            List<TopicGoodsResponse.DataBean.ListBean> mDatas1 = new ArrayList<>();
                            // Each section shows at most two products: a list of 5 yields its
                            // first 2, a list of 1 yields that one, and an empty list leaves the
                            // section grid empty.
                            if (mLists.get(0).getList().size() > 2) {
                                for (int i = 0; i < 2; i++) {
                                    mDatas1.add(mLists.get(0).getList().get(i));
                                }
                            } else {
                                for (int i = 0; i < mLists.get(0).getList().size(); i++) {
                                    mDatas1.add(mLists.get(0).getList().get(i));
                                }
                            }
                            // A new two-column manager and adapter are set on every response,
                            // replacing whatever the previous request bound to this grid.
                            mTopic1Recycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                            mTopic1Recycler.setNestedScrollingEnabled(false);
                            mTopic1Recycler.setAdapter(new CommonAdapter<TopicGoodsResponse.DataBean.ListBean>(getActivity(), R.layout.item_topic_goods_product_layout, mDatas1) {
                                // Binds one product card: price, cover, stock mask and a click
                                // that opens the whole topic rather than the single product.
                                @Override
                                protected void convert(ViewHolder holder, TopicGoodsResponse.DataBean.ListBean model, int position) {
                                    String price = model.getMarketingCurrency();
                                    // The price text must parse as an integer or parseInt throws.
                                    // -1 marks a price without a figure and shows the fixed label,
                                    // so "-1" shows the label while "120" shows "120".
                                    if (Integer.parseInt(price) == -1) {
                                        holder.setText(R.id.price, "面议");
                                    } else {
                                        holder.setText(R.id.price, model.getMarketingCurrency());
                                    }
                                    // Paths containing Url.HTTP are loaded as they are. Others
                                    // count as relative and get Url.BASEIMAGE in front, so
                                    // "p/1.jpg" becomes Url.BASEIMAGE + "p/1.jpg".
                                    if (model.getMainPhoto().contains(Url.HTTP)) {
                                        Glide.with(getActivity()).load(model.getMainPhoto()).apply(GloableConstant.
                                                getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.cover));
                                    } else {
                                        Glide.with(getActivity()).load(Url.BASEIMAGE + model.getMainPhoto()).apply(GloableConstant.
                                                getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.cover));
                                    }
                                    // A stock of exactly "0" shows the mask over the cover. Hiding
                                    // it explicitly otherwise matters, because recycled holders
                                    // keep the visibility set for the previous card.
                                    if (model.getStock().equals("0")) {
                                        holder.setVisible(R.id.iv_photo_mask, true);
                                    } else {
                                        holder.setVisible(R.id.iv_photo_mask, false);
                                    }
                                    holder.setOnClickListener(R.id.product_ly, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // mLists is read when the card is tapped, so the topic
                                            // opened is whatever sits at index 0 after the latest
                                            // response.
                                            Intent mIntent = new Intent();
                                            mIntent.putExtra("topicId",mLists.get(0).getSubjectId());
                                            mIntent.putExtra("cover",mLists.get(0).getSubjectIcon());
                                            mIntent.putExtra("title",mLists.get(0).getSubjectName());
                                            mIntent.setClass(getActivity(),SpecialTopicActivity.class);
                                            startActivity(mIntent);
                                        }
                                    });
                                }
                            });
                            // Section two appears only when a second topic entry came back;
                            // sections three and four nest inside in the same way.
                            if (mLists.size() > 1) {
                            mTopic2Title.setText(mLists.get(1).getSubjectName());
                            mTopic2SubTitle.setText(mLists.get(1).getSubTitle());
                            List<TopicGoodsResponse.DataBean.ListBean> mDatas2 = new ArrayList<>();
                            if (mLists.get(1).getList().size() > 2) {
                                for (int i = 0; i < 2; i++) {
                                    mDatas2.add(mLists.get(1).getList().get(i));
                                }
                            } else {
                                for (int i = 0; i < mLists.get(1).getList().size(); i++) {
                                    mDatas2.add(mLists.get(1).getList().get(i));
                                }
                            }
                            mTopic2Recycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                            mTopic2Recycler.setNestedScrollingEnabled(false);
                            // Same card binding as section one, but taps open the topic at index
                            // 1.
                            mTopic2Recycler.setAdapter(new CommonAdapter<TopicGoodsResponse.DataBean.ListBean>(getActivity(), R.layout.item_topic_goods_product_layout, mDatas2) {
                                @Override
                                protected void convert(ViewHolder holder, TopicGoodsResponse.DataBean.ListBean model, int position) {
                                    String price = model.getMarketingCurrency();
                                    if (Integer.parseInt(price) == -1) {
                                        holder.setText(R.id.price, "面议");
                                    } else {
                                        holder.setText(R.id.price, model.getMarketingCurrency());
                                    }
                                    if (model.getMainPhoto().contains(Url.HTTP)) {
                                        Glide.with(getActivity()).load(model.getMainPhoto()).apply(GloableConstant.
                                                getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.cover));
                                    } else {
                                        Glide.with(getActivity()).load(Url.BASEIMAGE + model.getMainPhoto()).apply(GloableConstant.
                                                getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.cover));
                                    }
                                    if (model.getStock().equals("0")) {
                                        holder.setVisible(R.id.iv_photo_mask, true);
                                    } else {
                                        holder.setVisible(R.id.iv_photo_mask, false);
                                    }
                                    holder.setOnClickListener(R.id.product_ly, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent mIntent = new Intent();
                                            mIntent.putExtra("topicId",mLists.get(1).getSubjectId());
                                            mIntent.putExtra("cover",mLists.get(1).getSubjectIcon());
                                            mIntent.putExtra("title",mLists.get(1).getSubjectName());
                                            mIntent.setClass(getActivity(),SpecialTopicActivity.class);
                                            startActivity(mIntent);
                                        }
                                    });
                                }
                            });
                            // Third section, guarded by a third topic entry.
                            if (mLists.size() > 2) {
                            mTopic3Title.setText(mLists.get(2).getSubjectName());
                            mTopic3SubTitle.setText(mLists.get(2).getSubTitle());
                            List<TopicGoodsResponse.DataBean.ListBean> mDatas3 = new ArrayList<>();
                            if (mLists.get(2).getList().size() > 2) {
                                for (int i = 0; i < 2; i++) {
                                    mDatas3.add(mLists.get(2).getList().get(i));
                                }
                            } else {
                                for (int i = 0; i < mLists.get(2).getList().size(); i++) {
                                    mDatas3.add(mLists.get(2).getList().get(i));
                                }
                            }
                            mTopic3Recycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                            mTopic3Recycler.setNestedScrollingEnabled(false);
                            // Cards in this grid open the topic at index 2.
                            mTopic3Recycler.setAdapter(new CommonAdapter<TopicGoodsResponse.DataBean.ListBean>(getActivity(), R.layout.item_topic_goods_product_layout, mDatas3) {
                                @Override
                                protected void convert(ViewHolder holder, TopicGoodsResponse.DataBean.ListBean model, int position) {
                                    String price = model.getMarketingCurrency();
                                    if (Integer.parseInt(price) == -1) {
                                        holder.setText(R.id.price, "面议");
                                    } else {
                                        holder.setText(R.id.price, model.getMarketingCurrency());
                                    }
                                    if (model.getMainPhoto().contains(Url.HTTP)) {
                                        Glide.with(getActivity()).load(model.getMainPhoto()).apply(GloableConstant.
                                                getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.cover));
                                    } else {
                                        Glide.with(getActivity()).load(Url.BASEIMAGE + model.getMainPhoto()).apply(GloableConstant.
                                                getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.cover));
                                    }
                                    if (model.getStock().equals("0")) {
                                        holder.setVisible(R.id.iv_photo_mask, true);
                                    } else {
                                        holder.setVisible(R.id.iv_photo_mask, false);
                                    }
                                    holder.setOnClickListener(R.id.product_ly, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent mIntent = new Intent();
                                            mIntent.putExtra("topicId",mLists.get(2).getSubjectId());
                                            mIntent.putExtra("cover",mLists.get(2).getSubjectIcon());
                                            mIntent.putExtra("title",mLists.get(2).getSubjectName());
                                            mIntent.setClass(getActivity(),SpecialTopicActivity.class);
                                            startActivity(mIntent);
                                        }
                                    });
                                }
                            });
                            // Fourth and last section; topic entries past index 3 stay in mLists
                            // but are never displayed.
                            if (mLists.size() > 3) {
                            mTopic4Title.setText(mLists.get(3).getSubjectName());
                            mTopic4SubTitle.setText(mLists.get(3).getSubTitle());
                            List<TopicGoodsResponse.DataBean.ListBean> mDatas4 = new ArrayList<>();
                            if (mLists.get(3).getList().size() > 2) {
                                for (int i = 0; i < 2; i++) {
                                    mDatas4.add(mLists.get(3).getList().get(i));
                                }
                            } else {
                                for (int i = 0; i < mLists.get(3).getList().size(); i++) {
                                    mDatas4.add(mLists.get(3).getList().get(i));
                                }
                            }
                            mTopic4Recycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                            mTopic4Recycler.setNestedScrollingEnabled(false);
                            // Cards in this grid open the topic at index 3, and the price branch
                            // shows the same string it parsed.
                            mTopic4Recycler.setAdapter(new CommonAdapter<TopicGoodsResponse.DataBean.ListBean>(getActivity(), R.layout.item_topic_goods_product_layout, mDatas4) {
                                @Override
                                protected void convert(ViewHolder holder, TopicGoodsResponse.DataBean.ListBean model, int position) {
                                    String price = model.getMarketingCurrency();
                                    if (Integer.parseInt(price) == -1) {
                                        holder.setText(R.id.price, "面议");
                                    } else {
                                        holder.setText(R.id.price, price);
                                    }
                                    if (model.getMainPhoto().contains(Url.HTTP)) {
                                        Glide.with(getActivity()).load(model.getMainPhoto()).apply(GloableConstant.
                                                getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.cover));
                                    } else {
                                        Glide.with(getActivity()).load(Url.BASEIMAGE + model.getMainPhoto()).apply(GloableConstant.
                                                getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.cover));
                                    }
                                    if (model.getStock().equals("0")) {
                                        holder.setVisible(R.id.iv_photo_mask, true);
                                    } else {
                                        holder.setVisible(R.id.iv_photo_mask, false);
                                    }
                                    holder.setOnClickListener(R.id.product_ly, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent mIntent = new Intent();
                                            mIntent.putExtra("topicId",mLists.get(3).getSubjectId());
                                            mIntent.putExtra("cover",mLists.get(3).getSubjectIcon());
                                            mIntent.putExtra("title",mLists.get(3).getSubjectName());
                                            mIntent.setClass(getActivity(),SpecialTopicActivity.class);
                                            startActivity(mIntent);
                                        }
                                    });
                                }
                            });
                            }
                            }
                            }
                        } else {
                            // With no topic entries the whole topic area is hidden.
                            mTopicLy.setVisibility(View.GONE);
                        }
                        // The recommendation grid is visible only when at least one non-topic
                        // entry arrived.
                        if (mDatas != null && mDatas.size() > 0) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            mRecyclerView.setVisibility(View.GONE);
                        }
                        if (mDatas.size() > 0) {
                            // Only the product list of mDatas.get(0) is bound, and unlike the
                            // topic cards all of its products are shown; further non-topic entries
                            // are not used.
                            mRecyclerView.setAdapter(new CommonAdapter<TopicGoodsResponse.DataBean.ListBean>(getActivity(), R.layout.item_barter_recommend_product_layout, mDatas.get(0).getList()) {
                                // Binds name, price, cover and stock mask the same way as the
                                // topic cards, but a tap opens the product's own detail page.
                                @Override
                                protected void convert(ViewHolder holder, final TopicGoodsResponse.DataBean.ListBean model, int position) {
                                    Log.e("klkl", model.getMainPhoto());
                                    holder.setText(R.id.name, model.getName());
                                    String price = model.getMarketingCurrency();
                                    if (Integer.parseInt(price) == -1) {
                                        holder.setText(R.id.price, "面议");
                                    } else {
                                        holder.setText(R.id.price, price);
                                    }
                                    if (model.getMainPhoto().contains(Url.HTTP)) {
                                        Glide.with(getActivity()).load(model.getMainPhoto()).apply(GloableConstant.
                                                getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.cover));
                                    } else {
                                        Glide.with(getActivity()).load(Url.BASEIMAGE + model.getMainPhoto()).apply(GloableConstant.
                                                getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.cover));
                                    }
                                    if (model.getStock().equals("0")) {
                                        holder.setVisible(R.id.iv_photo_mask, true);
                                    } else {
                                        holder.setVisible(R.id.iv_photo_mask, false);
                                    }
                                    // Each bind installs a new listener that captures this model,
                                    // so a recycled card opens the product it currently shows,
                                    // passed by id.
                                    holder.setOnClickListener(R.id.product_ly, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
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
                        // A success without data shows a toast and hides the recommendation grid
                        // and mTopicRecycler.
                        ToastUtil.showShortToast("数据为空");
                        mRecyclerView.setVisibility(View.GONE);
                        mTopicRecycler.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                    mRecyclerView.setVisibility(View.GONE);
                    mTopicRecycler.setVisibility(View.GONE);
                    mTopicLy.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Loading is started from onInitViews and onResume; this override does nothing.
     */
    @Override
    protected void setLazyLoad() {

    }

    /**
     * Fetches categories with type "1" and hands a non-empty list to dynamicSoreView with
     * R.layout.item_classify as its grid layout. Failures are ignored, which leaves the view as
     * the layout declared it.
     */
    private void requestClassify() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        OkHttpUtils.getInstance().post(getActivity(), Url.CLASSIFY, map, new GsonResponseHandler<BarterClassifyResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {

            }

            @Override
            public void onSuccess(int statusCode, final BarterClassifyResponse response) {
                if (response.getCode().equals("1")) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        dynamicSoreView.setVisibility(View.VISIBLE);
                        dynamicSoreView.setGridView(R.layout.item_classify)
                                .init(response.getData());
                    }else {
                        // An empty category list hides the category area entirely.
                        dynamicSoreView.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

    /**
     * Requests banners for category 0 at position 1. Both values travel in the URL query, so the
     * map stays empty. Only a non-empty list configures the carousel, and page clicks and page
     * changes are only logged.
     */
    private void barterBanner() {
        HashMap<String, String> map = new HashMap<>();
        Log.e("Url",Url.BARTERBANNER + "?goodsCategoryId="
                + 0 + "&position=1");
        OkHttpUtils.getInstance().get(getActivity(), Url.BARTERBANNER + "?goodsCategoryId="
                + 0 + "&position=1", map, new GsonResponseHandler<BarterBannerResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
            }

            @Override
            public void onSuccess(int statusCode, BarterBannerResponse response) {
                if (response.getCode().equals("1")) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        mBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                            @Override
                            public void onPageClick(View view, int position) {
                                Log.e("num", position + "");
                            }
                        });
                        // Supplies the data list and a creator for BannerViewHolder instances that
                        // draw each page.
                        mBanner.setPages(response.getData(), new MZHolderCreator<BannerViewHolder>() {
                            @Override
                            public BannerViewHolder createViewHolder() {
                                return new BannerViewHolder();
                            }
                        });
                        mBanner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {
                            }

                            @Override
                            public void onPageSelected(int i) {
                                Log.e("num", i + "");
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {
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
     * Static, so a holder keeps no reference to the fragment. createView caches the page's image
     * view and onBind reuses it for that page's data.
     */
    public static class BannerViewHolder implements MZViewHolder<BarterBannerResponse.DataBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_banner, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        /**
         * Banner addresses follow the same rule as product photos: used as they are when they
         * contain Url.HTTP, otherwise prefixed with Url.BASEIMAGE. They are loaded with the
         * general default option rather than the product one.
         */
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
     * Holder for a carousel of local images in which each data value is a drawable resource id.
     * FIT_XY stretches the image to fill the view regardless of aspect ratio.
     */
    public class LocalImageHolderView implements Holder<Integer> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, Integer data) {
            imageView.setImageResource(data);
        }
    }

    private List<Integer> imgs = new ArrayList<>();
        /**
         * A new fix starts only when both fine and coarse location are granted; if either is
         * missing, both are requested. setLocation runs only when every requested permission was
         * granted, a partial grant does nothing, and a denial shows a toast.
         */
        public void reLocation() {
            if (XXPermissions.isHasPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    && XXPermissions.isHasPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                setLocation();
            } else {
                XXPermissions.with(getActivity())
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                        .request(new OnPermission() {

                            @Override
                            public void hasPermission(List<String> granted, boolean all) {
                                if (all) {
                                    setLocation();
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean never) {
                                ToastUtil.showShortToast("权限未获得，请允许应用使用权限");
                            }
                        });

            }

        }


    /**
     * Takes one high-accuracy fix with a new client built on the application context, so the
     * client does not hold the activity. On success it stores the detected adcode and district,
     * copies them into the chosen place, releases the client and reloads topics. On an error code
     * it releases the client and shows a toast.
     */
    public void setLocation() {
        //初始化定位
        AMapLocationClient mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //声明定位回调监听器
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // Error code 0 means success; every other code goes to the error branch, which
                    // logs the code and its message.
                    if (aMapLocation.getErrorCode() == 0) {
                        Log.e("location", aMapLocation.getAdCode());
                        Log.e("location", aMapLocation.getDistrict());
                        // Detected values are written first because the chosen place is then
                        // copied from them through Sphelper reads; requestTopic afterwards sends
                        // the new NowLocationCode.
                        Sphelper.save(getActivity(), "AdCode", "adcode", aMapLocation.getAdCode());
                        Sphelper.save(getActivity(), "District", "district", aMapLocation.getDistrict());
                        Sphelper.save(getActivity(), "NowLocation", "nowlocation"
                                , Sphelper.getString(getActivity(), "District", "district"));
                        Sphelper.save(getActivity(), "NowLocationCode", "nowlocationcode"
                                , Sphelper.getString(getActivity(), "AdCode", "adcode"));
                        // The client is stopped and destroyed inside its own callback, since only
                        // this single fix is wanted from it.
                        mLocationClient.stopLocation();
                        mLocationClient.onDestroy();
                        mLocation.setText(Sphelper.getString(getActivity(), "District", "district"));
                        requestTopic();
                    } else {
                        Log.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                        mLocationClient.stopLocation();
                        mLocationClient.onDestroy();
                        ToastUtil.showShortToast("定位失败");
                    }
                }
            }
        };
        //设置定位场景 获取一次定位
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取最近精度最高的一次定位结果
        mLocationOption.setOnceLocationLatest(true);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            //先停止再启动定位
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

}
