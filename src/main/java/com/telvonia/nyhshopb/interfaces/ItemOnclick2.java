/*
 * Callback for a list item click, carrying its position and an int tag.
 */
package com.telvonia.nyhshopb.interfaces;

/**
 * 列表条目点击（位置，标记）
 */
public interface ItemOnclick2 {
    void ItemOnclick(int position, int tag);
}
