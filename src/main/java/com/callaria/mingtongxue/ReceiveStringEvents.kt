/*
 * Uses the same tag filter as the other receivers, but only String payloads reach the block: with
 * tags ["a"], a String tagged "a" passes and one tagged "b" is skipped.
 */
package com.callaria.mingtongxue

import com.drake.channel.eventChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

suspend inline fun CoroutineScope.receiveStringEvents(
    tags: Array<String>,
    crossinline block: suspend CoroutineScope.(event: Any) -> Unit
) {
    eventChannel.openSubscription().consumeEach { event ->
        if (event.event is String && (tags.isEmpty() || event.tag in tags)) {
            block(event.event)
        }
    }
}
