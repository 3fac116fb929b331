package com.callaria.mingtongxue

import com.drake.channel.eventChannel
import kotlinx.coroutines.CoroutineScope

suspend inline fun CoroutineScope.receiveStringEventsAgain(
    tags: Array<String>,
    crossinline block: suspend CoroutineScope.(event: Any) -> Unit
) {
    val subscription = eventChannel.openSubscription()
    val receiver = subscription.iterator()
    try {
        // Suspends here until hasNext returns false; matching String values are handled one at a time,
        // in order.
        while (receiver.hasNext()) {
            val event = receiver.next()
            if (event.event is String && (tags.isEmpty() || event.tag in tags)) {
                block(event.event)
            }
        }
    } finally {
        subscription.cancel()
    }
}
