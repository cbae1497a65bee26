/*
 * Binds DynamicsDetailActivity's package-private view fields to the views in its layout and routes
 * taps on sub_comment to its onClick. The constructor runs the base binding first, then looks up
 * each required view by id. unbind reverses this: it nulls every field, detaches the click
 * listener and then unbinds the base, and it throws if called a second time.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class DynamicsDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DynamicsDetailActivity target;

  private View subCommentView;

  public DynamicsDetailActivity_ViewBinding(DynamicsDetailActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicsDetailActivity_ViewBinding(final DynamicsDetailActivity target, View source) {
    // Base class bindings run first, before this class touches its own fields.
    super(target, source);
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name if the id is missing or the view
    // has the wrong type.
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhoto'", RoundedImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", TextView.class);
    target.mNameFlag = Utils.findRequiredViewAsType(source, R.id.name_flag, "field 'mNameFlag'", ImageView.class);
    target.mCommentText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mCommentText'", TextView.class);
    target.mCommentRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_img, "field 'mCommentRecycler'", RecyclerView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mCommentNumber = Utils.findRequiredViewAsType(source, R.id.comments_number, "field 'mCommentNumber'", TextView.class);
    target.mIsLikeNumber = Utils.findRequiredViewAsType(source, R.id.is_like_number, "field 'mIsLikeNumber'", TextView.class);
    target.mIsLike = Utils.findRequiredViewAsType(source, R.id.is_like, "field 'mIsLike'", ImageView.class);
    target.mPhotoRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_photo, "field 'mPhotoRecycler'", RecyclerView.class);
    target.mRecyclerReplay = Utils.findRequiredViewAsType(source, R.id.recycler_replay, "field 'mRecyclerReplay'", RecyclerView.class);
    target.mCommentConent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'mCommentConent'", EditText.class);
    target.mReplayLy = Utils.findRequiredViewAsType(source, R.id.replay_ly, "field 'mReplayLy'", LinearLayout.class);
    target.mZanLy = Utils.findRequiredViewAsType(source, R.id.zan_ly, "field 'mZanLy'", LinearLayout.class);
    target.mDynamicsReplayLy = Utils.findRequiredViewAsType(source, R.id.dynamics_reply_ly, "field 'mDynamicsReplayLy'", LinearLayout.class);
    // The view is kept in subCommentView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.sub_comment, "method 'onClick'");
    subCommentView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on the submit button
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicsDetailActivity target = this.target;
    // target is nulled just below, so a second unbind fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoto = null;
    target.mNickName = null;
    target.mNameFlag = null;
    target.mCommentText = null;
    target.mCommentRecycler = null;
    target.mTime = null;
    target.mCommentNumber = null;
    target.mIsLikeNumber = null;
    target.mIsLike = null;
    target.mPhotoRecycler = null;
    target.mRecyclerReplay = null;
    target.mCommentConent = null;
    target.mReplayLy = null;
    target.mZanLy = null;
    target.mDynamicsReplayLy = null;

    // Clearing the listener drops the view's reference back to the activity.
    subCommentView.setOnClickListener(null);
    subCommentView = null;

    super.unbind();
  }
}
