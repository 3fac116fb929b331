package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.model.data.ClassLeaveData
import com.callaria.mingtongxue.ui.theme.MingTheme

/**
 * One class tab of the attendance page, drawn on the blue header.
 */
@Composable
fun ClassTab(classLeaveData: ClassLeaveData, selected: Boolean, onClick: () -> Unit) {
    ClassItem(
        name = classLeaveData.teacherClass.className,
        isSelected = selected,
        selectColor = MingTheme.colors.teacherBlue,
        unSelectColor = MingTheme.colors.onButton,
        onClick = onClick
    )
}
