package com.callaria.mingtongxue.ui.pages

import androidx.compose.material.ModalBottomSheetState

import com.callaria.mingtongxue.ui.pages.child.hideSheet

import kotlinx.coroutines.CoroutineScope

internal class NoStudentSheetDismiss(
	private val coroutineScope: CoroutineScope,
	private val modalBottomSheetState: ModalBottomSheetState,
) : () -> Unit {
	/**
	 * Only closes the sheet; no other state is touched.
	 */
	override fun invoke() {
		hideSheet(coroutineScope, modalBottomSheetState)
	}
}
