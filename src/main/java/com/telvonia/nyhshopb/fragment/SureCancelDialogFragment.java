/*
 * A confirm-or-cancel dialog that shows the text given to its constructor and forwards the two
 * button taps to an OnDialogClickListener. Neither button closes the dialog itself, so the
 * listener decides what happens next.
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

public class SureCancelDialogFragment extends DialogFragment {
    TextView mContent;
    TextView mCancle;
    TextView mSure;
    private String content;
    private OnDialogClickListener onDialogClickListener;
    private Context mContext;

    public SureCancelDialogFragment(Context context, String content) {
        this.mContext = context;
        this.content = content;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏对话框标题
        // The transparent window background leaves only the inflated layout's own drawing visible,
        // and a tap outside the dialog cancels it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);

        View view = inflater.inflate(R.layout.sure_cancel_dialog_frgment, null);
        mContent = (TextView) view.findViewById(R.id.content);
        mCancle = (TextView) view.findViewById(R.id.cancel);
        mSure = (TextView) view.findViewById(R.id.sure);

        // An empty string keeps whatever text the layout defines. content must not be null,
        // because equals is called on it.
        if (!content.equals("")){
            mContent.setText(content);
        }

        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps do nothing. The listener is read at tap time, so it
                // may be set either before or after the dialog is shown.
                if (onDialogClickListener != null) {
                    onDialogClickListener.onSureClickListener();
                }
            }
        });
        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCancelClickListener();
                }
            }
        });
        return view;
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener{
        void onCancelClickListener();
        void onSureClickListener();
    }
}
