/*
 * Shows a page that lists the children held by HomeWorkSubManageViewModel, each in a card with a
 * switch for subscribing to that child's class homework plan. Toggling a switch hands the child to
 * the view model and sets the caller's shared needRefreshHomeWorkList flag to true. A loading
 * dialog, driven by the view model's showLoadingDialog, is drawn over the page.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.ShowMingLoadingDialog
import com.callaria.mingtongxue.ui.views.SimpleBackTopBar
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSubManageViewModel

@Composable
fun SubManagePage(
    needRefreshHomeWorkList: MutableState<Boolean>,
    viewModel: HomeWorkSubManageViewModel = hiltViewModel(),
    onBackClicked: () -> Unit
) {
    // Keyed on Unit, this runs once when the page enters composition, not on every recomposition;
    // if App.activity is null the status bar is left unchanged.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.statusBarDarkContentEnabled = true
    }
    UmengPage("家长订阅管理页")
    Column {
        // 返回 和 标题
        SimpleBackTopBar(
            title = "订阅管理",
            onBackClicked = onBackClicked
        )
        // 列表
        LazyColumn {
            item {
            }
            // With a null key, rows are identified by their position in the list.
            items(
                items = viewModel.children,
                key = null,
                contentType = { null }
            ) {
                // The isSub value from the switch is ignored; subForStudent gets only the child,
                // and the refresh flag is set on every toggle.
                StudentSubItem(it.child) { isSub ->
                    viewModel.subForStudent(it.child)
                    needRefreshHomeWorkList.value = true
                }
            }
        }
    }
    // It is placed after the Column, so it is drawn on top of the list.
    ShowMingLoadingDialog(show = viewModel.showLoadingDialog)
}


@Composable
fun StudentSubItem(
    child: Child,
    onSwitchClicked: (isSub: Boolean) -> Unit
) {
    // The first padding leaves a margin outside the coloured background, and the second pads the
    // content inside it.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .background(MingTheme.colors.backgroundLight)
            .padding(horizontal = 12.dp, vertical = 16.dp)
    ) {
        // Weight 1 gives the text column the leftover width, which keeps the switch at the right
        // edge.
        Column(modifier = Modifier.weight(1f)) {
            MingText(
                text = "订阅${child.grade.name}${child.clazz.name}的作业计划",
                color = MingTheme.colors.textPrimary,
                fontSize = 16.sp
            )
            Spacer(modifier = Modifier.height(4.dp))
            MingText(
                text = "${child.name}",
                color = MingTheme.colors.textTertiary,
                fontSize = 14.sp
            )
        }
        // The checked state comes only from child.isSubHomeWork, so the switch changes only when a
        // Child with a new value is recomposed.
        Switch(
            checked = child.isSubHomeWork,
            onCheckedChange = onSwitchClicked,
            colors = SwitchDefaults.colors(
                checkedThumbColor = MingTheme.colors.primary,
                uncheckedThumbColor = MingTheme.colors.dividerDark
            )
        )
    }
}
