package com.callaria.mingtongxue.ui.pages.account

import com.drake.channel.eventChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

// Listens on the shared event channel and runs the block for matching events whose tag is wanted
suspend fun CoroutineScope.registerReceiveEvent(
    vararg tags: String,
    block: suspend CoroutineScope.(Any) -> Unit
) {
    eventChannel.openSubscription().consumeEach { event ->
        // Only Pair payloads reach the block; all other events are silently skipped.
        if (event.event is Pair<*, *>) {
            // An empty tag list lets every event through; otherwise event.tag must match one of the
            // given tags.
            if (tags.isEmpty() || tags.contains(event.tag)) {
                block(event.event)
            }
        }
    }
}
