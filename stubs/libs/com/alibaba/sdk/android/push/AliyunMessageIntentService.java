// Stand-in for the Aliyun EMAS push SDK (com.aliyun.ams:alicloud-android-push, not served by any
// registry): the service the app extends to receive push callbacks. With no push channel behind it,
// nothing calls these callbacks except the app's own code or tests.
package com.alibaba.sdk.android.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public abstract class AliyunMessageIntentService extends IntentService {

    public AliyunMessageIntentService() {
        super("AliyunMessageIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {}

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotification(Context context, String title, String summary,
                                           Map<String, String> extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title,
                                                              String summary, String extraMap);

    protected abstract void onNotificationOpened(Context context, String title, String summary,
                                                 String extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
                                                        Map<String, String> extraMap, int openType,
                                                        String openActivity, String openUrl);
}
