/*
 * Draws the add entry of the children list: calling an instance inside a lazy list item shows a
 * ChildItem in its add state and passes clicks to the stored callback.
 */
package com.callaria.mingtongxue.ui.pages.childTrends

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.child.ChildItem
import com.callaria.mingtongxue.ui.pages.child.ChildItemState
import com.callaria.mingtongxue.ui.theme.MingTheme

internal class AddItemContent(private val onAddStudentClicked: () -> Unit) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        ChildItem(
            itemState = ChildItemState.ItemAdd,
            unSelectColor = MingTheme.colors.textPrimary,
            onClick = { onAddStudentClicked() }
        )
    }
}
