/*
 * Offers a two-choice sex picker in an untitled dialog and reports each tap to a listener. The two
 * radio buttons are not held in a group here. Instead, each click handler clears the other button
 * itself, after the listener is notified and only when a listener is set. The dialog stays open
 * after a choice, so closing it is left to the caller.
 */
package com.telvonia.nyhshopb.fragment;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.telvonia.nyhshopb.R;

public class SexDialogFragment extends DialogFragment {

    private OnDialogClickListener onSexDialogClickListener;
    private Activity mContext;
    /**
     * These hold the buttons of this instance's current view.
     */
    RadioButton mBoy;
    RadioButton mGirl;
    public SexDialogFragment() {
    }

    public SexDialogFragment(Activity context) {
        mContext =context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the title bar and makes the window background transparent so the layout's shape
        // shows. An outside tap cancels the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.change_sex_dialog_fragment, null);

        mBoy = view.findViewById(R.id.boy);
        mGirl = view.findViewById(R.id.girl);
        LinearLayout take_photo = view.findViewById(R.id.take_photo);
        LinearLayout album = view.findViewById(R.id.album);

        mBoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSexDialogClickListener!=null){
                    onSexDialogClickListener.onBoyClickListener();
                    mGirl.setChecked(false);
                }
            }
        });
        mGirl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSexDialogClickListener!=null){
                    onSexDialogClickListener.onGirlClickListener();
                    mBoy.setChecked(false);
                }
            }
        });
        return view;
    }

    /**
     * Stores the listener in onSexDialogClickListener. It can be set after the dialog is shown,
     * because the handlers read the field at click time.
     */
    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onSexDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener{
        void onBoyClickListener();
        void onGirlClickListener();

    }
}
