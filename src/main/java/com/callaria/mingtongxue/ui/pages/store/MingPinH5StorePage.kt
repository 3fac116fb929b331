/*
 * Shows a full-screen placeholder image centred on the theme background, and sets dark status-bar
 * content once when the page enters composition.
 */
package com.callaria.mingtongxue.ui.pages.store

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.utils.UmengPage

@Composable
fun MingPinH5StorePage(
    onBackClick: () -> Unit,
    onGoKefuClicked: (Context) -> Unit
) {
    // Runs on every composition with a fixed page name, so the same name goes to UmengPage each
    // time.
    UmengPage(pageName = "明品商城页")

    // Adjust the system bars once when the page is shown
    LaunchedEffect(Unit) {
        // The Unit key makes this run only on first composition, not on recomposition; if the
        // activity or its controller is null, the safe calls skip the assignment.
        App.activity?.systemUiController?.statusBarDarkContentEnabled = true
    }

    // The background comes before the status-bar padding, so the colour also fills the area under
    // the status bar while the content is inset below it.
    Box(
        Modifier
            .fillMaxSize()
            .background(color = MingTheme.colors.background)
            .statusBarsPadding(),
        contentAlignment = Alignment.Center
    ) {
        // Color.Unspecified draws the drawable in its own colours instead of tinting it with the
        // current content colour.
        Icon(
            painter = painterResource(id = R.drawable.pic_empty_wait),
            contentDescription = "",
            tint = Color.Unspecified
        )
    }
}
