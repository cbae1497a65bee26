/*
 * Builds a full-width popup, as tall as its content, that lists the given strings through
 * PopuListViewAdapter in the layout's pop_list ListView. All setup runs in the constructor, so the
 * window is ready to show once it is created.
 */
package com.telvonia.nyhshopb.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.adapter.PopuListViewAdapter;

import java.util.List;

public class SortPopuWindow extends PopupWindow {
    private View popupView;
    private ListView mListView;
    private Context mContext;
    private PopuListViewAdapter adapter;
    private List<String> mStrings;
    private String mTag;
    public SortPopuWindow(Context ctx,List<String> Strings,String tag){
        mStrings=Strings;
        mContext=ctx;
        mTag=tag;
        initpopu();
    }
    private void initpopu(){
        LayoutInflater inflater=LayoutInflater.from(mContext);
        popupView=inflater.inflate(R.layout.popupwindow_layout,null);
        setContentView(popupView);
        // 设置弹出窗体的宽
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);

        // 设置弹出窗体可点击
        setFocusable(true);
        setTouchable(true);
        // Outside taps are not treated as touches of this window.
        setOutsideTouchable(false);

        initView();
    }
    private void initView() {
        adapter=new PopuListViewAdapter();
        // The list is handed to the adapter before the ListView is bound to it.
        adapter.setmStirng(mStrings);
        mListView=(ListView) popupView.findViewById(R.id.pop_list);
        mListView.setAdapter(adapter);
    }
    /**
     * 显示popupWindow
     *
     * @param parent 锚点视图
     */
    private void showDroPDown(View parent) {
        // Places the popup's top-left corner at the anchor's bottom-left corner with no offset.
        showAsDropDown(parent);
    }
}
