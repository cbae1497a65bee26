/*
 * Adds a staff member to a shop by phone number and chosen role. On creation it clears the shared
 * selection map and fetches the role list, which it shows as rows in which at most one radio
 * button is checked. The roleId is recorded when a checked row is bound. Pressing add checks the
 * phone field, then posts mobile, shopId, the chosen roleId and the creator's stored phone and
 * name to Url.ADDSTAFF. The screen closes only on a real success.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.StaffRoleListResponse;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class AddStaffActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.phone_num)
    EditText mPhoneNum;
    /**
     * Stays empty until a checked row is bound, so adding before picking a role sends an empty
     * roleId.
     */
    private String mRoleId = "";
    private String mShopId = "";
    /**
     * Position of the last row bound as checked; it is used only to look up mRoleId.
     */
    private int mClickPosition;
    /**
     * Static, so the map is shared by every instance of this screen. initView clears it, so
     * each visit starts with no row marked.
     */
    public static Map<Integer, Boolean> isSelected = new HashMap<>();  //通过使用适配器的位置作为键来保存RadioButton 的选中状态

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("添加员工");
        if (getIntent().getExtras().get("shopId") != null) {
            mShopId = (String) getIntent().getExtras().get("shopId");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        isSelected.clear();
        requestStaffRole();
    }

    @OnClick(R.id.add_staff)
    public void onClick() {
        // Checks the trimmed text, so a field of only spaces counts as empty.
        if (mPhoneNum.getText().toString().trim().equals("")) {
            ToastUtil.showShortToast("手机号不能为空");
        } else {
            addStaff();
        }
    }

    private void requestStaffRole() {
        // The role-list request sends no parameters.
        HashMap<String, String> map = new HashMap<>();
        OkHttpUtils.getInstance().post(this, Url.STAFFROLELIST, map, new GsonResponseHandler<StaffRoleListResponse>() {
            @Override
            public void onSuccess(int statusCode, final StaffRoleListResponse response) {
                if (response.getCode().equals("1")) {
                    // A null list and an empty list both take the toast branch; the adapter is set
                    // only when there is at least one role.
                    if (response.getData() != null && response.getData().size() > 0) {
                        mRecyclerView.setAdapter(new CommonAdapter<StaffRoleListResponse.mData>(AddStaffActivity.this, R.layout.item_add_staff_layout, response.getData()) {
                            @Override
                            protected void convert(ViewHolder holder, final StaffRoleListResponse.mData model, final int position) {
                                holder.setText(R.id.text, model.getRoleName());
                                final RadioButton button = (RadioButton) holder.getConvertView().findViewById(R.id.select);

                                // The row container and the radio button get the same handler, so
                                // tapping either one selects the row.
                                holder.setOnClickListener(R.id.select_ly, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Every known position is set to false, then the tapped
                                        // one to true. notifyDataSetChanged only schedules a
                                        // rebind, which runs on a later layout pass after the put
                                        // below, so the tapped row binds as checked. Example: with
                                        // three roles, tapping position 2 gives {0:false, 1:false,
                                        // 2:true}.
                                        for (int i = 0; i < response.getData().size(); i++) {
                                            isSelected.put(i, false);
                                        }
                                        notifyDataSetChanged();
                                        isSelected.put(position, true);
                                        Log.e("state", String.valueOf(isSelected.get(position)));
                                    }
                                });

                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        for (int i = 0; i < response.getData().size(); i++) {
                                            isSelected.put(i, false);
                                        }
                                        notifyDataSetChanged();
                                        isSelected.put(position, true);
                                        Log.e("state", String.valueOf(isSelected.get(position)));
                                    }
                                });

                                // 重置，确保最多只有一项被选中
                                if (isSelected.get(position) != null && isSelected.get(position)) {
                                    // Binding a checked row is where the role is recorded: with
                                    // position 2 checked, mRoleId becomes the roleId of the third
                                    // role.
                                    button.setChecked(true);
                                    mClickPosition = position;
                                    mRoleId = response.getData().get(mClickPosition).getRoleId();
                                } else {
                                    // Recycled views may carry an old checked state, so every row
                                    // that is not marked is unchecked explicitly.
                                    button.setChecked(false);
                                }
                            }
                        });
                    } else {
                        ToastUtil.showShortToast("数据为空");
                    }
                } else {
                    // Non-success codes show the server's message and no adapter is set.
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }
        });
    }

    private void addStaff() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mPhoneNum.getText().toString());
        map.put("shopId", mShopId);
        map.put("roleId", mRoleId);
        // createTel and createName come from stored values read through Sphelper, not from this
        // screen's input.
        map.put("createTel", Sphelper.getString(this, "TelPhone", "tel_phone"));
        map.put("createName", Sphelper.getString(this, "userName", "user_name"));
        Log.e("III", map.toString());
        // The dialog is stopped in both callbacks below.
        GloableConstant.getInstance().startProgressDialog(this);
        OkHttpUtils.getInstance().post(this, Url.ADDSTAFF, map, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                GloableConstant.getInstance().stopProgressDialog();
                if (response.getCode().equals("1")) {
                    // Success needs code "1" and a message other than this exact text; when the
                    // text matches, it is shown and the screen stays open.
                    if (response.getMessage().equals("该账号不存在，请先注册")) {
                        ToastUtil.showShortToast(response.getMessage());
                    } else {
                        ToastUtil.showShortToast("添加成功");
                        // Only this path closes the screen.
                        finish();
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Failure both stops the dialog and shows the handler's error text.
                GloableConstant.getInstance().stopProgressDialog();
                ToastUtil.showShortToast(error_msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.add_staff_activity;
    }
}
