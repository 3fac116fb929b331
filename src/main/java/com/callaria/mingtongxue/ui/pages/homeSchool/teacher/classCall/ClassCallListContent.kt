/*
 * Fills a lazy list with one card per class and routes each card's send callback through checks. A
 * class that cannot send shows a toast, a send without permissions waits on a dialog, a warned
 * send opens the bottom sheet, and the rest go to the view model.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.Modifier
import com.hjq.permissions.XXPermissions
import com.callaria.mingtongxue.ui.views.HSpacer
import com.callaria.mingtongxue.ui.pages.child.showSheet
import com.callaria.mingtongxue.ui.views.showMingToast
import com.callaria.mingtongxue.viewmodel.homeSchool.classCall.ClassCallViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * 用途：班级列表内容；点击发送时依次检查可发送状态、录音等权限和警告提示。
 */
class ClassCallListContent(private val viewModel: ClassCallViewModel, private val context: Context, private val scope: CoroutineScope, private val modalBottomSheetState: ModalBottomSheetState
) : ((LazyListScope) -> Unit) {
    override fun invoke(lazyListScope: LazyListScope) {
        val list = viewModel.classes
        // Keys come from lazyKey so Compose keeps each row's state tied to the same class when the
        // list changes.
        lazyListScope.itemsIndexed(list, key = { _, classInfo -> classInfo.lazyKey }) { index, item ->
            if (index == 0) {
                HSpacer(height = 12, modifier = Modifier)
            }
            com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall.ClassCard(item) { send ->
                if (!item.sendAble) {
                    showMingToast(item.showStateInfo.second)
                } else {
                    // Only send == true needs these permissions, so a false callback skips both
                    // this check and the warning check.
                    if (send && !XXPermissions.isGranted(
                            context,
                            "android.permission.RECORD_AUDIO",
                            "android.permission.READ_PHONE_STATE",
                            "android.permission.BLUETOOTH_CONNECT"
                        )
                    ) {
                        // holdOn stores the item before the dialog flag is raised.
                        viewModel.holdOn(item)
                        viewModel.showAskPermissionDialog = true
                    } else if (item.warning && send) {
                        viewModel.willSend(item, true)
                        showSheet(scope, modalBottomSheetState)
                    } else {
                        viewModel.sendCallMessage(item, send)
                    }
                }
            }
        }
    }
}
