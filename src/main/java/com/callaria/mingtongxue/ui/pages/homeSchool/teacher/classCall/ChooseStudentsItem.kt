/*
 * Draws one selectable classmate row in a lazy list. A debounced tap on the row or a tap on the
 * checkbox flips classmate.selected. The checkbox state, the name and the leave reason are all
 * read from the same Classmate. Below each row except the last, a divider is drawn, or a section
 * label right after the final hot classmate when not in search mode. ChooseStudentsItem adapts
 * this to an index-based item callback by looking up the classmate in items.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.model.data.homeSchool.classCall.Classmate
import com.callaria.mingtongxue.ui.pages.homeSchool.teacher.MingCheckState
import com.callaria.mingtongxue.ui.pages.homeSchool.teacher.MingMultiCheckBox
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.viewmodel.homeSchool.classCall.ChooseStudentsViewModel

class ChooseStudentsItem(
    private val items: List<Classmate>,
    private val viewModel: ChooseStudentsViewModel
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        with(lazyItemScope) {
            // items[index] throws for an index outside items.
            ChooseStudentsItem(index, items[index], viewModel)
        }
    }
}

@Composable
private fun LazyItemScope.ChooseStudentsItem(index: Int, classmate: Classmate, viewModel: ChooseStudentsViewModel) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .composed {
                // Click without ripple that ignores clicks within `time` ms of the previous one
                val lastClickTime = remember { mutableLongStateOf(0L) }
                val time = 500L
                // The source is remembered so it survives recomposition, and with indication =
                // null no press effect is drawn.
                val interactionSource = remember { MutableInteractionSource() }

                this.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - time >= lastClickTime.value) {
                            // Storing the accepted tap's time makes later taps wait another time
                            // ms. Because the stored time starts at 0, the first tap always
                            // passes.
                            lastClickTime.value = currentTimeMillis
                            classmate.selected = !classmate.selected
                        }
                    }
                )
            }
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Unlike the row tap, the checkbox toggle has no debounce, and it also logs the classmate.
        MingMultiCheckBox(
            checkState = if (classmate.selected) MingCheckState.AllChecked else MingCheckState.NoneChecked,
            onCheckClicked = {
                classmate.selected = !classmate.selected
                mingLog(classmate.toString())
            }
        )

        MingText(
            text = classmate.showName,
            modifier = Modifier.padding(horizontal = 12.dp),
            color = MingTheme.colors.textPrimary,
            fontSize = 16.sp
        )

        MingText(
            text = classmate.leaveReason,
            color = MingTheme.colors.textTertiary,
            fontSize = 14.sp
        )

        // Takes up the leftover width so the texts stay packed at the start of the row.
        Spacer(modifier = Modifier.weight(1f))
    }

    // The index is checked against viewModel.classmatesInSearching rather than items, so no
    // separator follows the last entry of that list.
    if (index < viewModel.classmatesInSearching.lastIndex) {
        // With three hot classmates and no search, index 2 gets the section label instead of a
        // divider, which marks the end of the hot group.
        if (viewModel.notInSearchingMode && viewModel.hotClassmates.isNotEmpty()
            && index == viewModel.hotClassmates.size - 1
        ) {
            MingText(
                text = "学生列表",
                modifier = Modifier.padding(horizontal = 12.dp),
                color = MingTheme.colors.textTertiary,
                fontSize = 14.sp
            )

        } else {
            Divider(
                modifier = Modifier.padding(horizontal = 12.dp),
                color = MingTheme.colors.divider,
                thickness = 1.dp,
            )
        }
    }
}
