/*
 * Edit handler for a child entry. It records the child through chooseEditChild, then hands the
 * scope and sheet state to showSheet, in the same order DeleteMemberAction uses for a member.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.model.data.ChildMember
import com.callaria.mingtongxue.viewmodel.ChildBindingViewModel
import kotlinx.coroutines.CoroutineScope

internal class EditChildAction constructor(
    private val viewModel: ChildBindingViewModel,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) : (ChildMember) -> Unit {
    override fun invoke(childMember: ChildMember) {
        viewModel.chooseEditChild(childMember)
        showSheet(scope, modalBottomSheetState)
    }
}
