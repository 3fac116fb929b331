/*
 * Sends Umeng analytics for composable pages and for account events. UmengPage attaches one
 * remembered observer to the current owner's lifecycle. Start and stop map to page start and end,
 * and resume and pause map to session calls. umengAccountEvent sends one event with a single phone
 * attribute.
 */
package com.callaria.mingtongxue.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.callaria.mingtongxue.App
import com.umeng.analytics.MobclickAgent
import java.util.HashMap

@Composable
fun UmengPage(pageName: String) {

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val activityLifecycle = lifecycleOwner.lifecycle

    // 根据页面生命周期上报友盟页面统计
    val lifecycleEventObserver = remember {
        // remember keeps one observer instance across recompositions, so removeObserver gets the
        // same one that was added; it keeps the pageName and context from the first composition.
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    mingPageLog("进入$pageName")
                    MobclickAgent.onPageStart(pageName)
                }
                Lifecycle.Event.ON_RESUME -> {
                    MobclickAgent.onResume(context)
                }
                Lifecycle.Event.ON_PAUSE -> {
                    MobclickAgent.onPause(context)
                }
                Lifecycle.Event.ON_STOP -> {
                    MobclickAgent.onPageEnd(pageName)
                    mingPageLog("离开$pageName")
                }
                else -> {}
            }
        }
    }

    // Keyed on the lifecycle, so a new owner moves the observer to the new lifecycle, and leaving
    // composition removes it.
    DisposableEffect(activityLifecycle) {
        // An observer added to a lifecycle that is already started receives the missed events at
        // once, so ON_START and ON_RESUME can fire here.
        activityLifecycle.addObserver(lifecycleEventObserver)
        onDispose {
            activityLifecycle.removeObserver(lifecycleEventObserver)
        }
    }

}

fun umengAccountEvent(eventId: String, phone: String) {
    val map = HashMap<String, Any>()
    map["phone"] = phone
    // Uses the application context from App, so callers need not pass one.
    MobclickAgent.onEventObject(App.context, eventId, map)
}
