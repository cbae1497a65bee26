/*
 * Takes an amount typed by the buyer for the shop named in the launching intent, adds a 5% fee in
 * a confirmation dialog, and then starts an Alipay or WeChat payment through the server.
 * onViewClicked computes the amount and fee and installs the dialog listener, which calls
 * toRecharge or weiXinPay. Each of these posts the order to the server and hands the reply to the
 * payment SDK. Results come back by three routes: mHandler for Alipay, the EventBus subscriber and
 * onActivityResult. Every success route opens ScanCodePaySuccessActivity, most of them with
 * shopName and the entered amount as extras. The fields written on the click (inputNum,
 * serviceCharege, toPayDialogFragment) are the state those later callbacks read.
 */
package com.telvonia.nyhshopb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.MiPayResultResponse;
import com.telvonia.nyhshopb.Response.MiValueResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.bean.AuthResult;
import com.telvonia.nyhshopb.bean.EventPayBean;
import com.telvonia.nyhshopb.bean.PayResult;
import com.telvonia.nyhshopb.bean.WeiXinPayBean;
import com.telvonia.nyhshopb.dialogfragment.ScanToPayDialogFragment;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.JsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.IPUtils;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;
import com.pingplusplus.android.Pingpp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * function:主要事项为扫码输入付款金额，进行付款
 */
public class ScanCodeToPayActivity extends BaseActivity {

    /**
     * The view fields without private are assigned by ScanCodeToPayActivity_ViewBinding, so they
     * must stay visible within the package; editInputNume is instead looked up in initView.
     */
    RoundedImageView rounImgUserHead;
    TextView tvShopeName;
    Button btnTopay;
    TextView toolbarSubmenu;
    /**
     * Shop and payer identity read from the launching intent in initView; userId and shopId go
     * into the payment requests, and shopName goes onto the success screen.
     */
    private String shopPhoto;
    private String shopName;
    private String userId;
    private String shopId;
    /**
     * Trimmed text of the amount box from the last valid click; it is sent as transCoins and later
     * put on the success screen as "price" by the result callbacks.
     */
    private String inputNum;
    /**
     * Null until the first valid click; the result callbacks check it for null before dismissing.
     */
    private ScanToPayDialogFragment toPayDialogFragment;
    EditText editInputNume;
    /**
     * Fee text shown in the dialog, formatted to two decimals from serviceCharege; percentage is
     * its label and is always set to "5%".
     */
    private String servicerCg;
    private String percentage;
    /**
     * Fee as 5% of miPayAmount; multiplied by 100 and rounded, it becomes the money value sent to
     * the server.
     */
    private double serviceCharege;
    private int miPayAmount;

    /**
     * Message codes for mHandler: SDK_PAY_FLAG carries the payV2 result map posted from the
     * payment thread in toRecharge, and SDK_AUTH_FLAG is handled the same way but read as an
     * AuthResult.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Built with the no-argument Handler constructor while the activity is created, so it is tied
     * to the main thread's looper; the payment thread posts here so that dismissing the dialog,
     * toasts and starting activities run on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        if (toPayDialogFragment != null) {
                            toPayDialogFragment.dismiss();
                        }
                        ToastUtil.showShortToast("充值成功");
                        // The success screen receives the shop name and the entered amount, not
                        // the fee.
                        Intent intent = new Intent(ScanCodeToPayActivity.this, ScanCodePaySuccessActivity.class);
                        intent.putExtra("shopName", shopName);
                        intent.putExtra("price", inputNum);
                        startActivity(intent);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.showShortToast("失败" + payResult);
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // Success here needs both the status and the result code, unlike the pay
                    // branch, which checks the status alone.
                    String resultInfo = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultInfo, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        if (toPayDialogFragment != null) {
                            toPayDialogFragment.dismiss();
                        }
                        ToastUtil.showShortToast("充值成功");
                        Intent intent = new Intent(ScanCodeToPayActivity.this, ScanCodePaySuccessActivity.class);
                        intent.putExtra("shopName", shopName);
                        intent.putExtra("price", inputNum);
                        startActivity(intent);
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtil.showShortToast("失败" + authResult);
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
        return R.layout.activity_scan_code_to_pay;
    }

    /**
     * Unregisters the subscriber registered in initView, so EventBus delivery ends with this
     * activity's lifetime.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // This registration is what lets setEventPayBean receive payment events.
        EventBus.getDefault().register(this); //增加对eventbus的监听
        editInputNume = findViewById(R.id.edit_input_nume);
        setSubTitle().setText(null);
        setToolbarTitle().setText("扫码付款");
        Intent intent = getIntent();
        // The extras are read as strings; a missing shop_photo skips the image load, and a missing
        // shop_name leaves the name view empty.
        userId = intent.getStringExtra("user_id");
        shopId = intent.getStringExtra("shop_id");//传递店铺的ID和user_id
        shopName = intent.getStringExtra("shop_name");//进行店铺、金额的展示
        shopPhoto = intent.getStringExtra("shop_photo");
        if (!TextUtils.isEmpty(shopPhoto)) {
            Glide.with(this).load(shopPhoto).into(rounImgUserHead);
        }
        tvShopeName.setText(shopName);
    }

    /**
     * Click handler for the pay button, wired by the view binding. It validates the amount,
     * computes the fee and opens the confirmation dialog, whose listener decides which payment
     * path runs.
     */
    public void onViewClicked() {
        //获取输入的值
        inputNum = editInputNume.getText().toString().trim();//获取到的输入值
        //当输入数值为正确的时候进行下一步操作
        if (!TextUtils.isEmpty(inputNum) && Integer.parseInt(inputNum) > 0) {
            // The amount must parse as an int greater than zero, and blank input goes to the error
            // toast. Example: "200" gives miPayAmount 200, serviceCharege 10.0 and servicerCg
            // "10.00".
            miPayAmount = Integer.parseInt(inputNum);
            serviceCharege = miPayAmount * 0.05;
            percentage = "5%";
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            servicerCg = decimalFormat.format(serviceCharege);
            // The dialog receives the formatted fee with a yuan sign, the percentage label and the
            // amount; the listener is attached after showNow has shown it.
            toPayDialogFragment = ScanToPayDialogFragment.newInstance("¥" + servicerCg, percentage, miPayAmount, 0);
            //对于确认下一步的操作
            toPayDialogFragment.showNow(getSupportFragmentManager(), "scan_tpay");
            toPayDialogFragment.setmScanPayListener(new ScanToPayDialogFragment.onScanPayListener() {
                @Override
                public void onConfirmToPay(String type) {
                    //点击确认支付之后，直接判断类型去走调支付的逻辑
                    if ("alipay".equals(type)) {
                        // The fee is sent times 100, rounded: for an amount of 200 the fee 10.0
                        // becomes "1000", while the entered amount itself goes as transCoins.
                        // Types other than alipay and wx do nothing.
                        toRecharge(inputNum, type, String.valueOf(Math.round(serviceCharege * 100)));
                    } else if ("wx".equals(type)) {
                        weiXinPay(inputNum, type, String.valueOf(Math.round(serviceCharege * 100)));
                    }
                }

                @Override
                public void onCancleToPay() {
                    // Cancelling only closes the dialog; no payment request has been sent at this
                    // point.
                    toPayDialogFragment.dismiss();
                    Log.e("PayLog", "onCancleToPay");
                }
            });
        } else {
            ToastUtil.showLongToast("请输入正确的付款金额！");
        }
    }

    //判断充值积分是否可以充值
    public void isMiValue(final String transCoins) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("exchangeCurrency",transCoins);
        OkHttpUtils.getInstance().post(this, Url.CHECKUSERMETERAMOUNT, map, new GsonResponseHandler<MiValueResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, MiValueResponse miValueResponse) {
                Log.e("Taggg", "ScanCodeToPayActivity____" + miValueResponse.toString());
                miValueResponse.getCode();
            }
        });
    }

    //支付宝支付
    private void toRecharge(String transCoins, String channel,String money) {
        // Builds the Alipay order request: the entered amount as transCoins and the rounded fee
        // times 100 as money, alongside the app version, platform, client IP and the payer and
        // shop ids.
        final Map<String, String> map = new HashMap<>();
        map.put("version", ToolUtils.getVersionName(this));
        map.put("appClick", "android");
        map.put("userId",userId);//此时的userId是扫码付款的id
        map.put("channel", channel);
        map.put("clientIp", IPUtils.getIpAddress(getApplicationContext()));
        map.put("money", money);
        map.put("paymentType", "2");
        map.put("transShopId",shopId);
        map.put("transCoins",transCoins);
        // Sent as JSON to CREATERECHARGECOINS; only a reply with code 1 and a data.body string
        // starts Alipay, and any other code or a JSON parse error ends in the failure toast.
        OkHttpUtils.getInstance().postJson(this, Url.CREATERECHARGECOINS, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                Log.e("PayLog", jsonObject.toString());
                String body ;
                try {
                    if (1 == jsonObject.getInt("code")) {
                        body=jsonObject.getJSONObject("data").getString("body");
                        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and
                        // hands its result map to mHandler as SDK_PAY_FLAG, where the success
                        // screen is opened.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(ScanCodeToPayActivity.this);
                                Map<String, String> result = alipay.payV2(body, true);
                                Log.i("msp", result.toString());

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };

                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();

                        // The dialog is dismissed as soon as the thread starts, without waiting
                        // for the payment result.
                        if (toPayDialogFragment!=null){
                            toPayDialogFragment.dismiss();
                        }
                    } else {
                        ToastUtil.showShortToast("支付失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShortToast("支付失败");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showLongToast(error_msg);
            }
        });
    }

    /**
     * Sends the same request fields as toRecharge to WXTRANSCOINS. On code 1 the reply's data
     * object is copied field by field into a WeChat PayReq and passed to sendReq; this method
     * handles no payment result itself.
     */
    private void weiXinPay(String transCoins, String channel,String money) {
        final Map<String, String> map = new HashMap<>();
        map.put("version", ToolUtils.getVersionName(this));
        map.put("appClick", "android");
        map.put("userId",userId);//此时的userId是扫码付款的id
        map.put("channel", channel);
        map.put("clientIp", IPUtils.getIpAddress(getApplicationContext()));
        map.put("money", money);
        map.put("paymentType", "2");
        map.put("transShopId",shopId);
        map.put("transCoins",transCoins);
        OkHttpUtils.getInstance().postJson(this, Url.WXTRANSCOINS, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                Log.e("PayLog", jsonObject.toString());
                try {
                    if (1 == jsonObject.getInt("code")) {
                        Gson gson = new Gson();
                        // The whole reply is parsed again with Gson into WeiXinPayBean; a missing
                        // data object throws inside the try and shows the failure toast, because
                        // the catch takes any Exception.
                        WeiXinPayBean weiXinPayBean = gson.fromJson(jsonObject.toString(), WeiXinPayBean.class);
                        //替换为你的APPID
                        IWXAPI api = WXAPIFactory.createWXAPI(ScanCodeToPayActivity.this, "YOUR_WECHAT_APP_ID");
                        PayReq request = new PayReq();
                        request.appId = weiXinPayBean.getData().getAppid();
                        request.partnerId = weiXinPayBean.getData().getPartnerid();
                        request.prepayId = weiXinPayBean.getData().getPrepayid();
                        request.packageValue = weiXinPayBean.getData().getPackageX();
                        request.nonceStr = weiXinPayBean.getData().getNoncestr();
                        request.timeStamp = weiXinPayBean.getData().getTimestamp();
                        request.sign = weiXinPayBean.getData().getSign();
                        api.sendReq(request);
                        if (toPayDialogFragment!=null){
                            toPayDialogFragment.dismiss();
                        }
                    } else {
                        ToastUtil.showShortToast("支付失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShortToast("支付失败");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showLongToast(error_msg);
            }
        });
    }

    /**
     * Handles payment results returned as activity results, split by request code: one block for
     * Pingpp.REQUEST_CODE_PAYMENT and one for every other request code, both only when resultCode
     * is RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理支付的回调
        if (resultCode == Activity.RESULT_OK && requestCode != Pingpp.REQUEST_CODE_PAYMENT) {
            // Both blocks read pay_result from the extras: success opens the success screen and
            // finishes this activity, fail and cancel show their toasts, and any other value,
            // invalid included, gets the last toast.
            String result = data.getExtras().getString("pay_result");
            /* 处理返回值
             * "success" - payment succeed
             * "fail"    - payment failed
             * "cancel"  - user canceld
             * "invalid" - payment plugin not installed
             */
            String errorMsg = data.getExtras().getString("error_msg");
            String extraMsg = data.getExtras().getString("extra_msg");
            if (result.equals("success")) {
                // This branch starts the success screen without shop name or price extras.
                Intent intentsucess = new Intent(this, ScanCodePaySuccessActivity.class);
                startActivity(intentsucess);
                finish();
                if (toPayDialogFragment!=null) {
                    toPayDialogFragment.dismiss();
                }
            } else if (result.equals("fail")) {
                ToastUtil.showShortToast("支付失败");
            } else if (result.equals("cancel")) {
                ToastUtil.showShortToast("支付取消");
            } else {
                ToastUtil.showShortToast("进程被杀死");
            }
        }
        //处理支付的回调
        if (requestCode== Pingpp.REQUEST_CODE_PAYMENT && resultCode==   Activity.RESULT_OK) {
            String result = data.getExtras().getString("pay_result");
            int code = data.getExtras().getInt("code");
            /* 处理返回值
             * "success" - payment succeed
             * "fail"    - payment failed
             * "cancel"  - user canceld
             * "invalid" - payment plugin not installed
             */
            String errorMsg = data.getExtras().getString("error_msg");
            String extraMsg = data.getExtras().getString("extra_msg");
            // errorMsg and extraMsg are used only in this log line, together with the result and
            // the numeric code.
            Log.e("TAGS", result+String.valueOf(code)+"errorMsg"+errorMsg+"extraMsg"+extraMsg);
            if (result.equals("success")) {
                Intent intentsucess = new Intent(this, ScanCodePaySuccessActivity.class);
                intentsucess.putExtra("shopName", shopName);
                intentsucess.putExtra("price", inputNum);
                // Here finish comes before startActivity and the extras are set, the reverse of
                // the first block's order.
                finish();
                startActivity(intentsucess);
                if (toPayDialogFragment!=null) {
                    toPayDialogFragment.dismiss();
                }
            } else if (result.equals("fail")) {
                ToastUtil.showShortToast("支付失败");
            } else if (result.equals("cancel")) {
                ToastUtil.showShortToast("支付取消");
            } else {
                ToastUtil.showShortToast("进程被杀死");
            }
        }
    }

    //判断用户的米值是否为0的方法
    public void MiValueZero(final String transCoins) {
        // Posts the user, shop and amount to SCANPAYFREEMI. Code 0 tells the user to recharge and
        // closes the dialog, code 1 opens the success screen with transCoins as the price, and any
        // other code does nothing.
        Map<String, String> map = new HashMap<>();
        Log.i("走了此方法", "走了H额为零的方法");
        map.put("userId", userId);
        map.put("transShopId",shopId);
        map.put("transCoins",transCoins);
        OkHttpUtils.getInstance().post(this, Url.SCANPAYFREEMI, map, new GsonResponseHandler<MiPayResultResponse>() {
            @Override
            public void onSuccess(int statusCode, MiPayResultResponse response) {
                if (response.getCode() == 0) {  //米额不足时提示用户需要去充值
                    ToastUtil.showShortToast("用户米额不足，请前往账号页面进行充值!");
                    if (toPayDialogFragment!=null) {
                        toPayDialogFragment.dismiss();
                    }
                } else if (response.getCode() == 1) {
                    Log.i("response", response.getCode() + "");
                    Intent intentsucess = new Intent(ScanCodeToPayActivity.this, ScanCodePaySuccessActivity.class);
                    intentsucess.putExtra("shopName", shopName);
                    intentsucess.putExtra("price", transCoins);
                    startActivity(intentsucess);
                    ToastUtil.showShortToast("支付成功");
                    //支付成功，跳到下一个界面并关掉dialog弹窗
                    if (toPayDialogFragment!=null) {
                        toPayDialogFragment.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }
        });
    }

    /**
     * Runs on the main thread for each EventPayBean posted while this activity is registered. The
     * dialog is dismissed first for every type. Type 0 then opens the success screen with the
     * entered amount, -1 and -2 toast failure and cancellation, and other types do nothing more.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setEventPayBean(EventPayBean eventPayBean) {
        if (toPayDialogFragment!=null) {
            toPayDialogFragment.dismiss();
        }
        if (eventPayBean.getType()==0) {
            ToastUtil.showShortToast("支付成功");
            //支付成功，跳到下一个界面
            Intent intentsucess = new Intent(this, ScanCodePaySuccessActivity.class);
            intentsucess.putExtra("shopName", shopName);
            intentsucess.putExtra("price", inputNum);
            startActivity(intentsucess);
        } else if (eventPayBean.getType()==-1) {
            ToastUtil.showShortToast("支付失败");
        } else if (eventPayBean.getType()==-2) {
            ToastUtil.showShortToast("您取消了支付");
        }
    }
}
