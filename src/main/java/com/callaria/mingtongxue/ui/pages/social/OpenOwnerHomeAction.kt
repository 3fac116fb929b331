/*
 * A callback that, each time it runs, reads the owner of the stored comment and passes that user
 * to the supplied onGoUserHomeClicked function.
 */
package com.callaria.mingtongxue.ui.pages.social

import com.callaria.mingtongxue.model.data.BaseUser
import com.callaria.mingtongxue.data.CommentData

private class OpenOwnerHomeAction(
    private val onGoUserHomeClicked: (user: BaseUser) -> Unit,
    private val commentReply: CommentData,
) : Function0<Unit> {
    override fun invoke() {
        onGoUserHomeClicked(commentReply.owner)
    }
}
