/*
 * Renders one member row of a lazy list. It looks up the member at the given index and hands it to
 * MemberEditView, together with the shared focus objects and the choose and delete callbacks built
 * from the view model and that member.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.callaria.mingtongxue.model.data.Member
import com.callaria.mingtongxue.viewmodel.child.AddStudentViewModel

internal class MemberItemContent(
    private val items: List<Member>,
    private val viewModel: AddStudentViewModel,
    private val focusManager: FocusManager,
    private val requester: FocusRequester,
    private val onShowSheetClicked:() -> Unit,
    private val keyboard:SoftwareKeyboardController? ,
) {
    @Composable
    operator fun invoke(p1: LazyItemScope, p2: Int) {
        val item = items[p2]
        // Only the first index + 1 entries of allExistsMembers are passed, so row 2 sees at most
        // three; take returns fewer if the list is shorter.
        MemberEditView(
            existsMembers = viewModel.allExistsMembers.take(p2 + 1),
            member = item,
            focusManager = focusManager,
            requester = requester,
            onChooseClicked = MemberChooseClick(viewModel, item, onShowSheetClicked),
            onDeleteClicked = MemberDeleteClick(keyboard, viewModel, item),
        )
    }
}
