/*
 * Shows one service picked in ServiceMarketActivity and prepares it for ordering. initView reads
 * the "model" and "flag" extras, casts the model to one of four bean types chosen by flag "1" to
 * "4", fills the text views and WebView from it, and copies id, name, photo and price into a
 * ServiceData with quantity "1". onClick then hands that ServiceData to
 * ServiceSubmitOrderActivity, so initView must run before it for the order to carry the service.
 * The view fields must be set before initView, which uses mWebView right away.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ServiceData;
import com.telvonia.nyhshopb.Response.ServiceMarketResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.http.ServerAddress;

/**
 * 服务详情
 */

public class ServiceDetailsActivity extends BaseActivity {
    TextView mName;
    TextView mDescribe;
    TextView mServiceName;
    TextView mServiceDescribe;
    WebView mWebView;
    ImageView mCover;
    TextView mTotalIcon;
    /**
     * Held as Object; its runtime type must match the bean named by mFlag, or the cast in that
     * branch throws ClassCastException.
     */
    private Object mModel;
    /**
     * Starts as "" so the equals checks never run on null; with no "flag" extra none of the four
     * branches is taken.
     */
    private String mFlag = "";
    /**
     * Filled by initView and sent by onClick; it exists from construction, so it is never null
     * when onClick reads it.
     */
    ServiceData data=new ServiceData();
    @Override
    protected void initView() {
        // Both texts are cleared first; the toolbar title is set again at the end from the copied
        // name.
        setSubTitle().setText("");
        setToolbarTitle().setText("");
        // Both extras are read through getExtras(), so the launching intent is expected to carry a
        // bundle; a missing "model" leaves mModel null.
        if (getIntent().getExtras().get("model") != null) {
            mModel = getIntent().getExtras().get("model");


        }
        if (getIntent().getExtras().get("flag") != null) {
            mFlag = (String) getIntent().getExtras().get("flag");
        }
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript and file access are turned on for the page loaded below, and zoom controls
        // are turned off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setBuiltInZoomControls(false);
        // The flag values match those set by ServiceMarketActivity: "1" marketing promotion, "2"
        // film production, "3" visual design, "4" network technique. For example, an item tapped
        // in the film grid arrives with "2" and is read as YingshizhizuoBean.
        if (mFlag.equals("1")) {
            // String.valueOf turns whatever getMarketId and getMoney return into text, since
            // ServiceData stores them as strings.
            data.setId(String.valueOf(((ServiceMarketResponse.YingxiaotuiguanBean) mModel).getMarketId()));
            data.setName(((ServiceMarketResponse.YingxiaotuiguanBean) mModel).getTitle());
            data.setPhoto(((ServiceMarketResponse.YingxiaotuiguanBean) mModel).getMianPhoto());
            data.setCoin(String.valueOf(((ServiceMarketResponse.YingxiaotuiguanBean) mModel).getMoney()));
            // Quantity is fixed at "1" in every branch.
            data.setNum("1");


            mName.setText(((ServiceMarketResponse.YingxiaotuiguanBean) mModel).getTitle());
            mDescribe.setText(((ServiceMarketResponse.YingxiaotuiguanBean) mModel).getContent());
            mServiceName.setText(((ServiceMarketResponse.YingxiaotuiguanBean) mModel).getFname());
            mServiceDescribe.setText(((ServiceMarketResponse.YingxiaotuiguanBean) mModel).getFcontent());
            // The same address is passed through ServerAddress.map and loaded in all four
            // branches, so the page does not depend on the chosen item.
            mWebView.loadUrl(ServerAddress.map("https://mp.weixin.qq.com/s/MIevY2-Cq29TN0NnTJX4xg"));
            // Concatenating with "" turns the amount into text for the view.
            mTotalIcon.setText(""+((ServiceMarketResponse.YingxiaotuiguanBean) mModel).getMoney());
        } else if (mFlag.equals("2")) {
            data.setId(String.valueOf(((ServiceMarketResponse.YingshizhizuoBean) mModel).getMarketId()));
            data.setName(((ServiceMarketResponse.YingshizhizuoBean) mModel).getTitle());
            data.setPhoto(((ServiceMarketResponse.YingshizhizuoBean) mModel).getMianPhoto());
            data.setCoin(String.valueOf(((ServiceMarketResponse.YingshizhizuoBean) mModel).getMoney()));
            data.setNum("1");
            mName.setText(((ServiceMarketResponse.YingshizhizuoBean) mModel).getTitle());
            mDescribe.setText(((ServiceMarketResponse.YingshizhizuoBean) mModel).getContent());
            mServiceName.setText(((ServiceMarketResponse.YingshizhizuoBean) mModel).getFname());
            mServiceDescribe.setText(((ServiceMarketResponse.YingshizhizuoBean) mModel).getFcontent());
            mTotalIcon.setText(""+((ServiceMarketResponse.YingshizhizuoBean) mModel).getMoney());
            mWebView.loadUrl(ServerAddress.map("https://mp.weixin.qq.com/s/MIevY2-Cq29TN0NnTJX4xg"));
        } else if (mFlag.equals("3")) {
            data.setId(String.valueOf(((ServiceMarketResponse.ShijueshejiBean) mModel).getMarketId()));
            data.setName(((ServiceMarketResponse.ShijueshejiBean) mModel).getTitle());
            data.setPhoto(((ServiceMarketResponse.ShijueshejiBean) mModel).getMianPhoto());
            data.setCoin(String.valueOf(((ServiceMarketResponse.ShijueshejiBean) mModel).getMoney()));
            data.setNum("1");
            mName.setText(((ServiceMarketResponse.ShijueshejiBean) mModel).getTitle());
            mDescribe.setText(((ServiceMarketResponse.ShijueshejiBean) mModel).getContent());
            mServiceName.setText(((ServiceMarketResponse.ShijueshejiBean) mModel).getFname());
            mServiceDescribe.setText(((ServiceMarketResponse.ShijueshejiBean) mModel).getFcontent());
            mTotalIcon.setText(""+((ServiceMarketResponse.ShijueshejiBean) mModel).getMoney());
            mWebView.loadUrl(ServerAddress.map("https://mp.weixin.qq.com/s/MIevY2-Cq29TN0NnTJX4xg"));
        } else if (mFlag.equals("4")) {
            data.setId(String.valueOf(((ServiceMarketResponse.WangluoshejiBean) mModel).getMarketId()));
            data.setName(((ServiceMarketResponse.WangluoshejiBean) mModel).getTitle());
            data.setPhoto(((ServiceMarketResponse.WangluoshejiBean) mModel).getMianPhoto());
            data.setCoin(String.valueOf(((ServiceMarketResponse.WangluoshejiBean) mModel).getMoney()));
            data.setNum("1");
            mName.setText(((ServiceMarketResponse.WangluoshejiBean) mModel).getTitle());
            mDescribe.setText(((ServiceMarketResponse.WangluoshejiBean) mModel).getContent());
            mServiceName.setText(((ServiceMarketResponse.WangluoshejiBean) mModel).getFname());
            mServiceDescribe.setText(((ServiceMarketResponse.WangluoshejiBean) mModel).getFcontent());
            mTotalIcon.setText(""+((ServiceMarketResponse.WangluoshejiBean) mModel).getMoney());
            mWebView.loadUrl(ServerAddress.map("https://mp.weixin.qq.com/s/MIevY2-Cq29TN0NnTJX4xg"));
        }
        // Runs after the branches, so the title is the chosen item's title; with an unmatched flag
        // it is whatever a fresh ServiceData returns for its name.
        setToolbarTitle().setText(data.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.service_details_activity;
    }

    public void onClick() {
        Intent intent=new Intent();
        intent.setClass(this, ServiceSubmitOrderActivity.class);
        // Sent under the same "model" key this screen reads; putExtra accepting it means
        // ServiceData is Serializable or Parcelable.
        intent.putExtra("model",data);
        startActivity(intent);
    }
}
