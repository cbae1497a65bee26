/*
 * Shows a two-tab screen in which tapping either label shows its indicator and content layout,
 * hides the other pair and swaps the two label colors. Other buttons open the frozen-amount screen
 * or the account detail screen. Fields are filled by ButterKnife.bind in onCreate, which must run
 * before initView because the listeners attach to those fields.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.MyApplication;
import com.telvonia.nyhshopb.utils.StatusBarCompat;

public class TradingRecordActivity extends AppCompatActivity {

    TextView tvXiaofei;
    View lin1;
    LinearLayout v1Lin;
    TextView tvDongjie;
    View lin2;
    LinearLayout v2Lin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading_record);
        // Binds the fields; initView would hit null views if it ran first.
        ButterKnife.bind(this);
        StatusBarCompat.compat(TradingRecordActivity.this, Color.WHITE);
        StatusBarCompat.setStatusBar(Color.WHITE, this);
        // Adds this screen to the application's activity list.
        MyApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        // Uses INVISIBLE rather than GONE, so the hidden tab's views keep their space and the
        // layout does not shift when tabs switch.
        tvXiaofei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvXiaofei.setTextColor(getResources().getColor(R.color.kkk));
                tvDongjie.setTextColor(getResources().getColor(R.color.lll));
                lin1.setVisibility(View.VISIBLE);
                lin2.setVisibility(View.INVISIBLE);
                v1Lin.setVisibility(View.VISIBLE);
                v2Lin.setVisibility(View.INVISIBLE);
            }
        });
        tvDongjie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvDongjie.setTextColor(getResources().getColor(R.color.kkk));
                tvXiaofei.setTextColor(getResources().getColor(R.color.lll));
                lin2.setVisibility(View.VISIBLE);
                lin1.setVisibility(View.INVISIBLE);
                v2Lin.setVisibility(View.VISIBLE);
                v1Lin.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Back finishes this screen. The other buttons open their screens on top without finishing it;
     * income and spending share the account detail, whose tabs hold both.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.dongjie_but://冻结
                Intent dongjie = new Intent(TradingRecordActivity.this, DongJieMiEActivity.class);
                startActivity(dongjie);
                break;
            case R.id.shouru_but:
            case R.id.zhichu_but:
                Intent shouru = new Intent(TradingRecordActivity.this, BarterAccountDetailActivity.class);
                startActivity(shouru);
                break;
        }
    }
}
