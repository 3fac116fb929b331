/*
 * A sealed set of exactly two singleton call states, so when checks are exhaustive.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool.classCall

sealed class CallState {
    data object Sending: CallState()
    data object Calling: CallState()
}
