/*
 * Renders the full-screen voice call screen for a class call, driven entirely by a
 * ClassPhoneCallManager. The page reads the manager's class name, status text, cancel label, mute
 * flag and speaker flag, and forwards taps to its mute, hangUp and speaker methods. A
 * DisposableEffect turns off dark system bar content and calls initEngine when the page enters
 * composition, then destroys the engine and turns dark content back on when it leaves. PhoneButton
 * draws the icon-over-label control used for all three actions.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.showMingToast
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.viewmodel.homeSchool.classCall.ClassPhoneCallManager

@Composable
fun ClassPhoneCallPage(classPhoneCallManager: ClassPhoneCallManager, onFinish: () -> Unit) {
    val context = LocalContext.current
    // Keyed on the context, so if a different context instance arrives the effect is disposed,
    // destroying the engine, and then runs again, calling initEngine a second time.
    DisposableEffect(context) {
        // When App.activity is null, the safe calls skip the bar changes, but the engine is still
        // initialized.
        App.activity?.systemUiController?.statusBarDarkContentEnabled = false
        App.activity?.systemUiController?.navigationBarDarkContentEnabled = false
        // The page never calls onFinish itself; it is only handed to the manager, so closing the
        // page depends on the manager.
        classPhoneCallManager.initEngine(context, onFinish)
        onDispose {
            // The engine is destroyed before the system UI flags are set back.
            classPhoneCallManager.destroyEngine()
            App.activity?.systemUiController?.statusBarDarkContentEnabled = true
            App.activity?.systemUiController?.navigationBarDarkContentEnabled = true
        }
    }
    UmengPage("班级呼叫语音通话页")
    Column(
        modifier = Modifier
            .fillMaxSize()
            // Consumes clicks so they don't reach the content underneath
            .clickNoRipple {}
            .background(MingTheme.colors.backgroundVipDark)
            .navigationBarsPadding()
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        MingText(
            text = classPhoneCallManager.classInfo.name,
            modifier = Modifier.padding(top = 74.dp),
            color = MingTheme.colors.onButton,
            fontSize = 24.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // This spacer and the one below have equal weight, so the status text sits halfway between
        // the title and the button row.
        Spacer(modifier = Modifier.weight(1f))
        MingText(
            text = classPhoneCallManager.infoText,
            color = MingTheme.colors.onButton,
            fontSize = 18.sp,
        )
        Spacer(modifier = Modifier.weight(1f))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 74.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Four equal-weight spacers around three buttons give equal gaps. The buttons are
            // spread evenly whatever the widths of their labels.
            Spacer(modifier = Modifier.weight(1f))
            // The icon and the label are both chosen from isMute, so they always switch together.
            PhoneButton(
                id = if (classPhoneCallManager.isMute) R.drawable.ic_phone_mute
                else R.drawable.ic_phone_not_mute,
                text = if (classPhoneCallManager.isMute) "麦克风已关" else "麦克风已开"
            ) {
                classPhoneCallManager.mute()
            }
            Spacer(modifier = Modifier.weight(1f))
            PhoneButton(
                id = R.drawable.ic_phone_cancel,
                text = classPhoneCallManager.cancelText
            ) {
                // The toast is shown as soon as hangUp returns; nothing here checks the result of
                // the hang-up.
                classPhoneCallManager.hangUp()
                showMingToast("已挂断")
            }
            Spacer(modifier = Modifier.weight(1f))
            PhoneButton(
                id = if (classPhoneCallManager.isSpeakerPhone) R.drawable.ic_phone_speaker else R.drawable.ic_phone_not_speaker,
                text = if (classPhoneCallManager.isSpeakerPhone) "扬声器已开" else "扬声器已关"
            ) {
                classPhoneCallManager.speaker()
            }
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

@Composable
fun PhoneButton(@DrawableRes id: Int, text: String, modifier: Modifier = Modifier, onClicked: () -> Unit) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the icon takes taps; the label below it is not clickable. A tint of
        // Color.Unspecified keeps the drawable's own colors.
        Icon(
            painter = painterResource(id = id),
            contentDescription = "",
            modifier = Modifier
                .clip(CircleShape)
                .clickNoRipple { onClicked() },
            tint = Color.Unspecified
        )
        MingText(
            text = text,
            color = MingTheme.colors.onButton,
            fontSize = 16.sp,
            modifier = Modifier.padding(top = 8.dp)
        )
    }
}
