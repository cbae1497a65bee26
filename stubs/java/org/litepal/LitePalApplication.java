// Stand-in for LitePal's LitePalApplication (library not served); holds the context given to LitePal.initialize.
package org.litepal;

import android.app.Application;
import android.content.Context;

/** 提供全局 Context。 */
public class LitePalApplication extends Application {
    static Context sContext;

    public static Context getContext() {
        return sContext;
    }
}
