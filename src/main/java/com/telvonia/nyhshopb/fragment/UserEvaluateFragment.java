/*
 * Shows a shop's customer reviews, split by whether the shop has replied, and lets the shop post a
 * reply. newInstance stores type and shopId, which onCreateView reads before it calls setLazyLoad.
 * setLazyLoad requests the reviews only once the view is prepared and visible, and refresh and
 * load more request them again. requestEvaluate fetches every review for the shop and filters on
 * the client. Type "unanswered" keeps reviews with a null shopReply, and any other type keeps
 * those with a reply. Each row's reply entry opens ReplayDialogFragment, whose submit calls
 * shopReplay. On success that reloads the list so the filter runs on fresh data.
 */
package com.telvonia.nyhshopb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.EvakuateListResponse;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.activity.UserEvaluateListActivity;
import com.telvonia.nyhshopb.base.BaseFragment;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;
import com.telvonia.nyhshopb.widget.RatingBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

public class UserEvaluateFragment extends BaseFragment{
    /**
     * True between onCreateView and onDestroyView; setLazyLoad needs it together with the
     * inherited isVisible.
     */
    private boolean isPrepared = false;
    private String mShopId="";
    /**
     * Defaults to "", which takes the replied-reviews branch of the filter.
     */
    private String mType="";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayoutRewrite mPullToRefresh;

    /**
     * Arguments go into a bundle so they are there again if the fragment is recreated.
     */
    public static UserEvaluateFragment newInstance( String type,String shopId) {

        UserEvaluateFragment fragment = new UserEvaluateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("shopId", shopId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        isPrepared = true;
        // Read before setLazyLoad, so even that first request carries the real shop id and the
        // right filter type.
        if (getArguments() != null) {
            mShopId=getArguments().getString("shopId");
            mType=getArguments().getString("type");
        }
        setLazyLoad();
        View view = inflater.inflate(R.layout.pull_recycler_view_layout, null);
        return view;
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        Log.e("KKKmap",mShopId);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both gestures reload the whole list with no paging; each response replaces the adapter.
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                requestEvaluate();
            }

            @Override
            public void loadMore() {
                requestEvaluate();
            }
        });

    }

    @Override
    protected void setLazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        } else {
            if(mType.equals("unanswered")){
                requestEvaluate();
            }else{
                requestEvaluate();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops setLazyLoad from requesting again until the view is recreated.
        isPrepared=false;
    }


    /**
     * 获取用户评价
     */
    private void requestEvaluate() {
        final Map<String, String> map = new HashMap<>();
        // Only the shop id is sent, so the response holds reviews of both kinds.
        map.put("shopId", mShopId);
        Log.e("KKK",map.toString());
        OkHttpUtils.getInstance().post(getActivity(), Url.SHOPEVALUATELIST, map, new GsonResponseHandler<EvakuateListResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure the error view is shown and both the refresh and load-more indicators
                // are stopped.
                mPullToRefresh.showView(3);
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
            }

            @Override
            public void onSuccess(int statusCode, EvakuateListResponse response) {
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                // Code "1" means success; any other code shows the server message and view 3.
                if (response.getCode().equals("1")){
                    if (response.getData()!=null&&response.getData().size()>0){
                        // The response is split into unanswered and answered reviews. For example,
                        // 5 reviews with 2 null replies give 2 rows on the "unanswered" tab and 3
                        // on any other tab.
                        List<EvakuateListResponse.DataBean> noARList=new ArrayList<>();
                        List<EvakuateListResponse.DataBean> ARList=new ArrayList<>();
                        List<EvakuateListResponse.DataBean> shownList=new ArrayList<>();
                        for(int i=0;i<response.getData().size();i++){
                            // Only null counts as unanswered; an empty reply string still goes
                            // into the answered list.
                            if(response.getData().get(i).getShopReply()==null){
                                noARList.add(response.getData().get(i));
                            }else{
                                ARList.add(response.getData().get(i));
                            }
                        }
                        if(mType.equals("unanswered")){
                            shownList=noARList;
                        }else{
                            shownList=ARList;
                        }
                        // A new adapter over the filtered list replaces whatever the list showed
                        // before.
                        mRecyclerView.setAdapter(new CommonAdapter<EvakuateListResponse.DataBean>(getActivity(),R.layout.item_evaluate,shownList) {
                            @Override
                            protected void convert(final ViewHolder holder, final EvakuateListResponse.DataBean model, int position) {
                                holder.setText(R.id.nick_name,model.getUserInfo().getUserName());
                                holder.setText(R.id.time,model.getCreationTime());
                                RatingBar ratingBar= (RatingBar) holder.getView(R.id.ratingbar);
                                // The row's rating widget takes the review score directly.
                                ratingBar.setStar(model.getScore());
                                holder.setText(R.id.comment_text,model.getContent());

                                // Each branch sets both the reply block and the reply entry. A
                                // recycled row bound to a review of the other kind would otherwise
                                // keep its old visibility.
                                if(model.getShopReply()!=null){
                                    holder.setVisible(R.id.shop_replay_ly,true);
                                    holder.setText(R.id.shop_replay,model.getShopReply());
                                    holder.setVisible(R.id.replay_ly,false);
                                }else {
                                    holder.setVisible(R.id.shop_replay_ly,false);
                                    holder.setVisible(R.id.replay_ly,true);
                                }
                                // The reviewer's portrait loads with the shared photo options into
                                // the row's image.
                                Glide.with(getActivity())
                                        .load(model.getUserInfo().getPortrait())
                                        .apply(GloableConstant.getInstance().getPhotoOptions())
                                        .into((ImageView)holder.getView(R.id.photo));
                                // Each row holds a horizontal strip of review photos, and it gets
                                // a new layout manager on every bind.
                                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler);
                                LinearLayoutManager linearLayoutManager= new LinearLayoutManager(getActivity());
                                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                recyclerView.setLayoutManager(linearLayoutManager);
                                List<String> imgList=new ArrayList<>();
                                // The result is checked for null as well as for being empty before
                                // the inner adapter is set; otherwise the strip's adapter is cleared,
                                // so a recycled row shows no photos of another review.
                                imgList= ToolUtils.stringToList(model.getPhoto());
                                if(imgList!=null&&imgList.size()>0) {
                                    recyclerView.setAdapter(new CommonAdapter<String>(getActivity(), R.layout.item_evaluate_item_img, imgList) {
                                        @Override
                                        protected void convert(ViewHolder holder, String s, int position) {
                                            // Each photo URL is Url.BASEIMAGE followed by one
                                            // string from the list.
                                            Glide.with(getActivity())
                                                    .load(Url.BASEIMAGE + s)
                                                    .apply(GloableConstant.getInstance().getDefaultOption())
                                                    .into((ImageView) holder.getView(R.id.img));
                                            // Tapping a photo only shows a short toast.
                                            holder.setOnClickListener(R.id.img, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    ToastUtil.showShortToast("跳转看大图");
                                                }
                                            });
                                        }
                                    });
                                }else {
                                    recyclerView.setAdapter(null);
                                }
                                // The nickname opens UserEvaluateListActivity and passes no
                                // extras.
                                holder.setOnClickListener(R.id.nick_name, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(getActivity(), UserEvaluateListActivity.class));
                                    }
                                });
                                // The reply entry is visible only on unanswered reviews. Its
                                // dialog is shown first and then given the submit listener.
                                holder.setOnClickListener(R.id.replay_ly, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ReplayDialogFragment replayDialogFragment = new ReplayDialogFragment();
                                        replayDialogFragment.show(getFragmentManager(), "replay");
                                        replayDialogFragment.onSubmitClickListener(new ReplayDialogFragment.OnDialogClickListener() {
                                            @Override
                                            public void onSubmitClickListener(String reply) {
                                                // model is captured when the row is bound, so the
                                                // reply goes to that review's evaluateId.
                                                shopReplay(String.valueOf(model.getEvaluateId()), reply);
                                            }
                                        });
                                    }
                                });
                            }

                        });
                        // This runs even when the filter leaves no rows for this tab.
                        mPullToRefresh.showView(0);
                    }else{
                        // An empty or null response shows a toast and view 2.
                        ToastUtil.showShortToast("数据为空");
                        mPullToRefresh.showView(2);
                    }
                }else{
                    ToastUtil.showShortToast(response.getMessage());
                    mPullToRefresh.showView(3);
                }

            }
        });
    }

    /**
     * 商家回复评论
     */
    private void shopReplay(String evaluateId,String shopReplay){
        // The reply text is posted with the review id it answers.
        Map<String, String> map = new HashMap<>();
        map.put("evaluateId", evaluateId);
        map.put("shopReply", shopReplay);
        // The loading view stays up while the reply is posted, and either outcome switches back to
        // the content view.
        mPullToRefresh.showView(1);
        OkHttpUtils.getInstance().post(getActivity(), Url.SHOPREPLAY, map, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
               // On failure the list is not reloaded; only the error text is shown.
               mPullToRefresh.showView(0);
               ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                mPullToRefresh.showView(0);
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("回复成功");
                    // Reloading brings in the new reply, so the filter moves that review out of
                    // the unanswered list.
                    requestEvaluate();
                }else{
                    // A code other than "1" keeps the list as it is and shows the server's
                    // message.
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }


}
