/*
 * Delete handler for a member of a child. It records the pair through chooseDeleteMember, then
 * passes the coroutine scope and sheet state to showSheet. Because the choice is recorded first,
 * it is already in the view model when showSheet runs.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.model.data.ChildMember
import com.callaria.mingtongxue.model.data.Member
import com.callaria.mingtongxue.viewmodel.ChildBindingViewModel
import kotlinx.coroutines.CoroutineScope

internal class DeleteMemberAction(
    private val viewModel: ChildBindingViewModel,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) : (ChildMember, Member) -> Unit {
    override fun invoke(childMember: ChildMember, member: Member) {
        viewModel.chooseDeleteMember(childMember = childMember, member = member)
        showSheet(scope, modalBottomSheetState)
    }
}
