/*
 * Cleanup for a DisposableEffect: once the effect leaves composition or restarts on new keys, it
 * calls the view model's readHomeWorkAsk with detailId.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.DisposableEffectResult
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkDetailViewModel

class ReadHomeWorkAskOnDispose(
    private val viewModel: HomeWorkDetailViewModel,
    private val detailId: String
) :
    DisposableEffectResult {
    override fun dispose() {
        viewModel.readHomeWorkAsk(detailId)
    }

}
