/*
 * Rank tier with image, level and start/end bounds, all defaulted for no-arg construction.
 */
package com.callaria.mingtongxue.model.data.growthCenter

data class Rank(
    val title: String = "",
    val imgUrl: String = "",
    val level: Int = 0,
    val start: Int = 0,
    val end: Int = 0,
)
