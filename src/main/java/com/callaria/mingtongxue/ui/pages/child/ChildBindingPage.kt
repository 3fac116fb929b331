package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel

import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.ui.views.ShowMingLoadingDialog
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.viewmodel.ChildBindingViewModel

import te.h_2

@Composable
fun ChildBindingPage(
    askInfo: h_2,
    model: ChildBindingViewModel = viewModel(),
    onBackClicked: () -> Unit,
    onAddStudentClicked: () -> Unit,
    onEditStudentClicked: (entity: h_3?) -> Unit,
    onLeavePage: () -> Unit,
    onCloseAskInfo: () -> Unit,
    onJumpMain: () -> Unit,
) {
    // Keyed on Unit, so this runs once per entry, never on recomposition.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.let { (it as g4.a_2).h(true) }
    }
    // Keyed on the permission result, so the check re-runs whenever recomposition sees that value
    // change, not only on first entry.
    LaunchedEffect(AppUser.isNoPermissionUser()) {
        // 如果检查到是没有权限用户，就跳转主页面
        if (AppUser.isNoPermissionUser()) {
            onJumpMain()
        }
    }
    DisposableEffect(Unit) {
        // Fires when this page leaves composition, so onLeavePage runs on every exit path.
        onDispose {
            onLeavePage()
        }
    }
    UmengPage("成员绑定与共享页")
    SheetLayout(
        askInfo = askInfo,
        model = model,
        onBackClicked = onBackClicked,
        onAddStudentClicked = onAddStudentClicked,
        onEditStudentClicked = onEditStudentClicked,
        onCloseAskInfo = onCloseAskInfo,
    )
    ShowMingLoadingDialog(model.showLoadingDialog)
}
