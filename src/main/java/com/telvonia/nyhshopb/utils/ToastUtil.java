/*
 * Shows toasts from any thread, using the Application context stored by init. Calls made before
 * init are dropped without any message. Calls made off the main thread are posted to a main-looper
 * handler, so the toast is always created on the UI thread.
 */
package com.telvonia.nyhshopb.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 吐司工具，先在 Application 里 init
 */
public class ToastUtil {
    private static Application sContext;
    /**
     * The handler is bound to the main looper when the class loads, so posts from background
     * threads reach the UI thread.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void init(Application application) {
        sContext = application;
    }

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        if (sContext == null) {
            return;
        }
        // On the main thread the toast is shown immediately instead of waiting behind pending
        // messages.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(sContext, msg, duration).show();
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(sContext, msg, duration).show();
                }
            });
        }
    }
}
