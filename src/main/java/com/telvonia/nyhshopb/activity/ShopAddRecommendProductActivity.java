package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.luck.picture.lib.PictureSelector;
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
 * 添加商品：type "0" 来自商品管理（普通商品），"1" 来自店铺激活（推荐商品，发布后接着看推荐列表），
 * "2" 来自推荐列表（推荐商品）。图片（最多 3 张）先上传，再提交商品。
 */
public class ShopAddRecommendProductActivity extends BaseActivity {
    EditText mProductName;
    EditText mRetailPrice;
    EditText mPerferentialPrice;
    EditText mDescribe;
    MScrollerGridView mAddImages;
    private SelectPicGridViewAdapter mGridViewAddImgAdapter;
    private ArrayList<String> mPicList = new ArrayList<>();
    private String mShopId = "";
    private String mType = "";
    private MyTimeTask task;
    private final static int TIMER = 999;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_add_recommend_product_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("商品发布");
        if (getIntent().getExtras().get("shopId") != null) {
            mShopId = (String) getIntent().getExtras().get("shopId");
        }
        if (getIntent().getExtras().get("type") != null) {
            mType = (String) getIntent().getExtras().get("type");
        }
        mGridViewAddImgAdapter = new SelectPicGridViewAdapter(this, mPicList);
        mAddImages.setAdapter(mGridViewAddImgAdapter);
        mAddImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 最后一格是“添加”，满 3 张后它也是图片
                if (position == parent.getChildCount() - 1 && mPicList.size() < 3) {
                    PictureSelectorConfig.initMultiConfig(ShopAddRecommendProductActivity.this, 3 - mPicList.size());
                } else {
                    Intent intent = new Intent(ShopAddRecommendProductActivity.this, PlusImageActivity.class);
                    intent.putStringArrayListExtra("img_list", mPicList);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, 10);
                }
            }
        });
    }

    public void onClick() {
        if (mProductName.getText().toString().equals("")) {
            ToastUtil.showShortToast("商品名称不能为空");
        } else if (mRetailPrice.getText().toString().equals("")) {
            ToastUtil.showShortToast("零售价不能为空");
        } else if (mPerferentialPrice.getText().toString().equals("")) {
            ToastUtil.showShortToast("优惠价格不能为空");
        } else if (mDescribe.getText().toString().equals("")) {
            ToastUtil.showShortToast("商品描述不能为空");
        } else if (mPicList.size() > 0) {
            upLoadPhoto();
        } else {
            ToastUtil.showShortToast("请上传商品图片");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 188) {
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                if (media.isCompressed()) {
                    mPicList.add(media.getCompressPath());
                }
            }
            mGridViewAddImgAdapter.notifyDataSetChanged();
        }
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> imgList = data.getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(imgList);
            mGridViewAddImgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 上传图片（上传会清空传入的列表，所以传一份拷贝），每秒查一次，全部返回后提交
     */
    private void upLoadPhoto() {
        GloableConstant.getInstance().startProgressDialog(this);
        UpLoadActivity.clearBackUrls();
        UpLoadActivity.ossUpLoad(new ArrayList<>(mPicList), MyApplication.getOss());
        task = new MyTimeTask(1000, new TimerTask() {
            @Override
            public void run() {
                if (UpLoadActivity.getBackUrls().size() == mPicList.size()) {
                    task.stop();
                    mHandler.sendEmptyMessage(TIMER);
                }
            }
        });
        task.start();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TIMER) {
                addProduct(new ArrayList<>(UpLoadActivity.getBackUrls()));
            }
        }
    };

    private void addProduct(List<String> urls) {
        Map<String, String> map = new HashMap<>();
        map.put("shopId", mShopId);
        map.put("name", mProductName.getText().toString());
        map.put("retailPrice", mRetailPrice.getText().toString());
        map.put("preferentialPrice", mPerferentialPrice.getText().toString());
        map.put("mainPhoto", urls.get(0));
        map.put("pictures", ToolUtils.listToString(urls));
        map.put("details", ToolUtils.listToString(urls));
        map.put("particulars", mDescribe.getText().toString());
        map.put("isRed", mType.equals("0") ? "0" : "1");
        OkHttpUtils.getInstance().post(this, Url.ADDPRODUCT, map, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                GloableConstant.getInstance().stopProgressDialog();
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                GloableConstant.getInstance().stopProgressDialog();
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("发布成功");
                    if (mType.equals("1")) {
                        Intent intent = new Intent();
                        intent.putExtra("shopId", mShopId);
                        intent.putExtra("type", "1");
                        intent.setClass(ShopAddRecommendProductActivity.this, ShopRecommendListActivity.class);
                        startActivity(intent);
                    }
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
        if (task != null) {
            task.stop();
        }
    }
}
