/*
 * Listens on the shared event channel and passes only Boolean payloads to the block; an empty tag
 * array accepts any tag, otherwise the tag must be listed.
 */
package com.callaria.mingtongxue

import com.drake.channel.eventChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

suspend inline fun CoroutineScope.receiveBooleanEvents(
    tags: Array<String>,
    crossinline block: suspend CoroutineScope.(event: Any) -> Unit
) {
    // The call stays suspended for as long as this subscription is open.
    eventChannel.openSubscription().consumeEach { event ->
        if (event.event is Boolean && (tags.isEmpty() || event.tag in tags)) {
            block(event.event)
        }
    }
}
