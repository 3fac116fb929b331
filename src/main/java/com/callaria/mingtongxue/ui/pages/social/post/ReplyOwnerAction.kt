/*
 * Function that receives a reply and passes that reply's owner to the bound user-home callback.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import com.callaria.mingtongxue.data.Owner
import com.callaria.mingtongxue.data.ReplyData

internal class ReplyOwnerAction(private val onGoUserHomeClicked: (Owner?) -> Unit) : (ReplyData) -> Unit {
    override fun invoke(it: ReplyData) = onGoUserHomeClicked(it.owner)
}
