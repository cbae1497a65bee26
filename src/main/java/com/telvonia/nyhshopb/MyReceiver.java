/*
 * Handles JPush broadcasts: a custom message or a received notification is only printed, while an
 * opened notification starts the message center with FLAG_ACTIVITY_NEW_TASK, which starting an
 * activity from a receiver's context requires. After any action it logs the registration id, sets
 * the stored user id as the alias and sets a one-entry tag set, so every broadcast repeats that
 * registration.
 */
package com.telvonia.nyhshopb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.telvonia.nyhshopb.activity.BarterMessageCenterActivity;

import java.util.Set;
import java.util.TreeSet;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        Bundle bundle = intent.getExtras();
        Log.d("TAG", "onReceive - " + intent.getAction());
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            System.out.println("收到了自定义消息。消息内容是：" + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            System.out.println("收到了通知");
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            System.out.println("用户点击打开了通知");
            Intent intentCall = new Intent(context, BarterMessageCenterActivity.class);
            intentCall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentCall);
        }
        Log.i("registrationID", JPushInterface.getRegistrationID(mContext));

        // Reads user_id from the userId preferences file, falling back to the empty default when
        // none is stored.
        String userId = mContext.getSharedPreferences("userId", Context.MODE_PRIVATE).getString("user_id", "");
        Log.i("别名", userId);
        //设置别名
        JPushInterface.setAlias(mContext, 1, userId);
        //设置标签
        Set<String> set = new TreeSet<String>();
        set.add("4");
        JPushInterface.setTags(mContext, 2, set);


    }
}
