/*
 * Shows a full-width dropdown listing the given strings through PopupWindowAdapter. A row tap
 * first calls any registered listener with the row position, then maps the row text to a sort
 * setting on the GloableConstant singleton, and then closes the window. The constructor must set
 * popupView before initPopView runs, because initPopView looks up its list and close views inside
 * it. showFilterPopup toggles the window below an anchor view.
 */
package com.telvonia.nyhshopb.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.adapter.PopupWindowAdapter;
import com.telvonia.nyhshopb.base.GloableConstant;

import java.util.ArrayList;
import java.util.List;

public class AllPopUpWindow extends PopupWindow{


    private Context  mContext;
    private View popupView;
    private ListView mContentLv;
    private LayoutInflater mInflater;
    private List<String> mDatas = new ArrayList<>();
    private PopupWindowAdapter mAdapter;
    private TextView mPopDismess;
    /**
     * Passed unchanged to the adapter with the data and this window.
     */
    private String mFlag;

    AdapterView.OnItemClickListener itemClickListener;
    public AllPopUpWindow(Context context, List<String> data, String flag) {
        this.mFlag = flag;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        // The field refers to the caller's list itself; the constructor does not copy it.
        this.mDatas = data;
        // Inflated with no parent, so the root's layout size is ignored; the width and height set
        // next decide the size.
        popupView = mInflater.inflate(R.layout.popupwindow_layout,null);
        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        initPopView();
        setFocusable(true);//获取焦点
        setTouchable(true); // 设置PopupWindow可触摸
        setOutsideTouchable(true); // 设置非PopupWindow区域可触摸
        // On older Android versions, a non-null background is what lets an outside touch or the
        // back key close the window.
        setBackgroundDrawable(new BitmapDrawable());
        update();

    }

    private void initPopView() {
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);

        mPopDismess = (TextView) popupView.findViewById(R.id.pop_dismiss);
        mContentLv = (ListView) popupView.findViewById(R.id.pop_list);

        // The adapter receives this window as well as the rows and mFlag.
        mAdapter = new PopupWindowAdapter(mContext,mDatas,this,mFlag);

        mContentLv.setAdapter(mAdapter);

        mPopDismess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mContentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // With no listener set, the tap still updates the sort setting and closes the
                // window; only the callback is skipped.
                if (listener != null){
                    Log.e("TAG","sdsdsdsdsdsd");
                    listener.onPopupWindowItemClick(position);
                }else{
                    Log.e("TAG","sdsdsdsdsdsdnullll");
                }
                // The adapter's getItem must return a String here, or this cast throws a
                // ClassCastException.
                String status = (String)parent.getAdapter().getItem(position);
                Log.e("TAG","sdsdsdsdsdsd"+status);

                Log.e("TAG","sdsdsdsdsdsdwocappapappa"+position);

                // Six labels are mapped: two set the type, two set the time and two set the price,
                // each to "1" or "2". A tap changes only one of these three fields, and the others
                // keep their earlier values. Text that matches no label changes nothing.
                if (!status.equals("") ){
                    if (status.equals("评价从高到底")){
                        GloableConstant.getInstance().setType("1");

                    }else if (status.equals("评价从低到高")){
                        GloableConstant.getInstance().setType("2");

                    }else if (status.equals("商品上架升序")){
                        GloableConstant.getInstance().setTime("1");

                    }else if (status.equals("商品上架将序")){
                        GloableConstant.getInstance().setTime("2");

                    }else if (status.equals("易货价从高到底")){
                        GloableConstant.getInstance().setPrice("1");
                    }else if (status.equals("易货价从低到高")){
                        GloableConstant.getInstance().setPrice("2");
                    }
                }
                // The window closes after every row tap, including taps on rows whose text matches
                // no label.
                dismiss();

            }
        });
    }


    /**
     * Receives the position of the tapped row in the adapter, before the sort setting is changed.
     */
    public interface OnPopupWindowClickListener {
        void onPopupWindowItemClick(int position);
    }
    public OnPopupWindowClickListener listener;

    /**
     * Only one listener is kept; a second call replaces the first, and passing null turns the
     * callback off.
     */
    public void setOnPopupWindowClickListener(OnPopupWindowClickListener listener) {
        this.listener = listener;
    }


    // 弹出或隐藏PopupWindow
    public void showFilterPopup(View v) {
        // Calling this twice in a row first shows the window under v and then closes it.
        if (!this.isShowing()) {
            this.showAsDropDown(v);
        } else {
            this.dismiss();
        }
    }

    /**
     * Does the same as dismiss().
     */
    public void Dismiss(){
        this.dismiss();
    }

}
