/*
 * Receives push-service callbacks by extending the XGPush base receiver and turns each into a log
 * line under the tag "MingRepository", or into a long toast when a notification is shown. Shown
 * and clicked notifications are handled only when both context and message are non-null. The
 * register, unregister, tag, attribute and account callbacks log their integer result code along
 * with any string or result payload. No state is kept between callbacks, so they can arrive in any
 * order.
 */
package com.callaria.mingtongxue.receiver;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import com.callaria.mingtongxue.utils.LogUtil;
import com.callaria.mingtongxue.utils.MingStringUtilsKt;
import com.tencent.android.tpush.NotificationAction;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;


@StabilityInferred(parameters = 0)
public final class MessageReceiver extends XGPushBaseReceiver {
    public static final int $stable = 0;

    /**
     * Throws if either argument is null, and otherwise takes no further action with the text
     * message.
     */
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(message, "message");
    }

    @Override
    public void onNotificationShowedResult(Context context, XGPushShowedResult message) {
        if (context != null && message != null) {
            String content = message.getContent();
            // The toast shows a fixed notice prefix followed by the content; a null content is
            // appended as the text "null" by Java string concatenation.
            MingStringUtilsKt.showLongToast("您有1条新消息, " + content);
            final String title = message.getTitle();
            if (title != null) {
                LogUtil.INSTANCE.d("MingRepository", title);
            }
        }
    }

    @Override
    public void onNotificationClickedResult(Context context, XGPushClickedResult message) {
        if (context != null && message != null) {
            message.getCustomContent();
            final String string;
            // The action type is compared with the clicked code and then the delete code, and any
            // other action logs an empty message. The message object is appended through its
            // toString.
            if (message.getActionType() == NotificationAction.clicked.getType()) {
                string = "通知被打开 :" + message;
            } else if (message.getActionType() == NotificationAction.delete.getType()) {
                string = "通知被清除 :" + message;
            }else {
                string = "";
            }
            LogUtil.INSTANCE.d("MingRepository", string);
        }
    }

    /**
     * Neither context nor result is null-checked here, and a null result is printed as "null".
     */
    @Override
    public void onRegisterResult(Context context, int i, XGPushRegisterResult xGPushRegisterResult) {
        LogUtil.INSTANCE.d("MingRepository", "onRegisterResult: " + i + ", " + xGPushRegisterResult);
    }

    @Override
    public void onUnregisterResult(Context context, int i) {
        LogUtil.INSTANCE.d("MingRepository", "onUnregisterResult: " + i);
    }

    @Override
    public void onSetTagResult(Context context, int i, String s) {
        LogUtil.INSTANCE.d("MingRepository", "onSetTagResult: " + i + ", " + s);
    }

    @Override
    public void onDeleteTagResult(Context context, int i, String s) {
        LogUtil.INSTANCE.d("MingRepository", "onDeleteTagResult: " + i + ", " + s);
    }

    @Override
    public void onSetAttributeResult(Context context, int i, String s) {
        LogUtil.INSTANCE.d("MingRepository", "onSetAttributeResult: " + i + ", " + s);
    }

    @Override
    public void onDeleteAttributeResult(Context context, int i, String s) {
        LogUtil.INSTANCE.d("MingRepository", "onDeleteAttributeResult: " + i + ", " + s);
    }

    @Override
    public void onQueryTagsResult(Context context, int i, String s, String s2) {
        LogUtil.INSTANCE.d("MingRepository", "onQueryTagsResult: " + i + ", " + s + ", " + s2);
    }

    @Override
    public void onSetAccountResult(Context context, int i, String s) {
        LogUtil.INSTANCE.d("MingRepository", "onSetAccountResult: " + i + ", " + s);
    }

    @Override
    public void onDeleteAccountResult(Context context, int i, String s) {
        LogUtil.INSTANCE.d("MingRepository", "onDeleteAccountResult: " + i + ", " + s);
    }
}
