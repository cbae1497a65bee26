// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), written from the app's callers.
package com.bigkoo.convenientbanner.listener;

/**
 * 轮播页点击回调。
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
