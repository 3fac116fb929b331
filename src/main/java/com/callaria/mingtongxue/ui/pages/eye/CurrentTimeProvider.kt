/*
 * A lambda that reads the shared current-time MutableLongState afresh on every call.
 */
package com.callaria.mingtongxue.ui.pages.eye

import androidx.compose.runtime.MutableLongState

internal class CurrentTimeProvider(private val currentTime: MutableLongState) : () -> Long {
    override fun invoke(): Long = currentTime.longValue
}
