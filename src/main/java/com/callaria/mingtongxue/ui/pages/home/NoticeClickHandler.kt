/*
 * Adapts the two-argument notice callback into a single-argument click handler, pairing each
 * tapped notice with the stored visionDownNotices list.
 */
package com.callaria.mingtongxue.ui.pages.home

import com.callaria.mingtongxue.model.data.HomeNoticeFullData
import com.callaria.mingtongxue.model.data.MingMessage

internal class NoticeClickHandler(
    private val onGoNoticeClicked: (notice: HomeNoticeFullData, list: List<MingMessage>) -> Unit,
    private val visionDownNotices: List<MingMessage>
) : (HomeNoticeFullData) -> Unit {
    override fun invoke(it: HomeNoticeFullData) {
        onGoNoticeClicked(it, visionDownNotices)
    }
}
