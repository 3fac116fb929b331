/*
 * Click handler that passes its user to onAtChoose and drops repeat clicks; the shared
 * lastClickTime state holds the time of the last accepted click.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import androidx.compose.runtime.MutableState
import com.callaria.mingtongxue.model.data.BaseUser

class AtUserClick(
    private val time: Long,
    private val lastClickTime: MutableState<Long>,
    private val onAtChoose: (BaseUser) -> Unit,
    private val user: BaseUser
) : ()-> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Ignore clicks that come within `time` ms of the previous one
        if (currentTime - time >= lastClickTime.value) {
            lastClickTime.value = currentTime
            onAtChoose(user)
        }
    }
}
