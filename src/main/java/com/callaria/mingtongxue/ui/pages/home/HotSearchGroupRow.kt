/*
 * Picks the hot-search group at the given index and lays it out as a horizontal lazy row whose
 * content comes from HotSearchRowContent.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable

private class HotSearchGroupRow(
   private val items: List<List<String>>,
   private val onClicked: (String) -> Unit,
) {
   @Composable
   operator fun invoke(
      @Suppress("UNUSED_PARAMETER") scope: LazyItemScope,
      index: Int,
   ) {
      // An index outside items throws.
      val groupItems = items[index]

      LazyRow(
         content = HotSearchRowContent(groupItems, onClicked)
      )
   }
}
