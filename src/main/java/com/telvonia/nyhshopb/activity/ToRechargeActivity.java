/*
 * Runs the recharge screen: the user enters an amount, picks one of two payment channels, and the
 * code asks the server to create an order, then passes the returned payload to the matching
 * payment SDK. On the Alipay path, toRecharge posts the order and runs PayTask.payV2 on a new
 * thread, and the result comes back to the main thread through mHandler. On the WeChat path,
 * weiXinPay builds a PayReq from the server response and sends it, and the outcome arrives later
 * as an EventPayBean on EventBus. That is why initView registers with EventBus and onDestroy
 * unregisters. Each success path clears the form and calls requestManagementInfo to reload the
 * avatar, name, phone and coin value.
 */
package com.telvonia.nyhshopb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.AccountManagementResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.bean.AuthResult;
import com.telvonia.nyhshopb.bean.EventPayBean;
import com.telvonia.nyhshopb.bean.PayResult;
import com.telvonia.nyhshopb.bean.WeiXinPayBean;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.JsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.IPUtils;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;
import com.pingplusplus.android.Pingpp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值界面
 */

public class ToRechargeActivity extends BaseActivity {
    private static final String TAG = ToRechargeActivity.class.getName();
    RoundedImageView rounImgUserHead;//头像
    TextView tvUserName;//用户名
    TextView tvUserPhone;//用户手机号
    ImageView imgWx;//微信图片
    RadioButton rbtnWx;//微信多选按钮
    ImageView imgZfb;//支付宝图片
    RadioButton rbtnZfb;//支付宝多选按钮
    Button btnCharge;//提交按钮
    TextView toolbarSubtitle;
    RelativeLayout rlWxPay;//微信相对布局
    RelativeLayout rlZfvPay;//支付宝相对布局
    EditText editInputChargeMoney;//金额
    TextView toolbarSubmenu;
    TextView tvHuomi;
    /**
     * Set by inspectChecked just before either payment request and read by both as the "channel"
     * parameter; it stays null until the first submit.
     */
    private String channel;//微信与支付宝支付途径

    /**
     * 设置 支付宝支付类型
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Built with the no-argument constructor during activity construction, so it handles messages
     * on the main thread; this lets the pay thread's result touch views safely. msg.what picks
     * which result type msg.obj holds.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only the exact string "9000" counts as success; any other status, including
                    // null (TextUtils.equals handles it), shows the failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showShortToast("充值成功");
                        // Clears the amount and unchecks both channels, so inspectChecked rejects
                        // the next submit until a channel is chosen again; then the balance is
                        // reloaded.
                        editInputChargeMoney.setText(null);
                        rbtnZfb.setChecked(false);
                        rbtnWx.setChecked(false);
                        requestManagementInfo();
                    } else {
                        ToastUtil.showShortToast("支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // Needs both status "9000" and result code "200" to succeed; on success it
                    // resets the form just like the pay case.
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtil.showShortToast("充值成功");
                        editInputChargeMoney.setText(null);
                        rbtnZfb.setChecked(false);
                        rbtnWx.setChecked(false);
                        requestManagementInfo();
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtil.showShortToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_recharge;
    }

    @Override
    protected void initView() {
        // Lets setEventPayBean receive the WeChat payment outcome; onDestroy undoes this
        // registration.
        EventBus.getDefault().register(this);
        setSubTitle().setText("充值记录");
        setToolbarTitle().setText("充值");
        // WeChat is preselected, and onViewClicked keeps at most one of the two rows checked when
        // a row is tapped.
        rbtnWx.setChecked(true);
        requestManagementInfo();//请求数据
    }

    /**
     * Called by the view binding for the subtitle, both payment rows and the charge button.
     * Opening the record screen also finishes this one.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_subtitle:
                this.startActivity(new Intent(this, RechargeRecordActivity.class));
                //关闭当前界面
                this.finish();
                break;
            case R.id.rl_wx_pay://微信支付

                rbtnWx.setChecked(true);
                rbtnZfb.setChecked(false);
                break;
            case R.id.rl_zfv_pay://支付宝支付
                rbtnZfb.setChecked(true);
                rbtnWx.setChecked(false);
                break;
            case R.id.btn_charge://充值
                inspectChecked();
                break;
        }
    }

    /**
     * 检验多选条件
     */
    private void inspectChecked() {
        // Checks the amount first, then the channel. The amount is only tested for emptiness and
        // is sent as typed, so text such as "12.5" reaches the server unchanged.
        if (!TextUtils.isEmpty(editInputChargeMoney.getText().toString())) {
            if (rbtnWx.isChecked() || rbtnZfb.isChecked()) {
                //微信支付
                if (rbtnWx.isChecked()) {
                    // Must be set before the call, because the request method reads the field
                    // rather than taking a parameter.
                    channel = "wx";
                    weiXinPay(editInputChargeMoney.getText().toString());
                } else {
                    //支付宝支付
                    channel = "alipay";
                    //充值
                    toRecharge(editInputChargeMoney.getText().toString());
                }
            } else {
                ToastUtil.showLongToast("请选择充值方式");
            }
        } else {
            ToastUtil.showLongToast("请输入充值金额");
        }
    }

    /**
     * 我的界面数据接口
     */
    private void requestManagementInfo() {
        Map<String, String> mapUserID = new HashMap<>();
        //用户id
        mapUserID.put("userId", Sphelper.getString(this, "userId", "user_id"));
        // Both callbacks stop the dialog before doing anything else, so it closes on failure and
        // on any response code.
        GloableConstant.getInstance().startProgressDialog(this);
        OkHttpUtils.getInstance().post(this, Url.ACCOUNTMANGER, mapUserID, new GsonResponseHandler<AccountManagementResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                GloableConstant.getInstance().stopProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, AccountManagementResponse response) {
                GloableConstant.getInstance().stopProgressDialog();
                // The code is compared as a string here. Responses with any code other than "1"
                // change no view.
                if (response.getCode().equals("1")) {
                    if (response.getData() != null) {
                        // Chooses the avatar source. A null or empty portrait falls back to the
                        // one stored in preferences; a value containing Url.HTTP loads as is;
                        // anything else, such as "img/a.png", loads from Url.BASEIMAGE +
                        // "img/a.png".
                        if (response.getData().getPortrait() == null || response.getData().getPortrait().equals("")) {
                            Glide.with(ToRechargeActivity.this).load(Sphelper.getString(ToRechargeActivity.this, "Portrait", "portrait")).apply(GloableConstant.getInstance().getDefaultOption()).into(rounImgUserHead);
                        } else {
                            if (response.getData().getPortrait().contains(Url.HTTP)) {
                                Glide.with(ToRechargeActivity.this).load(response.getData().getPortrait()).apply(GloableConstant.getInstance().getDefaultOption()).into(rounImgUserHead);
                            } else {
                                Glide.with(ToRechargeActivity.this).load(Url.BASEIMAGE + response.getData().getPortrait()).apply(GloableConstant.getInstance().getDefaultOption()).into(rounImgUserHead);
                            }
                        }
                        tvUserName.setText(response.getData().getUsername());
                        tvUserPhone.setText(response.getData().getMobile());
                        tvHuomi.setText(response.getData().getCoinsValue());
                    } else {
                        ToastUtil.showShortToast("数据为空");
                    }
                }
            }
        });
    }

    /**
     * 充值
     *
     * @param rechargeMoney 充值金额
     */
    private void toRecharge(String rechargeMoney) {
        // Builds the same parameter map as weiXinPay; only the endpoint and the handling of the
        // response differ.
        String userId = Sphelper.getString(this, "userId", "user_id");
        Map<String, String> map = new HashMap<>();
        //版本号
        map.put("version", ToolUtils.getVersionName(this));
        //android
        map.put("appClick", "android");
        //userId 号
        map.put("userId", userId);
        //支付方式
        map.put("channel", channel);
        //用户请求支付的 IP 地址
        map.put("clientIp", IPUtils.getIpAddress(getApplicationContext()));
        //充值的金额
        map.put("money", rechargeMoney);
        map.put("paymentType", "1");
        // Sent as JSON and returned as a raw JSONObject rather than a Gson bean.
        OkHttpUtils.getInstance().postJson(this, Url.CREATERECHARGECOINS, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    // getInt throws JSONException if "code" is missing or not numeric; the catch
                    // below only prints it, so the user sees no message. A code other than 1 also
                    // shows nothing.
                    if (1 == response.getInt("code")) {
                        JSONObject jsonObj = response.getJSONObject("data");
                        // The order string from the server is passed to payV2 unchanged.
                        final String body = jsonObj.getString("body");
                        // payV2 blocks until the payment flow ends, so it runs on its own thread
                        // instead of the main thread.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(ToRechargeActivity.this);
                                Map<String, String> result = alipay.payV2(body, true);
                                Log.i("msp", result.toString());
                                // SDK_PAY_FLAG routes this result map to the pay case in
                                // handleMessage.
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Network or server failure shows whatever message the HTTP layer supplies.
                ToastUtil.showShortToast(error_msg);
            }
        });
    }


    /**
     * 微信支付
     *
     * @param rechargeMoney 充值金额
     */
    private void weiXinPay(String rechargeMoney) {
        String userId = Sphelper.getString(this, "userId", "user_id");
        Map<String, String> map = new HashMap<>();
        //版本号
        map.put("version", ToolUtils.getVersionName(this));
        //android
        map.put("appClick", "android");
        //userId 号
        map.put("userId", userId);
        //支付方式
        map.put("channel", channel);
        //用户请求支付的 IP 地址
        map.put("clientIp", IPUtils.getIpAddress(getApplicationContext()));
        //充值的金额
        map.put("money", rechargeMoney);
        map.put("paymentType", "1");
        // Same parameters as toRecharge, sent to the WeChat order endpoint.
        OkHttpUtils.getInstance().postJson(this, Url.WXTRANSCOINS, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Log.e("Peng", response.toString());
                try {
                    if (1 == response.getInt("code")) {
                        // Parses the whole response again with Gson; every PayReq field below
                        // comes from its data object.
                        WeiXinPayBean weiXinPayBean = new Gson().fromJson(response.toString(), WeiXinPayBean.class);
                        IWXAPI wxapi = WXAPIFactory.createWXAPI(ToRechargeActivity.this, "YOUR_WX_APP_ID");
                        //获取Appid
                        PayReq req = new PayReq();//支付请求
                        req.appId = weiXinPayBean.getData().getAppid();
                        //商家ID
                        req.partnerId = weiXinPayBean.getData().getPartnerid();
                        //预付订单Id
                        req.prepayId = weiXinPayBean.getData().getPrepayid();
                        req.packageValue = weiXinPayBean.getData().getPackageX();
                        //随机字符串
                        req.nonceStr = weiXinPayBean.getData().getNoncestr();
                        //时间戳
                        req.timeStamp = weiXinPayBean.getData().getTimestamp();
                        //签名
                        req.sign = weiXinPayBean.getData().getSign();

                        // sendReq returns without waiting for payment; the result arrives later
                        // through EventBus in setEventPayBean.
                        wxapi.sendReq(req);//发起请求
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so the destroyed activity no longer gets payment
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                Log.e("TAGS", result + data.getExtras().getInt("code") + "errorMsg" + errorMsg + "extraMsg" + extraMsg);
                // "success" resets the form and reloads the balance without a toast, "fail" and
                // "cancel" each show a toast, and any other value shows the process-killed
                // message.
                if (result.equals("success")) {
                    editInputChargeMoney.setText(null);
                    rbtnZfb.setChecked(false);
                    rbtnWx.setChecked(false);
                    requestManagementInfo();
                } else if (result.equals("fail")) {
                    ToastUtil.showShortToast("支付失败");
                } else if (result.equals("cancel")) {
                    ToastUtil.showShortToast("支付取消");
                } else {
                    ToastUtil.showShortToast("进程被杀死");
                }
            }

        }
    }

    /**
     * Delivered on the main thread, so views can be updated directly. Type 0 is success, -1
     * failure and -2 cancel; any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setEventPayBean(EventPayBean bean) {

        if (bean.getType() == 0) {//成功
            ToastUtil.showShortToast("充值成功");
            editInputChargeMoney.setText(null);
            rbtnZfb.setChecked(false);
            rbtnWx.setChecked(false);
            requestManagementInfo();
        } else if (bean.getType() == -1) {//失败
            ToastUtil.showShortToast("支付失败");
        } else if (bean.getType() == -2) {//取消
            ToastUtil.showShortToast("您取消了支付");
        }
    }
}
