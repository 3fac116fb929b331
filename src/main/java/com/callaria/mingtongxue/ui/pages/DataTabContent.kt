/*
 * Wraps the data tab's page as a composable function object that takes an AnimatedContentScope and
 * a NavBackStackEntry. The coroutine scope, WebView and click callbacks are fixed at construction
 * and handed to DataPage each time it composes.
 */
package com.callaria.mingtongxue.ui.pages

import android.webkit.WebView
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.callaria.mingtongxue.model.data.JsData
import com.callaria.mingtongxue.ui.pages.childData.DataPage
import kotlinx.coroutines.CoroutineScope

class DataTabContent(
    private val pageScope: CoroutineScope,
    private val web_view: WebView,
    private val onAddStudentClicked: () -> Unit,
    private val onGoDetailClicked: (JsData) -> Unit,
    private val onGoWatchManagerClicked: () -> Unit
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override operator fun invoke( topScope: AnimatedContentScope, it: NavBackStackEntry) {
        DataPage(
            pageScope,
            web_view,
            onAddStudentClicked = onAddStudentClicked,
            onGoDetailClicked = onGoDetailClicked,
            onGoDeviceSettingClicked = onGoWatchManagerClicked
        )
    }
}
