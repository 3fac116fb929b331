/*
 * Disconnects MQTT when the Compose DisposableEffect that returns this result is disposed, such as
 * on leaving composition.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import androidx.compose.runtime.DisposableEffectResult
import com.callaria.mingtongxue.viewmodel.homeSchool.classCall.ClassCallViewModel

/**
 * 用途：页面离开组合时断开 MQTT 连接。
 */
class ClassCallMqttDisposer(private val viewModel: ClassCallViewModel): DisposableEffectResult {
    override fun dispose() {
        viewModel.disConnectMqtt()
    }
}
