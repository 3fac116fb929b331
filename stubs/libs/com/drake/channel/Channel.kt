// Stand-in for the drake Channel event bus (com.github.liangjingkanji:Channel 1.1.x, JitPack only, not
// served by any registry): a working in-process bus on coroutines. sendEvent hands each event to every
// open subscription (a hand-made fan-out, since BroadcastChannel is deprecated at ERROR level in
// coroutines 1.10.2); receiveEvent subscribes for as long as the owner's lifecycle has not reached
// lifeEvent and runs the block for events of the wanted type whose tag matches (any tag when none given).
@file:JvmName("ChannelKt")

package com.drake.channel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CopyOnWriteArrayList

/** One event on the bus with the tag it was sent with (null for none). */
class ChannelEvent<T>(val event: T, val tag: String?) {
    override fun toString(): String = "ChannelEvent(event=$event, tag=$tag)"
}

/** The bus: every subscription gets its own unlimited channel, so a slow receiver never blocks a sender. */
class EventChannel internal constructor() {
    private val subscriptions = CopyOnWriteArrayList<Channel<ChannelEvent<Any>>>()

    /**
     * Opens a subscription that receives every event sent from now on. Cancel it when done; a `for`
     * loop over it that ends by cancellation of its coroutine cancels it too.
     */
    fun openSubscription(): ReceiveChannel<ChannelEvent<Any>> {
        val channel = Channel<ChannelEvent<Any>>(Channel.UNLIMITED)
        channel.invokeOnClose { subscriptions.remove(channel) }
        subscriptions.add(channel)
        return Subscription(channel)
    }

    fun send(event: ChannelEvent<Any>) {
        for (channel in subscriptions) {
            if (channel.trySend(event).isClosed) subscriptions.remove(channel)
        }
    }

    private class Subscription(
        private val channel: Channel<ChannelEvent<Any>>
    ) : ReceiveChannel<ChannelEvent<Any>> by channel {
        override fun iterator(): ChannelIterator<ChannelEvent<Any>> {
            val iterator = channel.iterator()
            return object : ChannelIterator<ChannelEvent<Any>> {
                override suspend fun hasNext(): Boolean = try {
                    iterator.hasNext()
                } catch (e: Throwable) {
                    channel.cancel()
                    throw e
                }

                override fun next(): ChannelEvent<Any> = iterator.next()
            }
        }
    }
}

/** The bus every sender and receiver shares. */
val eventChannel = EventChannel()

/** Sends [event] with [tag] to every receiver open at this moment. */
@JvmOverloads
fun sendEvent(event: Any, tag: String? = null) {
    eventChannel.send(ChannelEvent(event, tag))
}

/** Sends a bare tag (the event is the tag itself). */
fun sendTag(tag: String?) {
    eventChannel.send(ChannelEvent(tag ?: "", tag))
}

/**
 * Receives events of type [T] whose tag is one of [tags] (every tag when [tags] is empty) on the main
 * thread, until the owner's lifecycle reaches [lifeEvent].
 */
inline fun <reified T> LifecycleOwner.receiveEvent(
    vararg tags: String? = emptyArray(),
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    noinline block: suspend CoroutineScope.(event: T) -> Unit
): Job {
    val scope = ChannelScope(this, lifeEvent)
    return scope.launch {
        val subscription = eventChannel.openSubscription()
        try {
            for (bus in subscription) {
                val event = bus.event
                if (event is T && (tags.isEmpty() || bus.tag in tags)) {
                    block(event)
                }
            }
        } finally {
            subscription.cancel()
        }
    }
}
