// Stand-in for XXPermissions' OnPermission (library not served); written from the app's callbacks.
package com.hjq.permissions;

import java.util.List;

/** 权限申请结果：all 表示是否全部授予；quick 表示被拒且系统不再弹窗（需去设置页开启）。 */
public interface OnPermission {
    void hasPermission(List<String> granted, boolean all);

    void noPermission(List<String> denied, boolean quick);
}
