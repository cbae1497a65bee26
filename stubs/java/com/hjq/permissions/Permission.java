// Stand-in for XXPermissions' Permission constants (library not served); the Android permission names the app uses.
package com.hjq.permissions;

/** 危险权限名。 */
public final class Permission {
    public static final String CAMERA = "android.permission.CAMERA";
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";

    private Permission() {
    }
}
