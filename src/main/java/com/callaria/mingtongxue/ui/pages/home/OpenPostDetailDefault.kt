/*
 * A no-argument click action that opens its post's detail through the callback with
 * DetailOpenWay.Normal, as OpenPostDetailNormal does.
 */
package com.callaria.mingtongxue.ui.pages.home

import com.callaria.mingtongxue.data.PostDetail
import com.callaria.mingtongxue.viewmodel.DetailOpenWay

internal class OpenPostDetailDefault(
    private val onGoPostDetailClicked : (PostDetail, DetailOpenWay) -> Unit,
    private val post : PostDetail,
) : Function0<Unit> {
    override fun invoke() {
        onGoPostDetailClicked(post, DetailOpenWay.Normal)
    }

}
