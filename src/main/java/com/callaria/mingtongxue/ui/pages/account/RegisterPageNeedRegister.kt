/*
 * Reacts to a Boolean/String pair: when the Boolean is false it calls onAutoLogin, and when it is
 * true it hands the string to onPnChanged. Before either branch, it logs the lifecycle owner and
 * the received pair.
 */
package com.callaria.mingtongxue.ui.pages.account

import androidx.lifecycle.LifecycleOwner
import com.callaria.mingtongxue.utils.mingLog

internal class RegisterPageNeedRegister(
    private val lifecycleOwner: LifecycleOwner,
    private val onAutoLogin: () -> Unit,
    private val onPnChanged: (String) -> Unit,
) {
    fun invoke(it: Pair<Boolean, String>) {
        mingLog(lifecycleOwner.toString())
        mingLog("receive needRegister $it")
        if (!it.first) {
            //自动尝试登录
            onAutoLogin()
        } else {
            //需要注册，更新号码
            onPnChanged(it.second)
        }
    }
}
