/*
 * Shows the signed-in user's saved delivery addresses in a pull-to-refresh list. Tapping a row
 * hands that address back to the caller. A manage toggle swaps each row's edit button for a delete
 * button. getAddressList is the one loader: onResume, refresh, load-more and a successful delete
 * all call it, and each non-empty response builds a new adapter over the new list. The manage
 * state lives in two places that the subtitle click keeps in step: the isdele flag and every row's
 * dele value. Deleting goes through a confirm dialog; deleAddres then posts the id and reloads.
 */
package com.telvonia.nyhshopb.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ReceiveAddressListResponse;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.ui.MyDialog1;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyReceiveAddressActivity extends BaseActivity {


    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    /**
     * Toolbar subtitle that toggles manage mode; it is made visible only when a load returns rows
     * and hidden when the list comes back empty.
     */
    private TextView subTitle;
    @BindView(R.id.ll_rootview)
    LinearLayout mRootView;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayoutRewrite mPullToRefresh;
    /**
     * Replaced on every non-empty load; the manage toggle changes rows in listBeans in place and
     * then calls notifyDataSetChanged on this adapter.
     */
    private CommonAdapter<ReceiveAddressListResponse.PageBean.ListBean> adapter;
    private List<ReceiveAddressListResponse.PageBean.ListBean> listBeans;
    private String mFlag = "";
    /**
     * Kept as a string (the extra is joined with "") so it can be compared with String.valueOf of
     * each row's id during binding.
     */
    private String mAddressId = "";
    private MyDialog1 myDialog;
    private int mClickPosition;

    /**
     * Maps an adapter position to true when that row's id equals mAddressId; entries are added
     * while rows bind and are never removed here.
     */
    public Map<Integer, Boolean> states = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.my_receive_address_activity;
    }


    @Override
    protected void initView() {
        subTitle = setSubTitle();
        subTitle.setText("管理");
        setToolbarTitle().setText("收货地址");
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The launching intent must carry an extras bundle; only the "flag" and "addressId" keys
        // inside it are optional.
        if (getIntent().getExtras().get("flag") != null) {
            mFlag = (String) getIntent().getExtras().get("flag");
        }
        if (getIntent().getExtras().get("addressId") != null) {
            mAddressId = getIntent().getExtras().get("addressId") + "";
        }
        // Refresh and load-more both reload the whole list, since the request sends no page or
        // offset.
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                getAddressList();
            }

            @Override
            public void loadMore() {
                getAddressList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than once in initView means that returning from the add or edit
        // screens shows their changes.
        getAddressList();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.add_new_address_ly, R.id.toolbar_subtitle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_new_address_ly:
                startActivity(new Intent(this, NewAddressActivity.class));
                break;
            case R.id.toolbar_subtitle:
                // Example: with isdele false, a tap sets the text to "取消管理", sets dele to 1 on
                // every row and sets isdele true, so each row shows delete and hides edit; a
                // second tap reverses all of this.
                if (isdele) {
                    subTitle.setText("管理");
                    for (int i = 0; i < listBeans.size(); i++) {
                        listBeans.get(i).setDele(0);
                    }
                    adapter.notifyDataSetChanged();
                    isdele = false;
                } else {
                    subTitle.setText("取消管理");
                    for (int i = 0; i < listBeans.size(); i++) {
                        listBeans.get(i).setDele(1);
                    }
                    adapter.notifyDataSetChanged();
                    isdele = true;
                }

                break;
        }
    }

    /**
     * True while manage mode is on; a successful delete also clears it before the reload.
     */
    boolean isdele = false;

    /**
     * Posts the address id; only a response code of "1" resets the subtitle and manage flag and
     * reloads the list, while any other code or a failed request leaves the screen as it was.
     */
    private void deleAddres(String id) {
        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        OkHttpUtils.getInstance().post(this, Url.ADDRESSDELETE, param, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onSuccess(int statusCode, final SupportResponse response) {
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("删除成功");
                    subTitle.setText("管理");
                    isdele = false;
                    getAddressList();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });


    }


    private void getAddressList() {//地址管理
        Map<String, String> param = new HashMap<>();
        // The request is keyed by the userId stored in shared preferences.
        param.put("userId", Sphelper.getString(this, "userId", "user_id"));
        // The layout is put in state 1 while the request runs. It then moves to state 0 when rows
        // arrive, 2 when the list is empty, or 3 on a non-"1" code or a failed request.
        mPullToRefresh.showView(1);
        OkHttpUtils.getInstance().post(this, Url.ADDRESSLIST, param, new GsonResponseHandler<ReceiveAddressListResponse>() {
            @Override
            public void onSuccess(int statusCode, final ReceiveAddressListResponse response) {
                // ButterKnife's unbind sets this field to null, so a response that arrives after
                // the screen is torn down returns here without touching views.
                if (mPullToRefresh == null) {
                    return;
                }
                // Both are finished because the same loader serves the refresh and the load-more
                // gesture.
                mPullToRefresh.finishLoadMore();
                mPullToRefresh.finishRefresh();
                if (response.getCode().equals("1")) {
                    listBeans = response.getPage().getList();
                    if (listBeans != null && listBeans.size() > 0) {
                        subTitle.setVisibility(View.VISIBLE);
                        // A fresh adapter is set on every successful load; a previous adapter and
                        // its listeners are simply replaced.
                        mRecycler.setAdapter(adapter = new CommonAdapter<ReceiveAddressListResponse.PageBean.ListBean>(MyReceiveAddressActivity.this, R.layout.item_my_receive_address, listBeans) {
                            @Override
                            protected void convert(ViewHolder holder, final ReceiveAddressListResponse.PageBean.ListBean listBean, final int position) {
                                holder.setText(R.id.name, listBean.getName());
                                holder.setText(R.id.phone, listBean.getMobile());
                                // A match on the passed-in address id marks this position in
                                // states.
                                if (String.valueOf(listBean.getId()).equals(mAddressId)) {
                                    states.put(position, true);
                                }
                                if (listBean.getDefaultStatus() == 1) {
                                    holder.setVisible(R.id.address_default, true);
                                } else {
                                    holder.setVisible(R.id.address_default, false);
                                }
                                holder.setText(R.id.address, listBean.getAddress());
                                holder.setOnClickListener(R.id.edit, new View.OnClickListener() {//编辑
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setClass(MyReceiveAddressActivity.this, EditAddressActivity.class);
                                        intent.putExtra("model", listBean);
                                        startActivity(intent);
                                    }
                                });
                                holder.setOnClickListener(R.id.delete, new View.OnClickListener() {//删除
                                    @Override
                                    public void onClick(View v) {
                                        showDialog(listBean.getId() + "");
                                    }
                                });
                                // dele 0 shows edit and hides delete; any other value does the
                                // opposite, so the toggle's 0/1 writes decide which button each
                                // row shows.
                                if (listBean.getDele() == 0) {
                                    holder.setVisible(R.id.edit, true);
                                    holder.setVisible(R.id.delete, false);
                                } else {
                                    holder.setVisible(R.id.edit, false);
                                    holder.setVisible(R.id.delete, true);
                                }
                                holder.setOnClickListener(R.id.address_ly, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        Intent intent = new Intent();
                                        intent.putExtra("address", listBean);
                                        // The whole bean goes back to the caller under "address",
                                        // and this screen closes.
                                        setResult(RESULT_OK, intent);
                                        finish();

                                    }
                                });
                            }
                        });
                        mPullToRefresh.showView(0);
                    } else {
                        ToastUtil.showShortToast("数据为空");
                        mPullToRefresh.showView(2);
                        subTitle.setVisibility(View.GONE);
                    }
                } else {
                    // A code other than "1" shows the server's message and switches the layout to
                    // the error state.
                    ToastUtil.showShortToast(response.getMessage());
                    mPullToRefresh.showView(3);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (mPullToRefresh == null) {
                    return;
                }
                mPullToRefresh.finishLoadMore();
                mPullToRefresh.finishRefresh();
                mPullToRefresh.showView(3);
            }
        });
    }

    /**
     * 弹出提醒窗
     */
    private void showDialog(final String id) {
        // A new dialog is built on each call and kept in myDialog so both buttons can dismiss it;
        // confirming starts the delete request and closes the dialog without waiting for the
        // response.
        myDialog = new MyDialog1(this, R.layout.dialog_dele);
        View view = myDialog.getView();
        TextView dele = view.findViewById(R.id.tv_dele);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        dele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleAddres(id);
                myDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
        myDialog.showDialog(mRootView, Gravity.CENTER);
    }
}
