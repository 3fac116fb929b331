package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.EmptyItem
import com.callaria.mingtongxue.viewmodel.HomeSchoolNoticeDetailViewModel

@Composable
fun ReadView(viewModel: HomeSchoolNoticeDetailViewModel) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Spacer(modifier = Modifier.height(12.dp))

        Row(
            modifier = Modifier.padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // 未读
            MingText(
                text = "未读(${viewModel.detailData.unReadCount})",
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                color = MingTheme.colors.textPrimary
            )

            Spacer(modifier = Modifier.weight(1f))

            // 提醒阅读
            if (!viewModel.detailData.unReadList.isNullOrEmpty()) {
                MingText(
                    text = "提醒阅读",
                    fontSize = 14.sp,
                    color = if (viewModel.canRemindRead) MingTheme.colors.teacherBlue else MingTheme.colors.textSecondary,
                    modifier = Modifier.composed {
                        var lastClickTime by remember { mutableLongStateOf(0L) }
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            enabled = true,
                            onClickLabel = null,
                            role = null
                        ) {
                            // ignore repeated taps within 500 ms
                            val now = System.currentTimeMillis()
                            if (now - lastClickTime >= 500L) {
                                lastClickTime = now
                                // 提醒阅读
                                viewModel.remindReadNotice()
                            }
                        }
                    }
                )
            }
        }

        if (viewModel.detailData.unReadCount == 0) {
            EmptyItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp),
                onRefresh = {
                    viewModel.loadData()
                }
            )
        } else {
            Column(
                modifier = Modifier.padding(vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                viewModel.unreadReceiverNames.forEach {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        it.forEach { name ->
                            Box(
                                modifier = Modifier
                                    .padding(vertical = 4.dp, horizontal = 4.dp)
                                    .background(MingTheme.colors.background, CircleShape)
                                    .padding(horizontal = 12.dp, vertical = 4.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                MingText(
                                    text = name,
                                    fontSize = 14.sp,
                                    color = MingTheme.colors.textSecondary
                                )
                            }
                        }
                    }
                }
            }
        }

        // 已读
        MingText(
            text = "已读(${viewModel.detailData.readCount})",
            fontSize = 18.sp,
            modifier = Modifier
                .padding(horizontal = 12.dp),
            fontWeight = FontWeight.SemiBold,
            color = MingTheme.colors.textPrimary,
        )

        if (!viewModel.detailData.readList.isNullOrEmpty()) {
            Column(
                modifier = Modifier.padding(vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                viewModel.readedReceiverNames.forEach {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        it.forEach {
                            Box(
                                modifier = Modifier
                                    .padding(vertical = 4.dp, horizontal = 4.dp)
                                    .background(MingTheme.colors.background, CircleShape)
                                    .padding(horizontal = 12.dp, vertical = 4.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                MingText(
                                    text = it,
                                    fontSize = 14.sp,
                                    color = MingTheme.colors.textPrimary
                                )
                            }
                        }
                    }
                }
            }
        } else {
            EmptyItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp),
                onRefresh = {
                    viewModel.loadData()
                }
            )
        }

        Divider(
            color = MingTheme.colors.divider,
            thickness = 1.dp
        )
    }
}
