/*
 * Shows a dialog with no title and a transparent window background, built from
 * get_code_dialog_fragment. Its sure and cancel text views forward taps to a listener set by the
 * caller. That listener has SureCancelDialogFragment's callback type. Until
 * setOnDialogClickListener is called, taps do nothing, and the click handlers here don't dismiss
 * the dialog themselves.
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
import android.widget.TextView;

import com.telvonia.nyhshopb.R;

public class GetCodeDialogFragment extends DialogFragment {

    private SureCancelDialogFragment.OnDialogClickListener onDialogClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // requestWindowFeature must run before the dialog's content is set, which happens after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout's own background show in place
        // of the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A touch outside the dialog cancels it, and that path bypasses both listener callbacks.
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.get_code_dialog_fragment, null);
        TextView sure = view.findViewById(R.id.sure);
        TextView cancel = view.findViewById(R.id.cancel);

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check keeps a tap harmless when no listener has been set yet.
                if (onDialogClickListener != null) {
                    onDialogClickListener.onSureClickListener();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCancelClickListener();
                }
            }
        });

        return view;
    }

    /**
     * This may be called before or after the view is created, because the click handlers read the
     * field at tap time.
     */
    public void setOnDialogClickListener(SureCancelDialogFragment.OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onSureClickListener();

        void onCancelClickListener();
    }
}
