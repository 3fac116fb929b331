/*
 * Builds a dispose result that calls readNoticeAsk when the enclosing DisposableEffect leaves
 * composition or restarts.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.DisposableEffectResult
import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel

fun StudentNoticeDetailDisposable(viewModel: StudentNoticeDetailViewModel) =
    object : DisposableEffectResult {
        override fun dispose() {
            viewModel.readNoticeAsk()
        }
    }
