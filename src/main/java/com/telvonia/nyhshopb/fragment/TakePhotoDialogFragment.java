/*
 * Shows a dialog with no title and a transparent window that offers two choices, taking a photo or
 * picking from the album. Each choice's row forwards its tap to the OnDialogClickListener the host
 * passes to setOnDialogClickListener. A tap with no listener set does nothing. Neither choice
 * closes the dialog, but a touch outside it cancels it.
 */
package com.telvonia.nyhshopb.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.telvonia.nyhshopb.R;

public class TakePhotoDialogFragment extends DialogFragment {
    private Activity mContext;

    LinearLayout mTakePhoto;
    LinearLayout mAlbum;
    /**
     * May stay null; both click handlers check it before calling, and they read it at tap time.
     */
    private OnDialogClickListener onTakePhotoDialogClickListener;
    public TakePhotoDialogFragment() {
    }

    /**
     * Keeps the host activity; the no-argument constructor leaves it null.
     */
    public TakePhotoDialogFragment(Activity context) {
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);
        // Inflated with no parent, so the root layout's own layout params are not applied by
        // inflation.
        View view = inflater.inflate(R.layout.take_photo_dialog_fragment, null);

        mTakePhoto = (LinearLayout) view.findViewById(R.id.take_photo);
        mAlbum = (LinearLayout) view.findViewById(R.id.album);
        mTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap is ignored rather than failing.
                if (onTakePhotoDialogClickListener != null) {
                    onTakePhotoDialogClickListener.onTakePhotoClickListener();
                }
            }
        });
        mAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTakePhotoDialogClickListener != null) {
                    onTakePhotoDialogClickListener.onAlbumClickListener();
                }
            }
        });
        return view;
    }

    /**
     * Can be called before or after the dialog is shown, because the handlers look up the field
     * only when tapped.
     */
    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onTakePhotoDialogClickListener = onDialogClickListener;
    }
    /**
     * Implemented by the host; each method matches one row of the dialog.
     */
    public interface OnDialogClickListener {
        void onTakePhotoClickListener();

        void onAlbumClickListener();
    }

    public interface mTakePhotoCkuck {
        void onClick(View view);
    }
}
