package com.callaria.mingtongxue

import kotlinx.coroutines.CoroutineScope

suspend inline fun CoroutineScope.receiveStringEventsAgain(
    tags: Array<String>,
    crossinline block: suspend CoroutineScope.(event: Any) -> Unit
) {
    val receiver = channelHub.events()
    // Suspends here until hasNext returns false; matching String values are handled one at a time,
    // in order.
    while (receiver.hasNext()) {
        val event = receiver.next()
        if (event.value is String && (tags.isEmpty() || event.tag in tags)) {
            block(event.value)
        }
    }
}
