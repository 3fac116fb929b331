/*
 * A lambda that reads the shared playback-state MutableIntState afresh on every call.
 */
package com.callaria.mingtongxue.ui.pages.eye

import androidx.compose.runtime.MutableIntState

internal class PlaybackStateProvider(private val playbackState: MutableIntState) : () -> Int {
    override fun invoke(): Int = playbackState.intValue
}
