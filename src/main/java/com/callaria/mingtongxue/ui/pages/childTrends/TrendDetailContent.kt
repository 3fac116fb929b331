/*
 * Draws one student's trend page: a header row with previous and next arrows around a date title,
 * then a full-size lazy list below it. The arrows call prevDay and nextDay on the passed
 * ChildTrend. The title reads its dateTitle and the next arrow's tint reads its isToday, so the
 * header shows whatever that object exposes at recomposition. The list items come from
 * TrendsLazyColumnContent, which is given the same ChildTrend.
 */
package com.callaria.mingtongxue.ui.pages.childTrends

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.ChildTrend
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.utils.clickNoRipple

/**
 * Declared on BoxScope, so it can only be called inside a Box.
 */
@Composable
fun BoxScope.TrendDetailContent(
    currentStudent: ChildTrend
) {
    Column(
        Modifier,
        Arrangement.Top,
        Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_prev),
                contentDescription = "",
                modifier = Modifier.clickNoRipple {
                    currentStudent.prevDay()
                },
                tint = MingTheme.colors.textTertiary
            )
            // The two weight(1f) spacers split the free width equally, keeping the title centred
            // between the arrows whatever its length.
            Spacer(modifier = Modifier.weight(1f))
            MingText(
                text = currentStudent.dateTitle,
                color = MingTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(
                modifier = Modifier.weight(1f)
            )
            // Only the tint depends on isToday; the click handler is attached in both cases.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_next),
                contentDescription = "",
                modifier = Modifier.clickNoRipple {
                    currentStudent.nextDay()
                },
                // Dimmed arrow when already showing today
                tint = if (currentStudent.isToday) {
                    MingTheme.colors.dividerDark
                } else {
                    MingTheme.colors.textTertiary
                }
            )
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize()
        ) {
            // TrendsLazyColumnContent returns a function, which is applied to this LazyListScope
            // to add the rows.
            TrendsLazyColumnContent(currentStudent)(this)
        }
    }
}
