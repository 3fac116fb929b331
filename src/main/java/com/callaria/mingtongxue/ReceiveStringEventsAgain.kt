package com.callaria.mingtongxue

import com.drake.channel.eventChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

suspend inline fun CoroutineScope.receiveStringEventsAgain(
    tags: Array<String>,
    crossinline block: suspend CoroutineScope.(event: Any) -> Unit
) {
    // Suspends here until the subscription closes; matching String values are handled one at a
    // time, in order.
    eventChannel.openSubscription().consumeEach { event ->
        if (event.event is String && (tags.isEmpty() || event.tag in tags)) {
            block(event.event)
        }
    }
}
