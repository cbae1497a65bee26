/*
 * Settings screen that shows the cache size and app version, opens other screens from its rows,
 * clears the cache, offers a call to customer service and logs the user out. initView fills the
 * labels and wires the logout confirm dialog, and onClick, reached through the view binding for
 * every bound row, dispatches on the view id. Confirming logout runs requestLogOut. A response
 * code of "1" or "401" resets the login flag, clears GloableConstant's state and restarts at
 * LoginRegisterActivity in a fresh task. Any other code, or a network failure, leaves the user on
 * this screen with the dialog still showing.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.fragment.BarterCallPhoneDialogFragment;
import com.telvonia.nyhshopb.fragment.BarterSureCancelDialogFragment;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.DataCleanManager;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;

import java.util.HashMap;
import java.util.Map;

public class SetTingActivity extends BaseActivity {
    /**
     * Created at construction with this activity and the prompt text; its button callbacks are
     * attached later in initView, before any logout tap can show it.
     */
    BarterSureCancelDialogFragment LogoutdialogFragment = new BarterSureCancelDialogFragment(this, "您确认退出登录吗？");
    TextView mCache;
    TextView banbenCode;


    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("设置");
        // Computing the cache size may throw; the exception is only printed, so the screen still
        // opens with the label left as the layout set it.
        try {
            mCache.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The sure button does not dismiss the dialog itself; it stays open until requestLogOut
        // gets a "1" or "401" reply.
        LogoutdialogFragment.setOnDialogClickListener(new BarterSureCancelDialogFragment.OnDialogClickListener() {
            @Override
            public void onSureClickListener() {
                //点击确定
                requestLogOut();
            }

            @Override
            public void onCancelClickListener() {
                //点击取消
                LogoutdialogFragment.dismiss();
            }
        });
        String versionName = ToolUtils.getVersionName(this);
        // The label is a fixed prefix followed by ToolUtils.getVersionName().
        banbenCode.setText("交换集市 " + versionName);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.seting_activity;
    }

    /**
     * Dispatches on the clicked view's id; most rows only open another screen with a new Intent.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personal_info://个人信息
                Intent intent = new Intent(this, EditPersonalInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.address_manage://地址管理
                Intent intent1 = new Intent();
                intent1.putExtra("flag", "1");
                intent1.setClass(this, MyReceiveAddressActivity.class);
                startActivity(intent1);
                break;
            case R.id.account_Security_ly://账户安全
                Intent intent2 = new Intent(this, ChangePasswordActivity.class);
                startActivity(intent2);
                break;
            case R.id.message_push_ly://消息推送
                Intent intent3 = new Intent(this, MessagePushActivity.class);
                startActivity(intent3);
                break;
            case R.id.clear_cache: //清除缓存
                // The label is set to a fixed "0.0kb" instead of being recomputed after the clear.
                mCache.setText("0.0kb");
                DataCleanManager.clearAllCache(this);
                break;
            case R.id.ll_xieyi: //协议
                Intent intent5 = new Intent(this, AgreementActivity.class);
                startActivity(intent5);
                break;
            case R.id.ll_xieyi_service: //协议
                Intent intent8 = new Intent(this, AgreementTwoActivity.class);
                startActivity(intent8);
                break;
            case R.id.logout://退出登录
                // Made non-cancelable before it is shown, so only its buttons close it.
                LogoutdialogFragment.setCancelable(false);
                LogoutdialogFragment.show(getSupportFragmentManager(), "sure_cancel");
                break;
            case R.id.ll_kefu:
                // A new dialog is built on each tap, holding a fixed phone number that its sure
                // button then dials.
                final BarterCallPhoneDialogFragment dialogFragment = new BarterCallPhoneDialogFragment(this, "400-1234-567");
                dialogFragment.show(getSupportFragmentManager(), "call");
                // show() only commits a fragment transaction, so setting cancelable and the
                // listener right after it still takes effect before the user can tap.
                dialogFragment.setCancelable(false);
                dialogFragment.setOnDialogClickListener(new BarterCallPhoneDialogFragment.OnDialogClickListener() {
                    @Override
                    public void onSureClickListener() {
                        //点击拨打电话
                        ToolUtils.call(SetTingActivity.this, "400-1234-567");
                        dialogFragment.dismiss();
                    }

                    @Override
                    public void onCancelClickListener() {
                        dialogFragment.dismiss();
                    }
                });

                break;

        }
    }

    /**
     * Sends the user id to the logout endpoint; the local session is cleared only once the server
     * answers.
     */
    private void requestLogOut() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Sphelper.getString(this, "userId", "user_id"));
        OkHttpUtils.getInstance().post(this, Url.LOGOUT, map, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                if (response.getCode().equals("1")) {
                    // The login flag is saved as false and global state is cleared before
                    // navigating, so the login screen starts with no session.
                    Sphelper.save(SetTingActivity.this, "isLogin", "is_login", false);
                    GloableConstant.getInstance().clearAll();
                    LogoutdialogFragment.dismiss();
                    Intent intent = new Intent(SetTingActivity.this, LoginRegisterActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                    // back from the login screen cannot return to a signed-in screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    // "401" also resets isLogin, clears global state and returns to login.
                    // The toast below shows for every non-"1" code, 401 included.
                    if (response.getCode().equals("401")) {
                        Sphelper.save(SetTingActivity.this, "isLogin", "is_login", false);
                        GloableConstant.getInstance().clearAll();
                        LogoutdialogFragment.dismiss();
                        Intent intent = new Intent(SetTingActivity.this, LoginRegisterActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

            // A network failure shows its message and leaves the confirm dialog open.
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this activity's views through ButterKnife after the base onCreate has run.
        ButterKnife.bind(this);
    }
}
