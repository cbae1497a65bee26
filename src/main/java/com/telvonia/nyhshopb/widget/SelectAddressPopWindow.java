/*
 * Shows a bottom sheet with an address picker over an activity and writes the confirmed address
 * into a given TextView. The constructor does all the work: it inflates the content, wraps it in a
 * separate inner PopupWindow, dims the activity, shows that window at the bottom and then adds the
 * picker. The dismiss listener undoes the dimming, and dismiss and isShowing act on the inner
 * window rather than on this object.
 */
package com.telvonia.nyhshopb.widget;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.utils.ToolUtils;
import com.ywp.addresspickerlib.AddressPickerView;

public class SelectAddressPopWindow extends PopupWindow {

    private final Activity mActivity;
    private PopupWindow mPopupWindow;
    private ViewGroup mContentView;
    private AddressPickerView mAddressView;
    private TextView mAddress;


    public SelectAddressPopWindow(final Activity activity, TextView address) {
        super(activity);
        ButterKnife.bind(activity);
        mActivity = activity;
        mAddress = address;

        mContentView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.select_address_popwindow, null);



        mPopupWindow = new PopupWindow(mContentView,
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        // A background drawable lets outside taps, enabled on the next line, close the window.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        //设置背景颜色变化
        setBackgroundAlpha(0.5f);
        mPopupWindow.showAtLocation(mContentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //添加pop窗口关闭事件
        mPopupWindow.setOnDismissListener(new popOnDismissListener());
        mAddressView = new AddressPickerView(activity);
        mContentView.addView(mAddressView,new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mAddressView.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String province, String city, String area) {
                Log.e("address",address+ToolUtils.emptyToComma(address));
                // The text shown is what ToolUtils.emptyToComma returns for the picked address;
                // dismissing then fires the listener that undims the activity.
                mAddress.setText(ToolUtils.emptyToComma(address));
                mPopupWindow.dismiss();
            }
        });

    }


    @Override
    public void dismiss() {
        // Calling this before the inner window exists, or after it has closed, does nothing.
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        if (null != mPopupWindow) {
            return mPopupWindow.isShowing();
        }
        return false;
    }

    /**
     * Alpha runs from 0 to 1 and applies to the whole activity window; FLAG_DIM_BEHIND is added on
     * each call and is not cleared here.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);
    }

    @Override
    public void showAsDropDown(View parent, int xoff, int yoff) {
        //适配7.0
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            int[] location = new int[2];
            parent.getLocationInWindow(location);
            showAtLocation(parent, Gravity.NO_GRAVITY, xoff, location[1] + parent.getHeight() + yoff);
        } else {
            super.showAsDropDown(parent, xoff, yoff);
        }
    }

    class popOnDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            setBackgroundAlpha(1f);
        }
    }

}
