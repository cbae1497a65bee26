/*
 * Shows a grid of recommended products fetched from the server and opens a product detail screen
 * when a cell is tapped. onCreate binds the annotated views, then initView wires three close
 * controls, creates a NoHttp request queue and posts one request tagged 1. The request carries the
 * stored token header and user id. The shared responseListener parses a successful reply into
 * FeiLei1Bean, keeps its list in listData and builds the grid adapter from it. The item click
 * handler reads that same list by position. onDestroy cancels outstanding requests and stops the
 * queue.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.adapter.TuiJianAdapter;
import com.telvonia.nyhshopb.bean.FeiLei1Bean;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.widget.GridViewForScrollView;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RenZhengActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView mIvBlack;
    private TextView mWancheng;
    private TextView mBackBut;
    @BindView(R.id.c_xh)
            LinearLayout cXh;
    @BindView(R.id.lv_recommend)
            GridViewForScrollView lvRecommend;
    //添加请求队列
    private RequestQueue mQueue;
    //添加请求对象
    private Request<JSONObject> request;
    /**
     * Set only when a reply with code 1 arrives; both the adapter and the click handler use this
     * one list, so grid positions and list indexes match.
     */
    private List<FeiLei1Bean.DataBean> listData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_zheng);
        // Binding must follow setContentView so lvRecommend exists in the inflated layout, and
        // must precede initView, which sets a listener on lvRecommend.
        ButterKnife.bind(this);
        initView();
    }
    /**
     * 添加各种监听
     */
    private void initView() {
        mIvBlack = (ImageView) findViewById(R.id.iv_black);
        mWancheng = (TextView) findViewById(R.id.wancheng);
        mBackBut = (TextView) findViewById(R.id.back_but);
        mIvBlack.setOnClickListener(this);
        mWancheng.setOnClickListener(this);
        mBackBut.setOnClickListener(this);
        //添加队列
        mQueue = NoHttp.newRequestQueue();
        // The queue is created on the line above because jqinggou adds its request to it.
        jqinggou();
        //商品点击事件
        lvRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The tapped position indexes listData directly, e.g. tapping the third cell
                // passes the id of listData.get(2).
                intent.putExtra("productId",listData.get(position).getId());
                intent.setClass(RenZhengActivity.this, BarterProductDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    //请求数据
    private void jqinggou() {
        request = NoHttp.createJsonObjectRequest(Url.QianggouList, RequestMethod.POST);
        // The token read through Sphelper is sent in the JWTToken header, alongside the user id as
        // a form parameter.
        request.addHeader("JWTToken", Sphelper.getString(this,"Token","token"));
        String userId = Sphelper.getString(this, "userId", "user_id");
        request.add("userId",userId );
        // Tag 1 is what onSucceed tests with what == 1; a reply for any other tag is ignored
        // there.
        mQueue.add(1, request, responseListener);
        Log.e("路径",Url.QianggouList);

    }
    /**
     * 回调对象，接受请求结果
     */
    OnResponseListener<JSONObject> responseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {

        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            Gson gson = new Gson();
            if (what == 1) {
                Log.e("猜你喜欢ddd", String.valueOf(response));
                Log.e("数据该喝喝", response.get().toString());
                //结果码
                int code = 0;
                try {
                    code = response.get().getInt("code");
                    // Code 1 is handled as success, code 0 shows the server's message as a toast,
                    // and any other code does nothing.
                    if (code == 1) {
                        FeiLei1Bean bean = gson.fromJson(response.get().toString(), FeiLei1Bean.class);
                        // Each successful reply replaces listData and installs a new adapter, so
                        // the grid shows only the latest result.
                        listData = bean.getData();
                        Log.e("猜你喜欢list", listData.size() + "");
                        TuiJianAdapter adapter = new TuiJianAdapter(RenZhengActivity.this, listData);
                        lvRecommend.setAdapter(adapter);
                    }else if(code == 0){
                        String message = response.get().getString("message");
                        ToastUtil.showLongToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // Failures are only logged; no message is shown and the grid keeps its previous
            // content.
            Log.i("登录失败数据", response + "1111");
        }

        @Override
        public void onFinish(int what) {
        }
    };
    @Override
    public void onClick(View v) {
        // All three controls simply close this screen.
        switch (v.getId()){
            case R.id.iv_black://返回
                finish();
                break;
            case R.id.wancheng:
                finish();
                break;
            case R.id.back_but:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The queue is only created in initView, so the check skips cleanup if it was never set.
        if (mQueue != null) {
            mQueue.cancelAll();
            mQueue.stop();
        }
        super.onDestroy();
    }
}
