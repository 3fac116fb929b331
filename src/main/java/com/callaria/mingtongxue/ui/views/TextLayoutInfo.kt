/*
 * Pairs a measured text width with the width of its container.
 */
package com.callaria.mingtongxue.ui.views

data class TextLayoutInfo(
	val textWidth: Int,
	val containerWidth: Int,
)
