/*
 * A title-less dialog on a transparent background that shows a message with confirm and cancel
 * buttons and closes on a tap outside. The message comes through the two-argument constructor and
 * is stored in a field. onCreateView inflates the layout, fills in the message, and wires both
 * buttons to an OnDialogClickListener. The listener is read at tap time, so it can be set at any
 * point before the user taps.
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

public class BarterSureCancelDialogFragment extends DialogFragment {
    TextView mContent;
    TextView mCancle;
    TextView mSure;

    private Context mContext;
    private String content = "";
    private View mView;

    private OnDialogClickListener onDialogClickListener;

    public BarterSureCancelDialogFragment() {
    }

    /**
     * The message is kept only in a field, not in the arguments Bundle. When the system recreates
     * the fragment, it uses the empty constructor, so content stays "" and the layout's own text
     * is shown.
     */
    public BarterSureCancelDialogFragment(Context mContext, String content) {
        this.mContext = mContext;
        this.content = content;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);// 点击外部消失

        View view = inflater.inflate(R.layout.barter_sure_cancel_dialog_frgment, null);
        mContent = view.findViewById(R.id.content);
        mCancle = view.findViewById(R.id.cancel);
        mSure = view.findViewById(R.id.sure);

        // An empty message leaves whatever text the layout defines in the content view.
        if (!content.equals("")) {
            mContent.setText(content);
        }


        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, as when the system brings the dialog back, a tap closes it.
                if (onDialogClickListener != null){
                    onDialogClickListener.onSureClickListener();
                } else {
                    dismiss();
                }
            }
        });
        // This works like the confirm button: with a listener, only the listener decides whether
        // to dismiss. Without one, the tap closes the dialog.
        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDialogClickListener != null){
                    onDialogClickListener.onCancelClickListener();
                } else {
                    dismiss();
                }
            }
        });

        mView = view;
        return view;
    }

    /**
     * Returns the view saved in onCreateView, so this is null until onCreateView has run.
     */
    @Override
    public View getView() {
        return mView;
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onSureClickListener();
        void onCancelClickListener();
    }
}
