/*
 * Receives callbacks from the Aliyun push SDK, writes one log line per callback through
 * mingPushLog, and hands some of them to in-app listeners as Channel events keyed by tag strings.
 * Notification arrival sends the summary and, when present, the payload's "type" value. Opening a
 * notification sends the message parsed from the JSON payload. The class keeps no fields, so each
 * callback stands on its own and no call order is needed.
 */
package com.callaria.mingtongxue.service;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.callaria.mingtongxue.utils.LogUtilKt;
import com.drake.channel.ChannelKt;
import com.callaria.mingtongxue.model.response.SystemNoticeResponse;
import com.google.gson.Gson;

import java.util.Map;

/**
 * @Description 消息接收服务
 * CPushMessage 该类包括消息id、标题、内容三个字段
 */
@StabilityInferred(parameters = 1)
public final class MingMessageService extends AliyunMessageIntentService {
    /**
     * 推送消息的回调方法
     */
    @Override
    public void onMessage(Context context, CPushMessage message) {
        // These start as null so that a null message still logs, with each slot printed as "null",
        // instead of throwing on the getters.
        String messageId = null;
        String title = null;
        String content = null;
        if (message != null) {
            messageId = message.getMessageId();
            title = message.getTitle();
            content = message.getContent();
        }
        String log = new StringBuilder("onMessage, messageId: ")
            .append(messageId)
            .append(", title: ")
            .append(title)
            .append(", content:")
            .append(content)
            .toString();
        LogUtilKt.mingPushLog(log);
    }

    /**
     * 通知接收回调
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        String log = new StringBuilder("Receive notification, title: ")
            .append(title)
            .append(", summary: ")
            .append(summary)
            .append(", extraMap: ")
            .append(extraMap)
            .toString();
        LogUtilKt.mingPushLog(log);
        // This is sent on every arrival, before the map is checked; a null summary gives the text
        // "收到新消息：null" through string concatenation.
        ChannelKt.sendEvent("收到新消息：" + summary, "tag_notification_push");
        if (extraMap != null) {
            // The type event needs both a non-null map and a "type" key: {"type":"x"} sends "x"
            // under tag_notification_push_type, while an empty map sends nothing.
            String type = extraMap.get("type");
            if (type != null) {
                ChannelKt.sendEvent(type, "tag_notification_push_type");
            }
        }
    }

    /**
     * 通知点击回调
     */
    @Override
    public void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        // A click with no action is only logged and emits no tag_push_clicked event, unlike
        // onNotificationOpened.
        String log = new StringBuilder("onNotificationClickedWithNoAction, title: ")
            .append(title)
            .append(", summary: ")
            .append(summary)
            .append(", extraMap:")
            .append(extraMap)
            .toString();
        LogUtilKt.mingPushLog(log);
    }

    /**
     * 通知被打开
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        String log = new StringBuilder("onNotificationOpened, title: ")
            .append(title)
            .append(", summary: ")
            .append(summary)
            .append(", extraMap:")
            .append(extraMap)
            .toString();
        LogUtilKt.mingPushLog(log);
        // The click payload is sent only when extraMap is non-null. Here extraMap is a raw String,
        // the notice's fields as JSON, read as the message MainApp opens. The log line above is
        // written either way.
        if (null != extraMap) {
            // A fresh Gson is built on each call, and the event carries the converted message
            // rather than the SystemNoticeResponse itself.
            ChannelKt.sendEvent(new Gson().fromJson(extraMap, SystemNoticeResponse.class).convertToMingMessage(), "tag_push_clicked");
        }
    }

    /**
     * 通知删除回调
     */
    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        // Only fixed text is logged; the messageId is not written.
        LogUtilKt.mingPushLog("onNotificationRemoved");
    }

    /**
     * 应用处于前台时通知到达回调。
     */
    @Override
    public void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        // Foreground arrivals are only logged and forward nothing to listeners, unlike
        // onNotification; openType is appended as its decimal value.
        String log = new StringBuilder("onNotificationReceivedInApp, title: ")
            .append(title)
            .append(", summary: ")
            .append(summary)
            .append(", extraMap:")
            .append(extraMap)
            .append(", openType:")
            .append(openType)
            .append(", openActivity:")
            .append(openActivity)
            .append(", openUrl:")
            .append(openUrl)
            .toString();
        LogUtilKt.mingPushLog(log);
    }
}
