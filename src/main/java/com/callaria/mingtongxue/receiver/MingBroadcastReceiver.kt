/*
 * Re-registers the app with the platform's open API when a broadcast with the refresh action
 * arrives; any other action, or a null intent, is ignored.
 */
package com.callaria.mingtongxue.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.callaria.mingtongxue.App

/**
 * 初始化注册微信
 */
class MingBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action.equals("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")) {
            // 将该app注册到微信
            App.iwxapi?.registerApp("YOUR_WECHAT_APP_ID")
        }
    }
}
