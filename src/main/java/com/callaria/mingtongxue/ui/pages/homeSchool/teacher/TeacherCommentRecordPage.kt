/*
 * Shows a student's teacher-comment records under a blue header giving the student's name and
 * shell count for the school year. The student is handed to the view model, which supplies the
 * records along with refresh and paging state. The list supports pull-to-refresh, loads further
 * pages when scrolled near its end, and shows an empty placeholder with a refresh action when
 * there are no records.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.ui.pages.homeSchool.student.TeacherCommentItem
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.EmptyItem
import com.callaria.mingtongxue.ui.views.HSpacer
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.PullRefresh
import com.callaria.mingtongxue.ui.views.PureBackTopBar
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.viewmodel.homeSchool.ShellStudent
import com.callaria.mingtongxue.viewmodel.homeSchool.TeacherCommentRecordViewModel
import kotlinx.coroutines.flow.filter

@Composable
fun TeacherCommentRecordPage(
    student: ShellStudent,
    viewModel: TeacherCommentRecordViewModel = hiltViewModel(),
    onBackClicked: () -> Unit
) {

    LaunchedEffect(Unit) {
        // Runs once when the page enters composition, switching the status bar to light icons over
        // the blue top bar.
        App.activity?.systemUiController?.statusBarDarkContentEnabled = false
    }

    LaunchedEffect(student) {
        // Keyed on the student, so it runs again only when a different student is passed in, not
        // on every recomposition.
        viewModel.putStudent(student)
    }

    UmengPage("老师点评记录页")

    Column(
        Modifier
            .fillMaxSize()
            .background(MingTheme.colors.background)
    ) {

        PureBackTopBar(
            title = "点评记录",
            backgroundColor = MingTheme.colors.teacherBlue,
            textColor = MingTheme.colors.onButton,
            onBackClicked = { onBackClicked() }
        )

        MingText(
            text = "${student.name}本学年成长贝壳: ${student.shell}个",
            modifier = Modifier
                .fillMaxWidth()
                .background(MingTheme.colors.teacherBlue)
                .padding(12.dp),
            color = MingTheme.colors.onButton,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold
        )

        RecordContent(viewModel = viewModel)
    }
}

@Composable
fun RecordContent(viewModel: TeacherCommentRecordViewModel) {
    val state = rememberLazyListState()
    // Load the next page once the list is scrolled to within two items of its end
    LaunchedEffect(Unit) {
        snapshotFlow {
            val totalItemsNumber = state.layoutInfo.totalItemsCount
            // With no visible items the index falls back to -1. With 20 items and the last visible
            // at index 18, 20 - 18 = 2 and the check holds; at index 17 it gives 3 and does not.
            val lastVisibleItemIndex = state.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            // snapshotFlow emits only when this Boolean changes, so loadMore runs once per
            // crossing into the near-end zone. An emission dropped while loading does not retry
            // until the value turns false and then true again.
            totalItemsNumber > 0 && totalItemsNumber - lastVisibleItemIndex <= 2
        }.filter { it }
            .filter { !viewModel.isLoading }
            .collect {
                viewModel.loadMore()
            }
    }
    PullRefresh(
        refreshing = viewModel.isRefreshing,
        modifier = Modifier.fillMaxSize(),
        onRefresh = { viewModel.refresh() }
    ) {
        LazyColumn(
            Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            state = state
        ) {

            // This placeholder counts as one item, so the near-end check above also holds while
            // the list is empty.
            if (viewModel.records.isEmpty()) {
                item {
                    EmptyItem(
                        onRefresh = { viewModel.refresh() }
                    )
                }
            }

            // Keying on lazyKey keeps each row's identity when refresh or loadMore changes the
            // list.
            itemsIndexed(viewModel.records, key = { _, t -> t.lazyKey }) { index, item ->

                if (index == 0) {
                    // The top gap sits inside the first record's item, so it appears only when
                    // there is at least one record.
                    HSpacer(height = 12)
                }

                TeacherCommentItem(
                    content = item.content,
                    name = item.teacherName,
                    dateTime = item.ctime,
                    shell = item.shell,
                    method = item.method,
                    isRead = true
                )
            }
        }
    }
}
