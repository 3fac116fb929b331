/*
 * Handler that clears viewModel.askLordInfo, the value ChildBindingScreen passes in as askInfo.
 */
package com.callaria.mingtongxue

import com.callaria.mingtongxue.viewmodel.MingViewModel

class ChildBindingClearAskLord(private val viewModel: MingViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.askLordInfo = null
    }
}
