/*
 * Shows one staff member passed in from the list screen and lets the user delete them or give them
 * a new role. initView fills the views from the "staff" intent extra and wires the
 * delete-confirmation dialog. Changing a role takes two taps in order: "modify_auth_ly" fetches
 * the role list and stores the picked id in mRoleId, then "transfer" sends that id. Each server
 * call treats code "1" as success, shows the server message otherwise, and ends the activity with
 * finish() when the change succeeds.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ChangeStaffRoleResponse;
import com.telvonia.nyhshopb.Response.StaffListResponse;
import com.telvonia.nyhshopb.Response.StaffRoleListResponse;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.fragment.SelectAuthDialogFragment;
import com.telvonia.nyhshopb.fragment.SureCancelDialogFragment;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 员工详情页
 */
public class StaffDetailActivity extends BaseActivity {
    @BindView(R.id.photo)
    RoundedImageView mPhoto;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.auth_type)
    TextView mAuthType;
    @BindView(R.id.aad_people)
    TextView mAddPeople;
    @BindView(R.id.time)
    TextView mTime;
    /**
     * Holds the role picker so its own listener can dismiss it; a new dialog replaces it on each
     * successful role-list response.
     */
    SelectAuthDialogFragment dialogFragment;
    /**
     * Built together with the activity; the listener set in initView makes its confirm button call
     * deleteStaff.
     */
    SureCancelDialogFragment sureCancelDialogFragment = new SureCancelDialogFragment(this, "您确定要删除该员工？");
    /**
     * Comes from the "staff" extra; its shopId is filled by StaffManageActivity just before
     * launch, and deleteStaff and addStaff both read it.
     */
    private StaffListResponse.DataBean mStaff;
    /**
     * Stays empty until a role is picked in the dialog; changgeUserRole sends nothing while it is
     * empty.
     */
    private String mRoleId = "";
    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("员工详情");
        // The views are filled only when the "staff" extra is present; without it mStaff stays
        // null.
        if (getIntent().getExtras().get("staff") != null) {
            mStaff = (StaffListResponse.DataBean)getIntent().getExtras().get("staff");
            Glide.with(this).load(mStaff.getPortrait()).apply(GloableConstant.getInstance().getPhotoOptions()).into(mPhoto);
            mName.setText(mStaff.getUserName());
            mPhone.setText(mStaff.getMobile());
            mAuthType.setText(mStaff.getRoleName());
            // The "added by" line shows the user name stored on this device, not a value from the
            // staff record.
            mAddPeople.setText(Sphelper.getString(this, "userName", "user_name"));
            mTime.setText(mStaff.getCreateTime());
            // Staff whose role id is "9" get no delete icon; the subtitle text is empty in both
            // branches, so only the background differs.
            if (!mStaff.getRoleId().equals("9")) {
                setSubTitle().setBackground(ContextCompat.getDrawable(this, R.mipmap.delete));
            } else {
                setSubTitle().setText("");
            }
        }
        sureCancelDialogFragment .setOnDialogClickListener(new SureCancelDialogFragment.OnDialogClickListener() {
            @Override
            public void onSureClickListener() {
                // deleteStaff only starts an asynchronous request, so the dialog closes at once
                // without waiting for the reply.
                deleteStaff();
                sureCancelDialogFragment.dismiss();
            }
            @Override
            public void onCancelClickListener() {
                sureCancelDialogFragment.dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.staff_detail_activity;
    }
    @OnClick({R.id.transfer, R.id.modify_auth_ly, R.id.toolbar_subtitle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.modify_auth_ly:
                requestStaffRole();
                break;
            case R.id.toolbar_subtitle:
                // setCancelable(false) makes back presses and outside taps leave the dialog open,
                // so only its two buttons close it.
                sureCancelDialogFragment.show(getSupportFragmentManager(), "sure_cancel");
                sureCancelDialogFragment.setCancelable(false);
                break;
            case R.id.transfer:
                // Sends whatever role was picked earlier through "modify_auth_ly"; if none was
                // picked, the method shows a prompt instead.
                changgeUserRole();
                break;
        }
    }
    /**
     * 请求员工角色
     */
    private void requestStaffRole() {
        // The role-list request carries no parameters.
        HashMap<String, String> map = new HashMap<>();
        OkHttpUtils.getInstance().post(this, Url.STAFFROLELIST, map, new GsonResponseHandler<StaffRoleListResponse>() {
            @Override
            public void onSuccess(int statusCode, StaffRoleListResponse response) {
                if (response.getCode().equals("1")) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        // A dialog is shown only when the list is non-empty; an empty or null list
                        // gives a toast instead.
                        dialogFragment = new SelectAuthDialogFragment(StaffDetailActivity.this, response.getData());
                        dialogFragment.setCancelable(false);
                        dialogFragment.show(getSupportFragmentManager(), "auth");
                        dialogFragment.setOnDialogClickListener(new SelectAuthDialogFragment.OnDialogClickListener() {
                            @Override
                            public void onCancelClickListener() {
                                dialogFragment.dismiss();
                            }
                            @Override
                            public void onSureClickListener(String RoleId) {
                                dialogFragment.dismiss();
                                // Picking only records the id, for example "10"; nothing reaches
                                // the server until "transfer" is tapped.
                                mRoleId = RoleId;
                            }
                        });
                    } else {
                        ToastUtil.showShortToast("数据为空");
                    }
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
     * 删除员工
     */
    private void deleteStaff() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", mStaff.getUserId());
        map.put("shopId", mStaff.getShopId());
        // The progress dialog is stopped in both the success and the failure callback, so it never
        // stays up after a reply.
        GloableConstant.getInstance().startProgressDialog(this);
        OkHttpUtils.getInstance().post(this, Url.DELETESTAFF, map, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                GloableConstant.getInstance().stopProgressDialog();
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                GloableConstant.getInstance().stopProgressDialog();
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("删除成功");
                    // Closing returns to StaffManageActivity, whose onResume reloads the list
                    // without the deleted member.
                    finish();
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }
    /**
     * 添加员工
     */
    private void addStaff() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mStaff.getMobile());
        map.put("shopId", mStaff.getShopId());
        // Sends the current mRoleId, which is the empty string if no role has been picked.
        map.put("roleId", mRoleId);
        // The creator phone and name are read from values stored on this device.
        map.put("createTel", Sphelper.getString(StaffDetailActivity.this, "TelPhone", "tel_phone"));
        map.put("createName", Sphelper.getString(StaffDetailActivity.this, "userName", "user_name"));
        OkHttpUtils.getInstance().post(this, Url.ADDSTAFF, map, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                if (response.getCode().equals("1")) {
                    // Even with code "1", this exact server message counts as a failure: it is
                    // shown and the activity stays open.
                    if (response.getMessage().equals("该账号不存在，请先注册")) {
                        ToastUtil.showShortToast(response.getMessage());
                    } else {
                        ToastUtil.showShortToast("添加成功");
                        finish();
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
     * 修改员工角色
     */
    private void changgeUserRole() {
        // An empty id means the role dialog was never confirmed.
        if (!mRoleId.equals("")) {
            Map<String, String> map = new HashMap<>();
            // The staff member shown here gets the picked role id.
            map.put("userId", mStaff.getUserId());
            map.put("roleId", mRoleId);
            OkHttpUtils.getInstance().post(this, Url.CHANGESTAFFROLE, map, new GsonResponseHandler<ChangeStaffRoleResponse>() {
                @Override
                public void onSuccess(int statusCode, ChangeStaffRoleResponse response) {
                    if (response.getCode().equals("1")) {
                        // The data flag arrives as a string, so the change counts as done only
                        // when it equals "true".
                        if (response.isData().equals("true")) {
                            ToastUtil.showShortToast("修改成功");
                            finish();
                        } else {
                            ToastUtil.showShortToast("修改失败");
                        }
                    } else {
                        ToastUtil.showShortToast(response.getMessage());
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    ToastUtil.showShortToast(error_msg);
                }
            });
        } else {
            ToastUtil.showShortToast("请选择修改的角色");
        }
    }
}
