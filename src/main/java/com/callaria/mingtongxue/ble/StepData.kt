/*
 * Records one date's distance, calories and step count together.
 */
package com.callaria.mingtongxue.ble

data class StepData(
    val date: String,
    val distance: Float,
    val calories: Float,
    val step: Int
)
