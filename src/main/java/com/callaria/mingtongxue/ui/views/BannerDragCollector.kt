/*
 * Turns Compose press and drag interactions into the single underDragging flag that other banner
 * code reads to tell whether the user is touching the banner.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 拖拽交互收集器
 * 用于监听用户对Banner的交互（按压、拖动），并更新拖拽状态
 */
internal class BannerDragCollector(
    private val underDragging: MutableState<Boolean>, // 是否处于拖动状态的状态变量
) : FlowCollector<Interaction> {
    /**
     * Each emission overwrites the flag, so any other interaction, such as a release, cancel or
     * drag stop, sets it back to false.
     */
    override suspend fun emit(interaction: Interaction) {
        // 当用户按压或拖动时，标记为拖动状态为true
        underDragging.value = interaction is PressInteraction.Press || interaction is DragInteraction.Start
    }
}
