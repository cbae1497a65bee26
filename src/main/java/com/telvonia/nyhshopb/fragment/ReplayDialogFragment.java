/*
 * Collects reply text in an untitled dialog and hands it to a listener only when the text is not
 * empty. An empty submit shows a short toast instead. The dialog closes after every submit tap,
 * whichever branch ran.
 */
package com.telvonia.nyhshopb.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.utils.ToastUtil;

public class ReplayDialogFragment extends DialogFragment {

    private OnDialogClickListener onDialogClickListener;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.replay_dialog_fragment, null);

        // Tapping the cancel row closes the dialog without any callback.
        LinearLayout mCancle = view.findViewById(R.id.cancel_ly);
        final EditText mReplay = view.findViewById(R.id.replay);
        TextView submit = view.findViewById(R.id.submit);

        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Only an exactly empty string is caught here. Text made of spaces alone goes on to
               // the listener.
               if (mReplay.getText().toString().equals("")){
                   ToastUtil.showShortToast("回复内容不能为空");
               }else{
                   if (onDialogClickListener!=null){
                       onDialogClickListener.onSubmitClickListener(mReplay.getText().toString());
                   }
               }
               // This runs after both branches, so the dialog closes after the empty-text toast as
               // well as after a successful hand-off.
               dismiss();
            }
        });
        return view;
    }

    /**
     * Registers the listener even though it shares its name with the callback method, and the
     * submit handler reads it at click time.
     */
    public void onSubmitClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener{
        void onSubmitClickListener(String reply);
    }
}
