/*
 * Wraps XXPermissions runtime permission requests with a per-permission throttle kept in a
 * shared-preferences file. requestPermission first drops already-held permissions via
 * filterPermission. It then reads the last request time that Sphelper saved for each remaining
 * permission, and reports denial without prompting if any was asked within 48 hours. Otherwise it
 * stamps the current time for every remaining permission, asks the library, and clears the stamp
 * of each granted one. The last two helpers only delegate a check or a jump to settings.
 */
package com.telvonia.nyhshopb.utils;

import android.app.Activity;
import android.content.Context;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.telvonia.nyhshopb.base.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请权限
 */

public class PermissionUtils
{
    private static final String TAG = "PermissionUtils";
    //缓存权限文件
    private static String SP_FILE = "permissions";
    //权限两次请求之间的时间间隔 48小时
    private static final long interval = 1000 * 60 * 60 * 24 * 2;//毫秒

    //申请权限
    //如果有权限了，就返回成功的标记，防止很多类去写相同的逻辑
    //如果没有权限，就请求，上次请求在两天内的不再申请，这个统一处理
    public static void requestPermission(final Activity activity,
           final String[] permissions, final OnPermission onPermission)
    {
        if(permissions == null || permissions.length == 0)
        {
            //没有申请权限，授权通过
            if(onPermission != null)
            {
                // Empty input counts as fully granted, so the callback gets isAll true.
                onPermission.hasPermission(CollectionUtils.toList(permissions), true);
            }
            return;
        }
        //过滤掉已经获取的权限
        String[] filterPermissions = filterPermission(permissions);

        // filterPermission returns null rather than an empty array when everything is already
        // held.
        if(filterPermissions == null)
        {
            //没有申请的权限了 都授权了
            onPermission.hasPermission(CollectionUtils.toList(permissions), true);
            return;
        }

        //判断申请发生的时间跟当前间隔
        //判断是否在间隔内不申请
        for(int i = 0; i< filterPermissions.length; i++)
        {
            String permission = filterPermissions[i];
            //获取指定的时间 没有存储过返回0
            long requestTime = Sphelper.getLong(activity, SP_FILE, permission);
            if(requestTime != 0)
            {
                //判断存储的时间 跟当前时间的间隔
                long curInterval = System.currentTimeMillis() - requestTime;

                long seconds = curInterval / 1000;
                //每分钟机秒数
                long sec = seconds % 60;
                //总的分钟数
                long minus = seconds / 60;
                //当前分钟数
                long curMinus = minus % 60;
                //多少个小时
                long hours = minus / 60;
                //如果时间范围在两天以内，就直接说明没有申请
                if(curInterval < interval)
                {
                    //不申请权限回调
                    onPermission.noPermission(CollectionUtils.toList(filterPermissions), false);
                    return;
                }
            }
        }
        // One shared timestamp is written for every permission in this batch.
        long curTime = System.currentTimeMillis();

        //开始请求权限了 直接保存请求权限的时间
        for(int i = 0; i< filterPermissions.length; i++)
        {
            String permission = filterPermissions[i];
            // The stamp is saved before the dialog, so a denial stays throttled without extra work
            // in noPermission.
            Sphelper.save(activity, SP_FILE, permission, curTime);
        }
        //超过两天，重新申请权限
        XXPermissions.with(activity)
                .permission(permissions)
                .request(new OnPermission()
                {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll)
                    {
                        //已经授权的权限 清除保存的请求时间
                        for(int i = 0; i< granted.size(); i++)
                        {
                            String permission = granted.get(i);
                            // With the stamp removed, a later revocation can be asked again at
                            // once.
                            Sphelper.remove(activity, SP_FILE, permission);
                        }
                        // The full requested list is reported; isAll from the library tells
                        // whether all were granted.
                        onPermission.hasPermission(CollectionUtils.toList(permissions), isAll);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick)
                    {
                        //已经保存了请求时间了，不用再操作
                        onPermission.noPermission(denied, quick);
                    }
                });
    }

    //过滤掉已经获取的权限
    public static String[] filterPermission(String... permissions)
    {
        if(permissions == null || permissions.length == 0)
        {
            return null;
        }
        List<String> list = new ArrayList<>();
        for(int i = 0; i < permissions.length; i++)
        {
            String permission = permissions[i];
            // The check uses the application context, not a caller-supplied one.
            if(!XXPermissions.isHasPermission(MyApplication.getInstance(), permission))
            {
                list.add(permission);
            }
        }

        if(list.size() == 0)
        {
            return null;
        }
        return list.toArray(new String[0]);
    }

    //判断权限是否有
    public static boolean isHasPermissions(Context context, String... permissions)
    {
        return XXPermissions.isHasPermission(context, permissions);
    }


    //权限跳转设置
    public static void gotoSetting(Context activity)
    {
        XXPermissions.gotoPermissionSettings(activity);
    }
}
