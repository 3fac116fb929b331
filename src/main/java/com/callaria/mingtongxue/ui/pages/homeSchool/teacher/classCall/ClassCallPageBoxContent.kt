/*
 * Fills the page box with either an empty-state message or a lazy list, depending on whether the
 * view model holds any classes. When there are no classes, the message says the teacher is not
 * assigned to any class and should contact the school administrator. Its refresh action calls
 * backDefault. Otherwise the list content receives the context, coroutine scope and bottom sheet
 * state for its items to use.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.EmptyItem
import com.callaria.mingtongxue.viewmodel.homeSchool.classCall.ClassCallViewModel
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun BoxScope.ClassCallPageBoxContent(
    viewModel: ClassCallViewModel,
    context: Context,
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
) {
    // Checked on every recomposition, so the view switches as soon as the classes collection
    // changes size.
    if (viewModel.classes.isEmpty()) {
        EmptyItem(modifier = Modifier
            .fillMaxSize()
            .background(MingTheme.colors.background)
            .padding(top = 80.dp), text = "您未担任任何班级的任课老师，无法使用该功能。\n若有疑问，请联系学校管理员进行处理。", onRefresh = ClassCallEmptyClickAction(viewModel))
    } else {
        LazyColumn(modifier = Modifier
            .fillMaxWidth()
            .background(MingTheme.colors.background),
        ) {
            // ClassCallListContent returns something callable with this LazyListScope, and
            // invoking it adds its items inside this LazyColumn.
            ClassCallListContent(viewModel, context, scope, modalBottomSheetState)(this)
        }
    }
}
