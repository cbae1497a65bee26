/*
 * Shows a titleless dialog with a transparent background that lists the supplied banks and hands
 * the chosen bank's name back to the caller. The list passed to the constructor feeds a
 * RecyclerView adapter. Each row binds the bank name, a click handler, and a logo found by exact
 * name match against two parallel arrays. A row click reports the name through
 * OnDialogClickListener and then dismisses. The cancel image dismisses through this class's own
 * onClick.
 */
package com.telvonia.nyhshopb.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.BankListResponse;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BankSelectFragmentDialog extends DialogFragment implements View.OnClickListener {

    Context mContext;
    List<BankListResponse.DataBean> mData;
        /**
         * Parallel to bankLogo: the name at index i selects the logo at index i, so both arrays
         * must keep the same length and order.
         */
        private String[] bankName = new String[]{"建设银行","中国银行","招商银行","交通银行"};
    private int[] bankLogo = new int[]{R.mipmap.pcbc,R.mipmap.bkch,R.mipmap.cmbc,R.mipmap.comm};
    private OnDialogClickListener onDialogClickListener;


    public BankSelectFragmentDialog(Context context, List<BankListResponse.DataBean> data) {
        mContext = context;
        mData = data;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.bank_select_dialog_fragment, null);
        TextView supportBank = (TextView) view.findViewById(R.id.support_bank);
        ImageView cancel = (ImageView) view.findViewById(R.id.cancel);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new CommonAdapter<BankListResponse.DataBean>(mContext, R.layout.item_bank_select_dialog_fragment, mData) {

            @Override
            protected void convert(ViewHolder holder, final BankListResponse.DataBean data, int position) {
                holder.setText(R.id.bank_name,data.getName());

                holder.setOnClickListener(R.id.item_bank_ly, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is read at click time, so it may be set after the dialog is
                        // shown. With no listener, a row click does nothing and the dialog stays
                        // open.
                        if (onDialogClickListener != null) {
                            onDialogClickListener.onItemClickListener(data.getName());
                            dismiss();
                        }
                    }
                });


                // Rows are recycled, so the logo view is cleared first. Otherwise a bank with no
                // matching name would keep the previous row's logo.
                Glide.with(mContext).clear((ImageView) holder.getView(R.id.bank_logo));
                // The match is exact and case-sensitive on the whole name. A name that is not in
                // bankName leaves the logo empty, and a matching name loads the logo at the same
                // index.
                for (int i = 0; i < bankName.length; i++) {
                    if (data.getName().equals(bankName[i])) {
                        //显示银行图标
                        Glide.with(mContext).load(bankLogo[i]).into((ImageView) holder.getView(R.id.bank_logo));
                    }
                }
            }
        });
        // The cancel image is routed to onClick below, which only dismisses without notifying the
        // listener.
        cancel.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    public interface OnDialogClickListener {
        void onItemClickListener(String bankName);
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }
}
