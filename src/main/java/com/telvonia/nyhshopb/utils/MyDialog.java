/*
 * A Dialog subclass used through its Builder. The Builder stores a content view, theme, size
 * fractions and dismissal flags, creates the dialog on the first show() and reuses it afterwards.
 * Settings changed after the first show() do not reach the existing dialog. getContentView lets
 * the caller look up child views to fill in.
 */
package com.telvonia.nyhshopb.utils;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

/**
 * 自定义布局的对话框，用 Builder 链式设置：布局、主题、宽高（占屏幕宽/高的比例）、
 * 点外部是否关闭（isFlag）、返回键是否关闭（isCancel），show() 时才建出对话框，之后重复 show 复用同一个。
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context mContext;
        private View mContentView;
        private int mStyle;
        /**
         * Fractions of the screen size; for example, 0.8 on a 1080-pixel-wide screen gives 864
         * pixels. A value of 0 or less keeps the theme's size.
         */
        private float mWidth;
        private float mHeight;
        /**
         * Both flags default to false, so without isFlag or isCancel the dialog ignores outside
         * taps and the back key.
         */
        private boolean mFlag;
        private boolean mCancel;
        private MyDialog mDialog;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setContentView(int layoutId) {
            // Inflated with no parent, so the root's layout_* attributes are dropped; the size
            // comes from setWidth and setHeight.
            mContentView = LayoutInflater.from(mContext).inflate(layoutId, null);
            return this;
        }

        public Builder setStyle(int style) {
            mStyle = style;
            return this;
        }

        public Builder setWidth(float width) {
            mWidth = width;
            return this;
        }

        public Builder setHeight(float height) {
            mHeight = height;
            return this;
        }

        public Builder isFlag(boolean flag) {
            mFlag = flag;
            return this;
        }

        public Builder isCancel(boolean cancel) {
            mCancel = cancel;
            return this;
        }

        public View getContentView() {
            return mContentView;
        }

        public Builder show() {
            if (mDialog == null) {
                mDialog = new MyDialog(mContext, mStyle);
                mDialog.setContentView(mContentView);
                mDialog.setCanceledOnTouchOutside(mFlag);
                mDialog.setCancelable(mCancel);
                DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
                // The window attributes are read after setContentView, changed, and written back
                // with setAttributes for the size to apply.
                WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
                if (mWidth > 0) {
                    lp.width = (int) (dm.widthPixels * mWidth);
                }
                if (mHeight > 0) {
                    lp.height = (int) (dm.heightPixels * mHeight);
                }
                mDialog.getWindow().setAttributes(lp);
            }
            mDialog.show();
            return this;
        }

        public void dismiss() {
            // Calling dismiss before any show() does nothing. The dialog is kept, so a later
            // show() reopens the same one.
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }
}
