/*
 * Exposes a Boolean state holder as a () -> Boolean that reads its current value on each call.
 */
package com.callaria.mingtongxue.ui.pages.eye

import androidx.compose.runtime.MutableState

internal class PlayingStateGetter(private val isPlaying: MutableState<Boolean>) : () -> Boolean {
    override fun invoke(): Boolean {
        return isPlaying.value
    }
}
