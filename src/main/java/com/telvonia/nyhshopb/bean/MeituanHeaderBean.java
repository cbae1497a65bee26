package com.telvonia.nyhshopb.bean;

/**
 * 城市列表顶部的头部项，只用来计数
 */
public class MeituanHeaderBean {
}
