/*
 * Collects a goods evaluation (five star ratings, text and up to three photos) and posts it with
 * the goods and order ids from the launch intent. Without photos, the post goes out at once. With
 * photos, they are first uploaded through UpLoadActivity, whose static list of returned URLs a
 * timer polls once a second. Once the count matches, mHandler joins the URLs and makes the post.
 * The grid and the preview screen both edit mPicList, which the upload and the poll compare
 * against.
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
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;
import com.telvonia.nyhshopb.widget.MScrollerGridView;
import com.telvonia.nyhshopb.widget.MyTimeTask;
import com.telvonia.nyhshopb.widget.RatingBar1;
import com.telvonia.nyhshopb.widget.UpLoadActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

public class BarterReleaseEvaluationActivity extends BaseActivity {
    /**
     * 定时器消息的标志
     */
    private static final int TIMER = 999;
    MScrollerGridView mAddImages ;
    /**
     * 滑动实现评分
     */
    RatingBar1 mDescribeBar;
    RatingBar1 buy_bar;
    RatingBar1 mServiceBar;
    RatingBar1 mQualityBar;
    RatingBar1 mLogisticsBar;
    /**
     * 评论详情
     */

    EditText mevaluateContent;

    /**
     * 存储要添加的图片
     */
    private ArrayList<String> mPicList = new ArrayList<String>();
    /**
     * 用于储存返回的存在数据库的图片的URL
     */
    private List<String> mPicReturnList = new ArrayList<>();


    /**
     * Current polling timer, replaced on each upload and stopped in onDestroy.
     */
    private MyTimeTask task;

    /**
     * 以下参数都是向后台传送的参数
     */
    private String mGoodId = "";
    private String mRecordId = "";
    /**
     * Scores stay at 0 until a bar reports a change, and they are truncated to int when sent; for
     * example, 3.5 becomes "3".
     */
    private float serviceScore = 0;
    private float describeScore = 0;
    private float qualiticsScore = 0;
    private float logisticsScore = 0;
    private float buy_barScore = 0;


    /**
     * 图片选择框的适配器
     */
    private SelectPicGridViewAdapter mGridViewAddImgAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.barter_release_evaluate_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("发表评论");

        // The launching intent must carry extras; both ids are later sent unchanged in the post.
        mGoodId = (String) this.getIntent().getExtras().get("goodsId");
        mRecordId = (String) this.getIntent().getExtras().get("orderId");
        Log.e("TAG", "这是->mRecordId::" + mGoodId);
        Log.e("TAG", "这是->mRecordId::" + mRecordId);


        mDescribeBar.setOnRatingChangeListener(new RatingBar1.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                describeScore = ratingCount;
            }
        });
        buy_bar.setOnRatingChangeListener(new RatingBar1.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                describeScore = ratingCount;
            }
        });
        mServiceBar.setOnRatingChangeListener(new RatingBar1.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                serviceScore = ratingCount;
            }
        });
        mQualityBar.setOnRatingChangeListener(new RatingBar1.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                qualiticsScore = ratingCount;
            }
        });
        mLogisticsBar.setOnRatingChangeListener(new RatingBar1.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                logisticsScore = ratingCount;
            }
        });
        buy_bar.setOnRatingChangeListener(new RatingBar1.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                buy_barScore = ratingCount;
            }
        });

        initGridview();
    }


    /**
     * Submit action: with no photos, the evaluation is sent with an empty photo field; otherwise
     * the photos are uploaded first and mHandler sends the post.
     */
    public void onClick() {
        if (mPicList.size() == 0) {
            releaseEvaluate("");
        } else {
            upLoadPhoto();
        }
    }

    /**
     * 初始化框框
     */
    private void initGridview(){
        mGridViewAddImgAdapter = new SelectPicGridViewAdapter(this,mPicList);
        mAddImages.setAdapter(mGridViewAddImgAdapter);
        mAddImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // Example: with one photo chosen, a tap on the last cell lets the picker select at
                // most 3 - 1 = 2 more, which keeps the total at three.
                if(position == parent.getChildCount()-1 ){//‘添加’按钮的位置始终在最后
                    if (mPicList.size() != 3) {
                        selectPic(3 - mPicList.size());
                    }else {
                        //已选满3张照片时点击进入图片预览页
                        viewPluImg(position);
                    }
                }else{
                    //点击图片预览
                    viewPluImg(position);
                }
            }
        });

    }


    private void viewPluImg(int position){
        Intent intent = new Intent(this, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        // Request code 10: the preview screen answers with result code 11 and the edited list,
        // which then replaces mPicList.
        startActivityForResult(intent, 10);
    }
    /**
     * 选择图片
     */
    private void selectPic(int maxTotal){
        // maxTotal is the number of slots left out of three.
        PictureSelectorConfig.initMultiConfig(this, maxTotal);
    }

    /**
     * 压缩后刷新adapter
     * @param mList
     */
    private void refreshAdapter(List<LocalMedia> mList){
        // Only compressed items are added, using their compressed path; an item that was not
        // compressed is left out of mPicList.
        for (LocalMedia media : mList) {
            if (media.isCompressed()){//判断图片是否被压缩
                String compressPath = media.getCompressPath();
                mPicList.add(compressPath);
                Log.e("MMMMM","被压缩后的图片路径"+ToolUtils.listToString(mPicList));
                mGridViewAddImgAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 上传图片使用线程体实现
     */
    private void upLoadPhoto(){

        // Clears URLs from any earlier upload, so the count check below only sees this upload's
        // results.
        UpLoadActivity.clearBackUrls();
        GloableConstant.getInstance().startProgressDialog(BarterReleaseEvaluationActivity.this);
        // The upload gets a copy of mPicList, so later edits to the grid's list do not change what
        // is being sent.
        UpLoadActivity.ossUpLoad(new ArrayList<>(mPicList),MyApplication.getOss());
        Log.e("OP", UpLoadActivity.getBackUrls().size()+"");
        // Polls until the URL count matches the number of chosen images. It then stops itself and
        // signals mHandler once, which hands the post off to the main thread.
        if (task != null) {
            // Only one poller runs at a time; a repeated submit stops the earlier one.
            task.stop();
        }
        task = new MyTimeTask(1000,new TimerTask() {
            @Override
            public void run() {
                if(UpLoadActivity.getBackUrls() != null && UpLoadActivity.getBackUrls().size() == mPicList.size()){
                    // cancel() is TimerTask's own cancel, so this task does not run again after a
                    // match.
                    cancel();
                    mHandler.sendEmptyMessage(TIMER);
                }else {
                    // Fallback check: mPicReturnList holds URLs the handler saved on an earlier
                    // submission, so a matching count there also ends the wait.
                    if (mPicReturnList!=null&&mPicReturnList.size() == mPicList.size()){
                        cancel();
                        mHandler.sendEmptyMessage(TIMER);
                    }
                }
            }
        });
        task.start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results need RESULT_OK; the preview screen's result code 11 is checked separately
        // below.
        if (resultCode == RESULT_OK){
            if (requestCode == PictureConfig.CHOOSE_REQUEST){//从图片选择器返回
                List<LocalMedia> mList = PictureSelector.obtainMultipleResult(data);
                refreshAdapter(mList);
            }
        }
        if (requestCode == 10 && resultCode == 11){//从预览页返回
            // The preview's list replaces mPicList entirely, so removals made there are applied
            // here too.
            ArrayList<String> list = data.getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(list);
            mGridViewAddImgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 定时器Handler
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Prefers the freshly returned URLs and keeps them in mPicReturnList. When the static
            // list is empty, it falls back to that saved list; with neither, nothing is posted.
            if (msg.what == TIMER) {
                if (UpLoadActivity.getBackUrls() != null && UpLoadActivity.getBackUrls().size() > 0) {
                    mPicReturnList = UpLoadActivity.getBackUrls();
                    Log.e("MMMMM","在此执行定时操作"+ToolUtils.listToString(mPicReturnList));
                    releaseEvaluate(ToolUtils.listToString(mPicReturnList));
                } else if (mPicReturnList!=null&&mPicReturnList.size() > 0) {
                    releaseEvaluate(ToolUtils.listToString(mPicReturnList));
                }


            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the poller started by the last upload, if there is one.
        if (task != null) {
            task.stop();
        }
    }

    /**
     * 发表评论
     */
    private void releaseEvaluate(String photoUrls) {
        Map<String, String> map = new HashMap<>();

        map.put("goodsId",mGoodId);
        // The user id comes from shared preferences; the five scores below are sent as whole
        // numbers.
        map.put("userId",Sphelper.getString(BarterReleaseEvaluationActivity.this,"userId","user_id"));
        map.put("photo",photoUrls);
        map.put("orderId",mRecordId);
        map.put("serviceScore",String.valueOf((int) serviceScore));
        map.put("descScore",String.valueOf((int) describeScore));
        map.put("qualityScore",String.valueOf((int) qualiticsScore));
        map.put("packageScore",String.valueOf((int) logisticsScore));
        map.put("desireScore",String.valueOf((int) buy_barScore));
        map.put("content",mevaluateContent.getText().toString());
        // A progress dialog is shown for the request, and every response path, success or not,
        // stops it.
        GloableConstant.getInstance().startProgressDialog(BarterReleaseEvaluationActivity.this);
        OkHttpUtils.getInstance().post(BarterReleaseEvaluationActivity.this, Url.YIJIAADDEVALUATE, map, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                GloableConstant.getInstance().stopProgressDialog();
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                // Only code "1" finishes the screen; any other code keeps the form open so it can
                // be sent again.
                if (response.getCode().equals("1")) {
                    GloableConstant.getInstance().stopProgressDialog();
                    ToastUtil.showShortToast("评论成功");
                    BarterReleaseEvaluationActivity.this.finish();
                } else {
                    GloableConstant.getInstance().stopProgressDialog();
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        }
        );
    }

}
