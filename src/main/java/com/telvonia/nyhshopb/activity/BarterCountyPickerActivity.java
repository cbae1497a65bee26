/*
 * Lists the region rows the server returns for one parent id, in a RecyclerView with sticky group
 * titles and a side index bar. initView reads the ids and names from the intent extras, wraps a
 * CityAdapter in a header adapter, adds a SuspensionDecoration and a divider, and wires the
 * IndexBar to the layout manager. Only then does it call getCity. The adapter, the decoration and
 * the index bar all share the one mDatas list, and getCity fills it and pushes it to all three on
 * success.
 */
package com.telvonia.nyhshopb.activity;

import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.SelectCityResponse;
import com.telvonia.nyhshopb.adapter.CityAdapter;
import com.telvonia.nyhshopb.adapter.CityBean;
import com.telvonia.nyhshopb.adapter.HeaderRecyclerAndFooterWrapperAdapter;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.DividerItemDecoration;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

public class BarterCountyPickerActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Not bound by annotation but looked up in initView. It is the text view the index bar shows
     * while pressed, and tapping it saves its current text under the "NowLocation" key.
     */
    private TextView mTvSideBarHint;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;

    private CityAdapter mAdapter;
    /**
     * One list instance is given to CityAdapter, the decoration and the index bar. getCity only
     * appends to it, so all three see the same rows.
     */
    private List<CityBean> mDatas = new ArrayList<>();
    private LinearLayoutManager mManager;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private SuspensionDecoration mDecoration;
    /**
     * Each of these four fields defaults to an empty string and is replaced only when the matching
     * extra is present. mCityId becomes the parentId that getCity sends.
     */
    private String mCityId = "";
    private String mProvinceId="";
    private String mProvinceName="";
    private String mCityName="";

    @Override
    protected int getLayoutId() {
        return R.layout.barter_cicty_picker_activity3;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("选择县区");

        LinearLayout locationHeader=(LinearLayout) this.findViewById(R.id.location_header);
        // The constant is compared first, so a missing "type" extra counts as not "0" and the
        // header is shown. Only "0" hides it.
        if ("0".equals(this.getIntent().getStringExtra("type"))){
            locationHeader.setVisibility(View.GONE);
        }else {
            locationHeader.setVisibility(View.VISIBLE);
        }

        // The activity expects an extras bundle. Each value is read only when it is non-null, so
        // an absent key leaves the field's empty default.
        if (getIntent().getExtras().get("id")!=null){

        mCityId = (String) getIntent().getExtras().get("id");
        }
        if (getIntent().getExtras().get("parentId")!=null){

        mProvinceId= (String) getIntent().getExtras().get("parentId");
        }
        if (getIntent().getExtras().get("parentName")!=null){

        mProvinceName=(String) getIntent().getExtras().get("parentName");
        }
        if (getIntent().getExtras().get("cityName")!=null){

        mCityName=(String) getIntent().getExtras().get("cityName");
        }

        Log.e("code",mProvinceId+mCityId);
        mManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mManager);
        mAdapter = new CityAdapter(this, mDatas, 2,mProvinceId,mCityId,mProvinceName,mCityName);
        // The wrapper's onBindHeaderHolder only logs. Its header count is handed to the decoration
        // and the index bar so that their positions skip header rows.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                Log.e("klk",(String)o);
            }
        };

        mRecyclerView.setAdapter(mHeaderAdapter);
        //新增主页面置顶标签ItemDecoration
        mDecoration = new SuspensionDecoration(this, mDatas).setHeaderViewCount(mHeaderAdapter.getHeaderViewCount());
        // Sizes are given in dp and turned into pixels by dp2px. At density 3.0, 20 dp becomes a
        // 60 px font and 30 dp a 90 px title height.
        mDecoration.setTitleFontSize((int) dp2px( 20));
        mDecoration.setColorTitleFont(ContextCompat.getColor(this, R.color.text_color6));
        mDecoration.setmTitleHeight((int) dp2px(30));

        mRecyclerView.addItemDecoration(mDecoration);
        //如果add两个，那么按照先后顺序，依次渲染。
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        //indexbar初始化
        mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);
        // The index bar gets the hint view to show while it is pressed, and the same layout
        // manager the list uses.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)
                .setNeedRealIndex(true)
        .setmLayoutManager(mManager);
        // Called last, so the success callback finds the adapter, the decoration and the index bar
        // already set up.
        getCity();
        mTvSideBarHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sphelper.save(BarterCountyPickerActivity.this, "NowLocation", "NowLocation", mTvSideBarHint.getText().toString());
            }
        });
    }

    /**
     * parentId travels in the query string and the body map stays empty. An empty mCityId sends
     * "parentId=". Rows are appended to mDatas, so a second call would add duplicates. On failure
     * the list stays empty and the error message is shown.
     */
    private void getCity() {
        Map<String, String> map = new HashMap<String, String>();
        OkHttpUtils.getInstance().post(this, Url.CITYLIST+"?parentId="+mCityId, map, new GsonResponseHandler<SelectCityResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.e("klkl","klkl");
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, SelectCityResponse response) {
                // The code is compared as the string "1". Any other code leaves mDatas unchanged
                // and shows the server message.
                if(response.getCode().equals("1")){
                // Copies the name, id, parentId, depth and sort of each response row into a new
                // CityBean. With three rows, mDatas grows by three.
                for (int i = 0;i<response.getData().size();i++) {
                    CityBean cityBean1 = new CityBean();
                    cityBean1.setCity(response.getData().get(i).getName());//设置城市名称
                    cityBean1.setId(response.getData().get(i).getId());
                    cityBean1.setParentId(response.getData().get(i).getParentId());
                    cityBean1.setDepth(response.getData().get(i).getDepth());
                    cityBean1.setSort(response.getData().get(i).getSort());
                    mDatas.add(cityBean1);
                }
                // After the loop, the index bar, the adapter and the decoration are each refreshed
                // from the filled list. The wrapper is then told the data changed, so the rows are
                // redrawn.
                mIndexBar.setmSourceDatas(mDatas)//设置数据
                        .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount())//设置HeaderView数量
                        .invalidate();
                mAdapter.setDatas(mDatas);
                mHeaderAdapter.notifyDataSetChanged();
                mDecoration.setmDatas(mDatas);


                }else
                   {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });

    }

    /**
     * dp2px
     * @param values
     * @return
     */
    public float dp2px( float values) {
        // Uses the system display density, not the activity's. A value of 30 at density 2.0
        // returns 60.0, which the callers cast to int.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return values * scale;
    }
}
