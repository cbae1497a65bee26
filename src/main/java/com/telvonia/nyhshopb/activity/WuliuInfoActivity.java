/*
 * Shows shipment details for an order. The image URL, company, tracking code, item count, delivery
 * status and the serialized tracking list arrive as intent extras. They fill the header views and
 * a RecyclerView backed by TestAdapter. The view fields are assigned through ButterKnife by name,
 * so they stay package-private. A NoHttp request queue is created in initView and is cancelled and
 * stopped in onDestroy; getwl uses it to fetch the tracking list by code and refill the same views
 * and list.
 */
package com.telvonia.nyhshopb.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.WuLiuListBean;
import com.telvonia.nyhshopb.adapter.TestAdapter;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.ToolUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WuliuInfoActivity extends BaseActivity {

    ImageView shopImg;
    TextView wuliuAtatus;
    TextView companyName;
    TextView wuliuNum;
    TextView phone;
    TextView shopNum;
    RecyclerView recyList;
    /**
     * Created in initView; it is null until then, which the check in onDestroy allows for.
     */
    private RequestQueue mQueue;
    private Request<JSONObject> request;
    private List<String> list = new ArrayList<>();
    /**
     * Backing list handed to TestAdapter; it is cleared and refilled in place rather than
     * replaced.
     */
    private List<WuLiuListBean.DataBean.DataListBean> listBeans = new ArrayList<>();
    private TestAdapter testAdapter;
    private ArrayList<WuLiuListBean.DataBean.DataListBean> lists;

    private LinearLayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wuliu_info;
    }

    @Override
    protected void onDestroy() {
        if (mQueue != null) {
            mQueue.cancelAll();
            mQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        mQueue = NoHttp.newRequestQueue();
        ToolUtils.getStatusBarHeight(this);
        setSubTitle().setText("");
        setToolbarTitle().setText("订单详情");
        String wuliu_code = getIntent().getStringExtra("wuliu_code");
        String shopImgUrl = getIntent().getStringExtra("shop_img");
        String shop_count = getIntent().getStringExtra("shop_count");
        String shopTel = getIntent().getStringExtra("shop_tel");
        String company = getIntent().getStringExtra("company");
        // Defaults to 0 when the extra is absent; the number is shown as-is as the status text.
        int deliverystatus = getIntent().getIntExtra("deliverystatus", 0);
        // Unchecked cast: the extra must have been put as an ArrayList of these beans.
        lists= (ArrayList<WuLiuListBean.DataBean.DataListBean>) getIntent().getSerializableExtra("listdetail");
        // fastjson serializes the list only for the log line.
        String jsons=JSON.toJSONString(lists);
        Log.e("JSON_JS",jsons);
        Glide.with(this).load(shopImgUrl).into(shopImg);
        wuliuAtatus.setText(deliverystatus+"");
        companyName.setText(company);
        wuliuNum.setText(wuliu_code);
        phone.setText("");
        // For example, a count extra of "3" shows as 3件商品.
        shopNum.setText(shop_count +"件商品");
        mLayoutManager = new LinearLayoutManager(this);
        recyList.setLayoutManager(mLayoutManager);
        // A fixed size lets RecyclerView skip measuring itself again when the adapter's items
        // change.
        recyList.setHasFixedSize(true);

        listBeans.clear();
        listBeans.addAll(lists);
        testAdapter = new TestAdapter(listBeans,deliverystatus);
        recyList.setAdapter(testAdapter);
        testAdapter.notifyDataSetChanged();



    }

    private void getwl(String deleveOrder,String shop_img,String shop_count,String shop_tel) {
        // The tracking code is appended as-is to the list URL and fetched with GET.
        request = NoHttp.createJsonObjectRequest(Url.WuliuList+deleveOrder, RequestMethod.GET);
        Log.e("物流请求地址",Url.WuliuList+deleveOrder);
        // The what value is 0 because this is the only request this listener handles.
        mQueue.add(0, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {

            }


            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Gson gson = new Gson();
                try {
                    // Only code 1 counts as success; the body is then parsed a second time, with
                    // Gson, into WuLiuListBean.
                    if (response.get().getInt("code") == 1) {
                        Log.e("成功",response.get().toString());
                        WuLiuListBean wuLiuListBean = gson.fromJson(response.get().toString(), WuLiuListBean.class);
                        String logo=wuLiuListBean.getData().getLogo();
                        int deliverystatus=wuLiuListBean.getData().getDeliverystatus();
                        String time=wuLiuListBean.getData().getList().get(0).getTime();

                        wuliuAtatus.setText(deliverystatus+"");
                        companyName.setText(wuLiuListBean.getData().getTypename());
                        wuliuNum.setText(deleveOrder);
                        phone.setText("");
                        shopNum.setText(shop_count +"件商品");
                        listBeans.clear();
                        listBeans.addAll( wuLiuListBean.getData().getList());
                        // A new adapter is built because the status passed to TestAdapter's
                        // constructor may differ from the one used in initView.
                        testAdapter = new TestAdapter(listBeans,deliverystatus);
                        recyList.setAdapter(testAdapter);
                        testAdapter.notifyDataSetChanged();



                        } else {
                        // Any other code empties the shown list but leaves the header views as
                        // they were.
                        listBeans.clear();
                        testAdapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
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
}
