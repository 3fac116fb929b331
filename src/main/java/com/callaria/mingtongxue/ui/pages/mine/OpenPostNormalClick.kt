/*
 * Opens the bound post's detail with DetailOpenWay.Normal, using the same callback type as the
 * comment and share handlers.
 */
package com.callaria.mingtongxue.ui.pages.mine

import com.callaria.mingtongxue.data.PostDetail
import com.callaria.mingtongxue.viewmodel.DetailOpenWay

internal class OpenPostNormalClick(
    private val onGoPostDetailClicked: (PostDetail, DetailOpenWay) -> Unit,
    private val post: PostDetail
) : () -> Unit {
    override fun invoke() {
        onGoPostDetailClicked(post, DetailOpenWay.Normal)
    }
}
