/*
 * Builds a payment confirmation dialog with no title bar over a transparent window background. The
 * pay button reports to a listener supplied by the host, and a pay tap does not close the dialog
 * by itself.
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

import com.telvonia.nyhshopb.R;

/**
 * 确认支付的对话框：点“支付”回调 onPayClickListener（由页面发起支付请求、成功后关闭），
 * 点关闭按钮只关闭对话框。
 */
public class PayDialogFragment extends DialogFragment {
    /**
     * Null until setOnDialogClickListener runs. Pay taps made while it is null do nothing.
     */
    private OnDialogClickListener onDialogClickListener;

    /**
     * The framework rebuilds fragments through a public no-argument constructor, so this
     * constructor must stay.
     */
    public PayDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestWindowFeature must be called before the dialog's content is set. DialogFragment
        // sets that content from the returned view after onCreateView, so this call comes early
        // enough.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout is inflated with a null parent, so layout parameters on the layout's root are
        // not applied.
        View view = inflater.inflate(R.layout.pay_dialog_fragment, null);
        view.findViewById(R.id.pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onPayClickListener();
                }
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    public interface OnDialogClickListener {
        void onPayClickListener();
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }
}
