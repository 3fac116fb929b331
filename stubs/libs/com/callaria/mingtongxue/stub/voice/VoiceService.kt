// Stand-in for the class call's voice service (another host, not rebuilt here): a plain in-process
// channel registry, and no audio flows. The caller opens a channel and gets the token to hand on; the
// party that was handed the channel's id and token joins it, and the caller hears that. A wrong token or
// a closed channel is refused.
package com.callaria.mingtongxue.stub.voice

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object VoiceService {
    private class Channel(val token: String, val onRemoteJoined: () -> Unit)

    private val channels = ConcurrentHashMap<String, Channel>()

    /** Opens [channelId] and returns the token another party joins it with; [onRemoteJoined] hears that party join. */
    fun open(channelId: String, onRemoteJoined: () -> Unit): String {
        val token = UUID.randomUUID().toString()
        channels[channelId] = Channel(token, onRemoteJoined)
        return token
    }

    /** Joins [channelId] with the [token] handed over; false when the channel is not open or the token is not its own. */
    fun join(channelId: String, token: String): Boolean {
        val channel = channels[channelId]?.takeIf { it.token == token } ?: return false
        channel.onRemoteJoined()
        return true
    }

    /** Closes [channelId]: nobody joins it any more. */
    fun close(channelId: String) {
        channels.remove(channelId)
    }
}
