/*
 * Requests one announcement from Url.ANNOUNCEMENTDETAIL as soon as the view is set up, then fills
 * the title, time and content text views from the reply's data object. A rejected reply or a
 * failed request ends in a short toast instead.
 */
package com.telvonia.nyhshopb.activity;

import android.widget.TextView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.http.JsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.ToastUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 平台公告详情：按 extra "id" 取公告的标题、时间和内容。
 */
public class AnnouncementDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.announcement_detail_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("公告详情");
        Map<String, String> map = new HashMap<>();
        // getStringExtra gives null when the caller passed no "id", and that null goes into the
        // request map unchanged.
        map.put("id", getIntent().getStringExtra("id"));
        OkHttpUtils.getInstance().post(this, Url.ANNOUNCEMENTDETAIL, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                // optString turns a numeric code 1 into "1", so 1 and "1" both count as success.
                // data must also be a JSON object, because optJSONObject returns null otherwise.
                if ("1".equals(response.optString("code")) && data != null) {
                    ((TextView) findViewById(R.id.title)).setText(data.optString("title"));
                    ((TextView) findViewById(R.id.time)).setText(data.optString("modifyTime"));
                    ((TextView) findViewById(R.id.content)).setText(data.optString("content"));
                } else {
                    // optString yields an empty string when message is missing, so this toast may
                    // be blank.
                    ToastUtil.showShortToast(response.optString("message"));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }
        });
    }
}
