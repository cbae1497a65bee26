/*
 * Lists one shop's transactions for a month, filtered by payment channel, and shows the month's
 * total income. The shop id comes from the "shopId" extra. The month is read from mTimeType's
 * text, which requestTransitionList cuts to its first seven characters. The channel comes from
 * mType, the label last picked in the type popup. Pull refresh, load more, a new date and a new
 * type all go through selectClassify, which turns the label into a channel code and calls
 * requestTransitionList. Each non-empty result replaces the adapter, and tapping a row opens
 * TransactionDetailActivity with that record.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.TransactionListResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.CustomDatePicker;
import com.telvonia.nyhshopb.utils.DateFormatUtils;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.widget.AllPopUpWindow;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionManageActivity extends BaseActivity {


    RecyclerView mRecyclerView;
    PullToRefreshLayoutRewrite mPullToRefresh;
    LinearLayout mScreenLy;
    TextView mTotalAmount;
    RadioButton mTimeType;
    RadioButton mAllType;
    private CustomDatePicker mDatePicker;
    List<String> datas = new ArrayList<>();
    /**
     * Labels for the type popup, where each position matches a popup row. selectClassify matches
     * words inside these labels, so editing a label can change which channel gets requested.
     */
    List<String> typeData = new ArrayList<>();
    private String mShopId = "";
    /**
     * Last month sent to the server, in yyyy-MM form.
     */
    private String mDate = "";
    /**
     * The label picked in the type popup, not a channel code; until a pick is made it is "", which
     * selectClassify sends as no channel filter.
     */
    private String mType = "";
    @Override
    protected int getLayoutId() {
        return R.layout.transaction_manage_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("交易管理");

        datas.add("1");
        datas.add("1");
        datas.add("1");

        typeData.add("全部类型");
        typeData.add("微信付款");
        typeData.add("支付宝付款");
        typeData.add("小程序优惠买单付款");
        typeData.add("余额付款");
        // If the extra is absent, mShopId keeps its initial value.
        if (getIntent().getExtras().get("shopId")!= null){
            mShopId = (String) getIntent().getExtras().get("shopId");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both refresh and load more keep the selected type, and they ask for the same month
        // again.
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                selectClassify(mType);
            }
            @Override
            public void loadMore() {
                selectClassify(mType);
            }
        });

        // Puts today's date in mTimeType so the first request has a month to read; initDatePicker
        // then rewrites the same text through DateFormatUtils.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date   =   new Date(System.currentTimeMillis());
        mTimeType.setText(simpleDateFormat.format(date));
        // The first load sends no channel filter because no type has been picked yet.
        requestTransitionList("");
        initDatePicker();
    }

    private void initDatePicker (){
        // The picker only offers dates from this fixed start up to the current time, so future
        // months cannot be chosen.
        long beginTimestamp = DateFormatUtils.str2Long("2009-05-01", false);
        long endTimestamp = System.currentTimeMillis();
        mTimeType.setText(DateFormatUtils.long2Str(endTimestamp, false));

        // 通过时间戳初始化日期，毫秒级别
        mDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {

                mTimeType.setText(DateFormatUtils.long2Str(timestamp, false));
                // The text is set before the request because requestTransitionList reads the month
                // back from mTimeType; the current type filter is kept.
                selectClassify(mType);
            }
        }, beginTimestamp, endTimestamp);
        // 不允许点击屏幕或物理返回键关闭
        mDatePicker.setCancelable(false);
        // 不显示时和分
        mDatePicker.setCanShowPreciseTime(false);
        // 不允许循环滚动
        mDatePicker.setScrollLoop(false);
        // 不允许滚动动画
        mDatePicker.setCanShowAnim(false);
    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.time_type:

                // Opens the picker at the date currently shown.
                mDatePicker.show(mTimeType.getText().toString());

                break;
            case R.id.all_type:
                // A new popup is built on every tap, listing typeData and anchored to mScreenLy.
                AllPopUpWindow mPopUpWindowAll = new AllPopUpWindow(this, typeData,"time");
                mPopUpWindowAll.setOnDismissListener(new popUpWindowDismiss());
                mPopUpWindowAll.setFocusable(false);
                mPopUpWindowAll.showFilterPopup(mScreenLy);
                mPopUpWindowAll.setOnPopupWindowClickListener(new AllPopUpWindow.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowItemClick(int position) {
                        ToastUtil.showShortToast(typeData.get(position));
                        Log.e("TAG","time");
                        mAllType.setText(typeData.get(position));
                        mPopUpWindowAll.dismiss();

                        // Storing the label lets refresh, load more and later date changes reuse
                        // this filter.
                        mType = typeData.get(position);
                        selectClassify(mType);
                    }
                });
                break;
        }
    }

    /**
     * Maps a label to a channel code by substring, and the first matching branch wins. For
     * example, "支付宝付款" contains "支付宝" and becomes "alipay", while "全部类型" matches nothing and
     * becomes "", which asks for every channel.
     */
    private void selectClassify(String typeLabel){
        if (typeLabel.contains("微信")){
            requestTransitionList("wx");
        }else if (typeLabel.contains("支付宝")){
            requestTransitionList("alipay");
        }else if (typeLabel.contains("小程序")){
            requestTransitionList("wx_lite");
        }else if (typeLabel.contains("余额")){
            requestTransitionList("balance");
        }else {
            requestTransitionList("");
        }
    }

    /**
     * Sends shopId, channel and date as JSON; a successful non-empty response replaces both the
     * list and the total.
     */
    private void requestTransitionList(String type){
        Map<String ,String> map = new HashMap<>();
        map.put("shopId",mShopId);
        map.put("channel",type);
        // Keeps the first seven characters of the shown text, turning a yyyy-MM-dd date into
        // yyyy-MM, so the request covers the whole month.
        mDate = mTimeType.getText().toString().substring(0, 7);
        map.put("date",mDate);
        Log.e("map",map.toString());

        // View state 1 is shown while the request runs; the callbacks switch to 0 for rows, 2 for
        // an empty list, and 3 for a failure or an error code.
        mPullToRefresh.showView(1);
        OkHttpUtils.getInstance().postJson(this, Url.TRANSACTIONLIST, map, new GsonResponseHandler<TransactionListResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Both finish calls run on every outcome, since either a refresh or a load more
                // may have started this request.
                mPullToRefresh.showView(3);
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
            }

            @Override
            public void onSuccess(int statusCode, TransactionListResponse response) {
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                if (response.getCode().equals("1")) {
                    // The total changes only when an amount is present; otherwise the previous
                    // text stays.
                    if (response.getData()!= null && response.getData().getAmount()!= null){
                        mTotalAmount.setText("收入  "+response.getData().getAmount()+"元");
                    }
                    // A new adapter is set on each non-empty success, so the rows are replaced
                    // rather than appended, load more included.
                    if (response.getData() != null && response.getData().getRecordList().size() > 0){
                        mRecyclerView.setAdapter(new CommonAdapter<TransactionListResponse.DataBean.RecordListBean>(TransactionManageActivity.this, R.layout.item_transaction_manage_layout, response.getData().getRecordList()) {
                            @Override
                            protected void convert(ViewHolder holder, final TransactionListResponse.DataBean.RecordListBean model, int position) {

                                // Same channel mapping as the detail screen, but the fallback
                                // label text differs.
                                if (model.getChannel().equals("wx")){
                                    holder.setText(R.id.pay_type,"微信付款");
                                }else if (model.getChannel().equals("alipay")){
                                    holder.setText(R.id.pay_type,"支付宝付款");
                                }else if (model.getChannel().equals("wx_lite")){
                                    holder.setText(R.id.pay_type,"小程序优惠买单付款");
                                }else {
                                    holder.setText(R.id.pay_type,"账户余额付款");
                                }

                                holder.setText(R.id.time,model.getModifyTime());
                                holder.setText(R.id.money,"+"+model.getMoney());

                                // A relative photo path gets Url.BASEIMAGE put in front, as on the
                                // detail screen.
                                if (model.getUserPhoto().contains(Url.HTTP)){
                                    Glide.with(TransactionManageActivity.this).load(model.getUserPhoto()).apply(GloableConstant.getInstance().getPhotoOptions()).into((ImageView) holder.getView(R.id.photo));
                                }else {
                                    Glide.with(TransactionManageActivity.this).load(Url.BASEIMAGE+model.getUserPhoto()).apply(GloableConstant.getInstance().getPhotoOptions()).into((ImageView) holder.getView(R.id.photo));
                                }

                                holder.setOnClickListener(R.id.transaction_ly, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent();
                                        // The whole record goes in the "info" extra and the detail
                                        // screen casts it back, so RecordListBean has to stay
                                        // Serializable or Parcelable for putExtra.
                                        intent.putExtra("info",model);
                                        intent.setClass(TransactionManageActivity.this,TransactionDetailActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                        mPullToRefresh.showView(0);
                    } else {
                        // An empty list keeps whatever adapter was set before and only switches
                        // the view to state 2.
                        ToastUtil.showShortToast("数据为空");
                        mPullToRefresh.showView(2);
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                    mPullToRefresh.showView(3);
                }
            }
        });
    }
    private class popUpWindowDismiss implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 销毁弹出框
        mDatePicker.onDestroy();
    }
}
