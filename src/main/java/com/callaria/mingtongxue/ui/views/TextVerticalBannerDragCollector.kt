/*
 * Maps the interaction stream of the vertical text banner onto the underDragging flag, which the
 * effect class passes on to startAutoScroll.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class TextVerticalBannerDragCollector(
    private val underDragging: MutableState<Boolean>, // 是否处于拖动状态的状态变量
) : FlowCollector<Interaction> {
    /**
     * Every emission overwrites the flag, so a release, cancel or drag stop sets it back to false.
     */
    override suspend fun emit(interaction: Interaction) {
        // 当用户按压或拖动时，标记为拖动状态为true
        underDragging.value = interaction is PressInteraction.Press || interaction is DragInteraction.Start
    }
}
