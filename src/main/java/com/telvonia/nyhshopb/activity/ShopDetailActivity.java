/*
 * Shows a shop's preview: it reads a shop id and a type flag from the launching intent, posts the
 * id to the shop-detail endpoint, and fills the header, rating, discount, facilities row,
 * recommended-goods grid and dynamics list from the reply. mShopId is shared by both requests and
 * by every screen launched from onClick, while mPhoneNum holds the shop's number only after a
 * successful detail reply. The online button is shown only for type 1. It posts an activation
 * request and, on success, replaces this screen with the activation submit screen. Both requests
 * open the shared progress dialog and close it in both their success and failure callbacks.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ShopDetailslResponse;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;
import com.telvonia.nyhshopb.widget.MScrollerGridView;
import com.telvonia.nyhshopb.widget.RatingBar;
import com.telvonia.nyhshopb.widget.SpacesItemDecorationN;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class ShopDetailActivity extends BaseActivity {
    @BindView(R.id.cover)
    ImageView mCover;
    @BindView(R.id.shop_name)
    TextView mShopName;
    @BindView(R.id.shop_score)
    TextView mShopScore;
    @BindView(R.id.rating_bar)
    RatingBar mRatingBar;
    @BindView(R.id.shop_seal_num)
    TextView mShopSealNum;
    @BindView(R.id.shop_num)
    TextView mShopCommentNum;
    @BindView(R.id.shop_address)
    TextView mShopAddress;
    @BindView(R.id.photo_num)
    TextView mPhotoNum;
    @BindView(R.id.online)
    TextView mOnLine;
    @BindView(R.id.shop_time)
    TextView mShopTime;
    @BindView(R.id.discount)
    TextView mDiscountNum;
    @BindView(R.id.discountLy)
    LinearLayout mDiscountLy;
    @BindView(R.id.equipment_recyclerview)
    RecyclerView mEquipmentRecyclerView;
    @BindView(R.id.grid_view)
    MScrollerGridView mGridView;
    @BindView(R.id.shop_dynamic_ly)
    LinearLayout mShopDynamicLy;
    @BindView(R.id.business_hours)
    TextView mBusinessHours;
    @BindView(R.id.shop_comment_ly)
    LinearLayout mShopCommentLy;
    @BindView(R.id.shop_describe)
    TextView mDescribe;
    @BindView(R.id.more_dynamics)
    LinearLayout mMoreRecommendLy;
    @BindView(R.id.shop_dynamics)
    RecyclerView mShopDynamics;
    @BindView(R.id.shop_recommend_ly)
    LinearLayout mShopRecommnedLy;
    @BindView(R.id.shop_comment)
    RecyclerView mCommentRecycler;
    /**
     * Filled from the reply's latitude-and-longitude string when it is non-empty; otherwise they
     * keep 0.0.
     */
    private double mMarkLat;
    private double mMarkLong;

    /**
     * The empty defaults keep these usable when an extra is missing: the requests then send an
     * empty shop id, and an absent type hides the online button.
     */
    private String mShopId = "";
    private String mType = "";
    /**
     * Stays empty until the detail reply arrives, so tapping call before then passes an empty
     * number to ToolUtils.call.
     */
    private String mPhoneNum = "";


    @Override
    protected int getLayoutId() {
        return R.layout.shop_detial_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("店铺预览");
        // Both extras are read before the visibility check below, which depends on mType, and
        // before shopPreview, which sends mShopId.
        if (getIntent().getExtras().get("shopId") != null) {
            mShopId = (String) getIntent().getExtras().get("shopId");
        }
        if (getIntent().getExtras().get("type") != null) {
            mType = (String) getIntent().getExtras().get("type");
        }
        // Only the exact type value 1 shows the online button; any other value, including the
        // empty default, hides it.
        if (mType.equals("1")) {
            mOnLine.setVisibility(View.VISIBLE);
        } else {
            mOnLine.setVisibility(View.GONE);
        }
        // Started last so the request carries the shop id read above.
        shopPreview();


    }

    /**
     * The screens opened here take the shop id from the intent, not from the detail reply, so they
     * open even when that request failed.
     */
    @OnClick({R.id.back,  R.id.more_recommend, R.id.online, R.id.call_phone, R.id.more_dynamics,  R.id.photo_ly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.more_recommend:
                Intent mIntent2 = new Intent();
                mIntent2.setClass(ShopDetailActivity.this, ShopRecommendListActivity.class);
                mIntent2.putExtra("shopId", mShopId);
                // The recommend list is opened with type 2 alongside the shop id.
                mIntent2.putExtra("type", "2");
                startActivity(mIntent2);
                break;
            case R.id.online:
                activityOnLine();

                break;
            case R.id.more_dynamics:
                Intent mIntent3 = new Intent();
                mIntent3.setClass(ShopDetailActivity.this, ShopDynamicsActivity.class);
                mIntent3.putExtra("shopId", mShopId);
                startActivity(mIntent3);

                break;

            case R.id.call_phone:
                ToolUtils.call(ShopDetailActivity.this, mPhoneNum);
                break;

            case R.id.photo_ly:
                Intent mPhoto = new Intent();
                mPhoto.putExtra("shopId",mShopId);
                mPhoto.setClass(ShopDetailActivity.this,ShopPhotoWallActivity.class);
                startActivity(mPhoto);
                break;

        }
    }

    /**
     * 店铺详情接口
     */
    private void shopPreview() {
        // The user id is read from shared preferences through Sphelper and sent together with the
        // shop id.
        Map<String, String> map = new HashMap<>();
        map.put("shopId", mShopId);
        map.put("suerId", Sphelper.getString(this, "userId", "user_id"));

        Log.e("map", map.toString());
        // The dialog opened here is closed as the first step of both callbacks, so it is dismissed
        // whether the request succeeds or fails.
        GloableConstant.getInstance().startProgressDialog(ShopDetailActivity.this);
        OkHttpUtils.getInstance().post(ShopDetailActivity.this, Url.SHOPDETAIL, map, new GsonResponseHandler<ShopDetailslResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                GloableConstant.getInstance().stopProgressDialog();

            }

            @Override
            public void onSuccess(int statusCode, ShopDetailslResponse response) {
                GloableConstant.getInstance().stopProgressDialog();

                // Code 1 marks success. Any other code shows the server's message and leaves the
                // layout untouched, and a successful reply with no data shows an empty-data toast.
                if (response.getCode().equals("1")) {
                    if (response.getData() != null) {

                        // The count is the size of the returned evaluation list, so three entries
                        // give (3人评); a null or empty list gives the zero text.
                        if (response.getData().getUserEvaluateList() != null && response.getData().getUserEvaluateList().size() > 0) {
                            mShopCommentNum.setText("("+response.getData().getUserEvaluateList().size() + "人评)") ;
                        }else{
                            mShopCommentNum.setText("(0人评)") ;
                        }
                        Glide.with(ShopDetailActivity.this).load(response.getData().getMainPhoto()).apply(GloableConstant.getInstance().getDefaultOption()).into(mCover);
                        mShopName.setText(response.getData().getShopName());
                        mShopAddress.setText(response.getData().getShopRegion() + response.getData().getShopAddress());
                        // The photo count is set to one only when a main photo path is present;
                        // otherwise the layout's own text stays.
                        if (response.getData().getMainPhoto() != null && !response.getData().getMainPhoto().equals("")) {
                            mPhotoNum.setText("1张");
                        }

                        // A null score shows (0.0) and zero stars. Otherwise the score string,
                        // which must parse as a float, is shown in brackets and passed to the
                        // rating bar, so 4.5 gives (4.5) and 4.5 stars.
                        if (response.getData().getScore() == null) {
                            mShopScore.setText("(0.0)");
                        } else {
                            mShopScore.setText("(" + response.getData().getScore() + ")");
                        }
                        mRatingBar.setStar(response.getData().getScore() == null ? 0.0F : Float.valueOf(response.getData().getScore()));
                        mShopSealNum.setText(response.getData().getSalesAmount());
                        if (response.getData().getDiscount() != null) { //是否显示折扣
                            mDiscountLy.setVisibility(View.VISIBLE);
                            // The discount value is shown with the discount suffix. The usable
                            // period is the start and end hours joined with no separator, and it
                            // is set only when both are present.
                            mDiscountNum.setText(response.getData().getDiscount() + "折");
                            if (response.getData().getStrHours() != null && response.getData().getEndHours() != null) { //显示时间段
                                mShopTime.setText(response.getData().getStrHours() + response.getData().getEndHours() + "可用");
                            }
                        } else {
                            mDiscountLy.setVisibility(View.GONE);
                        }
                        // Entries 0 and 1 of ToolUtils.ToLine's result for this string are parsed
                        // as latitude and longitude.
                        if (response.getData().getLatAndLong() != null && !response.getData().getLatAndLong().equals("")) {
                            mMarkLat = Double.valueOf(ToolUtils.ToLine(response.getData().getLatAndLong()).get(0));
                            mMarkLong = Double.valueOf(ToolUtils.ToLine(response.getData().getLatAndLong()).get(1));

                        }

                        mDescribe.setText("商家信息：" + response.getData().getDescribe());
                        mPhoneNum = response.getData().getShopTel();
                        // Both the text and the visibility of the business-hours line depend only
                        // on the end-hours value.
                        if (response.getData().getEndHours() != null) {
                            mBusinessHours.setText("营业时间：" + response.getData().getEndHours());
                            mBusinessHours.setVisibility(View.VISIBLE);
                        } else {
                            mBusinessHours.setVisibility(View.GONE);
                        }

                        //店铺设备
                        LinearLayoutManager layoutManager = new LinearLayoutManager(ShopDetailActivity.this);
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        mEquipmentRecyclerView.setLayoutManager(layoutManager);
                        // ToolUtils.px2dip converts 100 as a pixel value, and its result is the
                        // spacing passed to SpacesItemDecorationN.
                        int countDis = ToolUtils.px2dip(ShopDetailActivity.this, 100f);
                        mEquipmentRecyclerView.addItemDecoration(new SpacesItemDecorationN(countDis));
                        if (response.getData().getFacilities() != null) {
                            mEquipmentRecyclerView.setVisibility(View.VISIBLE);
                            // Facilities arrive as one string split by ToolUtils.stringToList.
                            // Each item is used both as its row's label and as the file name of
                            // its icon under a fixed remote path.
                            mEquipmentRecyclerView.setAdapter(new CommonAdapter<String>(ShopDetailActivity.this, R.layout.item_equipment_layout, ToolUtils.stringToList(response.getData().getFacilities())) {
                                @Override
                                protected void convert(ViewHolder holder, String s, int position) {
                                    holder.setText(R.id.name, s);
                                    Glide.with(ShopDetailActivity.this).load("https://cdn.example/shopFacilites/setIcon/" + s + ".png").into((ImageView) holder.getView(R.id.img));
                                }
                            });
                        } else {
                            mEquipmentRecyclerView.setVisibility(View.GONE);
                        }

                        //店铺推荐
                        if (response.getData().getGoodsList() != null && response.getData().getGoodsList().size() > 0) {
                            // The grid and its heading are shown only when the goods list is
                            // non-empty.
                            mShopRecommnedLy.setVisibility(View.VISIBLE);
                            mGridView.setAdapter(new com.zhy.adapter.abslistview.CommonAdapter<ShopDetailslResponse.mGoodList>(ShopDetailActivity.this, R.layout.item_shop_product, response.getData().getGoodsList()) {
                                @Override
                                protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, final ShopDetailslResponse.mGoodList model, int position) {
                                    viewHolder.setText(R.id.title, model.getName());
                                    viewHolder.setText(R.id.describe, model.getParticulars());
                                    // The retail price gets a currency-sign prefix and is passed
                                    // through ToolUtils.setTextFlag; the member price is shown as
                                    // returned.
                                    viewHolder.setText(R.id.original_price, "￥" + model.getRetailPrice() + "");
                                    viewHolder.setText(R.id.member_price, model.getPreferentialPrice());
                                    ToolUtils.setTextFlag((TextView) viewHolder.getView(R.id.original_price));
                                    // A null path, or one containing Url.HTTP, is loaded as given.
                                    // Any other path is treated as relative and prefixed, so a
                                    // relative path p loads from Url.BASEIMAGE + p.
                                    if (model.getMainPhoto() == null || model.getMainPhoto().contains(Url.HTTP)) {
                                        Glide.with(ShopDetailActivity.this).load(model.getMainPhoto()).apply(GloableConstant.getInstance().getDefaultOption()).into((ImageView) viewHolder.getView(R.id.cover));
                                    } else {
                                        Glide.with(ShopDetailActivity.this).load((Url.BASEIMAGE + model.getMainPhoto())).apply(GloableConstant.getInstance().getDefaultOption()).into((ImageView) viewHolder.getView(R.id.cover));
                                    }
                                    // model is final so this listener opens the product detail
                                    // with this row's own product id and name.
                                    viewHolder.setOnClickListener(R.id.recommend_ly, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent mIntent = new Intent();
                                            mIntent.setClass(ShopDetailActivity.this, ProductDetailActivity.class);
                                            mIntent.putExtra("mProductId", model.getId());
                                            mIntent.putExtra("name", model.getName());
                                            startActivity(mIntent);

                                        }
                                    });


                                }
                            });

                        } else {
                            mShopRecommnedLy.setVisibility(View.GONE);
                        }
                        //店铺动态
                        mShopDynamics.setLayoutManager(new LinearLayoutManager(ShopDetailActivity.this));
                        // The layout manager is set before the check, so the list has one even
                        // when the dynamics section is hidden.
                        if (response.getData().getShopDynAndCommentList() != null && response.getData().getShopDynAndCommentList().size() > 0) {
                            mShopDynamicLy.setVisibility(View.VISIBLE);
                            mShopDynamics.setAdapter(new CommonAdapter<ShopDetailslResponse.mShopDynAndCommentList>(ShopDetailActivity.this, R.layout.item_shop_dynamics, response.getData().getShopDynAndCommentList()) {
                                @Override
                                protected void convert(final ViewHolder holder, final ShopDetailslResponse.mShopDynAndCommentList model, int position) {
                                    // When a dynamic has no main photo, no image load is started
                                    // for this row and its photo is cleared.
                                    if (model.getMainPhoto() != null && !model.getMainPhoto().equals("")) {
                                        //判断是本地还是网络图片
                                        if (model.getMainPhoto().contains(Url.HTTP)) {
                                            Glide.with(ShopDetailActivity.this).applyDefaultRequestOptions(GloableConstant.getInstance().getDefaultOption()).load(model.getMainPhoto()).into((ImageView) holder.getView(R.id.photo));
                                        } else {
                                            Glide.with(ShopDetailActivity.this).applyDefaultRequestOptions(GloableConstant.getInstance().getDefaultOption()).load(Url.BASEIMAGE + model.getMainPhoto()).into((ImageView) holder.getView(R.id.photo));
                                        }
                                    } else {
                                        Glide.with(ShopDetailActivity.this).clear((ImageView) holder.getView(R.id.photo));
                                        ((ImageView) holder.getView(R.id.photo)).setImageDrawable(null);
                                    }
                                    // The delete control is hidden in every row of this list.
                                    holder.setVisible(R.id.delete,false);
                                    holder.setText(R.id.nick_name, model.getShopName());
                                    holder.setText(R.id.time, model.getCreateTime());
                                    holder.setText(R.id.describe, model.getDynamicData());
                                    // Tapping a row opens that dynamic's detail by its dynamic id.
                                    holder.setOnClickListener(R.id.dynamics_ly, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent mIntent = new Intent();
                                            mIntent.setClass(ShopDetailActivity.this, DynamicsDetailActivity.class);
                                            mIntent.putExtra("dynamicId", model.getDynamicId());
                                            startActivity(mIntent);
                                        }
                                    });

                                    // A new layout manager is set on every bind, replacing the one
                                    // from the row's earlier binding when the row view is reused.
                                    RecyclerView mImgRecycler = holder.getConvertView().findViewById(R.id.recycler_img);
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ShopDetailActivity.this);
                                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    mImgRecycler.setLayoutManager(linearLayoutManager);
                                    // A new list is made on each bind and captured by the image
                                    // click listener, so the picture browser receives exactly this
                                    // dynamic's images and the tapped index.
                                    final List<String> commentImage = new ArrayList<>();
                                    if (model.getPhotoAddress() != null) {
                                        // A null photo address leaves the list empty, which leads
                                        // to the no-image branch below.
                                        commentImage.addAll(ToolUtils.stringToList(model.getPhotoAddress()));
                                    }
                                    // When there are no images, the nested list's adapter is
                                    // removed.
                                    if (commentImage.size() > 0) {
                                        mImgRecycler.setAdapter(new CommonAdapter<String>(ShopDetailActivity.this, R.layout.item_evaluate_item_img, commentImage) {
                                            @Override
                                            protected void convert(ViewHolder holder, String CommentImage, final int position) {
                                                if (CommentImage.contains(Url.HTTP)) {
                                                    Glide.with(ShopDetailActivity.this).load(CommentImage).apply(GloableConstant.getInstance().getDefaultOption()).into((ImageView) holder.getView(R.id.img));
                                                } else {
                                                    Glide.with(ShopDetailActivity.this).load(Url.BASEIMAGE + CommentImage).apply(GloableConstant.getInstance().getDefaultOption()).into((ImageView) holder.getView(R.id.img));
                                                }
                                                holder.setOnClickListener(R.id.img, new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Intent mIntent = new Intent();
                                                        mIntent.setClass(ShopDetailActivity.this, PictureBrowseActivity.class);
                                                        // The cast holds because commentImage was created as
                                                        // an ArrayList.
                                                        mIntent.putStringArrayListExtra("images", (ArrayList<String>) commentImage);
                                                        mIntent.putExtra("position", position);
                                                        startActivity(mIntent);
                                                    }
                                                });
                                            }
                                        });
                                    } else {
                                        mImgRecycler.setAdapter(null);
                                        Log.e("TAG", "评价图片为空");
                                    }
                                }
                            });
                        } else {
                            mShopDynamicLy.setVisibility(View.GONE);
                        }


                    } else {
                        ToastUtil.showShortToast("数据为空");
                    }

                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });

    }

    /**
     * 激活接口
     */
    private void activityOnLine() {
        // This request sends the shop id under the key ShopId, together with a fixed auditStatus
        // value.
        Map<String, String> map = new HashMap<>();
        map.put("ShopId", mShopId);
        map.put("auditStatus", "10020");

        GloableConstant.getInstance().startProgressDialog(ShopDetailActivity.this);
        OkHttpUtils.getInstance().post(ShopDetailActivity.this, Url.ADDDISCOUNTANDACTIVITY, map, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                GloableConstant.getInstance().stopProgressDialog();

            }

            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                GloableConstant.getInstance().stopProgressDialog();

                // On code 1 the submit screen is opened and this one is finished, so going back
                // does not return to the preview. Any other code shows the server's message and
                // keeps this screen open.
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("激活成功");
                    startActivity(new Intent(ShopDetailActivity.this, ShopActivationSubmitActivity.class));
                    finish();
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });


    }

}
