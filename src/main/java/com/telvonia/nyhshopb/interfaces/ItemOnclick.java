/*
 * Callback for a list item click, carrying its position and checked state.
 */
package com.telvonia.nyhshopb.interfaces;

/**
 * 列表条目点击（位置，是否选中）
 */
public interface ItemOnclick {
    void ItemOnclick(int position, boolean checked);
}
