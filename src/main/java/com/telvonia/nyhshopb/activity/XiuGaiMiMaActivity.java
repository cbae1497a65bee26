/*
 * Marks the user as logged out as soon as the page opens. Both the relogin button and the back key
 * then lead to the login page.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.utils.Sphelper;

/**
 * 修改密码成功页：ChangePasswordActivity 改密成功后已清除登录信息并关闭其它页面，这里提示用户用新密码重新登录。
 */
public class XiuGaiMiMaActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xiugai_mima;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("修改密码");
        // 登录信息已清除，登录标记也一并置为未登录
        Sphelper.save(this, "isLogin", "is_login", false);
        TextView relogin = (TextView) findViewById(R.id.relogin);
        relogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.relogin) {
            toLogin();
        }
    }

    @Override
    public void onBackPressed() {
        // 已退出登录，返回也只能去登录页
        toLogin();
    }

    private void toLogin() {
        Intent intent = new Intent(this, LoginRegisterActivity.class);
        // NEW_TASK with CLEAR_TASK empties the task before the login page starts, so back from
        // login cannot return to the old session's pages.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Closes this page too, in case the flags have not already removed it.
        finish();
    }
}
