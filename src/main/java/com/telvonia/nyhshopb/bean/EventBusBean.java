package com.telvonia.nyhshopb.bean;

/**
 * Describe：EventBus中的bean
 */
public class EventBusBean {
}
