/*
 * Draws the list's header item: a column inset 12 dp on each side, holding the user's profile view
 * and then a bold 16 sp heading for their posts. Fixed spacers separate the parts: 12 dp above the
 * profile, 24 dp between the profile and the heading, and 2 dp below the heading. The caller
 * invokes it with the lazy item scope for that row.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.data.BaseUser
import com.callaria.mingtongxue.ui.theme.MingTheme

// Header item of the list: the user's profile followed by the title of their posts.
internal class MyListItemContent(
    private val userInfo : BaseUser,
    private val dirty : Int,
) {
    @androidx.compose.runtime.Composable
    operator fun invoke(
        itemScope: androidx.compose.foundation.lazy.LazyItemScope,
    ) {
        // The heading adds its own 12 dp horizontal padding on top of the column's 12 dp. It
        // therefore sits 24 dp in from the list edges, while the profile view sits 12 dp in.
        androidx.compose.foundation.layout.Column(
            modifier = Modifier.padding(horizontal = 12.dp),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            content = {
                Spacer(
                    modifier = Modifier.height(12.dp),
                )
                MyView(userInfo = userInfo)
                Spacer(
                    modifier = Modifier.height(24.dp),
                )
                androidx.compose.material.Text(
                    text = "TA的发布", modifier = Modifier.padding(horizontal = 12.dp),
                    color = MingTheme.colors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(
                    modifier = Modifier.height(2.dp),
                )
            },
        )
    }

}
