/*
 * Renders one child tab per index in a horizontal lazy list that is paired with a pager.
 * ItemContent reads the child's fields from items, highlights the tab whose index equals the
 * pager's current page, and on tap selects the child in the view model. It then launches a
 * coroutine that scrolls the tab list and afterwards the pager. makeItemContent builds a similar
 * item lambda for a list of StudentLeaveData and hands the click to makeScrollToChildAction.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.model.data.homeSchool.homework.StudentHomeWorkData
import com.callaria.mingtongxue.ui.pages.child.ChildItem
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSubViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.callaria.mingtongxue.model.data.StudentLeaveData

class ItemContent(
    private val items: List<StudentHomeWorkData>,
    private val pagerState: PagerState,
    private val viewModel: HomeWorkSubViewModel,
    private val scope: CoroutineScope,
    private val scrollState: LazyListState
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // index must be a valid position in items, or this lookup throws.
        val item = items[index]
        val name = item.child.name
        val avatar = item.child.avatar
        val hasStar = item.child.isStar
        val pointLevel = item.child.pointLevel
        val schoolLevel = item.child.level
        // Selection is taken from the pager rather than from the view model, so the highlight also
        // follows pager swipes.
        val isSelected = index == pagerState.currentPage
        val unChecked = item.unreadCount
        val primary = MingTheme.colors.primary
        val onPrimary = MingTheme.colors.onButton
        // oldPage is read before selectChild runs, so the forward or back choice compares against
        // the page shown before the tap.
        val onClick: () -> Unit = {
            val oldPage = pagerState.currentPage
            viewModel.selectChild(index)
            if (oldPage <= index) {
                // this.scope is the class's CoroutineScope, not the LazyItemScope parameter that
                // has the same name.
                this.scope.launch {

                    // Both animations are suspend calls in one coroutine, so the pager only starts
                    // moving after the list scroll has finished.
                    scrollState.animateScrollToItem(index)

                    pagerState.animateScrollToPage(index)
                }
            } else {
                // Moving back: keep the previous tab visible too
                this.scope.launch {

                    // For example, tapping index 3 while on page 5 scrolls the list to item 2, so
                    // the tab before the chosen one stays in view. Index 0 clamps to 0.
                    scrollState.animateScrollToItem(if (index > 0) index - 1 else 0)

                    pagerState.animateScrollToPage(index)
                }
            }
        }
        ChildItem(
            name,
            avatar,
            hasStar,
            pointLevel,
            schoolLevel,
            isSelected = isSelected,
            unreadCount = unChecked,
            selectColor = primary,
            selectBackgroundColor = onPrimary,
            onClick = onClick
        )
    }
}

/** 封装对“某一项”的内容渲染逻辑。 */
@Composable
public fun makeItemContent(
    items: List<Any>,
    pagerState: PagerState,
    scope: CoroutineScope,
    scrollState: LazyListState
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]

    val children = item as StudentLeaveData

    ChildItem(
        children.child.name,
        children.child.avatar,
        children.child.isStar,
        children.child.pointLevel,
        children.child.level,
        index == pagerState.currentPage,
        unreadCount = children.unreadCount,
        selectColor = MingTheme.colors.primary,
        selectBackgroundColor = MingTheme.colors.onButton,
        onClick = makeScrollToChildAction(pagerState, index, scope, scrollState)
    )
}
