/*
 * Routes a login result event. It logs the owner and the event, then calls either onLoginSuccess
 * or onRegisterClicked, depending on whether registration is needed.
 */
package com.callaria.mingtongxue.ui.pages.account

import androidx.lifecycle.LifecycleOwner
import com.callaria.mingtongxue.utils.mingLog

internal fun handleLoginEvent(
    lifecycleOwner: LifecycleOwner,
    onLoginSuccess: () -> Unit,
    onRegisterClicked: (String) -> Unit,
    event: Pair<Boolean, String>,
) {
    mingLog(lifecycleOwner.toString())
    mingLog("receive needRegister $event")
    val needRegister: Boolean = event.first
    if (!needRegister) {
        onLoginSuccess.invoke()
    } else {
        // For (true, s) registration starts with s, while (false, s) ignores s.
        onRegisterClicked.invoke(event.second)
    }
}
