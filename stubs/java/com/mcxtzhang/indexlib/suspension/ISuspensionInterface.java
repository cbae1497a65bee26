// Stand-in for the SuspensionIndexBar library (com.mcxtzhang.indexlib), written from the app's callers.
package com.mcxtzhang.indexlib.suspension;

/**
 * 可悬停分组的数据：isShowSuspension 为 true 时按 getSuspensionTag 分组显示标题。
 */
public interface ISuspensionInterface {
    boolean isShowSuspension();

    String getSuspensionTag();
}
