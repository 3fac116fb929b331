package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.runtime.getValue
import com.callaria.mingtongxue.data.BaseUser
import com.callaria.mingtongxue.ui.pages.homeSchool.openBigPic
import com.callaria.mingtongxue.viewmodel.UserInfoViewModel

// Opens the avatar in full size, ignoring clicks that come within `time` ms of the last accepted one.
class AvatarClickHandler(
    private val time : Long,
    private val lastClickTimeDelegate : androidx.compose.runtime.MutableState<Long>,
    private val viewModel : UserInfoViewModel,
    private val userInfo : BaseUser?,
) : Function0<Unit> {
    override fun invoke() {
        val nowTimeStamp = System.currentTimeMillis()
        val lastClickTime by lastClickTimeDelegate
        // The stamp is saved before the picture opens, so a second quick tap falls inside the
        // window and is ignored.
        if (nowTimeStamp - time >= lastClickTime) {
            lastClickTimeDelegate.value = nowTimeStamp
            val viewModel1 = viewModel
            val userInfo1 = userInfo
            // A null user gives a null avatar, which openBigPic receives as is.
            openBigPic(viewModel1, userInfo1?.avatar)
        }
    }

}
