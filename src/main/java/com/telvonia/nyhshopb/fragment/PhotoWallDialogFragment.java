/*
 * Shows a small untitled sheet with three text buttons: two of them become callbacks on a
 * caller-supplied listener, and the third only closes the dialog. The handlers read the listener
 * field at click time, so it may be set before or after the dialog is shown. While it is still
 * null, a tap on either add button does nothing. The dialog does not close itself after the add
 * callbacks, so closing it is left to the listener.
 */
package com.telvonia.nyhshopb.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;

public class PhotoWallDialogFragment extends DialogFragment {

    private OnDialogClickListener onDialogClickListener;
    private Context mContext;

    public PhotoWallDialogFragment() {
    }

    public PhotoWallDialogFragment(Context context) {
        mContext =context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the title bar and makes the window background transparent, so the layout's own
        // shape shows instead of the default dialog frame. A tap outside the content cancels the
        // dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().setCanceledOnTouchOutside(true);
        // The layout is inflated with no parent because the dialog window, not a container, hosts
        // the returned view.
        View view = inflater.inflate(R.layout.photo_wall_dialog_fragment, null);

        TextView cancel = view.findViewById(R.id.cancel);
        TextView add_environment = view.findViewById(R.id.add_environment);
        TextView add_product = view.findViewById(R.id.add_product);

        add_environment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDialogClickListener!=null){
                    onDialogClickListener.onEnvironmentClickListener();
                }
            }
        });
        add_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDialogClickListener!=null){
                    onDialogClickListener.onProductClickListener();
                }
            }
        });
        // Cancel only dismisses and sends no callback to the listener.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return view;
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener{
        void onEnvironmentClickListener();
        void onProductClickListener();
    }
}
