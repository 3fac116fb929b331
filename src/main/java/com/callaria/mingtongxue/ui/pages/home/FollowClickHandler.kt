package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.runtime.getValue
import com.callaria.mingtongxue.data.BaseUser
import com.callaria.mingtongxue.viewmodel.UserInfoViewModel

// Toggles following the user, ignoring clicks that come within `time` ms of the last accepted one.
class FollowClickHandler(
    private val time : Long,
    private val lastClickTimeDelegate : androidx.compose.runtime.MutableState<Long>,
    private val viewModel : UserInfoViewModel,
    private val user : BaseUser,
) : Function0<Unit> {
    override fun invoke() {
        val nowTimeStamp = System.currentTimeMillis()
        val lastClickTime by lastClickTimeDelegate
        // Two quick taps would otherwise follow and then unfollow again.
        if (nowTimeStamp - time >= lastClickTime) {
            // The window restarts before the request is made, whatever its outcome.
            lastClickTimeDelegate.value = nowTimeStamp
            viewModel.followOrUnfollowUser(user = user)
        }
    }
}
