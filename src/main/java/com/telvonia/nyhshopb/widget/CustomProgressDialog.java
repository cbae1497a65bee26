/*
 * ProgressDialog whose factory turns off cancelling by both the back key and outside touches, so
 * the dialog stays up until code dismisses it. The factory sets no message and does not show the
 * dialog.
 */
package com.telvonia.nyhshopb.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局加载框（GloableConstant.start/stopProgressDialog 用）：转圈加提示文字，不可取消。
 */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context) {
        super(context);
    }

    public static CustomProgressDialog createDialog(Context context) {
        CustomProgressDialog dialog = new CustomProgressDialog(context);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
