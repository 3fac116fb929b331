/*
 * Adapts the two-argument delete callback into a one-argument member handler, with the child
 * member fixed when the handler is built.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.ui.focus.FocusManager
import com.callaria.mingtongxue.model.data.ChildMember
import com.callaria.mingtongxue.model.data.Member

class ClearFocusAndDeleteMember(
    private val focusManager: FocusManager,
    private val onMemberDeleteClicked: (ChildMember, Member) -> Unit,
    private val childMember: ChildMember
) : (Member) -> Unit {
    override fun invoke(member: Member) {
        // Focus is dropped before the delete callback receives the pair.
        focusManager.clearFocus()
        onMemberDeleteClicked.invoke(childMember, member)
    }
}
