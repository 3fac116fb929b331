/*
 * Renders one pager page of notice switches for a single child, taken from the view model's
 * children list by the page index. Each entry in that child's notice settings becomes a row
 * showing the entry's title and a switch. The switch shows the entry's checked value, and its
 * change handler comes from VisionNoticeToggle, built from the entry, the child's setting, the row
 * index and the caller's callback.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.model.data.StudentNoticeSetting
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.viewmodel.ChildNoticeSetting
import com.callaria.mingtongxue.viewmodel.StudentNoticeSettingViewModel

/**
 * Declared on PagerScope, so it is meant to be called from a pager's page content, once per page.
 */
@Composable
fun PagerScope.ChildNoticePagerPage(
    page: Int,
    viewModel: StudentNoticeSettingViewModel,
    onVisionNoticeChanged: () -> Unit
) {
    // The page index is used directly as an index into children, so the pager's page count has to
    // match the size of that list.
    val setting = viewModel.children[page]
    // The padding before background leaves a 12dp margin outside the light panel, and the padding
    // after it insets the content 12dp inside the panel; animateContentSize animates height
    // changes when the number of rows changes.
    Column(
        modifier = Modifier
            .animateContentSize()
            .padding(horizontal = 12.dp)
            .padding(
                top = 12.dp
            )
            .fillMaxWidth()
            .background(MingTheme.colors.backgroundLight)
            .padding(horizontal = 12.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The "到校通知" heading is shown only for children in a standard class; other children get
        // just the switch rows.
        if (setting.child.belongStandardClass) {
            MingText(text = "到校通知", color = MingTheme.colors.textPrimary, fontSize = 16.sp)
            Spacer(modifier = Modifier.height(4.dp))
        }
        setting.noticeSettings.forEachIndexed { index, studentNoticeSetting ->
            Column(
                // Settings with flag 2, 16 or 32 are shown indented
                modifier = Modifier.padding(
                    start = if (studentNoticeSetting.flag == 2 ||
                        studentNoticeSetting.flag == 16 ||
                        studentNoticeSetting.flag == 32
                    ) 24.dp else 0.dp
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    MingText(
                        text = studentNoticeSetting.title,
                        color = MingTheme.colors.textPrimary,
                        fontSize = 16.sp
                    )
                    // The weighted spacer takes the free width of the row, which pushes the switch
                    // to the right edge.
                    Spacer(modifier = Modifier.weight(1f))
                    Switch(
                        checked = studentNoticeSetting.checked,
                        onCheckedChange = VisionNoticeToggle(
                            studentNoticeSetting,
                            setting,
                            index,
                            onVisionNoticeChanged
                        ),
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = MingTheme.colors.primary,
                            uncheckedThumbColor = MingTheme.colors.dividerDark
                        )
                    )
                }
                // Dividers go only between rows, so a list with one setting shows none and the
                // last row never has one.
                if (index < setting.noticeSettings.lastIndex) {
                    Divider(
                        color = MingTheme.colors.divider,
                        thickness = 1.dp
                    )
                }
            }

        }
    }

}
