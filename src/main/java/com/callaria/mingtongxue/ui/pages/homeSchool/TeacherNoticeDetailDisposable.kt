/*
 * Marks the notice asks as read through viewModel.readNoticeAsk() whenever the owning
 * DisposableEffect is disposed.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.DisposableEffectResult

import com.callaria.mingtongxue.viewmodel.HomeSchoolNoticeDetailViewModel

private class TeacherNoticeDetailDisposable(
    private val viewModel: HomeSchoolNoticeDetailViewModel
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.readNoticeAsk()
    }
}
