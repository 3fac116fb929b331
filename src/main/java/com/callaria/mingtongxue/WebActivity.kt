/*
 * Shows a web page under a title bar in its own screen. Callers launch it through start, which
 * packs a title and URL pair into intent extras that onCreate reads back. attachBaseContext swaps
 * in a context with a fixed font scale before onCreate runs. The content draws edge to edge behind
 * transparent system bars, and the back action from WebViewPage finishes the activity.
 */
package com.callaria.mingtongxue

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.google.accompanist.systemuicontroller.rememberSystemUiController

class WebActivity : ComponentActivity() {

    // Pins the font scale so the page layout ignores the system font size setting
    private fun Context.getConfigurationContext(): Context {
        val configuration = resources.configuration
        // With fontScale at 1, sp sizes render at their nominal size, so 16sp text stays 16sp even
        // when the user has picked a larger system font.
        configuration.fontScale = 1f
        return createConfigurationContext(configuration)
    }

    override fun attachBaseContext(newBase: Context) {
        // This has to happen here, before onCreate, so that every resource the activity resolves
        // already uses the pinned scale.
        super.attachBaseContext(newBase.getConfigurationContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the status and navigation bars, which is what the transparent
        // bar colours below rely on.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Missing extras become empty strings, so WebViewPage always gets non-null values.
        val url = intent.getStringExtra("url") ?: ""
        val title = intent.getStringExtra("title") ?: ""

        setContent {
            MingTheme {
                val systemUiController = rememberSystemUiController()
                systemUiController.statusBarDarkContentEnabled = true
                systemUiController.navigationBarDarkContentEnabled = true
                // The second argument picks dark icons only when the theme is light.
                systemUiController.setStatusBarColor(Color.Transparent, MingTheme.colors.isLight)
                systemUiController.setNavigationBarColor(Color.Transparent, MingTheme.colors.isLight)
                systemUiController.setSystemBarsColor(Color.Transparent, MingTheme.colors.isLight)
                Surface(modifier = Modifier.fillMaxWidth(), color = MingTheme.colors.background) {
                    WebViewPage(title, url) {
                        finish()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * data.first becomes the title extra and data.second the url extra, matching the keys read
         * in onCreate.
         */
        fun start(context: Context, data: Pair<String, String>) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("title", data.first)
            intent.putExtra("url", data.second)
            context.startActivity(intent)
        }
    }
}
