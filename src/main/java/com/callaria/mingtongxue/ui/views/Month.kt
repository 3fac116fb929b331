package com.callaria.mingtongxue.ui.views

/**
 * Month information.
 */
internal data class Month(
    val text: String,
    val value: Int,
    val index: Int
)
