/*
 * Handles JPush callbacks. Connection, registration, alias and arrival events are only logged. A
 * custom message with an "imgUrl" extra becomes an ongoing notification, and Glide fills in its
 * custom layout image asynchronously. A tapped JPush notification reopens WelcomeActivity with the
 * notification extras. The notification is posted first without its image, and Glide's
 * NotificationTarget reposts it under the same id once the bitmap loads, so both posts must use
 * BannerUrlNotifyId. The intent field is shared by the two methods that start activities, and each
 * one overwrites it before use.
 */
package com.zendelia.funlife.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.blankj.utilcode.util.JsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.NotificationTarget;
import com.zendelia.funlife.R;
import com.zendelia.funlife.application.BaseApplication;
import com.zendelia.funlife.constant.MessageEvent;
import com.zendelia.funlife.ui.activity.WelcomeActivity;
import com.zendelia.funlife.ui.activity.web.WebContentActivity;
import com.zendelia.funlife.utils.LogUtils;
import com.zendelia.funlife.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class PushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";

    /**
     * Holds the last intent built by onNotifyMessageOpened or jumpToWebContentActivity; each call
     * replaces it.
     */
    private Intent intent;

    @Override
    public void onConnected(Context context, boolean b) {
        super.onConnected(context, b);
        LogUtils.e(TAG,"onConnected");
    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        LogUtils.e(TAG,"onRegister"+s);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        LogUtils.e(TAG,"jPushMessage:"+jPushMessage.toString());
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        LogUtils.e(TAG,"notificationMessage:"+notificationMessage.toString());
    }

    /**
     * 推送消息通知
     * @param context
     * @param customMessage
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        LogUtils.e(TAG,"customMessage:"+customMessage.toString());
        // Reads imgUrl from the JSON string in the message extras; if the key is missing or its
        // value is empty, nothing is shown.
        String pushBannerImgUrl = JsonUtils.getString(customMessage.extra,"imgUrl");
        com.blankj.utilcode.util.LogUtils.e("pushBannerImgUrl--->" + pushBannerImgUrl);
        if(TextUtils.isEmpty(pushBannerImgUrl)){
            return;
        }
        notify(context, pushBannerImgUrl);
    }

    /**
     * 发送带图片推送
     * @param context
     */
    private void notify(Context context, String imgUrl) {
        // 1、创建一个NotificationManager的引用
        NotificationManager notificationManager = (NotificationManager) context.getSystemService
                (Context.NOTIFICATION_SERVICE);
        // 2、创建一个NotificationCompat.Builder的引用
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "banner");
        // 3、设置Notification状态
        mBuilder.setAutoCancel(false);  // 点击通知后不自动取消
        // Ongoing plus autoCancel false means the user cannot swipe the notification away or clear
        // it by tapping, so it stays until it is replaced or cancelled in code.
        mBuilder.setOngoing(true);
        // 设置notification优先级
        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        // 设置notification小图标
        mBuilder.setSmallIcon(R.mipmap.start_logo);
        // 4、创建一个RemoteViews
        RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notify_img);
        // 系统版本8.0及以上需要创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This id must equal the "banner" id given to the builder above, so that on Android
            // 8.0+ the notification is posted into this channel.
            String id = "banner";// 通道ID
            String name = "banner";// 通道名称
            NotificationChannel notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        // 5.指定该Notification的点击事件
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12+. Every call uses request
        // code 1 and an equivalent intent, so all banner notifications share one PendingIntent.
        PendingIntent pIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(pIntent);
        // 6、构建RemoteViews布局，展开时复用同一自定义视图
        mBuilder.setCustomContentView(mRemoteViews);
        // The same RemoteViews serves the collapsed and expanded forms, so the image Glide sets on
        // iv_notify shows in both.
        mBuilder.setCustomBigContentView(mRemoteViews);
        // 7、开启声音、震动、Led灯
        mBuilder.setDefaults(Notification.DEFAULT_ALL);
        // 8、构建通知
        Notification notification = mBuilder.build();
        // 9、通过NotificationTarget设置RemoteViews的ImageView的Target对象到Glide
        NotificationTarget notificationTarget = new NotificationTarget(context,
                R.id.iv_notify, mRemoteViews, notification, BannerUrlNotifyId);
        // The Glide load runs asynchronously, so the notify below posts the notification before
        // the image arrives; NotificationTarget then updates it once the bitmap is set.
        updateNotify(imgUrl, notificationTarget);
        // 10、通知一下
        notificationManager.notify(BannerUrlNotifyId, notification);
    }

    /**
     * This notification id is shared by the first post and Glide's repost, so a new banner message
     * replaces the previous one instead of adding another.
     */
    private final int BannerUrlNotifyId = 10;

    //加载图片并更新通知
    private void updateNotify(String pushBannerImgUrl, NotificationTarget notificationTarget) {
        // Uses the application instance, so the load follows the application lifecycle rather than
        // the receiver's context.
        Glide.with(BaseApplication.getInstance())
                .asBitmap()
                .load(pushBannerImgUrl)
                .into(notificationTarget);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        LogUtils.e(TAG,"onNotifyMessageOpened");
        // 极光通知点击事件
        LogUtils.e(TAG,"message: " + notificationMessage.notificationExtras);
        // The launched activity reads these extras by key, so the key names must stay exactly as
        // spelled here.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromJpuch", true);
        bundle.putString("JMessageExtra", notificationMessage.notificationExtras);
        intent = new Intent(context, WelcomeActivity.class);
        // NEW_TASK is needed because a receiver's context is not an activity. CLEAR_TOP finishes
        // any activities above an existing WelcomeActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        context.startActivity(intent);
        LogUtils.e(TAG,"bundle:" + bundle.toString());
    }

    /**
     * 发送EventBus粘性事件，code为事件标识
     *
     * @param code
     */
    public void sendMessage(int code) {
        // MessageEvent is one shared instance. Because it is posted sticky, a subscriber that
        // registers later still receives the last code. Setting mCode changes the event that is
        // already held as sticky.
        MessageEvent messageEvent = MessageEvent.getInstance();
        messageEvent.mCode = code;
        EventBus.getDefault().postSticky(messageEvent);
    }

    /**
     * 跳转到网页
     */
    public void jumpToWebContentActivity(Context context, String title, String url) {
        // An empty url launches nothing.
        if (!StringUtils.isEmpty(url)) {
            Bundle bundle = new Bundle();
            bundle.putString("Title", title);
            bundle.putString("URL", url);
            intent = new Intent(context, WebContentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
