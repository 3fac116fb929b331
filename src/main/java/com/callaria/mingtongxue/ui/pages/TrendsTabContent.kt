package com.callaria.mingtongxue.ui.pages

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.childTrends.TrendsPage
import p2.d_2

class TrendsTabContent( private val onAddStudentClicked: () -> Unit){

    /**
     * Same parameter shape as the other tab contents. Only the add-student callback reaches the
     * page.
     */
    @Composable
    operator fun invoke( topScope: AnimatedContentScope, it: d_2) {
        TrendsPage(onAddStudentClicked = onAddStudentClicked)
    }

}
