// Stand-in for LitePal (library not served); only the initialisation the app calls.
package org.litepal;

import android.content.Context;

/** 数据库框架入口：初始化时记下应用 Context（应用没有用到它的数据表）。 */
public final class LitePal {
    private LitePal() {
    }

    public static void initialize(Context context) {
        LitePalApplication.sContext = context.getApplicationContext();
    }
}
