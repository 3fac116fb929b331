package com.callaria.mingtongxue.ui.pages.account

import d4.a_2
import d4.b_2

import kotlinx.coroutines.CoroutineScope

import te.h_2

import wf.h_2 as receiverWrapper
import wf.l

// Listens on the shared event channel and runs the block for matching events whose tag is wanted
suspend fun CoroutineScope.registerReceiveEvent(
    vararg tags: String,
    block: suspend CoroutineScope.(Any) -> Unit
) {
    val receiver = receiverWrapper(b_2.a.N() as l)
    while (receiver.a()) {
        val event = receiver.c() as a_2
        // Only payloads of type h_2 reach the block; all other events are silently skipped.
        if (event.a is h_2) {
            // An empty tag list lets every event through; otherwise event.b must match one of the
            // given tags.
            if (tags.isEmpty() || tags.contains(event.b)) {
                block(event.a)
            }
        }
    }
}
