/*
 * Ignores the clicked text and forwards the message at page to onFullClicked.
 */
package com.callaria.mingtongxue.ui.views

import com.callaria.mingtongxue.model.data.MingMessage

internal class TextVerticalBanner2ItemClick(
    private val onFullClicked: (MingMessage) -> Unit,
    private val visionDownNotices: List<MingMessage>,
    private val page: Int
) : (String) -> Unit {
    override fun invoke(content: String) {
        // page must be a valid index of visionDownNotices, otherwise the lookup throws.
        onFullClicked.invoke(visionDownNotices[page])
    }
}
