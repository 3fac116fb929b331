/*
 * Screen for turning the feedback floating button on or off. On entry it asks for dark status-bar
 * content and reports the page under its title. It then shows a back-only top bar above one card
 * row holding a label and a switch. The switch reads App.showFeedbackFloatingButton, and each
 * click saves the opposite value through App.saveFeedbackButtonShow.
 */
package com.callaria.mingtongxue.ui.pages.mine

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.PureBackTopBar
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple

/**
 * Description: 设置反馈按钮是否显示
 *
 */
@Composable
fun FeedbackSettingPage(onBackClicked: () -> Unit) {

    // Keyed on Unit, so this runs once when the page enters composition, not on recompositions; if
    // App.activity is null the safe calls skip it.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.statusBarDarkContentEnabled = true
    }

    UmengPage("反馈浮窗设置页")
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MingTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PureBackTopBar(title = "反馈浮窗", onBackClicked = onBackClicked)

        // Padding before the background leaves a 12dp outer margin; padding after it pads the
        // content inside the light card.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
                .background(MingTheme.colors.backgroundLight)
                .padding(horizontal = 12.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            MingText(
                text = "反馈浮窗",
                fontSize = 16.sp,
                color = MingTheme.colors.textPrimary
            )
            // The weighted spacer takes all leftover width, pushing the switch to the row's right
            // edge.
            Spacer(modifier = Modifier.weight(1f))
            val switchColors = SwitchDefaults.colors(
                checkedThumbColor = MingTheme.colors.primary,
                uncheckedThumbColor = MingTheme.colors.dividerDark,
            )
            // Toggling is handled by the debounced click modifier, not by the switch itself
            Switch(
                checked = App.showFeedbackFloatingButton,
                onCheckedChange = null,
                colors = switchColors,
                modifier = Modifier.clickNoRipple {
                    // Saves the negation of the current value, so true is saved as false and false
                    // as true.
                    App.saveFeedbackButtonShow(!App.showFeedbackFloatingButton)
                }
            )
        }
    }


}
