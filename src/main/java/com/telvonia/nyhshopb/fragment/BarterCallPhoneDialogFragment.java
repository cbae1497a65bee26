/*
 * Builds a titleless confirm dialog with a message and two buttons, and forwards each button press
 * to an OnDialogClickListener. Callers construct it with the message text, register the listener
 * with setOnDialogClickListener, then show it. The listener is read when a button is pressed, so
 * it can be set at any time before that.
 */
package com.telvonia.nyhshopb.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;

/**
 * Two-button confirm dialog. Neither button dismisses the dialog itself while a listener is set,
 * so the listener is responsible for closing it.
 */
public class BarterCallPhoneDialogFragment extends DialogFragment {

    private Context mContext;
    TextView mContent;
    TextView mCancle;
    TextView mSure;
    private String content;
    private OnDialogClickListener onDialogClickListener;

    /**
     * The empty constructor leaves content null, so the content view keeps the text defined in the
     * layout.
     */
    public BarterCallPhoneDialogFragment() {
    }

    public BarterCallPhoneDialogFragment(Context context, String content) {
        mContext = context;
        this.content = content;

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These calls configure the dialog window before the layout is inflated. The transparent
        // background means only the inflated layout's own background is visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Tapping outside cancels the dialog directly, and neither listener method is called.
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.barter_call_phone_dialog_frgment, null);
        mContent = (TextView) view.findViewById(R.id.content);
        mCancle = (TextView) view.findViewById(R.id.cancel);
        mSure = (TextView) view.findViewById(R.id.sure);

        // A null or empty message keeps whatever text the layout defines rather than blanking the
        // view.
        if (!TextUtils.isEmpty(content)) {
            mContent.setText(content);
        }


        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, as when the system brings the dialog back, both buttons close it.
                if (onDialogClickListener != null) {
                    onDialogClickListener.onSureClickListener();
                } else {
                    dismiss();
                }
            }
        });


        // Mirrors the sure button: onCancelClickListener runs in place of dismiss whenever a
        // listener is set.
        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCancelClickListener();
                } else {
                    dismiss();
                }
            }
        });
        return view;
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onSureClickListener();

        void onCancelClickListener();
    }


}
