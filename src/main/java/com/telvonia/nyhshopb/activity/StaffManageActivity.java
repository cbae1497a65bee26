/*
 * Lists the staff of one shop and opens the screens for adding a member or viewing one. The shop
 * id arrives as an intent extra and is passed on to AddStaffActivity and, via the staff record, to
 * StaffDetailActivity. onResume reloads the list and the current user's role each time the screen
 * shows, so changes made on those screens appear on return. Pull-to-refresh and load-more both
 * repeat the same full-list request.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.StaffListResponse;
import com.telvonia.nyhshopb.Response.StaffRoleResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 员工管理页面
 */
public class StaffManageActivity extends BaseActivity {
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayoutRewrite mPullToRefresh;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    /**
     * Stays "" when the extra is missing, and the list request is then sent with an empty shop id.
     */
    private String mShopId = ""; // 店铺id
    @Override
    protected void initView() {
        setSubTitle().setText("添加员工");
        setToolbarTitle().setText("员工管理");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (getIntent().getExtras().get("shopId") != null) {
            mShopId = (String)getIntent().getExtras().get("shopId");
        }
        // loadMore sends the same request as refresh, with no page parameter, so it reloads the
        // whole list.
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                requestStaffList();
            }

            @Override
            public void loadMore() {
                requestStaffList();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.staff_manage_activity;
    }

    @OnClick(R.id.toolbar_subtitle)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_subtitle:
                Intent intent = new Intent();
                intent.setClass(this, AddStaffActivity.class);
                // The add screen gets the same shop id that this list was loaded with.
                intent.putExtra("shopId", mShopId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Both requests run on every resume, including the first one after initView.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestStaffList();
        getStaffRole();
    }
    /**
     * 请求员工列表
     */
    private void requestStaffList() {
        Map<String, String> map = new HashMap<>();
        map.put("shopId", mShopId);
        // The layout shows state 1 while the request runs; the callbacks then switch it to 0 (list
        // shown), 2 (empty data) or 3 (error or failure).
        mPullToRefresh.showView(1);
        OkHttpUtils.getInstance().post(this, Url.STAFFLIST, map, new GsonResponseHandler<StaffListResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Both finish calls run on failure as well, so neither the refresh indicator nor
                // the load-more indicator stays active.
                mPullToRefresh.showView(3);
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
            }

            @Override
            public void onSuccess(int statusCode, StaffListResponse response) {
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                if (response.getCode().equals("1")) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        // Each successful load builds a new adapter over the response data in
                        // place of the previous one.
                        mRecyclerView.setAdapter(new CommonAdapter<StaffListResponse.DataBean>(StaffManageActivity.this, R.layout.item_staff_list_layout, response.getData()) {
                            @Override
                            protected void convert(ViewHolder holder, final StaffListResponse.DataBean staff, int position) {
                                holder.setText(R.id.name, staff.getUserName());
                                holder.setText(R.id.phone, staff.getMobile());
                                holder.setText(R.id.role_name, staff.getRoleName());
                                // A null role id is checked first, so only the exact value "9"
                                // shows the flag.
                                if (staff.getRoleId() != null) {
                                    if (staff.getRoleId().equals("9")) {
                                        holder.setVisible(R.id.flag, true);
                                    } else {
                                        holder.setVisible(R.id.flag, false);
                                    }
                                } else {
                                    holder.setVisible(R.id.flag, false);
                                }
                                // Portraits that already contain Url.HTTP load as they are; for
                                // example, a plain path is prefixed with Url.BASEIMAGE to form the
                                // image address.
                                if (staff.getPortrait() != null) {
                                    if (staff.getPortrait().contains(Url.HTTP)) {
                                        Glide.with(StaffManageActivity.this).load(staff.getPortrait()).apply(GloableConstant.getInstance().getDefaultOption()).into((ImageView)holder.getView(R.id.photo));
                                    } else {
                                        Glide.with(StaffManageActivity.this).load(Url.BASEIMAGE + staff.getPortrait()).apply(GloableConstant.getInstance().getDefaultOption()).into((ImageView)holder.getView(R.id.photo));
                                    }
                                }
                                holder.setOnClickListener(R.id.staff_manage_ly, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The shop id is copied onto the record before sending,
                                        // since StaffDetailActivity's delete request reads it from
                                        // there.
                                        staff.setShopId(mShopId);
                                        Intent intent = new Intent();
                                        intent.putExtra("staff", staff);
                                        intent.setClass(StaffManageActivity.this, StaffDetailActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                        mPullToRefresh.showView(0);
                    } else {
                        // A successful reply with null or empty data shows state 2 and keeps the
                        // previous adapter.
                        mPullToRefresh.showView(2);
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                    mPullToRefresh.showView(3);
                }
            }
        });
    }
    /**
     * 获取员工角色信息
     */
    private void getStaffRole() {
        Map<String, String> map = new HashMap<>();
        map.put("shopId", mShopId);
        // The role lookup combines this shop with the user id stored on this device.
        map.put("userId", Sphelper.getString(this, "userId", "user_id"));
        OkHttpUtils.getInstance().post(this, Url.STAFFROLE, map, new GsonResponseHandler<StaffRoleResponse>() {
            @Override
            public void onSuccess(int statusCode, StaffRoleResponse response) {
                if (response.getCode().equals("1")) {
                    if (response.getData() != null) {
                        // Only ids "9" to "12" show a role toast; any other id, a non-"1" code or
                        // missing data shows nothing.
                        if (response.getData().getRoleId().equals("9")) {
                            ToastUtil.showShortToast("您当前的角色为高级管理员");
                        } else if (response.getData().getRoleId().equals("10")) {
                            ToastUtil.showShortToast("您当前的角色为普通管理员");
                        } else if (response.getData().getRoleId().equals("11")) {
                            ToastUtil.showShortToast("您当前的角色为客服");
                        } else if (response.getData().getRoleId().equals("12")) {
                            ToastUtil.showShortToast("您当前的角色为核销员");
                        }
                    }
                }
            }

            // A failed role request is ignored, so no message appears.
            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

}
