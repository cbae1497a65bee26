// Stand-in for XXPermissions (library not served); asks Android through ContextCompat/ActivityCompat.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限申请：已全部授予时直接回调 hasPermission；否则由一个无界面的 Fragment 向系统申请，
 * 结果从 Activity 的权限回调转回 OnPermission。
 */
public final class XXPermissions {
    private static final int REQUEST_CODE = 0x0a11;
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermission callback) {
        String[] all = permissions.toArray(new String[0]);
        if (isHasPermission(activity, all)) {
            callback.hasPermission(new ArrayList<>(permissions), true);
        } else if (activity instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            Bundle args = new Bundle();
            args.putStringArray("permissions", all);
            fragment.setArguments(args);
            fragment.callback = callback;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
        } else {
            // 非 FragmentActivity：结果只回到该 Activity 自己的 onRequestPermissionsResult
            ActivityCompat.requestPermissions(activity, all, REQUEST_CODE);
        }
    }

    public static boolean isHasPermission(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** 打开本应用的系统设置详情页，让用户手动开启权限。 */
    public static void gotoPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 代为申请权限并接收结果的无界面 Fragment。 */
    public static class RequestFragment extends Fragment {
        OnPermission callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                requestPermissions(getArguments().getStringArray("permissions"), REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] results) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean quick = false;
            for (int i = 0; i < perms.length; i++) {
                if (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(perms[i]);
                } else {
                    denied.add(perms[i]);
                    quick |= !shouldShowRequestPermissionRationale(perms[i]);
                }
            }
            if (callback != null) {
                if (!granted.isEmpty()) {
                    callback.hasPermission(granted, denied.isEmpty());
                }
                if (!denied.isEmpty()) {
                    callback.noPermission(denied, quick);
                }
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
