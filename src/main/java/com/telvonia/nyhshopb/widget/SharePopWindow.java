/*
 * Bottom share sheet built in code: a three-column grid of platform names above a cancel row. The
 * constructor shows the popup immediately. Because the listener field is read when an item is
 * tapped, a listener set after construction still receives taps. The path argument has no effect
 * inside the popup.
 */
package com.telvonia.nyhshopb.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 底部分享面板，创建即弹出。点某个平台回调 selectItem(平台名, 类型)：
 * 1 微信，2 朋友圈，3 QQ，4 QQ空间，5 短信，6 微博；点“取消”关闭。
 * path 是调用处的来源标记（"0"店铺管理，"1"商品/门店详情），面板本身不区分。
 */
public class SharePopWindow extends PopupWindow {
    /**
     * The order matters: a tapped position plus one becomes the type code passed to the listener.
     */
    private static final String[] PLATFORMS = {"微信", "朋友圈", "QQ", "QQ空间", "短信", "微博"};
    private OnSelectItemListener mListener;

    public SharePopWindow(Activity activity, String path) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        GridView grid = new GridView(activity);
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, PLATFORMS));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    // For example, tapping QQ at position 2 reports ("QQ", 3).
                    mListener.selectItem(PLATFORMS[position], position + 1);
                }
            }
        });
        root.addView(grid);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        // These padding values are raw pixels, not dp.
        cancel.setPadding(0, 30, 0, 30);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, together with a non-null background, let a tap outside
        // the popup or the back key dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Placed along the bottom edge of the activity's window at full width.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void setOnSelectItemListener(OnSelectItemListener listener) {
        mListener = listener;
    }

    public interface OnSelectItemListener {
        void selectItem(String selectResult, int type);
    }
}
