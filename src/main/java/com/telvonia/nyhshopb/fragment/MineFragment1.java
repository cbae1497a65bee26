/*
 * Builds the barter "mine" page. authOrNo loads the user's certification record and
 * requestManagementInfo loads the account figures; taps on the page are routed to other screens.
 * Both requests run from onInitViews, on every onResume after the first, and whenever
 * onHiddenChanged reports the fragment visible. authOrNo fills the shared fields state,
 * renzhengType, shopState, autId, listBean and list. onViewClicked reads these fields to decide
 * whether each store action opens its screen or shows a toast. requestManagementInfo writes the
 * avatar, phone number, counters and balances into the bound views and saves the shop id through
 * Sphelper.
 */
package com.telvonia.nyhshopb.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telvonia.nyhshopb.BarterMainActivity;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.AccountManagementResponse;
import com.telvonia.nyhshopb.Response.AuthOrNoResponse;
import com.telvonia.nyhshopb.activity.BarterAccountDetailActivity;
import com.telvonia.nyhshopb.activity.BarterClassifyOrderListActiviy;
import com.telvonia.nyhshopb.activity.BarterCollectListActivity;
import com.telvonia.nyhshopb.activity.BarterMyEvaluateActivity;
import com.telvonia.nyhshopb.activity.BarterOrderListActivity;
import com.telvonia.nyhshopb.activity.BusinessReceivaCodeActivity;
import com.telvonia.nyhshopb.activity.DongJieMiEActivity;
import com.telvonia.nyhshopb.activity.EditPersonalInfoActivity;
import com.telvonia.nyhshopb.activity.EditStoreAuditFailedActivity;
import com.telvonia.nyhshopb.activity.GoodsManageActivity;
import com.telvonia.nyhshopb.activity.NewlyGoodsActivity;
import com.telvonia.nyhshopb.activity.OrderManageActivity;
import com.telvonia.nyhshopb.activity.SAuthHuaWeiChooseActivity;
import com.telvonia.nyhshopb.activity.SetTingActivity;
import com.telvonia.nyhshopb.activity.StoreSetupActivity;
import com.telvonia.nyhshopb.activity.ToExamineActivity;
import com.telvonia.nyhshopb.activity.ToRechargeActivity;
import com.telvonia.nyhshopb.activity.WriterOffOrderActivity;
import com.telvonia.nyhshopb.base.BaseFragment;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFragment1 extends BaseFragment {

    /**
     * These views are filled by ButterKnife.bind in onCreateView and released through unbinder in
     * onDestroyView, so they are usable only between those two calls.
     */
    RoundedImageView mPhoto;
    LinearLayout serviceStatusLin;
    LinearLayout renzhengStatus;
    TextView mNumber;
    Unbinder unbinder;
    TextView yueZhanghu;
    TextView yueDongjie;
    TextView goodsCollection;
    TextView followStore;
    TextView publishComments;
    /**
     * This is the first certification record's id turned into text, set by authOrNo. It is passed
     * as the "autId" extra to the publish, goods, order and receipt-code screens.
     */
    String autId;
    private AuthOrNoResponse.PageBean.ListBean listBean;
    /**
     * Holds the first record's state string, or "5" when a successful reply has no records. It
     * stays null until authOrNo succeeds, and while it is null the service_status_but case starts
     * nothing.
     */
    private String state;
    /**
     * Only ever 0 or 1. It lets the first onResume skip the two requests, and every later resume
     * repeats them.
     */
    private int resumeCount = 0;
    /**
     * Holds the record list from the last successful authOrNo reply. It is null before that reply,
     * and a failed request leaves the previous list in place.
     */
    private List<AuthOrNoResponse.PageBean.ListBean> list;



    private PopupWindow popupWindow;
    //是否为商家认证  0 未认证  1 已认证
    private int renzhengType =0;
    //0 商家认证未审核成功不能有任何操作  1 商家认证审核成功 可以操作 下面的
    private int shopState = 10 ; //店铺审核 未审核

    public static MineFragment1 newInstance(String type) {
        MineFragment1 fragment = new MineFragment1();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_fragment1, null);
        // Keeps the Unbinder so that onDestroyView can release the views bound here.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {

        authOrNo();
        //初始化界面中用户的个人信息
        requestManagementInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only bumps the counter. Each later one, for example after coming back
        // from an activity started on this page, reloads the status and the account figures.
        if(resumeCount == 0){
            resumeCount++;
        }else{
            authOrNo();
            //初始化界面中用户的个人信息
            requestManagementInfo();
        }

    }

    @Override
    protected void setLazyLoad() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view after being hidden refreshes both requests, the same as a later
        // resume.
        if (!hidden) {
            authOrNo();
            //初始化界面中用户的个人信息
            requestManagementInfo();
        }
    }
    private void authOrNo() {

        Map<String, String> map = new HashMap<>();
        map.put("userId", Sphelper.getString(getActivity(), "userId", "user_id"));
        // The user id is sent twice, once in the query string and once in the form map.
        OkHttpUtils.getInstance().post(getActivity(), Url.AUTHORNO + "?userId=" + Sphelper.getString(getActivity(), "userId", "user_id"), map, new GsonResponseHandler<AuthOrNoResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, AuthOrNoResponse response) {
                // Code "1" counts as success. Any other code shows the server's message and leaves
                // every shared field unchanged.
                if (response.getCode().equals("1")) {
                    list = response.getPage().getList();
                    renzhengType = 0;
                    // Only the first record of the list is used for state, shopState, autId and
                    // listBean.
                    if(response.getPage().getList()!=null && response.getPage().getList().size()>0){
                        state = (response.getPage().getList().get(0).getState());

                        shopState = list.get(0).getShopState();

                        // Only state "1" sets renzhengType and swaps the status views.
                        // renzhengType is reset to 0 above on each successful reply.
                        if (state.equals("0")) {
                            autId =  response.getPage().getList().get(0).getAutId() + "";
                            listBean = response.getPage().getList().get(0);
                        } else if (state.equals("1")) {
                            autId =  response.getPage().getList().get(0).getAutId() + "";
                            renzhengType = 1;
                            listBean = response.getPage().getList().get(0);
                            // No other branch changes these two visibilities, so they keep this
                            // swap even if a later reply has a different state.
                            renzhengStatus.setVisibility(View.VISIBLE);
                            serviceStatusLin.setVisibility(View.GONE);
                        } else if (state.equals("2")) {
                            autId = response.getPage().getList().get(0).getAutId() + "";
                            listBean = response.getPage().getList().get(0);

                        }
                    }else{
                        // 没有认证记录
                        state = "5";
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                    Log.e("userId", response.getMessage());
                }
            }
        });

    }

    private void requestManagementInfo() {
        Map<String, String> map = new HashMap<>();

        map.put("userId", Sphelper.getString(getActivity(), "userId", "user_id"));
        // The progress dialog started here is stopped as the first step of both callbacks. It
        // therefore closes even when the view is already gone.
        GloableConstant.getInstance().startProgressDialog(getActivity());
        OkHttpUtils.getInstance().post(getActivity(), Url.ACCOUNTMANGER, map, new GsonResponseHandler<AccountManagementResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                GloableConstant.getInstance().stopProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, AccountManagementResponse response) {
                GloableConstant.getInstance().stopProgressDialog();
                // The reply can arrive after onDestroyView has unbound the views. Returning here
                // keeps the code from writing into released fields.
                if (getView() == null) {
                    return;
                }
                // Unlike authOrNo, a code other than "1" is ignored here without a toast.
                if (response.getCode().equals("1")) {
                    if (response.getData() != null) {
                        Log.e("用户信息", response.getData().toString());
                        String shopId = response.getData().getShopId();
                        Sphelper.save(getContext(), "shopid_p", "shop_id", shopId);
                        if (response.getData().getPortrait() != null && !response.getData().getPortrait().equals("")) {
                            // A portrait that contains Url.HTTP is loaded as given. Otherwise
                            // Url.BASEIMAGE is put in front, so a relative path "a/b.jpg" loads
                            // BASEIMAGE + "a/b.jpg".
                            if(response.getData().getPortrait().contains(Url.HTTP)){
                                Glide.with(MineFragment1.this.getActivity()).load(response.getData().getPortrait()).into(mPhoto);
                            }else{
                                Glide.with(MineFragment1.this.getActivity()).load(Url.BASEIMAGE + response.getData().getPortrait()).into(mPhoto);
                            }

                        } else {
                            // A null or empty portrait falls back to the bundled default head
                            // image.
                            Glide.with(MineFragment1.this.getActivity()).load(R.mipmap.default_head).into(mPhoto);
                        }
                        mNumber.setText(response.getData().getMobile());

                        goodsCollection.setText(response.getData().getGoodsCount());
                        followStore.setText(response.getData().getShopCount());
                        publishComments.setText(response.getData().getEvaCount());
                        yueZhanghu.setText(response.getData().getCoinsValue());
                        yueDongjie.setText(response.getData().getFreezeValue());
                    }else{
                        ToastUtil.showShortToast("数据为空");
                    }

                }
            }
        });
    }
    @Override
    public void onAttach(Activity activity) {
        // The listener reports true only while popupWindow exists and is showing. The cast below
        // requires the host activity to be a BarterMainActivity.
        BarterMainActivity.OnHideKeyboardListener mOnHideKeyboardListener = new BarterMainActivity.OnHideKeyboardListener() {
            @Override
            public boolean hideKeyboard() {
                if (popupWindow != null && popupWindow.isShowing()) {
                    return true;
                }
                return false;
            }
        };
        ((BarterMainActivity) getActivity()).setOnHideKeyboardListener(mOnHideKeyboardListener);
        super.onAttach(activity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView. After this, late network replies are caught by
        // the getView check in requestManagementInfo.
        unbinder.unbind();
    }

    /**
     * The store actions below depend on the values authOrNo last stored. renzhengType must be 1,
     * and for publishing, goods, orders and the receipt code shopState must also be 1; otherwise a
     * toast is shown.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.photo:  // 头像
                //个人信息
                startActivity(new Intent(getActivity(), EditPersonalInfoActivity.class));
                break;
            case R.id.setting:  //设置
                startActivity(new Intent(getActivity(), SetTingActivity.class));
                break;
            case R.id.service_status_but:
                // With no record (state "5"), the user goes to SAuthHuaWeiChooseActivity, started
                // for a result with request code 12345. States "0", "1" and "2" open
                // ToExamineActivity. Both screens get listBean as the "info" extra.
                if ("5".equals(state)) {
                    intent = new Intent(getActivity(), SAuthHuaWeiChooseActivity.class);
                    intent.putExtra("info", listBean);
                    startActivityForResult(intent,12345);
                } else if ("0".equals(state) || "2".equals(state) || "1".equals(state)) {

                    intent = new Intent(getActivity(), ToExamineActivity.class);
                    intent.putExtra("info", listBean);
                    startActivity(intent);
                }
                break;
            case R.id.all_order:
                startActivity(new Intent(getActivity(), BarterOrderListActivity.class));
                break;
            // Each order tab opens the same list screen with a different payStatus extra: unpaid
            // is "1", doing_ly is "2", completed_ly is "3", tv_wancheng is "4" and
            // to_be_evaluated_ly is "5".
            case R.id.unpaid:
                intent = new Intent();
                intent.putExtra("payStatus", "1");
                intent.setClass(getActivity(), BarterClassifyOrderListActiviy.class);
                startActivity(intent);
                break;
            case R.id.doing_ly:
                intent = new Intent();
                intent.putExtra("payStatus", "2");
                intent.setClass(getActivity(), BarterClassifyOrderListActiviy.class);
                startActivity(intent);
                break;
            case R.id.tv_wancheng:
                intent = new Intent();
                intent.putExtra("payStatus", "4");
                intent.setClass(getActivity(), BarterClassifyOrderListActiviy.class);
                startActivity(intent);
                break;
            case R.id.to_be_evaluated_ly:
                intent = new Intent();
                intent.putExtra("payStatus", "5");
                intent.setClass(getActivity(), BarterClassifyOrderListActiviy.class);
                startActivity(intent);
                break;
            case R.id.completed_ly:
                intent = new Intent();
                intent.putExtra("payStatus", "3");
                intent.setClass(getActivity(), BarterClassifyOrderListActiviy.class);
                startActivity(intent);
                break;
            case R.id.chongzhi_but:
                startActivity(new Intent(getActivity(), ToRechargeActivity.class));
                break;
            case R.id.mingxi_but:
                startActivity(new Intent(getActivity(), BarterAccountDetailActivity.class));
                break;
            case R.id.mingxi_but1:  //冻结券
                startActivity(new Intent(getActivity(), DongJieMiEActivity.class));
                break;
            case R.id.goods_collection_lin:  //商品收藏
                // Both collection entries share BarterCollectListActivity: sel_type "1" is goods
                // collection and "2" is followed stores.
                intent = new Intent();
                intent.putExtra("sel_type", "1");
                intent.setClass(getActivity(), BarterCollectListActivity.class);
                startActivity(intent);
                break;
            case R.id.follow_store_lin:  //关注店铺
                intent = new Intent();
                intent.putExtra("sel_type", "2");
                intent.setClass(getActivity(), BarterCollectListActivity.class);
                startActivity(intent);
                break;
            case R.id.publish_comments_lin: //评论
                startActivity(new Intent(getActivity(), BarterMyEvaluateActivity.class));
                break;
            case R.id.b_store_manager:
                // renzhengType is 1 only after a successful reply whose first record had state
                // "1".
                if(renzhengType ==1 ){
                    // When renzhengType is 1, list comes from that same reply, which had at least
                    // one record.
                    if(list.size()>0){
                        // shopState is re-read from the record here. A value of 0 opens
                        // StoreSetupActivity with autId as text. Any other value, for example 2,
                        // opens EditStoreAuditFailedActivity with the whole record as the "autId"
                        // extra.
                        shopState = list.get(0).getShopState();
                        Log.e("店铺状态",shopState + "");
                        if(shopState == 0){
                            Intent intentStore = new Intent(getActivity(), StoreSetupActivity.class);
                            intentStore.putExtra("autId",""+list.get(0).getAutId());
                            startActivity(intentStore);
                        }else {
                            Intent intentStore = new Intent(getActivity(), EditStoreAuditFailedActivity.class);
                            intentStore.putExtra("autId",list.get(0));
                            startActivity(intentStore);
                        }
                    }else{
                        Intent intentStore = new Intent(getActivity(), StoreSetupActivity.class);
                        intentStore.putExtra("autId",""+list.get(0).getAutId());
                        startActivity(intentStore);
                    }
                }else{
                    ToastUtil.showShortToast("请开通易货服务!");
                }
                break;
            case R.id.b_store_fb:
                Log.e("店铺状态b",shopState + "");
                // Publishing needs both a certified user and shopState 1; either failing check
                // shows the same "open the store first" toast.
                if(renzhengType ==1 ){
                    if(shopState == 1){
                        Intent intentNewly = new Intent(getContext(), NewlyGoodsActivity.class);
                        intentNewly.putExtra("autId",autId);
                        startActivity(intentNewly);
                    }else{
                        ToastUtil.showShortToast("请先开通店铺!");
                    }
                }else{
                    ToastUtil.showShortToast("请先开通店铺!");
                }
                break;
            case R.id.b_shop_manager:
                Log.e("店铺状态L",shopState + "");
                // This uses the same two checks as publishing and opens GoodsManageActivity with
                // autId.
                if(renzhengType ==1 ){
                    if(shopState == 1){
                        Intent intentNewly = new Intent(getContext(), GoodsManageActivity.class);
                        intentNewly.putExtra("autId",autId);
                        startActivity(intentNewly);
                    }else{
                        ToastUtil.showShortToast("请先开通店铺!");
                    }
                }else{
                    ToastUtil.showShortToast("请先开通店铺!");
                }
                break;
            case R.id.b_manager_order:
                Log.e("店铺状态L1",shopState + "");
                // This uses the same two checks and opens OrderManageActivity with autId.
                if(renzhengType ==1 ){
                    if(shopState == 1){
                        Intent intenOrder = new Intent(getContext(), OrderManageActivity.class);
                        intenOrder.putExtra("autId",autId);
                        startActivity(intenOrder);
                    }else{
                        ToastUtil.showShortToast("请先开通店铺!");
                    }
                }else{
                    ToastUtil.showShortToast("请先开通店铺!");
                }
                break;
            case R.id.b_store_eweima:
                Log.e("店铺状态m",shopState + "");
                // This uses the same two checks and opens the receipt-code screen with autId.
                if(renzhengType ==1 ){
                    if(shopState == 1){
                        Intent intentCode = new Intent(getContext(), BusinessReceivaCodeActivity.class);
                        intentCode.putExtra("autId",autId);
                        startActivity(intentCode);
                    }else{
                        ToastUtil.showShortToast("请先开通店铺!");
                    }
                }else{
                    ToastUtil.showShortToast("请先开通店铺!");
                }
                break;
            case R.id.b_hx_order:
                // The write-off order screen opens without any certification or shop check.
                startActivity(new Intent(getContext(), WriterOffOrderActivity.class));
                break;
        }
    }
}
