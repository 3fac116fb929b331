package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.ChildMember
import com.callaria.mingtongxue.model.data.Member
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.ChildAvatarView
import com.callaria.mingtongxue.utils.dashBorder
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.viewmodel.ChildBindingState

/**
 * Draws one child card: a header with avatar, name and level, then the lord and member rows, then
 * an optional add-member entry.
 */
@Composable
fun ChildBindingItem(
    childMember: ChildMember,
    state: ChildBindingState,
    modifier: Modifier = Modifier,
    onChildMoreClicked: () -> Unit,
    onMemberAddClicked: () -> Unit,
    onMemberDeleteClicked: (Member) -> Unit,
) {
    Column(
        modifier = modifier
            .background(MingTheme.colors.backgroundLight)
            .padding(horizontal = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            ChildAvatarView(
                avatarPath = childMember.child.avatar,
                size = 32.dp,
                grade = childMember.child.pointLevel,
                isStar = childMember.child.isStar,
            )

            MingText(
                text = childMember.child.name,
                modifier = Modifier.padding(start = 8.dp, end = 4.dp),
                color = MingTheme.colors.primary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )

            // The level icon is left out when the level has no drawable resource.
            childMember.child.level.resId?.let {
                Icon(
                    painter = painterResource(id = it),
                    contentDescription = "等级",
                    modifier = Modifier.clickNoRipple {
                    }
                )
            }

            // This weighted spacer takes the leftover width, pushing the more icon to the row's
            // end no matter how long the name is.
            Spacer(modifier = Modifier.weight(1f))

            Icon(
                painter = painterResource(id = R.drawable.ic_more),
                contentDescription = "删除",
                modifier = Modifier
                    .size(24.dp)
                    .clickNoRipple { onChildMoreClicked.invoke() },
                tint = MingTheme.colors.textTertiary,
            )

        }

        Divider(
            modifier = Modifier.padding(bottom = 12.dp),
            color = MingTheme.colors.divider,
            thickness = 1.dp,
            startIndent = 0.dp,
        )

        // The lord is always drawn first, apart from the members list. Every row gets the same
        // childMember.isMeLord() flag, so each row knows whether the viewer is the lord.
        MemberItem(childMember.lord, childMember.isLoad(childMember.lord), childMember.lord.isMe(), childMember.isMeLord(), onMemberDeleteClicked)

        childMember.members.forEach {
            MemberItem(it, childMember.isLoad(it), it.isMe(), childMember.isMeLord(), onMemberDeleteClicked)
        }

        // The add-member entry appears only in the Green state. In any other state, no way to add
        // a member is shown.
        if (state == ChildBindingState.Green) {

            // Modifier order matters here. The bottom padding comes before dashBorder, so the 12dp
            // gap sits outside the border. The click is applied before the inner vertical padding,
            // so the whole bordered area is tappable, including its inner 12dp.
            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp)
                .dashBorder(1.dp, MingTheme.colors.primary, 8.dp)
                .clickNoRipple { onMemberAddClicked() }
                .padding(vertical = 12.dp),
                contentAlignment = Alignment.Center,
            ) {
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_add_member),
                        contentDescription = "",
                        tint = MingTheme.colors.primary
                    )

                    Spacer(modifier = Modifier.width(8.dp))

                    MingText(
                        text = "添加共享成员",
                        color = MingTheme.colors.primary,
                        fontSize = 14.sp
                    )
                }
            }
        }
    }
}
