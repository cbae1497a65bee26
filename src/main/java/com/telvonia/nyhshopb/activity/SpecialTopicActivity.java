/*
 * Shows one topic's cover and a two-column grid of its products; tapping a product opens
 * BarterProductDetailActivity with its productId. initView reads the extras, builds a
 * CommonAdapter over mList, then calls requestTopicGoods. requestTopicGoods posts topicId and the
 * saved city code to Url.TOPICPRODUCT. On success the reply's groups are flattened into mList in
 * place and the adapter is notified, so mList must remain the list object the adapter holds.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.TopicGoodsResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专题页：extras topicId（int 或 String）、cover（专题图）、title（专题名）。
 * 专题商品来自 Url.TOPICPRODUCT，回复与首页专题行相同（TopicGoodsResponse），点商品进入商品详情。
 */
public class SpecialTopicActivity extends BaseActivity {

    private ImageView mCover;
    private RecyclerView mRecyclerView;
    /**
     * Stays empty if no topicId extra is given, and is then posted as an empty string.
     */
    private String mTopicId = "";
    /**
     * The same list instance is shared with the adapter and refilled in place, never replaced.
     */
    private List<TopicGoodsResponse.DataBean.ListBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_topic;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        mCover = (ImageView) findViewById(R.id.topic_cover);
        mRecyclerView = (RecyclerView) findViewById(R.id.topic_recycler);

        // 首页传 int，旧首页传 String，统一转成字符串
        if (getIntent().getExtras() != null && getIntent().getExtras().get("topicId") != null) {
            // String.valueOf turns either form into the same text, e.g. int 12 becomes "12".
            mTopicId = String.valueOf(getIntent().getExtras().get("topicId"));
        }
        String title = getIntent().getStringExtra("title");
        // Falls back to "专题" when no title extra is passed.
        setToolbarTitle().setText(title == null ? "专题" : title);
        String cover = getIntent().getStringExtra("cover");
        if (cover != null && !cover.equals("")) {
            // A cover containing Url.HTTP is loaded as is. Any other cover has Url.BASEIMAGE put
            // in front.
            Glide.with(this).load(cover.contains(Url.HTTP) ? cover : Url.BASEIMAGE + cover)
                    .apply(GloableConstant.getInstance().getProductDefaultOption()).into(mCover);
        } else {
            // With no cover, or an empty one, the image is removed from the layout.
            mCover.setVisibility(View.GONE);
        }

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Nested scrolling is turned off so the grid scrolls with its parent instead of on its
        // own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(new CommonAdapter<TopicGoodsResponse.DataBean.ListBean>(this, R.layout.item_barter_recommend_product_layout, mList) {
            @Override
            protected void convert(ViewHolder holder, final TopicGoodsResponse.DataBean.ListBean model, int position) {
                holder.setText(R.id.name, model.getName());
                // -1 表示面议
                if ("-1".equals(model.getMarketingCurrency())) {
                    holder.setText(R.id.price, "面议");
                } else {
                    // Any other value is shown as returned.
                    holder.setText(R.id.price, model.getMarketingCurrency());
                }
                // A null main photo becomes an empty path so contains() cannot throw; it then gets
                // Url.BASEIMAGE in front like any relative path.
                String photo = model.getMainPhoto() == null ? "" : model.getMainPhoto();
                Glide.with(SpecialTopicActivity.this).load(photo.contains(Url.HTTP) ? photo : Url.BASEIMAGE + photo)
                        .apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.cover));
                // The mask shows only when stock is exactly "0"; null or any other value hides it.
                holder.setVisible(R.id.iv_photo_mask, "0".equals(model.getStock()));
                holder.setOnClickListener(R.id.product_ly, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        // model is final so the listener can read this row's id when tapped.
                        intent.putExtra("productId", model.getId());
                        intent.setClass(SpecialTopicActivity.this, BarterProductDetailActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });
        // Runs after the adapter is attached, so the reply only has to fill mList and notify.
        requestTopicGoods();
    }

    /**
     * 专题商品
     */
    private void requestTopicGoods() {
        Map<String, String> map = new HashMap<>();
        map.put("topicId", mTopicId);
        // The city code comes from saved preferences through Sphelper.
        map.put("cityCode", Sphelper.getString(this, "NowLocationCode", "nowlocationcode"));
        OkHttpUtils.getInstance().post(this, Url.TOPICPRODUCT, map, new GsonResponseHandler<TopicGoodsResponse>() {
            @Override
            public void onSuccess(int statusCode, TopicGoodsResponse response) {
                if ("1".equals(response.getCode())) {
                    // Cleared only on code "1", so a failed or rejected request leaves the earlier
                    // items on screen.
                    mList.clear();
                    if (response.getData() != null) {
                        // Data is a list of groups, each with its own product list. Products from
                        // all groups are joined in order, and groups with a null list are skipped.
                        // For example, groups of 2 and 3 products give 5 grid cells.
                        for (TopicGoodsResponse.DataBean topic : response.getData()) {
                            if (topic.getList() != null) {
                                mList.addAll(topic.getList());
                            }
                        }
                    }
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                    // An empty result still refreshes the grid, removing old items, before the
                    // toast.
                    if (mList.size() == 0) {
                        ToastUtil.showShortToast("数据为空");
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A network or parse failure only shows the error; mList and the grid keep their
                // previous contents.
                ToastUtil.showShortToast(error_msg);
            }
        });
    }
}
