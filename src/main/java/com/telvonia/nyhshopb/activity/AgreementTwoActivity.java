/*
 * Shows the service agreement page in a web view under a toolbar titled for it. The view is looked
 * up by hand in initView instead of through a binding class.
 */
package com.telvonia.nyhshopb.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.http.Url;

/**
 * @function 服务协议（第二个协议页，与 AgreementActivity 相同，只是地址和标题不同）
 */
public class AgreementTwoActivity extends BaseActivity {

    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement_two;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("服务协议");
        mWebView = (WebView) findViewById(R.id.web_view);

        // JavaScript and file access are switched on and built-in zoom controls off before
        // loadUrl, so the page loads with these settings.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        mWebView.loadUrl(Url.BASE_URL + "/user_service.html");
    }
}
