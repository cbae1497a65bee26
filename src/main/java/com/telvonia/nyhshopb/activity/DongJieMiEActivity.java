/*
 * Shows the current user's frozen-amount detail records in a list. onCreate sets the layout,
 * creates a NoHttp request queue, colours the status bar and registers the activity with
 * MyApplication, then initView binds the views and getStore queues the detail request under what
 * code 1. The shared responseListener routes answers by that code, parses a successful one with
 * Gson into FeeDetailBean and hands its page list to a FeeDetailAdapter. onDestroy cancels and
 * stops the queue.
 */
package com.telvonia.nyhshopb.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.adapter.FeeDetailAdapter;
import com.telvonia.nyhshopb.base.MyApplication;
import com.telvonia.nyhshopb.bean.FeeDetailBean;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.StatusBarCompat;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 冻结米额界面
 */
public class DongJieMiEActivity extends AppCompatActivity implements View.OnClickListener {
    /*************************控件start*******************************/
    private RequestQueue mQueue;
    /**
     * Request most recently built by getStore; its answer reaches responseListener through the
     * queue, not through this field.
     */
    private Request<JSONObject> request;
    private LinearLayout mIvBack;
    private TextView mTvTitle;
    private ListView mLvFeeDetails;
    /*************************控件end*******************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dongjie_mie);
        //初始化Nohttp请求队列
        mQueue = NoHttp.newRequestQueue();
        //实现状态栏文字颜色的亮白
        StatusBarCompat.compat(this, 0xFFFFFFFF);
        //状态栏的亮白
        StatusBarCompat.setStatusBar(0xFFFFFFFF, this);
        // Adds this screen to the activity list kept by MyApplication.
        MyApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        mIvBack = (LinearLayout) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mLvFeeDetails = (ListView) findViewById(R.id.lv_fee_details);
        getStore();

    }

    /**
     * Builds a POST request expecting a JSON object, carrying the saved token in the JWTToken
     * header and the saved userId, and queues it with what 1 so responseListener handles its
     * answer in case 1.
     */
    private void getStore() {
        // 创建请求对象
        request = NoHttp.createJsonObjectRequest(Url.USERFREEZEDETAIL, RequestMethod.POST);
        // 添加请求头和参数
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("userId", Sphelper.getString(this, "userId", "user_id"));
        // 添加到请求队列
        mQueue.add(1, request, responseListener);
    }

    /******************************响应监听**********************************/
    OnResponseListener<JSONObject> responseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            Log.e("登录请求数据44444", String.valueOf(what));
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            Gson gson = new Gson();
            switch (what) {
                case 1:
                    Log.e("登录请求数据44444", String.valueOf(response));
                    try {
                        if (response.get().getInt("code") == 1) {
                            FeeDetailBean feeDetailBean = gson.fromJson(response.get().toString(), FeeDetailBean.class);
                            List<FeeDetailBean.PageBean.ListBean> list = feeDetailBean.getPage().getList();

                            FeeDetailAdapter adapter = new FeeDetailAdapter(DongJieMiEActivity.this, list);

                            mLvFeeDetails.setAdapter(adapter);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Requests queued with what 2 only report the server's message, and only when code
                // is not 1.
                case 2: {
                    Log.e("登录请求数据44444", String.valueOf(response));
                    try {
                        if (response.get().getInt("code") != 1) {
                            ToastUtil.showShortToast(response.get().getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            ToastUtil.showShortToast("加载失败，请检查网络");
        }

        @Override
        public void onFinish(int what) {

        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Cancels every pending request and stops the queue that onCreate created; each screen creates
     * its own queue, so it is shut down before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        mQueue.cancelAll();
        mQueue.stop();
        super.onDestroy();
    }
}
