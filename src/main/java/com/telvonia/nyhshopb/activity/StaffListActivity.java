/*
 * Shows a staff list screen in which every row is drawn from the same layout, with its "select"
 * view made visible. The list is fixed at three "1" entries, built in initView. Tapping "transfer"
 * opens a code dialog that has to be closed through one of its buttons.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.fragment.GetCodeDialogFragment;
import com.telvonia.nyhshopb.fragment.SureCancelDialogFragment;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 员工列表页
 */
public class StaffListActivity extends BaseActivity {
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayoutRewrite mPullToRefresh;
    /**
     * Filled once in initView; the rows are not built from any server data.
     */
    List<String> datas;
    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("员工列表");
        datas = new ArrayList<>();
        datas.add("1");
        datas.add("1");
        datas.add("1");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Three entries give three rows; convert ignores the string and the position.
        mRecyclerView.setAdapter(new CommonAdapter<String>(this, R.layout.item_staff_list_layout, datas) {
            @Override
            protected void convert(ViewHolder holder, String o, int position) {
                // Every row shows the "select" view, unlike the same row layout in
                // StaffManageActivity.
                holder.setVisible(R.id.select, true);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.staff_list_activity;
    }
    @OnClick(R.id.transfer)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.transfer:
                // A new dialog is made on each tap; it is final so the anonymous listener can
                // dismiss it.
                final GetCodeDialogFragment dialogFragment = new GetCodeDialogFragment();
                dialogFragment.setCancelable(false);
                dialogFragment.show(getSupportFragmentManager(), "code");
                // Both buttons only dismiss the dialog, and setCancelable(false) means no other
                // way closes it.
                dialogFragment.setOnDialogClickListener(new SureCancelDialogFragment.OnDialogClickListener() {
                    @Override
                    public void onSureClickListener() {
                        dialogFragment.dismiss();
                    }

                    @Override
                    public void onCancelClickListener() {
                        dialogFragment.dismiss();
                    }
                });
                break;
        }
    }

}
