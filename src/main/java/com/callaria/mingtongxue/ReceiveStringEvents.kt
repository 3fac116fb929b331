package com.callaria.mingtongxue

import kotlinx.coroutines.CoroutineScope

suspend inline fun CoroutineScope.receiveStringEvents(
    tags: Array<String>,
    crossinline block: suspend CoroutineScope.(event: Any) -> Unit
) {
    val receiver = channelHub.events()
    while (receiver.hasNext()) {
        val event = receiver.next()
        // An empty tags array matches every tag; non-String values are always skipped.
        if (event.value is String && (tags.isEmpty() || event.tag in tags)) {
            block(event.value)
        }
    }
}
