/*
 * A no-argument click action that hands its post and DetailOpenWay.Share to the detail-opening
 * callback it was built with.
 */
package com.callaria.mingtongxue.ui.pages.home

import com.callaria.mingtongxue.data.PostDetail
import com.callaria.mingtongxue.viewmodel.DetailOpenWay

internal class OpenPostDetailShare(
    private val onGoPostDetailClicked : (PostDetail, DetailOpenWay) -> Unit,
    private val post : PostDetail,
) : Function0<Unit> {
    override fun invoke() {
        onGoPostDetailClicked(post, DetailOpenWay.Share)
    }

}
