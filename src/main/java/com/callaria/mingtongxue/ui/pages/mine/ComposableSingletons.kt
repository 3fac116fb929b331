/*
 * Holds three RowScope composable lambdas as stored fields of one object. The first draws a
 * primary-colored "change" label, and the other two draw the same untinted right-arrow icon.
 */
package com.callaria.mingtongxue.ui.pages.mine

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText

internal object `ComposableSingletons$UserAccountPageKt` {

    /**
     * The 8dp start padding separates the label from whatever comes before it in the row.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        MingText(text = "更换", modifier = Modifier.padding(start = 8.dp), color = MingTheme.colors.primary, fontSize = 16.sp)
    }

    /**
     * Color.Unspecified turns off tinting, so the drawable keeps its own colors; lambda_3 has
     * identical content.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Icon(painter = painterResource(id = R.drawable.ic_arrow_right), contentDescription = "进入", tint = Color.Unspecified)
    }

    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Icon(painter = painterResource(id = R.drawable.ic_arrow_right), contentDescription = "进入", tint = Color.Unspecified)
    }
}
