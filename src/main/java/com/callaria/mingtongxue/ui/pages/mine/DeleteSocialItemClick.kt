/*
 * Sends a social item's collectId to the delete callback on click; a null collectId makes the
 * click do nothing.
 */
package com.callaria.mingtongxue.ui.pages.mine

import com.callaria.mingtongxue.model.data.BaseSocialData

internal class DeleteSocialItemClick(
    private val detail: BaseSocialData,
    private val onDeleteClicked: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        detail.collectId?.let { id -> onDeleteClicked(id) }
    }
}
