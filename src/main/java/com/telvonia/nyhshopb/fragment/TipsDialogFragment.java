/*
 * Shows a single message in a dialog with no title and a transparent window. The message comes in
 * through the constructor and is written into the content view when the view is built. Tapping the
 * confirm text, or touching outside the dialog, closes it.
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

public class TipsDialogFragment extends DialogFragment{
    private TextView mContent,mSure;
    private String Content="";
    /**
     * The message can only be passed in here; this class declares no constructor without
     * arguments.
     */
    public TipsDialogFragment(String content) {
        Content=content;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //remove title of dialog
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //transparent window background
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);

        View view = inflater.inflate(R.layout.tips_dialog_fragment, null);

        mContent = (TextView) view.findViewById(R.id.content);
        mSure= (TextView) view.findViewById(R.id.sure);
        // The stored message is applied here, so the text shown is whatever the constructor
        // received.
        mContent.setText(Content);
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this tap and a touch outside close the dialog.
                dismiss();
            }
        });
        return view;
    }
}
