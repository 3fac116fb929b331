/*
 * Throttles taps on the avatar: a tap counts only if time milliseconds have passed since the last
 * accepted one, and only non-visitor users then get their avatar passed to openBigPic.
 */
package com.callaria.mingtongxue.ui.pages.mine

import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.ui.pages.homeSchool.openBigPic
import com.callaria.mingtongxue.viewmodel.MineViewModel

class MinePageAvatarDebounce(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val viewModel: MineViewModel
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            // Visitors still reset the timer, so their repeated taps are throttled even though
            // nothing opens.
            if (!AppUser.isVisitorUser) {
                openBigPic(viewModel, AppUser.user.avatar)
            }
        }
    }
}
