package com.callaria.mingtongxue.ui.pages

import androidx.compose.material.ModalBottomSheetState

import com.callaria.mingtongxue.ui.pages.child.hideSheet

import uf.x_2

internal class MainPageKt_NoStudentPage_1_1(
	private val coroutineScope: x_2,
	private val modalBottomSheetState: ModalBottomSheetState,
) : () -> Unit {
	/**
	 * Only closes the sheet; no other state is touched.
	 */
	override fun invoke() {
		coroutineScope.hideSheet(modalBottomSheetState)
	}
}
