/*
 * Lets a shop post a dynamic made of text and up to three pictures. Pictures picked through
 * PictureSelectorConfig come back in onActivityResult, and their compressed paths are collected in
 * mPicList, which backs the grid. When a post includes pictures, onClick first uploads them
 * through UpLoadActivity, whose returned URLs are shared static state. A MyTimeTask then polls
 * until there is one URL per picture and signals mHandler. On the main thread the handler calls
 * releaseDynamic with the joined URLs. A reply code of "1" closes the screen; every outcome and
 * onDestroy stop the poller.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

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

/**
 * 发布动态
 */
public class ReleaseDynamicsActivity extends BaseActivity {
    /**
     * Both fields are assigned by ReleaseDynamicsActivity_ViewBinding, so they are only usable
     * after binding.
     */
    EditText mDescribe;
    MScrollerGridView mAddImages;
    private SelectPicGridViewAdapter mGridViewAddImgAdapter;
    /**
     * Local paths of the chosen pictures, in grid order. The grid adapter shares this same list
     * object, so it must be changed in place, never replaced.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    private MyTimeTask task;
    private final static int TIMER = 999;
    /**
     * URLs from the last finished upload. The handler falls back to these when the shared upload
     * list is empty.
     */
    private List<String> mPicReturnList = new ArrayList<>();
    private String mShopId = "";
    /**
     * Created during construction on the main thread, so handleMessage runs there even though the
     * poller fires on a timer thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TIMER) {
                //更新UI
                if (UpLoadActivity.getBackUrls() != null && UpLoadActivity.getBackUrls().size() > 0) {
                    // Fresh upload URLs take priority and are remembered in mPicReturnList before
                    // the post is sent.
                    mPicReturnList = UpLoadActivity.getBackUrls();
                    Log.e("MMMMM", ToolUtils.listToString(mPicReturnList));
                    releaseDynamic(ToolUtils.listToString(mPicReturnList));
                } else if (mPicReturnList != null && mPicReturnList.size() > 0) {
                    releaseDynamic(ToolUtils.listToString(mPicReturnList));
                }
            }
        }
    };

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("店铺动态发布");
        // Without a shopId extra the post is sent with an empty shop id.
        if (getIntent().getExtras().get("shopId") != null) {
            mShopId = (String) getIntent().getExtras().get("shopId");
        }
        initGridview();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.release_dynamics_activity;
    }

    public void onClick() {

        // A post needs text or at least one picture. The text is trimmed here, as it is when
        // sent.
        if (mDescribe.getText().toString().trim().equals("") && (mPicList == null || mPicList.size() == 0)) {
            ToastUtil.showShortToast("不能发布空动态");
        } else {
            // Text-only posts skip the upload and send an empty photoAddress.
            if (mPicList.size() == 0) {
                releaseDynamic("");
            } else {
                upLoadPhoto();
            }

        }
    }

    private void initGridview() {
        mGridViewAddImgAdapter = new SelectPicGridViewAdapter(ReleaseDynamicsActivity.this, mPicList);
        mAddImages.setAdapter(mGridViewAddImgAdapter);
        mAddImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last visible child is the add slot unless three pictures are already chosen.
                // For example, with 2 pictures, tapping position 2 opens the picker for 1 more.
                if (position == parent.getChildCount() - 1) {
                    if (mPicList.size() == 3) {
                        viewPluImg(position);
                    } else {
                        // The picker is limited to the free slots, so the total never goes past
                        // three.
                        selectPic(3 - mPicList.size());
                    }
                } else {
                    viewPluImg(position);

                }
            }
        });
    }

    /**
     * 查看大图
     *
     * @param position
     */
    private void viewPluImg(int position) {
        Intent intent = new Intent(ReleaseDynamicsActivity.this, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        // Request code 10 is matched in onActivityResult, where result code 11 brings back the
        // edited list.
        startActivityForResult(intent, 10);
    }

    /**
     * 选择图片
     *
     * @param total
     */
    private void selectPic(int total) {
        PictureSelectorConfig.initMultiConfig(ReleaseDynamicsActivity.this, total);
    }

    /**
     * 刷新图片
     *
     * @param picList
     */
    private void refreshAdapter(List<LocalMedia> picList) {
        for (LocalMedia localMedia : picList) {
            //被压缩后的图片路径
            if (localMedia.isCompressed()) {
                String compressPath = localMedia.getCompressPath();
                mPicList.add(compressPath);
                Log.e("MMMMM", ToolUtils.listToString(mPicList));
                mGridViewAddImgAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 上传图片
     */
    private void upLoadPhoto() {
        // Clearing first keeps URLs from an earlier upload from meeting the count check below too
        // early.
        UpLoadActivity.clearBackUrls();
        // A copy is passed, so later edits to mPicList do not change the set of files being
        // uploaded.
        UpLoadActivity.ossUpLoad(new ArrayList<>(mPicList), MyApplication.getOss());
        Log.e("OP", UpLoadActivity.getBackUrls().size() + "");
        // Stops an earlier poller so that only one can trigger a post.
        if (task != null) {
            task.stop();
        }
        task = new MyTimeTask(1000, new TimerTask() {
            @Override
            public void run() {
                // With 3 pictures, the task waits until 3 URLs have come back, then cancels itself
                // and hands off to the main thread.
                if (UpLoadActivity.getBackUrls() != null && UpLoadActivity.getBackUrls().size() == mPicList.size()) {
                    cancel();
                    mHandler.sendEmptyMessage(TIMER);
                } else if (mPicReturnList != null && mPicReturnList.size() == mPicList.size()) {
                    cancel();
                    mHandler.sendEmptyMessage(TIMER);
                }
            }
        });
        task.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            refreshAdapter(result);

        }
        // The viewer may have removed pictures, so the list is rebuilt in place and the grid
        // refreshed.
        if (requestCode == 10 && resultCode == 11) {
            List<String> picList = data.getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(picList);
            mGridViewAddImgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 发布动态
     *
     * @param photoAddress
     */
    private void releaseDynamic(String photoAddress) {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", mShopId);
        // The text is trimmed the same way as in the emptiness check in onClick.
        params.put("dynamicData", mDescribe.getText().toString().trim());
        params.put("photoAddress", photoAddress);
        // The progress dialog stays up until one of the two callbacks closes it.
        GloableConstant.getInstance().startProgressDialog(ReleaseDynamicsActivity.this);
        OkHttpUtils.getInstance().post(ReleaseDynamicsActivity.this, Url.RELEASEDYNAMIC, params, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The poller is stopped on both outcomes so it cannot send a second post.
                if (task != null) {
                    task.stop();
                }
                GloableConstant.getInstance().stopProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                GloableConstant.getInstance().stopProgressDialog();
                if (task != null) {
                    task.stop();
                }
                // Only the code "1" counts as success and closes the screen; otherwise the server
                // message is shown and the user can retry.
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("发布成功");
                    finish();
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the poller so its timer does not keep running after the screen is gone.
        if (task != null) {
            task.stop();
        }
    }
}
