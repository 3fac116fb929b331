/*
 * Draws one row of a lazy parent-selection list. The entry at the index is taken as a Parent and
 * shown with its avatar, title and a checkbox. Tapping the row or the checkbox flips its selected
 * flag. Divider placement is checked against the view model's parentsInSearching, not against
 * items.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.model.data.Parent
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.AvatarView
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.viewmodel.TeacherSendNoticeViewModel

fun ChooseParentItemContent(
    items: List<Any>,
    viewModel: TeacherSendNoticeViewModel
) = @Composable fun LazyItemScope.(index: Int) {
    // The cast throws ClassCastException if items holds anything but a Parent at this index.
    val item = items[index] as Parent
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickNoRipple {
                item.selected = !item.selected
            }
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AvatarView(
            avatarUrl = item.member.avatar,
        )
        MingText(
            text = item.member.title,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp),
            color = MingTheme.colors.textPrimary,
            fontSize = 16.sp,
        )
        // The checkbox only shows selected as all or none, and no other state is chosen here.
        MingMultiCheckBox(
            checkState = if (item.selected) MingCheckState.AllChecked else MingCheckState.NoneChecked,
            onCheckClicked = remember(item) {
                {
                    item.selected = !item.selected
                }
            },
        )
    }
    // Divider only between items, not after the last one
    if (index < viewModel.parentsInSearching.lastIndex) {
        // With three parents in parentsInSearching, lastIndex is 2, so dividers follow indices 0
        // and 1 only.
        Divider(
            modifier = Modifier.padding(horizontal = 12.dp),
            color = MingTheme.colors.divider,
            thickness = 1.dp,
        )
    }
}
