/*
 * Shows the user's account screen (auth status, avatar, name, mobile number and coin value) and
 * opens a matching screen for each tapped entry. Two server requests fill it: authOrNo sets state,
 * autId, listBean and the auth label, and requestManagementInfo fills the profile views and saves
 * the shop id. Both run from onInitViews, again on each resume after the first, and whenever the
 * fragment is shown after being hidden. onClick reads their results later: the auth label text
 * gates the store, exchange and QR code entries, and state picks which auth screen opens.
 */
package com.telvonia.nyhshopb.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telvonia.nyhshopb.BarterMainActivity;
import com.telvonia.nyhshopb.MainActivity;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.AccountManagementResponse;
import com.telvonia.nyhshopb.Response.AuthOrNoResponse;
import com.telvonia.nyhshopb.activity.BarterAccountDetailActivity;
import com.telvonia.nyhshopb.activity.BarterClassifyOrderListActiviy;
import com.telvonia.nyhshopb.activity.BarterCollectListActivity;
import com.telvonia.nyhshopb.activity.BarterMyEvaluateActivity;
import com.telvonia.nyhshopb.activity.BarterOrderListActivity;
import com.telvonia.nyhshopb.activity.BusinessReceivaCodeActivity;
import com.telvonia.nyhshopb.activity.DoChangeActivity;
import com.telvonia.nyhshopb.activity.EditPersonalInfoActivity;
import com.telvonia.nyhshopb.activity.MyMiEActivity;
import com.telvonia.nyhshopb.activity.PlatformServiceFeeActivity;
import com.telvonia.nyhshopb.activity.SAuthHuaWeiChooseActivity;
import com.telvonia.nyhshopb.activity.SUpAuthActivity;
import com.telvonia.nyhshopb.activity.SetTingActivity;
import com.telvonia.nyhshopb.activity.StoreManagementActivity;
import com.telvonia.nyhshopb.activity.ToExamineActivity;
import com.telvonia.nyhshopb.activity.TuiKuanActivity;
import com.telvonia.nyhshopb.activity.WriterOffOrderActivity;
import com.telvonia.nyhshopb.base.BaseFragment;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class MineFragment extends BaseFragment {

    /**
     * Filled by the view binding; mAuthState's text also serves as the auth flag that onClick
     * checks.
     */
    @BindView(R.id.photo)
    RoundedImageView mPhoto;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.number)
    TextView mNumber;
    @BindView(R.id.ll_store)
    LinearLayout mLlStore;
    @BindView(R.id.icon_num)
    TextView mIconNum;
    @BindView(R.id.ll_rootview)
    LinearLayout ll_rootview;
    @BindView(R.id.auth_state)
    TextView mAuthState;
    /**
     * Auth record id as a string, taken from the first auth list entry for states "0", "1" and "2"
     * and passed to the receive-code screen; null until such a response arrives.
     */
    String autId;

    /**
     * Factory that stores type in the arguments bundle under the key "type".
     */
    public static MineFragment newInstance(String type) {
        MineFragment fragment = new MineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Auth state string from the first auth list entry, or "5" when that list is empty; it is null
     * until authOrNo succeeds, so before then the authentication branch of onClick does nothing.
     */
    private String state;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_fragment, null);
    }

    /**
     * Starts both requests as soon as the views are set up; their results are applied in the
     * response handlers below.
     */
    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        authOrNo();
        requestManagementInfo();
    }

    @Override
    protected void setLazyLoad() {

    }

    /**
     * Goes from 0 to 1 on the first resume and is not changed again in this class.
     */
    private int resumeCount = 0;
    @Override
    public void onResume() {
        super.onResume();
        // The first resume only sets resumeCount to 1, which leaves the requests from onInitViews
        // as the only ones. Every later resume refetches auth state and account info.
        if (resumeCount==0){
            resumeCount++;
        }else {
            authOrNo();
            requestManagementInfo();

        }
    }

    /**
     * Covers show/hide switching, which does not trigger onResume: becoming visible refetches both
     * requests, while hiding sends nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            authOrNo();
            requestManagementInfo();
        }
    }

    private PopupWindow popupWindow;

    /**
     * One handler for every listed id, dispatched by the switch on view.getId().
     */
    @OnClick({R.id.photo,
            R.id.all_order,
            R.id.setting,
            R.id.unpaid,
            R.id.doing_ly,
            R.id.collect_ly,
            R.id.completed_ly,
            R.id.my_evaluate_ly,
            R.id.account_detail_ly,
            R.id.shop_manage_ly,
            R.id.authentication_ly,
            R.id.tv_recharge,
            R.id.tv_wancheng,
            R.id.to_be_evaluated_ly,
            R.id.platform_service_money,
            R.id.ll_store,
            R.id.do_change_ly,
            R.id.ll_qr_code,
            R.id.ll_writer_off,
            R.id.ll_my_mie,
            R.id.company_logo
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.photo:
                startActivity(new Intent(getActivity(), EditPersonalInfoActivity.class));
                break;
            case R.id.all_order:
                startActivity(new Intent(getActivity(), BarterOrderListActivity.class));
                break;
            case R.id.setting:
                startActivity(new Intent(getActivity(), SetTingActivity.class));
                break;
            // The unpaid, doing_ly, tv_wancheng, to_be_evaluated_ly and completed_ly entries all
            // open the same order list and differ only in the payStatus extra: "1", "2", "4", "5"
            // and "3" respectively.
            case R.id.unpaid:
                Intent intent = new Intent();
                intent.putExtra("payStatus", "1");
                intent.setClass(getActivity(), BarterClassifyOrderListActiviy.class);
                startActivity(intent);
                break;
            case R.id.doing_ly:
                Intent intent11 = new Intent();
                intent11.putExtra("payStatus", "2");
                intent11.setClass(getActivity(), BarterClassifyOrderListActiviy.class);
                startActivity(intent11);
                break;
            case R.id.tv_wancheng:
                Intent intent111 = new Intent();
                intent111.putExtra("payStatus", "4");
                intent111.setClass(getActivity(), BarterClassifyOrderListActiviy.class);
                startActivity(intent111);
                break;
            case R.id.to_be_evaluated_ly:
                Intent intent1 = new Intent();
                intent1.putExtra("payStatus", "5");
                intent1.setClass(getActivity(), BarterClassifyOrderListActiviy.class);
                startActivity(intent1);
                break;
            case R.id.collect_ly:
                startActivity(new Intent(getActivity(), BarterCollectListActivity.class));
                break;
            case R.id.completed_ly:
                Intent intent2 = new Intent();
                intent2.putExtra("payStatus", "3");
                intent2.setClass(getActivity(), BarterClassifyOrderListActiviy.class);
                startActivity(intent2);
                break;
            case R.id.my_evaluate_ly:
                startActivity(new Intent(getActivity(), BarterMyEvaluateActivity.class));
                break;
            case R.id.account_detail_ly:
                startActivity(new Intent(getActivity(), BarterAccountDetailActivity.class));
                break;
            case R.id.platform_service_money:
                startActivity(new Intent(getActivity(), PlatformServiceFeeActivity.class));
                break;
            case R.id.shop_manage_ly:
                startActivity(new Intent(getActivity(), MainActivity.class));
                break;
            case R.id.authentication_ly:

                // authOrNo sets "5" when the auth list is empty; in that case listBean still holds
                // whatever an earlier response stored, or null if no response had entries. The
                // result is requested with code 12345.
                if ("5".equals(state)) {
                    Intent intent3 = new Intent(getActivity(), SAuthHuaWeiChooseActivity.class);
                    intent3.putExtra("info", listBean);
                    startActivityForResult(intent3, 12345);

                }else if ("0".equals(state) || "2".equals(state) || "1".equals(state)){
                    Intent intent4 = new Intent(getActivity(), ToExamineActivity.class);
                    intent4.putExtra("info", listBean);
                    startActivity(intent4);

                }
                break;
            case R.id.ll_store:

                // Gated on the label text, not on state; authOrNo writes "已认证" only for state "1".
                // Example: state "0" sets "认证审核中", so this tap shows the toast instead of opening
                // the store.
                if (mAuthState.getText().toString().trim().equals("已认证")) {
                    startActivity(new Intent(getActivity(), StoreManagementActivity.class));
                } else {
                    ToastUtil.showShortToast("请开通易货服务!");
                }
                break;
            case R.id.tv_recharge:
                startActivity(new Intent(getContext(), TuiKuanActivity.class));
                break;
            case R.id.do_change_ly:

                // Same label check as the store entry, here gating the exchange screen.
                if (mAuthState.getText().toString().trim().equals("已认证"))
                    startActivity(new Intent(getContext(), DoChangeActivity.class));
                else
                    ToastUtil.showShortToast("请开通易货服务!");
                break;
            case R.id.ll_qr_code:


                // Same label check; on success autId goes along as an extra, already set by the
                // response that wrote the label.
                if (mAuthState.getText().toString().trim().equals("已认证")) {
                    Intent intent5 = new Intent(getContext(), BusinessReceivaCodeActivity.class);
                    intent5.putExtra("autId", autId);
                    startActivity(intent5);
                } else
                    ToastUtil.showShortToast("请开通易货服务!");
                break;
            case R.id.ll_writer_off:
                startActivity(new Intent(getContext(), WriterOffOrderActivity.class));
                break;
            case R.id.ll_my_mie:
                startActivity(new Intent(getActivity(), MyMiEActivity.class));
                break;
        }
    }
    /**
     * First entry of the auth list, stored for states "0", "1" and "2" and passed as the "info"
     * extra to the auth screens; left unchanged when the list is empty.
     */
    private AuthOrNoResponse.PageBean.ListBean listBean;

    /**
     * 认证状态
     */
    private void authOrNo() {
        // userId is read through Sphelper and sent both as a body parameter and in the query
        // string.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", Sphelper.getString(getActivity(), "userId", "user_id"));
        OkHttpUtils.getInstance().post(getActivity(), Url.AUTHORNO + "?userId=" + Sphelper.getString(getActivity(), "userId", "user_id"),
                params,
                new GsonResponseHandler<AuthOrNoResponse>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // A failed request only toasts the error; state, labels and listBean keep
                        // their last values.
                        ToastUtil.showShortToast(error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, AuthOrNoResponse response) {
                        // Only code "1" is processed; any other code toasts and logs the server
                        // message and leaves state, label and listBean as they were.
                        if (response.getCode().equals("1")) {
                            if (response.getPage().getList() != null && response.getPage().getList().size() > 0) {

                                // Only the first list entry counts. States "0", "1" and "2" each
                                // set their own label and store autId and the entry; any other
                                // value changes state but not the label, autId or listBean.
                                state = response.getPage().getList().get(0).getState();
                                if (state.equals("0")) {
                                    mAuthState.setText("认证审核中");
                                    autId = response.getPage().getList().get(0).getAutId() + "";
                                    listBean = response.getPage().getList().get(0);
                                } else if (state.equals("1")) {
                                    mAuthState.setText("已认证");
                                    autId = response.getPage().getList().get(0).getAutId() + "";
                                    listBean = response.getPage().getList().get(0);
                                    Log.i(">>>>>>>>>>>>>>>>aytID", autId);
                                } else if (state.equals("2")) {
                                    mAuthState.setText("认证被拒绝");
                                    autId = response.getPage().getList().get(0).getAutId() + "";
                                    listBean = response.getPage().getList().get(0);
                                    Log.i(">>>>>>>>>>>>>>>>aytID", autId);
                                }
                            } else {
                                // An empty or null list sets the "未认证" label and uses "5" as the
                                // state, which onClick maps to the choose screen.
                                mAuthState.setText("未认证");
                                state = "5";
                            }

                        } else {
                            ToastUtil.showShortToast(response.getMessage());
                            Log.e("userId", response.getMessage());
                        }

                    }
                });
    }

    /**
     * Request account management info
     */
    private void requestManagementInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Sphelper.getString(getActivity(), "userId", "user_id"));
        // The progress dialog shown here is stopped in both callbacks, before any other work in
        // them.
        GloableConstant.getInstance().startProgressDialog(getActivity());
        OkHttpUtils.getInstance().post(getActivity(), Url.ACCOUNTMANGER, params, new GsonResponseHandler<AccountManagementResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure only the dialog is closed; the profile views keep their previous
                // contents.
                GloableConstant.getInstance().stopProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, AccountManagementResponse response) {
                GloableConstant.getInstance().stopProgressDialog();
                // Returns once the fragment's view is gone, so the bound views below are not
                // touched after the layout is torn down; the dialog is already stopped by then.
                if (getView() == null) {
                    return;
                }
                // Only code "1" is handled; other codes end with just the dialog closed.
                if (response.getCode().equals("1")) {
                    if (response.getData() != null) {
                        Log.e("用户信息", response.getData().toString());
                        // shop_id is saved through Sphelper under "shopid_p" / "shop_id" on every
                        // successful response that finds the screen, even when it is null.
                        String shop_id = response.getData().getShopId();
                        Sphelper.save(getContext(), "shopid_p", "shop_id", shop_id);
                        // Avatar source: a portrait containing Url.HTTP loads as is, a non-empty
                        // one without it is appended to Url.BASEIMAGE, and a null or empty one
                        // falls back to R.mipmap.default_head. For example, "a.jpg" loads from
                        // Url.BASEIMAGE + "a.jpg".
                        if (response.getData().getPortrait() != null && !response.getData().getPortrait().equals("")) {
                            if (response.getData().getPortrait().contains(Url.HTTP)) {
                                Glide.with(getActivity()).load(response.getData().getPortrait()).into(mPhoto);
                            } else {
                                Glide.with(getActivity()).load(Url.BASEIMAGE + response.getData().getPortrait()).into(mPhoto);
                            }
                        } else {
                            Glide.with(getActivity()).load(R.mipmap.default_head).into(mPhoto);
                        }
                        mName.setText(response.getData().getUsername());
                        mNumber.setText(response.getData().getMobile());
                        mIconNum.setText(response.getData().getCoinsValue());
                    } else {
                        ToastUtil.showShortToast("数据为空");
                    }
                }
            }
        });
    }

    /**
     * 提示认证?
     *
     * @param tishi
     */
    private void surePopuWindow(String tishi) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popuwindow_renzheng, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_tishi = (TextView) view.findViewById(R.id.tv_tishi);
        TextView tv_quxiao = (TextView) view.findViewById(R.id.tv_quxiao);
        TextView tv_renzheng = (TextView) view.findViewById(R.id.tv_renzheng);
        tv_tishi.setText(tishi);
        tv_renzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(getActivity(), SUpAuthActivity.class);
                intent1.putExtra("info", listBean);
                startActivity(intent1);
                closepopu();
            }
        });
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closepopu();
            }
        });
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(false);
        popupWindow.showAtLocation(ll_rootview, Gravity.CENTER, 0, 0);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new poponDismissListener());
        backgroundAlpha(0.4f);
    }

    private void closepopu() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);//0.0-1.0
        }

    }

    @Override
    public void onAttach(Activity activity) {
        // The listener reports true while the popup is showing and false otherwise, including when
        // none was ever created. The host is cast to BarterMainActivity and the listener is
        // registered on it before super.onAttach runs.
        BarterMainActivity.OnHideKeyboardListener onHideKeyboardListener = new BarterMainActivity.OnHideKeyboardListener() {
            @Override
            public boolean hideKeyboard() {
                if (popupWindow != null && popupWindow.isShowing()) {
                    return true;
                }
                return false;
            }
        };
        ((BarterMainActivity) getActivity()).setOnHideKeyboardListener(onHideKeyboardListener);
        super.onAttach(activity);
    }
}
