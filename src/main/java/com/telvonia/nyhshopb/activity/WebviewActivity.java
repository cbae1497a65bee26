/*
 * Loads the "url" extra in an in-page WebView with JavaScript and DOM storage on. The toolbar
 * title follows each page title as it arrives. Back steps through the page history before leaving
 * the activity, and the view is destroyed with the activity.
 */
package com.telvonia.nyhshopb.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity;

/**
 * 网页：打开 extra "url" 给出的地址（商品详情的“联系商家”聊天页），标题取网页标题。
 */
public class WebviewActivity extends BaseActivity {

    /**
     * Checked for null in onBackPressed and onDestroy before use.
     */
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("");
        mWebView = (WebView) findViewById(R.id.web_view);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Zoom controls stay off, so pinch and zoom buttons are not offered.
        webSettings.setBuiltInZoomControls(false);
        // 链接在本页内打开，不跳到外部浏览器
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles start empty and change only when a non-null title arrives, so a page with
                // no title leaves the toolbar blank.
                if (setToolbarTitle() != null && title != null) {
                    setToolbarTitle().setText(title);
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        // With no url extra, nothing loads and the page stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // 网页内能后退时先后退
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Releases the WebView before the activity is torn down, so it does not keep running
            // after the page closes.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
