package com.callaria.mingtongxue.ui.pages

import android.webkit.WebView
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.childData.DataPage
import of.z_2
import p2.d_2

/**
 * Holds one WebView and gives that same object to DataPage on every recomposition. The view is
 * never created here.
 */
class DataTabContent(
    private val pageScope: z_2,
    private val web_view: WebView,
    private val onAddStudentClicked: () -> Unit,
    private val onGoDetailClicked: (String?) -> Unit,
    private val onGoWatchManagerClicked: () -> Unit
){
    @Composable
    operator fun invoke( topScope: AnimatedContentScope, it: d_2) {
        // pageScope and web_view are positional, so their order must match DataPage's parameters.
        DataPage(
            pageScope,
            web_view,
            onAddStudentClicked = onAddStudentClicked,
            onGoDetailClicked = onGoDetailClicked,
            onGoWatchManagerClicked = onGoWatchManagerClicked
        )
    }
}
