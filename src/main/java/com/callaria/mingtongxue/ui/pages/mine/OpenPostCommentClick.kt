/*
 * Click handler that opens the bound post's detail with DetailOpenWay.Comment; the Normal and
 * Share handlers differ only in the open way they pass.
 */
package com.callaria.mingtongxue.ui.pages.mine

import com.callaria.mingtongxue.data.PostDetail
import com.callaria.mingtongxue.viewmodel.DetailOpenWay

internal class OpenPostCommentClick(
    private val onGoPostDetailClicked: (PostDetail, DetailOpenWay) -> Unit,
    private val post: PostDetail
) : () -> Unit {
    override fun invoke() {
        onGoPostDetailClicked(post, DetailOpenWay.Comment)
    }
}
