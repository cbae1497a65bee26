/*
 * Platform progress dialog preset with the given message and made non-cancelable, so neither the
 * back key nor an outside tap closes it. Callers must dismiss it.
 */
package com.telvonia.nyhshopb.ui;

import android.content.Context;

/**
 * 转圈等待框，显示传入的提示文字；不可点外部或返回键取消，由页面 dismiss。
 */
public class ProgressDialog extends android.app.ProgressDialog {

    public ProgressDialog(Context context, String message) {
        super(context);
        setMessage(message);
        setCancelable(false);
    }
}
