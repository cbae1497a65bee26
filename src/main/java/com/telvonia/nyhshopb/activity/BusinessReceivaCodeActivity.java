/*
 * Shows a shop's code image and lets the user save it to the device gallery. initView reads the
 * shop id from the launching intent's "autId" extra and posts it to the server. When the reply has
 * code 1 and non-null data, it stores the returned image URL in photoUrl and loads the image into
 * the ImageView with Glide. The save button reuses photoUrl: it fetches the same image again as a
 * Bitmap, makes sure the storage permissions are granted, then writes a JPEG and registers it with
 * the media store. Saving does nothing until the first request has set photoUrl.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.bean.ReceiveCodeBean;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class BusinessReceivaCodeActivity extends BaseActivity {

    @BindView(R.id.img_bus_recrvie_code)
    ImageView imgBusRecrvieCode;
    @BindView(R.id.btn_save_pic)
    Button btnSavePic;
    /**
     * Shop id sent to the server as shopId. initView replaces it with the "autId" extra, and the
     * extras bundle must exist because getExtras() is dereferenced directly.
     */
    private String autId = "";

    @Override
    protected void initView() {
        autId = (String) getIntent().getExtras().get("autId");
        setSubTitle().setText("");
        setToolbarTitle().setText("商家二维码");
        // Runs after the toolbar is set up; the reply arrives asynchronously and fills the image
        // later.
        getReciveaCode();
    }


    private void getReciveaCode() {
        // Only logs the shop id kept in preferences; the request itself sends autId.
        Log.e("Peng", "shopid----->" + Sphelper.getString(BusinessReceivaCodeActivity.this, "shopid_p", "shop_id"));
        Map<String, String> params = new HashMap<>();
        params.put("shopId",autId);
        // onSuccess and onFailure both dismiss this dialog, so either reply closes it.
        GloableConstant.getInstance().startProgressDialog(BusinessReceivaCodeActivity.this);
        OkHttpUtils.getInstance().post(BusinessReceivaCodeActivity.this, Url.BUSINESS_RECEIVA_CODE, params, new GsonResponseHandler<ReceiveCodeBean>() {
            @Override
            public void onSuccess(int statusCode, ReceiveCodeBean response) {
                Log.e("Peng", "shopid----->" + response.toString());
                GloableConstant.getInstance().stopProgressDialog();
                // Any code other than 1 leaves the image empty and photoUrl unset, so the save
                // button stays inert and no message is shown.
                if (response.getCode() == 1) {
                    if (response.getData()!=null){
                        // This is the only place photoUrl is set, and setting it is what enables
                        // saving.
                        photoUrl = response.getData().getUrl();
                        Glide.with(BusinessReceivaCodeActivity.this).load(response.getData().getUrl()).into(imgBusRecrvieCode);
                    }else {
                        ToastUtil.showShortToast("数据为空");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                GloableConstant.getInstance().stopProgressDialog();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_receiva_code;
    }

    /**
     * Null until a successful reply. TextUtils.isEmpty treats null and "" alike, so either one
     * blocks saving.
     */
    private String photoUrl;

    /**
     * Both storage permissions are checked and requested together, and saving needs every one of
     * them granted.
     */
    private String[] permission = new String[]{
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    @OnClick(R.id.btn_save_pic)
    public void onViewClicked() {
        if (!TextUtils.isEmpty(photoUrl)) {
            Glide.with(this)
                    .asBitmap()
                    .load(photoUrl)//网络图片地址
                    .into(new SimpleTarget<Bitmap>() {//回调
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // If the permissions are already held, the bitmap is saved at once.
                            // Otherwise they are requested, and the same bitmap is saved in the
                            // callback only when isAll is true.
                            if (XXPermissions.isHasPermission(BusinessReceivaCodeActivity.this, permission)) {
                                saveImage(resource);
                            } else {
                                XXPermissions.with(BusinessReceivaCodeActivity.this)
                                        .permission(permission)
                                        .request(new OnPermission() {
                                            @Override
                                            public void hasPermission(List<String> granted, boolean isAll) {
                                                if (isAll) {
                                                    saveImage(resource);
                                                } else {
                                                    ToastUtil.showShortToast("部分权限未正常授权，请重新授权权限");
                                                }
                                            }

                                            @Override
                                            public void noPermission(List<String> denied, boolean quick) {
                                                ToastUtil.showShortToast("权限未获得，请允许应用使用权限");
                                            }
                                        });
                            }
                        }
                    });
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 into DCIM/Camera under external storage, named by
     * the current time in milliseconds. For example, 1234567890123 ms gives 1234567890123.jpg.
     */
    private void saveImage(Bitmap image) {
        //相册目录
        String savePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        FileOutputStream fos = null;
        File file = null;
        //保存图片路径
        file = new File(savePath, System.currentTimeMillis() + ".jpg");
        try {
            // A write error is printed and swallowed, and the finally block still closes the
            // stream if it was opened.
            fos = new FileOutputStream(file.toString());
            //压缩保存到本地
            image.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Stores the bitmap through the content resolver as its own entry, passing the file path
        // as its title.
        MediaStore.Images.Media.insertImage(getContentResolver(), image, file.toString(), null);
        // The scan is asked for only when the file was written.
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            sendBroadcast(intent);
        }
        ToastUtil.showLongToast("保存成功");
    }

}
