package com.callaria.mingtongxue.ui.pages

import androidx.compose.material.ModalBottomSheetState

import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.viewmodel.MainViewModel

import kotlinx.coroutines.CoroutineScope

internal class NoStudentSheetLogout(
	private val coroutineScope: CoroutineScope,
	private val modalBottomSheetState: ModalBottomSheetState,
	private val viewModel: MainViewModel,
	private val onNewUserLogout: () -> Unit,
) : () -> Unit {
	/**
	 * The sheet is hidden first. onNewUserLogout is handed to newUserLogout rather than called
	 * here, so the view model decides when it runs.
	 */
	override fun invoke() {
		hideSheet(coroutineScope, modalBottomSheetState)
		viewModel.newUserLogout(onNewUserLogout)
	}
}
