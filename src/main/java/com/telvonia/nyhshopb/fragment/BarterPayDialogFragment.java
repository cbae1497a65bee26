/*
 * A payment dialog that shows amounts passed to its constructor, two payment rows, a pay button
 * and a cancel button. Its six non-private view fields are filled by ButterKnife.bind; the rest
 * are found by ID. Row taps notify the listener and then update the radio state through selectPay.
 * The pay button passes straight to the listener when the charge is 0; otherwise it requires a
 * checked method. Every outcome is reported through OnDialogClickListener, and this class never
 * dismisses itself.
 */
package com.telvonia.nyhshopb.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.utils.ToastUtil;

public class BarterPayDialogFragment extends DialogFragment {
    RadioButton mWxPay;//微信支付方式
    RadioButton mZFBPay;//支付宝支付方式
    private TextView mToPay;//去支付
    private ImageView mCancel;//取消
    LinearLayout take_photo;//微信支付方式布局
    LinearLayout album;//支付宝支付方式布局
    ImageView cancel_pay;//取消支付
    private LinearLayout mTotalMoneyLy;
    private TextView mTotalMoney;
    private TextView mCommission;//佣金
    private TextView mPayTotal;//合计
    private TextView mTotalCommission;
    TextView pay;//支付
    private TextView procedures_money;//手续费
    private TextView free_Amount;//赠送本金
    private TextView chargeAmount;

    /**
     * Set to 1 after the first payment row is tapped and to 2 after the second.
     */
    private int mFlag = 0;
    private OnDialogClickListener onPayDialogClickListener;

    private String mTotalIntegral;//支付金额
    private String mYCommission;//总佣金
    private int mYtariff;//交易手续费比例
    private int mFreAmount;//赠送本金
    private int mChargeAmount;
    /**
     * The amounts are only kept in fields and are written into the views in onCreateView.
     */
    public BarterPayDialogFragment(String mTotalIntegral, String mYCommission, int mYtariff, int mFreAmount,int mChargeAmount) {
        this.mTotalIntegral = mTotalIntegral;
        this.mYCommission = mYCommission;
        this.mYtariff = mYtariff;
        this.mFreAmount = mFreAmount;
        this.mChargeAmount = mChargeAmount;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.barter_pay_dlalog_fragment, null);
        // Must run before the take_photo and album listeners below, since these fields are
        // assigned by the binding.
        ButterKnife.bind(this, view);
        // These look up the same IDs as the bound pay and cancel_pay fields, so each pair refers
        // to one view.
        mToPay = view.findViewById(R.id.pay);
        mCancel = view.findViewById(R.id.cancel);
        mTotalMoneyLy = view.findViewById(R.id.total_money_ly);
        mTotalMoney = view.findViewById(R.id.total_money);
        mCommission = view.findViewById(R.id.commission);
        mPayTotal = view.findViewById(R.id.total);
        mTotalCommission = view.findViewById(R.id.total_commission);
        procedures_money = view.findViewById(R.id.procedures_money);
        free_Amount = view.findViewById(R.id.free_Amount);
        chargeAmount = view.findViewById(R.id.charge_Amount);
        // The integer amounts are turned into text by concatenating with an empty string.
        free_Amount.setText(mFreAmount+"");
        chargeAmount.setText(mChargeAmount+"");
        mPayTotal.setText(mTotalIntegral);
        procedures_money.setText(mYtariff + "%");
        // For example, a commission of "12.5" reads "¥12.5" here and "+¥12.5" in the total
        // commission.
        mCommission.setText("¥" + mYCommission);
        mTotalCommission.setText("+¥" + mYCommission);

        //选择微信支付
        take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap does nothing without a listener, including no change to mFlag or the
                // radios.
                if (onPayDialogClickListener != null) {
                    onPayDialogClickListener.onWxClickListener();
                    selectPay(1);
                }
            }
        });
        //选择支付宝支付
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPayDialogClickListener != null) {
                    onPayDialogClickListener.onZfbClickListener();
                    selectPay(2);
                }
            }
        });
        //去支付
        mToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the charge is 0, pay goes through at once, even with no method chosen.
                if (mChargeAmount==0){
                    onPayDialogClickListener.onPayClickListener();
                }else if (onPayDialogClickListener != null) {
                    // Otherwise, pay needs a listener and one checked radio, or else it shows a
                    // toast.
                    if (mWxPay.isChecked() || mZFBPay.isChecked()) {
                        onPayDialogClickListener.onPayClickListener();
                    } else {
                        ToastUtil.showShortToast("请先选择支付方式");
                    }
                }
            }
        });
        //取消支付
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only notifies the listener, and the dialog stays open until that listener
                // closes it.
                if (onPayDialogClickListener != null) {
                    onPayDialogClickListener.onCancelClickListener();
                }
            }
        });
        return view;
    }

    //支付的选择
    private void selectPay(int flag) {
        // Choosing the second method unchecks the first radio. Choosing the first does not touch
        // the second.
        if (flag == 1) {
            if (mWxPay.isChecked()) {
            }
            mFlag = 1;
        } else if (flag == 2) {
            if (mZFBPay.isChecked()) {
            }
            mWxPay.setChecked(false);
            mFlag = 2;
        }else {
            if (mChargeAmount==0){
                mWxPay.setClickable(false);
                mZFBPay.setClickable(false);
            }
        }
    }

    /**
     * 点击事件：微信、支付宝、支付、取消
     */
    public interface OnDialogClickListener {
        void onWxClickListener();

        void onZfbClickListener();

        void onPayClickListener();

        void onCancelClickListener();
    }

    /**
     * The listener must be set before the user taps. Row taps and cancel are ignored while it is
     * unset.
     */
    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        onPayDialogClickListener = onDialogClickListener;
    }
}
