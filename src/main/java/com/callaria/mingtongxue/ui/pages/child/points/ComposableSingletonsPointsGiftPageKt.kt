/*
 * Builds one lazy-list item: a full-width row holding a warning icon, a small gap and a fixed text
 * note, all in theme colors. The row lambda is wrapped once by composableLambdaInstance and kept
 * in lambda_1, so callers reuse that one instance instead of creating a new lambda on every
 * composition.
 */
package com.callaria.mingtongxue.ui.pages.child.points

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText

/**
 * The 12dp bottom padding comes before background, so the gap below the row stays outside the
 * colored area; the second 12dp padding insets the content within that area.
 */
internal object `ComposableSingletons$PointsGiftPageKt` {

    // List item with the warning note about how gifts are redeemed.
    private val warningItem: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp)
                .background(MingTheme.colors.backgroundLight)
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Color.Unspecified skips tinting, so the drawable keeps its own colors.
            Icon(
                painter = painterResource(R.drawable.ic_warning_gray),
                contentDescription = "warning",
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(5.dp))
            MingText(
                "\u9700\u5b66\u751f\u672c\u4eba\u7ebf\u4e0b\u5151\u5956\uff0c\u975e\u4e0a\u8bfe\u65f6\u95f4\u53ef\u5151\uff0c\u6bcf\u5468\u9650\u5151\u4e00\u6b21",
                color = MingTheme.colors.textPrimary,
                fontSize = 16.sp
            )
        }
    }

    /**
     * The Int key identifies this lambda to the Compose runtime, and false marks it as not
     * tracked, since the block captures no state.
     */
    internal var lambda_1: Function3<LazyItemScope, Composer, Int, Any?> =
        composableLambdaInstance(-1811265033, false, warningItem)
}
