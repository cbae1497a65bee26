// Stand-in for the MZBannerView library (com.zhouwei.mzbanner), written from the app's callers.
package com.zhouwei.mzbanner.holder;

/**
 * 每一页调用一次，返回新的 MZViewHolder。
 */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
