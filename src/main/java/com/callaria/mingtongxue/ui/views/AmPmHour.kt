/*
 * Data holder for one hour entry: its display text, numeric value and index.
 */
package com.callaria.mingtongxue.ui.views

internal data class AmPmHour(
    val text: String,
    val value: Int,
    val index: Int
)
