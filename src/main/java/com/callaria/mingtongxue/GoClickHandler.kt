/*
 * Forwards a go-click to the message only when AppUser reports the user as loaded; otherwise the
 * click is dropped.
 */
package com.callaria.mingtongxue

import com.callaria.mingtongxue.model.data.MessageGo
import com.callaria.mingtongxue.model.data.MingMessage
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.onMessageGo(messageGo: MessageGo, event: MingMessage) {
    if (AppUser.userLoaded) event.onGoClicked(messageGo)
}
