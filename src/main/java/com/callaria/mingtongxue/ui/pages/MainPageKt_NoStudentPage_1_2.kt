package com.callaria.mingtongxue.ui.pages

import androidx.compose.material.ModalBottomSheetState

import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.viewmodel.MainViewModel

import uf.x_2

internal class MainPageKt_NoStudentPage_1_2(
	private val coroutineScope: x_2,
	private val modalBottomSheetState: ModalBottomSheetState,
	private val viewModel: MainViewModel,
	private val onNewUserLogout: () -> Unit,
) : () -> Unit {
	/**
	 * The sheet is hidden first. onNewUserLogout is handed to newUserLogout rather than called
	 * here, so the view model decides when it runs.
	 */
	override fun invoke() {
		coroutineScope.hideSheet(modalBottomSheetState)
		viewModel.newUserLogout(onNewUserLogout)
	}
}
