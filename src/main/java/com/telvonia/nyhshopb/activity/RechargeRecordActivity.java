/*
 * Lists the user's recharge records page by page in a pull-to-refresh list. initView reads the
 * user id from preferences, requests the first page and installs the listener; refresh resets the
 * page counter to 1 and load-more increments it before calling getRecordData. mPageNum drives the
 * logic while mPage is the string form sent to the server, so the two are always set together. A
 * response for page 1 replaces listRcord and later pages are appended, all shown through one
 * adapter created on the first non-empty result.
 */
package com.telvonia.nyhshopb.activity;

import android.content.res.Resources;
import android.util.Log;
import android.widget.ListView;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.adapter.RechargeAdapter;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.bean.RechargeRecordBean;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值记录
 */
public class RechargeRecordActivity extends BaseActivity {
    ListView recRecord;
    PullToRefreshLayout pullrefRecord;
    private RechargeAdapter recordAdapter;
    /**
     * Shared with the adapter, which is given this same list and is only told to refresh after the
     * list changes.
     */
    List<RechargeRecordBean.PageBean.ListBean> listRcord = new ArrayList<>();
    /**
     * One-based page counter; a failed request only rolls it back when it is above 1, so it never
     * drops below 1.
     */
    private int mPageNum = 1;
    private String mPage = "1";//pullPage
    private String userId;

    @Override
    protected void initView() {
        setSubTitle().setText(null);
        setToolbarTitle().setText("充值");
        // Read once here; every request sends it as userId.
        userId=Sphelper.getString(this,"userId","user_id");
        getRecordData();
        lorderMore();


    }

    private void lorderMore() {

        pullrefRecord.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Assigns 1 to mPageNum and uses that result, so both counters reset in one step
                // and the next response clears the list.
                mPage = String.valueOf(mPageNum=1);
                getRecordData();
            }

            @Override
            public void loadMore() {
                // The counter is not rolled back after an empty page, so the next load
                // more asks for the page after that. A failed page rolls it back.
                mPage = String.valueOf(++mPageNum);
                getRecordData();
            }
        });
    }
    //状态栏高度
    private int getStatusBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_record;
    }

    private void initRecPram() {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void getRecordData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("page", String.valueOf(mPage));
        OkHttpUtils.getInstance().post(this, Url.RECHARGE_RECORD, params, new GsonResponseHandler<RechargeRecordBean>() {
            @Override
            public void onSuccess(int statusCode, RechargeRecordBean response) {
                pullrefRecord.finishRefresh();
                pullrefRecord.finishLoadMore();
                Log.e("Peng","充值记录——————————>"+response.toString());
                if (response.getCode()==1) {
                    // An empty page after the first keeps the current rows and shows a
                    // no-more-data toast; an empty first page switches to view 2 instead.
                    if(response.getPage().getList()==null||response.getPage().getList().size()<=0){
                        if(mPageNum>1){
                        pullrefRecord.showView(0);
                            ToastUtil.showShortToast("没有更多数据了");
                        }else{
                            pullrefRecord.showView(2);
                        }
                    }else {
                        if(response.getPage()!=null) {
                            // Page 1 replaces the list and later pages are appended; the
                            // adapter is made once and then refreshed, so the list keeps its place.
                            if (mPageNum == 1) {
                                listRcord.clear();
                            }
                            listRcord.addAll(response.getPage().getList());
                            if (recordAdapter == null) {
                                recordAdapter = new RechargeAdapter(getApplicationContext(), listRcord);
                                recRecord.setAdapter(recordAdapter);
                            } else {
                                recordAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                    pullrefRecord.showView(3);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Example: load-more from page 2 raises mPageNum to 3; if that request fails it
                // drops back to 2, so the next load-more asks for page 3 again. A failed first
                // page shows view 3.
                if (mPageNum > 1) {
                    mPageNum--;
                    ToastUtil.showShortToast(error_msg);
                    pullrefRecord.showView(0);
                } else {
                    pullrefRecord.showView(3);
                }
                pullrefRecord.finishRefresh();
                pullrefRecord.finishLoadMore();
            }
        });
    }
}
