/*
 * A full-width popup list of sort options, shown with the system checked row layout. changeDate
 * swaps in the caller's list together with the sort tag it belongs to. Tapping a row makes it the
 * single selected item in that same list object, then reports the position, the item, the tag and
 * the whole list to the listener. Because the list is the caller's own, selection changes are
 * visible to the caller without copying. showPopuwindowDown drops the popup below a RadioGroup.
 */
package com.telvonia.nyhshopb.popu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.telvonia.nyhshopb.bean.SortTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 排序选项弹窗：changeDate 换入某个排序标签（type）的选项，选中项打勾；
 * 点某项后把它设为唯一选中，并连同 type 和整个列表回调 listViewItemChildClick。
 */
public class TestPopuWindow extends PopupWindow {
    private Activity mActivity;
    /**
     * Starts empty, so the adapter shows no rows until changeDate is called. changeDate replaces
     * the list rather than copying it.
     */
    private List<SortTypeBean> mData = new ArrayList<>();
    private String mType;
    private listViewItemChildClick mClick;
    private BaseAdapter mAdapter;

    public TestPopuWindow(Activity activity) {
        super(activity);
        mActivity = activity;
        ListView listView = new ListView(activity);
        // The adapter reads mData on every call, so after changeDate reassigns the list,
        // notifyDataSetChanged is enough.
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mData.size();
            }

            @Override
            public Object getItem(int position) {
                return mData.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused. The root of simple_list_item_checked is a
                // CheckedTextView, which makes the cast below valid.
                if (convertView == null) {
                    convertView = mActivity.getLayoutInflater().inflate(android.R.layout.simple_list_item_checked, parent, false);
                }
                CheckedTextView tv = (CheckedTextView) convertView;
                tv.setText(mData.get(position).getName());
                tv.setChecked(mData.get(position).isSelect());
                return convertView;
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sets the tapped row and clears all others. For example, tapping position 2 in a
                // 4-item list leaves the flags false, false, true, false.
                for (int i = 0; i < mData.size(); i++) {
                    mData.get(i).setSelect(i == position);
                }
                mAdapter.notifyDataSetChanged();
                if (mClick != null) {
                    // mType is the tag from the latest changeDate call, or null if changeDate was
                    // never called.
                    mClick.clickItemPositon(position, mData.get(position), mType, mData);
                }
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focus, outside touches enabled and a background drawable set, a tap outside or the
        // back key dismisses the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * data must be non-null, because getCount calls size() on it.
     */
    public void changeDate(List<SortTypeBean> data, String type) {
        mData = data;
        mType = type;
        mAdapter.notifyDataSetChanged();
    }

    public void showPopuwindowDown(RadioGroup anchor) {
        showAsDropDown(anchor);
    }

    public void setListViewItemChildClick(listViewItemChildClick click) {
        mClick = click;
    }

    public interface listViewItemChildClick {
        void clickItemPositon(int position, SortTypeBean bean, String type, List<SortTypeBean> data);
    }
}
