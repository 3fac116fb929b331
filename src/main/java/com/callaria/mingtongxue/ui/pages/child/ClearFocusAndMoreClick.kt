/*
 * Turns the child "more" callback into a no-argument click handler bound to one child member.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.ui.focus.FocusManager
import com.callaria.mingtongxue.model.data.ChildMember

class ClearFocusAndMoreClick(
    private val focusManager: FocusManager,
    private val onChildMoreClicked: (ChildMember) -> Unit,
    private val childMember: ChildMember
) : () -> Unit {
    override fun invoke() {
        // Focus is cleared before the callback runs.
        focusManager.clearFocus()
        onChildMoreClicked.invoke(childMember)
    }
}
