/*
 * Holds one calendar day's display text, numeric value and position index.
 */
package com.callaria.mingtongxue.ui.views

data class DayOfMonth(
    val text: String,
    val value: Int,
    val index: Int,
)
