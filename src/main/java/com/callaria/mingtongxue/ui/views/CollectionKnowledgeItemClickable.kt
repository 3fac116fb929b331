/*
 * Wraps a modifier in a ripple-free click handler that runs onClick only when time ms have passed
 * since the last accepted click.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Click modifier without ripple that ignores clicks arriving within [time] ms of the last accepted one.
 */
class CollectionKnowledgeItemClickable(
	private val enabled: Boolean,
	private val onClickLabel: String?,
	private val role: androidx.compose.ui.semantics.Role?,
	private val time: Long,
	private val onClick: () -> Unit,
) {
	@Composable
	operator fun invoke(modifier: Modifier): Modifier {
		// A zero start lets the first click through, and the value is kept across recompositions.
		val lastClickTime = remember { androidx.compose.runtime.mutableLongStateOf(0L) }
		val interactionSource = remember { androidx.compose.foundation.interaction.MutableInteractionSource() }
		return modifier.clickable(
			interactionSource = interactionSource,
			indication = null,
			enabled = enabled,
			onClickLabel = onClickLabel,
			role = role,
			onClick = {
				val now = System.currentTimeMillis()
				if (now - time >= lastClickTime.longValue) {
					// E.g. time 500, last 1000: a click at 1300 is dropped, one at 1500 passes;
					// dropped clicks leave the stamp unchanged.
					lastClickTime.longValue = now
					onClick()
				}
			},
		)
	}
}
