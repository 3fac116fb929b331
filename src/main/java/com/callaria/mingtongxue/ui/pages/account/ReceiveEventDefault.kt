/*
 * Suspends while collecting events from the shared event channel, passing each Pair whose tag
 * matches to block.
 */
package com.callaria.mingtongxue.ui.pages.account

import com.drake.channel.eventChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

@Suppress("UNCHECKED_CAST")
suspend fun CoroutineScope.receiveEventDefault(
    vararg tag: String,
    block: suspend CoroutineScope.(Pair<Boolean, String>) -> Unit,
) {
    // consumeEach returns only when the subscription closes or the coroutine is cancelled, so run
    // this in its own coroutine.
    eventChannel.openSubscription().consumeEach { bus ->
        // An empty tag list accepts events with any tag.
        if (bus.event is Pair<*, *> && (tag.isEmpty() || bus.tag in tag)) {
            // Only Pair is checked, so senders on these tags must put a Boolean first and a String
            // second.
            block(bus.event as Pair<Boolean, String>)
        }
    }
}
