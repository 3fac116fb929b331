/*
 * Draws the add-member button as a centered box with a dashed border. The border and the icon use
 * the primary color while viewModel.selectMemberOk.first is true, and the error color otherwise. A
 * click that gets past a 500 ms debounce does one of two things. If the check passes, it appends a
 * blank Member to viewModel.members, notifies the view model and opens the sheet. Otherwise it
 * shows a toast with selectMemberOk.second.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.Member
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.utils.dashBorder
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.child.AddStudentViewModel

internal class MemberViewItem(
    private val viewModel: AddStudentViewModel,
    private val onShowSheetClicked: () -> Unit,
) {
    @Composable
    operator fun invoke(p1: LazyItemScope) {
        // 添加成员按钮
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 6.dp)
                .dashBorder(1.dp, if (viewModel.selectMemberOk.first) MingTheme.colors.primary else MingTheme.colors.error, 4.dp)
                .padding(vertical = 10.dp)
                .composed {
                    // 无水波纹点击，500毫秒内的重复点击被忽略
                    val lastClickTime = remember { mutableLongStateOf(0L) }
                    // The last click time is remembered inside composed, so it survives
                    // recompositions of this box; it starts at 0, which lets the first click
                    // through.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        val currentTimeMillis = System.currentTimeMillis()
                        // With a last click at 1000 ms, a click at 1400 gives 900, which is below
                        // 1000, so it is ignored; a click at 1500 gives exactly 1000 and is
                        // accepted.
                        if (currentTimeMillis - 500L >= lastClickTime.longValue) {
                            // The time is stored before the check below, so a click that only
                            // shows the toast also starts a new 500 ms window.
                            lastClickTime.longValue = currentTimeMillis
                            // 检查成员是否符合规定
                            if (viewModel.selectMemberOk.first) {
                                // 满足条件时新增成员
                                // 将上一个成员设置为readOnly
                                if (viewModel.members.isNotEmpty())
                                    // This must run before the add, because afterwards last()
                                    // would return the new member instead of the previous one.
                                    viewModel.members.last().readOnly = true
                                val value = Member()
                                viewModel.members.add(value)
                                viewModel.onAddMember(value)
                                onShowSheetClicked()
                            } else {
                                // 不满足条件时弹出提示
                                showToast(viewModel.selectMemberOk.second)
                            }
                        }
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_add_member),
                contentDescription = "添加成员",
                tint = if (viewModel.selectMemberOk.first) MingTheme.colors.primary else MingTheme.colors.error
            )
        }
    }
}
