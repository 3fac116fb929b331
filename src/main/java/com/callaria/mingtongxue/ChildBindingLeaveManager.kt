/*
 * Handler that tells the watch manager view model the child manager page is being left.
 */
package com.callaria.mingtongxue

import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel

class ChildBindingLeaveManager(private val watchManagerViewModel: WatchManagerViewModel) : Function0<Unit> {
    override fun invoke() {
        watchManagerViewModel.leaveChildManagerPage()
    }
}
