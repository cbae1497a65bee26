/*
 * Same popup wrapper as MyDialog except that its width wraps content, so the popup is only as wide
 * as its layout. showDialog dims the host activity window to 40% opacity. The dismiss listener
 * restores full opacity however the popup closes, including outside taps and back.
 */
package com.telvonia.nyhshopb.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class MyDialog1 {
    private PopupWindow popupWindow1;
    private Context context;
    private View view;

    public MyDialog1(Context context, int layoutResID) {
        this.context = context;
        initView(layoutResID);
    }

    private void initView(int layoutResID) {
        view = LayoutInflater.from(context).inflate(layoutResID, null);
        popupWindow1 = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow1.setOutsideTouchable(true);
        popupWindow1.setBackgroundDrawable(new BitmapDrawable());
        popupWindow1.setFocusable(true);
        popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // Restores opacity on every dismissal path, so callers need not undo the dimming
                // themselves.
                backgroundAlpha(1f);
            }
        });
    }


    public View getView() {
        return view;
    }

    //显示dialog
    public void showDialog(View parent, int location) {
        //设置透明度
        popupWindow1.showAtLocation(parent, location, 0, 0);
        backgroundAlpha(0.4f);
    }

    //dialog隐藏
    public void dismiss() {
        popupWindow1.dismiss();
    }

    //设置透明度
    private void backgroundAlpha(float bgAlpha) {
        // The context is cast to Activity here, so a non-Activity context throws
        // ClassCastException on show or dismiss.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
