package com.telvonia.nyhshopb.base;

/**
 * 普通页面的基类：与 BaseActivity2 完全相同（黄色状态栏、返回箭头、绑定的标题栏）。
 */
public abstract class BaseActivity extends BaseActivity2 {}
