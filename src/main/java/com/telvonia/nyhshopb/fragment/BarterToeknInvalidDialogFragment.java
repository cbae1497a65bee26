/*
 * A title-less, single-button dialog on a transparent background that shows a message and reports
 * a confirm tap to an OnDialogClickListener. The message is passed through the constructor and
 * applied in onCreateView only when it is non-empty. The dialog never dismisses itself on confirm;
 * it closes by a tap outside or by the listener.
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

public class BarterToeknInvalidDialogFragment  extends DialogFragment {
    TextView mCancle;
    TextView mContent;
    TextView mSure;

    private Context mContext;
    private String content = "";
    private View mView;

    private OnDialogClickListener onDialogClickListener;

    public BarterToeknInvalidDialogFragment() {
    }

    /**
     * Like the two-button dialog, the message lives only in a field. After the system rebuilds the
     * fragment through the empty constructor, the layout's default text shows.
     */
    public BarterToeknInvalidDialogFragment(Context mContext, String content) {
        this.mContext = mContext;
        this.content = content;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);// 点击外部消失

        View view = inflater.inflate(R.layout.barter_token_invalidl_dialog_frgment, null);
        mContent = view.findViewById(R.id.content);
        mSure = view.findViewById(R.id.sure);

        if (!content.equals("")) {
            mContent.setText(content);
        }


        // Unlike the two-button dialog, a tap with no listener does nothing. The dialog then
        // closes only by an outside touch or the back button.
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDialogClickListener != null){
                    onDialogClickListener.onSureClickListener();
                }
            }
        });

        mView = view;
        return view;
    }

    @Override
    public View getView() {
        return mView;
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * The implementer must call dismiss itself if confirming should close the dialog.
     */
    public interface OnDialogClickListener {
        void onSureClickListener();
    }
}
