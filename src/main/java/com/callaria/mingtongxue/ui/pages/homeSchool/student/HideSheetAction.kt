package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.material.ModalBottomSheetState

import com.callaria.mingtongxue.ui.pages.child.hideSheet

import kotlinx.coroutines.CoroutineScope

/** “关闭底部弹层”的回调。 */
public fun makeHideSheetAction(scope: CoroutineScope, modalBottomSheetState: ModalBottomSheetState): () -> Unit = { hideSheet(scope, modalBottomSheetState) }
