/*
 * Lets the user pick up to three shop pictures, upload them, and register the resulting addresses
 * with the server. Chosen paths go into mPicList, which backs the grid adapter. Tapping a grid
 * cell opens either the picture selector for the free slots or PlusImageActivity, whose result
 * replaces the list. The next button starts the upload and a one-second MyTimeTask poll. When the
 * URL count matches, the poll posts TIMER to mHandler, which sends the joined URLs as the main
 * photo (type "1") or as a shop photo; every response callback stops the timer and the progress
 * dialog.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.adapter.SelectPicGridViewAdapter;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.base.MyApplication;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.PictureSelectorConfig;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;
import com.telvonia.nyhshopb.widget.MScrollerGridView;
import com.telvonia.nyhshopb.widget.MyTimeTask;
import com.telvonia.nyhshopb.widget.UpLoadActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

public class ShopAddPhotoActivity extends BaseActivity {
    @BindView(R.id.add_images)
    MScrollerGridView mAddImages;
    /**
     * Local paths of the chosen pictures, the list handed to the grid adapter; it is only changed
     * in place (add, or clear then addAll), each time followed by notifyDataSetChanged.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    private SelectPicGridViewAdapter mGridViewAddImgAdapter;
    /**
     * URLs from the last finished upload; the poll also accepts a match on its size, and the
     * handler falls back to it when the fresh URL list is empty.
     */
    private List<String> mPicReturnList = new ArrayList<>();

    /**
     * Message code the poll posts so the server request runs through mHandler rather than inside
     * the timer task.
     */
    private static final int TIMER = 999;

    /**
     * Current poll timer, kept so a new upload, either response callback or onDestroy can stop it.
     */
    private MyTimeTask task;
    private int outTime = 20;

    /**
     * These default to "" so a missing extra still gives non-null request values and a safe
     * mType.equals check.
     */
    private String mShopId = "";
    private String mType = "";
    private String mFlag = "";
    @Override
    protected int getLayoutId() {
        return R.layout.shop_add_photo_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("添加店铺照片");
        initGridview();

        // The starting intent must carry an extras bundle, since getExtras() is used without a
        // null check; each value is copied only when present.
        if (getIntent().getExtras().get("shopId")!=null){
            mShopId = (String) getIntent().getExtras().get("shopId");
        }
        if (getIntent().getExtras().get("type")!=null){
            mType = (String) getIntent().getExtras().get("type");
        }  if (getIntent().getExtras().get("flag")!=null){
            mFlag = (String) getIntent().getExtras().get("flag");
        }
    }

    @OnClick(R.id.next)
    public void onClick() {
        // With no pictures only a toast is shown; otherwise the progress dialog opened here is
        // closed by the request callbacks.
        if (mPicList != null && mPicList.size() > 0) {
            GloableConstant.getInstance().startProgressDialog(this);
            upLoadPhoto();
        } else {
            ToastUtil.showShortToast("请添加图片");
        }
    }

    private void initGridview() {
        mGridViewAddImgAdapter = new SelectPicGridViewAdapter(this, mPicList);
        mAddImages.setAdapter(mGridViewAddImgAdapter);

        // The click listener is attached only when camera and storage-read permissions are both
        // held, or later from the callback if all are granted; in every other case the grid gets
        // no click handling.
        if (XXPermissions.isHasPermission(this, "android.permission.CAMERA") && XXPermissions.isHasPermission(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            mAddImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The last child position is treated as the add cell: with three pictures it
                    // previews instead, otherwise it asks only for the free slots, e.g. one
                    // picture chosen gives selectPic(2).
                    if (position == parent.getChildCount() - 1) {
                        if (mPicList.size() == 3) {
                            viewPluImg(position);
                        } else {
                            selectPic(3 - mPicList.size());
                        }
                    } else {
                        viewPluImg(position);
                    }
                }
            });
        } else {
            XXPermissions.with(this)
                    .permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            if (isAll) {
                                mAddImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        if (position == parent.getChildCount() - 1) {
                                            if (mPicList.size() == 3) {
                                                viewPluImg(position);
                                            } else {
                                                selectPic(3 - mPicList.size());
                                            }
                                        } else {
                                            viewPluImg(position);
                                        }
                                    }
                                });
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

    /**
     * Opens the preview with the full list and the tapped position under request code 10;
     * onActivityResult takes back an edited list when the result code is 11.
     */
    private void viewPluImg(int position) {
        Intent intent = new Intent(ShopAddPhotoActivity.this, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    /**
     * Limits the multi-picture selector to num more pictures; its results return under
     * PictureConfig.CHOOSE_REQUEST.
     */
    private void selectPic(int num) {
        PictureSelectorConfig.initMultiConfig(this, num);
    }

    /**
     * Only compressed entries are added, by their compressed path; any uncompressed pick is left
     * out of mPicList.
     */
    private void refreshAdapter(List<LocalMedia> picList) {
        for (LocalMedia image : picList) {
            if (image.isCompressed()) {
                String path = image.getCompressPath();
                mPicList.add(path);
                Log.e("MMMMM", ToolUtils.listToString(mPicList));
                mGridViewAddImgAdapter.notifyDataSetChanged();
            }
        }

    }

    private void upLoadPhoto() {
        // Clearing first makes getBackUrls() count only this upload, so its size can be compared
        // with mPicList.size(); the upload gets a copy, since it empties the list it is handed.
        UpLoadActivity.clearBackUrls();
        UpLoadActivity.ossUpLoad(new ArrayList<>(mPicList), MyApplication.getOss());
        Log.e("OP", UpLoadActivity.getBackUrls().size() + "");
        // Poll every second until every picture has an uploaded URL, then stop and hand over once
        if (task != null) {
            task.stop();
        }
        // Each tick checks the fresh URL count first, then mPicReturnList; cancelling before
        // posting means TIMER is sent once, and when neither matches the task simply tries again
        // on the next tick.
        task = new MyTimeTask(1000, new TimerTask() {
            @Override
            public void run() {
                if (UpLoadActivity.getBackUrls() != null && UpLoadActivity.getBackUrls().size() == mPicList.size()) {
                    cancel();
                    mHandler.sendEmptyMessage(TIMER);
                } else if (mPicReturnList != null && mPicReturnList.size() == mPicList.size()) {
                    cancel();
                    mHandler.sendEmptyMessage(TIMER);
                }
                Log.e("OPsss", UpLoadActivity.getBackUrls().size() + "");
            }
        });
        task.start();
    }

    /**
     * Created on the main thread, so handling of TIMER happens there even though the poll posts
     * from the timer.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIMER:
                    // Prefers the URLs of this upload and otherwise reuses mPicReturnList; when
                    // both are empty no request is sent.
                    if (UpLoadActivity.getBackUrls() != null && UpLoadActivity.getBackUrls().size() > 0) {
                        mPicReturnList = UpLoadActivity.getBackUrls();
                        Log.e("MMMMM", ToolUtils.listToString(mPicReturnList));
                        // Type "1" sets the shop's main photo; any other type adds a classified
                        // shop photo.
                        if (mType.equals("1")){
                            setShopMainPhoto(ToolUtils.listToString(mPicReturnList));
                        }else {
                            setShopPhoto(ToolUtils.listToString(mPicReturnList));
                        }
                    } else {
                        if (mPicReturnList != null && mPicReturnList.size() > 0) {

                            if (mType.equals("1")){
                                setShopMainPhoto(ToolUtils.listToString(mPicReturnList));
                            }else {
                                setShopPhoto(ToolUtils.listToString(mPicReturnList));
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Selector results append to the current pictures, while the check below handles the
        // preview's result independently.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectListPic = PictureSelector.obtainMultipleResult(data);
            refreshAdapter(selectListPic);
        }

        // Result 11 from the preview replaces the whole list, so deletions made there show up
        // here.
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> imgs = data.getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(imgs);
            mGridViewAddImgAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Posts the main photo, shop id and stored user id as JSON to CREATESHOP; a code of "1" opens
     * ShopRecommendActivity with the same shopId and closes this screen.
     */
    private void setShopMainPhoto(String photo) {
        Map<String, String> params = new HashMap<>();
        params.put("mainPhoto", photo);
        params.put("shopId", mShopId);
        params.put("userId", Sphelper.getString(this, "userId", "user_id"));
        OkHttpUtils.getInstance().postJson(this, Url.CREATESHOP, params, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                GloableConstant.getInstance().stopProgressDialog();
                // The poll has already stopped itself; this ends the timer's thread.
                if (ShopAddPhotoActivity.this.task != null) {
                    ShopAddPhotoActivity.this.task.stop();
                }
            }

            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                if (ShopAddPhotoActivity.this.task != null) {
                    ShopAddPhotoActivity.this.task.stop();
                }
                GloableConstant.getInstance().stopProgressDialog();
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("店铺图片添加成功");
                    Intent intent = new Intent();
                    intent.putExtra("shopId",mShopId);
                    intent.setClass(ShopAddPhotoActivity.this, ShopRecommendActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

    /**
     * Posts the joined URLs as a form to SETSHOPPHOTO with a fixed type "1" and mFlag as classify;
     * a code of "1" just closes this screen.
     */
    private void setShopPhoto(String photo) {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", mShopId);
        params.put("address", photo);
        params.put("type", "1");
        params.put("classify", mFlag);
        params.put("userId", Sphelper.getString(this, "userId", "user_id"));
        Log.e("OPOP",params.toString());
        OkHttpUtils.getInstance().post(this, Url.SETSHOPPHOTO, params, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                GloableConstant.getInstance().stopProgressDialog();
                if (ShopAddPhotoActivity.this.task != null) {
                    ShopAddPhotoActivity.this.task.stop();
                }
            }

            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                if (ShopAddPhotoActivity.this.task != null) {
                    ShopAddPhotoActivity.this.task.stop();
                }
                GloableConstant.getInstance().stopProgressDialog();
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("添加成功");

                    finish();
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

    /**
     * Stops the poll so it does not keep running and posting to mHandler after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (task != null) {
            task.stop();
        }
    }
}
