package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.Member
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.utils.clickNoRipple

/**
 * 成员列表项
 *
 * @param member                    成员
 * @param isLord                    当前项是否是创建者
 * @param isMe                      当前项成员是否是自己
 * @param editable                  是否可以编辑(添加、删除成员)
 * @param onMemberDeleteClicked 删除成员点击事件
 */
@Composable
private fun MemberItem(
    member: Member,
    isLord: Boolean,
    isMe: Boolean,
    editable: Boolean,
    onMemberDeleteClicked: ((Member) -> Unit)?
) {

    Row(
        modifier = Modifier.padding(bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 takes all leftover width, pushing the tags and icon to the right edge.
        MingText(
            member.title + "(" + member.phoneShow + ")",
            Modifier.weight(1f),
            fontSize = 16.sp
        )

        // Exactly one role tag is always shown, so a creator's own entry carries two tags, role
        // plus "自己".
        if (isLord) {
            TabViewSmall(MingTheme.colors.lightButton, MingTheme.colors.onLightButton, "管理员", fontSize = 10.sp)
        } else {
            TabViewSmall(MingTheme.colors.pinkLight, MingTheme.colors.pink, "成员", fontSize = 10.sp)
        }

        if (isMe) {
            TabViewSmall(MingTheme.colors.blueLight, MingTheme.colors.blue, "自己", fontSize = 10.sp)
        }

        // Own entry never gets a delete icon, even when editable, so a member cannot remove
        // themselves from this list.
        if (editable && !isMe) {

            Icon(
                painterResource(R.drawable.ic_delete),
                "删除",
                Modifier
                    .padding(start = 8.dp)
                    .size(24.dp)
                    .clickNoRipple(time = 500L) {
                        // With a null callback the icon still shows and takes taps, but nothing
                        // happens.
                        onMemberDeleteClicked?.invoke(member)
                    },
                tint = MingTheme.colors.textTertiary
            )
        }

    }

}
