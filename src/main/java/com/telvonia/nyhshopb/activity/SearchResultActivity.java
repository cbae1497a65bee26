/*
 * Shows product search results for a name, optionally limited to a category passed in the
 * launching intent. initView reads the intent extras into mSearchName and categoryId and runs the
 * first search at once. Later searches come from onClick on the search button. searchBarterProduct
 * posts the query and, on success, either fills the RecyclerView with a fresh adapter or swaps it
 * for the no-product layout. The view fields are assigned by SearchResultActivity_ViewBinding
 * rather than here.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.SearchBarterProductResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.Map;

public class SearchResultActivity extends BaseActivity {
    TextView mSearch;//搜索
    EditText mSearchEdit;//搜索框
    RecyclerView mRecyclerView;
    LinearLayout mNoProductLy;
    LinearLayout mSearchProductLy;
    TextView toolbarSubmenu;//toolbar的提交按钮
    /**
     * Defaults to an empty string, so the first search sends an empty name when the intent carries
     * no search_name extra.
     */
    private String mSearchName = "";//搜索的名字
    /**
     * Empty means no category filter; searchBarterProduct adds categoryId to the request only when
     * this is non-empty.
     */
    private String categoryId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.search_result_activity;
    }

    @Override
    protected void initView() {
        // On notched screens with a positive status bar height, the search bar gets new layout
        // params with a 5dp top margin, converted to pixels by dip2px.
        if (ToolUtils.hasNotchScreen(this) && ToolUtils.getStatusBarHeight(this) > 0) {  // 判断是否是刘海手机
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mLayoutParams.setMargins(0, ToolUtils.dip2px(this, 5), 0, 0);
            mSearchProductLy.setLayoutParams(mLayoutParams);
        }
        // getExtras() is dereferenced directly, so the activity must be started with an extras
        // bundle; each key inside it is optional.
        if (getIntent().getExtras().get("goodsCategoryId") != null) {
            categoryId = (String) getIntent().getExtras().get("goodsCategoryId");
        }
        if (getIntent().getExtras().get("search_name") != null) {
            mSearchName = (String) getIntent().getExtras().get("search_name");
            mSearchEdit.setText(mSearchName);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The initial search runs with whatever name came from the intent and skips the empty-text
        // check that onClick applies.
        searchBarterProduct(mSearchName);

    }
    //隐藏键盘
    public void hideKeyboard(View v) {
        // Hides the soft keyboard for the window that holds v; the input method manager matches it
        // by v's window token, so v must be attached.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    //点击事件的处理
    public void onClick(View v) {
        // The view binding forwards clicks from the back, search and search-edit views here; only
        // back and search have cases, so a search-edit click does nothing.
        switch (v.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.search://搜索
                // The field's current text is searched, not mSearchName; an empty field shows a
                // toast and sends no request.
                if (!TextUtils.isEmpty(mSearchEdit.getText().toString())) {
                    searchBarterProduct(mSearchEdit.getText().toString());
                } else {
                    ToastUtil.showShortToast("搜索内容不能为空");
                }

                break;
        }
    }

    /**
     * 搜索商品
     */
    private void searchBarterProduct(String name) {
        // Worked case: with categoryId empty and name "tea", the form holds only name=tea and the
        // userId.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(categoryId)) {
            params.put("categoryId", categoryId);//分类id
        }
        params.put("name", name);//商品名称
        params.put("userId", Sphelper.getString(SearchResultActivity.this, "userId", "user_id"));//用户ID

        OkHttpUtils.getInstance().post(SearchResultActivity.this, Url.SEARCHPRODUCT, params, new GsonResponseHandler<SearchBarterProductResponse>() {
            @Override
            public void onSuccess(int statusCode, SearchBarterProductResponse response) {
                 Log.e("TAG","搜索商品-->" + response.toString());
                // Only code "1" counts as success; any other code shows the server's message and
                // leaves the current list or empty view as it was.
                if (response.getCode().equals("1")) {
                    // A null or empty list counts as no results and switches to mNoProductLy.
                    if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                        mNoProductLy.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        // A new adapter is built on every successful search and replaces the
                        // previous one together with its rows.
                        mRecyclerView.setAdapter(new CommonAdapter<SearchBarterProductResponse.DataBean.ListBean>(SearchResultActivity.this, R.layout.item_topic_product_layout, response.getData().getList()) {
                            @Override
                            protected void convert(ViewHolder holder, final SearchBarterProductResponse.DataBean.ListBean model, int position) {
                                holder.setText(R.id.title, model.getName());
                                String stringMoney = model.getMarketingCurrency();
                                // The price string must parse as an integer. -1 marks a negotiable
                                // price, shown as 面议 with the currency icon hidden, while any
                                // other value, such as "200", is shown as is with the icon
                                // visible.
                                if (Integer.parseInt(stringMoney) == -1){
                                    holder.setText(R.id.price, "面议");
                                    holder.setVisible(R.id.iv_mi,false);

                                }else {
                                    holder.setText(R.id.price, stringMoney);
                                    holder.setVisible(R.id.iv_mi,true);

                                }

                holder.setText(R.id.subtitle, model.getDetails());
                holder.setText(R.id.score, String.valueOf(model.getTotalScore()) + "分");
                holder.setText(R.id.evaluate_num, String.valueOf(model.getEvaCount()) + "人点评");
                // Stock is compared as a string: exactly "0" shows the mask over the cover, and
                // any other value hides it.
                if (model.getStock().equals("0")){
                    holder.setVisible(R.id.iv_photo_mask,true);
                }else {
                    holder.setVisible(R.id.iv_photo_mask,false);
                }
                // Photo paths that already contain Url.HTTP load as they are; others are prefixed
                // with Url.BASEIMAGE, so "a.jpg" loads from Url.BASEIMAGE + "a.jpg".
                if (model.getMainPhoto().contains(Url.HTTP)) {
                    Glide.with(SearchResultActivity.this).load(model.getMainPhoto()).into((ImageView) holder.getView(R.id.cover));
                } else {
                    Glide.with(SearchResultActivity.this).load(Url.BASEIMAGE + model.getMainPhoto()).into((ImageView) holder.getView(R.id.cover));
                }
                // Tapping the row opens BarterProductDetailActivity with this item's id as the
                // productId extra; model is final so the listener can capture it.
                holder.setOnClickListener(R.id.topic_product_ly, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("productId", model.getId());//商品id

                        intent.setClass(SearchResultActivity.this, BarterProductDetailActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });
                    } else {
                        ToastUtil.showShortToast("没有搜到相关内容！");
                        mNoProductLy.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }


    /**
     * Changes the whole window's alpha; the attributes must be written back with setAttributes for
     * the change to apply.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
