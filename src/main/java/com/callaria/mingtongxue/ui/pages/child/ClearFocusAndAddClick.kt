/*
 * Turns the add-member callback into a no-argument click handler bound to one child member.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.ui.focus.FocusManager
import com.callaria.mingtongxue.model.data.ChildMember

class ClearFocusAndAddClick(
    private val focusManager: FocusManager,
    private val onAddMemberClicked: (ChildMember) -> Unit,
    private val childMember: ChildMember
) : () -> Unit {
    override fun invoke() {
        // Focus is cleared before the callback runs.
        focusManager.clearFocus()
        onAddMemberClicked.invoke(childMember)
    }
}
