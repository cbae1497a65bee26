/*
 * Shows a payment confirmation dialog built from the arguments that newInstance packs, then turns
 * button clicks into a payment channel for a listener. onCreateDialog inflates the layout, binds
 * views and clicks through GoToPayDialog1Fragment_ViewBinding, and fills in the amount and fee
 * texts. Every bound click reaches onViewClicked: the two pay rows toggle the radio buttons, and
 * the pay button posts a request. A reply with code 1 leads to choicePayStyle and then
 * onConfirmToPay.
 */
package com.telvonia.nyhshopb.dialogfragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.NotLinesOrder;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class GoToPayDialog1Fragment extends DialogFragment {
    private int mFlag = 0;
    /**
     * These views are package-visible rather than private because the binding class in this
     * package assigns them directly; they stay null until onCreateDialog binds the layout.
     */
    TextView charge_Amount;
    TextView procedures_money;
    //手续费
    TextView tv_commission;
    //总支付
    TextView total;
    //佣金兑换（米票）
    TextView total_commission;
    Unbinder unbinder;
    private ImageView mCancel;
    private TextView mToPay;
    /**
     * Set through setmGotoPayListener; the cancel and confirm paths call it without a null check,
     * so it must be set before either button is clicked.
     */
    private onGotoPayListener mGotoPayListener;
    public void setmGotoPayListener(onGotoPayListener gotopayListener) {
        this.mGotoPayListener = gotopayListener;
    }
    Unbinder unbinder1;
    RadioButton mWxPay;
    RadioButton mZFBPay;
    /**
     * mFreeMi is static and shared by every instance; mPayMi belongs to each dialog.
     */
    private static int mFreeMi;
    private int mPayMi;
    private String mTotalIcon;

    /**
     * mPayMi is read back from the arguments bundle in onCreateDialog.
     */
    public static GoToPayDialog1Fragment newInstance(String totalIntegral,String commission,String money_tariff,int free_Amount,int charge_Amount) {
        // Without mTotalIcon in the bundle, onCreateDialog reads null for it, and
        // getUserMeterAmount then sends the four-letter text null as exchangeCurrency.
        Bundle bundle = new Bundle();
        bundle.putString("totalIntegral", totalIntegral);
        bundle.putString("commission", commission);
        bundle.putString("money_tariff", money_tariff);
        bundle.putInt("free_Amount",free_Amount);
        bundle.putInt("charge_Amount",charge_Amount);

        GoToPayDialog1Fragment fragment = new GoToPayDialog1Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same bundle as the five-argument form plus mTotalIcon, which later becomes the
     * exchangeCurrency request parameter.
     */
    public static GoToPayDialog1Fragment newInstance(String totalIntegral,String commission,String money_tariff,int free_Amount,int charge_Amount,String mTotalIcon) {
        Bundle bundle = new Bundle();
        bundle.putString("totalIntegral", totalIntegral);
        bundle.putString("commission", commission);
        bundle.putString("money_tariff", money_tariff);
        bundle.putInt("free_Amount",free_Amount);
        bundle.putInt("charge_Amount",charge_Amount);
        bundle.putString("mTotalIcon",mTotalIcon);

        GoToPayDialog1Fragment fragment = new GoToPayDialog1Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(),R.style.dialog);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.barter_pay_dlalog_fragment1, null);
        // Binding here assigns the TextView and RadioButton fields and attaches the click
        // listeners; the setText calls below depend on it, and onDestroyView releases this
        // unbinder.
        unbinder = ButterKnife.bind(this, inflate);
        Bundle bundle = getArguments();
        bundle.getInt("free_Amount");
        // The charge amount is both shown in charge_Amount and kept in mPayMi, where 0 later
        // selects the mipay channel and locks the radio buttons.
        int chargeAmount = bundle.getInt("charge_Amount");
        mPayMi = chargeAmount;
        String totalIntegral = bundle.getString("totalIntegral");
        String commission = bundle.getString("commission");
        String money_tariff = bundle.getString("money_tariff");
        mTotalIcon = bundle.getString("mTotalIcon");

        total.setText(totalIntegral);//支付总额
        tv_commission.setText("¥"+commission);//手续费
        // The same commission text appears twice: with a ¥ prefix in tv_commission and without one
        // in total_commission.
        total_commission.setText(commission);
        charge_Amount.setText(""+chargeAmount);
        procedures_money.setText("手续费（"+money_tariff+"）");
        dialog.getWindow().getAttributes().windowAnimations = R.style.popwin_anim_style;
        dialog.setContentView(inflate);
        return dialog;
    }

    private String channel;
    /**
     * 判断米币是否满足支付的需要
     */
    public void getUserMeterAmount(){
        // Reads userId through Sphelper and sends it with the exchangeCurrency value. The reply
        // arrives later in the callback, so choicePayStyle runs only after a reply with code 1,
        // and any other code shows the reply's message as a toast.
        Map<String, String> params = new HashMap<>();
        params.put("userId", Sphelper.getString(getActivity(), "userId", "user_id"));
        params.put("exchangeCurrency",mTotalIcon+"");
        OkHttpUtils.getInstance().post(getActivity(), Url.GETUSERMETERAMOUNT, params, new GsonResponseHandler<NotLinesOrder>() {
            @Override
            public void onSuccess(int statusCode, NotLinesOrder response) {
                if (response.getCode()==1){
                    choicePayStyle();
                }else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failed request shows the error text and logs a line, and choicePayStyle is not
                // reached.
                ToastUtil.showShortToast(error_msg);
                Log.i("异常","网络请求失败");
            }
        });
    }
    private void choicePayStyle() {
        //判断需支付金额为0的情况
        if (mPayMi!=0){

            if (mWxPay.isChecked()) {
                channel = "wx";
            } else if (mZFBPay.isChecked()) {
                channel = "alipay";
            } else {
                ToastUtil.showLongToast("请选择支付方式");
            }

        }else if (mPayMi==0){
            channel="mipay";
        }

        // channel is a field, so if this call set nothing it still holds the value from an earlier
        // call; it is null only before the first choice is made.
        if (channel != null) {
            //前去支付
            mGotoPayListener.onConfirmToPay(channel);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners; the binding throws IllegalStateException if
        // unbind runs twice on it.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The dialog's own view is bound in onCreateDialog; a dialog fragment has no view here.
        if (view != null) {
            unbinder1 = ButterKnife.bind(this, view);
        }
        return view;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel goes straight to the listener, while go_pay only starts the request, and the
            // channel is chosen after the reply.
            case R.id.cancel_pay:
                mGotoPayListener.onCancleToPay();
                break;
            case R.id.go_pay:
                getUserMeterAmount();
                break;
            case R.id.ll_wx_pay:
                // With nothing to pay, a click on either row clears both radios and makes them
                // unclickable, so mipay is chosen without a pay method.
                if (mPayMi==0){
                    mWxPay.setClickable(false);
                    mZFBPay.setClickable(false);

                    mWxPay.setChecked(false);
                    mZFBPay.setChecked(false);
                }else {
                    mWxPay.setChecked(true);
                    mWxPay.setClickable(true);
                    mZFBPay.setChecked(false);
                    mZFBPay.setClickable(false);
                }

                break;
            case R.id.ll_zfb_pay:
                if (mPayMi==0){
                    mWxPay.setClickable(false);
                    mZFBPay.setClickable(false);

                    mWxPay.setChecked(false);
                    mZFBPay.setChecked(false);
                }else {
                    mWxPay.setChecked(false);
                    mWxPay.setClickable(false);
                    mZFBPay.setChecked(true);
                    mZFBPay.setClickable(true);
                }
                break;
        }
    }

    /**
     * Callback pair set through setmGotoPayListener; onConfirmToPay receives only wx, alipay or
     * mipay, the three values choicePayStyle assigns.
     */
    public interface onGotoPayListener {
        //取消支付
        void onCancleToPay();

        //确认支付
        void onConfirmToPay(String channel);
    }

}
