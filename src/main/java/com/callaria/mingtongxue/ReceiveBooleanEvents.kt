package com.callaria.mingtongxue

import kotlinx.coroutines.CoroutineScope

suspend inline fun CoroutineScope.receiveBooleanEvents(
    tags: Array<String>,
    crossinline block: suspend CoroutineScope.(event: Any) -> Unit
) {
    val receiver = channelHub.events()
    while (receiver.hasNext()) {
        val event = receiver.next()
        // Only Boolean values pass, and an empty tags array accepts any tag.
        if (event.value is Boolean && (tags.isEmpty() || event.tag in tags)) {
            block(event.value)
        }
    }
}
