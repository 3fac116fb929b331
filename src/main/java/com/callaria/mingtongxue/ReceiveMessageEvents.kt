/*
 * Filters the shared event channel down to MingMessage payloads, optionally restricted to the
 * given tags, and runs the block on each in arrival order.
 */
package com.callaria.mingtongxue

import com.callaria.mingtongxue.model.data.MingMessage
import com.drake.channel.eventChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

suspend inline fun CoroutineScope.receiveMessageEvents(
    tags: Array<String>,
    crossinline block: suspend CoroutineScope.(event: Any) -> Unit
) {
    // Each call opens its own subscription, so the caller stays suspended until it closes.
    eventChannel.openSubscription().consumeEach { event ->
        if (event.event is MingMessage && (tags.isEmpty() || event.tag in tags)) {
            block(event.event)
        }
    }
}
