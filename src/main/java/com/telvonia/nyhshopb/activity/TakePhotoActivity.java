package com.telvonia.nyhshopb.activity;

/**
 * 选图/拍照页面的基类：沿用 TakePhoto 库的页面（getTakePhoto、takeSuccess/takeFail/takeCancel）。
 */
public abstract class TakePhotoActivity extends com.jph.takephoto.app.TakePhotoActivity {}
