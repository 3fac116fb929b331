package com.callaria.mingtongxue

import com.drake.channel.eventChannel
import kotlinx.coroutines.CoroutineScope

suspend inline fun CoroutineScope.receiveBooleanEvents(
    tags: Array<String>,
    crossinline block: suspend CoroutineScope.(event: Any) -> Unit
) {
    val subscription = eventChannel.openSubscription()
    val receiver = subscription.iterator()
    try {
        while (receiver.hasNext()) {
            val event = receiver.next()
            // Only Boolean values pass, and an empty tags array accepts any tag.
            if (event.event is Boolean && (tags.isEmpty() || event.tag in tags)) {
                block(event.event)
            }
        }
    } finally {
        subscription.cancel()
    }
}
