package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.Member
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingTextField
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.phoneFilter

// One member's editor: a count header with a delete control,
// a title chooser and a phone input field.
@Composable
fun MemberEditView(
    existsMembers: List<Member>,
    member: Member,
    focusManager: FocusManager,
    requester: FocusRequester,
    onChooseClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
) {
    val keyboard = LocalSoftwareKeyboardController.current
    Column(
        modifier = Modifier
            .padding(vertical = 6.dp)
            .background(color = MingTheme.colors.background)
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.padding(vertical =12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            MingText(
                text = "成员${existsMembers.size}",
                modifier = Modifier.weight(1F),
                color = MingTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // The delete icon is tinted primary once the member's editing is finished and uses the
            // error colour otherwise.
            Icon(
                painter = painterResource(R.drawable.ic_delete),
                contentDescription = "删除",
                modifier = Modifier
                    .padding(start = 12.dp)
                    .clickNoRipple(time = 500L) { onDeleteClicked() },
                tint = if (member.editFinished) MingTheme.colors.primary else MingTheme.colors.error,
            )
        }
        Divider(
            color = MingTheme.colors.divider,
            thickness = 1.dp,
            startIndent = 0.dp,
        )
        // The row stays clickable, but the chooser opens only for editable members, so a readOnly
        // member's title cannot be changed here.
        Row(
            modifier = Modifier
                .clickNoRipple(time = 500L) { if (!member.readOnly) onChooseClicked() }
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A blank title shows the prompt instead. The same blank check sets the arrow tint
            // below, so the text and the arrow always share a colour.
            MingText(
                text = if (member.title.isBlank()) "请选择孩子对该成员的称呼" else member.title,
                modifier = Modifier.weight(1F),
                color = if (member.title.isBlank()) MingTheme.colors.primaryLightest else MingTheme.colors.primary,
                fontSize = 16.sp,
            )
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = "选择",
                modifier = Modifier.padding(start = 12.dp),
                tint = if (member.title.isBlank()) MingTheme.colors.primaryLightest else MingTheme.colors.primary,
            )
        }
        Divider(
            color = MingTheme.colors.divider,
            thickness = 1.dp,
            startIndent = 0.dp,
        )
        // Focus is driven by the caller through requester. When readOnly is set, both readOnly and
        // editable are passed so the phone cannot be changed.
        MingTextField(
            modifier = Modifier.focusRequester(requester),
            text = member.phone,
            readOnly = member.readOnly,
            editable = !member.readOnly,
            textStyle = TextStyle(
                fontSize = 16.sp,
                color = MingTheme.colors.textPrimary,
            ),
            maxLines = 1,
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(
                onDone = remember<KeyboardActionScope.() -> Unit>(keyboard) {
                    { keyboard?.hide() }
                }
            ),
            onTextChange = remember(member) {
                { value: String ->
                    member.phone = value.phoneFilter()
                }
            },
        ) {
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Box(modifier = Modifier.padding(vertical = 12.dp), contentAlignment = Alignment.TopStart) {
                    // The hint is shown only while the phone is blank. It sits in the same Box as
                    // the field, so both occupy the same spot.
                    if (member.phone.isBlank()) {
                        Text(
                            text = "请输入成员手机号",
                            color = MingTheme.colors.textTertiary,
                            fontSize = 16.sp,
                        )
                    }
                    // The inner field from MingTextField comes after the hint, so it is drawn on
                    // top of it.
                    it()
                }
            }
        }
    }
}
