/*
 * Shows the review status of a company certification record handed in by the caller, and lets the
 * user reopen the form to resubmit it. onCreate sets the layout, lets ButterKnife bind the three
 * status views, and then calls initView. initView looks up the remaining views and reads the
 * ListBean record from the launching intent's "info" extra. From the record's state and company
 * type it chooses the banner text, images and which sections to show. It also sets statusInt,
 * which decides what the status button does; the status button (when statusInt is 0) and the
 * submit view both forward the same record to SUpAuthActivity and close this screen.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.AuthOrNoResponse;

public class ToExamineActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView mCompanyName;
    private TextView mCompanyLocation;
    private TextView mCompanyAddressDetail;
    private TextView mContactPhone;
    private View mView1;
    private EditText mLEdLianxiren;
    private TextView mLegalPersonName;
    private View mView3;
    private View mView4;
    private LinearLayout mIvBack;
    private TextView mTvTitle;
    private String idCard1;
    private String idCard2;
    private String provinceCode;
    private String cityCode;
    private String countyCode;
    private String autId;
    private LinearLayout mLlZhizhao;
    private LinearLayout mLlFaren;
    private LinearLayout mLlLianxiren;
    private LinearLayout mLlShangjia;
    private EditText mEdLianxiren;
    private TextView mBlNum;
    private ImageView mBlImg;
    private RelativeLayout mRlBlImg;
    private ImageView mIdJust;
    private RelativeLayout mRlJust;
    private ImageView mIdBack;
    private RelativeLayout mRlBack;
    private TextView mSubmit;
    private LinearLayout mLlShenhe;
    private LinearLayout mBusinessPhoto;
    private View view_7;
    private ImageView mIvShenhe;
    private LinearLayout mLLianXiRen;
    private TextView mTvShibai;
    private TextView mTvYuanyin;
    private TextView mTvZhizhao;
    /**
     * Record received under the "info" extra; read once in initView and passed on unchanged to
     * SUpAuthActivity on resubmission.
     */
    private AuthOrNoResponse.PageBean.ListBean mData;
    private LinearLayout ll_shenhe;
    private LinearLayout ll_xiangxi;
    /**
     * Package-private, like zhenheStatus and shenheBut, because ToExamineActivity_ViewBinding
     * assigns these three fields directly instead of initView looking them up.
     */
    ImageView shenheImg;
    TextView zhenheStatus;
    private ImageView iv_shenhe;
    private TextView tv_shibai;
    private TextView tv_yuanyin;
    private ImageView iv_chenggong;
    private String blImg;
    private TextView tv_yewuyuan;
    private int categoryId;
    TextView shenheBut;
    /**
     * Action of shenheBut: 0 reopens the form in SUpAuthActivity, 1 only closes the screen; it
     * stays 0 when the state matches none of "0", "1" or "2".
     */
    private int statusInt = 0;
    private ImageView mIvChenggong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_examine);
        // Must run after setContentView so the binding can find shenhe_img, zhenhe_status and
        // shenhe_but, and before initView, which calls methods on those three fields.
        ButterKnife.bind(this);
        // Keeps the soft keyboard closed on entry even though the layout holds the ed_lianxiren
        // EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initView();
    }

    private void initView() {

        mIvBack = (LinearLayout) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mCompanyName = (TextView) findViewById(R.id.company_name);
        tv_yewuyuan = (TextView) findViewById(R.id.tv_yewuyuan);
        mLlShangjia = (LinearLayout) findViewById(R.id.ll_shangjia);
        mCompanyLocation = (TextView) findViewById(R.id.company_location);
        mCompanyAddressDetail = (TextView) findViewById(R.id.company_address_detail);
        mContactPhone = (TextView) findViewById(R.id.contact_phone);
        mView4 = findViewById(R.id.view_4);
        view_7 = findViewById(R.id.view_7);
        mBlNum = (TextView) findViewById(R.id.bl_num);
        mLlZhizhao = (LinearLayout) findViewById(R.id.ll_zhizhao);
        mTvZhizhao = (TextView) findViewById(R.id.tv_zhizhao);
        mBlImg = (ImageView) findViewById(R.id.bl_img);
        mRlBlImg = (RelativeLayout) findViewById(R.id.rl_bl_img);
        mBusinessPhoto = (LinearLayout) findViewById(R.id.business_photo);
        mView1 = findViewById(R.id.view_1);
        mLLianXiRen = (LinearLayout) findViewById(R.id.ll_lianxiren);
        mLEdLianxiren = (EditText) findViewById(R.id.ed_lianxiren);
        mLegalPersonName = (TextView) findViewById(R.id.legal_person_name);
        mLlFaren = (LinearLayout) findViewById(R.id.ll_faren);
        mView3 = findViewById(R.id.view_3);
        mIdJust = (ImageView) findViewById(R.id.id_just);
        ll_shenhe = (LinearLayout) findViewById(R.id.ll_shenhe);
        ll_xiangxi = (LinearLayout) findViewById(R.id.ll_xiangxi);
        iv_shenhe = (ImageView) findViewById(R.id.iv_shenhe);
        tv_shibai = (TextView) findViewById(R.id.tv_shibai);
        tv_yuanyin = (TextView) findViewById(R.id.tv_yuanyin);
        iv_chenggong = (ImageView) findViewById(R.id.iv_chenggong);
        mTvShibai = (TextView) findViewById(R.id.tv_shibai);
        mRlJust = (RelativeLayout) findViewById(R.id.rl_just);
        mIdBack = (ImageView) findViewById(R.id.id_back);
        mRlBack = (RelativeLayout) findViewById(R.id.rl_back);
        mSubmit = (TextView) findViewById(R.id.submit);
        mSubmit.setOnClickListener(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The launching intent must carry extras with a ListBean under "info"; everything below
        // reads from this record.
        mData = (AuthOrNoResponse.PageBean.ListBean) bundle.get("info");
        String state = mData.getState();
        // A null or empty contact is shown as a blank label.
        if (TextUtils.isEmpty(mData.getContact())) {
            tv_yewuyuan.setText("");
        } else {
            tv_yewuyuan.setText(mData.getContact());
        }
        // State "0" (under review): hides the rejection panel, shows the pending image, and leaves
        // the button set to reopen the form.
        if ("0".equals(state)) {
            ll_shenhe.setVisibility(View.GONE);
            iv_shenhe.setVisibility(View.GONE);
            iv_chenggong.setVisibility(View.VISIBLE);
            iv_chenggong.setBackgroundResource(R.mipmap.daishenhe);
            mSubmit.setVisibility(View.VISIBLE);
            shenheImg.setBackgroundResource(R.mipmap.shenhe_z_bg);
            zhenheStatus.setText("正在审核中，请您耐心等待...");
            shenheBut.setText("重新提交审核");
            statusInt = 0;
        } else if ("1".equals(state)) {
            ll_shenhe.setVisibility(View.GONE);
            iv_shenhe.setVisibility(View.GONE);
            iv_chenggong.setVisibility(View.VISIBLE);
            iv_chenggong.setBackgroundResource(R.mipmap.shenhechenggong);
            statusInt = 1;
            shenheImg.setBackgroundResource(R.mipmap.shenhechenggong);
            zhenheStatus.setText("恭喜您入驻成功，快去开通自己的店铺吧");
            shenheBut.setText("立即开通店铺");
        } else if ("2".equals(state)) {
            ll_shenhe.setVisibility(View.VISIBLE);
            iv_shenhe.setVisibility(View.VISIBLE);
            iv_chenggong.setVisibility(View.GONE);
            tv_yuanyin.setText(mData.getMessageX() + "");
            mSubmit.setVisibility(View.VISIBLE);
            statusInt = 0;
            shenheImg.setBackgroundResource(R.mipmap.shehe_shibai);
            zhenheStatus.setText("很遗憾本次审核失败，请您核对信息后再次提交审核");
            shenheBut.setText("重新提交审核");
        }
        // Company type "0" shows the merchant section; any other type, null included, shows only
        // the contact-person row and hides the licence, legal-person, detail and business-photo
        // sections.
        if ("0".equals(mData.getCompanyType())) {
            mLlShangjia.setVisibility(View.VISIBLE);
            mLLianXiRen.setVisibility(View.GONE);

        } else {
            mLLianXiRen.setVisibility(View.VISIBLE);
            ll_xiangxi.setVisibility(View.GONE);
            mLlFaren.setVisibility(View.GONE);
            mLlShangjia.setVisibility(View.GONE);
            mLlZhizhao.setVisibility(View.GONE);
            mTvZhizhao.setVisibility(View.GONE);
            mBusinessPhoto.setVisibility(View.GONE);
        }
        // Each "" concatenation turns the value into a string, so a null code becomes the text
        // "null" rather than failing.
        autId = mData.getAutId() + "";
        blImg = mData.getBlAddress();
        String blNum = mData.getBlNum();
        cityCode = mData.getCityCode() + "";
        countyCode = mData.getCountyCode() + "";
        String cpAddr = mData.getCpAddr();
        String cpName = mData.getCpName();
        String cpTel = mData.getCpTel();
        mData.getDetal();
        idCard1 = mData.getIdCard1();
        idCard2 = mData.getIdCard2();
        String name = mData.getName();
        provinceCode = mData.getProvinceCode() + "";
        String shopQrcode = mData.getShopQrcode() + "";
        String telCode = mData.getTelCode() + "";
        categoryId = mData.getCategoryId();

        mCompanyName.setText(cpName);
        mLEdLianxiren.setText(name);
        mLegalPersonName.setText(name);
        mCompanyAddressDetail.setText(cpAddr);
        mContactPhone.setText(cpTel);
        mBlNum.setText(blNum);
        // The three images are made visible whatever the company type; Glide then loads each
        // address into its view asynchronously.
        mBlImg.setVisibility(View.VISIBLE);
        mIdJust.setVisibility(View.VISIBLE);
        mIdBack.setVisibility(View.VISIBLE);
        Glide.with(this).load(blImg).into(mBlImg);
        Glide.with(this).load(idCard1).into(mIdJust);
        Glide.with(this).load(idCard2).into(mIdBack);

        // Behaviour follows statusInt as set above: for 0 it opens SUpAuthActivity with the same
        // record and finishes, so pressing back does not return here; otherwise it only finishes.
        shenheBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (statusInt == 0) {
                    Intent intent = new Intent(ToExamineActivity.this, SUpAuthActivity.class);
                    intent.putExtra("info", mData);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }

            }
        });

    }


    /**
     * Handles the back container and the submit view, the two views registered with this listener
     * in initView.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            // Does the same as the status button when statusInt is 0, but works in any state
            // whenever the submit view is visible.
            case R.id.submit://重新提交审核
                Intent intent = new Intent(ToExamineActivity.this, SUpAuthActivity.class);
                intent.putExtra("info", mData);
                startActivity(intent);
                finish();
                break;

        }
    }
}
