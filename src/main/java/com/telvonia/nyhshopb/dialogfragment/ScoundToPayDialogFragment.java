/*
 * Shows a payment dialog with the amount to pay, a service charge and a percentage taken from its
 * arguments, and lets the user pick WeChat or Alipay before reporting a channel through an
 * onScanPayListener. newInstance packs the values into arguments. onCreateDialog reads them back,
 * binds the views and stores the amount in mPayMi, and the click handler uses that amount to
 * decide whether the radio choice matters. setmScanPayListener has to be called before the confirm
 * or cancel button is tapped, because both call the listener directly.
 */
package com.telvonia.nyhshopb.dialogfragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.utils.ToastUtil;

/**
 * 付款对话框
 */

public class ScoundToPayDialogFragment extends DialogFragment {

    @BindView(R.id.rbtn_wx)
    RadioButton rbtnWx;
    @BindView(R.id.rl_wx_pay)
    LinearLayout rlWxPay;
    @BindView(R.id.rbtn_zfb)
    RadioButton rbtnZfb;
    @BindView(R.id.rl_zfv_pay)
    LinearLayout rlZfvPay;
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.btn_confirm_topay)
    LinearLayout btnConfirmTopay;
    @BindView(R.id.btn_cancle_topay)
    ImageView btnCancleTopay;

    @BindView(R.id.free_mi)
    TextView freeMi;
    @BindView(R.id.pay_mi)
    TextView payMi;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.total_commission)
    TextView total_commission;
    @BindView(R.id.percentage)
    TextView tv_Percentage;

    Unbinder unbinder;

    /**
     * This field is filled from the "pay_mi" argument in onCreateDialog. The pay rules in
     * choicePayStyle and onViewClicked read this value.
     */
    private int mPayMi;// 待支付的米币
    /**
     * Holds the last channel chosen by choicePayStyle. It stays set after a confirm, and a choice
     * that fails leaves the previous value in place.
     */
    private String channel;

    private onScanPayListener mScanPayListener;

    public interface onScanPayListener {
        void onConfirmToPay(String channel);//确认支付  微信 / 支付宝 / 米币

        void onCancleToPay();//取消支付
    }

    /**
     * 设置监听
     *
     * @param l
     */
    public void setmScanPayListener(onScanPayListener l) {
        mScanPayListener = l;
    }

    public ScoundToPayDialogFragment() {
    }

    /**
     * 创建实例并设置参数
     *
     * @param serviceCharage
     * @return
     */
    public static ScoundToPayDialogFragment newInstance(String serviceCharage, String percentage, int payMi, int freeMi) {
        // The key strings must match the ones read back in onCreateDialog.
        Bundle b = new Bundle();
        b.putString("service_charege", serviceCharage);
        b.putString("mPercentage", percentage);
        b.putInt("pay_mi", payMi);
        ScoundToPayDialogFragment fragment = new ScoundToPayDialogFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_scound_topap_dialog, null);
        // Binding has to come before the setText calls below, which use the bound views; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        int payMi = bundle.getInt("pay_mi");
        mPayMi = payMi;
        String service_charge = bundle.getString("service_charege");//服务费
        tv_Percentage.setText(bundle.getString("mPercentage"));

        tvServiceCharge.setText(service_charge);
        // The pay amount fills both the pay field and the total field. The service charge is shown
        // again with a leading plus sign, so "30" becomes "+30".
        this.payMi.setText(payMi + "");
        total.setText(payMi + "");
        total_commission.setText("+" + service_charge);

        Window window = dialog.getWindow();
        // Enter and exit animations come from popwin_anim_style, set on the window before the
        // content view is attached.
        window.getAttributes().windowAnimations = R.style.popwin_anim_style;
        dialog.setContentView(view);
        return dialog;
    }


    private void choicePayStyle() {
        // A non-zero amount needs a radio choice. With 50 to pay and WeChat checked the channel is
        // "wx"; with neither button checked a toast asks for a method and the listener is not
        // called. An amount of 0 skips the radios and always reports "mipay".
        if (mPayMi != 0) {
            //微信
            if (rbtnWx.isChecked()) {
                channel = "wx";
            } else if (rbtnZfb.isChecked()) {
                //支付宝
                channel = "alipay";
            } else {
                ToastUtil.showLongToast("请选择支付方式");
                return;
            }
        } else if (mPayMi == 0) {
            channel = "mipay";
        }

        //确认支付
        mScanPayListener.onConfirmToPay(channel);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; a second unbind would throw IllegalStateException from the
        // binding object.
        unbinder.unbind();
    }

    @OnClick({R.id.rl_wx_pay, R.id.rl_zfv_pay, R.id.btn_confirm_topay, R.id.btn_cancle_topay})
    public void onViewClicked(View view) {
        // The two rows act as a radio group: tapping one checks its button, unchecks the other and
        // leaves only the checked button clickable. With an amount of 0 both buttons are cleared
        // and made unclickable, which matches the "mipay" path in choicePayStyle.
        switch (view.getId()) {
            case R.id.rl_wx_pay:
                if (mPayMi == 0) {
                    rbtnWx.setClickable(false);
                    rbtnZfb.setClickable(false);
                    rbtnWx.setChecked(false);
                    rbtnZfb.setChecked(false);
                } else {
                    rbtnWx.setChecked(true);
                    rbtnWx.setClickable(true);
                    rbtnZfb.setChecked(false);
                    rbtnZfb.setClickable(false);
                }
                break;
            case R.id.rl_zfv_pay:
                if (mPayMi == 0) {
                    rbtnWx.setClickable(false);
                    rbtnZfb.setClickable(false);
                    rbtnZfb.setChecked(false);
                    rbtnWx.setChecked(false);
                } else {
                    rbtnWx.setChecked(false);
                    rbtnZfb.setChecked(true);
                    rbtnZfb.setClickable(true);
                    rbtnWx.setClickable(false);
                }
                break;
            case R.id.btn_confirm_topay:
                choicePayStyle();
                break;
            case R.id.btn_cancle_topay:
                mScanPayListener.onCancleToPay();
                break;
        }
    }
}
