/*
 * Extends the pull-to-refresh layout so that its empty and error state pages come from the app's
 * own layouts. Once the XML children have been inflated, onFinishInflate swaps in those two views.
 * A tap on the error view goes to whatever listener setOnErrorListener stored. The listener is
 * read at click time, so it may be set before or after inflation.
 */
package com.telvonia.nyhshopb.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.telvonia.nyhshopb.R;

/**
 * 带状态页的下拉刷新布局：showView(0 内容，1 加载中，2 空，3 错误)。
 * 空页是 LinearLayout（页面用 getView(2) 找 empty_text 改文字），点错误页回调 setOnErrorListener。
 */
public class PullToRefreshLayoutRewrite extends PullToRefreshLayout {
    private onClickCallBackListener mErrorListener;

    public PullToRefreshLayoutRewrite(Context context) {
        super(context);
    }

    public PullToRefreshLayoutRewrite(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with attachToRoot false leaves it to setView to place the view in the layout;
        // inflate does not add it as a child directly.
        setView(EMPTY, inflater.inflate(R.layout.pull_state_empty, this, false));
        View error = inflater.inflate(R.layout.pull_state_error, this, false);
        error.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap on the error page does nothing.
                if (mErrorListener != null) {
                    mErrorListener.onCallBackListener(v);
                }
            }
        });
        setView(ERROR, error);
    }

    public void setOnErrorListener(onClickCallBackListener listener) {
        mErrorListener = listener;
    }

    public interface onClickCallBackListener {
        void onCallBackListener(View view);
    }
}
