/*
 * Popup wrapper that wraps content on both axes and stays open until its own dismiss() is called.
 * It is neither focusable nor outside-touchable, and it has no background or dismiss listener.
 * showDialog dims the host activity window to 40% opacity, and dismiss() closes the popup and then
 * restores full opacity.
 */
package com.telvonia.nyhshopb.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class MyDialog2 {

    private PopupWindow popupWindow1;
    private Context context;
    private View view;

    public MyDialog2(Context context, int layoutResID) {
        this.context = context;
        initView(layoutResID);
    }

    private void initView(int layoutResID) {
        view = LayoutInflater.from(context).inflate(layoutResID, null);
        popupWindow1 = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow1.setOutsideTouchable(false);
        // Without focus, the popup leaves the activity beneath it handling touches outside the
        // popup.
        popupWindow1.setFocusable(false);
    }


    public View getView() {
        return view;
    }

    //显示dialog
    public void showDialog(View parent, int location) {
        //设置透明度
        popupWindow1.showAtLocation(parent, location, 0, 0);
        // No dismiss listener is set here; dismiss() restores full opacity.
        backgroundAlpha(0.4f);
    }

    //dialog隐藏
    public void dismiss() {
        popupWindow1.dismiss();
        // This is the only place alpha returns to 1, so closing the popup any other way leaves the
        // window dimmed.
        backgroundAlpha(1f);
    }

    //设置透明度
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
