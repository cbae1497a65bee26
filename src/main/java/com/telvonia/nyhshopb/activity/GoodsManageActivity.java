/*
 * Shows a merchant's goods filtered by state 0, 1 or 2, lets the user open an item for editing,
 * start adding goods, or delete an item after confirming. Each filter builds a POST to the goods
 * query URL with the JWTToken header, the autId from the launching Intent, a state and page 1, and
 * hands it to addListRequest, which cancels the older pending list query. Every reply reaches one
 * listener that tells list results (what 1) from deletes (what 2). A list reply rebuilds the
 * adapter, and a successful delete re-runs the query for the state held in shenhe. Two sets of
 * filter controls write shenhe: the TextViews wired in initView and handled in onClick, and the
 * tabs bound through ButterKnife that call onViewClicked.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.adapter.GoodsInfoAdapter;
import com.telvonia.nyhshopb.base.MyApplication;
import com.telvonia.nyhshopb.bean.QueryGoodsByAutIdBEan;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.ui.MyDialog1;
import com.telvonia.nyhshopb.ui.ProgressDialog;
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
 * Also acts as the click listener for the back, new-goods and three filter TextViews registered in
 * initView; the ButterKnife tabs go to onViewClicked instead.
 */
public class GoodsManageActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView mTvTitle;
    private TextView mTvNewGoods;
    private TextView mTvUnaudited;
    private TextView mTvBillionAudits;
    private ListView mLvGoods;
    /**
     * Created in onCreate and stopped in onDestroy; every request here, list or delete, is queued
     * on it.
     */
    private RequestQueue mQueue;
    /**
     * Most recently built request; each builder method overwrites it, and addListRequest reads it,
     * so a builder must assign it before that call.
     */
    private Request<JSONObject> request;
    /**
     * The list query last queued, kept only so the next one can cancel it; delete requests are
     * never stored here.
     */
    private Request<JSONObject> listRequest;
    private LinearLayout mRootView;
    private MyDialog1 myDialog;
    private ProgressDialog progressDialog;
    private TextView tv_jujue;
    /**
     * Merchant id read from the launching Intent's "autId" extra, sent with each list query and
     * passed on to NewlyGoodsActivity.
     */
    private String autId;
    private LinearLayout mIvBack;
    /**
     * These six views are package-private because GoodsManageActivity_ViewBinding assigns them
     * directly.
     */
    TextView shenheWText;
    View shenheWView;
    TextView shenheYjText;
    View shenheYjView;
    TextView shenheYsText;
    View shenheYsView;
    /**
     * The state on screen, 0, 1 or 2, matching the state parameter of weishenhe, shenhe and jujue;
     * a successful delete reads it to reload the same list.
     */
    int shenhe = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_manage);
        // Must follow setContentView, because the binding looks up the shenhe tab ids in the
        // window's views and throws if they are absent.
        ButterKnife.bind(this);
        // The queue has to exist before onResume, which queues the first list query.
        mQueue = NoHttp.newRequestQueue();
        StatusBarCompat.compat(this, Color.WHITE);
        StatusBarCompat.setStatusBar(Color.WHITE, this);
        MyApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        mIvBack = (LinearLayout) findViewById(R.id.iv_back);
        mRootView = (LinearLayout) findViewById(R.id.ll_rootview);
        mIvBack.setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvNewGoods = (TextView) findViewById(R.id.tv_new_goods);
        tv_jujue = (TextView) findViewById(R.id.tv_jujue);
        mTvNewGoods.setOnClickListener(this);
        tv_jujue.setOnClickListener(this);
        mTvUnaudited = (TextView) findViewById(R.id.tv_unaudited);
        mTvUnaudited.setOnClickListener(this);
        mTvBillionAudits = (TextView) findViewById(R.id.tv_billion_audits);
        mTvBillionAudits.setOnClickListener(this);
        mLvGoods = (ListView) findViewById(R.id.lv_goods);
        // No request is sent here; onResume, which runs after onCreate, loads the first list.
        autId = getIntent().getStringExtra("autId");

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resets to state 0 on every resume, so returning from EditGoodsActivity or
        // NewlyGoodsActivity reloads the state 0 list and highlights tv_unaudited, whichever
        // filter was chosen before.
        shenhe = 0;
        mTvBillionAudits.setBackgroundColor(Color.parseColor("#ffffff"));
        tv_jujue.setBackgroundColor(Color.parseColor("#ffffff"));
        mTvUnaudited.setBackgroundColor(Color.parseColor("#FDE200"));
        weishenhe();
    }

    @Override
    protected void onDestroy() {
        // Paired with NoHttp.newRequestQueue in onCreate; each activity instance owns and shuts
        // down its own queue.
        mQueue.cancelAll();
        mQueue.stop();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_unaudited:
                // Each filter sets shenhe, highlights its button in #FDE200 with the other two
                // white, then queues its query: tv_unaudited state 0, tv_billion_audits state 1,
                // tv_jujue state 2.
                shenhe = 0;
                mTvBillionAudits.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_jujue.setBackgroundColor(Color.parseColor("#ffffff"));
                mTvUnaudited.setBackgroundColor(Color.parseColor("#FDE200"));
                weishenhe();
                break;
            case R.id.tv_billion_audits:
                mTvUnaudited.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_jujue.setBackgroundColor(Color.parseColor("#ffffff"));
                mTvBillionAudits.setBackgroundColor(Color.parseColor("#FDE200"));
                shenhe = 1;
                shenhe();
                break;
            case R.id.tv_new_goods:
                // The new-goods screen gets the same autId; the list refreshes on return through
                // onResume.
                Intent intent = new Intent(GoodsManageActivity.this, NewlyGoodsActivity.class);
                intent.putExtra("autId", autId);
                startActivity(intent);
                break;
            case R.id.tv_jujue:
                mTvUnaudited.setBackgroundColor(Color.parseColor("#ffffff"));
                mTvBillionAudits.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_jujue.setBackgroundColor(Color.parseColor("#FDE200"));
                shenhe = 2;
                jujue();
                break;
        }
    }

    /**
     * 查询该商户 state 为 0 的商品
     */
    private void weishenhe() {
        request = NoHttp.createJsonObjectRequest(Url.QUERYGOODSBYAUTID, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("autId", autId);
        request.add("state", 0);
        // Only page 1 is requested; nothing here asks for later pages.
        request.add("page", 1);
        addListRequest();
    }

    /**
     * 删除商品
     */
    private void dele(String ids) {
        request = NoHttp.createJsonObjectRequest(Url.BARTERGOODSDELETE, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("ids", ids);
        // Queued with what 2 and not through addListRequest, so switching filters does not cancel
        // a pending delete, and onSucceed sends the reply to the reload branch.
        mQueue.add(2, request, responseListener);
    }

    /**
     * 查询该商户 state 为 1 的商品
     */
    private void shenhe() {
        request = NoHttp.createJsonObjectRequest(Url.QUERYGOODSBYAUTID, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("autId", autId);
        request.add("state", 1);
        request.add("page", 1);
        addListRequest();
    }

    /**
     * 查询该商户 state 为 2 的商品
     */
    private void jujue() {
        request = NoHttp.createJsonObjectRequest(Url.QUERYGOODSBYAUTID, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("autId", autId);
        request.add("state", 2);
        request.add("page", 1);
        addListRequest();
    }

    /**
     * Queues the list query held in request and cancels the previous list query, so only the
     * latest one fills the list.
     */
    private void addListRequest() {
        // Null only before this activity's first list query.
        if (listRequest != null) {
            listRequest.cancel();
        }
        listRequest = request;
        // what 1 sends the reply to the list branch of onSucceed.
        mQueue.add(1, request, responseListener);
    }

    /**
     * One listener for both request kinds; the what value given to mQueue.add picks the branch: 1
     * for a list, 2 for a delete.
     */
    OnResponseListener<JSONObject> responseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            // Built once and reused, so repeated or overlapping requests show the same dialog
            // instead of stacking new ones.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(GoodsManageActivity.this, "正在加载...");
                progressDialog.show();
            } else {
                progressDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            Gson gson = new Gson();
            // Logs every successful body at error level under the tag "onStart" before any
            // parsing.
            Log.e("onStart", response.get().toString() + "--");
            switch (what) {
                case 1:
                    try {
                        // getInt throws JSONException when code is missing or not numeric; the
                        // catch only prints it, leaving the list unchanged.
                        int code = response.get().getInt("code");
                        if (code == 1) {
                            // The whole body is parsed again with Gson into the bean, and the rows
                            // shown come from data.list.
                            QueryGoodsByAutIdBEan queryGoodsByAutIdBEan = gson.fromJson(response.get().toString(), QueryGoodsByAutIdBEan.class);
                            final List<QueryGoodsByAutIdBEan.DataBean.ListBean> list = queryGoodsByAutIdBEan.getData().getList();
                            // A new adapter replaces the old one on each list reply, so the
                            // ListView shows only the latest filter's goods.
                            final GoodsInfoAdapter adapter = new GoodsInfoAdapter(GoodsManageActivity.this, list);
                            mLvGoods.setAdapter(adapter);

                            // Both callbacks index into the captured list, so position must be a
                            // row of this adapter; the id is sent as a string, so id 42 becomes
                            // "42".
                            adapter.setOnClickMyTextView(new GoodsInfoAdapter.onClickMyTextView() {
                                @Override
                                public void myTextViewClick(int position) {

                                    Intent intent = new Intent(GoodsManageActivity.this, EditGoodsActivity.class);
                                    intent.putExtra("goodsid", list.get(position).getId() + "");
                                    startActivity(intent);
                                }

                                @Override
                                public void mybianjiViewClick(int position) {
                                    // Deleting goes through a confirmation dialog rather than
                                    // calling dele directly.
                                    myshowDialog(list.get(position).getId() + "");
                                }
                            });

                        } else if (code == 0) {
                            // Only code 0 shows the server message; any other code besides 1
                            // leaves the list as it was without notice.
                            ToastUtil.showShortToast(response.get().getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        int code = response.get().getInt("code");
                        // On success the list for the shown state is queued again so the deleted
                        // row disappears; for example, deleting while shenhe is 2 calls jujue.
                        if (code == 1) {
                            if (shenhe == 0) {
                                weishenhe();
                            } else if (shenhe == 1) {
                                shenhe();
                            } else if (shenhe == 2) {
                                jujue();
                            }

                        } else {
                            // Unlike the list branch, any code other than 1 here shows the server
                            // message.
                            ToastUtil.showShortToast(response.get().getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        int code = response.get().getInt("code");
                        if (code == 0) {
                            ToastUtil.showShortToast(response.get().getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    try {
                        int code = response.get().getInt("code");
                        if (code == 0) {
                            ToastUtil.showShortToast(response.get().getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {

        }

        @Override
        public void onFinish(int what) {
            // Relies on onStart having already run for the same request and created
            // progressDialog.
            progressDialog.dismiss();
        }
    };

    /**
     * 提示dialog
     */
    private void myshowDialog(final String goodsId) {
        // A fresh dialog is made for each tap; the button listeners dismiss it through the
        // myDialog field, which holds only the latest dialog.
        myDialog = new MyDialog1(this, R.layout.dialog_dele_goods);
        View view = myDialog.getView();
        TextView tvDele = (TextView) view.findViewById(R.id.tv_dele);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        //点击删除
        tvDele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // goodsId is the id string from the tapped row; the list reload after a successful
                // delete is queued from onSucceed case 2.
                dele(goodsId);

                myDialog.dismiss();
            }
        });
        //点击取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        // Shown centred over the activity's root layout.
        myDialog.showDialog(mRootView, Gravity.CENTER);
    }

    /**
     * Click handler that ButterKnife binds to shenhe_w, shenhe_yj and shenhe_ys. The chosen tab
     * gets text #1C1C1C and a yellow bar, the others #666666 on white. shenhe_yj queries state 2
     * and shenhe_ys queries state 1. shenhe is set to the chosen state, so a later delete reloads
     * the tab shown.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shenhe_w:
                shenheWText.setTextColor(Color.parseColor("#1C1C1C"));
                shenheWView.setBackgroundColor(getResources().getColor(R.color.yellow));
                shenheYjText.setTextColor(Color.parseColor("#666666"));
                shenheYjView.setBackgroundColor(getResources().getColor(R.color.white));
                shenheYsText.setTextColor(Color.parseColor("#666666"));
                shenheYsView.setBackgroundColor(getResources().getColor(R.color.white));
                shenhe = 0;
                weishenhe();
                break;
            case R.id.shenhe_yj:
                shenheYjText.setTextColor(Color.parseColor("#1C1C1C"));
                shenheYjView.setBackgroundColor(getResources().getColor(R.color.yellow));
                shenheWText.setTextColor(Color.parseColor("#666666"));
                shenheWView.setBackgroundColor(getResources().getColor(R.color.white));
                shenheYsText.setTextColor(Color.parseColor("#666666"));
                shenheYsView.setBackgroundColor(getResources().getColor(R.color.white));
                shenhe = 2;
                jujue();
                break;
            case R.id.shenhe_ys:
                shenheYsText.setTextColor(Color.parseColor("#1C1C1C"));
                shenheYsView.setBackgroundColor(getResources().getColor(R.color.yellow));
                shenheYjText.setTextColor(Color.parseColor("#666666"));
                shenheYjView.setBackgroundColor(getResources().getColor(R.color.white));
                shenheWText.setTextColor(Color.parseColor("#666666"));
                shenheWView.setBackgroundColor(getResources().getColor(R.color.white));
                shenhe = 1;
                shenhe();
                break;
        }
    }
}
