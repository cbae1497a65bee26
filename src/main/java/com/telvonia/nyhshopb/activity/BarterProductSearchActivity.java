/*
 * Shows a product search screen with two grids and a text box: hot search terms fetched through
 * OkHttpUtils, the user's past searches fetched through a NoHttp queue, and a box whose keyboard
 * search key or tv_sousuo button opens StoreSeachActivity. Every path into StoreSeachActivity
 * sends the term with latitude and longitude, and only the LocationUtil callback fills those in,
 * so a search is refused with a toast until a fix arrives. Both grids load in initView and again
 * in onResume, and the history grid loads only when a stored userId exists. Clearing history goes
 * through a confirm dialog, then a delete call, then a history reload. onDestroy stops the queue
 * and detaches the location callback.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.HotSearchResponse;
import com.telvonia.nyhshopb.Response.SearchHistoryResponse;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.fragment.BarterSureCancelDialogFragment;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.LocationUtil;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;
import com.telvonia.nyhshopb.widget.MScrollerGridView;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BarterProductSearchActivity extends BaseActivity {
    @BindView(R.id.hot_search)
    MScrollerGridView mHotSearch;
    @BindView(R.id.history_search)
    MScrollerGridView mHistorySearch;
    @BindView(R.id.history_search_ly)
    LinearLayout mHistorySearchLy;
    @BindView(R.id.search)
    TextView mSearch;
    @BindView(R.id.search_edit)
    EditText mSearchEdit;
    @BindView(R.id.search_product)
    LinearLayout mSearchProductLy;
    @BindView(R.id.ed_sousuo)
    EditText ed_sousuo;
    @BindView(R.id.tv_sousuo)
    TextView tv_sousuo;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    /**
     * Created in initView and shut down in onDestroy; it carries only the history request.
     */
    private RequestQueue mQueue;//新建一个请求队列
    /**
     * Replaced on every requesthistory call, so it holds only the latest history request.
     */
    private Request<JSONObject> request;
    /**
     * Built once with the activity, so every clear-history tap shows this same dialog instance and
     * resets its listener.
     */
    final BarterSureCancelDialogFragment dialogFragment = new BarterSureCancelDialogFragment(this, "您确定要清除历史记录吗？");
    private String userId;
    private List<SearchHistoryResponse.DataBean> mList = new ArrayList<>();
    /**
     * Both stay 0 until the location callback succeeds; each search path treats either one being
     * exactly 0 as no fix yet and blocks navigation.
     */
    private double latitude;
    private double longitude;

    @Override
    protected void initView() {
        // Location starts first and reports later through callback, so the coordinates may still
        // be 0 when the lists below load.
        setLocation();
        // An empty userId means no history request is made, here or in onResume.
        userId = Sphelper.getString(this, "userId", "user_id");
        mQueue = NoHttp.newRequestQueue();//新建请求队列
        // Only on a notched screen with a status bar height above 0 does the search row get
        // full-width, wrap-height params with a 5dp top margin; other devices keep the layout's
        // own params.
        if (ToolUtils.hasNotchScreen(this) && ToolUtils.getStatusBarHeight(this) > 0) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT
                    , LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, ToolUtils.dip2px(this, 5), 0, 0);
            mSearchProductLy.setLayoutParams(lp);
        }
        // Handles the keyboard's search key: it hides the keyboard, then applies the same checks
        // as the tv_sousuo button. Returning true consumes only the search action; other actions
        // return false so default handling runs.
        ed_sousuo.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(ed_sousuo);
                // Emptiness is checked on the trimmed text, but the untrimmed text is sent as
                // search_name, so " shoes " passes and goes out with its spaces.
                if (!TextUtils.isEmpty(ed_sousuo.getText().toString().trim())) {
                    if (latitude != 0 && longitude != 0) {
                        //进入搜索结果页面
                        Intent intent = new Intent();
                        intent.setClass(this, StoreSeachActivity.class);
                        intent.putExtra("search_name", ed_sousuo.getText().toString());
                        intent.putExtra("latitude", latitude);
                        intent.putExtra("longitude", longitude);
                        startActivity(intent);
                        // Finishing here means pressing back on the results screen skips this
                        // search screen.
                        finish();
                    } else {
                        ToastUtil.showShortToast("等待定位结果");
                    }
                } else {
                    ToastUtil.showShortToast("请输入搜索内容");
                }
                return true;
            }
            return false;
        });
        mSearch.setVisibility(View.VISIBLE);
        requestHot();
        if (!TextUtils.isEmpty(userId)) {
            requesthistory();
        }
    }

    /**
     * Asks the input method service to hide the soft keyboard tied to the given view's window;
     * flag 0 sets no extra hide conditions.
     */
    public void hideKeyboard(View view) {//隐藏键盘
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads both grids each time the screen returns to the front, so they show the server's
        // current lists.
        requestHot();
        if (!TextUtils.isEmpty(userId)) {
            requesthistory();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_search_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Each of these five views is wired by the generated binding with a debouncing listener that
     * forwards here.
     */
    @OnClick({R.id.search, R.id.back, R.id.delete_lately_search, R.id.iv_back, R.id.tv_sousuo
    })
    public void onClick(View view) {
        switch (view.getId()) {
            // Both back views only finish the activity.
            case R.id.back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sousuo:
                if (!TextUtils.isEmpty(ed_sousuo.getText().toString().trim())) {
                    if (latitude != 0 && longitude != 0) {
                        //进入搜索结果页面
                        Intent intent = new Intent();
                        intent.setClass(this, StoreSeachActivity.class);
                        intent.putExtra("search_name", ed_sousuo.getText().toString());
                        intent.putExtra("latitude", latitude);
                        intent.putExtra("longitude", longitude);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.showShortToast("等待定位结果");
                    }
                } else {
                    ToastUtil.showShortToast("请输入搜索内容");
                }
                break;
            case R.id.delete_lately_search:
                // The dialog is made non-cancelable so only its two buttons close it. The listener
                // is set after show and replaces any earlier one.
                dialogFragment.show(getSupportFragmentManager(), "sure_cancel");
                dialogFragment.setCancelable(false);
                dialogFragment.setOnDialogClickListener(new BarterSureCancelDialogFragment.OnDialogClickListener() {
                    @Override
                    public void onSureClickListener() {
                        //点击清空  请求接口
                        clearHistorySearch();
                        // This reload is sent right after the delete request, without waiting for
                        // it; clearHistorySearch reloads again once the delete succeeds.
                        if (!TextUtils.isEmpty(userId)) {
                            requesthistory();
                        }
                    }

                    @Override
                    public void onCancelClickListener() {
                        dialogFragment.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 热门搜索
     */
    private void requestHot() {
        // The hot list takes no parameters, so an empty map is posted.
        Map<String, String> params = new HashMap<>();
        OkHttpUtils.getInstance().post(this, Url.HOTSEARCH, params, new GsonResponseHandler<HotSearchResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {

            }

            @Override
            public void onSuccess(int statusCode, HotSearchResponse response) {
                // Only code "1" with a non-empty page list replaces the adapter; any other result
                // keeps the previous grid.
                if (response.getCode().equals("1")) {
                    if (response.getPage() != null && response.getPage().size() > 0) {
                        mHotSearch.setAdapter(new CommonAdapter<HotSearchResponse.PageBean>(BarterProductSearchActivity.this,
                                R.layout.item_product_search_gridview, response.getPage()) {
                            @Override
                            protected void convert(ViewHolder viewHolder, final HotSearchResponse.PageBean item, int position) {
                                viewHolder.setText(R.id.item_search, item.getName());
                                viewHolder.setOnClickListener(R.id.item_search, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //传去搜索结果页 全市 name latude longtitude
                                        if (latitude != 0 && longitude != 0) {
                                            Intent intent = new Intent();
                                            intent.putExtra("search_name", item.getName());
                                            intent.putExtra("latitude", latitude);
                                            intent.putExtra("longitude", longitude);
                                            intent.setClass(BarterProductSearchActivity.this, StoreSeachActivity.class);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            ToastUtil.showShortToast("等待定位结果");
                                        }
                                    }
                                });
                            }
                        });
                    }

                }
            }
        });
    }

    private void requesthistory() {
        // A fresh request is built on each call, with the saved token as the JWTToken header and
        // the saved userId as a form field.
        request = NoHttp.createJsonObjectRequest(Url.SEARCHHISTORY, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("userId", Sphelper.getString(this, "userId", "user_id"));
        // What-code 1 tags this request for the listener and is the same on every call.
        mQueue.add(1, request, new OnResponseListener<JSONObject>() {
            // One Gson per listener maps the whole JSON body onto SearchHistoryResponse.
            Gson gson = new Gson();

            @Override
            public void onStart(int what) {}

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                try {
                    // The code is read with getInt, so a missing or non-numeric code throws a
                    // JSONException that is caught below. A code other than 1 leaves the grid as
                    // it was.
                    if (response.get().getInt("code") == 1) {
                        SearchHistoryResponse searchHistoryResponse = gson.fromJson(response.get().toString(), SearchHistoryResponse.class);
                        // A missing or empty data list hides the grid; otherwise the grid is shown
                        // and its adapter rebuilt from scratch.
                        if (null != searchHistoryResponse.getData() && searchHistoryResponse.getData().size() > 0) {
                            mHistorySearch.setVisibility(View.VISIBLE);
                            mHistorySearch.setAdapter(new CommonAdapter<SearchHistoryResponse.DataBean>(BarterProductSearchActivity.this, R.layout.item_product_search_gridview, searchHistoryResponse.getData()) {
                                @Override
                                protected void convert(ViewHolder viewHolder, final SearchHistoryResponse.DataBean item, int position) {
                                    viewHolder.setText(R.id.item_search, item.getName());
                                    viewHolder.setOnClickListener(R.id.item_search, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //传去搜索结果页 全市 name latude longtitude
                                            if (latitude != 0 && longitude != 0) {
                                                Intent intent = new Intent();
                                                intent.putExtra("search_name", item.getName());
                                                intent.putExtra("latitude", latitude);
                                                intent.putExtra("longitude", longitude);
                                                intent.setClass(BarterProductSearchActivity.this, StoreSeachActivity.class);
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                ToastUtil.showShortToast("等待定位结果");
                                            }
                                        }
                                    });
                                }
                            });
                        } else {
                            mHistorySearch.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * 清除历史搜索
     */
    private void clearHistorySearch() {
        // userId goes both as a form field and appended directly to the URL path.
        Map<String, String> params = new HashMap<>();
        params.put("userId", Sphelper.getString(this, "userId", "user_id"));
        OkHttpUtils.getInstance().post(this, Url.DELETESEARCHHISTORY + Sphelper.getString(this, "userId", "user_id"), params, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failure shows the handler's error text and leaves the dialog open.
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                // On code "1" the dialog closes, history reloads and a toast confirms; any other
                // code does nothing and leaves the dialog open.
                if (response.getCode().equals("1")) {
                    dialogFragment.dismiss();
                    if (!TextUtils.isEmpty(userId)) {
                        requesthistory();
                    }
                    ToastUtil.showShortToast("清空完毕");
                }
            }
        });
    }

    /**
     * Coordinates are written only on success. A failure shows a toast and keeps the last values,
     * which are 0 if no fix has come yet.
     */
    private LocationUtil.Callback callback = new LocationUtil.Callback() {
        @Override
        public void success(Address address) {
            longitude = address.getLongitude();
            latitude = address.getLatitude();
        }

        @Override
        public void fail(String msg) {
            Log.d("location", "fail: ");
            ToastUtil.showShortToast("定位失败");
        }
    };

    /**
     * 开启定位
     */
    public void setLocation() {
        // This same callback field is passed to removeCallBack in onDestroy, so it must stay the
        // one registered here.
        LocationUtil.getInstance().startLocation(callback);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mQueue is null only if initView never ran. Pending requests are cancelled before the
        // queue is stopped.
        if (mQueue != null) {
            mQueue.cancelAll();
            mQueue.stop();
        }
        // Detaching the callback stops a late fix from writing into this finished activity.
        LocationUtil.getInstance().removeCallBack(callback);
    }
}
