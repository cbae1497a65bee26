/*
 * Shows a scan-payment dialog with a service charge, a percentage and two integer amounts, and
 * reports the chosen channel through onScanPayListener. newInstance stores the values in the
 * arguments and in the static mPayMi, and onCreateDialog binds the views and fills the texts. Row
 * taps toggle the two radio buttons. The confirm button picks a channel from those buttons, or
 * "mipay" when mPayMi is zero, before calling onConfirmToPay. setmScanPayListener must be called
 * before the cancel or confirm buttons are used, because both call the listener without a null
 * check.
 */
package com.telvonia.nyhshopb.dialogfragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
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

public class ScanToPayDialogFragment extends DialogFragment {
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
    @BindView(R.id.percentage)
    TextView tv_Percentage;

    @BindView(R.id.pay_all)
    TextView pay_all;
    @BindView(R.id.pay_shouxu)
    TextView pay_shouxu;

    /**
     * Static; written by newInstance and again from the "pay_mi" argument in onCreateDialog, so the
     * latest of those calls decides the channel rules for every instance.
     */
    private static int mPayMi;
    private onScanPayListener mScanPayListener;
    private String channel;
    Unbinder unbinder;

    public interface onScanPayListener {
        void onCancleToPay();//取消支付

        void onConfirmToPay(String channel);//确认支付
    }

    public void setmScanPayListener(onScanPayListener mScanPayListener) {
        this.mScanPayListener = mScanPayListener;
    }

    public static ScanToPayDialogFragment newInstance(String service_charge, String mPercentage, int pay_mi, int free_mi) {
        mPayMi = pay_mi;
        Bundle args = new Bundle();
        // The charge is stored under the key "service_charege", so onCreateDialog must read it
        // back with exactly that spelling.
        args.putString("service_charege", service_charge);
        args.putString("mPercentage", mPercentage);
        args.putInt("pay_mi", pay_mi);
        args.putInt("free_mi", free_mi);
        ScanToPayDialogFragment fragment = new ScanToPayDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_scan_topap_dialog, null);
        unbinder = ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        int pay_mi = bundle.getInt("pay_mi");
        mPayMi = pay_mi;
        String service_charge = bundle.getString("service_charege");
        tv_Percentage.setText(bundle.getString("mPercentage"));
        // The integer amounts are turned into text by concatenating them with an empty string. For
        // example, free_mi 30 is shown as "30".
        freeMi.setText(bundle.getInt("free_mi") + "");
        tvServiceCharge.setText(service_charge);
        payMi.setText(pay_mi + "");
        pay_all.setText(pay_mi + "");
        // pay_shouxu shows the charge with a leading plus, so a charge of "2.5" is shown as
        // "+2.5". pay_all shows pay_mi alone.
        pay_shouxu.setText("+" + service_charge);
        dialog.getWindow().getAttributes().windowAnimations = R.style.popwin_anim_style;
        dialog.setContentView(view);
        return dialog;
    }

    private void choicePayStyle() {
        // A nonzero mPayMi requires one of the radio buttons to be checked, and if neither is
        // checked a long toast is shown. A zero mPayMi selects "mipay" without looking at the
        // buttons.
        if (mPayMi != 0) {
            if (rbtnWx.isChecked()) {
                channel = "wx";
            } else if (rbtnZfb.isChecked()) {
                channel = "alipay";
            } else {
                ToastUtil.showLongToast("请选择支付方式");
            }
        } else if (mPayMi == 0) {
            channel = "mipay";
        }
        if (channel != null) {
            mScanPayListener.onConfirmToPay(channel);//调用回调接口，并传递值
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.rl_wx_pay, R.id.rl_zfv_pay, R.id.btn_cancle_topay, R.id.btn_confirm_topay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_wx_pay:
                // When mPayMi is zero, both buttons are cleared and locked, which matches
                // choicePayStyle ignoring them in that case. Otherwise rbtnWx becomes the only
                // checked and clickable button.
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
                // This follows the same rule as the rl_wx_pay row, except that here rbtnZfb
                // becomes the only checked and clickable button.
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
            case R.id.btn_cancle_topay:
                // Cancel only forwards to the listener, and dismissing the dialog is left to the
                // host.
                mScanPayListener.onCancleToPay();
                break;
            case R.id.btn_confirm_topay:
                choicePayStyle();
                break;
        }
    }
}
