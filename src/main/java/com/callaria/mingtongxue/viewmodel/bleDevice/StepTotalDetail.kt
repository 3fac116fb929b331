/*
 * Suspending extension whose only step is forwarding to nextStepDetail on the same view model.
 */
package com.callaria.mingtongxue.viewmodel.bleDevice

suspend fun BaseBleViewModel.stepTotalDetail() {
    this.nextStepDetail()
}
