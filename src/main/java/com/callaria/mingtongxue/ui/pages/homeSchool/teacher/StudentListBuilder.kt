/*
 * Fills a LazyColumn with one row per student of the class, showing the display name and shell
 * count. Tapping a row passes that row's student to onStudentClicked. When the student list is
 * empty, it adds a single EmptyItem whose refresh calls classShellStudent.refresh(). The
 * itemsIndexed call then adds no rows.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.EmptyItem
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.viewmodel.homeSchool.ClassShellStudent
import com.callaria.mingtongxue.viewmodel.homeSchool.ShellStudent

internal class StudentListBuilder(
    private val classShellStudent: ClassShellStudent,
    private val onStudentClicked: (ShellStudent) -> Unit,
): (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        if (classShellStudent.students.isEmpty()) {
            lazyColumn.item {
                EmptyItem(
                    onRefresh = { classShellStudent.refresh() },
                )
            }
        }
        // Rows are keyed by lazyKey, so lazyKeys must be unique in the list, because LazyColumn throws
        // on duplicate keys.
        lazyColumn.itemsIndexed(classShellStudent.students, key = { _, item -> item.lazyKey }) { index, it ->
            // Divider between rows, not above the first one
            if (index != 0) {
                // The divider sits inside the item of the row below it, so it moves and is keyed
                // together with that row.
                Divider(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    color = MingTheme.colors.dividerDark,
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.fillMaxWidth()
                    .composed {
                        // The click is attached before padding(12.dp), so taps on the padding
                        // around the texts also count as a click on this row's student.
                        clickNoRipple {
                            onStudentClicked.invoke(it)
                        }
                    }
                    .padding(12.dp),
            ) {
                MingText(
                    text = it.showName,
                    color = MingTheme.colors.textPrimary,
                    fontSize = 16.sp,
                )
                // The weighted spacer takes all free width, pushing the shell count to the row's
                // end.
                Spacer(modifier = Modifier.weight(1f))
                // A fixed 120 dp width with start alignment makes the counts begin at the same x
                // in every row, whatever the number of digits.
                MingText(
                    modifier = Modifier.width(120.dp),
                    text = "贝壳数: ${it.shell}个",
                    color = MingTheme.colors.textTertiary,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Start,
                )
            }
        }
    }

}
