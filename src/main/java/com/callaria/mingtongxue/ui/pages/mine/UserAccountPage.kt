/*
 * Builds the account-and-security screen: three tappable rows (phone number, change password,
 * deregister account) inside a modal bottom sheet layout. The phone and password rows hand
 * straight to the caller's callbacks. The deregister row first checks AppUser.user.isTeacher:
 * teachers get a bottom sheet notice and everyone else goes to onGoLogoffClicked. The sheet's
 * title is held in sheetTitle, which is set just before showSheet is called. Because sheet
 * gestures are disabled, the sheet's own button is the only way to close it.
 */
package com.callaria.mingtongxue.ui.pages.mine

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.ui.views.MingButton
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.ui.pages.child.showSheet
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.SimpleBackTopBar
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple


@Composable
fun UserAccountPage(onBackClicked: () -> Unit,
                    onGoChangePhoneClicked: () -> Unit,
                    onGoChangePasswordClicked: () -> Unit,
                    onGoLogoffClicked: () -> Unit,
                    onLogout: () -> Unit) {
    // Keyed on Unit, so it runs once when the page enters composition, not on each recomposition.
    // The safe call means nothing happens when App.activity is null.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.statusBarDarkContentEnabled = true
    }
    UmengPage("账号与安全页")
    // Remembered state, so assigning it on the teacher path recomposes the sheet with the new
    // title. It starts empty, so the sheet has no title until it is first set.
    var sheetTitle by remember { mutableStateOf("") }
    // Starts Hidden. With sheetGesturesEnabled = false, the sheet cannot be swiped open or closed,
    // so only showSheet and hideSheet change it.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )
    // The scope is tied to this composition and is passed with sheetState to showSheet and
    // hideSheet.
    val coroutineScope = rememberCoroutineScope()
    ModalBottomSheetLayout(sheetContent = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 12.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            MingText(text = sheetTitle,
                color = MingTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold)
            Spacer(modifier = Modifier.height(8.dp))
            // The message is fixed; only the title above it varies between uses of the sheet.
            MingText(text = "您是老师账号，需学校管理员进行操作。",
                color = MingTheme.colors.textPrimary,
                fontSize = 16.sp)
            Spacer(modifier = Modifier.height(24.dp))
            // This button is the sole way to dismiss the sheet, because gestures are turned off.
            MingButton(text = "我知道了",
                modifier = Modifier.fillMaxWidth(),
                backgroundColor = MingTheme.colors.dividerDark,
                textColor = MingTheme.colors.textSecondary,
                onClick = {
                    hideSheet(coroutineScope, sheetState)
                })
        }
    }, sheetState = sheetState, sheetGesturesEnabled = false, content = {
        ContentPage(
            onBackClicked = onBackClicked,
            onGoChangePhoneClicked = { onGoChangePhoneClicked() },
            onGoChangePasswordClicked = onGoChangePasswordClicked,
            onLogoff = {
                // 老师账号不能自行注销，弹窗提示
                if (AppUser.user.isTeacher) {
                    // The title is set before showSheet, so the sheet opens showing the deregister
                    // title rather than an empty one.
                    sheetTitle = "注销账号"
                    showSheet(coroutineScope, sheetState)
                } else {
                    onGoLogoffClicked()
                }
            })
    })
}

/**
 * Stateless list of rows that only forwards clicks. It reads AppUser.user.mosaicPhone on each
 * composition to fill the phone row.
 */
@Composable
private fun ContentPage(onBackClicked: () -> Unit,
                        onGoChangePhoneClicked: () -> Unit,
                        onGoChangePasswordClicked: () -> Unit,
                        onLogoff: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MingTheme.colors.backgroundLight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        SimpleBackTopBar(title = "账号与安全", onBackClicked = {
            onBackClicked()
        })
        Spacer(modifier = Modifier.height(12.dp))
        // This is the only row that passes phone. The other rows fall back to the default empty
        // string, so their middle text shows nothing.
        SimpleItem(
            title = "手机号",
            phone = AppUser.user.mosaicPhone,
            onClick = { onGoChangePhoneClicked() },
            content = { Icon(imageVector = Icons.Default.KeyboardArrowRight, contentDescription = null) }
        )
        SimpleItem(
            title = "修改密码",
            onClick = { onGoChangePasswordClicked() },
            content = { Icon(imageVector = Icons.Default.KeyboardArrowRight, contentDescription = null) }
        )
        SimpleItem(
            title = "注销账号",
            onClick = { onLogoff() },
            content = { Icon(imageVector = Icons.Default.KeyboardArrowRight, contentDescription = null) }
        )
    }
}

/**
 * Modifier order matters here. The first two paddings form the outer margin of 12dp below and 12dp
 * on each side. Background and click handling cover what lies inside that margin. The last padding
 * sits inside the clickable area, so the 16dp vertical padding is tappable too.
 */
@Composable
private fun SimpleItem(
    title: String,
    phone: String = "",
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = Modifier
            .padding(bottom = 12.dp)
            .padding(horizontal = 12.dp)
            .fillMaxWidth()
            .background(MingTheme.colors.backgroundLight)
            .clickNoRipple(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        MingText(title, color = MingTheme.colors.textPrimary, fontSize = 16.sp)
        // The weighted spacer takes all leftover width, pushing the phone text and the trailing
        // content to the right edge.
        Spacer(modifier = Modifier.weight(1f))
        MingText(phone, color = MingTheme.colors.textPrimary, fontSize = 16.sp)
        // The trailing slot; every caller here passes a right-arrow icon.
        content()
    }
}
