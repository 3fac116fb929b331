package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.model.data.ChildMember
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.ui.views.AskTwoButtonSheet
import com.callaria.mingtongxue.ui.views.ChildEditSelectSheet
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.NothingBar
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.ChildBindingViewModel
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
private fun Sheets(
    model: ChildBindingViewModel,
    scope: CoroutineScope,
    state: ModalBottomSheetState,
    onEditStudentClicked: (ChildMember) -> Unit
) {
    // The sheet's content is chosen by model.currentSheetState. States 1 and 2 share one confirm
    // sheet, 4 is the child action menu, 5 is the manager transfer list, 6 answers a manager
    // request, and any other value renders NothingBar.
    when (model.currentSheetState) {
        1, 2 -> {
            AskTwoButtonSheet(
                title = "提示",
                content = when (model.currentSheetState) {
                    1 -> "确定要解除与${model.selectedChildMember?.child?.name}的绑定吗"
                    2 -> "确定要移除${model.selectedMember?.title}吗"
                    else -> ""
                },
                button1Title = "取消",
                button2Title = "确定",
                button2Color = MingTheme.colors.error,
                onCancelClick = {
                    hideSheet(scope, state)
                }
            ) {
                // Both state 1 and state 2 confirm through the same deleteChildOrMember call. The
                // sheet is hidden before that call, not after it finishes.
                hideSheet(scope, state)
                model.deleteChildOrMember()
            }
        }
        4 -> {
            ChildEditSelectSheet(
                isMeLord = model.selectedChildMember?.isMeLord ?: false,
                hasMembers = !(model.selectedChildMember?.members.isNullOrEmpty()),
                onCancelClick = { hideSheet(scope, state) },
                onDeleteClick = {
                    model.currentSheetState = 1
                },
                onEditClick = {
                    hideSheet(scope, state)
                    model.selectedChildMember?.let(onEditStudentClicked)
                }
            ) {
                val selectedChildMember = model.selectedChildMember
                // The transfer list opens only when members is non-empty. Otherwise the sheet
                // closes and a toast explains why.
                if (selectedChildMember?.members != null && selectedChildMember.members.isNotEmpty()) {
                    // Changing the state swaps the sheet's content in place without hiding the
                    // sheet.
                    model.currentSheetState = 5
                } else {
                    hideSheet(scope, state)
                    showToast("没有可转移权限的共享成员")
                }
            }
        }
        5 -> {
            // -1 means nothing is selected. This remember lives inside the state-5 branch, so
            // leaving that state drops it, and reopening the list starts unselected again.
            var selectMemberIndex = remember { mutableIntStateOf(-1) }
            val selectMemberState by remember {
                derivedStateOf {
                    // The index is -1 until a member is chosen, so the lookup may fail
                    try {
                        // An index of -1 or one past the end of onlyMembers makes get throw. The
                        // lookup then yields null, and null counts as "no member chosen".
                        model.selectedChildMember?.onlyMembers?.get(selectMemberIndex.value)
                    } catch (e: Exception) {
                        null
                    }
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(horizontal = 12.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                MingText(
                    text = "管理员权限转移",
                    color = MingTheme.colors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )

                Spacer(modifier = Modifier.height(8.dp))

                val members = model.selectedChildMember?.onlyMembers

                Column(
                    modifier = Modifier
                        .heightIn(max = 200.dp)
                        .verticalScroll(state = rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Rows are indexed over the same onlyMembers list that the lookup above reads.
                    // This keeps the highlighted row and selectMemberState pointing at the same
                    // member.
                    members?.forEachIndexed { index, member ->
                        val backColor = if (index == selectMemberIndex.value) {
                            MingTheme.colors.background
                        } else {
                            MingTheme.colors.backgroundLight
                        }
                        Row(
                            modifier = Modifier
                                .background(backColor, shape = shapes.small)
                                .clickNoRipple {
                                    selectMemberIndex.value = index
                                }
                                .padding(horizontal = 12.dp, vertical = 16.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            val isSelect = (index == selectMemberIndex.value)
                            // onClick is null, so the radio button only shows the state. The row's
                            // clickNoRipple sets the index.
                            RadioButton(
                                selected = isSelect,
                                onClick = null,
                                colors = RadioButtonDefaults.colors(
                                    selectedColor = MingTheme.colors.primary,
                                    unselectedColor = MingTheme.colors.textTertiary
                                )
                            )

                            Spacer(modifier = Modifier.width(8.dp))

                            MingText(
                                text = member.title,
                                color = if (isSelect) MingTheme.colors.textPrimary else MingTheme.colors.textTertiary,
                                fontSize = 16.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )

                            Spacer(modifier = Modifier.weight(1f))
                            
                            // Tags the member whose id equals the current lord's id.
                            if (member.id == model.selectedChildMember?.lord?.id) {
                                TabViewSmall(
                                    color = MingTheme.colors.lightButton,
                                    contentColor = MingTheme.colors.onLightButton,
                                    content = "管理员",
                                    fontSize = 10.sp
                                )
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.height(24.dp))

                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    MingButton(
                        text = "取消",
                        modifier = Modifier.weight(1f),
                        backgroundColor = MingTheme.colors.dividerDark,
                        textColor = MingTheme.colors.textSecondary
                    ) {
                        hideSheet(scope, state)
                    }
                    
                    Spacer(modifier = Modifier.width(12.dp))
                    MingButton(
                        text = "确定",
                        modifier = Modifier.weight(1f)
                    ) {
                        // If no child is selected, the button only closes the sheet.
                        model.selectedChildMember?.let {
                            // The checks run in this order. First, no selection or a blank userId
                            // is rejected as an unregistered user. Next, picking the current lord
                            // only shows a toast. Only then is changeLord called.
                            if (selectMemberState == null || selectMemberState?.userId.isNullOrBlank()) {
                                showToast("无法将管理员权限转移给未注册用户")
                            } else if (selectMemberState?.id == it.lord?.id) {
                                showToast("您已经是" + model.selectedChildMember?.child?.name + "管理员了")
                            } else {
                                selectMemberState?.let { member ->
                                    model.changeLord(member) {
                                        // On this path the sheet is hidden only from the callback
                                        // passed to changeLord.
                                        hideSheet(scope, state)
                                    }
                                }
                            }
                        } ?: hideSheet(scope, state)
                    }
                }
            }
        }
        // Both buttons answer the request through agreeAskLord with true or false. Nothing here
        // hides the sheet.
        6 -> {
            AskTwoButtonSheet(
                title = "提示",
                content = model.askLordContent,
                button1Title = "不同意",
                button2Title = "同意",
                onCancelClick = {
                    model.agreeAskLord(false)
                }
            ) {
                model.agreeAskLord(true)
            }
        }
        else -> {
            NothingBar()
        }
    }
}
