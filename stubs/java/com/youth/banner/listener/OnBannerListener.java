// Stand-in for the Banner 1.x library (com.youth.banner), written from the app's callers.
package com.youth.banner.listener;

/**
 * 轮播页点击回调，position 为图片下标。
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
