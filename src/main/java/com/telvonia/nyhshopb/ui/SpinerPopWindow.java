/*
 * A popup list anchored below a view, showing each item's toString text. A tapped item goes to the
 * caller's OnItemClickListener, and the caller closes the window.
 */
package com.telvonia.nyhshopb.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * 下拉选择框：在锚点控件下方列出选项，点选项回调传入的 OnItemClickListener（由调用方关闭）。
 */
public class SpinerPopWindow<T> extends PopupWindow {

    public SpinerPopWindow(Context context, List<T> list, AdapterView.OnItemClickListener listener) {
        super(context);
        ListView listView = new ListView(context);
        // ArrayAdapter uses each item's toString() as the row text; list is the caller's own
        // object.
        listView.setAdapter(new ArrayAdapter<T>(context, android.R.layout.simple_list_item_1, list));
        listView.setOnItemClickListener(listener);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus, outside touches and a background drawable let an outside tap or the back key
        // dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }
}
