/*
 * Two-argument handler for home notice data and a message list: visitor users get
 * showBeNewUserDialog set and return early, otherwise both arguments go unchanged, together with
 * the controller and view model, to goNotice.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.model.data.HomeNoticeFullData
import com.callaria.mingtongxue.model.data.MingMessage
import com.callaria.mingtongxue.viewmodel.MingViewModel

internal class NoticeClick(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
) : (HomeNoticeFullData, List<MingMessage>) -> Unit {
    override fun invoke(
        noticeData: HomeNoticeFullData,
        visionDownNotices: List<MingMessage>
    ) {
        if (AppUser.isVisitorUser) {
            viewModel.showBeNewUserDialog = true
            return
        }
        goNotice(navHostController, viewModel, noticeData, visionDownNotices)
    }
}
