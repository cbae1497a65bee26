/*
 * Lists the user evaluations of one payment record, posting the intent's recordId to the same
 * detail endpoint the bill detail screen uses. On code "1" with data and at least one evaluation,
 * each item shows name, time, a star rating from the env score, text and avatar. Each item also
 * hides both reply areas and fills a horizontal strip with photos parsed from its photo field.
 * Photo paths are prefixed with the image base URL, and tapping one only shows a toast.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.BillDetailResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;
import com.telvonia.nyhshopb.widget.RatingBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillUserEvaluateActivity extends BaseActivity {
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.bill_user_evaluate_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("用户评价");
        // Set before the request so an adapter can be attached whenever the reply arrives.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        billDetail();
    }

    private void billDetail() {
        Map<String, String> map = new HashMap<String, String>();
        // getStringExtra gives null if the caller put no recordId.
        map.put("recordId", getIntent().getStringExtra("recordId"));
        OkHttpUtils.getInstance().post(BillUserEvaluateActivity.this, Url.MAEKRTINGCOININDETAIL, map, new GsonResponseHandler<BillDetailResponse>() {
            @Override
            public void onSuccess(int statusCode, BillDetailResponse response) {
                if (response.getCode().equals("1")) {
                    if (response.getData() != null) {
                        if(response.getData().getEvaluate()!=null&&response.getData().getEvaluate().size()>0){
                            mRecyclerView.setAdapter(new CommonAdapter<BillDetailResponse.DataBean.EvaluateBean>(BillUserEvaluateActivity.this, R.layout.item_evaluate, response.getData().getEvaluate()) {
                                @Override
                                protected void convert(ViewHolder holder, BillDetailResponse.DataBean.EvaluateBean model, int position) {
                                    holder.setText(R.id.nick_name, model.getUserName());
                                    holder.setText(R.id.time, model.getCreation_time());
                                    RatingBar ratingBar = (RatingBar) holder.getView(R.id.ratingbar);
                                    // Float.valueOf parses the score string, so "4.5" gives 4.5
                                    // stars; a null or non-numeric score throws while binding.
                                    ratingBar.setStar(Float.valueOf(model.getEnv_score()));
                                    holder.setText(R.id.comment_text, model.getContent());
                                    // Both reply areas are hidden on every bind, so recycled rows
                                    // never show them.
                                    holder.setVisible(R.id.shop_replay_ly, false);
                                    holder.setVisible(R.id.replay_ly, false);
                                    //头像
                                    Glide.with(BillUserEvaluateActivity.this).load(model.getUserPhoto())
                                            .apply(GloableConstant.getInstance().getPhotoOptions())
                                            .into((ImageView) holder.getView(R.id.photo));
                                    //横向图片列表
                                    RecyclerView recycler_grid = (RecyclerView) holder.getView(R.id.recycler);
                                    // Each bind sets a fresh horizontal layout manager on the
                                    // row's strip, including rows that are reused.
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BillUserEvaluateActivity.this);
                                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    recycler_grid.setLayoutManager(linearLayoutManager);
                                    List<String> images = new ArrayList<>();
                                    //对图片处理
                                    images = ToolUtils.stringToList(model.getPhoto());
                                    // stringToList may give null or an empty list; both clear
                                    // the strip's adapter on this bind, leaving it empty.
                                    if (images != null && images.size() > 0) {
                                        recycler_grid.setAdapter(new CommonAdapter<String>(BillUserEvaluateActivity.this, R.layout.item_evaluate_item_img, images) {
                                            @Override
                                            protected void convert(ViewHolder holder, String img, int position) {
                                                // Paths are relative: "a.jpg" loads Url.BASEIMAGE +
                                                // "a.jpg".
                                                Glide.with(BillUserEvaluateActivity.this).load(Url.BASEIMAGE + img)
                                                        .apply(GloableConstant.getInstance().getDefaultOption())
                                                        .into((ImageView) holder.getView(R.id.img));

                                               // The tap only shows a toast; no viewer opens.
                                               holder.setOnClickListener(R.id.img, new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       ToastUtil.showShortToast("跳转看大图");
                                                   }
                                               });
                                            }
                                        });
                                    } else {
                                        recycler_grid.setAdapter(null);
                                    }
                                }
                            });
                        }else {
                            // With code "1" and data but no evaluations, only a toast appears and
                            // the list stays empty.
                            ToastUtil.showShortToast("暂无评价");
                        }
                    } else {
                        ToastUtil.showShortToast("数据为空");
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

            // A failure leaves the list empty with no message.
            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }
}
