// Stand-in for the AddressPickerLib library (com.ywp.addresspickerlib), written from the app's callers.
package com.ywp.addresspickerlib;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 省/市/区三级地址选择：数据取自应用 assets 下的 province.json
 * （[{name, city 或 cityList:[{name, area:[...]}]}]）。依次点选后点“确定”回调，
 * address 为 “省 市 区”，以空格分隔。
 */
public class AddressPickerView extends LinearLayout {
    private static final String[] HINTS = {"省份", "城市", "区县"};

    private final JSONArray mProvinces;
    private final TextView[] mTabs = new TextView[3];
    private final int[] mSelected = {-1, -1, -1};
    private final ArrayAdapter<String> mAdapter;
    private int mLevel;
    private OnAddressPickerSureListener mListener;

    public AddressPickerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        mProvinces = load(context);
        LinearLayout tabs = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            mTabs[i] = text(context, HINTS[i]);
            mTabs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (level == 0 || mSelected[level - 1] >= 0) {
                        showLevel(level);
                    }
                }
            });
            tabs.addView(mTabs[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(tabs);
        ListView list = new ListView(context);
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelected[mLevel] = position;
                for (int i = mLevel + 1; i < 3; i++) {
                    mSelected[i] = -1;
                }
                showLevel(mLevel < 2 && !names(mLevel + 1).isEmpty() ? mLevel + 1 : mLevel);
            }
        });
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, dp(300)));
        TextView sure = text(context, "确定");
        sure.setTextColor(0xFFFFFFFF);
        sure.setBackgroundColor(0xFFFF5000);
        sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSure();
            }
        });
        addView(sure, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showLevel(0);
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        mListener = listener;
    }

    private void onSure() {
        String[] parts = new String[3];
        for (int i = 0; i < 3; i++) {
            List<String> names = names(i);
            if (mSelected[i] < 0 && !names.isEmpty()) {
                Toast.makeText(getContext(), "请选择" + HINTS[i], Toast.LENGTH_SHORT).show();
                return;
            }
            parts[i] = mSelected[i] < 0 ? "" : names.get(mSelected[i]);
        }
        if (mListener != null) {
            mListener.onSureClick((parts[0] + " " + parts[1] + " " + parts[2]).trim(), parts[0], parts[1], parts[2]);
        }
    }

    private void showLevel(int level) {
        mLevel = level;
        for (int i = 0; i < 3; i++) {
            List<String> names = names(i);
            mTabs[i].setText(mSelected[i] >= 0 ? names.get(mSelected[i]) : HINTS[i]);
            mTabs[i].setTextColor(i == level ? 0xFFFF5000 : 0xFF333333);
        }
        mAdapter.clear();
        mAdapter.addAll(names(level));
    }

    /** 第 level 级的可选名字（取决于上一级的选择）。 */
    private List<String> names(int level) {
        List<String> out = new ArrayList<>();
        JSONArray arr = mProvinces;
        for (int i = 0; i < level && arr != null; i++) {
            JSONObject o = mSelected[i] >= 0 ? arr.optJSONObject(mSelected[i]) : null;
            arr = o == null ? null : (i == 0 ? (o.has("cityList") ? o.optJSONArray("cityList") : o.optJSONArray("city")) : o.optJSONArray("area"));
        }
        for (int i = 0; arr != null && i < arr.length(); i++) {
            JSONObject o = arr.optJSONObject(i);
            out.add(o != null ? o.optString("name") : arr.optString(i));
        }
        return out;
    }

    private static JSONArray load(Context context) {
        try (InputStream in = context.getAssets().open("province.json")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            return new JSONArray(bytes.toString("UTF-8"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    private TextView text(Context context, String s) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setPadding(0, dp(12), 0, dp(12));
        return tv;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 点“确定”时回调选中的地址。 */
    public interface OnAddressPickerSureListener {
        void onSureClick(String address, String province, String city, String area);
    }
}
