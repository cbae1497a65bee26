/*
 * Shows a full-screen payment dialog for amounts passed in as three strings, and hands the chosen
 * channel back to the host through onGotoPayListener. newInstance stores the strings in the
 * fragment arguments, and onCreateDialog binds the views, shows the strings and derives payCash.
 * Taps on the two rows toggle the two radio buttons. The go_pay row first posts a request to
 * Url.GETUSERMETERAMOUNT, and only when the response code is 1 does it pick a channel and call
 * onConfirmToPay. setmGotoPayListener must be called before the cancel or go_pay paths run,
 * because both call the listener without a null check.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.NotLinesOrder;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.AmountUtils;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class GoToPayDialogFragment extends DialogFragment {
    private static final String PARAM_MIE = "mie";
    private static final String PARAM_CASH = "cash";
    private static final String PARAM_FEE = "fee";
    private static final String PARAM_PRICE = "price";
    @BindView(R.id.ll_zfb_pay)
    LinearLayout ll_zfb_pay;
    @BindView(R.id.ll_wx_pay)
    LinearLayout ll_wx_pay;
    @BindView(R.id.wx)
    RadioButton mWxPay;
    @BindView(R.id.zfb)
    RadioButton mZFBPay;
    @BindView(R.id.go_pay)
    LinearLayout goPay;
    @BindView(R.id.cancel)
    ImageView cancel_pay;
    @BindView(R.id.pay)
    TextView pay;

    @BindView(R.id.charge_mie)
    TextView tv_charge_mie;
    @BindView(R.id.charge_cash)
    TextView tv_charge_cash;
    @BindView(R.id.charge_fee)
    TextView tv_charge_fee;

    @BindView(R.id.tv_pay_mie)
    TextView tv_pay_mie;
    @BindView(R.id.tv_pay_cash)
    TextView tv_pay_cash;

    private onGotoPayListener mGotoPayListener;
    private String channel;
    Unbinder unbinder;
    /**
     * payMie is the raw mie argument that is sent as exchangeCurrency. payCash is the value
     * AmountUtils.add returns for the cash and fee arguments, and the row clicks test it to decide
     * whether a radio button can be chosen.
     */
    private String payMie;
    private String payCash;

    @Override

    public void onResume() {

        super.onResume();
        // onResume runs after onCreateDialog has built the dialog, so getDialog() is non-null
        // here, and the window is stretched to fill the screen each time the fragment resumes.
        // getAttributes returns a WindowManager.LayoutParams, so the cast back in setAttributes
        // succeeds.
        ViewGroup.LayoutParams params =getDialog().getWindow().getAttributes();
        params.width =ViewGroup.LayoutParams.MATCH_PARENT;
        params.height =ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
    }

    public interface onGotoPayListener {
        void onCancleToPay();//取消支付

        void onConfirmToPay(String channel);//确认支付
    }

    public void setmGotoPayListener(onGotoPayListener mGotoPayListener) {
        this.mGotoPayListener = mGotoPayListener;
    }

    /**
     * The values go into the argument Bundle so that they survive the fragment being recreated.
     * onCreateDialog reads them back under the same PARAM_ keys.
     */
    public static GoToPayDialogFragment newInstance(String pay_mie, String pay_cash, String pay_fee) {
        Bundle args = new Bundle();
        args.putString(PARAM_MIE, pay_mie);
        args.putString(PARAM_CASH, pay_cash);
        args.putString(PARAM_FEE, pay_fee);
        GoToPayDialogFragment fragment = new GoToPayDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated with a null parent because setContentView attaches it.
        // ButterKnife.bind must run before any bound TextView is used, and onDestroyView releases
        // the Unbinder it returns.
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.barter_pay_dlalog_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        String pay_mie = bundle.getString(PARAM_MIE);
        String pay_cash = bundle.getString(PARAM_CASH);
        String pay_fee = bundle.getString(PARAM_FEE);
        tv_charge_mie.setText(pay_mie);
        tv_charge_cash.setText(pay_cash);
        tv_charge_fee.setText(pay_fee);

        payMie = pay_mie;
        // The top rows show cash and fee separately, while tv_pay_cash shows this combined
        // payCash.
        payCash = AmountUtils.add(pay_cash, pay_fee);

        tv_pay_mie.setText(pay_mie);
        tv_pay_cash.setText(payCash);

        // The animation style is set on the window attributes before the content is attached, so
        // it already applies when the dialog first appears.
        dialog.getWindow().getAttributes().windowAnimations = R.style.popwin_anim_style;
        dialog.setContentView(view);
        return dialog;
    }

    public void getUserMeterAmount() {
        Map<String, String> paramsMap = new HashMap<>();
        // The user id is read through Sphelper with the keys shown, and it is posted together with
        // payMie.
        String userId = Sphelper.getString(getActivity(), "userId", "user_id");
        paramsMap.put("userId", userId);
        paramsMap.put("exchangeCurrency", payMie + "");


        OkHttpUtils.getInstance().post(getActivity(), Url.GETUSERMETERAMOUNT, paramsMap,
                new GsonResponseHandler<NotLinesOrder>() {
                    @Override
                    public void onSuccess(int statusCode, NotLinesOrder response) {
                        // Only code 1 moves on to choosing a channel, and any other code shows the
                        // server message. The mWxPay check skips the choice once the views have
                        // been unbound, because unbind sets that field to null.
                        if (response.getCode() == 1) {
                            if (mWxPay != null) {
                                choicePayStyle();
                            }
                        } else {
                            ToastUtil.showShortToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // A failed request shows its error text and logs the failure, and no
                        // listener callback runs.
                        ToastUtil.showShortToast(error_msg);
                        Log.i("异常", "网络请求失败");
                    }
                });
    }


    private void choicePayStyle() {

        // channel is cleared when neither button is checked, so the callback only runs with the
        // channel chosen for this confirm.
        if (mWxPay.isChecked()) {
            // wx is tested first, but the row handlers never leave both buttons checked, so the
            // order does not change the result.
            channel = "wx";
        } else if (mZFBPay.isChecked()) {
            channel = "alipay";
        } else {
            channel = null;
            ToastUtil.showLongToast("请选择支付方式");
        }
        if (channel != null) {
            mGotoPayListener.onConfirmToPay(channel);//调用回调接口，并传递值
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears every bound view field, and calling it a second time throws.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_wx_pay, R.id.ll_zfb_pay, R.id.go_pay, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                mGotoPayListener.onCancleToPay();
                break;
            case R.id.go_pay:
                getUserMeterAmount();
                break;
            case R.id.ll_wx_pay:
                // When AmountUtils.compare(payCash, "0") returns true, both buttons are unchecked
                // and made unclickable. A later go_pay then finds neither button checked and shows
                // the long toast instead of calling onConfirmToPay. Otherwise this row leaves
                // mWxPay as the only checked and clickable button.
                if (AmountUtils.compare(payCash, "0")) {
                    mWxPay.setClickable(false);
                    mZFBPay.setClickable(false);
                    mWxPay.setChecked(false);
                    mZFBPay.setChecked(false);
                } else {
                    mWxPay.setChecked(true);
                    mWxPay.setClickable(true);
                    mZFBPay.setChecked(false);
                    mZFBPay.setClickable(false);
                }
                break;
            case R.id.ll_zfb_pay:
                // This follows the same rule as the ll_wx_pay row, except that here mZFBPay
                // becomes the only checked and clickable button.
                if (AmountUtils.compare(payCash, "0")) {
                    mWxPay.setClickable(false);
                    mZFBPay.setClickable(false);
                    mWxPay.setChecked(false);
                    mZFBPay.setChecked(false);
                } else {
                    mWxPay.setChecked(false);
                    mWxPay.setClickable(false);
                    mZFBPay.setChecked(true);
                    mZFBPay.setClickable(true);
                }
                break;
        }
    }
}
