/*
 * Renders the About Us screen: a top bar with a back button, the app icon, and one row that pairs
 * a website label with its address, all on the theme background. The caller handles navigation and
 * only supplies the back callback, which goes straight to the top bar.
 */
package com.callaria.mingtongxue.ui.pages.mine

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.SimpleBackTopBar
import com.callaria.mingtongxue.utils.UmengPage

@Composable
fun AboutUsPage(onBackClicked: () -> Unit) {
    // Keyed on Unit, so it runs once when the page enters composition and not on recompositions.
    // If App has no activity, nothing happens and the status bar stays as it was.
    LaunchedEffect(key1 = Unit) {
        App.activity?.systemUiController?.let {
            it.statusBarDarkContentEnabled = true
        }
    }
    UmengPage("关于我们页")
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MingTheme.colors.uiBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SimpleBackTopBar(
            title = "关于我们",
            onBackClicked = onBackClicked
        )
        //space
        Spacer(modifier = Modifier.height(48.dp))
        Image(
            painter = painterResource(id = R.drawable.ic_app),
            contentDescription = "logo"
        )
        //space
        Spacer(modifier = Modifier.height(48.dp))
        // Padding comes both before and after the background. The outer 12dp stays unpainted as a
        // side margin, while the inner 12dp pads the text inside the light panel.
        Row(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .background(color = MingTheme.colors.backgroundLight)
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            MingText("官方网址", fontSize = 16.sp, color = MingTheme.colors.textPrimary)
            // Takes all the leftover width, which pushes the label to the start and the address to
            // the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            MingText("official-site.example", fontSize = 16.sp, color = MingTheme.colors.textPrimary)
        }
        Spacer(modifier = Modifier.height(12.dp))
    }
}
