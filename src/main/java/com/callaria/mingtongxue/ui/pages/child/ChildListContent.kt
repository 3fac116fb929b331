/*
 * Fills a lazy list with the child entries held by the view model, acting as a function object
 * that takes the LazyListScope. When the list is empty, a single EmptyItemContent item is added.
 * Otherwise each child becomes one ChildBindingItem whose three callbacks are wrapped with the
 * focus manager and that child, so the caller's handlers receive the child without tracking it
 * themselves.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp

import com.callaria.mingtongxue.model.data.ChildMember
import com.callaria.mingtongxue.model.data.Member
import com.callaria.mingtongxue.viewmodel.ChildBindingViewModel

internal class ChildListContent constructor(
    private val viewModel: ChildBindingViewModel,
    private val focusManager: FocusManager,
    private val onChildMoreClicked: (ChildMember) -> Unit,
    private val onAddMemberClicked: (ChildMember) -> Unit,
    private val onMemberDeleteClicked: (ChildMember, Member) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.apply {
            if (viewModel.childMembers.isEmpty()) {
                // Only an empty list gets this item, and itemsIndexed below then adds nothing, so
                // the list holds exactly one item.
                item { EmptyItemContent(viewModel)(this) }
            }
            itemsIndexed(viewModel.childMembers) { index, item ->
                // Spacer above the first entry
                if (index == 0) {
                    // The divider sits inside the first item, so the 6 high spacer scrolls with
                    // it; with a single child, this divider and the 74 high one both land in that
                    // same item.
                    divider(height = 6, modifier = Modifier)
                }
                // The two padding calls add up to 12dp left and right and 6dp top and bottom; the
                // state shown comes from getState for this child.
                ChildBindingItem(
                    childMember = item,
                    state = viewModel.getState(item),
                    modifier = Modifier
                        .padding(horizontal = 12.dp, vertical = 0.dp)
                        .padding(horizontal = 0.dp, vertical = 6.dp)
                        .fillMaxWidth(),
                    onChildMoreClicked = ClearFocusAndMoreClick(focusManager, onChildMoreClicked, item),
                    onMemberAddClicked = ClearFocusAndAddClick(focusManager, onAddMemberClicked, item),
                    onMemberDeleteClicked = ClearFocusAndDeleteMember(focusManager, onMemberDeleteClicked, item),
                )
                // Spacer below the last entry
                if (index == viewModel.childMembers.lastIndex) {
                    // lastIndex is read for each item, so in a list of 3 children only index 2
                    // gets this divider.
                    divider(height = 74, modifier = Modifier)
                }
            }
        }
    }
}
