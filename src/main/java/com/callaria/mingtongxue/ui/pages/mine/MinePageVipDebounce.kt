/*
 * Throttles a tap that clears the willExpire flag on the given UserVipInfo, so the flag can be
 * cleared at most once per time milliseconds.
 */
package com.callaria.mingtongxue.ui.pages.mine

import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.model.data.UserVipInfo

class MinePageVipDebounce(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val userVipInfo: UserVipInfo
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            // Changes the instance that was passed in, in place.
            userVipInfo.willExpire = false
        }
    }
}
