/*
 * Lazily created, process-wide singleton that holds Glide request presets, a Context given by
 * init, a few string values that screens set and read, and one shared loading dialog.
 * MyApplication calls init during startup, and clearAll needs that Context. The dialog is created
 * on the first start after a stop and reused until stopProgressDialog drops it.
 */
package com.telvonia.nyhshopb.base;

import android.content.Context;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.widget.CustomProgressDialog;

public class GloableConstant {
    private static GloableConstant instance;
    private Context mContext;
    /**
     * Fit-centre images with default_img while loading and on failure; memory and disk caching are
     * both off, so every load fetches the image again.
     */
    RequestOptions defaultOption = new RequestOptions()
            .fitCenter()
            .error(R.mipmap.default_img)
            .placeholder(R.mipmap.default_img)
            .skipMemoryCache(true)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.NONE);

    /**
     * Same caching and priority, but circle-cropped with default_photo as placeholder and error
     * image.
     */
    RequestOptions photoOptions = RequestOptions.circleCropTransform()
            .error(R.mipmap.default_photo)
            .placeholder(R.mipmap.default_photo)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .priority(Priority.HIGH);

    RequestOptions productDefaultOption = new RequestOptions()
            .fitCenter()
            .error(R.mipmap.product_default_img)
            .placeholder(R.mipmap.product_default_img)
            .skipMemoryCache(true)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.NONE);
    private String codeFlag;
    private String clssify;
    private String toShopCar;
    private CustomProgressDialog progressDialog;
    private String type;
    private String time;
    private String price;

    public static GloableConstant getInstance() {
        if (instance == null) {
            instance = new GloableConstant();
        }
        return instance;
    }

    public void init(Context context) {
        // A null context throws IllegalArgumentException instead of leaving mContext unset.
        if (context == null) {
            throw new IllegalArgumentException("传入context");
        }
        mContext = context;
    }

    public String getCodeFlag() {
        return codeFlag;
    }

    public void setCodeFlag(String codeFlag) {
        this.codeFlag = codeFlag;
    }

    public String getClssify() {
        return clssify;
    }

    public void setClssify(String clssify) {
        this.clssify = clssify;
    }

    public RequestOptions getDefaultOption() {
        return defaultOption;
    }


    public RequestOptions getPhotoOptions() {
        return photoOptions;
    }

    public RequestOptions getProductDefaultOption() {
        return productDefaultOption;
    }

    /**
     * Replaces the preset for every later getProductDefaultOption call, including the list
     * adapters that read it.
     */
    public void setProductDefaultOption(RequestOptions productDefaultOption) {
        this.productDefaultOption = productDefaultOption;
    }

    public void clearAll() {
        // Passes six stored key names to Sphelper.removeFile using the Context from init.
        Sphelper.removeFile(mContext, "Token");
        Sphelper.removeFile(mContext, "userId");
        Sphelper.removeFile(mContext, "TelPhone");
        Sphelper.removeFile(mContext, "userName");
        Sphelper.removeFile(mContext, "RongToken");
        Sphelper.removeFile(mContext, "Portrait");
    }

    public void clearShare() {


    }

    //开始加载进度条
    public void startProgressDialog(Context context) {
        // While a dialog exists, later calls just show it again, keeping the first caller's
        // Context and the message set at creation.
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(context);
            progressDialog.setMessage("正在加载中...");
        }

        progressDialog.show();
    }

    //停止加载进度条
    public void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Dropping the reference lets the next start build a new dialog with its caller's
            // Context; a second stop does nothing.
            progressDialog = null;
        }
    }

    public String getToShopCar() {
        return toShopCar;
    }

    public void setToShopCar(String toShopCar) {
        this.toShopCar = toShopCar;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
