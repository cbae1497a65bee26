/*
 * Builds a QR code bitmap locally from the shop id and shows it in two tabbed panels, then lets
 * the user save either that bitmap or a server-rendered poster to the gallery. initView reads the
 * shop id from the intent extras and selects the simple tab. It then encodes a shop-detail link
 * into a 400x400 bitmap, keeps it in qrCode and loads it into both image views through Glide. The
 * radio group switches which of the two layouts is visible, and the save handler reads that
 * visibility to decide what to save.
 */
package com.telvonia.nyhshopb.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.ToolUtils;
import com.yzq.zxinglibrary.encode.CodeCreator;

import butterknife.BindView;
import butterknife.OnClick;

public class ShopQRcodeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.code_tab)
    RadioGroup mCodeTabGroup;

    @BindView(R.id.poster_code_ly)
    LinearLayout mPosterCodeLy;

    @BindView(R.id.simple_code_ly)
    LinearLayout mSimpleCodeLy;

    @BindView(R.id.simple_code)
    ImageView mSimpleCode;

    @BindView(R.id.poster_code)
    ImageView mPosterCode;

    private String mShopId = "";
    private Bitmap mBitMap = null;
    /**
     * Set by initView and read by the save handler in simple mode; it stays null if encoding
     * throws, and the simple-mode save then passes null to the gallery helper.
     */
    Bitmap qrCode = null;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_qr_code_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("店铺二维码");
        // Registering the listener before check() lets a change of selection there go through
        // onCheckedChanged, which shows the simple layout and hides the poster one.
        mCodeTabGroup.setOnCheckedChangeListener(this);
        mCodeTabGroup.check(R.id.simple_code_radio);
        // getExtras() is dereferenced directly, so the activity must be started with an extras
        // bundle; a missing "shopId" key only leaves mShopId as its empty default.
        if (getIntent().getExtras().get("shopId") != null) {
            mShopId = (String) getIntent().getExtras().get("shopId");
            Log.i("店铺ID", mShopId);
            Log.i("二维码", Url.BASEURL + "nyhshopaut/shopQRcode.do?shopId=" + mShopId);


        }
        try {
            BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
             // The shop id becomes the last path segment of the encoded link, and the null last
             // argument means no logo bitmap is passed to the encoder.
             qrCode = CodeCreator.createQRCode("https://www.shop.example/appc/shopdetail/" + mShopId + "/", 400, 400, null);
            // Both image views get the same local bitmap, so the poster panel previews this code,
            // while saving in poster mode fetches a separate image from the server.
            Glide.with(this).load(qrCode).into(mPosterCode);

            Glide.with(this).load(qrCode).into(mSimpleCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int radioId) {
        // Only the two known radio ids change visibility; the second case has no break but is the
        // last case, so nothing falls through.
        switch (radioId) {
            case R.id.poster_code_radio:
                mPosterCodeLy.setVisibility(View.VISIBLE);
                mSimpleCodeLy.setVisibility(View.GONE);
                break;
            case R.id.simple_code_radio:
                mPosterCodeLy.setVisibility(View.GONE);
                mSimpleCodeLy.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.save)
    public void onClick(View view) {
        // Poster mode downloads the server-rendered poster; otherwise the locally generated code is saved
        if (mPosterCodeLy.getVisibility()==View.VISIBLE) {
            // The poster is fetched asynchronously and saved only inside the callback once Glide
            // delivers a drawable; if the load fails, the empty default failure callback runs and
            // nothing is saved.
            Glide.with(this)
                    .load(Url.BASEURL + "nyhshopaut/shopQRcode.do?shopId=" + mShopId)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // The drawable is converted to a bitmap before saving; the name
                            // argument here differs from the one used by the simple-mode save
                            // below.
                            ToolUtils.saveBitmap2Gallery(ShopQRcodeActivity.this,ToolUtils.drawableToBitmap(resource),"ewmhb");

                        }
                    });

        }
        else {
            ToolUtils.saveBitmap2Gallery(this,qrCode,"jjhb");
        }
    }

}
