package com.callaria.mingtongxue.ui.views

/**
 * Minute information.
 */
internal data class Minute(
    val text: String,
    val value: Int,
    val index: Int
)
