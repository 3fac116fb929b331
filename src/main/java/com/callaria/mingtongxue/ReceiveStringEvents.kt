package com.callaria.mingtongxue

import com.drake.channel.eventChannel
import kotlinx.coroutines.CoroutineScope

suspend inline fun CoroutineScope.receiveStringEvents(
    tags: Array<String>,
    crossinline block: suspend CoroutineScope.(event: Any) -> Unit
) {
    val subscription = eventChannel.openSubscription()
    val receiver = subscription.iterator()
    try {
        while (receiver.hasNext()) {
            val event = receiver.next()
            // An empty tags array matches every tag; non-String values are always skipped.
            if (event.event is String && (tags.isEmpty() || event.tag in tags)) {
                block(event.event)
            }
        }
    } finally {
        subscription.cancel()
    }
}
