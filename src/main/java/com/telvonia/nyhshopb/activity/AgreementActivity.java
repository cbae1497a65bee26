/*
 * Shows the agreement and privacy-policy page in a WebView, with JavaScript and file access turned
 * on and zoom controls off. The page address goes through ServerAddress.map before it is loaded.
 */
package com.telvonia.nyhshopb.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.http.ServerAddress;

/**
 * @function 协议与隐私政策
 */
public class AgreementActivity extends BaseActivity {

    WebView mWebView;


    @Override
    protected int getLayoutId() {
        return R.layout.agreement_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("协议与隐私政策");

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        // The fixed page address is passed through ServerAddress.map, and the returned string is
        // what gets loaded.
        mWebView.loadUrl(ServerAddress.map("https://www.shop.example/user_privacy.html"));
        mWebView.getSettings().setJavaScriptEnabled(true);
    }
}
