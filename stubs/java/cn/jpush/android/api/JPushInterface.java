// Stand-in for the JPush client SDK (not served); push is a device service: keeps alias/tags and a registration id locally.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/** 推送接口：广播动作/附加字段名与清单里的 intent-filter 一致；别名、标签和注册 ID 存在本地。 */
public final class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static final String PREFS = "jpush_stand_in";
    private static boolean debug;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /** 初始化：第一次时生成并保存注册 ID。 */
    public static void init(Context context) {
        getRegistrationID(context);
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences sp = prefs(context);
        String id = sp.getString("registration_id", null);
        if (id == null) {
            // The id is random and made locally, then kept across launches. The SDK gets it from
            // its server and returns an empty string until registration succeeds.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            sp.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    /** alias 为 null 时清除别名。 */
    public static void setAlias(Context context, int sequence, String alias) {
        // The alias is only saved locally and logged, and no result callback follows, unlike the
        // SDK.
        prefs(context).edit().putString("alias", alias).apply();
        log("setAlias #" + sequence + ": " + alias);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        prefs(context).edit().putStringSet("tags", tags == null ? null : new HashSet<>(tags)).apply();
        log("setTags #" + sequence + ": " + tags);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void log(String msg) {
        if (debug) {
            Log.d("JPush", msg);
        }
    }
}
