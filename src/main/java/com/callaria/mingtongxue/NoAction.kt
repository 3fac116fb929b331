/*
 * A shared do-nothing callback, used by MessageListRoute for onRefreshNoticeList.
 */
package com.callaria.mingtongxue

internal object NoAction : Function0<Unit> {
    override fun invoke() {
        // No-op
    }
}
