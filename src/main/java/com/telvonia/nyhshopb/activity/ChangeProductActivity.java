/*
 * Loads an existing product into an edit form, lets the user change its fields and up to three
 * pictures, uploads the pictures and posts the changed product. productDetail fills the fields and
 * mPicList, then builds the picture grid. Grid taps open either a viewer, which may return a
 * reduced list, or the picture picker, whose compressed results are appended. On confirm,
 * upLoadPhoto starts the upload through UpLoadActivity's shared URL list and polls with a
 * MyTimeTask. The poll hands over through mHandler, which calls changeProduct with the returned
 * URLs.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ProductDetailResponse;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.adapter.SelectPicGridViewAdapter;
import com.telvonia.nyhshopb.base.BaseActivity;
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

public class ChangeProductActivity extends BaseActivity {
    EditText mProductName;
    EditText mRetailPrice;
    EditText mPerferentialPrice;
    EditText mDescribe;
    MScrollerGridView mAddImages;
    TextView mChange;
    private SelectPicGridViewAdapter mGridViewAddImgAdapter;
    /**
     * Holds the picture strings shown in the grid: those parsed from the product's pictures field
     * plus the compressed paths of newly picked images. The adapter is built on this same list, so
     * it is changed in place and followed by notifyDataSetChanged.
     */
    private ArrayList<String> mPicList = new ArrayList<>();//本地图片集合
    /**
     * URLs sent to the server; the first one becomes mainPhoto. The list keeps its value after a
     * submit, and the poll and the handler use it as a fallback.
     */
    protected List<String> mPicReturnList = new ArrayList<>();//返回的图片集合
    private String mProductId = "";
    private String mShopId = "";
    /**
     * Copied from the detail response and sent back unchanged in changeProduct.
     */
    private String mIsRed = "";

    @Override
    protected int getLayoutId() {
        return R.layout.shop_add_recommend_product_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("商品修改");
        mChange.setText("确认修改");
        // getExtras() is used directly, so the starting intent must carry extras; a missing key
        // leaves the empty default.
        if (getIntent().getExtras().get("productId") != null) {
            mProductId = (String) getIntent().getExtras().get("productId");
        }
        if (getIntent().getExtras().get("shopId") != null) {
            mShopId = (String) getIntent().getExtras().get("shopId");
        }

        // The grid gets its adapter and click listener only inside the detail success callback.
        // Until the detail call succeeds, the picker and the viewer cannot be opened and
        // mGridViewAddImgAdapter is null.
        productDetail();
    }

    public void onClick() {
        // Fields are checked in form order and only the first empty one is reported. Prices are
        // not parsed here, so any non-empty text is sent.
        if (mProductName.getText().toString().equals("")) {
            ToastUtil.showShortToast("商品名称不能为空");
        } else if (mRetailPrice.getText().toString().equals("")) {
            ToastUtil.showShortToast("零售价不能为空");
        } else if (mPerferentialPrice.getText().toString().equals("")) {
            ToastUtil.showShortToast("优惠价格不能为空");
        } else if (mDescribe.getText().toString().equals("")) {
            ToastUtil.showShortToast("商品描述不能为空");
        } else if (mPicList.size() > 0 && mPicList.size() > 0) {
            upLoadPhoto();
        } else {
            ToastUtil.showShortToast("请上传商品图片");
        }

    }

    /**
     * 初始化gradview
     */
    protected void initGridview() {
        mGridViewAddImgAdapter = new SelectPicGridViewAdapter(this, mPicList);
        mAddImages.setAdapter(mGridViewAddImgAdapter);
        mAddImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last child is treated as the add cell unless three pictures are already
                // shown; in that case it is a picture and opens the viewer.
                if (position == parent.getChildCount() - 1) {
                    if (mPicList.size() == 3) {

                        viewPluImg(position);
                    } else {//选择相册
                        // The limit keeps the total at three: with 1 picture the picker allows 2
                        // more, and with 2 it allows 1.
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
        Intent intent = new Intent(this, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        // Request code 10 pairs with result code 11 in onActivityResult, where the returned list
        // replaces mPicList.
        startActivityForResult(intent, 10);
    }

    /**
     * 选择图片
     */
    private void selectPic(int max) {
        //配置图片选择器
        PictureSelectorConfig.initMultiConfig(this, max);
    }

    /**
     * 刷新图片list
     *
     * @param selectList
     */
    private void refreshAdapter(List<LocalMedia> selectList) {
        for (LocalMedia localMedia : selectList) {
            // Only items the picker compressed are added, using their compressed path;
            // uncompressed items are dropped without notice.
            if (localMedia.isCompressed()) {
                String picPath = localMedia.getCompressPath();
                mPicList.add(picPath);
                Log.e("MMMMM", ToolUtils.listToString(mPicList));
                mGridViewAddImgAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 上传图片
     */
    protected void upLoadPhoto() {
        Log.e("uiuiui", ToolUtils.listToString(mPicList));
        // The shared back-URL list is cleared before the new upload, so the size check in the poll
        // counts only this upload's URLs.
        UpLoadActivity.clearBackUrls();
        // A new list is passed, so later edits to mPicList do not change the list handed to the
        // upload.
        UpLoadActivity.ossUpLoad(new ArrayList<>(mPicList), MyApplication.getOss());
        Log.e("OPsize", UpLoadActivity.getBackUrls().size() + "");
        Log.e("PIcList", mPicList.size() + "");
        // Polls with period 1000 until every picture has a URL. For example, 3 local pictures wait
        // for 3 returned URLs. The task stops itself when it hands over, so the change is sent once.
        if (task != null) {
            task.stop();
        }
        task = new MyTimeTask(1000, new TimerTask() {
            @Override
            public void run() {
                Log.e("getBackUrls", UpLoadActivity.getBackUrls().size() + "");
                Log.e("PIcListsize", mPicList.size() + "");
                // Example: 3 pictures and 3 returned URLs end the poll at once; with 2 of 3 URLs
                // returned it keeps polling.
                if (UpLoadActivity.getBackUrls() != null && UpLoadActivity.getBackUrls().size() == mPicList.size()) {
                    cancel();
                    // The submit goes through mHandler, so it runs on the thread that created the
                    // handler, the main thread, where changeProduct reads the views.
                    mHandler.sendEmptyMessage(TIMER);
                    Log.e("uiuiu", "zoulemeiyou");
                } else if (mPicReturnList != null && mPicReturnList.size() == mPicList.size()) {
                    cancel();
                    mHandler.sendEmptyMessage(TIMER);
                    Log.e("uiuiu", "zouleme");
                }
            }
        });
        task.start();
    }

    private MyTimeTask task;
    /**
     * Created with the no-argument constructor during activity construction, so it is bound to the
     * main thread's looper and handles TIMER there.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TIMER) {
                // Fresh upload URLs take priority, and a non-empty earlier mPicReturnList is
                // reused otherwise. If both are empty, nothing is sent.
                if (UpLoadActivity.getBackUrls() != null && UpLoadActivity.getBackUrls().size() > 0) {
                    mPicReturnList = UpLoadActivity.getBackUrls();
                    Log.e("MMMMMmPicReturnList", ToolUtils.listToString(mPicReturnList));
                    changeProduct();
                } else {
                    if (mPicReturnList != null && mPicReturnList.size() > 0) {
                        changeProduct();
                    }
                }
            }
        }
    };
    /**
     * Message code shared by the poll task and mHandler; its value only has to match between them.
     */
    private final static int TIMER = 999;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 图片、视频、音频选择结果回调
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                refreshAdapter(selectList);
            }
        }
        // Checked apart from RESULT_OK because the viewer returns the custom result code 11 with
        // the edited list, for example after pictures were deleted.
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> imgList = data.getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(imgList);
            mGridViewAddImgAdapter.notifyDataSetChanged();
            Log.e("PIcListdelet", mPicList.size() + "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the poll keeps it from posting TIMER after the activity is destroyed.
        if (task != null) {
            task.stop();
        }
    }

    /**
     * 更改商品
     */
    protected void changeProduct() {
        Map<String, String> map = new HashMap<>();
        map.put("id", mProductId);
        map.put("name", mProductName.getText().toString());
        map.put("retailPrice", mRetailPrice.getText().toString());
        map.put("preferentialPrice", mPerferentialPrice.getText().toString());
        // mHandler calls this method only when the list is non-empty, so index 0 exists.
        map.put("mainPhoto", mPicReturnList.get(0));
        // The pictures and details parameters carry the same joined URL list.
        map.put("pictures", ToolUtils.listToString(mPicReturnList));
        map.put("isRed", mIsRed);
        map.put("details", ToolUtils.listToString(mPicReturnList));
        map.put("particulars", mDescribe.getText().toString());
        Log.e("change", map.toString());
        OkHttpUtils.getInstance().post(this, Url.CHANGEPRODUCT, map, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The poll is stopped on both outcomes, so no further submit follows this reply.
                if (task != null) {
                    task.stop();
                }
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                if (task != null) {
                    task.stop();
                }
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("修改成功");
                    finish();
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

    /**
     * 商品详情
     */
    private void productDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", mProductId);
        OkHttpUtils.getInstance().post(this, Url.PRODUCTDETAIL, map, new GsonResponseHandler<ProductDetailResponse>() {
            @Override
            public void onSuccess(int statusCode, ProductDetailResponse response) {
                if (response.getCode().equals("1")) {
                    mProductName.setText(response.getData().getName());
                    mRetailPrice.setText(response.getData().getRetailPrice());
                    mPerferentialPrice.setText(response.getData().getPreferentialPrice());
                    mDescribe.setText(response.getData().getParticulars());
                    // Server pictures are appended to mPicList, so they appear in the grid and are
                    // included in the next upload alongside new picks.
                    mPicList.addAll(ToolUtils.stringToList(response.getData().getPictures()));
                    mIsRed = response.getData().getIsRed();
                    initGridview();

                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }
        });
    }


}
