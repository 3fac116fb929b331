/*
 * Closes the modal bottom sheet through the shared hideSheet helper, using the scope and sheet
 * state captured at construction so the callback takes no arguments.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import kotlinx.coroutines.CoroutineScope

/**
 * 用途：收起底部弹窗。
 */
class ClassCallHideSheetAction(private val scope: CoroutineScope, private val modalBottomSheetState: ModalBottomSheetState
) : Function0<Unit> {
    override fun invoke() {
        hideSheet(scope, modalBottomSheetState)
    }
}
