package com.telvonia.nyhshopb.Response;

/**
 * 版本检查：code 为 0 时 data 为新安装包地址
 */
public class UpApkDate {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
