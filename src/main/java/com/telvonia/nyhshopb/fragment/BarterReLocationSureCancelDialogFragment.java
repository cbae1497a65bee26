/*
 * A confirm/cancel dialog with an optional message. Each button reports to OnDialogClickListener
 * when one is set, and leaves closing to that listener. With no listener, each button just
 * dismisses the dialog. getView returns the root view kept from onCreateView.
 */
package com.telvonia.nyhshopb.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;

public class BarterReLocationSureCancelDialogFragment extends DialogFragment {
    TextView mContent;
    TextView mCancle;
    TextView mSure;

    private OnDialogClickListener onDialogClickListener;
    private View mView;
    private Context mContext;
    /**
     * Left empty, it keeps whatever text the layout already gives the content view.
     */
    private String content = "";

    /**
     * Builds the dialog with an empty message, so the layout's own text is shown.
     */
    public BarterReLocationSureCancelDialogFragment() {
    }

    public BarterReLocationSureCancelDialogFragment(Context context, String content) {
        mContext = context;
        this.content = content;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.barter_relocation_sure_cancel_dialog_frgment, null);
        mContent = view.findViewById(R.id.content);
        mCancle = view.findViewById(R.id.cancel);
        mSure = view.findViewById(R.id.sure);
        // Only a non-empty message replaces the layout's text.
        if (!content.equals(""))
            mContent.setText(content);
        //确定
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener, the dialog stays open unless the listener dismisses it.
                if (onDialogClickListener != null) {
                    onDialogClickListener.onSureClickListener();
                } else {
                    dismiss();
                }
            }
        });
        //取消
        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCancelClickListener();
                } else {
                    dismiss();
                }
            }
        });
        // Kept so getView can return it.
        mView = view;
        return view;
    }

    /**
     * 点击事件：确认、取消
     */
    public interface OnDialogClickListener {
        void onSureClickListener();

        void onCancelClickListener();
    }

    @Override
    public View getView() {
        return mView;
    }

    /**
     * Once a listener is set, neither button closes the dialog by itself.
     */
    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }
}
