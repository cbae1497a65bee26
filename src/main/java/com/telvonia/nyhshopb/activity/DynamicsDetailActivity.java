/*
 * Shows one shop "dynamic" post and lets the user reply to one of its comments. initView reads the
 * dynamicId extra and calls getDynamicsDetail, which posts it with the stored userId and fills in
 * the header, a three-column photo grid, a horizontal row of liker avatars and the comment list.
 * Tapping a comment row stores that comment's id in mId and shows the reply bar. The submit button
 * then goes through onClick to replayDynamics, which posts mId with the typed text. On success it
 * hides the bar and calls getDynamicsDetail again, so the new reply appears in the list.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.DynamicsDetailResponse;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicsDetailActivity extends BaseActivity {

    RoundedImageView mPhoto;
    TextView mNickName;
    ImageView mNameFlag;
    TextView mCommentText;
    RecyclerView mCommentRecycler;
    TextView mTime;
    TextView mCommentNumber;
    TextView mIsLikeNumber;
    ImageView mIsLike;
    RecyclerView mPhotoRecycler;
    RecyclerView mRecyclerReplay;
    EditText mCommentConent;
    LinearLayout mReplayLy;
    LinearLayout mZanLy;
    LinearLayout mDynamicsReplayLy;

    /**
     * Starts empty and is set only when a comment row is tapped; replayDynamics sends whatever
     * value it holds.
     */
    private String mId = "";    // 评论id

    /**
     * Kept in a field so replayDynamics can reload the same post after a successful reply.
     */
    private String mDynamicsId = "";

    @Override
    protected void initView() {

        setSubTitle().setText("");
        setToolbarTitle().setText("商家动态");

        // The extra is cast to String; if it is absent, mDynamicsId stays "" and the request is
        // still sent.
        if (getIntent().getExtras().get("dynamicId") != null) {
            mDynamicsId = (String) getIntent().getExtras().get("dynamicId");
        }

        getDynamicsDetail(mDynamicsId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dynamics_life_circle_activity;
    }

    /**
     * Wired to the sub_comment view by DynamicsDetailActivity_ViewBinding. Because of trim(), text
     * made only of spaces counts as empty and shows the toast instead of sending.
     */
    public void onClick(View view) {

        if (view.getId() == R.id.sub_comment) {
            if (mCommentConent.getText().toString().trim().equals("")) {
                ToastUtil.showShortToast("回复内容不能为空");
            } else {
                replayDynamics(mId);
            }
        }
    }

    // 获取动态详情
    private void getDynamicsDetail(String dynamicId) {

        // Form parameters for the detail request. The userId is read from preferences through
        // Sphelper, so the same post is fetched for whichever user is stored.
        Map<String, String> map = new HashMap<>();
        map.put("dynamicId", dynamicId);
        map.put("userId", Sphelper.getString(this, "userId", "user_id"));
        Log.e("KKK", map.toString());
        // The dialog opened here is closed in both onFailure and onSuccess, so it never stays on
        // screen after the request ends.
        GloableConstant.getInstance().startProgressDialog(this);
        OkHttpUtils.getInstance().post(this, Url.DYNAMICDETAIL, map, new GsonResponseHandler<DynamicsDetailResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                GloableConstant.getInstance().stopProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, DynamicsDetailResponse response) {
                GloableConstant.getInstance().stopProgressDialog();
                // The server's code is compared as the string "1"; any other code shows the
                // server's message at the else branch.
                if (response.getCode().equals("1")) {
                    if (response.getData() != null) {

                        Glide.with(DynamicsDetailActivity.this).load(response.getData().getMainPhoto()).apply(GloableConstant.getInstance().getDefaultOption()).into(mPhoto);
                        mNickName.setText(response.getData().getShopName());
                        mTime.setText(response.getData().getCreateTime());
                        mCommentText.setText(response.getData().getDynamicData());
                        // Appending "" forces setText's CharSequence overload; if the count is
                        // numeric, a bare int would be taken as a string resource id.
                        mCommentNumber.setText(response.getData().getCommentCount()+"");
                        mIsLikeNumber.setText(response.getData().getLikeCount()+"");

                        // 评价图片
                        List<String> dataImg = new ArrayList<>();
                        // The comma-joined photo address string becomes a list; the empty list
                        // created above is simply replaced.
                        dataImg = ToolUtils.stringToList(response.getData().getPhotoAddress());
                        // Three columns, so for example seven images make three rows of 3, 3 and
                        // 1.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(DynamicsDetailActivity.this, 3);
                        mCommentRecycler.setLayoutManager(gridLayoutManager);
                        // With no images, no adapter is set and the grid shows nothing new.
                        if (dataImg != null && dataImg.size() > 0) {
                            mCommentRecycler.setAdapter(new CommonAdapter<String>(DynamicsDetailActivity.this, R.layout.item_evaluate_item_img, dataImg) {
                                @Override
                                protected void convert(ViewHolder holder, String CommentImage, int position) {
                                    Glide.with(DynamicsDetailActivity.this).load(CommentImage).apply(GloableConstant.getInstance().getDefaultOption()).into((ImageView) holder.getView(R.id.img));
                                }
                            });
                        } else {
                            Log.e("TAG",  "评价图片为空");
                        }

                        // 点赞头像
                        if (response.getData().getLikeList() != null && response.getData().getLikeList().size() > 0) {
                            // The like section is shown only when at least one like exists;
                            // otherwise it is removed from the layout with GONE.
                            mZanLy.setVisibility(View.VISIBLE);
                        } else {
                            mZanLy.setVisibility(View.GONE);
                        }

                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DynamicsDetailActivity.this);
                        // Horizontal, so the liker avatars form a single scrolling row.
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        mPhotoRecycler.setLayoutManager(linearLayoutManager);
                        if (response.getData().getLikeList() != null && response.getData().getLikeList().size() > 0) {

                            // Binds each liker's userPhoto into the item's photo view.
                            mPhotoRecycler.setAdapter(new CommonAdapter<DynamicsDetailResponse.DataBean.LikeListBean>(DynamicsDetailActivity.this, R.layout.item_life_circle_item_photo, response.getData().getLikeList()) {
                                @Override
                                protected void convert(ViewHolder holder, DynamicsDetailResponse.DataBean.LikeListBean PhotoImage, int position) {
                                    Glide.with(DynamicsDetailActivity.this).load(PhotoImage.getUserPhoto()).apply(GloableConstant.getInstance().getDefaultOption()).into((ImageView) holder.getView(R.id.photo));
                                }
                            });
                        } else {
                            Log.e("TAG", "点赞为空");
                        }

                        // 回复列表
                        if (response.getData().getCommentList() != null && response.getData().getCommentList().size() > 0) {
                            // The whole reply section collapses when the post has no comments.
                            mReplayLy.setVisibility(View.VISIBLE);
                        } else {
                            mReplayLy.setVisibility(View.GONE);
                        }

                        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(DynamicsDetailActivity.this);
                        mRecyclerReplay.setLayoutManager(linearLayoutManager1);
                        if (response.getData().getCommentList() != null && response.getData().getCommentList().size() > 0) {

                            // Each row always shows the commenter's name and comment. The nested
                            // replay_ly block is visible only when the shop's reply is non-empty.
                            mRecyclerReplay.setAdapter(new CommonAdapter<DynamicsDetailResponse.DataBean.CommentListBean>(DynamicsDetailActivity.this, R.layout.item_life_circle_item_replay, response.getData().getCommentList()) {
                                @Override
                                protected void convert(ViewHolder holder, final DynamicsDetailResponse.DataBean.CommentListBean ReplayData, int position) {

                                    // Reply:回复，Comment:评论
                                    if (ReplayData.getReply() != null && !ReplayData.getReply().equals("")) {
                                        holder.setText(R.id.comment_name, ReplayData.getUsername() + "：");
                                        holder.setText(R.id.content, ReplayData.getComment());
                                        holder.setVisible(R.id.replay_ly, true);
                                        holder.setText(R.id.replay_name, mNickName.getText().toString() + "：");
                                        holder.setText(R.id.replay_to_comment_name, ReplayData.getUsername() + "：");
                                        holder.setText(R.id.replay_content, ReplayData.getReply());
                                    } else {
                                        holder.setText(R.id.comment_name, ReplayData.getUsername() + "：");
                                        holder.setText(R.id.content, ReplayData.getComment());
                                        holder.setVisible(R.id.replay_ly, false);
                                    }


                                    // ReplayData is final so this listener can capture it. Tapping
                                    // a row picks that comment as the reply target and reveals the
                                    // input bar.
                                    holder.setOnClickListener(R.id.dynamics_comment_ly, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mId = String.valueOf(ReplayData.getId());
                                            mDynamicsReplayLy.setVisibility(View.VISIBLE);
                                        }
                                    });


                                }
                            });
                        } else {
                            Log.e("TAG", "回复为空");
                        }
                    } else {
                        // Reached when the code is "1" but the data is null.
                        ToastUtil.showShortToast("数据为空");
                    }

                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

    // 回复评论
    private void replayDynamics(String id) {

        // Body for the reply request: id is the chosen comment's id from mId, and reply is the
        // trimmed input.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("reply", mCommentConent.getText().toString().trim());
        Log.e("KKKl", map.toString());
        GloableConstant.getInstance().startProgressDialog(this);
        // Unlike the detail request, this one is sent as JSON through postJson rather than as form
        // fields.
        OkHttpUtils.getInstance().postJson(this, Url.REPLAYDYNAMICS, map, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                GloableConstant.getInstance().stopProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                GloableConstant.getInstance().stopProgressDialog();
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("回复评论成功！");
                    // The bar is hidden and the detail is reloaded, which rebuilds every list with
                    // the new reply included.
                    mDynamicsReplayLy.setVisibility(View.GONE);
                    getDynamicsDetail(mDynamicsId);
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }
}
