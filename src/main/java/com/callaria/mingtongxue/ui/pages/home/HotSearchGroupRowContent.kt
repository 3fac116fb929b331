/*
 * Draws the hot-search group at the given index as a horizontal lazy row of pill-shaped text
 * chips, handing each chip's string as hot, along with onClicked and a 500 time, to clickNoRipple.
 * The scope parameter is unused, so only the index selects the group.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText

private class HotSearchGroupRowContent(
   private val items: List<List<String>>,
   private val onClicked: (String) -> Unit
) {
   @Composable
   operator fun invoke(
      @Suppress("UNUSED_PARAMETER") scope: LazyItemScope,
      index: Int
   ) {
      // An index outside items throws.
      val groupItems = items[index]
      // Lays out one chip per string, in list order. Modifier order matters: the outer 4 dp
      // padding is a gap outside the clickable pill, and the 14 by 5 dp padding sits inside the
      // pill's background around the text.
      LazyRow(content = {
         items(groupItems) { content ->
            Box(
               modifier = Modifier
                  .padding(horizontal = 4.dp, vertical = 4.dp)
                  .clickNoRipple(
                     time = 500L, onClicked = onClicked, hot = content
                  )
                  .background(color = MingTheme.colors.dividerDark, shape = CircleShape)
                  .padding(horizontal = 14.dp, vertical = 5.dp),
               contentAlignment = Alignment.Center,
            ) {
               MingText(
                  text = content,
                  color = MingTheme.colors.textPrimary,
                  fontSize = 14.sp,
               )
            }
         }
      })
   }
}
