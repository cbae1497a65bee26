/*
 * Shows a dialog with no title and a transparent window about setting up a withdrawal account. One
 * onClick handles all three of its controls. The immediate option opens AddWithdrawAccountActivity
 * with the shop id under "shopId" and then closes the dialog. The temporary option and the cancel
 * icon only close it. Context and shop id arrive only through the constructor.
 */
package com.telvonia.nyhshopb.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.activity.AddWithdrawAccountActivity;

public class WithDrawDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Used as the source context for the intent that opens the account screen.
     */
    Context mContext;
    private String mShopId = "";

    /**
     * This is the only constructor, so context and shop id must be given when the dialog is
     * created.
     */
    public WithDrawDialogFragment(Context context, String ShopId) {
        mContext = context;
        mShopId = ShopId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //remove title of dialog
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //transparent window background
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);
        // Inflated without a parent, so the layout's root params are not applied by inflation.
        View view = inflater.inflate(R.layout.with_draw_dialog_fragment, null);

        TextView mImmediateAuth = (TextView) view.findViewById(R.id.immediate_auth);
        TextView mTemporaryAuth = (TextView) view.findViewById(R.id.temporary_auth);
        ImageView mCancel = (ImageView) view.findViewById(R.id.cancel);

        // One listener serves all three controls, and onClick picks the action by view id.
        mImmediateAuth.setOnClickListener(this);
        mTemporaryAuth.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.immediate_auth:
                // The shop id travels as the "shopId" extra to the account screen.
                Intent intent = new Intent();
                intent.setClass(mContext, AddWithdrawAccountActivity.class);
                intent.putExtra("shopId", mShopId);
                // The activity is started while the dialog is still showing, then the dialog
                // closes.
                startActivity(intent);
                dismiss();
                break;
            // Acts the same as cancel: the dialog closes and nothing else happens.
            case R.id.temporary_auth:
                dismiss();
                break;

        }
    }

}
