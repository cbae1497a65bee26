/*
 * Lists staff roles in a dialog as single-choice radio rows and reports the chosen role id when
 * confirmed. Selection lives in the static isSelected map keyed by adapter position. A click marks
 * only one position true and asks the adapter to rebind, and the bind pass then copies that row's
 * role id into mRoleId. Confirm passes mRoleId to the listener. The role list is taken from the
 * constructor and is read both by the adapter and by the click handler.
 */
package com.telvonia.nyhshopb.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.StaffRoleListResponse;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectAuthDialogFragment extends DialogFragment {

    private OnDialogClickListener onDialogClickListener;
    private Context mContext;

    private List<StaffRoleListResponse.mData> mDatas;
    /**
     * Position of the marked row, written during binding rather than on click.
     */
    private int mClickPosition;
    /**
     * Stays empty until a marked row has been bound, and confirm sends whatever this holds at that
     * moment.
     */
    private String mRoleId = "";
    /**
     * Static, so the map is shared by every instance of this dialog. The constructor clears it, so
     * each new dialog starts with no row marked. Keys are adapter positions.
     */
    public static Map<Integer,Boolean> isSelected = new HashMap<>();

    public SelectAuthDialogFragment(Context context,List<StaffRoleListResponse.mData> list) {
        mContext = context;
        mDatas = list;
        isSelected.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.select_auth_dialog_fragment, null);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView sure = view.findViewById(R.id.sure);

        //通过LayoutManager来设置RecyclerView的显示效果：列表、网格、错列网格
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //数据适配器
        recyclerView.setAdapter(new CommonAdapter<StaffRoleListResponse.mData>(mContext,R.layout.item_add_staff_layout,mDatas) {
            @Override
            protected void convert(ViewHolder holder, final StaffRoleListResponse.mData mData, final int position) {
                holder.setText(R.id.text,mData.getRoleName());

                RadioButton checkBox = holder.getConvertView().findViewById(R.id.select);
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resets every position to false so only the clicked one stays marked. For
                        // example, with three roles and a click on row 1, the map ends as
                        // {0:false, 1:true, 2:false}.
                        for (int i = 0; i < mDatas.size(); i++) {
                            isSelected.put(i, false);
                        }
                        // The rebind requested here runs after this handler returns, so the put
                        // below is already in the map when rows are redrawn.
                        notifyDataSetChanged();
                        isSelected.put(position, true);
                    }
                });
                // The null check covers positions never written, as on first show after the
                // constructor has cleared the map.
                if (isSelected.get(position) != null && isSelected.get(position)) {
                    checkBox.setChecked(true);
                    mClickPosition =position;
                    mRoleId = mDatas.get(mClickPosition).getRoleId();
                    Log.e("ioioi",mRoleId);
                } else {
                    checkBox.setChecked(false);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the callback and the dismiss depend on a listener being set.
                if (onDialogClickListener!=null){
                    onDialogClickListener.onCancelClickListener();
                    dismiss();
                }
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm does not dismiss, so closing after a choice is up to the listener.
                if (onDialogClickListener!=null){
                    onDialogClickListener.onSureClickListener(mRoleId);
                }
            }
        });
        return view;
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener{
        void onCancelClickListener();
        void onSureClickListener(String roleId);
    }
}
