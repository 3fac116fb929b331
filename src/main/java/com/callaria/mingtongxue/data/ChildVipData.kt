/*
 * Holds a child and a link string as Compose state, so replacing either recomposes readers.
 */
package com.callaria.mingtongxue.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ChildVipData(child: Child, link: String) {
  var child: Child by mutableStateOf(child)
  var link: String by mutableStateOf(link)
}
