/*
 * Opens the bound post's detail with DetailOpenWay.Share; the callback receives the post and the
 * open way together.
 */
package com.callaria.mingtongxue.ui.pages.mine

import com.callaria.mingtongxue.data.PostDetail
import com.callaria.mingtongxue.viewmodel.DetailOpenWay

internal class OpenPostShareClick(
    private val onGoPostDetailClicked: (PostDetail, DetailOpenWay) -> Unit,
    private val post: PostDetail
) : () -> Unit {
    override fun invoke() {
        onGoPostDetailClicked(post, DetailOpenWay.Share)
    }
}
