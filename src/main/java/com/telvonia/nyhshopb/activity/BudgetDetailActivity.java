/*
 * Shows the income and expense detail screen as a vertical list of three fixed entries. Each row
 * is inflated from the record layout, and convert fills nothing.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BudgetDetailActivity extends BaseActivity {
    RecyclerView mRecyclerView;
    List<String> datas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.budget_detail_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("收支明细");
        // Three entries give three rows; their value is never shown.
        datas.add("1");
        datas.add("1");
        datas.add("1");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new CommonAdapter<String>(BudgetDetailActivity.this, R.layout.item_normal_record_layout, datas) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {

            }
        });
    }
}
