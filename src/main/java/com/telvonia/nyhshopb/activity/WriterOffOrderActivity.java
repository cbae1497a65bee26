/*
 * Redeems an order by its write-off code in two steps. The code is typed in or filled from a scan
 * by CaptureActivity. The query button posts it; on code 1 it hides the input panel, shows the
 * detail panel and appends the returned goods to the list the adapter displays. The write-off
 * button then posts the code saved by the last query and closes the screen on code 1. Both
 * requests show a shared progress dialog that each callback must stop, and a response code of 0
 * shows the server's message.
 */
package com.telvonia.nyhshopb.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.adapter.WriterOffOrderAdapter;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.bean.WriterOffOrderBean;
import com.telvonia.nyhshopb.bean.WriterOffOrderQueryBean;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class WriterOffOrderActivity extends BaseActivity {

    @BindView(R.id.ll_input_writer_order)
    LinearLayout llInputWriterOrder;
    @BindView(R.id.ll_writer_off_detial)
    LinearLayout llWriterOffDetial;
    @BindView(R.id.rec_writer_off_detial)
    RecyclerView recWriterOffDetial;
    @BindView(R.id.edit_input_write_off_code)
    EditText editInputWriteOffCode;
    @BindView(R.id.btn_write_off)
    Button btnWriteOff;
    @BindView(R.id.toolbar_submenu)
    TextView toolbarSubmenu;
    @BindView(R.id.btn_query)
    Button btnQuery;

    private WriterOffOrderAdapter writerOffOrderAdapter;
    /**
     * This list is the same instance handed to the adapter in initRec, so it must be changed in
     * place and followed by notifyDataSetChanged, never reassigned.
     */
    private List<WriterOffOrderQueryBean.DataBean.GoodsEntityListBean> goodsEntityListBeans;
    /**
     * Set only when the query button is pressed, so the write-off sends the code last queried, not
     * whatever the field holds at that moment.
     */
    private String writerOffOrderCoed;
    /**
     * Request code for the scanner; onActivityResult matches it to tell a scan result from other
     * replies.
     */
    private int REQUEST_CODE_SCAN = 111;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_writer_off_order;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("核销订单");
        initRec();
    }

    private void initRec() {
        goodsEntityListBeans = new ArrayList<>();
        writerOffOrderAdapter = new WriterOffOrderAdapter(getApplicationContext(), R.layout.item_writer_off_order_detiale, goodsEntityListBeans);
        recWriterOffDetial.setLayoutManager(new LinearLayoutManager(this));
        recWriterOffDetial.setAdapter(writerOffOrderAdapter);
    }

    /**
     * 查询核销码
     */
    private void toWriterOffOrderQuery(String code) {
        Map<String, String> data = new HashMap<>();
        data.put("writeOffCode", code);
        data.put("userId", Sphelper.getString(this, "userId", "user_id"));
        // The dialog is stopped at the start of both callbacks, so every way the request can end
        // clears it.
        GloableConstant.getInstance().startProgressDialog(this);
        OkHttpUtils.getInstance().post(this, Url.WRITER_OFF_QUERY, data, new GsonResponseHandler<WriterOffOrderQueryBean>() {
            @Override
            public void onSuccess(int statusCode, WriterOffOrderQueryBean response) {
                Log.e("Tarn", "核销----->" + response.toString());
                GloableConstant.getInstance().stopProgressDialog();
                // Response codes other than 1 and 0 are ignored without any message.
                if (response.getCode() == 1) {
                    llInputWriterOrder.setVisibility(View.GONE);
                    llWriterOffDetial.setVisibility(View.VISIBLE);
                    if (response.getData() != null) {
                        // Goods are appended, so a second successful query adds its items after
                        // those of the first instead of replacing them.
                        goodsEntityListBeans.addAll(response.getData().getGoodsEntityList());
                        writerOffOrderAdapter.notifyDataSetChanged();
                    } else
                        ToastUtil.showShortToast("数据为空");
                } else if (response.getCode() == 0) {
                    ToastUtil.showLongToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                GloableConstant.getInstance().stopProgressDialog();
            }
        });
    }

    /**
     * 核销订单
     */
    private void toWriterOffOrder(String code) {
        // Unlike the query, this request sends no userId, only the code.
        Map<String, String> data = new HashMap<>();
        data.put("writeOffCode", code);
        GloableConstant.getInstance().startProgressDialog(this);
        OkHttpUtils.getInstance().post(this, Url.WRITER_OFF_ORDER, data, new GsonResponseHandler<WriterOffOrderBean>() {
            @Override
            public void onSuccess(int statusCode, WriterOffOrderBean response) {
                Log.e("Tarn", "核销----->" + response.toString());
                GloableConstant.getInstance().stopProgressDialog();
                if (response.getCode() == 1) {
                    ToastUtil.showLongToast("核销成功!");
                    // After a successful write-off the screen closes; only codes 1 and 0 are
                    // handled.
                    finish();
                } else if (response.getCode() == 0) {
                    ToastUtil.showLongToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                GloableConstant.getInstance().stopProgressDialog();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果（在界面上显示）
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SCAN) {
            // The scanner returns the decoded text under the "codedContent" extra; it only fills
            // the field, and the user still has to press query.
            String content = data.getStringExtra("codedContent");
            Log.i(">>>>>>>>>>>>>>>内容", content);
            editInputWriteOffCode.setText(content);
        }
    }


    @OnClick({R.id.btn_query, R.id.btn_write_off, R.id.scan_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_query:
                writerOffOrderCoed = editInputWriteOffCode.getText().toString();
                if (!TextUtils.isEmpty(writerOffOrderCoed)) {
                    toWriterOffOrderQuery(writerOffOrderCoed);
                } else {
                    ToastUtil.showLongToast("请输入核销码");
                }
                break;
            case R.id.btn_write_off:
                // No emptiness check here: it relies on a prior query having stored
                // writerOffOrderCoed.
                toWriterOffOrder(writerOffOrderCoed);
                break;
            case R.id.scan_code:
                // When both camera and storage access are already held, the scanner opens
                // directly; otherwise they are requested first.
                if (XXPermissions.isHasPermission(WriterOffOrderActivity.this, Manifest.permission.CAMERA) && XXPermissions.isHasPermission(WriterOffOrderActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Intent intent = new Intent(WriterOffOrderActivity.this, CaptureActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SCAN);
                } else {
                    XXPermissions.with(this)//这里的this不是上下文，是Activity对象！
                            .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    // isAll is true only when every requested permission was
                                    // granted; a partial grant does not open the scanner.
                                    if (isAll) {
                                        Intent intent = new Intent(WriterOffOrderActivity.this, CaptureActivity.class);
                                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                                    } else {
                                        ToastUtil.showShortToast("部分权限未正常授权，请重新授权权限");
                                    }
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    // Called when the user refuses; the scanner is not opened, and
                                    // the user must press scan again to retry.
                                    ToastUtil.showShortToast("权限未获得，请允许应用使用权限");
                                }
                            });
                }
                break;
        }
    }
}
