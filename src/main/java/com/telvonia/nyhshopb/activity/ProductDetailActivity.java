/*
 * Shows one product of a shop and lets the user edit or delete it. initView reads the title,
 * product id and shop id from the launching intent and wires the delete confirmation. Each
 * onResume then posts the id to the detail endpoint and fills the cover, name, prices,
 * description, picture count, a WebView page and a vertical image list from the reply. The picture
 * paths are kept in mPhoto so that tapping the count opens a picture browser. The toolbar menu
 * opens the edit screen with both ids, and the subtitle opens the dialog whose confirm button
 * posts the delete and closes this screen on success.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ProductDetailResponse;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.fragment.SureCancelDialogFragment;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.ServerAddress;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailActivity extends BaseActivity {

    TextView mSubmenu;
    RoundedImageView mCover;
    TextView mProductName;
    TextView mPreferentialPrice;
    TextView mRetailPrice;
    TextView mDescribe;
    TextView mPhotoNum;
    WebView mWebView;
    RecyclerView mDetailRecycler;
    //商品ID
    private String mProductId = "";
    /**
     * Read from the "shopId" extra and only forwarded to the edit screen; stays empty when the
     * extra is absent, as does mProductId.
     */
    private String mShopId = "";
    /**
     * Always the same ArrayList instance, since it is only cleared and refilled, so the cast to
     * ArrayList in onClick holds.
     */
    private List<String> mPhoto = new ArrayList<>();

    //删除商品对话框
    SureCancelDialogFragment dialog = new SureCancelDialogFragment(this,"确定要删除吗?");

    @Override
    protected void initView() {
        // The subtitle loses its text and shows a delete icon instead; its click opens the delete
        // confirmation in onClick.
        setSubTitle().setText("");
        setSubTitle().setBackground(ContextCompat.getDrawable(this, R.mipmap.del));
        setSubTitle().getLayoutParams();
        // Each extra is copied only when present, so a missing key keeps the empty-string default
        // rather than storing null.
        if (getIntent().getExtras().get("name") != null) {
            setToolbarTitle().setText((String) getIntent().getExtras().get("name"));
        }
        if (getIntent().getExtras().get("mProductId") != null) {
            mProductId = (String) getIntent().getExtras().get("mProductId");
        }
        if (getIntent().getExtras().get("shopId") != null) {
            mShopId = (String) getIntent().getExtras().get("shopId");
        }
        mSubmenu.setBackground(ContextCompat.getDrawable(this, R.mipmap.change_product));
        mSubmenu.getLayoutParams();
        // The listener is set once here; confirming first posts the delete and then closes the
        // dialog, while cancelling only closes it.
        dialog.setOnDialogClickListener(new SureCancelDialogFragment.OnDialogClickListener() {
            @Override
            public void onSureClickListener() {
                deleteProduct();
                dialog.dismiss();
            }

            @Override
            public void onCancelClickListener() {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume, not once in initView, means the screen shows fresh data after
        // returning from the edit screen.
        productDetail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_detial_activity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.photo_num:
                if (mPhoto != null && mPhoto.size() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(this, PictureBrowseActivity.class);
                    // The browser starts at the first picture; nothing opens while no picture
                    // paths have been loaded yet.
                    intent.putStringArrayListExtra("images", (ArrayList<String>) mPhoto);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
                break;
            // The edit screen gets the ids under "productId" and "shopId", not under the
            // "mProductId" key this screen reads.
            case R.id.toolbar_submenu:
                Intent submenu = new Intent();
                submenu.setClass(this, ChangeProductActivity.class);
                submenu.putExtra("productId", mProductId);
                submenu.putExtra("shopId", mShopId);
                startActivity(submenu);
                break;
            // Not cancelable, so the dialog closes only through its confirm or cancel button.
            case R.id.toolbar_subtitle:
                dialog.show(getSupportFragmentManager(),"sure_cancel");
                dialog.setCancelable(false);
                break;
        }

    }

    /**
     * 删除商品
     */
    private void deleteProduct() {
        Map<String, String> map = new HashMap<>();
        // The single product id is sent under the "ids" key.
        map.put("ids", mProductId);
        OkHttpUtils.getInstance().post(this, Url.DELETEPRODUCT, map, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                // Code "1" means the product was deleted, so this screen is closed. A failed
                // request changes nothing and shows its error message.
                if (response.getCode().equals("1")) {
                    finish();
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

    /**
     * 商品详情
     */
    private void productDetail() {
        // The current mProductId is posted under "goodsId"; before any extra is read it would be
        // the empty string.
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", mProductId);
        Log.e("map", map.toString());
        // The progress dialog is stopped in both callbacks, so it closes on success and on
        // failure.
        GloableConstant.getInstance().startProgressDialog(this);
        OkHttpUtils.getInstance().post(this, Url.PRODUCTDETAIL, map, new GsonResponseHandler<ProductDetailResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                GloableConstant.getInstance().stopProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, ProductDetailResponse response) {
                GloableConstant.getInstance().stopProgressDialog();
                // Code "1" marks success; any other code only shows the server message and leaves
                // the views as they were.
                if (response.getCode().equals("1")) {
                    // A path already holding Url.HTTP is loaded as given; any other path, such as
                    // "img/a.jpg", is loaded as Url.BASEIMAGE + "img/a.jpg".
                    if (response.getData().getMainPhoto().contains(Url.HTTP)) {
                        Glide.with(ProductDetailActivity.this).load(response.getData().getMainPhoto()).apply(GloableConstant.getInstance().getDefaultOption()).into(mCover);
                    } else {
                        Glide.with(ProductDetailActivity.this).load(Url.BASEIMAGE + response.getData().getMainPhoto()).apply(GloableConstant.getInstance().getDefaultOption()).into(mCover);
                    }
                    mProductName.setText(response.getData().getName());
                    mPreferentialPrice.setText(response.getData().getPreferentialPrice());
                    mRetailPrice.setText(response.getData().getRetailPrice());
                    mDescribe.setText(response.getData().getParticulars());
                    // The label is the picture count followed by a unit character, so three
                    // pictures give "3" plus that character.
                    mPhotoNum.setText(ToolUtils.stringToList(response.getData().getPictures()).size() + "张");
                    // The old paths are cleared before the new ones are added, so repeated resumes
                    // do not pile up duplicates.
                    mPhoto.clear();
                    mPhoto.addAll(ToolUtils.stringToList(response.getData().getPictures()));
                    /*******************************加载商品图文详情**********************************/
                    WebSettings settings = mWebView.getSettings();
                    settings.setJavaScriptEnabled(true);
                    settings.setAllowFileAccess(true);
                    settings.setBuiltInZoomControls(false);
                    //设置图片自适应手机屏幕
                    settings.setUseWideViewPort(true);
                    // Together with the wide viewport, this makes the page start zoomed out so its
                    // content fits the screen width.
                    settings.setLoadWithOverviewMode(true);
                    //加载商品详情顶部图文
                    if (response.getData().getDetails() != null && !response.getData().getDetails().equals("")) {
                        mWebView.loadUrl(response.getData().getDetails());
                    } else {
                        // Without a details URL, a fixed page passed through ServerAddress.map is
                        // shown instead.
                        mWebView.loadUrl(ServerAddress.map("https://mp.weixin.qq.com/s/MIevY2-Cq29TN0NnTJX4xg"));
                    }
                    // Returning true after loading the link keeps every followed link inside this
                    // WebView instead of handing it to another app.
                    mWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String request) {
                            view.loadUrl(request);//在原生的WebView中显示页面
                            return true;
                        }
                    });
                    /*******************************加载商品详情图片***********************************/
                    mDetailRecycler.setHasFixedSize(true);
                    // Nested scrolling is off and size is fixed, so the list lays out as a plain
                    // column of images.
                    mDetailRecycler.setNestedScrollingEnabled(false);
                    mDetailRecycler.setLayoutManager(new LinearLayoutManager(ProductDetailActivity.this));
                    // A new adapter is built on each successful load, holding one row per picture
                    // path, each loaded with Glide into that row's image view.
                    mDetailRecycler.setAdapter(new CommonAdapter<String>(ProductDetailActivity.this, R.layout.item_detail_image, ToolUtils.stringToList(response.getData().getPictures())) {
                        @Override
                        protected void convert(ViewHolder holder, String path, int position) {
                            Glide.with(ProductDetailActivity.this).applyDefaultRequestOptions(GloableConstant.getInstance().getDefaultOption()).load(path).into((ImageView) holder.getView(R.id.image));
                        }
                    });
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }
}
