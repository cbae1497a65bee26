// Stand-in for jwenfeng pulltorefresh's PullToRefreshLayout (library not served); written from the app's calls.
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 包住唯一内容子控件的刷新容器：内容在顶部时下拉松手触发 refresh()，在底部时上拉松手触发 loadMore()，
 * 直到 finishRefresh()/finishLoadMore()。showView 在内容和状态页（加载中、空、错误）之间切换。
 */
public class PullToRefreshLayout extends FrameLayout {
    public static final int CONTENT = 0;
    public static final int LOADING = 1;
    public static final int EMPTY = 2;
    public static final int ERROR = 3;

    protected BaseRefreshListener refreshListener;
    protected View contentView;
    protected boolean refreshing;
    protected boolean loading;
    private final SparseArray<View> stateViews = new SparseArray<>();
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private int dragDir; // 1 下拉，-1 上拉

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        Context c = getContext();
        setView(LOADING, new ProgressBar(c));
        setView(EMPTY, stateText("暂无数据"));
        setView(ERROR, stateText("加载失败"));
    }

    private TextView stateText(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /** 登记（或替换）某个状态的页面，默认隐藏。 */
    protected void setView(int state, View view) {
        View old = stateViews.get(state);
        if (old != null) {
            removeView(old);
        }
        stateViews.put(state, view);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public View getView(int state) {
        return state == CONTENT ? contentView : stateViews.get(state);
    }

    /** 显示指定状态的页面（0 内容，1 加载中，2 空，3 错误），其余隐藏。 */
    public void showView(int state) {
        if (contentView != null) {
            contentView.setVisibility(state == CONTENT || stateViews.get(state) == null ? VISIBLE : GONE);
        }
        for (int i = 0; i < stateViews.size(); i++) {
            stateViews.valueAt(i).setVisibility(stateViews.keyAt(i) == state ? VISIBLE : GONE);
        }
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        refreshListener = listener;
    }

    public void finishRefresh() {
        // This stub only clears the flag, since it has no refresh header to close; the library
        // shows its own header view while refreshing and hides it here.
        refreshing = false;
    }

    public void finishLoadMore() {
        loading = false;
    }

    private View target() {
        for (int i = 0; i < stateViews.size(); i++) {
            if (stateViews.valueAt(i).getVisibility() == VISIBLE) {
                return stateViews.valueAt(i);
            }
        }
        return contentView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragDir = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            updateDir(ev.getY() - downY);
        }
        return dragDir != 0;
    }

    private void updateDir(float dy) {
        View t = target();
        if (dragDir != 0 || refreshing || loading) {
            return;
        }
        if (dy > touchSlop && (t == null || !t.canScrollVertically(-1))) {
            dragDir = 1;
        } else if (dy < -touchSlop && (t == null || !t.canScrollVertically(1))) {
            dragDir = -1;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View t = target();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                updateDir(dy);
                if (t != null && dragDir != 0) {
                    t.setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (t != null) {
                    t.setTranslationY(0);
                }
                boolean fire = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) >= triggerDistance;
                int dir = dragDir;
                dragDir = 0;
                if (fire && refreshListener != null) {
                    if (dir == 1 && dy > 0) {
                        refreshing = true;
                        refreshListener.refresh();
                    } else if (dir == -1 && dy < 0) {
                        loading = true;
                        refreshListener.loadMore();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
